/*
 * Envelope Gson fills from the receipt reply, pairing a numeric status and message with the
 * receipt itself.
 */
package biz.bellanix.Model.BBPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the BBPS receipt call.
 */
public class BBPSReciptData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data object. An absent status key leaves status at 0.
     */
    @SerializedName("data")
    @Expose
    private ReceptBBPS data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptBBPS getData() {
        return data;
    }
}
