/*
 * Envelope of the BBPS report response: status and message at the top, and data nesting
 * BBPSReportDetails with the page count and the rows.
 */
package biz.bellanix.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the BBPS bill payment report call.
 */
public class BBPSReportData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the response carries no data key, so getData() can return null.
     */
    @SerializedName("data")
    @Expose
    private BBPSReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BBPSReportDetails getData() {
        return data;
    }
}
