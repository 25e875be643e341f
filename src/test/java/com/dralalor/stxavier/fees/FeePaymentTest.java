/*
 * Tests online fee payment for student 1001: the dues screen's ticking rules and totals, the terms
 * check, the choice of gateway, and what the server records when the gateway declines, is left, or
 * is bypassed by a direct call. The helpers build on each other. dues opens the screen; row and
 * tick lay out the instalment list and click its checkboxes; toGateway accepts the terms and picks
 * the gateway; gateway runs the gateway's activity and hands its result back to FinalPaymentPage.
 * Real HTTP requests to the test server drive the gateway's page and read or change transactions.
 */
package com.dralalor.stxavier.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.FeeModule.CustomDialogPaymentClass;
import com.dralalor.stxavier.Activities.FeeModule.FinalPaymentPage;
import com.dralalor.stxavier.Activities.FeeModule.TermconditionPopup;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.google.gson.JsonObject;
import com.lorrovia.atompaynetzsdk.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import schoolserver.Records;

/** Pay dues online through the atom gateway stand-in (which declines), and the rules of the dues screen. */
@RunWith(RobolectricTestRunner.class)
public class FeePaymentTest {

    // The fee screens call setSelection(-1) after filling their spinner: a real spinner then keeps
    // item 0 selected, while Robolectric's default shadow reports position -1.
    @Before
    public void realSpinners() {
        // Set before each test and cleared after it, so only this class uses real spinner
        // selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The dues screen of student 1001, its instalments loaded. */
    static Activity dues() {
        Activity pay = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Pay Fees Online");
        // The instalments come from the server, so this waits until the list has at least one row.
        Phone.waitFor(() -> count(pay.findViewById(R.id.rv_monthwiseinstalment)) > 0);
        return pay;
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty instead of failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // RecyclerView makes row views only in a layout pass; measuring and laying it out at 1080
        // by 1920 creates the rows that fit, and findViewByPosition gives null for a row that was
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static void tick(Activity pay, int i) {
        ((CheckBox) row(pay.findViewById(R.id.rv_monthwiseinstalment), i).findViewById(R.id.cb_month)).performClick();
        // 200 ms leaves a margin over that delay; rows or the total read any sooner would still
        // show the old ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));       // the list redraws 100 ms later
    }

    static String total(Activity pay) {
        return ((TextView) pay.findViewById(R.id.total_fees_payable)).getText().toString();
    }

    /** Accepts the terms, pays and picks atom: returns FinalPaymentPage, which has started the gateway's screen. */
    static FinalPaymentPage toGateway(Activity pay) {
        ((CheckBox) pay.findViewById(R.id.termcondi_cb)).setChecked(true);
        pay.findViewById(R.id.submit_button).performClick();
        // The gateway choice dialog opens only after the server answers, hence the wait.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogPaymentClass);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_paymentgateway);
        // Row 0 must be the expected gateway; a different first row fails here instead of paying
        // through the wrong one.
        assertEquals("Atom (NTT DATA Payment Services)", ((TextView) row(list, 0).findViewById(R.id.gatewayname)).getText().toString());
        // Tapping the logo opens FinalPaymentPage, which then starts the gateway's screen for a
        // result.
        return (FinalPaymentPage) Phone.tap(pay, row(list, 0).findViewById(R.id.selectlogo));
    }

    /** Opens the gateway's screen; run() ends it; its result goes back to the page, as the system does. */
    static void gateway(FinalPaymentPage page, java.util.function.Consumer<Activity> run) {
        // The pending start is peeked before it is followed, because its intent is needed to route
        // the result back.
        ShadowActivity.IntentForResult started = shadowOf(page).peekNextStartedActivityForResult();
        Activity gateway = Phone.follow(page);
        run.accept(gateway);
        // run must end the gateway; waiting for finish makes sure the result code and intent are
        // read only after that.
        Phone.waitFor(gateway::isFinishing);
        // Robolectric does not pass results between activities by itself, so the gateway's code
        // and data reach the page through receiveResult, matched on the original intent.
        shadowOf(page).receiveResult(started.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    static JsonObject transaction(String id) {
        // Synchronises on the database object, so this read does not overlap other code that locks
        // the same object.
        synchronized (Phone.SERVER.db) {
            return Records.find(Phone.SERVER.db.list("fees", "transactions"), "Transection_id", id);
        }
    }

    /**
     * A non-null form makes this a POST with a UTF-8 body, an empty string included; null makes it
     * a GET. The whole reply comes back as UTF-8 text.
     */
    static String http(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void payDuesIsDeclinedByTheGatewayAndItsAnswerIsSaved() throws Exception {
        Activity pay = dues();
        assertEquals(3, count(pay.findViewById(R.id.rv_monthwiseinstalment)));   // June, July, August (April, May paid)
        tick(pay, 1);
        assertEquals("Total Payable -Rs 6000", total(pay));                        // June 2800 + July 3200
        pay.findViewById(R.id.submit_button).performClick();                       // terms not accepted
        assertEquals("Please Accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.Termconditions_TV).performClick();                   // the school's terms
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TermconditionPopup);
        // The school's terms load as four rows.
        assertEquals(4, count(ShadowDialog.getLatestDialog().findViewById(R.id.Rv_termconditions)));
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();

        FinalPaymentPage page = toGateway(pay);
        gateway(page, g -> {
            // The web view: the gateway's page posts its answer to the return URL, whose page the app reads by script.
            WebView web = g.findViewById(com.lorrovia.atompaynetzsdk.R.id.webview_id);
            ShadowWebView browser = shadowOf(web);
            try {
                // Captures, from the gateway page's HTML, the form's action URL as group 1 and its
                // hex encdata value as group 2.
                Matcher form = Pattern.compile("action=\"([^\"]+)\".*value=\"([0-9A-F]+)\"").matcher(http(browser.getLastLoadedUrl(), null));
                assertTrue(form.find());
                // Posts the data to the return URL, as the browser's form would, and keeps the
                // page that comes back.
                String back = http(form.group(1), "encdata=" + form.group(2));
                // Telling the web view client that the return page finished makes the app run its
                // script to read that page.
                browser.getWebViewClient().onPageFinished(web, form.group(1));
                // Keeps only the text inside the first h5 element of the reply.
                String h5 = back.replaceAll("(?s).*?<h5>(.*?)</h5>.*", "$1");
                // The script result is handed over as a JSON string: the second |-separated field
                // of the h5 text, from after its =, in quotes. For the text a|b=c|d that gives
                // "c".
                browser.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + h5.split("\\|")[1].split("=")[1] + "\"");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // The gateway declined, so the page reports a cancelled transaction and finishes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transaction Cancelled!"));
        assertTrue(page.isFinishing());
        String id = page.getIntent().getStringExtra("transactionID");
        // The server saves the gateway's answer asynchronously, so this waits until the
        // transaction has Gateway_Response.
        Phone.waitFor(() -> transaction(id) != null && transaction(id).has("Gateway_Response"));
        assertTrue(transaction(id).toString(), Records.str(transaction(id), "Gateway_Response").contains("verified=FAILED"));
        assertEquals("PMT_FAILED", Records.str(transaction(id), "Application_Payment_Status"));
    }

    @Test
    public void payChecksTheTicksAndTheTotal() {
        Activity pay = dues();
        ((CheckBox) pay.findViewById(R.id.termcondi_cb)).setChecked(true);
        pay.findViewById(R.id.submit_button).performClick();
        // Nothing is ticked yet, so submit is refused with the instalments toast.
        assertEquals(APPConstants.instalments, ShadowToast.getTextOfLatestToast());
        RecyclerView list = pay.findViewById(R.id.rv_monthwiseinstalment);
        tick(pay, 2);                                                              // ticks every earlier instalment too
        // Ticking row 2 also ticks rows 0 and 1: 2800 + 3200 + 2800 = 8800.
        assertEquals("Total Payable -Rs 8800", total(pay));
        tick(pay, 1);                                                              // unticks it and every later one
        // Unticking row 1 leaves only June, so the total is Rs 2800.
        assertEquals("Total Payable -Rs 2800", total(pay));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_month)).isChecked());
        assertTrue(!((CheckBox) row(list, 2).findViewById(R.id.cb_month)).isChecked());

        ((Spinner) pay.findViewById(R.id.sp_feedetaill)).setSelection(2);         // Other Fee: a library fine of Rs 30
        // The list reloads with the single Other Fee instalment.
        Phone.waitFor(() -> count(list) == 1);
        tick(pay, 0);
        pay.findViewById(R.id.submit_button).performClick();
        // With only the Rs 30 fine ticked, submit is refused with the total-amount toast.
        assertEquals(APPConstants.totalAmt, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickedOrOtherFeeTypesInstalmentsAreNotPaid() {
        Activity pay = dues();
        ((CheckBox) pay.findViewById(R.id.termcondi_cb)).setChecked(true);
        tick(pay, 1);                                                              // June and July
        tick(pay, 0);                                                              // unticks them all
        pay.findViewById(R.id.submit_button).performClick();
        assertEquals(APPConstants.instalments, ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts, so the assertion below cannot pass on the first refusal.
        ShadowToast.reset();
        tick(pay, 0);                                                              // June, Rs 2800
        ((Spinner) pay.findViewById(R.id.sp_feedetaill)).setSelection(1);         // Bus Fee, nothing ticked
        // The tick made under the previous type does not carry over to the reloaded Bus Fee list.
        Phone.waitFor(() -> count(pay.findViewById(R.id.rv_monthwiseinstalment)) == 1);
        pay.findViewById(R.id.submit_button).performClick();
        assertEquals(APPConstants.instalments, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instalmentsWithSpacesInTheirNamesReachTheGateway() {
        Activity pay = dues();
        ((Spinner) pay.findViewById(R.id.sp_feedetaill)).setSelection(1);         // Bus Fee: July to September, Rs 2400
        Phone.waitFor(() -> count(pay.findViewById(R.id.rv_monthwiseinstalment)) == 1);
        tick(pay, 0);
        FinalPaymentPage page = toGateway(pay);                                    // the server found the quarter due
        // The amount passed to the gateway is the quarter's Rs 2400, written with two decimals.
        assertEquals("2400.00", shadowOf(page).peekNextStartedActivityForResult().intent.getStringExtra("amt"));
    }

    @Test
    public void aClientSentSuccessIsNotRecordedAsPaid() throws Exception {
        Activity pay = dues();
        tick(pay, 0);
        String id = toGateway(pay).getIntent().getStringExtra("transactionID");
        // Calls the status update directly, as any client could, and claims PMT_SUCCESS for the
        // open transaction.
        String reply = http(Phone.SERVER.schoolUrl("sxsd") + "RazorpayTransactionApi.php?Razorpay=Update_Status&Student_Id=1001"
                + "&Application_Transaction_Id=" + id + "&Application_Payment_Status=PMT_SUCCESS", "");
        assertTrue(reply, reply.contains("\"status\":\"400\""));
        // The server refuses with status 400, and the transaction stays PMT_PROCESSING.
        assertEquals("PMT_PROCESSING", Records.str(transaction(id), "Application_Payment_Status"));
    }

    @Test
    public void turningThePhoneReloadsTheGatewaysPage() {
        Activity pay = dues();
        tick(pay, 0);
        Intent started = shadowOf(toGateway(pay)).peekNextStartedActivityForResult().intent;
        // Builds the gateway's activity from the same intent apart from the page, so recreate can
        // be applied to it directly.
        ActivityController<PayActivity> gateway = Robolectric.buildActivity(PayActivity.class, started).setup();
        gateway.recreate();
        // After recreate, the web view has loaded the gateway URL again with the login and encdata
        // parameters.
        String url = shadowOf((WebView) gateway.get().findViewById(com.lorrovia.atompaynetzsdk.R.id.webview_id)).getLastLoadedUrl();
        assertTrue(url, url.contains("paynetz/epi/fts?login=446442&encdata="));
    }

    @Test
    public void leavingTheGatewayCancelsAndSavesItsStatusAnswer() {
        Activity pay = dues();
        tick(pay, 0);
        FinalPaymentPage page = toGateway(pay);
        gateway(page, g -> {
            // Pressing back on the gateway asks whether to leave; the positive button confirms and
            // ends the activity.
            g.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        assertEquals("Transaction Cancelled!", ShadowToast.getTextOfLatestToast());
        String id = page.getIntent().getStringExtra("transactionID");
        Phone.waitFor(() -> transaction(id) != null && transaction(id).has("Gateway_Response"));
        // Leaving still saves the gateway's status answer, which reports no data.
        assertTrue(Records.str(transaction(id), "Gateway_Response").contains("verified=NODATA"));
    }
}
