/*
 * Flat receipt record that Gson fills from the data object of the receipt reply. Every field,
 * including the amount and the status, is kept as the raw string the server sent, so any number or
 * date parsing is left to the code reading it.
 */
package biz.bellanix.Model.BBPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a BBPS payment receipt.
 */
public class ReceptBBPS {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * "1" success, "0" failed, anything else pending.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    /**
     * A string, not a number, so convert it before any arithmetic, and expect null when the key is
     * absent.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("ca_number")
    @Expose
    private String ca_number;

    /**
     * Server text describing the outcome; null when the reply omits it.
     */
    @SerializedName("response_message")
    @Expose
    private String response_message;

    public String getDate() {
        return date;
    }

    /**
     * Returns the status as text, so compare it with string equality rather than as a number.
     */
    public String getStatus() {
        return status;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getCategory() {
        return category;
    }

    public String getAckno() {
        return ackno;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getCa_number() {
        return ca_number;
    }

    public String getResponse_message() {
        return response_message;
    }
}
