/*
 * Envelope of the CMS report response: status and message at the top, and data nesting
 * CMSReportDetails with the page count and the rows.
 */
package biz.bellanix.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the CMS report call.
 */
public class CMSReportData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the data key is absent.
     */
    @SerializedName("data")
    @Expose
    private CMSReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSReportDetails getData() {
        return data;
    }
}
