/*
 * Shows and hides a single spinner dialog tied to one Context. The dialog is built on the first
 * show and reused after that, so repeated show calls never stack dialogs. A hide before any show
 * does nothing.
 */
package biz.bellanix.Custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Non-cancelable progress dialog shown while an API call runs.
 */
public class DialogLoader {
    private final Context context;
    private AlertDialog dialog;

    public DialogLoader(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        // Showing a window for an activity that is finishing can fail, so the call returns without
        // showing anything.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog == null) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setPadding(48, 48, 48, 48);
            dialog = new AlertDialog.Builder(context).setView(progressBar).setCancelable(false).create();
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void hideProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window is already gone with its activity
        }
    }
}
