/*
 * Tests the report dialogs reached from the bottom-navigation item at index 2. Each entry opens a
 * dialog whose rv_list is read row by row. Records are added for the demo user through StubServer
 * before a report is opened, and count reads the server's own total, so expected row counts follow
 * the data. drag scrolls a list to its end to ask for the next page. filter drives the DMT filter
 * and its date pickers, and receipt returns the AlertDialog a tapped row shows. signInAsNobody
 * swaps in a token for a user without records.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import biz.bellanix.Custom.Session_management;
import biz.bellanix.R;
import biz.bellanix.Support;
import stubserver.StubServer;

/** Reports from tab 4: lists, paging, the DMT filter, empty reports and receipts. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private Home home;
    /**
     * Set by open to the dialog last opened; filter and the back-button taps act on it.
     */
    private View report;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(2).performClick();
        Screens.idle();
    }

    /** The demo user, whose records the reports list. */
    private static JsonObject user() {
        return StubServer.findUser("user_id", "BX1001");
    }

    private static JsonObject record(String kind, String json) {
        // Gson's parseString is lenient, which lets callers write single-quoted values and
        // unquoted keys.
        return StubServer.record(kind, user(), JsonParser.parseString(json).getAsJsonObject());
    }

    private RecyclerView open(int entry) {
        Screens.click(home.findViewById(entry));
        report = Screens.dialog(home).getView();
        return report.findViewById(R.id.rv_list);
    }

    /** Signs in a user who has no records. */
    private static void signInAsNobody() {
        JsonObject nobody = JsonParser.parseString("{user_id:'BX0000'}").getAsJsonObject();
        // Replaces the saved session token with one issued for this id, so the calls that follow
        // go out as that user.
        new Session_management(RuntimeEnvironment.getApplication())
                .saveUserDetails(Collections.singletonMap("token", StubServer.issueToken(nobody)));
    }

    private static String row(RecyclerView rv, int position) {
        // Joins the texts in the row's view with "|", so tests can search one string with
        // contains.
        return String.join("|", Screens.texts(rv.findViewHolderForAdapterPosition(position).itemView));
    }

    /** Taps the row and returns the receipt it brings up. */
    private static AlertDialog receipt(RecyclerView rv, int position) {
        Screens.click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.details_layout));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A finger drag far up the list: to its end. */
    private static void drag(RecyclerView rv) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp and x = 50. Down at y = 300, a small move to 250, then a
        // jump to -20000 carries the list far past its end. waitForCalls then lets any page
        // request finish.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, -20000},
                {MotionEvent.ACTION_UP, -20000}};
        for (int[] m : moves) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
        }
        Screens.waitForCalls();
    }

    private static int count(String kind) {
        return StubServer.records(kind, user()).size();
    }

    @Test
    public void walletPagesOnScrollAndStopsAtTheLastPage() {
        RecyclerView rv = open(R.id.txt_wallet_report);
        // The first page holds 10 rows, newest first.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).contains("Txn ID: WT3012"));
        drag(rv);
        assertEquals(count("wallet"), rv.getAdapter().getItemCount());
        // A second drag at the end must add nothing, since every record is already shown.
        drag(rv);
        assertEquals(count("wallet"), rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    @Test
    public void accountOpeningListsNewestFirst() {
        RecyclerView rv = open(R.id.txt_account_report);
        assertEquals(count("account_opening"), rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).contains("KYC pending for Meena Joshi"));
        assertTrue(row(rv, 1).contains("Success"));
    }

    /** A DMT record's keys but its status, UTR and date. */
    private static final String DMT = "bank_name:'SBI',account_no:'1234',ifsc:'SBIN0001',txn_amount:'100',amount:'100',"
            + "txntype:'IMPS',mobile:'9812345678',benename:'Ravi',referenceid:'R',ackno:'A',message:'m',";

    @Test
    public void dmtFilterByStatusAndDatesThenCloseResets() {
        // One DMT record per status value '1', '2' and '0', dated 1, 2 and 3 March 2020; the
        // newest, UTR-FAIL, is row 0.
        record("dmt", "{" + DMT + "status:'1',utr:'UTR-OK',date:'2020-03-01 10:00:00'}");
        record("dmt", "{" + DMT + "status:'2',utr:'UTR-WAIT',date:'2020-03-02 10:00:00'}");
        record("dmt", "{" + DMT + "status:'0',utr:'UTR-FAIL',date:'2020-03-03 10:00:00'}");
        RecyclerView rv = open(R.id.txt_dmt_report);
        int all = rv.getAdapter().getItemCount();
        assertTrue(row(rv, 0).contains("UTR-FAIL"));

        filter(R.id.pending_layout, null);
        assertTrue(rv.getAdapter().getItemCount() < all);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            assertTrue(row(rv, i).contains("Pending"));
        }
        // Leaving the filter by a tap outside it clears the filters as its close button does.
        report.findViewById(R.id.img_filter).performClick();
        ShadowDialog.getLatestDialog().cancel();
        Screens.waitForCalls();
        assertEquals(all, rv.getAdapter().getItemCount());

        filter(R.id.rejected_layout, null);
        // Status '0' is shown as Failed.
        assertTrue(row(rv, 0).contains("UTR-FAIL") && row(rv, 0).contains("Failed"));

        // DatePickerDialog months are zero-based, so {2020, 2, 2} is 2 March 2020, the date of
        // UTR-WAIT only.
        filter(0, new int[]{2020, 2, 2});
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).contains("UTR-WAIT"));
        assertTrue(texts(receipt(rv, 0)).contains("UTR-WAIT"));

        // {2001, 0, 1} is 1 January 2001, before every record: the result is empty, a toast shows,
        // and the list is hidden.
        filter(0, new int[]{2001, 0, 1});
        assertEquals("No transactions found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rv.getVisibility());

        report.findViewById(R.id.img_filter).performClick();
        // The close button resets to the full list and makes it visible again.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        assertEquals(all, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    /** Opens the filter, picks the status (layout id) or one day as from and to date, and proceeds. */
    private void filter(int status, int[] day) {
        report.findViewById(R.id.img_filter).performClick();
        Dialog f = ShadowDialog.getLatestDialog();
        // With no day, only the status layout is tapped. With a day, no status is set and both
        // from and to get that same day.
        if (day == null) {
            f.findViewById(status).performClick();
        }
        for (int layout : day == null ? new int[0] : new int[]{R.id.from_layout, R.id.to_layout}) {
            f.findViewById(layout).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day[0], day[1], day[2]);
            // The positive button confirms the date; idle lets it reach the filter before the next
            // picker opens.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
        }
        Screens.click(f.findViewById(R.id.btn_proceed));
    }

    /**
     * Fills the report past one page, opens it (10 rows), taps the first row, then drags for the rest
     * and closes the report; returns the tapped row's receipt.
     */
    private AlertDialog pagesThenReceipt(int entry, String kind) {
        pastOnePage(kind);
        RecyclerView rv = open(entry);
        // pastOnePage guarantees more than 10 records, so a second page exists to load.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Taken before the drag, so the receipt belongs to the newest row.
        AlertDialog receipt = receipt(rv, 0);
        receipt.dismiss();
        drag(rv);
        assertEquals(count(kind), rv.getAdapter().getItemCount());
        // Closes the report so the next open starts a fresh dialog.
        report.findViewById(R.id.img_back).performClick();
        return receipt;
    }

    /** Copies the newest record of the kind until the report holds more than one page. */
    private static void pastOnePage(String kind) {
        // Copies index 0, the newest record. For example, 7 records gain 4 copies to reach 11.
        JsonObject newest = StubServer.records(kind, user()).get(0);
        while (count(kind) <= 10) {
            StubServer.record(kind, user(), newest.deepCopy());
        }
    }

    /** A later page that fails to load is asked for again on the next drag, not skipped. */
    @Test
    public void aPageThatFailedLoadsOnTheNextDrag() {
        // Gives pastOnePage a DMT record to copy.
        record("dmt", "{" + DMT + "status:'1',utr:'UTR-PAGE',date:'2020-03-01 10:00:00'}");
        String[] kinds = {"wallet", "dmt", "account_opening"};
        int[] entries = {R.id.txt_wallet_report, R.id.txt_dmt_report, R.id.txt_account_report};
        for (int i = 0; i < kinds.length; i++) {
            pastOnePage(kinds[i]);
            RecyclerView rv = open(entries[i]);
            // Support.offline runs the drag while requests fail; the failure toast shows and the
            // list keeps its first 10 rows.
            Support.offline(() -> drag(rv));
            assertEquals("Error Message: " + home.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(10, rv.getAdapter().getItemCount());
            // Back to the top, so the next drag again scrolls from start to end and asks for the
            // same page.
            rv.scrollToPosition(0);
            Screens.idle();
            drag(rv);
            // The message names the report kind if the count is wrong.
            assertEquals(kinds[i], count(kinds[i]), rv.getAdapter().getItemCount());
            report.findViewById(R.id.img_back).performClick();
        }
    }

    /** A date that doesn't parse shows as the server sent it: BBPS and bus rows, the BBPS and DMT receipts. */
    @Test
    public void aDateThatDoesNotParseIsShownAsSent() {
        record("bbps", "{status:'1',category:'Water',canumber:'K4455',operator:'Jaipur Water Board',amount:'310',ackno:'BA78',"
                + "reference_id:'BR78',date:'04/03/2026 05:06'}");
        // Copies the newest bus record and changes only its date, so every other field stays as
        // the report expects.
        JsonObject bus = StubServer.records("bus", user()).get(0).deepCopy();
        bus.addProperty("date", "04/03/2026");
        StubServer.record("bus", user(), bus);
        record("dmt", "{" + DMT + "status:'1',utr:'UTR-DAY',date:'2020-03-05'}");

        RecyclerView rv = open(R.id.txt_bbps_report);
        // The row text is the failure message, to show what was rendered instead.
        assertTrue(row(rv, 0), row(rv, 0).contains("04/03/2026 05:06"));
        assertTrue(texts(receipt(rv, 0)).contains("04/03/2026 05:06"));
        report.findViewById(R.id.img_back).performClick();
        rv = open(R.id.txt_bus_report);
        assertTrue(row(rv, 0), row(rv, 0).contains("04/03/2026"));
        report.findViewById(R.id.img_back).performClick();
        assertTrue(texts(receipt(open(R.id.txt_dmt_report), 0)).contains("2020-03-05"));
    }

    /** The wallet report closed before its answer came: the answer is dropped. */
    @Test
    public void anAnswerAfterTheReportClosedIsDropped() {
        // The nobody user's report would come back empty and toast; clearing toasts before waiting
        // and finding none proves the late answer was not handled.
        signInAsNobody();
        home.findViewById(R.id.txt_wallet_report).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        Screens.closeNow(home);
        ShadowToast.reset();
        Screens.waitForCalls();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static String texts(Dialog dialog) {
        return String.join("|", Screens.texts(dialog));
    }

    @Test
    public void bbpsBusAndCmsPageOnADragAndShowATappedRowsReceipt() {
        record("bbps", "{status:'1',category:'Water',canumber:'K4455',ca_number:'K4455',operator:'Jaipur Water Board',"
                + "operator_name:'Jaipur Water Board',amount:'310',ackno:'BA77',reference_id:'BR77',response_message:'Bill paid',"
                + "date:'2026-03-04 05:06:07'}");
        AlertDialog bbps = pagesThenReceipt(R.id.txt_bbps_report, "bbps");
        // As BBPS_Pay_Dialog shows it after paying: the date as dd-MM-yyyy HH:mm:ss, the status coloured.
        assertTrue(texts(bbps), texts(bbps).startsWith("Water Bill|Success|Date|04-03-2026 05:06:07|Reference ID|BR77|"));
        assertTrue(texts(bbps).contains("Operator|Jaipur Water Board|Amount|\u20b9 310 /-|Number|K4455|Bill paid"));
        assertEquals(home.getColor(R.color.green), ((TextView) bbps.findViewById(R.id.txt_tnxStatus)).getCurrentTextColor());

        // Bus and CMS page over their seeded records, copied by pastOnePage; each receipt is for
        // the newest record.
        assertTrue(texts(pagesThenReceipt(R.id.txt_bus_report, "bus")).contains("Status: Pending\nPNR: PNR4522\nFrom: Jaipur\nTo: Udaipur"));
        assertTrue(texts(pagesThenReceipt(R.id.txt_cms_report, "cms")).contains("Status: Failed\nMobile: 9834567890"));
    }

    @Test
    public void anEmptyReportShowsTheServersMessage() {
        // An empty report toasts the server's message, hides the list and keeps the report's
        // title.
        signInAsNobody();
        RecyclerView rv = open(R.id.txt_bus_report);
        assertEquals("No transactions found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals("Bus Booking Report", ((TextView) report.findViewById(R.id.txt_title)).getText().toString());
    }
}
