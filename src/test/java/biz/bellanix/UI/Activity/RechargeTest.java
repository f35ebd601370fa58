/*
 * Checks the recharge picker opened from the dashboard. Picking an operator switches the dialog to
 * the circle list, and picking a circle closes it and writes "operator - circle" into the
 * dashboard's choice text. Closing the picker by its back image, or by the back key after only an
 * operator, must leave the earlier choice unchanged.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biz.bellanix.Dialog.Circle_Operator_Dialog;
import biz.bellanix.R;

/** Dashboard → recharge → pick operator and circle; Dashboard shows the choice. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private Home home;

    private View openPicker() {
        Screens.click(home.findViewById(R.id.btn_recharge));
        // The cast fails unless the showing dialog is the operator and circle picker.
        return ((Circle_Operator_Dialog) Screens.dialog(home)).getView();
    }

    @Test
    public void pickingOperatorThenCircleShowsTheChoiceOnDashboard() throws Exception {
        home = Screens.home();
        TextView choice = home.findViewById(R.id.txt_recharge_choice);

        View picker = openPicker();
        TextView title = picker.findViewById(R.id.txt_title);
        assertEquals("Select Operator", title.getText().toString());
        Screens.tapRow(picker.findViewById(R.id.rv_operatorlist), "Jio");
        assertEquals("Choose Circle", title.getText().toString());
        // Once an operator is picked, the title changes and the operator list is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.operatorlist_layout).getVisibility());
        Screens.tapRow(picker.findViewById(R.id.rv_circlelist), "Rajasthan");
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());

        picker = openPicker();
        // Closing by the back image with nothing picked keeps the previous choice.
        picker.findViewById(R.id.img_back).performClick();
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());

        picker = openPicker();
        Screens.tapRow(picker.findViewById(R.id.rv_operatorlist), "Airtel");
        // The back key comes after an operator but before any circle; the dialog closes and the
        // half-made choice is not applied.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());
    }
}
