/*
 * One parsed row of the account opening report, with every field kept as the String the JSON
 * gives. Its five fields match the five in LoadMoreData in the same package one for one, so a row
 * can be copied field by field without conversion.
 */
package biz.bellanix.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one account opening report row.
 */
public class AccountOpeningReportListData {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Status here is text, so comparing it with a code needs equals, not ==, which compares
     * references.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
