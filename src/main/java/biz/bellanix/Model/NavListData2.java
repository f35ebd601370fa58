package biz.bellanix.Model;

/**
 * One entry of the second drawer list: an id, an icon and a title.
 */
public class NavListData2 {
    private String ID;

    /**
     * A drawable resource id.
     */
    private int Img;

    private String Title;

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
}
