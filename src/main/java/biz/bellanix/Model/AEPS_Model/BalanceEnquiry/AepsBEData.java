/*
 * Gson envelope for the balance enquiry, pairing a status and message with an AepsBEDetails
 * payload read from the "data" key.
 */
package biz.bellanix.Model.AEPS_Model.BalanceEnquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the AEPS balance enquiry call.
 */
public class AepsBEData {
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
    private AepsBEDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsBEDetails getData() {
        return data;
    }
}
