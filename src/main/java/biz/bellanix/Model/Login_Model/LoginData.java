/*
 * Envelope Gson fills from the OTP verification reply, wrapping a status, a message and the
 * signed-in user's details.
 */
package biz.bellanix.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the OTP verification call: the signed-in user's details.
 */
public class LoginData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when verification yields no data object, so check it before reading the token.
     */
    @SerializedName("data")
    @Expose
    private LoginDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginDetails getData() {
        return data;
    }
}
