/*
 * Envelope Gson fills from the transfer reply: a status, a message, a transfer payload and an
 * error object. Each object is null when its key is absent.
 */
package biz.bellanix.Model.DMT_Model;

import biz.bellanix.Model.ErrorData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the money transfer call.
 */
public class TransferData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private TransferDetails data;

    /**
     * Typed by ErrorData, the same type the verification reply uses.
     */
    @SerializedName("error")
    @Expose
    private ErrorData error;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TransferDetails getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
