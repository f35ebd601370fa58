/*
 * Envelope of the home settings response. It has a numeric status and the SettingInfo payload but,
 * unlike the report envelopes, no message field.
 */
package biz.bellanix.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of the home settings call.
 */
public class SettingData {
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Null when the data key is absent.
     */
    @SerializedName("data")
    @Expose
    private SettingInfo data;

    public int getStatus() {
        return status;
    }

    public SettingInfo getData() {
        return data;
    }
}
