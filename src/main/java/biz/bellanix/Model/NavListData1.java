package biz.bellanix.Model;

/**
 * One entry of the first drawer list: an id, an icon, a title and a description.
 */
public class NavListData1 {
    private String ID;

    /**
     * A drawable resource id.
     */
    private int Img;

    private String Title;

    private String Desc;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getImg() {
        return Img;
    }

    public void setImg(int Img) {
        this.Img = Img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
