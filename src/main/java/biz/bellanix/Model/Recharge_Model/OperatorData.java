/*
 * Envelope of the operator list response: Gson fills the numeric status, the message text and the
 * list of OperatorListData entries, and callers read all three through getters only.
 */
package biz.bellanix.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the recharge operator list call.
 */
public class OperatorData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null, not empty, when the JSON has no data key, so iterating it needs a null check
     * first.
     */
    @SerializedName("data")
    @Expose
    private List<OperatorListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OperatorListData> getData() {
        return data;
    }
}
