/*
 * Binds recharge operators into raw_name_list_rv rows that show only the name. A tap sends the
 * operator's id and name in a package-limited "Reciver" broadcast of type recharge_operator, using
 * the Context saved in onCreateViewHolder. The constructor's list reference is the only one the
 * adapter holds, since no method replaces it.
 */
package biz.bellanix.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.Recharge_Model.OperatorListData;
import biz.bellanix.R;

import java.util.List;

/**
 * Lists recharge operators. Tapping one broadcasts its id and name to Circle_Operator_Dialog.
 */
public class OperatorList_Adapter extends RecyclerView.Adapter<OperatorList_Adapter.MyViewHolder> {

    private Context context;
    private List<OperatorListData> modelList;

    public OperatorList_Adapter(List<OperatorListData> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_name;

        public MyViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is read at tap time through getAdapterPosition, so it matches the row
            // currently displayed.
            OperatorListData item = modelList.get(getAdapterPosition());
            Intent updates = new Intent("Reciver");
            updates.putExtra("type", "recharge_operator");
            // The id travels alongside the displayed name, so the receiver does not have to map
            // the name back to an operator.
            updates.putExtra("operator_id", item.getOperator_id());
            updates.putExtra("operator_name", item.getOperator_name());
            // setPackage restricts delivery to this app's own receivers.
            updates.setPackage(context.getPackageName());
            context.sendBroadcast(updates);
        }
    }

    @Override
    public OperatorList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_name_list_rv, parent, false);
        context = parent.getContext();
        return new OperatorList_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding sets only the text. The click handler was attached once, when the holder was
        // created.
        holder.txt_name.setText(modelList.get(position).getOperator_name());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
