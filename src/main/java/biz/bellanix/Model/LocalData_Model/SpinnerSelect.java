package biz.bellanix.Model.LocalData_Model;

/**
 * Holds the entry last chosen in a spinner. Each screen fills only the fields of its own spinners.
 */
public class SpinnerSelect {
    /**
     * AEPS bank spinner: the bank's IIN and name.
     */
    public String Bank_IINNO, Bank_Name;

    /**
     * AEPS fingerprint device spinner: the device type id and name.
     */
    public String ID, Name;

    /**
     * Payout bank spinner: the bank id and name.
     */
    public String Payout_Bank_ID, Payout_Bank_Name;
}
