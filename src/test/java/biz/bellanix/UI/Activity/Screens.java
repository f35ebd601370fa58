package biz.bellanix.UI.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Model.Login_Model.LoginDetails;
import biz.bellanix.Support;
import stubserver.StubServer;

/**
 * Test helpers for the screens: texts on a view tree, colours drawn, waiting for the app's API calls,
 * signing in, location.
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

    /** Every non-empty text the dialog shows. */
    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The text of the TextView with the id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Clicks the view, then waits for the calls it starts. */
    static void click(View view) {
        view.performClick();
        waitForCalls();
    }

    /** Taps the row showing the text in the list. */
    static void tapRow(RecyclerView rv, String text) {
        Support.waitFor(() -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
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

    /** Closes the dialog shown under the "dialog" tag at once, before the main looper handles any answer. */
    static void closeNow(FragmentActivity activity) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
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

    /** Signs in and opens Home once its first calls have answered. */
    static Home home() throws Exception {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForCalls();
        return home;
    }

    /** Grants the location permission; the GPS fix is in Jaipur when found, else none. */
    static void locationFix(boolean found) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.9124);
        fix.setLongitude(75.7873);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, found ? fix : null);
    }

    /** Waits until the view's centre is drawn in the colour (native graphics); fails after about 10 s. */
    static void shows(View view, int colour) {
        Support.waitFor(() -> {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            return b.getPixel(view.getWidth() / 2, view.getHeight() / 2) == colour;
        });
    }

    /** The colour at the centre of the picture the server serves at url (native graphics). */
    static int served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }

    /** An OTP that differs from the one issued last in its last digit. */
    static String wrongOtp() {
        String issued = StubServer.lastOtp();
        return issued.substring(0, 5) + (issued.charAt(5) == '9' ? '0' : '9');
    }
}
