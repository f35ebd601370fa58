/*
 * Mutable copy of a money transfer row. Its fourteen String fields mirror DMTReportList one for
 * one, txn_amount included, but carry no Gson annotations, so the object is filled through
 * setters. Every field stays null until its setter is called, and nothing is checked or converted
 * on the way in.
 */
package biz.bellanix.Model.Report_Model.DMT;

/**
 * One money transfer report row as the report list holds it.
 */
public class LoadMoreData {
    private String id;

    /**
     * Account number as text, so leading zeros copied from the parsed row are kept.
     */
    private String account_no;

    private String ifsc;

    private String bank_name;

    private String mobile;

    private String txntype;

    /**
     * Keeps the txn_amount name of the parsed row, so the copy is
     * setTxn_amount(row.getTxn_amount()).
     */
    private String txn_amount;

    private String utr;

    private String ackno;

    private String referenceid;

    /**
     * String status, the same type as DMTReportList's, so it copies across without conversion.
     */
    private String status;

    private String refunded;

    private String response_message;

    /**
     * Copied unchanged from the parsed row's date.
     */
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public void setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
    }

    public String getUtr() {
        return utr;
    }

    public void setUtr(String utr) {
        this.utr = utr;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
