/*
 * Drives money transfer from the Dashboard's btn_dmt. An alert dialog takes the remitter's mobile
 * number, then a list dialog shows the remitter's details and beneficiary rows with transfer,
 * verify and delete buttons that open further dialogs. Dialogs and toasts arrive after network
 * calls, so the helpers wait on conditions with Support.waitFor instead of fixed delays. next
 * spots a new dialog by comparing with the dialog that was latest before the click. The remitter's
 * remaining limit is read from the API, so the expected numbers follow the stub server's current
 * state, and transfers and beneficiary changes stay on that server.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import biz.bellanix.API.APIClient;
import biz.bellanix.R;
import biz.bellanix.Support;

/** Dashboard → money transfer: list and transfer to its receipt; add, verify, delete; and the rules. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {

    /**
     * The seeded remitter who has beneficiaries. PASS is the transaction password the stub
     * accepts, and 999999 serves as a wrong one.
     */
    private static final String REMITTER = "9812345678";
    private static final String PASS = "123456";
    private Home home;
    /**
     * Root view of the beneficiary list dialog, set by open.
     */
    private View list;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
    }

    /** Dashboard's money transfer entry: asks for the remitter's mobile number, enters it and goes on. */
    private AlertDialog ask(String mobile) {
        home.findViewById(R.id.btn_dmt).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0)).setText(mobile);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return ask;
    }

    private void open(String mobile) {
        ask(mobile);
        list = Screens.dialog(home).getView();
        // Waits until txt_details has text, that is, until the remitter lookup has answered.
        Support.waitFor(() -> Screens.text(list, R.id.txt_details).length() > 0);
    }

    /**
     * Accepts either a Dialog or a View root, because Dialog has its own findViewById. Any other
     * type throws ClassCastException.
     */
    private static void set(Object root, int id, String value) {
        View v = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        ((EditText) v).setText(value);
    }

    /** The rows' views by beneficiary name, after a layout pass. */
    private List<View> rows() {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The explicit measure and layout at 1080 by 4000 pixels bind the row views, so
        // getChildCount counts the rows that fit in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        // The condition is checked on every step. When benificary_layout is hidden, as it is with
        // no beneficiaries, the result is empty whatever children the RecyclerView still holds.
        for (int i = 0; list.findViewById(R.id.benificary_layout).isShown() && i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The row of the beneficiary with that name, or null. */
    private View row(String name) {
        for (View row : rows()) {
            if (Screens.text(row, R.id.txt_Name).equals(name)) {
                return row;
            }
        }
        return null;
    }

    private boolean listed(String name) {
        return row(name) != null;
    }

    private View inRow(String name, int id) {
        View row = row(name);
        // Fails with the beneficiary's name when the row is missing, instead of a
        // NullPointerException on the next line.
        assertNotNull(name + " not listed", row);
        return row.findViewById(id);
    }

    /** Clicks v and returns the next dialog that shows a view with that id. */
    private static Dialog next(View v, int id) {
        // A different latest dialog that contains the id is required, so a dialog that opens
        // without the expected view does not end the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        v.performClick();
        Support.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void toast(View v, String text) {
        // Clears earlier toasts, so an older toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        v.performClick();
        // String.valueOf keeps contains from failing when no toast text is there yet.
        Support.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    /** Opens the password step of a verify or delete confirmation and submits the password. */
    private static Dialog password(View button, String pass) {
        // The confirmation's yes button leads to the password step in the same dialog. The caller
        // clicks btn_submit after the password is set.
        Dialog ask = next(button, R.id.btn_yes);
        ask.findViewById(R.id.btn_yes).performClick();
        set(ask, R.id.ed_pass, pass);
        return ask;
    }

    private int limit() throws Exception {
        // Parses bank1_limit as an int, so a non-numeric value throws NumberFormatException.
        return Integer.parseInt(APIClient.getAPIClient().getFetchBeneficiary(REMITTER).execute().body()
                .getData().getCustomer_data().getBank1_limit());
    }

    /** Fills Suresh Kumar's transfer form for 1000 by the second mode; returns the confirmation it brings up. */
    private Dialog confirmTransfer() {
        Dialog form = next(inRow("Suresh Kumar", R.id.btn_transfer), R.id.ed_amount);
        set(form, R.id.ed_amount, "1000");
        set(form, R.id.ed_pass, PASS);
        ((Spinner) form.findViewById(R.id.spinner_mode)).setSelection(1);
        Screens.idle();
        // The confirmation is recognised by its btn_cancel.
        return next(form.findViewById(R.id.btn_transfer), R.id.btn_cancel);
    }

    @Test
    public void aShortMobileNumberIsRefused() {
        // For a five-digit number the field gets an error, the alert stays open and no list dialog
        // opens.
        AlertDialog ask = ask("98765");
        assertNotNull(((EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0)).getError());
        assertTrue(ask.isShowing());
        assertNull(Screens.dialog(home));
    }

    @Test
    public void j10ListsTheBeneficiariesAndTransfersToTheReceipt() throws Exception {
        // Read before the transfer, so the test can check that the limit dropped by exactly 1000.
        int limit = limit();
        open(REMITTER);
        assertEquals("Ravi Kumar\n" + REMITTER + "\nLimit " + limit, Screens.text(list, R.id.txt_details));

        Dialog confirm = confirmTransfer();
        Dialog done = next(confirm.findViewById(R.id.btn_transfer), R.id.btn_reciept);
        // The reference number is taken from the first entry of the DMT report, the transfer just
        // made.
        String utr = APIClient.getAPIClient().getDMTReport("", "", "", 1).execute().body().getData().getList().get(0).getUtr();
        assertEquals("Transfer successful\nAccount: 30112233445\nAmount: 1000\nRef No: " + utr, Screens.text(done, R.id.txt_msg));
        Dialog receipt = next(done.findViewById(R.id.btn_reciept), R.id.txt_tahakyou);
        assertEquals("Success", Screens.text(receipt, R.id.txt_tnxStatus));
        assertEquals("IMPS", Screens.text(receipt, R.id.txt_tnxType));
        assertEquals("Suresh Kumar", Screens.text(receipt, R.id.txt_name));
        assertEquals("Transfer successful", Screens.text(receipt, R.id.txt_msg));
        assertEquals("Thank you for using " + home.getString(R.string.app_name), Screens.text(receipt, R.id.txt_tahakyou));
        receipt.findViewById(R.id.txt_done).performClick();
        assertEquals(limit - 1000, limit());
    }

    @Test
    public void aTransferTheServerNeverAnswersSaysToCheckTheReport() {
        open(REMITTER);
        Dialog confirm = confirmTransfer();
        // Support.offline runs the click while the server cannot be reached. The toast then
        // prefixes the transfer_unknown string.
        Support.offline(() -> Screens.click(confirm.findViewById(R.id.btn_transfer)));
        assertEquals("Error Message: " + home.getString(R.string.transfer_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddedBeneficiaryNeedsItsIfscAndIsListed() {
        open(REMITTER);
        list.findViewById(R.id.btn_add).performClick();
        View add = Screens.dialog(home).getView();
        Spinner banks = add.findViewById(R.id.spinner_bank);
        Support.waitFor(() -> banks.getAdapter() != null);
        // Picks bank position 3 once the bank list has loaded. The IFSC field stays empty until
        // set, so the first submit reports it.
        banks.setSelection(3);
        set(add, R.id.ed_name, "Kavita S");
        set(add, R.id.ed_account, "40556677889");
        Screens.idle();
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter IFSC Code!", ((EditText) add.findViewById(R.id.ed_ifsc)).getError().toString());
        set(add, R.id.ed_ifsc, "BARB0JAIPUR");
        add.findViewById(R.id.btn_submit).performClick();
        Support.waitFor(() -> listed("Kavita S"));
    }

    /** A penny drop: the holder's name at the bank for a held account, else the bank's refusal. */
    @Test
    public void verifyShowsTheNameTheBankHolds() {
        open(REMITTER);
        // A wrong password is refused by toast. PASS then opens a result dialog with the holder's
        // name in capitals, and an account the bank does not hold is refused by toast.
        toast(password(inRow("Suresh Kumar", R.id.btn_verify), "999999").findViewById(R.id.btn_submit), "Wrong transaction password");
        Dialog verified = next(password(inRow("Suresh Kumar", R.id.btn_verify), PASS).findViewById(R.id.btn_submit), R.id.btn_reciept);
        assertEquals("Benificiary Verify \n SURESH KUMAR", Screens.text(verified, R.id.txt_msg));
        verified.findViewById(R.id.btn_reciept).performClick();
        toast(password(inRow("Mohan Lal", R.id.btn_verify), PASS).findViewById(R.id.btn_submit), "Account 99990000111 not found at the bank");
    }

    @Test
    public void deletingABeneficiaryNeedsTheTransactionPassword() throws Exception {
        // Adds a throwaway beneficiary through the API first, so the delete does not remove one
        // that other steps rely on.
        APIClient.getAPIClient().getAddBeneficiary(REMITTER, "Old Payee", "50000000001", "SBIN0000001", "1").execute();
        open(REMITTER);
        toast(password(inRow("Old Payee", R.id.delete_layout), "999999").findViewById(R.id.btn_submit), "Wrong transaction password");
        password(inRow("Old Payee", R.id.delete_layout), PASS).findViewById(R.id.btn_submit).performClick();
        Support.waitFor(() -> !listed("Old Payee"));
        // Deleting one beneficiary leaves the seeded one listed.
        assertTrue(listed("Suresh Kumar"));
    }

    @Test
    public void transferRules() throws Exception {
        // A remitter with no beneficiaries gets a toast, and the details show a limit of 25000.
        open("9812300000");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No beneficiaries yet"));
        assertEquals("Meena Devi\n9812300000\nLimit 25000", Screens.text(list, R.id.txt_details));

        int limit = limit();
        open(REMITTER);
        Dialog form = next(inRow("Suresh Kumar", R.id.btn_transfer), R.id.ed_amount);
        View send = form.findViewById(R.id.btn_transfer);
        EditText amount = form.findViewById(R.id.ed_amount);
        EditText pass = form.findViewById(R.id.ed_pass);
        // The checks run one at a time. An empty amount is reported first, and with an amount
        // above the limit, a five-character password is still reported before the limit.
        send.performClick();
        assertEquals("Enter Amount!", amount.getError().toString());
        amount.setText(String.valueOf(limit + 1));
        pass.setText("12345");
        send.performClick();
        assertEquals("Enter Valid Transaction Password!", pass.getError().toString());
        pass.setText(PASS);
        toast(send, "Choose Payment Type!");
        ((Spinner) form.findViewById(R.id.spinner_mode)).setSelection(1);
        Screens.idle();
        send.performClick();
        assertEquals("Transfer Amount Limit " + limit, amount.getError().toString());
        // 25001 is one over the 25000 maximum per transfer.
        amount.setText("25001");
        send.performClick();
        assertEquals("Maximum Transfer Amount is 25000", amount.getError().toString());
        amount.setText("1000");
        pass.setText("999999");
        // With a well-formed wrong password the form reaches the confirmation. The server refuses
        // the transfer, so the limit stays unchanged.
        toast(next(send, R.id.btn_cancel).findViewById(R.id.btn_transfer), "Wrong transaction password");
        assertEquals(limit, limit());
    }
}
