/*
 * One page of the money transfer report: totalPages is the server's page count, and list holds
 * this page's DMTReportList rows.
 */
package biz.bellanix.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one money transfer report page.
 */
public class DMTReportDetails {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null, not an empty list, if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<DMTReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<DMTReportList> getList() {
        return list;
    }
}
