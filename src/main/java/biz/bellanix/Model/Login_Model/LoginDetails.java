/*
 * Flat record Gson fills from the data object of the OTP verification reply. Every value, ids and
 * codes included, stays the raw string the server sent. Any missing key leaves its field null.
 */
package biz.bellanix.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the OTP verification call: the session token and the user's details.
 */
public class LoginDetails {
    /**
     * Session token returned by the server. This class only holds it in memory; storing or sending
     * it is up to the caller.
     */
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * A string id, so compare it with equals rather than ==.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("firm_name")
    @Expose
    private String firm_name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * Date text as sent; no format is checked here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("state_code")
    @Expose
    private String state_code;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getDob() {
        return dob;
    }

    public String getState_code() {
        return state_code;
    }
}
