package biz.bellanix.UI.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Model.Login_Model.LoginDetails;
import biz.bellanix.Support;
import stubserver.StubServer;

/**
 * Test helpers for the screens: texts on a view tree, waiting for the app's API calls, signing in.
 */
class Screens {

    static final String USER = "retailer1";
    static final String PASSWORD = "secret123";

    /** Every non-empty text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits until no DialogLoader progress dialog is showing, i.e. every started call has answered. */
    static void waitForCalls() {
        idle();
        Support.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && hasProgress(d.getWindow().getDecorView())) {
                    return false;
                }
            }
            return true;
        });
    }

    private static boolean hasProgress(View view) {
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasProgress(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last under the "dialog" tag. */
    static Fragment dialog(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Signs the demo user in with the server (OTP and all) and stores the session as the app does. */
    static void signIn() throws Exception {
        Support.server();
        APIClient.getAPIClient().getRequestOTP(USER, PASSWORD).execute();
        LoginDetails d = APIClient.getAPIClient().getVerifyOTP(USER, PASSWORD, StubServer.lastOtp()).execute().body().getData();
        HashMap<String, String> user = new HashMap<>();
        user.put("token", d.getToken());
        user.put("name", d.getName());
        user.put("firm_name", d.getFirm_name());
        user.put("user_id", d.getUser_id());
        user.put("mobile", d.getMobile());
        new Session_management(RuntimeEnvironment.getApplication()).saveUserDetails(user);
    }
}
