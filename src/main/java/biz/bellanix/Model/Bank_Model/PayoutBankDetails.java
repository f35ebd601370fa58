/*
 * One payout bank as Gson reads it: an id and a display name, both strings that stay null if their
 * key is missing.
 */
package biz.bellanix.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one payout bank.
 */
public class PayoutBankDetails {
    @SerializedName("bank_id")
    @Expose
    private String bank_id;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }
}
