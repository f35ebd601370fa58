/*
 * Reads and writes the session as string key-value pairs in one private preferences file. Logout
 * wipes that file and restarts the app at Login.
 */
package biz.bellanix.Custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import biz.bellanix.UI.Activity.Login;

/**
 * The logged-in user's details (token, user_id, name, firm_name, ...) kept in SharedPreferences.
 */
public class Session_management {
    private final Context context;
    private final SharedPreferences prefs;

    public Session_management(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("bellanix_session", Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> details = new HashMap<>();
        // Each stored value becomes its String.valueOf text; keys not in the file are absent from
        // the map.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            details.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return details;
    }

    public void saveUserDetails(Map<String, String> details) {
        SharedPreferences.Editor editor = prefs.edit();
        // The given keys are written or overwritten, while keys not in the map keep their old
        // values.
        for (Map.Entry<String, String> entry : details.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /** Clears the session and opens Login as a new task. */
    public void logoutSession() {
        prefs.edit().clear().apply();
        Intent intent = new Intent(context, Login.class);
        // NEW_TASK lets a non-activity Context start the screen, and CLEAR_TASK drops the old back
        // stack so Back cannot return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
