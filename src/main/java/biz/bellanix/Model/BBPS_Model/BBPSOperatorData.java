/*
 * Gson envelope for the biller list: a status, a message, and a list of BBPSOperatorListData.
 */
package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the BBPS operator list call.
 */
public class BBPSOperatorData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null, not an empty list, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<BBPSOperatorListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BBPSOperatorListData> getData() {
        return data;
    }
}
