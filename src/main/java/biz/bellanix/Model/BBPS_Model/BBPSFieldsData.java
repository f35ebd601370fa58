/*
 * Gson envelope for a biller's extra input fields: a status, a message, and a list of
 * BBPSFieldsListData.
 */
package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of the BBPS additional fields call.
 */
public class BBPSFieldsData {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Stays null, not an empty list, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<BBPSFieldsListData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BBPSFieldsListData> getData() {
        return data;
    }
}
