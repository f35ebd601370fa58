/*
 * Envelope of the CMS receipt response. Unlike CMSReportData, its data holds a single
 * CMSReportList row rather than a page, so the same row model serves both the receipt and the
 * report.
 */
package biz.bellanix.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the CMS receipt call: the transaction's report row.
 */
public class CMSReceiptData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null if the response has no data key.
     */
    @SerializedName("data")
    @Expose
    private CMSReportList data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSReportList getData() {
        return data;
    }
}
