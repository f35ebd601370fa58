/*
 * Mutable holder with the same five String fields as AccountOpeningReportListData but no Gson
 * annotations, so it is filled through its setters rather than by parsing.
 */
package biz.bellanix.Model.Report_Model.AccountReport;

/**
 * One account opening report row as the report list holds it.
 */
public class LoadMoreData {
    private String id;

    private String type;

    /**
     * Kept as a String, the same type as the parsed row's status, so copying it across needs no
     * conversion.
     */
    private String status;

    private String message;

    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
