package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one additional input field of a BBPS operator.
 */
public class BBPSFieldsListData {
    @SerializedName("display_label")
    @Expose
    private String display_label;

    @SerializedName("pattern")
    @Expose
    private String pattern;

    public String getDisplay_label() {
        return display_label;
    }

    public String getPattern() {
        return pattern;
    }
}
