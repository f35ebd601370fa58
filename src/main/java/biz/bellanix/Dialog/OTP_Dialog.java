/*
 * Collects a one-time password and hands it back by broadcast rather than by a callback, so
 * whoever opens the page must be listening for the "Reciver" action. The opener supplies "msg" and
 * "OTP_Type". The submit button checks the field, and SendOTP then broadcasts the OTP and closes
 * the page in one step.
 */
package biz.bellanix.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Full-screen OTP entry. It calls no API itself: the entered OTP is broadcast with the caller's
 * "OTP_Type" as the type, and the caller submits it.
 */
public class OTP_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back;
    TextView txt_msg;
    TextInputEditText ed_otp;
    Button btn_submit;
    /** Arguments: "msg" is shown above the field, "OTP_Type" becomes the broadcast's type. */
    String Msg, OTP_Type;

    public static DialogFragment newInstance() {
        return new OTP_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_dialog, container, false);
        Msg = getArguments().getString("msg");
        OTP_Type = getArguments().getString("OTP_Type");

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        txt_msg = (TextView) rootView.findViewById(R.id.txt_msg);
        ed_otp = (TextInputEditText) rootView.findViewById(R.id.ed_otp);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);

        txt_msg.setText(Msg);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = ed_otp.getText().toString().trim();
                // Blank or space-only input keeps the page open and puts an error on the field.
                if (otp.isEmpty()) {
                    ed_otp.setError("Enter OTP!");
                    ed_otp.requestFocus();
                } else {
                    SendOTP(otp);
                }
            }
        });

        return rootView;
    }

    /**
     * Sends the "Reciver" action, limited to this app's package, with the caller's type under
     * "type" and the trimmed OTP under "otp", then dismisses. The page closes at once and does not
     * wait for any reply from whoever checks the OTP.
     */
    private void SendOTP(String otp) {
        Intent updates = new Intent("Reciver");
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", OTP_Type);
        updates.putExtra("otp", otp);
        getActivity().sendBroadcast(updates);
        dismiss();
    }
}
