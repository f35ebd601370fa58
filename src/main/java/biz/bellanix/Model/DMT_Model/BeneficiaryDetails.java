package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of the fetch beneficiary call: the beneficiaries and the remitter.
 */
public class BeneficiaryDetails {
    @SerializedName("beneficiary_data")
    @Expose
    private List<BeneficiaryList> beneficiary_data;

    @SerializedName("customer_data")
    @Expose
    private CustomerData customer_data;

    public List<BeneficiaryList> getBeneficiary_data() {
        return beneficiary_data;
    }

    public CustomerData getCustomer_data() {
        return customer_data;
    }
}
