/*
 * Checks Home once Screens.home has set up a logged-in session. The header shows the seeded user,
 * and the bottom tabs and drawer rows either swap the fragment in frame_layout or open dialog
 * fragments. Toolbar menu items open the QR and help dialogs, and logout clears the session and
 * starts Login. screen() idles the main looper before reading the current fragment, so a
 * transaction committed by a click is applied first. The SecuritySetting test changes the
 * transaction password on the stub server and then sets it back through the API.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Dialog.Help_Dialog;
import biz.bellanix.Dialog.MyQRcode_Dialog;
import biz.bellanix.Dialog.PrivicyPolicy_Dialog;
import biz.bellanix.Dialog.Reports.Wallet_Report;
import biz.bellanix.Dialog.TermsCondition_Dialog;
import biz.bellanix.R;
import biz.bellanix.UI.Fragments.Dashboard;
import biz.bellanix.UI.Fragments.PassbookHistory;
import biz.bellanix.UI.Fragments.Profile;
import biz.bellanix.UI.Fragments.SecuritySetting;
import biz.bellanix.UI.Fragments.TransactionHistory;

/** The home shell (session, Dashboard, bottom tabs, drawer, toolbar items, logout) and SecuritySetting. */
// A phone-sized screen: Robolectric's default (470dp high) cuts off the drawer's last row. Native
// graphics: the QR test reads the colour the served code is drawn in.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        home = Screens.home();
    }

    /**
     * Fragment transactions committed by a click run later on the main looper. Without idling
     * first, the previous fragment would be returned.
     */
    private Fragment screen() {
        Screens.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * The row must be laid out. Otherwise findViewHolderForAdapterPosition returns null and the
     * click throws NullPointerException.
     */
    private void tapDrawerRow(int list, int position) {
        RecyclerView rv = home.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    @Test
    public void showsTheUserAndDashboardThenTheBottomTabs() {
        // Looks up from the decor view, which covers the whole window and not just the content
        // frame.
        assertEquals("Asha Verma", Screens.text(home.getWindow().getDecorView(), R.id.txt_userName));
        assertEquals("Verma Mobile Store", Screens.text(home.getWindow().getDecorView(), R.id.txt_firm));
        assertTrue(screen() instanceof Dashboard);
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_bottom).getVisibility());

        ViewGroup tabs = home.findViewById(R.id.nav_bottom);
        // The Profile tab hides toolbar_layout, and TransactionHistory shows it again.
        Screens.click(tabs.getChildAt(1));
        assertTrue(screen() instanceof Profile);
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_layout).getVisibility());
        tabs.getChildAt(2).performClick();
        assertTrue(screen() instanceof TransactionHistory);
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_layout).getVisibility());

        // Opens Profile before tab 3, so the passbook check shows the toolbar turning visible
        // again from hidden.
        Screens.click(tabs.getChildAt(1));
        tabs.getChildAt(3).performClick();
        Fragment passbook = screen();
        assertTrue(passbook instanceof PassbookHistory);
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar_layout).getVisibility());
        // PassbookHistory hosts Wallet_Report in passbook_layout. Its rows arrive over the
        // network, hence waitForCalls before reading the texts.
        assertTrue(passbook.getChildFragmentManager().findFragmentById(R.id.passbook_layout) instanceof Wallet_Report);
        Screens.waitForCalls();
        List<String> rows = Screens.texts(passbook.getView());
        assertTrue(rows.toString(), rows.contains("Distributor Desk (City Distribution)"));
        assertTrue(rows.toString(), rows.contains("Txn ID: WT3012"));
        // The amount is the currency string resource, a space and the number.
        assertTrue(rows.toString(), rows.contains(home.getString(R.string.currency) + " 1600"));

        tabs.getChildAt(0).performClick();
        assertTrue(screen() instanceof Dashboard);
    }

    @Test
    public void drawerScreenIdsOpenTheirScreensWithTheSettings() {
        // Rows 0 to 2 of the second drawer list open the help, privacy and about dialogs. Each is
        // checked by its class and its texts; row 2 uses TermsCondition_Dialog but is titled About
        // Us.
        tapDrawerRow(R.id.rv_navigationList2, 0);
        View help = Screens.dialog(home).getView();
        assertTrue(Screens.dialog(home) instanceof Help_Dialog);
        assertEquals("Help", Screens.text(help, R.id.txt_title));
        assertEquals("support@example.com", Screens.text(help, R.id.txt_email));
        assertEquals("1800 000 0000", Screens.text(help, R.id.txt_phone));

        tapDrawerRow(R.id.rv_navigationList2, 1);
        assertTrue(Screens.dialog(home) instanceof PrivicyPolicy_Dialog);
        assertEquals("Privacy Policy", Screens.text(Screens.dialog(home).getView(), R.id.txt_title));
        assertTrue(Screens.text(Screens.dialog(home).getView(), R.id.txt_content).startsWith("We keep your details"));

        tapDrawerRow(R.id.rv_navigationList2, 2);
        assertTrue(Screens.dialog(home) instanceof TermsCondition_Dialog);
        assertEquals("About Us", Screens.text(Screens.dialog(home).getView(), R.id.txt_title));
        assertTrue(Screens.text(Screens.dialog(home).getView(), R.id.txt_content).startsWith("A retailer app"));

        // In the first drawer list, row 1 opens SecuritySetting and sets the action bar title, and
        // row 0 opens Profile.
        tapDrawerRow(R.id.rv_navigationList, 1);
        assertTrue(screen() instanceof SecuritySetting);
        assertEquals("Security Setting", home.getSupportActionBar().getTitle().toString());

        tapDrawerRow(R.id.rv_navigationList, 0);
        assertTrue(screen() instanceof Profile);
    }

    @Test
    public void toolbarItemsOpenTheServedQrCodeAndHelp() throws Exception {
        // The shadow fires the menu item as a user tap would. The QR dialog receives its image URL
        // through the qrImg argument.
        shadowOf(home).clickMenuItem(R.id.nav_scan);
        MyQRcode_Dialog qr = (MyQRcode_Dialog) Screens.dialog(home);
        assertEquals("http://127.0.0.1:8585/files/upi_qr.png", qr.getArguments().getString("qrImg"));
        // Compares the drawn image with the file fetched from that same URL.
        Screens.shows(qr.getView().findViewById(R.id.img_qr), Screens.served(qr.getArguments().getString("qrImg")));

        shadowOf(home).clickMenuItem(R.id.nav_support);
        assertTrue(Screens.dialog(home) instanceof Help_Dialog);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // Logout shows a toast, queues Login as the next activity, and leaves a new
        // Session_management with no user details.
        home.findViewById(R.id.logout_layout).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Logout Successfully!"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(new Session_management(home).getUserDetails().isEmpty());
    }

    @Test
    public void securitySettingChangesTheTransactionPassword() throws Exception {
        tapDrawerRow(R.id.rv_navigationList, 1);
        View view = screen().getView();
        EditText ed_old = view.findViewById(R.id.ed_old_pass);
        EditText ed_new = view.findViewById(R.id.ed_new_pass);
        View btn_submit = view.findViewById(R.id.btn_submit);

        // The new-password field is checked only after the old one is filled.
        btn_submit.performClick();
        assertEquals("Enter Old Transaction Password!", ed_old.getError().toString());
        ed_old.setText("123456");
        btn_submit.performClick();
        assertEquals("Enter New Transaction Password!", ed_new.getError().toString());

        // A wrong old password passes the field checks and is refused by the server through a
        // toast, not a field error.
        ed_old.setText("9999");
        ed_new.setText("654321");
        Screens.click(btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Old transaction password is wrong"));

        ed_old.setText("123456");
        ed_new.setText("654321");
        Screens.click(btn_submit);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Transaction password changed"));
        // The seed's password again, for the other tests.
        APIClient.getAPIClient().getChangeTransactionPassword("654321", "123456").execute();
    }
}
