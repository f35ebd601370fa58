/*
 * Envelope of the money transfer report response: status and message at the top, and data nesting
 * DMTReportDetails with the page count and the rows.
 */
package biz.bellanix.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the money transfer report call.
 */
public class DMTReportData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the data key is absent, so getData() can return null.
     */
    @SerializedName("data")
    @Expose
    private DMTReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DMTReportDetails getData() {
        return data;
    }
}
