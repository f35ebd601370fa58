/*
 * Payload Gson fills for one transfer: a numeric outcome code plus identifiers and amounts kept as
 * strings.
 */
package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of a money transfer.
 */
public class TransferDetails {
    /**
     * 1 means the transfer succeeded.
     */
    @SerializedName("txn_status")
    @Expose
    private int txn_status;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    @SerializedName("account")
    @Expose
    private String account;

    /**
     * The amount as text rather than a number; parse it before comparing it with what was
     * requested.
     */
    @SerializedName("txn_amount")
    @Expose
    private String txn_amount;

    /**
     * Null when the reply omits it.
     */
    @SerializedName("utr")
    @Expose
    private String utr;

    /**
     * Returns 0 when the key is missing, because Gson leaves the int at its default. A missing key
     * therefore reads the same as a non-success code.
     */
    public int getTxn_status() {
        return txn_status;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAccount() {
        return account;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public String getUtr() {
        return utr;
    }
}
