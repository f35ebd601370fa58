package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of a beneficiary verification.
 */
public class PennyDropDetails {
    /**
     * 1 means the account was verified.
     */
    @SerializedName("txn_status")
    @Expose
    private int txn_status;

    @SerializedName("benename")
    @Expose
    private String benename;

    public int getTxn_status() {
        return txn_status;
    }

    public String getBenename() {
        return benename;
    }
}
