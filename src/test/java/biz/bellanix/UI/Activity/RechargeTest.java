package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biz.bellanix.Dialog.Circle_Operator_Dialog;
import biz.bellanix.R;
import biz.bellanix.Support;

/** J9: Dashboard → recharge → pick operator and circle; Dashboard shows the choice. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private Home home;

    private View openPicker() {
        home.findViewById(R.id.btn_recharge).performClick();
        Screens.waitForCalls();
        return ((Circle_Operator_Dialog) Screens.dialog(home)).getView();
    }

    /** Taps the row showing the text in the list. */
    private void tap(View picker, int list, String text) {
        RecyclerView rv = picker.findViewById(list);
        Support.waitFor(() -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void pickingOperatorThenCircleShowsTheChoiceOnDashboard() throws Exception {
        home = Screens.home();
        TextView choice = home.findViewById(R.id.txt_recharge_choice);

        View picker = openPicker();
        TextView title = picker.findViewById(R.id.txt_title);
        assertEquals("Select Operator", title.getText().toString());
        tap(picker, R.id.rv_operatorlist, "Jio");
        assertEquals("Choose Circle", title.getText().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.operatorlist_layout).getVisibility());
        tap(picker, R.id.rv_circlelist, "Rajasthan");
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());

        picker = openPicker();
        picker.findViewById(R.id.img_back).performClick();
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());

        picker = openPicker();
        tap(picker, R.id.rv_operatorlist, "Airtel");
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(Screens.dialog(home));
        assertEquals("Jio - Rajasthan", choice.getText().toString());
    }
}
