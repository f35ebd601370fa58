/*
 * Checks a login one-time password with the server and signs the user in when it passes. The
 * caller passes "user_name", "password" and "msg" as arguments. The verify button checks that the
 * field is not blank, then processVerifyOTP sends all three values in one request. A status of 1
 * leads to SaveSession and then the "Reciver" broadcast. The user name and password are read once
 * in onCreateView and reused for every attempt, so a wrong OTP can be retried without reopening
 * the page.
 */
package biz.bellanix.Dialog;

import android.content.Intent;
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
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Login_Model.LoginData;
import biz.bellanix.Model.Login_Model.LoginDetails;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen login OTP check. A good OTP stores the user's details and token in the session and
 * broadcasts "OTP_Success" (Login then opens Home); a wrong one shows the server's message.
 */
public class OTPVerification_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    TextInputEditText ed_otp;
    Button btn_verify;
    /**
     * Credentials from the arguments, sent again with each OTP attempt.
     */
    String User_Name, Password;

    public static DialogFragment newInstance() {
        return new OTPVerification_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_verification_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        User_Name = getArguments().getString("user_name");
        Password = getArguments().getString("password");

        ((TextView) rootView.findViewById(R.id.txt_msg)).setText(getArguments().getString("msg"));
        ed_otp = rootView.findViewById(R.id.ed_otp);
        btn_verify = rootView.findViewById(R.id.btn_verify);

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the check, so an OTP made only of spaces counts as
                // empty and never reaches the server.
                if (ed_otp.getText().toString().trim().isEmpty()) {
                    ed_otp.setError("Enter OTP!");
                    ed_otp.requestFocus();
                } else {
                    processVerifyOTP();
                }
            }
        });
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    private void processVerifyOTP() {
        dialogLoader.showProgressDialog();
        // The same trimmed text is sent, so a code typed with stray spaces is submitted without
        // them.
        Call<LoginData> call = APIClient.getAPIClient().getVerifyOTP(User_Name, Password, ed_otp.getText().toString().trim());
        call.enqueue(new Callback<LoginData>() {
            @Override
            public void onResponse(@NonNull Call<LoginData> call, @NonNull Response<LoginData> response) {
                // The loader is hidden first in both callbacks, so the spinner never outlives the
                // request whatever the outcome.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 is the only success case. Any other value keeps the page open and
                    // shows the server's message, so the user can type the code again.
                    if (response.body().getStatus() == 1) {
                        // The session is saved before the broadcast, so anything that reacts to
                        // "OTP_Success" already finds the token and user details stored.
                        SaveSession(response.body().getData());
                        Intent updates = new Intent("Reciver");
                        updates.putExtra("type", "OTP_Success");
                        updates.putExtra("msg", response.body().getMessage());
                        // Limiting the intent to this app's package keeps the broadcast inside the
                        // app; only receivers registered for the "Reciver" action get it.
                        updates.setPackage(getActivity().getPackageName());
                        getActivity().sendBroadcast(updates);
                        dismiss();
                    } else {
                        new Toaster.Builder(getActivity())
                                .setTitle("Error Message")
                                .setDescription(response.body().getMessage())
                                .setDuration(Toast.LENGTH_LONG)
                                .setStatus(Toaster.Status.ERROR)
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginData> call, @NonNull Throwable t) {
                // A network failure only hides the loader, and the entered OTP stays in the field
                // for another try.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Copies the server's login details into a string map under fixed keys and hands the whole map
     * to Session_management in one call. A getter that returns null is stored as a null value,
     * which HashMap allows.
     */
    private void SaveSession(LoginDetails details) {
        HashMap<String, String> user = new HashMap<>();
        user.put("token", details.getToken());
        user.put("user_id", details.getUser_id());
        user.put("name", details.getName());
        user.put("firm_name", details.getFirm_name());
        user.put("mobile", details.getMobile());
        user.put("city", details.getCity());
        user.put("address", details.getAddress());
        user.put("pincode", details.getPincode());
        user.put("dob", details.getDob());
        user.put("state_code", details.getState_code());
        new Session_management(getActivity()).saveUserDetails(user);
    }
}
