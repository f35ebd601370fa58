/*
 * Gson fills the operator id and name from the JSON keys named in the annotations. Neither field
 * has a setter, so an entry is read-only once parsed.
 */
package biz.bellanix.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recharge operator.
 */
public class OperatorListData {
    @SerializedName("operator_id")
    @Expose
    private String operator_id;

    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }
}
