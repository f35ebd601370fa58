/*
 * Binds each money transfer report row into raw_dmt_report_rv, showing status, a bank line, the
 * UTR, the amount with a currency prefix and a reformatted date. The context is captured in
 * onCreateViewHolder and reused by onBindViewHolder and by the click broadcast, so both depend on
 * a holder having been created first. LoadMore replaces the held list reference and redraws every
 * row.
 */
package biz.bellanix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.Report_Model.DMT.LoadMoreData;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists money transfer report rows. Tapping a row broadcasts its id so DMT_Report can show its
 * receipt.
 */
public class DMTReport_Adapter extends RecyclerView.Adapter<DMTReport_Adapter.MyViewHolder> {

    private Context context;
    private List<LoadMoreData> modelList;

    /** Report dates arrive as yyyy-MM-dd HH:mm:ss and are shown as dd-MM-yyyy HH:mm:ss. */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Both formats use the default locale and are shared by every bind on this adapter instance.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public DMTReport_Adapter(List<LoadMoreData> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_tnxStatus, txt_date, txt_bankDetails, txt_amount, txt_utr;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_bankDetails = (TextView) view.findViewById(R.id.txt_bankDetails);
            txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            txt_utr = (TextView) view.findViewById(R.id.txt_utr);

            details_layout = (LinearLayout) view.findViewById(R.id.details_layout);
            // The click listener sits on details_layout rather than on the item view itself.
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reads the row's position at tap time, so the id sent matches the
            // list as it stands after any LoadMore.
            RecieptDialog(modelList.get(getAdapterPosition()).getId());
        }
    }

    @Override
    public DMTReport_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_dmt_report_rv, parent, false);
        // Saved for the currency resource in binding and for sending the broadcast on click.
        context = parent.getContext();
        return new DMTReport_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        Utilities.showStatus(holder.txt_tnxStatus, mList.getStatus());
        // Two-line bank label: the bank name, then a newline, then "<account_no> (<ifsc>)".
        holder.txt_bankDetails.setText(mList.getBank_name() + "\n" + mList.getAccount_no() + " (" + mList.getIfsc() + ")");
        holder.txt_utr.setText(mList.getUtr());
        // Amount text is the currency string resource, one space, then txn_amount exactly as
        // received, with no number formatting.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getTxn_amount());
        try {
            // parse reads the date with the yyyy-MM-dd HH:mm:ss pattern and format rewrites it as
            // dd-MM-yyyy HH:mm:ss.
            holder.txt_date.setText(output.format(input.parse(mList.getDate())));
        } catch (ParseException e) {
            // A date that does not match the input pattern throws ParseException and is shown as
            // received instead.
            holder.txt_date.setText(mList.getDate());
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * DMT_Report passes its whole accumulated list (the same one given to the constructor, with
     * the new page appended), so the list is taken as it is and redrawn.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {
        this.modelList = loadmore;
        notifyDataSetChanged();
    }

    private void RecieptDialog(String id) {
        // Receivers match on the literal action "Reciver" and the type extra, so renaming either,
        // or the reciept_id key, has to be matched wherever the broadcast is received.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dmt_reciept");
        updates.putExtra("reciept_id", id);
        // setPackage makes the implicit broadcast go only to receivers inside this app's own
        // package.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
