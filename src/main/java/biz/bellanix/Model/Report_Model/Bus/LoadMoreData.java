/*
 * Mutable copy of a bus booking row. Its twelve String fields mirror BusReportList one for one but
 * carry no Gson annotations, so the object is filled through setters. Every getter returns null
 * until its setter has run, and no field is checked or converted on the way in.
 */
package biz.bellanix.Model.Report_Model.Bus;

/**
 * One bus booking report row as the report list holds it.
 */
public class LoadMoreData {
    private String id;

    /**
     * Same String codes as the parsed row: "1" success, "2" pending, any other value failed. A
     * status never set is null and so counts as failed.
     */
    private String status;

    /**
     * Booking reference text, stored exactly as passed to setPnr.
     */
    private String pnr;

    private String pickup;

    private String destination;

    private String doj;

    private String dateOfIssue;

    private String refid;

    /**
     * Text, so leading zeros or a plus sign are kept.
     */
    private String customer_mobile;

    private String customer_email;

    /**
     * Copied as is, so the yyyy-MM-dd prefix of the parsed row's date carries over.
     */
    private String date;

    /**
     * Text amount; parse it before adding rows together.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
