package biz.bellanix.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson payload of the AEPS merchant authentication: the id a cash withdrawal then sends.
 */
public class AepsAuthDetails {
    /**
     * 1 means the merchant was authenticated.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("merAuthTxnId")
    @Expose
    private String merAuthTxnId;

    public int getResponse_code() {
        return response_code;
    }

    public String getMerAuthTxnId() {
        return merAuthTxnId;
    }
}
