/*
 * Binds NavListData2 items into raw_nav_list2_rv rows with an icon and a title only. It follows
 * the same flow as the first drawer adapter: the whole row is clickable, the item at the current
 * adapter position is read, and a package-limited "Reciver" broadcast goes out through the Context
 * saved in onCreateViewHolder. The type extra is what separates these taps from those of the first
 * list.
 */
package biz.bellanix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.NavListData2;
import biz.bellanix.R;

import java.util.List;

/**
 * Second drawer list (icon, title). Tapping a row broadcasts "manage_nav2" with the
 * row's id and title, which Home turns into a screen.
 */
public class NavList2_Adapter extends RecyclerView.Adapter<NavList2_Adapter.MyViewHolder> {

    private Context context;
    private List<NavListData2> modelList;

    public NavList2_Adapter(List<NavListData2> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img_icon;
        public TextView txt_title;

        public MyViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            txt_title = view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is resolved at tap time from getAdapterPosition, not captured during
            // binding.
            NavListData2 item = modelList.get(getAdapterPosition());
            Intent updates = new Intent("Reciver");
            // Both drawer lists send the same screen_id and screen_title keys, so manage_nav2 is
            // the only extra telling a receiver which list the tap came from.
            updates.putExtra("type", "manage_nav2");
            updates.putExtra("screen_id", item.getID());
            updates.putExtra("screen_title", item.getTitle());
            // Restricts delivery to receivers in this app's package.
            updates.setPackage(context.getPackageName());
            context.sendBroadcast(updates);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_nav_list2_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavListData2 mList = modelList.get(position);
        // getImg has to be a drawable resource id, because it is passed to setImageResource.
        holder.img_icon.setImageResource(mList.getImg());
        holder.txt_title.setText(mList.getTitle());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
