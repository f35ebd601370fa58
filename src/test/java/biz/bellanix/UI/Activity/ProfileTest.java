/*
 * Exercises the profile tab of the home screen. The tests read its text, row visibility and drawn
 * image colours. Pictures are compared by colour: servedPhoto maps the server's profile image to a
 * colour through Screens.served. pick writes a one-colour PNG and hands it back as an image
 * picker's result. Glide's memory cache is cleared before each test, and the name is put back to
 * its seed value after each, since one test changes it on the server.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import biz.bellanix.API.APIClient;
import biz.bellanix.R;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.paysprint.onboardinglib.activities.HostActivity;
import stubserver.StubServer;

/** Profile and KYC (Profile fragment, bottom tab 2) against the stand-in server, and its rules. */
// Native graphics: the tests read the colours the profile's images are drawn in.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Holds the PNG files that pick writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Home home;

    @Before
    public void setUp() throws Exception {
        // Each test's first load of a picture is a real first load, not a hit in an earlier test's memory cache.
        Glide.get(RuntimeEnvironment.getApplication()).clearMemory();
        home = Screens.home();
    }

    @After
    public void restoreName() throws Exception {
        // execute() runs the call synchronously, so the name is back before the next test starts.
        APIClient.getAPIClient().getUpdateProfileName("Asha Verma", "", "").execute();
    }

    private View openProfile() {
        // Child index 1 of the bottom navigation opens the profile; the tests call this again
        // after an update to get the view as it then stands.
        Screens.click(((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(1));
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private static void click(View profile, int id) {
        Screens.click(profile.findViewById(id));
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id.
     */
    private static int shown(View profile, int id) {
        return profile.findViewById(id).getVisibility();
    }

    /** Waits until the image view is drawn in the colour. */
    private static void shows(View profile, int id, int colour) {
        Screens.shows(profile.findViewById(id), colour);
    }

    /** The colour of the picture the server serves as the signed-in user's profile image. */
    private static int servedPhoto() throws Exception {
        // Fetches the profile synchronously and turns the image it names into a colour, to compare
        // with what profile_img draws.
        return Screens.served(APIClient.getAPIClient().getMyProfile().execute().body().getData().getProfile_image());
    }

    @Test
    public void j6ShowsTheProfileWithItsPhoto() throws Exception {
        View p = openProfile();
        assertEquals("Asha Verma", Screens.text(p, R.id.et_name));
        assertEquals("+91 9876543210", Screens.text(p, R.id.txt_phone));
        assertEquals("retailer1", Screens.text(p, R.id.txt_userName));
        assertEquals("Verma Mobile Store", Screens.text(p, R.id.txt_firmName));
        assertEquals("Retailer Basic", Screens.text(p, R.id.txt_plan));
        assertEquals("asha.verma@example.com", Screens.text(p, R.id.txt_email));
        assertEquals("Ramesh Verma", Screens.text(p, R.id.txt_father));
        assertEquals("Female", Screens.text(p, R.id.txt_gender));
        // The seed dob "1990-04-15" (restored below) is shown with weekday and month name.
        assertEquals("Sunday 15-Apr-1990", Screens.text(p, R.id.txt_dob));
        assertEquals("12 Station Road, Jaipur, Rajasthan - 302001", Screens.text(p, R.id.txt_address));
        assertEquals("ABCPV1234K", Screens.text(p, R.id.txt_pan));
        assertEquals("XXXX XXXX 4321", Screens.text(p, R.id.txt_adhar));
        // Hidden rows: the seed user has a gender but no GST, and KYC pending.
        assertEquals(View.VISIBLE, shown(p, R.id.gender_layout));
        assertEquals(View.GONE, shown(p, R.id.gst_layout));
        assertEquals(View.VISIBLE, shown(p, R.id.kyc_layout));
        shows(p, R.id.profile_img, servedPhoto());
    }

    @Test
    public void aBirthDateThatDoesNotParseIsShownAsSent() {
        JsonObject user = StubServer.findUser("user_id", "BX1001");
        // A slash-separated dob doesn't match the seed's yyyy-MM-dd form; the finally block puts
        // the seed value back on the shared user object for other tests.
        user.addProperty("dob", "15/04/1990");
        try {
            assertEquals("15/04/1990", Screens.text(openProfile(), R.id.txt_dob));
        } finally {
            user.addProperty("dob", "1990-04-15");
        }
    }

    @Test
    public void theNameIsSentOnlyOnceChanged() {
        View p = openProfile();
        // Entering edit mode and leaving by disable_layout without typing gives the "nothing to
        // change" toast; close_layout then gives "Update later!" and brings the edit button back.
        click(p, R.id.edit_layout);
        click(p, R.id.disable_layout);
        assertEquals("Profile Update: Nothing to change yet!", ShadowToast.getTextOfLatestToast());
        click(p, R.id.edit_layout);
        click(p, R.id.close_layout);
        assertEquals("Profile Update: Update later!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(p, R.id.edit_layout));

        click(p, R.id.edit_layout);
        // Right after entering edit mode, with the name unchanged, the update button is hidden;
        // the name is then changed and the button tapped.
        assertEquals(View.GONE, shown(p, R.id.update_layout));
        ((TextView) p.findViewById(R.id.et_name)).setText("Asha Verma Rao");
        click(p, R.id.update_layout);
        assertEquals("Done: Profile updated", ShadowToast.getTextOfLatestToast());
        // A fresh profile view must show the new name.
        assertEquals("Asha Verma Rao", Screens.text(openProfile(), R.id.et_name));
    }

    @Test
    public void kycStartsTheOnboardingSdkOnlyWithALocationFix() {
        // With no location fix, the KYC tap must show a toast and start no activity.
        Screens.locationFix(false);
        View p = openProfile();
        // Clears earlier started intents, so getNextStartedActivity sees only what this tap
        // starts.
        shadowOf(home).clearNextStartedActivities();
        click(p, R.id.btn_update_kyc);
        assertEquals("Error Msg: Location not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        Screens.locationFix(true);
        click(p, R.id.btn_update_kyc);
        // With a fix, the tap starts the onboarding SDK's HostActivity for a result; its extras
        // carry profile fields and the fix's coordinates as strings.
        IntentForResult kyc = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HostActivity.class.getName(), kyc.intent.getComponent().getClassName());
        assertEquals("BX1001", kyc.intent.getStringExtra("mCode"));
        assertEquals("9876543210", kyc.intent.getStringExtra("mobile"));
        assertEquals("26.9124", kyc.intent.getStringExtra("lat"));
        assertEquals("75.7873", kyc.intent.getStringExtra("lng"));
        assertEquals("asha.verma@example.com", kyc.intent.getStringExtra("email"));
        // Builds the SDK activity from the same intent and hands its result code and intent back
        // to home; home must toast the app's full name, then ": ", then the SDK's message extra.
        HostActivity sdk = Robolectric.buildActivity(HostActivity.class, kyc.intent).create().get();
        Intent answer = shadowOf(sdk).getResultIntent();
        shadowOf(home).receiveResult(kyc.intent, shadowOf(sdk).getResultCode(), answer);
        Screens.idle();
        assertEquals(home.getString(R.string.app_fullname) + ": " + answer.getStringExtra("message"),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Cover only goes by getUpdateProfile2, image only by getUpdateProfile1, both by getUpdateProfile;
     * the next visit shows what was picked, and keeps the other image.
     */
    @Test
    public void eachImageCaseTakesItsUpdateCallAndShowsOnTheNextVisit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The 0 is never checked: the first case picks a cover before any assertion. photo starts
        // as the served picture, which the cover-only case expects to remain.
        int cover = 0;
        int photo = servedPhoto();
        // Four distinct colours, one per pick: the cases take one, one and two picks, so next runs
        // from 0 to 3.
        int[] picks = {0xFFE53935, 0xFF43A047, 0xFF8E24AA, 0xFF00897B};
        // Each pair is {pick cover, pick photo}. Case 1 sets cover to picks[0] and expects the
        // served photo. Case 2 sets photo to picks[1] and expects cover still picks[0]. Case 3
        // sets picks[2] and picks[3].
        boolean[][] cases = {{true, false}, {false, true}, {true, true}};
        int next = 0;
        for (boolean[] c : cases) {
            View p = openProfile();
            click(p, R.id.edit_layout);
            if (c[0]) {
                cover = picks[next++];
                pick(p, R.id.card_cover, cover);
            }
            if (c[1]) {
                photo = picks[next++];
                pick(p, R.id.card_camera, photo);
            }
            click(p, R.id.update_layout);
            assertEquals("Done: Profile updated", ShadowToast.getTextOfLatestToast());
            // Checks both images on a fresh view: the one not picked in this case must keep its
            // previous expected colour.
            p = openProfile();
            shows(p, R.id.cover_img, cover);
            shows(p, R.id.profile_img, photo);
        }
    }

    private void pick(View profile, int card, int colour) throws Exception {
        File file = tmp.newFile();
        // An 8x8 bitmap filled with one colour; PNG is lossless, so the colour survives exactly
        // (the quality 100 has no effect on PNG).
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(profile, card);
        // The card tap must start an ACTION_GET_CONTENT picker for a result; the file URI comes
        // back as its data with RESULT_OK, and idle lets home handle it.
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle();
    }
}
