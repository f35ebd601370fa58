/*
 * Envelope Gson fills from the add account OTP reply. Its payload only reports whether an OTP was
 * sent.
 */
package biz.bellanix.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the add bank account OTP call.
 */
public class AddAccountOTPData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when absent, so check it before reading the OTP flag, which defaults to false.
     */
    @SerializedName("data")
    @Expose
    private BankAccountOTPDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BankAccountOTPDetails getData() {
        return data;
    }
}
