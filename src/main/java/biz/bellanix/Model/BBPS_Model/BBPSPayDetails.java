package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the BBPS bill payment call: the receipt id and the outcome.
 */
public class BBPSPayDetails {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * 1 success, 0 failed, anything else pending.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    public String getId() {
        return id;
    }

    public int getResponse_code() {
        return response_code;
    }
}
