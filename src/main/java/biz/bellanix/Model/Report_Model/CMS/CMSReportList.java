/*
 * One parsed CMS row, used for report pages and for the receipt alike. Status is an int here,
 * unlike the String status of the BBPS and bus rows, while id, amount, date and the references
 * stay Strings. The fields match LoadMoreData in the same package, status type included.
 */
package biz.bellanix.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one CMS report row, and of its receipt.
 */
public class CMSReportList {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * 1 success, 2 pending, anything else failed.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("network")
    @Expose
    private String network;

    /**
     * Reference text, kept apart from ackno, uniqueid and finoTransactionID, which are separate
     * keys.
     */
    @SerializedName("referenceid")
    @Expose
    private String referenceid;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;

    @SerializedName("finoTransactionID")
    @Expose
    private String finoTransactionID;

    /**
     * Starts with yyyy-MM-dd.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("amount")
    @Expose
    private String amount;

    public String getId() {
        return id;
    }

    /**
     * Returns the int code. A missing status key leaves 0, and since only 1 and 2 have their own
     * meanings, that row counts as failed. Because the value is primitive, == comparison works
     * here.
     */
    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNetwork() {
        return network;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public String getAckno() {
        return ackno;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getFinoTransactionID() {
        return finoTransactionID;
    }

    /**
     * Full date text, so its first ten characters give the yyyy-MM-dd part.
     */
    public String getDate() {
        return date;
    }

    /**
     * Text amount; Double.parseDouble turns "150.00" into 150.0 before any arithmetic.
     */
    public String getAmount() {
        return amount;
    }
}
