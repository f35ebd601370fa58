/*
 * Envelope Gson fills from the profile reply, wrapping a status, a message and the profile info.
 */
package biz.bellanix.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the my-profile call.
 */
public class ProfileData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the reply lacks a data object; check it before walking into the nested details.
     */
    @SerializedName("data")
    @Expose
    private ProfileInfo data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProfileInfo getData() {
        return data;
    }
}
