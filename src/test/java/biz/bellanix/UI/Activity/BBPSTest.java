/*
 * Drives Home's bill-payment screens against the stub server. A Dashboard category button lists
 * the billers, and tapping a biller opens a payment dialog whose root view is kept in pay, where
 * field, click and error look things up. Every action that starts a delayed load or a network call
 * is followed by settle, so the assertions see the finished screen. The stub server's state
 * carries across steps: a bill paid once is refused when fetched again. One test edits the
 * server's shared biller record and undoes the edit in a finally block.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import biz.bellanix.R;
import stubserver.StubServer;

/** Bill payment from a Dashboard category to the receipt, and the bill payment rules. */
@RunWith(RobolectricTestRunner.class)
public class BBPSTest {

    /**
     * Rebuilt for each test by Screens.home in setUp.
     */
    private Home home;
    /**
     * Root view of the dialog from the latest tapBiller. It is null until a biller is tapped, so
     * field, click and error must come after openBiller or tapBiller.
     */
    private View pay;

    @Before
    public void setUp() throws Exception {
        // Runs before Screens.home, so it is in place when the activity is created.
        Screens.locationFix(true);
        home = Screens.home();
        // Lets the Dashboard's own delayed loads finish before a test taps a category.
        settle();
    }

    /** Lets the screens' 500 ms delayed loads start, then waits for every call. */
    private void settle() {
        // 600 ms is 100 ms past the 500 ms delay, so the posted loads have run and issued their
        // calls before waitForCalls waits on them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.waitForCalls();
    }

    /**
     * Matches the category by the exact button text. Every child of bbps_layout is cast to
     * TextView, so a child of another type would throw ClassCastException. If no text matches,
     * nothing is clicked and the returned list is whatever rv_operatorsList already holds.
     */
    private RecyclerView openCategory(String category) {
        ViewGroup buttons = home.findViewById(R.id.bbps_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(category)) {
                buttons.getChildAt(i).performClick();
            }
        }
        settle();
        return home.findViewById(R.id.rv_operatorsList);
    }

    private void openBiller(String category, String biller) {
        openCategory(category);
        tapBiller(biller);
    }

    /**
     * Settles after the tap so the dialog's own loads finish before its root view is stored for
     * the helpers.
     */
    private void tapBiller(String biller) {
        Screens.tapRow(home.findViewById(R.id.rv_operatorsList), biller);
        settle();
        pay = Screens.dialog(home).getView();
    }

    private EditText field(int id) {
        return pay.findViewById(id);
    }

    private void click(int id) {
        Screens.click(pay.findViewById(id));
    }

    /**
     * Returns the latest toast of the test, which is not necessarily one caused by the last
     * action.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * Turns a missing error into null, which the field-order test relies on with assertNull.
     */
    private String error(int id) {
        CharSequence e = field(id).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void j8PaysAFetchedBillAndShowsTheReceipt() {
        // A fetch by consumer number fills card_Info with the bill. Paying then opens an outcome
        // dialog whose report type is the category name plus " Bill".
        openBiller("Electricity", "City Power Ltd");
        field(R.id.ed_Number).setText("1100220033");
        click(R.id.btn_confirm);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.card_Info).getVisibility());
        List<String> bill = Screens.texts(pay.findViewById(R.id.card_Info));
        assertTrue(bill.toString(), bill.contains("Ravi Kumar") && bill.contains("₹ 450") && bill.contains("Due Date: 2025-01-20"));

        // Enters the same 450 that the fetched bill shows.
        field(R.id.ed_amount).setText("450");
        click(R.id.btn_pay);
        Dialog outcome = ShadowDialog.getLatestDialog();
        assertEquals("Success", ((TextView) outcome.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Electricity Bill", ((TextView) outcome.findViewById(R.id.txt_reportType)).getText().toString());

        // The receipt is a new dialog, so getLatestDialog now returns it rather than the outcome.
        Screens.click(outcome.findViewById(R.id.btn_reciept));
        List<String> receipt = Screens.texts(ShadowDialog.getLatestDialog());
        assertTrue(receipt.toString(), receipt.contains("Success") && receipt.contains("City Power Ltd")
                && receipt.contains("₹ 450 /-") && receipt.contains("1100220033"));

        // The same bill cannot be paid twice.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_done).performClick();
        // The biller list is still open after the receipt closes, so tapBiller is used instead of
        // openBiller. The refusal comes from the second confirm, because the stub server now has
        // the bill as paid.
        Screens.idle();
        tapBiller("City Power Ltd");
        field(R.id.ed_Number).setText("1100220033");
        click(R.id.btn_confirm);
        assertTrue(toast().contains("This bill is already paid"));
    }

    @Test
    public void searchFiltersByNameFromTwoCharactersAndEmptyCategoryWarns() {
        RecyclerView list = openCategory("Electricity");
        assertEquals("Electricity", home.getSupportActionBar().getTitle().toString());
        EditText search = home.findViewById(R.id.ed_search);
        // The Electricity category holds two billers.
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("Po");
        assertEquals(1, list.getAdapter().getItemCount());
        // The lowercase "po" matches no biller, so matching is case-sensitive. The toast appears
        // and the list keeps its previous one-row result.
        search.setText("po");
        assertTrue(toast().contains("Operator not found!"));
        assertEquals(1, list.getAdapter().getItemCount());
        // One character is below the two-character threshold, so the filter is lifted and both
        // billers come back.
        search.setText("S");
        assertEquals(2, list.getAdapter().getItemCount());

        // Back returns to the Dashboard. Screens.idle lets that change finish before the next
        // category is opened.
        home.onBackPressed();
        Screens.idle();
        // A category with no billers gives a toast and hides List_layout instead of showing an
        // empty list.
        openCategory("Gas");
        assertTrue(toast().contains("Provider not found!"));
        assertEquals(View.GONE, home.findViewById(R.id.List_layout).getVisibility());
    }

    @Test
    public void fieldsAreCheckedInOrderAndMustMatchTheBill() {
        openBiller("Insurance", "Secure Life Insurance");
        int[] ids = {R.id.ed_Number, R.id.ed_add1_data, R.id.ed_add2_data, R.id.ed_add3_data};
        // The email differs from the one the fourth-field test uses to reach the bill.
        String[] values = {"POL778899", "15-04-1990", "9876543210", "other@example.com"};
        String[] errors = {"Enter Policy Number!", "Enter Date of Birth!", "Enter Mobile Number!", "Enter Email!"};
        // Each round clicks confirm with fields 0 to i-1 filled. The error lands on field i and no
        // later field has one, which shows that checking stops at the first empty field. For
        // example, in round 0 ed_Number gets "Enter Policy Number!" and the three extra fields
        // stay null.
        for (int i = 0; i < ids.length; i++) {
            click(R.id.btn_confirm);
            assertEquals(errors[i], error(ids[i]));
            for (int j = i + 1; j < ids.length; j++) {
                assertNull(error(ids[j]));
            }
            field(ids[i]).setText(values[i]);
        }
        // The fetch succeeds even with the mismatched email. The mismatch is refused at pay, which
        // also hides card_Info again.
        click(R.id.btn_confirm);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.card_Info).getVisibility());
        field(R.id.ed_amount).setText("3500");
        click(R.id.btn_pay);
        assertTrue(toast().contains("Wrong Email for this bill"));
        assertEquals(View.GONE, pay.findViewById(R.id.card_Info).getVisibility());
    }

    /** A biller that asks for more than three extra fields is checked on the three the form shows. */
    @Test
    public void aBillerWithAFourthFieldIsCheckedOnTheFirstThree() {
        // Appends a fourth extra field, with a pattern that accepts any non-empty text, to the
        // stub server's shared record of the Insurance biller.
        JsonArray fields = StubServer.find(StubServer.db.getAsJsonObject("bbps").getAsJsonArray("billers"), "operator_id", "IN01")
                .getAsJsonArray("fields");
        fields.add(JsonParser.parseString("{display_label:'Nominee',pattern:'^.+$'}"));
        // The finally block undoes the append, so later tests see the seeded record whether this
        // test passes or fails.
        try {
            openBiller("Insurance", "Secure Life Insurance");
            int[] ids = {R.id.ed_Number, R.id.ed_add1_data, R.id.ed_add2_data, R.id.ed_add3_data};
            String[] values = {"POL778899", "15-04-1990", "9876543210", "asha@example.com"};
            for (int i = 0; i < ids.length; i++) {
                field(ids[i]).setText(values[i]);
            }
            click(R.id.btn_confirm);
            // The bill is fetched even though the form offers no input for the appended field.
            assertEquals(View.VISIBLE, pay.findViewById(R.id.card_Info).getVisibility());
        } finally {
            fields.remove(3);
        }
    }

    /** A biller without bill fetch is paid from the amount field below the number card. */
    @Test
    public void aBillerWithoutBillFetchIsPaidFromTheAmountField() {
        // With no bill fetch, confirm leaves card_Info hidden and shows btn_pay at once. isShown
        // also requires every ancestor to be visible.
        openBiller("Digital Voucher", "Gift Voucher Co");
        field(R.id.ed_Number).setText("9876543210");
        click(R.id.btn_confirm);
        assertFalse(pay.findViewById(R.id.card_Info).isShown());
        assertTrue(pay.findViewById(R.id.btn_pay).isShown());
        field(R.id.ed_amount).setText("100");
        click(R.id.btn_pay);
        Dialog outcome = ShadowDialog.getLatestDialog();
        assertEquals("Success", ((TextView) outcome.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("Digital Voucher Bill", ((TextView) outcome.findViewById(R.id.txt_reportType)).getText().toString());
    }
}
