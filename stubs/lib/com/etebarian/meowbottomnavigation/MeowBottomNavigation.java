// Stand-in for the MeowBottomNavigation library's bottom bar (com.etebarian:meow-bottom-navigation):
// a plain row of icons with the same API the app calls; the selected icon gets a coloured background.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MeowBottomNavigation extends LinearLayout {
    private static final int SELECTED_COLOR = 0x663F51B5;

    private final List<Model> models = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private int selectedId = -1;
    private ShowListener showListener;
    private ClickListener clickListener;
    private ReselectListener reselectListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void add(final Model model) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(model.icon);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        icon.setPadding(pad, pad, pad, pad);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClickItem(model);
                if (selectedId != model.id) show(model.id, true);
                else if (reselectListener != null) reselectListener.onReselectItem(model);
            }
        });
        models.add(model);
        icons.add(icon);
        addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Selects the item with this id and tells the show listener. */
    public void show(int id, boolean anim) {
        // The anim argument is ignored here and the selection only changes a background colour,
        // while the library's show animates the selection when that flag is true.
        for (int i = 0; i < models.size(); i++) {
            boolean selected = models.get(i).id == id;
            icons.get(i).setBackgroundColor(selected ? SELECTED_COLOR : 0);
            if (selected) {
                selectedId = id;
                if (showListener != null) showListener.onShowItem(models.get(i));
            }
        }
    }

    public void setOnShowListener(ShowListener listener) {
        showListener = listener;
    }

    public void setOnClickMenuListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setOnReselectListener(ReselectListener listener) {
        reselectListener = listener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    public interface ShowListener {
        void onShowItem(Model item);
    }

    public interface ClickListener {
        void onClickItem(Model item);
    }

    public interface ReselectListener {
        void onReselectItem(Model item);
    }
}
