/*
 * Binds BBPS billers into raw_name_list_rv rows that show only the operator name, while a tap
 * sends five of the item's fields. filterList can swap the shown list, and clicks always index
 * whichever list is current. A tap on a filtered row therefore sends that row's biller, not the
 * one at the same position in the full list. Both the broadcast and the click depend on the
 * Context saved in onCreateViewHolder.
 */
package biz.bellanix.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.BBPS_Model.BBPSOperatorListData;
import biz.bellanix.R;

import java.util.List;

/**
 * Lists the billers of one BBPS category. Tapping a biller broadcasts its details so BBPSFragment
 * can open the payment form.
 */
public class BBPSOperator_Adapter extends RecyclerView.Adapter<BBPSOperator_Adapter.MyViewHolder> {

    private Context context;
    private List<BBPSOperatorListData> modelList;

    public BBPSOperator_Adapter(List<BBPSOperatorListData> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_operatorName;

        public MyViewHolder(View view) {
            super(view);
            txt_operatorName = (TextView) view.findViewById(R.id.txt_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition indexes the current modelList, which after filterList is the
            // filtered one.
            BBPSOperatorListData item = modelList.get(getAdapterPosition());
            Intent updates = new Intent("Reciver");
            updates.putExtra("type", "BBPS_Services");
            // Each extra is put with the type its getter returns, so the receiver must read it
            // with the matching getXxxExtra method, or it gets the default value.
            updates.putExtra("operator_id", item.getOperator_id());
            updates.putExtra("operator_name", item.getOperator_name());
            updates.putExtra("category", item.getCategory());
            updates.putExtra("view_bill", item.getView_bill());
            updates.putExtra("display_name", item.getDisplay_name());
            // setPackage keeps the broadcast inside this app.
            updates.setPackage(context.getPackageName());
            context.sendBroadcast(updates);
        }
    }

    @Override
    public BBPSOperator_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_name_list_rv, parent, false);
        context = parent.getContext();
        return new BBPSOperator_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the name is displayed, although view_bill, category and display_name are also sent
        // on click.
        holder.txt_operatorName.setText(modelList.get(position).getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /** Shows the search result of BBPSFragment in place of the current list. */
    public void filterList(List<BBPSOperatorListData> filteredlist) {
        this.modelList = filteredlist;
        // The filtered list may differ from the old one in length and order, so the whole view is
        // redrawn. Passing the full list again restores the unfiltered view.
        notifyDataSetChanged();
    }
}
