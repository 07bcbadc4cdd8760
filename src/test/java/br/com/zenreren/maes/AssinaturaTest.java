/*
 * Drives the premium subscription screen through the billing client's test data: with no product
 * the price query fails, with one the screen shows its text and price, and every purchase ends
 * canceled or refused. Each test starts a new app process through Host, opens the pack list on a
 * fixed clock and reaches assinatura3 from a locked pack's offer. The clock and billing test data
 * are static, so tearDown resets both after every test.
 */
package br.com.zenreren.maes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The premium subscription (assinatura3 and starter's billing), answered unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AssinaturaTest {

    @After
    public void tearDown() {
        // Zero returns DateTime to the real clock; clearTestData drops the products and purchases
        // a test added.
        DateTime.setNow(0);
        BillingClientWrapper.clearTestData();
    }

    /** Opens the pack list on an ordinary day (packs 2 and 5 locked). */
    private static Host openList() {
        // GregorianCalendar counts months from zero, so 5 is June.
        DateTime.setNow(new GregorianCalendar(2026, 5, 15, 12, 0).getTimeInMillis());
        return Host.launch().tap("Figurinhas", 3000);
    }

    /** From the pack list: the locked pack 2 (last in the grid), its offer, "Atualizar agora". */
    private static assinatura3 openPremium(Host host) {
        // Child 5 is the sixth grid cell; tapping a locked pack shows a message whose button leads
        // to the subscription screen.
        LinearLayout grid = (LinearLayout) sticker1.mostCurrent._stickergrid._content.getChildAt(5);
        grid.performClick();
        host.run(500).answer("Atualizar agora", 3000);
        assertTrue(host.current() instanceof assinatura3);
        return (assinatura3) host.current();
    }

    /**
     * Builds an unacknowledged purchase with purchaseState 0 and a fixed signature string; the
     * app's signature check rejects it, logging "Invalid purchase!", which the restore and update
     * tests assert.
     */
    private static Purchase purchase(String productId) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + productId
                + "\",\"purchaseState\":0,\"purchaseToken\":\"tok-1\",\"acknowledged\":false}", "c2lnbmF0dXJl");
    }

    @Test
    public void subscriptionShowsThePriceAndThePurchaseStaysUnpaid() throws Exception {
        Host host = openList();
        openPremium(host);
        host.screenshot("assinatura3");
        // With no test product the query fails, so the screen shows a toast and "--" as the price;
        // the action bar click then returns to the pack list.
        assertEquals("Falha ao consultar valores!\nContate nosso suporte.", ShadowToast.getTextOfLatestToast());
        assertEquals("--", assinatura3.mostCurrent._lbpreco1.getText());
        ((View) assinatura3.mostCurrent._actionbarview.getObject()).performClick();
        host.run(500);
        assertTrue(host.current() instanceof sticker1);

        // A product under the starter's second SKU id makes the next query succeed, so reopening
        // the screen shows its description and price.
        BillingClientWrapper.addTestProduct(new ProductDetails(starter._sku_id2, BillingClient.ProductType.SUBS,
                "Premium", "Sem an\u00fancios por 30 dias", "R$ 9,90", "offer-1"));
        openPremium(host);
        assertEquals("Sem an\u00fancios por 30 dias", assinatura3.mostCurrent._lbinfoassinatura1.getText());
        assertEquals("R$ 9,90", assinatura3.mostCurrent._lbpreco1.getText());

        // Subscribing first asks to accept the purchase terms; the test billing client answers
        // USER_CANCELED, so the count stays zero and the button is enabled again.
        host.tap("Assinar por 30 DIAS", 500);
        assertEquals("TERMOS DE COMPRA", shadowOf(Host.dialog()).getTitle().toString());
        host.answer("Aceito", 1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Falha na compra: USER_CANCELED"));
        assertEquals(0, starter._purchasecount);
        assertTrue(assinatura3.mostCurrent._btnassinar.getEnabled());
    }

    @Test
    public void helpManageAndOfflineSubscribe() {
        Host host = openList();
        assinatura3 screen = openPremium(host);
        ((View) Host.byText(screen.getWindow().getDecorView(), "Ajuda", false).getParent()).performClick();
        host.run(500);
        assertEquals("Informa\u00e7\u00f5es sobre assinatura", shadowOf(Host.dialog()).getTitle().toString());
        host.answer("OK", 500);

        host.tap("Gerenciar/Cancelar Assinatura", 500);
        // Intents for other apps are not started: Host records them in external, and the last one
        // is the one just sent.
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", browser.getDataString());

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes subscribing stop at a toast, before any terms dialog
        // opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.tap("Assinar por 30 DIAS", 500);
        assertEquals("Conex\u00e3o de dados/wi-fi n\u00e3o dispon\u00edvel!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.dialog());
    }

    @Test
    public void restoreFindsTheOwnedPurchaseRefusedAndRestartsMain() throws Exception {
        Host host = openList();
        openPremium(host);
        BillingClientWrapper.addTestPurchase(BillingClient.ProductType.SUBS, purchase(starter._sku_id2));
        host.tap("Restaurar assinatura", 500);
        assertEquals("Reativar Compra", shadowOf(Host.dialog()).getTitle().toString());
        host.answer("Prosseguir", 500);
        assertTrue(Host.log().contains("Invalid purchase!"));
        assertEquals("Reiniciar o app", shadowOf(Host.dialog()).getTitle().toString());
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count is the number of
        // main creations plus one; a log with two creations gives three.
        int creates = Host.log().split("Activity \\(main\\) Create", -1).length;
        host.answer("OK", 2000);
        assertTrue(host.current() instanceof main);
        // CallSubDelayed brings main back, then Restart_Activity finishes it and starts it again.
        assertEquals(creates + 2, Host.log().split("Activity \\(main\\) Create", -1).length);
        assertEquals(0, starter._purchasecount);
    }

    @Test
    public void purchaseUpdateIsRefusedByTheSignatureCheck() throws Exception {
        Host host = Host.launch();
        BillingClientWrapper.BillingResultWrapper ok = new BillingClientWrapper.BillingResultWrapper();
        ok.setObject(BillingClient.ok());
        List purchases = new List();
        purchases.Initialize();
        purchases.Add(purchase("assinatura_mensal"));
        // Raises the purchases-updated event straight on the starter's processBA with an OK
        // result, as the billing client would; the refused purchase leaves the count, the
        // subscription state and the flag at their initial values.
        starter.processBA.raiseEvent(null, "billing_purchasesupdated", ok, purchases);
        host.run(1000);
        assertTrue(Host.log().contains("Invalid purchase!"));
        assertEquals(0, starter._purchasecount);
        assertEquals(0, starter._subscriptionstate);
        assertFalse(starter._fl_v);
    }
}
