package biz.bellanix.Model.LocalData_Model;

/**
 * One local bank entry: an id and a name.
 */
public class Bank_Model {
    private String ID;

    private String Name;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
