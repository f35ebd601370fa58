package biz.bellanix.Model.Report_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the BBPS, bus and CMS report calls (data: a {@link ReportPage}) and of the bus and
 * CMS receipt calls (data: the transaction's report row).
 */
public class ReportData<T> {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
