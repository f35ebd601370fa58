/*
 * One page of the CMS report: totalPages is the server's page count, and list holds this page's
 * CMSReportList rows.
 */
package biz.bellanix.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one CMS report page.
 */
public class CMSReportDetails {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null, not an empty list, if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<CMSReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<CMSReportList> getList() {
        return list;
    }
}
