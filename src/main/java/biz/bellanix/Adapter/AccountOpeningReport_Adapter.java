/*
 * Binds each account opening report row into a raw_account_report_rv item with four text views.
 * The adapter holds a reference to the caller's list, not a copy, so binding and getItemCount
 * always see that list's current contents. LoadMore swaps in a new reference and redraws.
 */
package biz.bellanix.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.Report_Model.AccountReport.LoadMoreData;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.R;

import java.util.List;

/**
 * Lists account opening report rows: type, status, message and date. Rows are not clickable.
 */
public class AccountOpeningReport_Adapter extends RecyclerView.Adapter<AccountOpeningReport_Adapter.MyViewHolder> {

    private List<LoadMoreData> modelList;

    public AccountOpeningReport_Adapter(List<LoadMoreData> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_tnxStatus, txt_date, txt_type, txt_msg;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        }
    }

    @Override
    public AccountOpeningReport_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_account_report_rv, parent, false);
        return new AccountOpeningReport_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position comes from RecyclerView and stays within 0 to getItemCount()-1 for the list
        // that was current at the last notify.
        final LoadMoreData mList = modelList.get(position);

        // Status goes through Utilities.showStatus instead of setText, so the status display is
        // shared with the other report adapters.
        Utilities.showStatus(holder.txt_tnxStatus, mList.getStatus());
        holder.txt_type.setText(mList.getType());
        holder.txt_msg.setText(mList.getMessage());
        // The date is shown exactly as received, unlike DMTReport_Adapter, which reformats it.
        holder.txt_date.setText(mList.getDate());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * AccountOpening_Report passes its whole accumulated list (the new page already appended), so
     * the list is taken as it is and redrawn.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {
        this.modelList = loadmore;
        // notifyDataSetChanged rebinds every visible row, so appending one page costs a full
        // redraw and plays no insert animations.
        notifyDataSetChanged();
    }
}
