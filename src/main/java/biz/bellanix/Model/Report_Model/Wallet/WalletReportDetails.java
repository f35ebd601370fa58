/*
 * One page of the wallet report: totalPages is the server's page count, and list holds this page's
 * WalletReportList rows.
 */
package biz.bellanix.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one wallet report page.
 */
public class WalletReportDetails {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null, not an empty list, if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<WalletReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<WalletReportList> getList() {
        return list;
    }
}
