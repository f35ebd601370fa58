package biz.bellanix.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the add bank account OTP call: whether an OTP was sent.
 */
public class BankAccountOTPDetails {
    @SerializedName("otp_active")
    @Expose
    private boolean otp_active;

    public boolean isOtp_active() {
        return otp_active;
    }
}
