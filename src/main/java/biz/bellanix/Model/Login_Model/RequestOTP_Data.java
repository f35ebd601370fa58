/*
 * Envelope Gson fills from the login reply. Its payload only tells whether an OTP was sent.
 */
package biz.bellanix.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the login (request OTP) call.
 */
public class RequestOTP_Data {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null without a data object. The otp_active flag inside defaults to false if its key is
     * missing.
     */
    @SerializedName("data")
    @Expose
    private RequestOTP_Details data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RequestOTP_Details getData() {
        return data;
    }
}
