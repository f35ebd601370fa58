/*
 * Flattened wallet report row. user_id, name and shop_name come from the nested ToUserData of a
 * WalletReportList, and the rest from the row itself, so one object holds both levels. Status is a
 * String here while WalletReportList's status is an int, so copying needs a conversion; for
 * example String.valueOf(1) gives "1".
 */
package biz.bellanix.Model.Report_Model.Wallet;

/**
 * One wallet report row as the report list holds it.
 */
public class LoadMoreData {
    /**
     * Taken from the nested to_user object, not from the top of the row.
     */
    private String user_id;

    private String name;

    private String shop_name;

    /**
     * Text amount, copied unchanged from the parsed row.
     */
    private String amount;

    private String type;

    private String remark;

    private String txn_id;

    /**
     * String form of the parsed int status; a row whose status key was missing parses as 0 and
     * would be stored as "0".
     */
    private String status;

    private String date;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
