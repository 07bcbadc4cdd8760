/*
 * Checks helper modules against values the test works out on its own: cholidays' dates against
 * java.time rules, funcoes' period rules at their millisecond edges, its duration, day and string
 * helpers, sizetofit, um_button and layouts set by designer scripts. Every test launches the app
 * first, so main's activity exists and its activityBA can be passed to helpers that take a BA.
 * DateTime.setNow is static, so the @After hook returns the app to the real clock.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.concurrent.Callable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** cholidays, funcoes' period and time rules, sizetofit, um_button and the designer scripts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HelpersTest {

    @After
    public void deviceClock() {
        DateTime.setNow(0);
    }

    /** From main: the surprise screen's prayer is fitted into its label, and the um_button "Fechar" closes it. */
    @Test
    public void prayerFitsItsLabelAndUmButtonCloses() throws Exception {
        Host host = Host.launch();
        ((View) Host.byText(host.current().getWindow().getDecorView(), "Surpresas", false).getParent()).performClick();
        host.run(3000).tap("Acessar", 3000);
        assertTrue(host.current() instanceof surpresa);
        View dialog = (View) surpresa.mostCurrent._pdialogo.getObject();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        TextView prayer = (TextView) surpresa.mostCurrent._lbresumo2.getObject();
        assertTrue(prayer.getText().toString().startsWith("Senhor, neste Dia das M"));
        int box = prayer.getHeight();
        // A height spec of 0 is UNSPECIFIED, so the measured height is what the text needs at the
        // label's exact width; fitted text must fit its box and fill more than 80% of it.
        prayer.measure(View.MeasureSpec.makeMeasureSpec(prayer.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue("fitted text fills its box: " + prayer.getMeasuredHeight() + " of " + box,
                prayer.getMeasuredHeight() <= box && prayer.getMeasuredHeight() > box * 0.8);
        TextView fechar = (TextView) Host.byText(dialog, "Fechar", true);
        assertEquals(Color.WHITE, fechar.getCurrentTextColor());
        // Text size in pixels divided by scaledDensity gives sp, which must be 15.
        assertEquals(15f, fechar.getTextSize() / fechar.getResources().getDisplayMetrics().scaledDensity, 0.01);
        host.tap("Fechar", 1000);
        assertTrue(dialog.getVisibility() != View.VISIBLE);
        assertFalse(Host.log(), Host.log().contains("Error in "));
    }

    /** On a larger screen the scripts rescale the designer's sizes: what they place after that still lines up. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void screenLayoutsOnALargerScreen() throws Exception {
        Host host = Host.launch();
        ((View) Host.byText(host.current().getWindow().getDecorView(), "Surpresas", false).getParent()).performClick();
        host.run(3000);
        surpresa s = surpresa.mostCurrent;
        // One pixel of tolerance allows for rounding when the scripts rescale to the larger
        // screen.
        assertEquals(s._btnacesso1.getLeft(), s._lbcounter1.getLeft() + s._lbcounter1.getWidth(), 1);
        assertEquals(s._btnacesso3.getLeft(), s._lbcounter3.getLeft() + s._lbcounter3.getWidth(), 1);
        // um_button "Fechar": its label fills the base that the layout resized, and again after _setlayout
        View fechar = Host.byText((View) s._pdialogo.getObject(), "Fechar", true), base = (View) fechar.getParent();
        // Before any change the label lies at the base's origin with the base's layout width.
        assertEquals(List.of(0, 0, base.getLayoutParams().width), bounds(fechar));
        ((um_button) base.getTag())._setlayout(0, 40, 6, 120, 36);
        // After _setlayout the label follows the base again: its width becomes 120.
        assertEquals(List.of(0, 0, 120), bounds(fechar));
        // the pack screen: the footer line sits at the bottom of the panel the script sized
        host.back(500).tap("Figurinhas", 3000);
        sticker1.mostCurrent._stickergrid._content.getChildAt(0).performClick();
        host.run(3000);
        sticker2 p = sticker2.mostCurrent;
        assertTrue(host.current() instanceof sticker2);
        // The footer's bottom edge must be one pixel above the bottom of the button panel.
        assertEquals(p._pnlbtnwhats.getHeight() - 1, p._pnlrodape.getTop() + p._pnlrodape.getHeight());
    }

    /**
     * Reads BALayout's params, so left, top and width are the values the scripts and helpers set.
     */
    private static List<Integer> bounds(View v) {
        anywheresoftware.b4a.BALayout.LayoutParams lp = (anywheresoftware.b4a.BALayout.LayoutParams) v.getLayoutParams();
        return List.of(lp.left, lp.top, lp.width);
    }

    /** The lookup tables against _whenis_holiday: years 2020..2032 start May, August and November on every weekday. */
    @Test
    public void holidaysAcrossYears() throws Exception {
        Host.launch();
        BA ba = main.mostCurrent.activityBA;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        for (int y = 2020; y <= 2032; y++) {
            // Mother's and Father's Day fall on the second Sunday of May and August; Black Friday
            // is the day after November's fourth Thursday.
            LocalDate mother = LocalDate.of(y, 5, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
            LocalDate father = LocalDate.of(y, 8, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
            LocalDate black = LocalDate.of(y, 11, 1).with(TemporalAdjusters.dayOfWeekInMonth(4, DayOfWeek.THURSDAY)).plusDays(1);
            // cholidays numbers weekdays from Sunday as 1, so Sunday and Friday expect 1 and 6.
            assertHoliday(mother, 1, cholidays._whenis_mothersday(ba, y));
            assertHoliday(black, 6, cholidays._whenis_blackfriday(ba, y));
            assertEquals(day(mother), f.format(cholidays._whenis_mothersday2(ba, y)));
            assertEquals(day(father), f.format(cholidays._whenis_fathersday2(ba, y)));
            assertEquals(day(black), f.format(cholidays._whenis_blackfriday2(ba, y)));
            // java.time gives Monday 1 to Sunday 7; mod 7 plus 1 maps Sunday 7 to 1 and Monday 1
            // to 2, matching cholidays.
            assertHoliday(LocalDate.of(y, 12, 25), LocalDate.of(y, 12, 25).getDayOfWeek().getValue() % 7 + 1,
                    cholidays._whenis_christmasday(ba, y));
        }
        String[] easters = {"23/03/2008", "21/04/2019", "31/03/2024", "20/04/2025", "05/04/2026", "25/04/2038"};
        for (String e : easters) {
            // The year is the text after the second slash of each expected date.
            int y = Integer.parseInt(e.substring(6));
            assertEquals(e, f.format(cholidays._whenis_easterday2(ba, y)));
            cholidays._tholidayis t = cholidays._whenis_easterday(ba, y);
            assertEquals(e, String.format("%02d/%02d/%d", t.Day, t.Month, t.Year));
            assertEquals(1, t.DayOfWeek);
        }
        assertEquals("09/08/2026", f.format(cholidays._whenis_fathersday2(ba, 2026)));
        cholidays._showallholidays(ba, 2026);
        String log = Host.log();
        // _showallholidays logs dates month first, and each expected line must end with its
        // separator.
        for (String line : new String[]{"New Years Day Is 01/01/2027  -  ", "New Years Eve Is 12/31/2026  -  ",
                "Mothers Day Is 05/10/2026  -  ", "Black Friday Is 11/27/2026  -  ", "Christmas Day Is 12/25/2026  -  "})
            assertTrue(line, log.contains(line + "\n"));
    }

    private static String day(LocalDate d) {
        return String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    /**
     * Checks the holiday is valid and compares the day, month and year as one string, so a failure
     * shows both dates.
     */
    private static void assertHoliday(LocalDate expected, int dayOfWeek, cholidays._tholidayis t) {
        assertTrue(t.IsValid);
        assertEquals(day(expected), String.format("%02d/%02d/%d", t.Day, t.Month, t.Year));
        assertEquals(day(expected), dayOfWeek, t.DayOfWeek);
    }

    /** Each period rule on both edges, with the clock the code reads set to the given local time. */
    @Test
    public void periodRulesOnTheirEdges() throws Exception {
        Host.launch();
        BA ba = main.mostCurrent.activityBA;
        // Mother's Day 2026 is 10/05: open strictly after 15/04 00:00, through 11/05 00:00
        assertPeriod(() -> funcoes._ismotherperiod(ba), "15/04/2026 00:00:00.000", "15/04/2026 00:00:00.001",
                "11/05/2026 00:00:00.000", "11/05/2026 00:00:00.001");
        // Father's Day 2027 is 08/08: open from 29/07 00:00 through 09/08 00:00
        assertPeriod(() -> funcoes._isfatherperiod(ba), "28/07/2027 23:59:59.999", "29/07/2027 00:00:00.000",
                "09/08/2027 00:00:00.000", "09/08/2027 00:00:00.001");
        // In a leap year, the last millisecond of February 29 must still be closed.
        assertPeriod(() -> funcoes._isearlymarchperiod(ba), "29/02/2028 23:59:59.999", "01/03/2028 00:00:00.000",
                "09/03/2028 23:59:59.999", "10/03/2028 00:00:00.000");
        assertPeriod(() -> funcoes._ischristmasperiod(ba), "17/12/2026 23:59:59.999", "18/12/2026 00:00:00.000",
                "26/12/2026 23:59:59.999", "27/12/2026 00:00:00.000");
        assertPeriod(() -> funcoes._isjulyperiod(ba), "23/07/2026 23:59:59.999", "24/07/2026 00:00:00.000",
                "27/07/2026 23:59:59.999", "28/07/2026 00:00:00.000");
    }

    /** closedBefore, opens, lastOpen, closedAfter. */
    private static void assertPeriod(Callable<Boolean> rule, String... times) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        // Only the second and third times, the first and last open moments, may make the rule
        // return true.
        for (int i = 0; i < 4; i++) {
            DateTime.setNow(f.parse(times[i]).getTime());
            assertEquals(times[i], i == 1 || i == 2, rule.call());
        }
    }

    @Test
    public void durationXorAndDaysDiffAsTheirCommentsState() throws Exception {
        Host.launch();
        BA ba = main.mostCurrent.activityBA;
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, so one day, hour, minute and second;
        // every negative duration prints as zero.
        assertEquals("1d  01h  01m  01s", funcoes._formatduration(ba, 90061000L));
        assertEquals("0d  00h  00m  00s", funcoes._formatduration(ba, -61000L));
        assertEquals("0d  00h  00m  00s", funcoes._formatduration(ba, -3600000L));
        assertEquals("0d  00h  00m  00s", funcoes._formatduration(ba, -2 * DateTime.TicksPerDay));
        // One hour backward counts -1 while 36 hours forward counts 1, so the count is not a plain
        // truncation of the hours.
        assertEquals(-1, funcoes._daysdiff(ba, DateTime.TicksPerHour, 0));
        assertEquals(1, funcoes._daysdiff(ba, 0, 36 * DateTime.TicksPerHour));
        assertEquals("b", funcoes._xorstring(ba, "a", "AB"));
        // Applying _xorstring twice with the same key gives back the text, accents included; an
        // empty key leaves the text unchanged.
        assertEquals("Mães", funcoes._xorstring(ba, funcoes._xorstring(ba, "Mães", "chave"), "chave"));
        assertEquals("Mães", funcoes._xorstring(ba, "Mães", ""));
    }

    /** measureLabel sizes a hidden copy in the current activity; a label with no parent is left as it is. */
    @Test
    public void sizeToFitMeasuresAndFitsALabel() throws Exception {
        Host.launch();
        BA ba = main.mostCurrent.activityBA;
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        lbl.setText("Feliz Dia das Mães para todas as mães do mundo");
        lbl.setTextSize(20);
        int before = main.mostCurrent._activity.getSize();
        // Size 0 for both sides keeps the font at 20; width 100 wraps the text onto more lines; a
        // 100 by 40 box shrinks the font until the height fits.
        sizetofit._sizetofit_metrics one = sizetofit.measureLabel(ba, lbl, 0, 0);
        sizetofit._sizetofit_metrics narrow = sizetofit.measureLabel(ba, lbl, 100, 0);
        sizetofit._sizetofit_metrics box = sizetofit.measureLabel(ba, lbl, 100, 40);
        // The child count is unchanged, so the hidden copy is gone after measuring.
        assertEquals(before, main.mostCurrent._activity.getSize());
        assertEquals(20f, one.Fontsize, 0.01);
        assertTrue(one.Width > 100 && narrow.Width == 100 && narrow.Height > one.Height);
        assertTrue(box.Fontsize < 20 && box.Fontsize > 5 && box.Height <= 40);
        // A label with no parent is only logged, and its size is kept.
        sizetofit.fitWidth(ba, lbl, 100);
        assertTrue(Host.log().contains("*** ERROR: Label does not have a Parent"));
        assertEquals(20f, lbl.getTextSize(), 0.01);
        // fitHeight to two lines' height: the width found gives exactly that height
        main.mostCurrent._activity.AddView(lbl.getObject(), 0, 0, 100, 10);
        sizetofit.fitWidth(ba, lbl, -2147483647);
        int oneLine = lbl.getHeight();
        // At 60% of the one-line width the text must wrap, giving a taller label.
        sizetofit.fitWidth(ba, lbl, lbl.getWidth() * 0.6f);
        int twoLines = lbl.getHeight();
        assertTrue(twoLines > oneLine);
        // Fitting to the two-line height must find a width that gives exactly that height.
        sizetofit.fitHeight(ba, lbl, twoLines);
        assertEquals(twoLines, lbl.getHeight());
    }

    /** The five layouts nothing in the app loads, each into a 300 x 500 px panel: what their scripts set. */
    @Test
    public void designerScriptsOfTheUnusedLayouts() throws Exception {
        Host.launch();
        BA ba = main.mostCurrent.activityBA;
        int w = 300, h = 500;
        ViewGroup p = load("splash0", ba, w, h);
        // splash0's only child fills the whole panel.
        assertEquals(w, p.getChildAt(0).getLayoutParams().width);
        assertEquals(h, p.getChildAt(0).getLayoutParams().height);
        p = load("load", ba, w, h);
        assertEquals(90, p.getChildAt(0).getLayoutParams().width);
        assertEquals(90, p.getChildAt(0).getLayoutParams().height);
        p = load("listamsg", ba, w, h);
        View tags = p.getChildAt(0), lista = p.getChildAt(1), up = ((ViewGroup) lista).getChildAt(0);
        // lista starts where tags ends, fills the rest of the height and the full width.
        assertEquals(top(tags) + tags.getLayoutParams().height, top(lista));
        assertEquals(h - top(lista), lista.getLayoutParams().height);
        assertEquals(w, lista.getLayoutParams().width);
        // up sits 1% of the panel height in from the right edge: at 300 by 500 its left is 300 - 5
        // - its width.
        assertEquals((int) (w - h * 0.01 - up.getLayoutParams().width), ((anywheresoftware.b4a.BALayout.LayoutParams) up.getLayoutParams()).left);
        assertEquals(0, load("leftmenu", ba, w, h).getChildCount());
        assertEquals(0, load("searchtemplate", ba, w, h).getChildCount());
    }

    private static int top(View v) {
        return ((anywheresoftware.b4a.BALayout.LayoutParams) v.getLayoutParams()).top;
    }

    /**
     * Adds a w by h panel to main's activity and loads the layout into it, so its scripts run for
     * that size.
     */
    private static ViewGroup load(String layout, BA ba, int w, int h) throws Exception {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        main.mostCurrent._activity.AddView(p.getObject(), 0, 0, w, h);
        p.LoadLayout(layout, ba);
        return p.getObject();
    }
}
