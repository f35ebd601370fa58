/*
 * Gson model of one statement line, holding its date, type, amount and narration as the server
 * sends them.
 */
package biz.bellanix.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mini statement row.
 */
public class StatementDetails {
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Kept as a String; nothing here limits it to a fixed set of values.
     */
    @SerializedName("txnType")
    @Expose
    private String txnType;

    /**
     * A String, so it needs parsing before any sum or comparison.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("narration")
    @Expose
    private String narration;

    public String getDate() {
        return date;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
