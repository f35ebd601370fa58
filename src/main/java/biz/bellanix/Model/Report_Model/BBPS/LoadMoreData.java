/*
 * Mutable copy of a BBPS report row. Its nine String fields mirror BBPSReportList one for one but
 * carry no Gson annotations, so the object is built through setters rather than by parsing. Every
 * getter returns null until the matching setter has run.
 */
package biz.bellanix.Model.Report_Model.BBPS;

/**
 * One BBPS bill payment report row as the report list holds it.
 */
public class LoadMoreData {
    private String id;

    /**
     * Holds the same String codes as the parsed row: "1" marks success, "0" failure, and any other
     * value pending.
     */
    private String status;

    private String category;

    private String canumber;

    private String operator;

    private String ackno;

    private String reference_id;

    /**
     * Stored unchanged, so the leading yyyy-MM-dd part of the parsed row's date is kept here too.
     */
    private String date;

    /**
     * Text amount, so it must be parsed before any sum is taken over several rows.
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCanumber() {
        return canumber;
    }

    public void setCanumber(String canumber) {
        this.canumber = canumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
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
