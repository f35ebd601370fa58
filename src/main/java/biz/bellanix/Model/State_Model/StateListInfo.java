package biz.bellanix.Model.State_Model;

/**
 * One state spinner entry: name, GST code and short code.
 */
public class StateListInfo {
    private String SName;

    private String GST_Code;

    private String Short_Code;

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public void setGST_Code(String GST_Code) {
        this.GST_Code = GST_Code;
    }

    public void setShort_Code(String Short_Code) {
        this.Short_Code = Short_Code;
    }
}
