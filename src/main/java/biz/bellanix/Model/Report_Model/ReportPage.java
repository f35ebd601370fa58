package biz.bellanix.Model.Report_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one report page of the BBPS, bus and CMS reports.
 */
public class ReportPage<T> {
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    @SerializedName("list")
    @Expose
    private List<T> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getList() {
        return list;
    }
}
