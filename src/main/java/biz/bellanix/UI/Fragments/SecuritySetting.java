/*
 * Changes the transaction password: the submit button checks that both fields are filled, then
 * processChangePassword sends them to the server while DialogLoader shows progress. The server's
 * status and message decide the toast, and only a successful change clears the fields.
 */
package biz.bellanix.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Profile_Model.ProfileUpdate;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;

import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer entry "Security Setting": changes the transaction password with the server.
 */
public class SecuritySetting extends Fragment {

    View rootView;
    DialogLoader dialogLoader;
    TextInputEditText ed_old_pass, ed_new_pass;
    Button btn_submit;
    String Screen_Title;

    public SecuritySetting() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_security_setting, container, false);
        // The "screen_title" argument is used both as the action bar title and as the toast title.
        Screen_Title = getArguments().getString("screen_title");
        dialogLoader = new DialogLoader(getActivity());
        // hideBottomNavigation also turns the action-bar title on, as in BBPSFragment.
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        ed_old_pass = rootView.findViewById(R.id.ed_old_pass);
        ed_new_pass = rootView.findViewById(R.id.ed_new_pass);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old password is checked before the new one, so only the first empty field
                // gets an error; a field holding only spaces counts as empty after trim.
                if (ed_old_pass.getText().toString().trim().isEmpty()) {
                    ed_old_pass.setError("Enter Old Transaction Password!");
                    ed_old_pass.requestFocus();
                } else if (ed_new_pass.getText().toString().trim().isEmpty()) {
                    ed_new_pass.setError("Enter New Transaction Password!");
                    ed_new_pass.requestFocus();
                } else {
                    processChangePassword();
                }
            }
        });

        return rootView;
    }

    private void processChangePassword() {
        // The progress dialog is hidden first thing in both onResponse and onFailure, so it comes
        // down however the call ends.
        dialogLoader.showProgressDialog();
        // Both values are trimmed the same way as in the check, so what is sent is what was
        // validated.
        Call<ProfileUpdate> call = APIClient.getAPIClient().getChangeTransactionPassword(
                ed_old_pass.getText().toString().trim(), ed_new_pass.getText().toString().trim());
        call.enqueue(new Callback<ProfileUpdate>() {
            @Override
            public void onResponse(@NonNull Call<ProfileUpdate> call, @NonNull Response<ProfileUpdate> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx answer only hides the loader: no toast is shown and both fields keep
                // what was typed.
                if (response.isSuccessful()) {
                    // Status 1 is the only success; any other value shows the server's message as
                    // an error and keeps the passwords so they can be corrected.
                    boolean success = response.body().getStatus() == 1;
                    if (success) {
                        ed_old_pass.setText("");
                        ed_new_pass.setText("");
                    }
                    new Toaster.Builder(getActivity())
                            .setTitle(Screen_Title)
                            .setDescription(response.body().getMessage())
                            .setDuration(Toast.LENGTH_LONG)
                            .setStatus(success ? Toaster.Status.SUCCESS : Toaster.Status.ERROR)
                            .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProfileUpdate> call, @NonNull Throwable t) {
                // A failed connection only hides the loader; no message is shown and the fields
                // keep their text.
                dialogLoader.hideProgressDialog();
            }
        });
    }
}
