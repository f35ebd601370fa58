package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import biz.bellanix.Dialog.Circle_Operator_Dialog;
import biz.bellanix.Dialog.DMT.BenificiaryDetails_Dialog;
import biz.bellanix.Dialog.Payout.AddBankAccount_Dialog;
import biz.bellanix.R;
import biz.bellanix.UI.Fragments.BBPSFragment;

/** J5: Dashboard asks before closing the app and opens the services. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Home home;
    private View dashboard;

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
        home = Robolectric.buildActivity(Home.class).setup().get();
        Screens.waitForCalls();
        dashboard = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private View button(String label) {
        ArrayList<View> found = new ArrayList<>();
        dashboard.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
                return v;
            }
        }
        throw new AssertionError("no button " + label);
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
    public void billCategoriesOpenTheirBillerLists() {
        button("Traffic Challan").performClick();
        Screens.idle();
        Fragment bbps = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(bbps instanceof BBPSFragment);
        assertEquals("Traffic Challan", bbps.getArguments().getString("category"));
        assertEquals("Traffic Challan", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void rechargeShowsTheChosenOperatorAndCircle() {
        button("Recharge").performClick();
        assertTrue(Screens.dialog(home) instanceof Circle_Operator_Dialog);
        Intent picked = new Intent("Reciver").setPackage(home.getPackageName())
                .putExtra("type", "recharge_change_operatorcircle")
                .putExtra("operator_id", "1").putExtra("operator_name", "Airtel").putExtra("circle_name", "Rajasthan");
        home.sendBroadcast(picked);
        home.sendBroadcast(new Intent("Reciver").setPackage(home.getPackageName()).putExtra("type", "recharge_dismiss"));
        Screens.idle();
        assertEquals("Airtel - Rajasthan", ((TextView) dashboard.findViewById(R.id.txt_recharge_choice)).getText().toString());
    }

    @Test
    public void moneyTransferAsksForTenDigitsThenOpensBeneficiaries() {
        button("Money Transfer").performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        EditText mobile = (EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0);
        mobile.setText("98765");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(mobile.getError());
        assertTrue(ask.isShowing());

        mobile.setText("9876543210");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BenificiaryDetails_Dialog beneficiaries = (BenificiaryDetails_Dialog) Screens.dialog(home);
        assertEquals("9876543210", beneficiaries.getArguments().getString("mobile"));
    }

    @Test
    public void payoutOpensAddBankAccount() {
        button("Payout").performClick();
        assertTrue(Screens.dialog(home) instanceof AddBankAccount_Dialog);
    }
}
