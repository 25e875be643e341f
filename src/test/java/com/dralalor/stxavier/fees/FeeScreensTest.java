/*
 * Drives a logged-in student through the fee screens under Robolectric: the fee menu, the monthly
 * fee summary per fee type, the fee heads of one instalment, the receipt list and the receipt PDF
 * viewer. student() logs in with fixed credentials and opens a dashboard tile. showsPdf() checks
 * that the viewer downloaded its link into the cache and that the file holds the expected text.
 * shown() finds an open dialog by class. The before and after hooks set and clear a system
 * property around every test.
 */
package com.dralalor.stxavier.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.FeeModule.FeeDetailCustomPopup;
import com.dralalor.stxavier.Activities.FeeModule.FeeSummaryActivity;
import com.dralalor.stxavier.Activities.FeeModule.FeesActivity;
import com.dralalor.stxavier.Activities.FeeModule.Transaction_Successfull_Activity;
import com.dralalor.stxavier.Adapter.WebViewActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The fee menu, fee summary, fee heads of an instalment, receipts and the receipt PDF. */
@RunWith(RobolectricTestRunner.class)
public class FeeScreensTest {

    /**
     * Set before each test because the summary test switches fee type through
     * Spinner.setSelection.
     */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");   // see FeePaymentTest
    }

    /**
     * Cleared after each test so the property does not carry over into other test classes in the
     * same JVM.
     */
    @After
    public void shadowSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Returns the activity that the tile with this title starts, after logging in as the one test
     * student.
     */
    static Activity student(String tile) {
        return Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), tile);
    }

    /** The receipt screen has downloaded the PDF at its link, written with these lines, and put its viewer on screen. */
    static void showsPdf(Activity pdf, String... lines) throws Exception {
        assertEquals(WebViewActivity.class, pdf.getClass());
        // The viewer adds page views only once the download is done, so a first child also means
        // the file is on disk.
        ViewGroup pages = pdf.findViewById(R.id.pdf_layout);
        Phone.waitFor(() -> pages.getChildCount() > 0);
        String link = pdf.getIntent().getStringExtra("feereceiptlink");
        // The cache file is named by what follows the last '/', so a link ending in
        // "FeeReceipt.php?receipt_no=BF-2024-0007&schoolid=1&master_account=2" is saved under that
        // whole query-bearing name.
        File file = new File(pdf.getCacheDir(), link.substring(link.lastIndexOf('/') + 1));
        // ISO-8859-1 maps each byte to exactly one char, so the binary parts of the PDF decode
        // without error.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        for (String line : lines) {
            // PDF text is written as literal strings in parentheses, so each expected line is
            // searched wrapped in "(" and ")".
            assertTrue(line, text.contains("(" + line + ")"));
        }
    }

    static Dialog shown(Class<? extends Dialog> kind) {
        // Takes the first shown dialog of that class; orElseThrow fails the test if none is open.
        return ShadowDialog.getShownDialogs().stream().filter(kind::isInstance).findFirst().orElseThrow();
    }

    @Test
    public void feesTileOpensTheFeeMenu() {
        Activity fees = student("Fees");
        assertEquals(FeesActivity.class, fees.getClass());
        assertEquals(FeeSummaryActivity.class, Phone.tap(fees, R.id.ll_feesummary).getClass());
        fees.findViewById(R.id.backicon).performClick();
        // The back icon starts HomeActivity; the test reads the started intent instead of
        // following it.
        assertEquals(HomeActivity.class.getName(), shadowOf(fees).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feeSummaryShowsPaidAndPendingMonthsPerFeeType() {
        Activity summary = student("Fee Summary");
        RecyclerView months = summary.findViewById(R.id.rv_feesummary);
        // Five monthly rows for the default fee type, each read as its texts joined by "|"; "-" in
        // the date column marks an unpaid month.
        Phone.waitFor(() -> FeePaymentTest.count(months) == 5);
        assertEquals("April|3800|-", Phone.shown(FeePaymentTest.row(months, 0)));
        assertEquals("June|2800|2024-06-10", Phone.shown(FeePaymentTest.row(months, 2)));
        ((Spinner) summary.findViewById(R.id.sp_feetype)).setSelection(1);          // Bus Fee
        // Changing the spinner reloads the list, here to two rows of quarterly instalments.
        Phone.waitFor(() -> FeePaymentTest.count(months) == 2);
        assertEquals("July to September|2400|2024-07-10", Phone.shown(FeePaymentTest.row(months, 1)));
    }

    @Test
    public void instalmentDetailListsItsFeeHeads() {
        Activity pay = FeePaymentTest.dues();
        // Row 1 of the dues list is July; its detail button opens a FeeDetailCustomPopup dialog
        // rather than an activity.
        FeePaymentTest.row(pay.findViewById(R.id.rv_monthwiseinstalment), 1).findViewById(R.id.detail).performClick();   // July
        RecyclerView heads = shown(FeeDetailCustomPopup.class).findViewById(R.id.fee_detail);
        Phone.waitFor(() -> FeePaymentTest.count(heads) == 3);
        // The row text is also the failure message, so a mismatch shows what the row held.
        assertTrue(Phone.shown(FeePaymentTest.row(heads, 2)), Phone.shown(FeePaymentTest.row(heads, 2)).contains("Science Lab Fee"));
    }

    @Test
    public void receiptsListTheStudentsReceiptsAndOpenTheirPdf() throws Exception {
        Activity receipts = student("Fee Receipts");
        RecyclerView list = receipts.findViewById(R.id.rv_feereceipt);
        Phone.waitFor(() -> FeePaymentTest.count(list) == 3);
        assertTrue(Phone.shown(FeePaymentTest.row(list, 1)).contains("BF-2024-0007"));
        FeePaymentTest.row(list, 1).findViewById(R.id.iv_recipet).performClick();
        Activity pdf = Phone.follow(receipts);
        // The receipt link carries the receipt number, school id and master account as query
        // parameters.
        assertTrue(pdf.getIntent().getStringExtra("feereceiptlink").endsWith("receipt_no=BF-2024-0007&schoolid=1&master_account=2"));
        showsPdf(pdf, "Receipt No: BF-2024-0007", "Student: Aarav Sharma, ID 1001", "Instalments: April to June", "Amount: Rs 2400");
    }

    @Test
    public void paymentResultOpensItsReceipt() throws Exception {
        // The payment-success screen is opened directly with a receipt Url extra, but only after a
        // login sets up the session.
        Phone.login("sxsd", "STU1001", "pass123");
        String url = Phone.SERVER.schoolUrl("sxsd") + "FeeReceipt.php?receipt_no=SF-2024-0012";
        Activity done = Phone.open(Transaction_Successfull_Activity.class, new Intent().putExtra("Url", url));
        done.findViewById(R.id.receiptbutton).performClick();
        showsPdf(Phone.follow(done), "Receipt No: SF-2024-0012", "Date: 2024-04-08", "Amount: Rs 3800");
    }
}
