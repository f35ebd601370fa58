/*
 * Envelope Gson fills from the beneficiary fetch reply. Its payload pairs the beneficiary list
 * with the remitter's details.
 */
package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the fetch beneficiary call.
 */
public class BeneficiaryData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply lacks a data object, so check it before reading the lists inside.
     */
    @SerializedName("data")
    @Expose
    private BeneficiaryDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetails getData() {
        return data;
    }
}
