package biz.bellanix.Model.Bank_Model;

/**
 * One bank spinner entry: an id and a name.
 */
public class BankListInfo {
    private String Bank_ID;

    private String Bank_Name;

    public String getBank_ID() {
        return Bank_ID;
    }

    public void setBank_ID(String Bank_ID) {
        this.Bank_ID = Bank_ID;
    }

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String Bank_Name) {
        this.Bank_Name = Bank_Name;
    }
}
