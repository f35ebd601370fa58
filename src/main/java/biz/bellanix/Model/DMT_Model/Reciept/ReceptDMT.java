/*
 * Flat record Gson fills from the data object of the transfer receipt reply. Every field is a raw
 * string, including the amount and the status. Callers parse or compare them as text and must
 * handle null for any key the reply omits.
 */
package biz.bellanix.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a money transfer receipt.
 */
public class ReceptDMT {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("txntype")
    @Expose
    private String txntype;

    /**
     * Text, not an int, so compare it with string equality.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("referenceid")
    @Expose
    private String referenceid;

    @SerializedName("utr")
    @Expose
    private String utr;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    /**
     * Account number kept as text, so leading zeros survive.
     */
    @SerializedName("account_no")
    @Expose
    private String account_no;

    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    /**
     * Amount as text; parse it before any arithmetic or formatting.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("benename")
    @Expose
    private String benename;

    /**
     * A message inside the receipt itself, separate from the message on the DMTReciptData
     * envelope.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getDate() {
        return date;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getStatus() {
        return status;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public String getUtr() {
        return utr;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBenename() {
        return benename;
    }

    public String getMessage() {
        return message;
    }
}
