package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import biz.bellanix.R;

/** J5: Dashboard asks before closing the app; money transfer needs a 10-digit mobile number. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
    }

    @Test
    public void backAsksToCloseTheApp() {
        home.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void moneyTransferRefusesAShortMobileNumber() {
        home.findViewById(R.id.btn_dmt).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        EditText mobile = (EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0);
        mobile.setText("98765");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(mobile.getError());
        assertTrue(ask.isShowing());
        assertNull(Screens.dialog(home));
    }
}
