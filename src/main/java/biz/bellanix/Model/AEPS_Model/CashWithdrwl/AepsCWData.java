/*
 * Gson envelope for a cash withdrawal, pairing a status and message with an AepsCWDetails payload
 * from "data".
 */
package biz.bellanix.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the AEPS cash withdrawal call.
 */
public class AepsCWData {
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
    private AepsCWDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsCWDetails getData() {
        return data;
    }
}
