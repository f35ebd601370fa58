/*
 * Gson envelope for a mini statement, pairing a status and message with an AepsMSDetails payload
 * from "data".
 */
package biz.bellanix.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the AEPS mini statement call.
 */
public class AepsMSData {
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
    private AepsMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsMSDetails getData() {
        return data;
    }
}
