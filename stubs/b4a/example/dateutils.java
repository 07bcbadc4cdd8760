// Stand-in for B4A's DateUtils code module (b4a.example.dateutils): the date helpers the app calls.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class dateutils {
    public static Class<?> getObject() {
        return dateutils.class;
    }

    public static String _process_globals() {
        return "";
    }

    /** The ticks as the current date format and time format, separated by a space. */
    public static String _tickstostring(BA ba, long ticks) {
        return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
    }
}
