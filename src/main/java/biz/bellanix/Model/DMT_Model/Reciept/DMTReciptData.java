/*
 * Envelope Gson fills from the transfer receipt reply: a numeric status, a message and the receipt
 * record.
 */
package biz.bellanix.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the money transfer receipt call.
 */
public class DMTReciptData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply lacks a data object, so guard before reading receipt fields.
     */
    @SerializedName("data")
    @Expose
    private ReceptDMT data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDMT getData() {
        return data;
    }
}
