/*
 * Sends a username for a password reset and shows the reply. Submit checks that the trimmed field
 * is not empty before processForgotPassword calls the API with the loader up. A 2xx reply puts the
 * server's message under the form and also shows it in a toast coloured by its status.
 */
package biz.bellanix.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Profile_Model.ProfileUpdate;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen password reset request: sends the username to the server and shows its answer.
 */
public class ForgotPassword extends DialogFragment {

    View rootView;
    /**
     * Created in onCreateView for the host activity.
     */
    DialogLoader dialogLoader;
    TextInputEditText ed_username;
    TextView txt_msg;
    Button btn_submit;

    public static DialogFragment newInstance() {
        return new ForgotPassword();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forgot_password_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        ed_username = rootView.findViewById(R.id.ed_username);
        txt_msg = rootView.findViewById(R.id.txt_msg);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or spaces-only username flags the field, takes focus and sends nothing.
                if (ed_username.getText().toString().trim().isEmpty()) {
                    ed_username.setError("Enter Your Valid Username!");
                    ed_username.requestFocus();
                } else {
                    processForgotPassword();
                }
            }
        });
        // The back icon closes the dialog without any request.
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    private void processForgotPassword() {
        dialogLoader.showProgressDialog();
        // Sends the trimmed username, the same value checked on submit.
        Call<ProfileUpdate> call = APIClient.getAPIClient().getForgotPassword(ed_username.getText().toString().trim());
        call.enqueue(new Callback<ProfileUpdate>() {
            @Override
            public void onResponse(@NonNull Call<ProfileUpdate> call, @NonNull Response<ProfileUpdate> response) {
                dialogLoader.hideProgressDialog();
                // Non-2xx replies and onFailure only hide the loader, leaving the form unchanged.
                if (response.isSuccessful()) {
                    // The message goes both to txt_msg, where it stays after the toast fades, and
                    // into a long toast.
                    String msg = response.body().getMessage();
                    txt_msg.setText(msg);
                    // Status 1 gives a success toast and any other status an error toast, with the
                    // same text either way.
                    new Toaster.Builder(getActivity())
                            .setTitle("Forgot Password")
                            .setDescription(msg)
                            .setDuration(Toast.LENGTH_LONG)
                            .setStatus(response.body().getStatus() == 1 ? Toaster.Status.SUCCESS : Toaster.Status.ERROR)
                            .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProfileUpdate> call, @NonNull Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
}
