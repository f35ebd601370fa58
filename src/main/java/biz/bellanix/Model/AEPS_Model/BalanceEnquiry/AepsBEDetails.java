/*
 * Gson payload for a balance enquiry: a result code, the balance, and the identifiers the server
 * returns with it.
 */
package biz.bellanix.Model.AEPS_Model.BalanceEnquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of an AEPS balance enquiry.
 */
public class AepsBEDetails {
    /**
     * 1 means the enquiry succeeded.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    /**
     * Each identifier is a String read as given; none is checked for format here.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Kept as a String, so the balance is shown exactly as sent, and any arithmetic must parse it
     * first.
     */
    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("clientrefno")
    @Expose
    private String clientrefno;

    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;

    /**
     * Primitive int, so an absent key reads as 0, which is not the success value 1.
     */
    public int getResponse_code() {
        return response_code;
    }

    public String getId() {
        return id;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public String getAckno() {
        return ackno;
    }

    public String getClientrefno() {
        return clientrefno;
    }

    public String getBankrrn() {
        return bankrrn;
    }
}
