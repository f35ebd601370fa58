/*
 * Envelope Gson fills from the state list reply: a status, a message and a list of states.
 */
package biz.bellanix.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the DMT state list call.
 */
public class DMTStateData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the data key is absent and empty for an empty JSON array; handle both before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DMTStateDetails> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DMTStateDetails> getData() {
        return data;
    }
}
