/*
 * Payload record Gson fills for the beneficiary details reply, each key mapped one-to-one onto a
 * field with no conversion.
 */
package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of the beneficiary details call: the allowed payment modes and the remitter's details.
 */
public class BeneficiaryDetailsInfo {
    /**
     * Each entry is a mode name as a plain string. The list is null when the key is absent and
     * empty for an empty array.
     */
    @SerializedName("modes")
    @Expose
    private List<String> modes;

    /**
     * Kept as the raw date text the server sent; no format is enforced here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("gst_state")
    @Expose
    private String gst_state;

    public List<String> getModes() {
        return modes;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getGst_state() {
        return gst_state;
    }
}
