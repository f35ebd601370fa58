/*
 * Sign-in screen that checks the username and password fields and sends them through APIClient to
 * request an OTP. When the reply has status 1 and OTP is active, it opens OTPVerification_Dialog
 * with the message and the trimmed credentials as arguments. The outcome comes back later as a
 * "Reciver" broadcast, which mReciver hears only between onResume and onPause; type OTP_Success
 * shows a success toast and replaces this screen with Home. Two links hand web pages to a browser,
 * and a third opens the forgot-password dialog.
 */
package biz.bellanix.UI.Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Dialog.ForgotPassword;
import biz.bellanix.Dialog.OTPVerification_Dialog;
import biz.bellanix.Model.Login_Model.RequestOTP_Data;
import biz.bellanix.Model.Login_Model.RequestOTP_Details;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {


    Button btn_login;
    TextInputEditText ed_name;
    TextInputEditText ed_pass;
    TextView txt_forgot;
    TextView txt_signUp;
    TextView txt_dis_login;

    String OTP;
    /**
     * Progress indicator shown before the OTP request and hidden first on every callback path, so
     * it never outlives the request.
     */
    DialogLoader dialogLoader;
    /**
     * Holds the data part of the last status 1 reply; it is read only inside the response
     * callback.
     */
    private RequestOTP_Details requestOTPDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws; keep
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_login);
        dialogLoader = new DialogLoader(Login.this);
        ed_name = (TextInputEditText) findViewById(R.id.ed_name);
        ed_pass = (TextInputEditText) findViewById(R.id.ed_pass);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_forgot = (TextView) findViewById(R.id.txt_forgot);
        txt_signUp = (TextView) findViewById(R.id.txt_signUp);
        txt_dis_login = (TextView) findViewById(R.id.txt_dis_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, so an empty or short field never reaches the server.
                boolean isValidData = validateSignIn();
                if (isValidData){
                    processRequestOTP();
                }
            }
        });
        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = ForgotPassword.newInstance();
                newFragment.show(getSupportFragmentManager(), "dialog");
            }
        });
        txt_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is pinned to one browser package; if that package is missing,
                // startActivity throws ActivityNotFoundException and the catch below falls back to
                // a chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/app/register"));
                // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task rather than on top of
                // this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try
                {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome not available: let the user pick a browser
                    intent.setPackage(null);
                    startActivity(Intent.createChooser(intent, "Select Browser"));
                }
            }
        });
        txt_dis_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same launch-and-fallback pattern as the sign-up link but for a different page;
                // change both together if the fallback changes.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/app/login"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome not available: let the user pick a browser
                    intent.setPackage(null);
                    startActivity(Intent.createChooser(intent, "Select Browser"));
                }
            }
        });
    }

    /**
     * Retrofit delivers the enqueued callbacks on the Android main thread, so the toasts, dialog
     * and fragment transaction inside them can touch the UI directly.
     */
    private void  processRequestOTP(){
        dialogLoader.showProgressDialog();
        // Both fields are trimmed before sending, so " user " goes out as "user".
        Call<RequestOTP_Data> call = APIClient.getAPIClient().getRequestOTP(ed_name.getText().toString().trim(),
                ed_pass.getText().toString().trim());
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    Log.e("response",response.message());

                    // Status 1 means the request was accepted; any other status shows the server's
                    // own message as an error toast.
                    if (response.body().getStatus()==1){
                        requestOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        // The OTP dialog opens only when the reply marks OTP as active.
                        if (requestOTPDetails.isOtp_active()){
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", msg);
                            // The dialog's credentials are read from the fields again at reply
                            // time, trimmed the same way as in the request.
                            bundle.putString("user_name", ed_name.getText().toString().trim());
                            bundle.putString("password", ed_pass.getText().toString().trim());
                            DialogFragment newFragment = OTPVerification_Dialog.newInstance();
                            newFragment.setArguments(bundle);
                            // Allowing state loss lets the dialog open even when the user has left
                            // the app before the reply came; it shows on return.
                            getSupportFragmentManager().beginTransaction().add(newFragment, "dialog").commitAllowingStateLoss();
                        }
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
                else {
                    // For a non-2xx reply the server's message is only logged; the user sees the
                    // generic request_failed text.
                    Log.e("response",response.message());
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                // A network or parsing failure gets the same generic text as a non-2xx reply.
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    private void Errormsg(String msg){
        new Toaster.Builder(Login.this)
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Checks run in order and stop at the first failure, marking that field and focusing it. After
     * trimming, the password needs at least 6 characters: "abc12" (5) fails the third check,
     * "abc123" passes.
     */
    private boolean validateSignIn() {
        if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Your Valid Username!");
            ed_name.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Password!");
            ed_pass.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Password contain more than 5 character");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * BBPSFragment listens on the same "Reciver" action, so the "type" extra decides which screen
     * reacts.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("OTP_Success")){
                String msg = intent.getStringExtra("msg");
                new Toaster.Builder(Login.this)
                        .setTitle(getResources().getString(R.string.app_fullname))
                        .setDescription(msg)
                        .setDuration(Toast.LENGTH_LONG)
                        .setStatus(Toaster.Status.SUCCESS)
                        .show();

                    Intent HomeIntent = new Intent(Login.this, Home.class);
                    // The exit animation is set after startActivity and finish, so it applies to
                    // this transition.
                    startActivity(HomeIntent);
                    // finish() takes Login off the back stack, so pressing back in Home does not
                    // return here.
                    finish();
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the register call in onResume; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED means broadcasts sent by other apps are not delivered to this
        // receiver.
        ContextCompat.registerReceiver(this, mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
