package biz.bellanix.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the login call: whether an OTP was sent.
 */
public class RequestOTP_Details {
    @SerializedName("otp_active")
    @Expose
    private boolean otp_active;

    public boolean isOtp_active() {
        return otp_active;
    }
}
