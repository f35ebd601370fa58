package biz.bellanix.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import biz.bellanix.R;

/**
 * Small static helpers for menus, server values and the soft keyboard.
 */
public class Utilities {

    public static void tintMenuIcon(Context context, MenuItem item, int colorRes) {
        Drawable icon = item.getIcon();
        if (icon == null) return;
        Drawable wrapped = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        item.setIcon(wrapped);
    }

    /**
     * Plain value of a raw server field for display: "" when it is missing (null, or the text
     * "null" that String.valueOf gives for it), otherwise the value trimmed.
     */
    public static String ExtractValue(String value) {
        if (value == null || value.trim().equalsIgnoreCase("null")) return "";
        return value.trim();
    }

    public static void ShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** A status by the project's codes: "1" success, "2" pending, anything else failed. */
    public static String statusText(String status) {
        if (status.equals("1")) {
            return "Success";
        } else if (status.equals("2")) {
            return "Pending";
        } else {
            return "Failed";
        }
    }

    /** A report row's status chip, coloured and worded by statusText's codes. */
    public static void showStatus(TextView chip, String status) {
        if (status.equals("1")) {
            chip.setBackgroundResource(R.drawable.circular_green_bg);
        } else if (status.equals("2")) {
            chip.setBackgroundResource(R.drawable.circular_orange_bg);
        } else {
            chip.setBackgroundResource(R.drawable.circular_red_bg);
        }
        chip.setText("   " + statusText(status) + "   ");
    }
}
