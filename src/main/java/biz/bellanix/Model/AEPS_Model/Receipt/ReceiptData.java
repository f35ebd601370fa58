/*
 * Gson envelope for receipt calls, pairing a status and message with a ReceptDetails payload from
 * "data".
 */
package biz.bellanix.Model.AEPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the AEPS receipt calls.
 */
public class ReceiptData {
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
    private ReceptDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDetails getData() {
        return data;
    }
}
