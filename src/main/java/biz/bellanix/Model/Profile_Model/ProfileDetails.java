/*
 * Nested record Gson fills from the profile_details object of the profile reply. Each value is
 * kept as the raw string sent. Any absent key leaves its field null, not just gender and gst.
 */
package biz.bellanix.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the personal details in a profile.
 */
public class ProfileDetails {
    @SerializedName("father_name")
    @Expose
    private String father_name;

    /**
     * May be null.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Date of birth as yyyy-MM-dd.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    /**
     * May be null.
     */
    @SerializedName("gst")
    @Expose
    private String gst;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Text, so leading zeros are kept.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * Kept as text exactly as sent; no format check happens here.
     */
    @SerializedName("pan")
    @Expose
    private String pan;

    /**
     * Identity number kept as text with no masking applied here, so keep it out of logs.
     */
    @SerializedName("aadhar")
    @Expose
    private String aadhar;

    public String getFather_name() {
        return father_name;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getGst() {
        return gst;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPan() {
        return pan;
    }

    public String getAadhar() {
        return aadhar;
    }
}
