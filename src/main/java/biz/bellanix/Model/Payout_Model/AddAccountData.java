/*
 * Status and message of the add bank account reply, with no payload. A missing status key leaves
 * status at 0.
 */
package biz.bellanix.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the add bank account call.
 */
public class AddAccountData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
