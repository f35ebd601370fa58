package biz.bellanix.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the bus booking receipt call: the transaction's report row.
 */
public class BusReceiptData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private BusReportList data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BusReportList getData() {
        return data;
    }
}
