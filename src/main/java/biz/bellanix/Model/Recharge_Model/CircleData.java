/*
 * Envelope Gson fills from the circle list reply: a status, a message and a list of CircleListData
 * entries.
 */
package biz.bellanix.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the recharge circle list call.
 */
public class CircleData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the data key is missing and empty for an empty array; handle both before filling
     * any list.
     */
    @SerializedName("data")
    @Expose
    private List<CircleListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CircleListData> getData() {
        return data;
    }
}
