/*
 * Plain record of one state entry as Gson reads it, holding its name and two codes, all as
 * strings.
 */
package biz.bellanix.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one state for money transfer.
 */
public class DMTStateDetails {
    /**
     * Any field whose key is absent from the reply stays null.
     */
    @SerializedName("sname")
    @Expose
    private String sname;

    @SerializedName("gst_code")
    @Expose
    private String gst_code;

    @SerializedName("short_code")
    @Expose
    private String short_code;

    public String getSname() {
        return sname;
    }

    public String getGst_code() {
        return gst_code;
    }

    public String getShort_code() {
        return short_code;
    }
}
