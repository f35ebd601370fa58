package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one BBPS operator (biller).
 */
public class BBPSOperatorListData {
    @SerializedName("operator_id")
    @Expose
    private String operator_id;

    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * "1" when the bill is fetched before paying.
     */
    @SerializedName("view_bill")
    @Expose
    private String view_bill;

    /**
     * Label of the customer number field.
     */
    @SerializedName("display_name")
    @Expose
    private String display_name;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getCategory() {
        return category;
    }

    public String getView_bill() {
        return view_bill;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
