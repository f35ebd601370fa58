package biz.bellanix.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one AEPS bank: its IIN and name.
 */
public class BankDetails {
    @SerializedName("bid")
    @Expose
    private String bid;

    @SerializedName("bankName")
    @Expose
    private String bankName;

    public String getBid() {
        return bid;
    }

    public String getBankName() {
        return bankName;
    }
}
