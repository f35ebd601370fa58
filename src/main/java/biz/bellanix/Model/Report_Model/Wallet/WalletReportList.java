/*
 * One parsed wallet report row. The other user's details sit in the nested ToUserData object
 * rather than in flat fields, and status is an int while the other fields are Strings.
 */
package biz.bellanix.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one wallet report row.
 */
public class WalletReportList {
    /**
     * Null when the JSON omits to_user, so reading name or shop_name through it needs a null
     * check.
     */
    @SerializedName("to_user")
    @Expose
    private ToUserData to_user;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("txn_id")
    @Expose
    private String txn_id;

    /**
     * Primitive int, so a missing status key parses as 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("date")
    @Expose
    private String date;

    public ToUserData getTo_user() {
        return to_user;
    }

    /**
     * Text amount; parse it before arithmetic, for example "150.00" to 150.0.
     */
    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
