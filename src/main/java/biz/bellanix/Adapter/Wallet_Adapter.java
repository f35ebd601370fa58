/*
 * Shows wallet report rows in a RecyclerView and lets paging replace the data. The constructor
 * takes the first list, and LoadMore swaps in the accumulated list and redraws every row.
 * onCreateViewHolder stores the parent's Context in a field, and onBindViewHolder uses it for the
 * currency string and the status backgrounds. Binding therefore relies on a holder having been
 * created first, which RecyclerView does before it binds that holder.
 */
package biz.bellanix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.Report_Model.Wallet.LoadMoreData;
import biz.bellanix.R;

import java.util.List;

/**
 * Lists wallet report rows (Wallet_Report). Status "1" is success, "0" failed, anything else
 * pending.
 */
public class Wallet_Adapter extends RecyclerView.Adapter<Wallet_Adapter.MyViewHolder> {

    /**
     * Null until onCreateViewHolder sets it from the parent view.
     */
    private Context context;
    private List<LoadMoreData> modelList;

    public Wallet_Adapter(List<LoadMoreData> horizontalList) {
        this.modelList = horizontalList;
    }

    /**
     * Replaces the rows with the whole accumulated list.
     */
    public void LoadMore(List<LoadMoreData> list) {
        this.modelList = list;
        // This is a full refresh rather than a range insert, so earlier rows are rebound too; the
        // list passed in is kept by reference.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_amount, txt_type, txt_remark, txt_trnxID, txt_tnxStatus, txt_date;

        public MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_type = view.findViewById(R.id.txt_type);
            txt_remark = view.findViewById(R.id.txt_remark);
            txt_trnxID = view.findViewById(R.id.txt_trnxID);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_wallet_report_rv, parent, false);
        // Stored here so that onBindViewHolder, which receives no parent, can reach resources.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);
        // Name and shop are joined as "name (shop)", e.g. "A" and "S" give "A (S)".
        holder.txt_name.setText(mList.getName() + " (" + mList.getShop_name() + ")");
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        holder.txt_type.setText(mList.getType());
        holder.txt_remark.setText(mList.getRemark());
        // The server's transaction id is shown after a fixed "Txn ID: " label.
        holder.txt_trnxID.setText("Txn ID: " + mList.getTxn_id());
        holder.txt_date.setText(mList.getDate());
        // Each branch sets both the background and the text, because a recycled holder would
        // otherwise keep the previous row's chip.
        if (mList.getStatus().equals("1")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus().equals("0")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
