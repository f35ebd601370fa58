/*
 * Gson model of a finished AEPS transaction, with every field kept as a String. That includes
 * status, unlike the int status of the envelopes, so comparisons must use strings such as "1".
 */
package biz.bellanix.Model.AEPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an AEPS transaction receipt.
 */
public class ReceptDetails {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * "CW", "MS" or "BE".
     */
    @SerializedName("transaction_type")
    @Expose
    private String transaction_type;

    /**
     * "1" success, "2" pending, anything else failed.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Reference and bank identifiers are stored as received.
     */
    @SerializedName("referenceno")
    @Expose
    private String referenceno;

    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    /**
     * Amount and balance are Strings, so display them as sent and parse them before any
     * arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;

    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;

    /**
     * Stored exactly as the server sends it; nothing here formats or alters it.
     */
    @SerializedName("aadhar_no")
    @Expose
    private String aadhar_no;

    /**
     * Free-text message from the server, suitable for showing alongside the status.
     */
    @SerializedName("response_message")
    @Expose
    private String response_message;

    public String getDate() {
        return date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getStatus() {
        return status;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public String getResponse_message() {
        return response_message;
    }
}
