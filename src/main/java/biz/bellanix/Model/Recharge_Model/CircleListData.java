/*
 * Gson fills the single circle_name field from the JSON key of the same name, and the class
 * exposes it read-only through one getter, with no setters.
 */
package biz.bellanix.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recharge circle.
 */
public class CircleListData {
    @SerializedName("circle_name")
    @Expose
    private String circle_name;

    public String getCircle_name() {
        return circle_name;
    }
}
