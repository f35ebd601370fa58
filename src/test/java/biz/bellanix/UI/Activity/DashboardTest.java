/*
 * Checks that back on the Dashboard raises an exit confirmation, and that its yes button finishes
 * Home.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import biz.bellanix.R;

/** Dashboard asks before closing the app. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
    }

    @Test
    public void backAsksToCloseTheApp() {
        // Goes through the dispatcher, so registered back callbacks handle the press as they would
        // for a system back.
        home.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }
}
