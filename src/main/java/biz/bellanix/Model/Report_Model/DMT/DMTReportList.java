/*
 * One parsed money transfer row with fourteen String fields covering the beneficiary account, the
 * transaction and the server's result. The amount field is named txn_amount here, not amount as in
 * the other report rows. No status codes are defined in this class, so status and refunded are
 * read as the raw text the server sends.
 */
package biz.bellanix.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one money transfer report row.
 */
public class DMTReportList {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Account number kept as text, so leading zeros survive, which a numeric type would drop.
     */
    @SerializedName("account_no")
    @Expose
    private String account_no;

    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Raw transaction type text; this class assigns no meaning to its values.
     */
    @SerializedName("txntype")
    @Expose
    private String txntype;

    /**
     * Amount held as text under the txn_amount key; parse it, for example "500.00" to 500.0 with
     * Double.parseDouble, before doing sums.
     */
    @SerializedName("txn_amount")
    @Expose
    private String txn_amount;

    @SerializedName("utr")
    @Expose
    private String utr;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("referenceid")
    @Expose
    private String referenceid;

    /**
     * Status as text, so comparing it with a code needs equals rather than ==.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Refund flag as text; it is a separate key from status.
     */
    @SerializedName("refunded")
    @Expose
    private String refunded;

    /**
     * The server's message for this transaction, separate from the envelope's top-level message.
     */
    @SerializedName("response_message")
    @Expose
    private String response_message;

    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public String getUtr() {
        return utr;
    }

    public String getAckno() {
        return ackno;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public String getStatus() {
        return status;
    }

    public String getRefunded() {
        return refunded;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
