/*
 * Envelope of the bus booking report response: status and message at the top, and data nesting
 * BusReportDetails with the page count and the rows.
 */
package biz.bellanix.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the bus booking report call.
 */
public class BusReportData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the response has no data key, so getData() can return null.
     */
    @SerializedName("data")
    @Expose
    private BusReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BusReportDetails getData() {
        return data;
    }
}
