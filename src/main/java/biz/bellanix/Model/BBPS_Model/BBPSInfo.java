/*
 * Gson payload for a bill fetch, nesting the detailed BBPSBillDetails under "bill_fetch" next to
 * the name, due date and amount.
 */
package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the BBPS bill fetch call.
 */
public class BBPSInfo {
    /**
     * Null when the JSON has no "bill_fetch" object, so check it before reading its amounts or
     * flags.
     */
    @SerializedName("bill_fetch")
    @Expose
    private BBPSBillDetails bill_fetch;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("duedate")
    @Expose
    private String duedate;

    /**
     * A String, separate from the amounts inside bill_fetch.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public BBPSBillDetails getBill_fetch() {
        return bill_fetch;
    }

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }
}
