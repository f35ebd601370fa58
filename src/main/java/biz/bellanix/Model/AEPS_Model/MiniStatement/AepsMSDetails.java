/*
 * Gson payload for a mini statement: a result code, the balance, the transaction identifiers, and
 * a list of StatementDetails rows. Every value except the result code is a String or a list, taken
 * as sent.
 */
package biz.bellanix.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of an AEPS mini statement.
 */
public class AepsMSDetails {
    /**
     * 1 means the statement was fetched.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    /**
     * Identifier strings are stored as received, with no parsing or checks.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * A plain String; nothing here parses it into a date.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    /**
     * A String, so it must be parsed before any arithmetic.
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
     * Rows follow the order of the JSON array. The field stays null, not empty, when the key is
     * absent, so check for null before iterating.
     */
    @SerializedName("ministatement")
    @Expose
    private List<StatementDetails> ministatement;

    public int getResponse_code() {
        return response_code;
    }

    public String getId() {
        return id;
    }

    public String getDatetime() {
        return datetime;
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

    public List<StatementDetails> getMinistatement() {
        return ministatement;
    }
}
