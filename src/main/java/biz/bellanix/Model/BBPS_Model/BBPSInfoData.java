/*
 * Gson envelope for a bill fetch, pairing a status and message with a BBPSInfo payload from
 * "data".
 */
package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the BBPS bill fetch call.
 */
public class BBPSInfoData {
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private BBPSInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BBPSInfo getData() {
        return data;
    }
}
