/*
 * Holds one cash-withdrawal result that Gson fills from the JSON keys named in each SerializedName
 * annotation. Transaction status, id, acknowledgement, bank reference and amount are strings,
 * while response_code and clientrefno are ints, so their JSON values must be numeric.
 */
package biz.bellanix.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsCWDetails {
    @SerializedName("txnstatus")
    @Expose
    private String txnstatus;

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as an int: if the key is absent, the field stays 0.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;
    /**
     * Also an int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("clientrefno")
    @Expose
    private int clientrefno;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public int getResponse_code() {
        return response_code;
    }
    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public int getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(int clientrefno) {
        this.clientrefno = clientrefno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTxnstatus() {
        return txnstatus;
    }

    public void setTxnstatus(String txnstatus) {
        this.txnstatus = txnstatus;
    }
}
