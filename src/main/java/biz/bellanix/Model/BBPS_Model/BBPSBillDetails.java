/*
 * Gson model of a fetched bill: amounts and dates as Strings, the minimum amount as an int, and
 * two payment flags.
 */
package biz.bellanix.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the fetched bill details sent back with a BBPS payment.
 */
public class BBPSBillDetails {
    /**
     * Gross and net bill amounts are Strings and must be parsed before comparing them with user
     * input.
     */
    @SerializedName("billAmount")
    @Expose
    private String billAmount;

    @SerializedName("billnetamount")
    @Expose
    private String billnetamount;

    @SerializedName("billdate")
    @Expose
    private String billdate;

    /**
     * An int, unlike the String amounts beside it, so Gson needs a whole number here.
     */
    @SerializedName("minBillAmount")
    @Expose
    private int minBillAmount;

    /**
     * A missing key leaves this false, so an absent flag reads as not accepting.
     */
    @SerializedName("acceptPayment")
    @Expose
    private boolean acceptPayment;

    /**
     * Also false when the key is absent, so part payment is off unless the server says otherwise.
     */
    @SerializedName("acceptPartPay")
    @Expose
    private boolean acceptPartPay;

    @SerializedName("cellNumber")
    @Expose
    private String cellNumber;

    @SerializedName("userName")
    @Expose
    private String userName;

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillnetamount() {
        return billnetamount;
    }

    public String getBilldate() {
        return billdate;
    }

    public int getMinBillAmount() {
        return minBillAmount;
    }

    public boolean isAcceptPayment() {
        return acceptPayment;
    }

    public boolean isAcceptPartPay() {
        return acceptPartPay;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getUserName() {
        return userName;
    }
}
