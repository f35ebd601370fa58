/*
 * Builds a fresh Login activity against the stub server for each test and drives its form. The
 * field checks stop at the first failing field, and a valid login opens an OTP dialog fragment.
 * The issued OTP stores the session and starts Home, while a wrong one leaves the dialog open. The
 * forgot-password dialog is covered, as are the sign-up and distributor links, which leave as
 * ACTION_VIEW intents wrapped in a chooser. The OTP test reads the code the stub server issued
 * last, so it reads it only after the login click's call has completed.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import biz.bellanix.Custom.Session_management;
import biz.bellanix.Dialog.ForgotPassword;
import biz.bellanix.Dialog.OTPVerification_Dialog;
import biz.bellanix.R;
import biz.bellanix.Support;
import stubserver.StubServer;

/** Login with OTP, forgot password, links, and the login rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so the lifecycle test can pause, stop, restart and resume the same activity.
     */
    private ActivityController<Login> controller;
    private Login login;

    @Before
    public void setUp() {
        // Called before the activity is built, so what it prepares is in place when Login's setup
        // runs.
        Support.server();
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(Login.class).setup();
        login = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private CharSequence error(int id) {
        return ((EditText) login.findViewById(id)).getError();
    }

    private void clickLogin() {
        Screens.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void fieldChecksShowTheFirstFailingFieldOnly() {
        clickLogin();
        // The empty username is reported first, and the password field is left without an error.
        assertEquals("Enter Your Valid Username!", error(R.id.ed_name).toString());
        assertNull(error(R.id.ed_pass));

        type(R.id.ed_name, Screens.USER);
        clickLogin();
        assertEquals("Enter Password!", error(R.id.ed_pass).toString());

        // Five characters are refused, so six is the shortest accepted password. No OTP dialog
        // opens.
        type(R.id.ed_pass, "12345");
        clickLogin();
        assertEquals("Password contain more than 5 character", error(R.id.ed_pass).toString());
        assertNull(Screens.dialog(login));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        type(R.id.ed_name, Screens.USER);
        // A well-formed but wrong password reaches the server. Its refusal comes back as a toast,
        // and no OTP dialog opens.
        type(R.id.ed_pass, "wrong-pass");
        clickLogin();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid username or password"));
        assertNull(Screens.dialog(login));
    }

    @Test
    public void loginWithTheIssuedOtpOpensHomeAfterAWrongOne() {
        type(R.id.ed_name, Screens.USER);
        type(R.id.ed_pass, Screens.PASSWORD);
        clickLogin();
        OTPVerification_Dialog otp = (OTPVerification_Dialog) Screens.dialog(login);
        assertEquals("OTP sent to your registered mobile", ((TextView) otp.getView().findViewById(R.id.txt_msg)).getText().toString());

        // Captured before the wrong attempt, so the later verify uses the code issued for this
        // login.
        String issued = StubServer.lastOtp();
        EditText ed_otp = otp.getView().findViewById(R.id.ed_otp);
        ed_otp.setText(Screens.wrongOtp());
        Screens.click(otp.getView().findViewById(R.id.btn_verify));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid OTP"));
        // After a wrong code the dialog stays added and no activity is started.
        assertTrue(otp.isAdded());
        assertNull(shadowOf(login).getNextStartedActivity());

        ed_otp.setText(issued);
        Screens.click(otp.getView().findViewById(R.id.btn_verify));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Welcome Asha Verma"));
        // A new Session_management on the same context reads the values back, so the login stored
        // them rather than keeping them in the dialog.
        Map<String, String> session = new Session_management(login).getUserDetails();
        assertEquals("Asha Verma", session.get("name"));
        assertEquals("Verma Mobile Store", session.get("firm_name"));
        assertEquals("RJ", session.get("state_code"));
        assertFalse(session.get("token").isEmpty());
    }

    /** The user leaves the app while the OTP is requested: the OTP dialog is there on return. */
    @Test
    public void theOtpDialogWaitsForTheUserWhoLeftDuringTheRequest() {
        type(R.id.ed_name, Screens.USER);
        type(R.id.ed_pass, Screens.PASSWORD);
        // A plain performClick leaves the call in flight. The activity is then paused and stopped,
        // and waitForCalls lets the answer arrive while it is stopped.
        login.findViewById(R.id.btn_login).performClick();
        controller.pause().stop();
        Screens.waitForCalls();
        // The OTP dialog must be showing after resume, so the answer that arrived while stopped is
        // not lost.
        controller.restart().resume();
        assertTrue(Screens.dialog(login) instanceof OTPVerification_Dialog);
    }

    @Test
    public void forgotPasswordChecksTheFieldAndShowsTheServersAnswer() {
        login.findViewById(R.id.txt_forgot).performClick();
        ForgotPassword forgot = (ForgotPassword) Screens.dialog(login);
        EditText ed_username = forgot.getView().findViewById(R.id.ed_username);
        TextView txt_msg = forgot.getView().findViewById(R.id.txt_msg);

        // With an empty username the field gets an error and txt_msg stays empty.
        Screens.click(forgot.getView().findViewById(R.id.btn_submit));
        assertEquals("Enter Your Valid Username!", ed_username.getError().toString());
        assertEquals("", txt_msg.getText().toString());

        ed_username.setText(Screens.USER);
        Screens.click(forgot.getView().findViewById(R.id.btn_submit));
        // The server's answer is shown in txt_msg inside the dialog, not as a toast.
        assertEquals("Password reset code sent to your registered mobile ******3210", txt_msg.getText().toString());
    }

    @Test
    public void linksOpenTheirPagesInABrowser() throws Exception {
        // No browser is installed here: only the system chooser resolves, so the links go through it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves. Registering a chooser activity with an ACTION_CHOOSER filter gives the
        // links something to resolve to.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chooserActivity = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        pm.addActivityIfNotPresent(chooserActivity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(chooserActivity, filter);
        login.findViewById(R.id.txt_signUp).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The page itself is the intent wrapped in the chooser's EXTRA_INTENT.
        Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://portal.example/app/register", page.getDataString());

        // The distributor link goes through the same chooser set up above.
        login.findViewById(R.id.txt_dis_login).performClick();
        chooser = shadowOf(login).getNextStartedActivity();
        page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://portal.example/app/login", page.getDataString());
    }
}
