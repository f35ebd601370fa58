/*
 * Top-level envelope Gson builds from the account opening report response. Its data field nests
 * AccountOpeningReporDetails, which holds the row list, so rows are reached through
 * getData().getList().
 */
package biz.bellanix.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the account opening report call.
 */
public class AccountOpeningReportData {
    /**
     * Numeric status code, left at 0 if the key is missing.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private AccountOpeningReporDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AccountOpeningReporDetails getData() {
        return data;
    }
}
