/*
 * One page of the account opening report: the server's total page count, plus the rows of this
 * page as AccountOpeningReportListData.
 */
package biz.bellanix.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of one account opening report page.
 */
public class AccountOpeningReporDetails {
    /**
     * Left at 0 when the key is missing from the JSON.
     */
    @SerializedName("totalPages")
    @Expose
    private int totalPages;

    /**
     * Null rather than empty if the key is absent.
     */
    @SerializedName("list")
    @Expose
    private List<AccountOpeningReportListData> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<AccountOpeningReportListData> getList() {
        return list;
    }
}
