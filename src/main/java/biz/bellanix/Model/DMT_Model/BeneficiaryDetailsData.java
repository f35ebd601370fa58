/*
 * Envelope Gson fills from the beneficiary details reply, wrapping the allowed modes and the
 * remitter's details.
 */
package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the beneficiary details call.
 */
public class BeneficiaryDetailsData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply has no data object. Status stays 0 if its key is missing.
     */
    @SerializedName("data")
    @Expose
    private BeneficiaryDetailsInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetailsInfo getData() {
        return data;
    }
}
