/*
 * One parsed BBPS report row. Every field, including status, amount and date, is a String, and the
 * fields match those of LoadMoreData in the same package one for one, so a row copies across
 * without conversion.
 */
package biz.bellanix.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one BBPS bill payment report row.
 */
public class BBPSReportList {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * "1" success, "0" failed, anything else pending.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("canumber")
    @Expose
    private String canumber;

    @SerializedName("operator")
    @Expose
    private String operator;

    /**
     * Kept as text like every other field here, so a value with leading zeros keeps them.
     */
    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    /**
     * Starts with yyyy-MM-dd.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Text, not a number, so arithmetic or sorting needs parsing first; for example "150.00"
     * passed to Double.parseDouble gives 150.0.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getId() {
        return id;
    }

    /**
     * Returns the raw text. Because it is a String, testing it against "1" or "0" needs equals,
     * since == compares references.
     */
    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getCanumber() {
        return canumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getAckno() {
        return ackno;
    }

    public String getReference_id() {
        return reference_id;
    }

    /**
     * Returns the full string as sent, so taking its first ten characters yields just the
     * yyyy-MM-dd part.
     */
    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
