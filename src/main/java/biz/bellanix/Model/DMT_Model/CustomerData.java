package biz.bellanix.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the remitter (customer) of a money transfer.
 */
public class CustomerData {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The remaining limit as a numeric string, or the text "null" when there is none.
     */
    @SerializedName("bank1_limit")
    @Expose
    private String bank1_limit;

    public String getName() {
        return name;
    }

    public String getBank1_limit() {
        return bank1_limit;
    }
}
