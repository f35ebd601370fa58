package biz.bellanix.Model.LocalData_Model;

/**
 * One fingerprint device spinner entry: a device type id and a name.
 */
public class FingerPrintDevice_Model {
    private String ID;

    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
