/*
 * Holds five strings keyed receipt_image, remark, amount, account and penny_account, which Gson
 * fills from the errors object inside ErrorData. Any key missing from the JSON leaves its field
 * null, and the getters and setters only read and write the matching field.
 */
package biz.bellanix.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorInfo {
    @SerializedName("receipt_image")
    @Expose
    private String receipt_image;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("penny_account")
    @Expose
    private String penny_account;

    public String getReceipt_image() {
        return receipt_image;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPenny_account() {
        return penny_account;
    }

    public void setPenny_account(String penny_account) {
        this.penny_account = penny_account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
