/*
 * Drives the payout flow under Robolectric. setUp opens the add-bank-account dialog from the
 * dashboard and waits for its bank list. Each test fills the form through fill, submits it, and
 * then answers the OTP dialog that follows. Which dialog Screens.dialog(home) returns afterwards
 * shows the step where the flow stopped. The correct OTP is read from StubServer.lastOtp() only
 * after the form has been submitted.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import biz.bellanix.Dialog.OTP_Dialog;
import biz.bellanix.Dialog.Payout.AddBankAccount_Dialog;
import biz.bellanix.R;
import biz.bellanix.Support;
import stubserver.StubServer;

/** Dashboard → payout → add a bank account with the OTP; and its rules. */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    /**
     * home is a fresh activity from each setUp; form is the root view of the add-bank-account
     * dialog, which fill and submit reach into.
     */
    private Home home;
    private View form;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
        home.findViewById(R.id.btn_payout).performClick();
        AddBankAccount_Dialog dialog = (AddBankAccount_Dialog) Screens.dialog(home);
        form = dialog.getView();
        Spinner banks = form.findViewById(R.id.spinner_bank);
        // Waits until the bank spinner has an adapter, so fill's setSelection and the count checks
        // act on a populated list, not on a null adapter.
        Support.waitFor(() -> banks.getAdapter() != null);
    }

    /**
     * Index 0 of the bank spinner is the "Select Bank" prompt, so fill(0, ...) leaves no bank
     * chosen.
     */
    private void fill(int bank, String account, String pass) {
        ((Spinner) form.findViewById(R.id.spinner_bank)).setSelection(bank);
        ((EditText) form.findViewById(R.id.ed_holder_name)).setText("Asha Verma");
        ((EditText) form.findViewById(R.id.ed_bank_ac)).setText(account);
        ((EditText) form.findViewById(R.id.ed_bank_ifsc)).setText("SBIN0000001");
        ((EditText) form.findViewById(R.id.ed_pass)).setText(pass);
        // Lets work posted by setSelection and setText run before the next submit.
        Screens.idle();
    }

    private void submit() {
        // Goes through Screens.click; the late-reply test calls performClick directly instead, so
        // it can close the screen before waiting for calls.
        Screens.click(form.findViewById(R.id.btn_submit));
    }

    /** Submits the OTP dialog that is open with the given OTP. */
    private void enterOtp(String otp) {
        // The cast fails unless the OTP dialog is the one showing at this point.
        OTP_Dialog dialog = (OTP_Dialog) Screens.dialog(home);
        ((EditText) dialog.getView().findViewById(R.id.ed_otp)).setText(otp);
        Screens.click(dialog.getView().findViewById(R.id.btn_submit));
    }

    @Test
    public void addsTheAccountWithTheOtp() {
        Spinner banks = form.findViewById(R.id.spinner_bank);
        // The prompt at position 0 plus four banks, five entries in all.
        assertEquals(5, banks.getAdapter().getCount());
        assertEquals("Select Bank", banks.getAdapter().getItem(0));
        assertEquals("State Bank of India", banks.getAdapter().getItem(1));
        Spinner types = form.findViewById(R.id.spinner_ac_type);
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("PRIMARY", types.getAdapter().getItem(0));
        assertEquals("RELATIVE", types.getAdapter().getItem(1));

        fill(1, "30012345678", "123456");
        submit();
        OTP_Dialog otp = (OTP_Dialog) Screens.dialog(home);
        assertEquals("OTP sent to your registered mobile", ((TextView) otp.getView().findViewById(R.id.txt_msg)).getText().toString());
        // Submitting with the OTP field empty must set an error on the field and leave the dialog
        // open.
        otp.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter OTP!", ((EditText) otp.getView().findViewById(R.id.ed_otp)).getError().toString());
        enterOtp(StubServer.lastOtp());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bank account added"));
        // A correct OTP closes both the OTP dialog and the bank dialog.
        assertNull(Screens.dialog(home));
    }

    /** Replies that come after the form closed, to the OTP request and to the bank list, are dropped. */
    @Test
    public void repliesAfterTheFormClosedAreDropped() {
        fill(1, "30012345678", "123456");
        // Closes the screen straight after the click, before the OTP request is answered; once the
        // pending calls finish, no dialog may have appeared.
        form.findViewById(R.id.btn_submit).performClick();
        Screens.closeNow(home);
        Screens.waitForCalls();
        assertNull(Screens.dialog(home));

        // Opens the payout dialog again and closes the screen before the bank list arrives.
        home.findViewById(R.id.btn_payout).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        Screens.closeNow(home);
        // Advances the main looper clock by 600 ms, so work the dialog posted with a delay up to
        // that long runs while the screen is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.waitForCalls();
        assertNull(Screens.dialog(home));
    }

    @Test
    public void missingBankWrongPasswordAndWrongOtpAreRefused() {
        // Bank index 0 is the prompt, so the bank check refuses this before anything else and the
        // bank dialog stays open.
        fill(0, "30099999999", "123456");
        submit();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Choose Bank!"));
        assertTrue(Screens.dialog(home) instanceof AddBankAccount_Dialog);

        // "9999" differs from "123456", the password accepted in the other calls.
        fill(1, "30099999999", "9999");
        submit();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Wrong transaction password"));
        assertTrue(Screens.dialog(home) instanceof AddBankAccount_Dialog);

        fill(1, "30099999999", "123456");
        submit();
        // After a wrong OTP the bank dialog is the one showing again, ready for another try.
        enterOtp(Screens.wrongOtp());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid OTP"));
        assertTrue(Screens.dialog(home) instanceof AddBankAccount_Dialog);
    }
}
