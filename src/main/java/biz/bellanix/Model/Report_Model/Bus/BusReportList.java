/*
 * One parsed bus booking row. Gson uses this class for rows inside a report page (through
 * BusReportDetails) and for the single row the receipt call returns (through BusReceiptData), so a
 * field added here appears in both responses. Every field is a String and matches LoadMoreData in
 * the same package.
 */
package biz.bellanix.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one bus booking report row, and of its receipt.
 */
public class BusReportList {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * "1" success, "2" pending, anything else failed.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("pnr")
    @Expose
    private String pnr;

    @SerializedName("pickup")
    @Expose
    private String pickup;

    @SerializedName("destination")
    @Expose
    private String destination;

    /**
     * Journey date text, kept apart from dateOfIssue and from the row's own date field.
     */
    @SerializedName("doj")
    @Expose
    private String doj;

    /**
     * Issue date as sent. It is a separate key from date, whose format is stated below.
     */
    @SerializedName("dateOfIssue")
    @Expose
    private String dateOfIssue;

    @SerializedName("refid")
    @Expose
    private String refid;

    /**
     * Held as text, so leading zeros or a plus sign survive parsing.
     */
    @SerializedName("customer_mobile")
    @Expose
    private String customer_mobile;

    @SerializedName("customer_email")
    @Expose
    private String customer_email;

    /**
     * Starts with yyyy-MM-dd.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Text amount; it needs parsing before any sum, for example "150.00" becomes 150.0 with
     * Double.parseDouble.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getId() {
        return id;
    }

    /**
     * Returns the raw code text. "1" and "2" have their own meanings, and any other value, null
     * included, falls under failed; test it with equals, not ==.
     */
    public String getStatus() {
        return status;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPickup() {
        return pickup;
    }

    public String getDestination() {
        return destination;
    }

    public String getDoj() {
        return doj;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public String getRefid() {
        return refid;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    /**
     * Full date text, so its first ten characters give the yyyy-MM-dd part.
     */
    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
