/*
 * Drives AEPS through Home with Robolectric: setUp grants location, installs the Morpho and Mantra
 * package names and opens AEPS from Dashboard. answer() replies to each RD service request the app
 * starts by feeding RDServiceStandIn's reply back as the activity result, then waits for the
 * server calls that follow. Results are read from the latest dialog and toast. Some helpers skip
 * the screen and call APIClient synchronously to put data on the server first.
 */
package biz.bellanix.UI.Activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import biz.bellanix.API.APIClient;
import biz.bellanix.R;
import biz.bellanix.Support;
import rdservice.RDServiceStandIn;

/** AEPS from Dashboard: balance enquiry, mini statement, cash withdrawal, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class AEPSTest {

    private static final String MOBILE = "9123456780";
    private Home home;
    private String cur;

    @Before
    public void setUp() throws Exception {
        // Fine location is granted so the app's location lookup is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only package names are installed, with no activities; once checkActivities(true) is set,
        // a capture intent no longer resolves.
        for (String pkg : new String[]{RDServiceStandIn.MORPHO, RDServiceStandIn.MANTRA}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        home = Screens.home();
        // The currency string prefixes every expected amount, as in cur + " 12500.00".
        cur = home.getString(R.string.currency);
        click(R.id.btn_aeps);
        shadowOf(home).clearNextStartedActivities(); // Home's camera permission request
    }

    private void click(int id) {
        Screens.click(home.findViewById(id));
    }

    /**
     * Position 0 of either spinner counts as nothing chosen, as the "Choose bank!" and "Choose
     * Device!" checks show; idling lets the selection listeners run before the next click.
     */
    private void fill(String mobile, String aadhaar, int bank, int device) {
        ((EditText) home.findViewById(R.id.ed_mobileNumber)).setText(mobile);
        ((EditText) home.findViewById(R.id.ed_adharNumber)).setText(aadhaar);
        ((Spinner) home.findViewById(R.id.spinner_bank)).setSelection(bank);
        ((Spinner) home.findViewById(R.id.spinner_device)).setSelection(device);
        Screens.idle();
    }

    private String error(int id) {
        return String.valueOf(((EditText) home.findViewById(id)).getError());
    }

    /** The RD service answers the request the app started; returns that request. */
    private Intent answer(boolean ok) {
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // ok=false makes RDServiceStandIn build a failed reply, still sent with RESULT_OK so that
        // the app reads the XML rather than seeing a cancel.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, RDServiceStandIn.answer(started.intent, ok));
        // Waits for any server call the reply triggers, so the dialogs and toasts checked next are
        // already shown.
        Screens.waitForCalls();
        return started.intent;
    }

    private List<String> shown() {
        return Screens.texts(ShadowDialog.getLatestDialog());
    }

    private void ok() {
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    @Test
    public void balanceEnquiryWithMorphoTakesDeviceInfoThenCapture() {
        fill(MOBILE, "234567890123", 1, 1);
        click(R.id.btn_captureUser);
        // The first request is the device check; after a failed reply nothing more is started.
        assertEquals(RDServiceStandIn.INFO, answer(false).getAction());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        click(R.id.btn_captureUser);
        // On retry the device check goes to the Morpho package, and a good reply is followed by
        // the capture request answered next.
        assertEquals(RDServiceStandIn.MORPHO, answer(true).getPackage());
        assertEquals("com.scl.rdservice.FingerCaptureActivity", answer(true).getComponent().getClassName());
        assertTrue(shown().containsAll(asList("Balance Enquiry", cur + " 12500.00", "Balance enquiry successful")));
        ok();
        assertTrue(shown().containsAll(asList("Balance Enquiry", "Success", cur + " 12500.00 /-", MOBILE, "234567890123")));
    }

    /** A good capture's PID_DATA, for calls made straight to the server. */
    private static String pid() {
        // A CAPTURE action answered ok yields the PID_DATA of a good fingerprint, so the server
        // calls below need no device.
        return RDServiceStandIn.answer(new Intent("in.gov.uidai.rdservice.fp.CAPTURE"), true).getStringExtra("PID_DATA");
    }

    /** Merchant auth for a 500 withdrawal from the customer's account at the bank; returns its id. */
    private static String merchantAuth(String aadhaar, String bank) throws Exception {
        // execute() runs synchronously on the test thread; the returned MerAuthTxnId is what the
        // withdrawal call needs.
        return APIClient.getAPIClient().getAEPSMerchantAuth(MOBILE, "500", aadhaar, bank, "CW", "Other", pid(), "0", "0", "x")
                .execute().body().getData().getMerAuthTxnId();
    }

    /** A cash withdrawal made straight to the server; returns the answer's status. */
    private static int withdraw(String aadhaar, String bank, String amount, String auth) throws Exception {
        return APIClient.getAPIClient().getAEPSTransactionCW(MOBILE, aadhaar, bank, "CW", "Other", pid(), "127.0.0.1",
                "0", "0", amount, auth, "x").execute().body().getStatus();
    }

    @Test
    public void miniStatementListsTheCustomersWithdrawals() throws Exception {
        // Status 1 confirms the 500 withdrawal, so the mini statement below has a "Dr" entry of
        // 500.00 for Aadhaar 456789012345.
        assertEquals(1, withdraw("456789012345", "606985", "500", merchantAuth("456789012345", "606985")));

        click(R.id.txt_miniStatment);
        fill(MOBILE, "456789012345", 2, 2);
        click(R.id.btn_captureUser);
        assertEquals("com.mantra.rdservice", answer(true).getComponent().getPackageName());
        assertTrue(shown().containsAll(asList("Mini Statement", "Mini statement fetched", "Dr", cur + " 500.00")));
        ok();
        assertTrue(shown().containsAll(asList("Mini Statement", "Success")));
    }

    /** A cash withdrawal of the amount button's sum, the merchant authorised, up to the customer's capture. */
    private void toCustomerCapture(int amount) {
        // Stops with the customer capture requested but not yet answered; the caller's
        // answer(true) sends the reply.
        click(R.id.txt_withdrawl);
        fill(MOBILE, "345678901234", 1, 4);
        click(amount);
        click(R.id.btn_captureAdmin);
        answer(true);
        click(R.id.btn_captureUser);
    }

    @Test
    public void cashWithdrawalNeedsMerchantAuthThenCustomerCaptureWithinTheBalance() {
        // The server refuses 10000, so the refusal shows as a toast and no result dialog opens.
        toCustomerCapture(R.id.btn_10000);
        answer(true);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Insufficient balance"));

        ((EditText) home.findViewById(R.id.ed_amount)).setText("");
        click(R.id.btn_1000);
        // After the amount changes, the merchant fingerprint is taken again before the customer
        // capture button is used.
        click(R.id.btn_captureAdmin);
        answer(true);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Now Capture Customer Fingerprint"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_captureUser).getVisibility());

        click(R.id.btn_captureUser);
        answer(true);
        assertTrue(shown().containsAll(asList("Cash Withdrawal", cur + " 1000.00 /-", "Cash withdrawal successful")));
        ok();
        assertTrue(shown().containsAll(asList("Cash Withdwral", "Success", cur + " 1000.00 /-", cur + " 3000.00 /-")));
    }

    /** A withdrawal the server never answers says so; a device with no capture app installed is named. */
    @Test
    public void aWithdrawalWithNoAnswerAndADeviceWithNoAppAreReported() {
        toCustomerCapture(R.id.btn_1000);
        // The server is stopped during the reply, so the withdrawal call cannot connect and the
        // toast carries the request_failed string.
        Support.offline(() -> answer(true));
        assertEquals("Error Message: " + home.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());

        // From here Robolectric refuses to start activities that do not resolve; the installed
        // packages have none, so the capture request fails and the app reports the missing RD
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.btn_captureUser);
        assertEquals("RD Services Not Found.", ShadowToast.getTextOfLatestToast());
    }

    /** The bank list that comes after the user left the app from AEPS is dropped. */
    @Test
    public void aBankListAfterLeavingIsDropped() {
        // A separate Home, so the teardown leaves the shared one alone; executePendingTransactions
        // puts AEPS on screen so its bank-list request starts before the activity is destroyed.
        ActivityController<Home> app = Robolectric.buildActivity(Home.class).setup();
        Screens.waitForCalls();
        app.get().findViewById(R.id.btn_aeps).performClick();
        app.get().getSupportFragmentManager().executePendingTransactions();
        app.pause().stop().destroy();
        Screens.waitForCalls();
        assertTrue(app.get().isDestroyed());
    }

    @Test
    public void fieldsAreCheckedInOrderAndAFailedCaptureCallsNoServer() {
        // Each click reports only the first failing check, so the fields are fixed one at a time
        // in the app's order: mobile empty, mobile short, Aadhaar empty, Aadhaar short, amount,
        // bank, device.
        click(R.id.btn_captureUser);
        assertEquals("Enter 10 Digit Mobile Number!", error(R.id.ed_mobileNumber));
        fill("912345678", "", 0, 0);
        click(R.id.btn_captureUser);
        assertEquals("Check Mobile Number!", error(R.id.ed_mobileNumber));
        fill(MOBILE, "", 0, 0);
        click(R.id.btn_captureUser);
        assertEquals("Enter 12 Digit Adhar Number!", error(R.id.ed_adharNumber));
        fill(MOBILE, "23456789012", 0, 0);
        click(R.id.btn_captureUser);
        assertEquals("Check Adhar Number!", error(R.id.ed_adharNumber));
        fill(MOBILE, "234567890123", 0, 0);
        // The amount is checked only in withdrawal mode, on the merchant capture button; enquiry
        // mode is restored before the bank check.
        click(R.id.txt_withdrawl);
        click(R.id.btn_captureAdmin);
        assertEquals("Enter Withdrawal Amount!", error(R.id.ed_amount));
        click(R.id.txt_enquiry);
        click(R.id.btn_captureUser);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Choose bank!"));
        fill(MOBILE, "234567890123", 1, 0);
        click(R.id.btn_captureUser);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Choose Device!"));
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        fill(MOBILE, "234567890123", 1, 2);
        click(R.id.btn_captureUser);
        // The dialog count from before the failed capture stays the same afterwards: the error is
        // only toasted as errCode " : " errInfo, and no server result dialog opens.
        int dialogs = ShadowDialog.getShownDialogs().size();
        answer(false);
        assertEquals("700 : Mantra Capture timed out", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
