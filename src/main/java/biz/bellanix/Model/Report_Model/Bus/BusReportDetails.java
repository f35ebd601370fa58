/*
 * One page of the bus booking report: totalPages gives the server's page count, and list holds
 * this page's BusReportList rows.
 */
package biz.bellanix.Model.Report_Model.Bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one bus booking report page.
 */
public class BusReportDetails {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null, not an empty list, if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<BusReportList> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<BusReportList> getList() {
        return list;
    }
}
