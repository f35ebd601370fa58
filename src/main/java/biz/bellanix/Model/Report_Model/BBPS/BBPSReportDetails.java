/*
 * One page of the BBPS report: totalPages gives how many pages the server has, and list holds this
 * page's BBPSReportList rows.
 */
package biz.bellanix.Model.Report_Model.BBPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one BBPS bill payment report page.
 */
public class BBPSReportDetails {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null, not an empty list, if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<BBPSReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<BBPSReportList> getList() {
        return list;
    }
}
