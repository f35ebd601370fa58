package biz.bellanix.Model;

/**
 * Pairs an int drawable value with a title string; the constructor does not set description, so it
 * starts as null.
 */
public class WalkThrough {

    public int drawable;
    public String title,description;

    public WalkThrough(int drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }
}
