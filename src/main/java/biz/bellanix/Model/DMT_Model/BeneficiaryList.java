/*
 * One beneficiary as Gson reads it from the list in the fetch reply: display fields plus two id
 * strings.
 */
package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one beneficiary of a remitter.
 */
public class BeneficiaryList {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("bankname")
    @Expose
    private String bankname;

    /**
     * Account number kept as a string, so leading zeros and long digit runs are preserved exactly.
     */
    @SerializedName("accno")
    @Expose
    private String accno;

    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    /**
     * Distinct from bankid below. The two are separate keys in the reply and must not be swapped.
     */
    @SerializedName("bene_id")
    @Expose
    private String bene_id;

    @SerializedName("bankid")
    @Expose
    private String bankid;

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccno() {
        return accno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBene_id() {
        return bene_id;
    }

    public String getBankid() {
        return bankid;
    }
}
