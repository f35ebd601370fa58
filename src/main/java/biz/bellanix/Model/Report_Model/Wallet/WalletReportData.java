/*
 * Envelope of the wallet report response: status and message at the top, and data nesting
 * WalletReportDetails with the page count and the rows.
 */
package biz.bellanix.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the wallet report call.
 */
public class WalletReportData {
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
    private WalletReportDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletReportDetails getData() {
        return data;
    }
}
