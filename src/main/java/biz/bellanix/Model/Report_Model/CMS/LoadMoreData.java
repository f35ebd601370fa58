/*
 * Mutable copy of a CMS row. Its ten fields mirror CMSReportList with the same types, including
 * the int status, and carry no Gson annotations, so the object is filled through setters. String
 * getters return null until set.
 */
package biz.bellanix.Model.Report_Model.CMS;

/**
 * One CMS report row as the report list holds it.
 */
public class LoadMoreData {
    private String id;

    /**
     * Primitive int status, so it reads 0 before setStatus runs, and 0 falls under failed in the
     * CMS status codes.
     */
    private int status;

    private String mobile;

    private String network;

    private String referenceid;

    private String ackno;

    private String uniqueid;

    private String finoTransactionID;

    /**
     * Copied unchanged, so the yyyy-MM-dd prefix of the parsed row's date is kept.
     */
    private String date;

    /**
     * Text amount, left unparsed.
     */
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes the int straight from CMSReportList.getStatus(), so no string conversion is needed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getFinoTransactionID() {
        return finoTransactionID;
    }

    public void setFinoTransactionID(String finoTransactionID) {
        this.finoTransactionID = finoTransactionID;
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
