package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import biz.bellanix.API.APIClient;
import biz.bellanix.Model.Profile_Model.ProfileInfo;
import biz.bellanix.R;
import com.paysprint.onboardinglib.activities.HostActivity;

/** J6 profile and KYC (Profile fragment, bottom tab 2) against the stand-in server, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Home home;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
    }

    @After
    public void restoreName() throws Exception {
        APIClient.getAPIClient().getUpdateProfileName("Asha Verma", "", "").execute();
    }

    private View openProfile() {
        ((ViewGroup) home.findViewById(R.id.nav_bottom)).getChildAt(1).performClick();
        Screens.waitForCalls();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private static void click(View profile, int id) {
        profile.findViewById(id).performClick();
        Screens.waitForCalls();
    }

    private static String text(View profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static int shown(View profile, int id) {
        return profile.findViewById(id).getVisibility();
    }

    private static ProfileInfo serverProfile() throws Exception {
        return APIClient.getAPIClient().getMyProfile().execute().body().getData();
    }

    @Test
    public void j6ShowsTheProfileUpdatesTheNameAndCompletesKyc() throws Exception {
        Screens.locationFix(true);
        View p = openProfile();
        assertEquals("Asha Verma", text(p, R.id.et_name));
        assertEquals("+91 9876543210", text(p, R.id.txt_phone));
        assertEquals("retailer1", text(p, R.id.txt_userName));
        assertEquals("Verma Mobile Store", text(p, R.id.txt_firmName));
        assertEquals("Retailer Basic", text(p, R.id.txt_plan));
        assertEquals("asha.verma@example.com", text(p, R.id.txt_email));
        assertEquals("Ramesh Verma", text(p, R.id.txt_father));
        assertEquals("Female", text(p, R.id.txt_gender));
        assertEquals("Sunday 15-Apr-1990", text(p, R.id.txt_dob));
        assertEquals("12 Station Road, Jaipur, Rajasthan - 302001", text(p, R.id.txt_address));
        assertEquals("ABCPV1234K", text(p, R.id.txt_pan));
        assertEquals("XXXX XXXX 4321", text(p, R.id.txt_adhar));
        // Hidden rows: the seed user has a gender but no GST, and KYC pending.
        assertEquals(View.VISIBLE, shown(p, R.id.gender_layout));
        assertEquals(View.GONE, shown(p, R.id.gst_layout));
        assertEquals(View.VISIBLE, shown(p, R.id.kyc_layout));

        click(p, R.id.edit_layout);
        click(p, R.id.disable_layout);
        assertEquals("Profile Update: Nothing to change yet!", ShadowToast.getTextOfLatestToast());
        click(p, R.id.edit_layout);
        click(p, R.id.close_layout);
        assertEquals("Profile Update: Update later!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(p, R.id.edit_layout));

        click(p, R.id.edit_layout);
        assertEquals(View.GONE, shown(p, R.id.update_layout));
        ((TextView) p.findViewById(R.id.et_name)).setText("Asha Verma Rao");
        click(p, R.id.update_layout);
        assertEquals("Done: Profile updated", ShadowToast.getTextOfLatestToast());
        p = openProfile();
        assertEquals("Asha Verma Rao", text(p, R.id.et_name));

        click(p, R.id.btn_update_kyc);
        IntentForResult kyc = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HostActivity.class.getName(), kyc.intent.getComponent().getClassName());
        assertEquals("BX1001", kyc.intent.getStringExtra("mCode"));
        assertEquals("9876543210", kyc.intent.getStringExtra("mobile"));
        assertEquals("26.9124", kyc.intent.getStringExtra("lat"));
        assertEquals("75.7873", kyc.intent.getStringExtra("lng"));
        assertEquals("asha.verma@example.com", kyc.intent.getStringExtra("email"));
        HostActivity sdk = Robolectric.buildActivity(HostActivity.class, kyc.intent).create().get();
        shadowOf(home).receiveResult(kyc.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        Screens.idle();
        assertEquals(home.getString(R.string.app_fullname) + ": Onboarding completed for BX1001",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kycIsRefusedWithoutALocationFix() {
        Screens.locationFix(false);
        View p = openProfile();
        shadowOf(home).clearNextStartedActivities();
        click(p, R.id.btn_update_kyc);
        assertEquals("Error Msg: Location not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Cover only goes by getUpdateProfile2, image only by getUpdateProfile1, both by getUpdateProfile. */
    @Test
    public void eachImageCaseTakesItsUpdateCallAndIsServedBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] coverPng = Files.readAllBytes(Paths.get("stubs/server/files/profile_cover.png"));
        byte[] imagePng = Files.readAllBytes(Paths.get("stubs/server/files/profile_image.png"));
        boolean[][] cases = {{true, false}, {false, true}, {true, true}};
        for (boolean[] c : cases) {
            ProfileInfo before = serverProfile();
            View p = openProfile();
            click(p, R.id.edit_layout);
            if (c[0]) {
                pick(p, R.id.card_cover, coverPng);
            }
            if (c[1]) {
                pick(p, R.id.card_camera, imagePng);
            }
            click(p, R.id.update_layout);
            assertEquals("Done: Profile updated", ShadowToast.getTextOfLatestToast());
            ProfileInfo after = serverProfile();
            servedBack(c[0], before.getProfile_cover(), after.getProfile_cover(), coverPng);
            servedBack(c[1], before.getProfile_image(), after.getProfile_image(), imagePng);
        }
    }

    private void pick(View profile, int card, byte[] png) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), png);
        click(profile, card);
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle();
    }

    private static void servedBack(boolean picked, String before, String after, byte[] png) throws Exception {
        if (!picked) {
            assertEquals(before, after);
            return;
        }
        assertNotEquals(before, after);
        try (java.io.InputStream in = new URL(after).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }
}
