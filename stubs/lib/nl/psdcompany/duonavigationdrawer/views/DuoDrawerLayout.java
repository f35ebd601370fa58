// Stand-in for the DuoNavigationDrawer library's DuoDrawerLayout (nl.psdcompany:duo-navigation-drawer):
// an androidx DrawerLayout whose second XML child (the menu) becomes the start drawer.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A plain DrawerLayout drawer here; the library instead slides and shrinks the content to reveal
 * its menu.
 */
public class DuoDrawerLayout extends DrawerLayout {

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = getMenuView();
        if (menu == null) return;
        LayoutParams lp = (LayoutParams) menu.getLayoutParams();
        lp.gravity = Gravity.START;
        if (lp.width < 0) lp.width = (int) (280 * getResources().getDisplayMetrics().density);
    }

    public View getMenuView() {
        return getChildAt(1);
    }

    public void closeDrawer() {
        closeDrawer(GravityCompat.START);
    }
}
