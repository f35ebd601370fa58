/*
 * Gson envelope for merchant authentication, pairing a status and message with an AepsAuthDetails
 * payload from "data".
 */
package biz.bellanix.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the AEPS merchant authentication call.
 */
public class AepsAuthData {
    /**
     * Primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private AepsAuthDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsAuthDetails getData() {
        return data;
    }
}
