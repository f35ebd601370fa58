/*
 * Lists bus booking report rows and, when a row is tapped, broadcasts a request for its receipt
 * within the app. Each bind turns the status string into a badge and joins the pickup and drop
 * cities, journey date and issue date into one multi-line block. It also joins the customer's
 * mobile and email into a second block and reformats the report date from year-month-day to
 * day-month-year. The list is kept by reference and shown again through LoadMore. The Context used
 * for resources and broadcasting comes from the first holder created.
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

import biz.bellanix.Model.Report_Model.Bus.LoadMoreData;
import biz.bellanix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BusReport_Adapter extends RecyclerView.Adapter<BusReport_Adapter.MyViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and null before the first holder exists; binding
     * and RecieptDialog rely on it.
     */
    private Context context;

    /**
     * Holds the caller's list reference, read at bind and at click time.
     */
    private List<LoadMoreData> modelList;

    /**
     * input parses the year-month-day prefix of the server date, and output renders it day-first.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    public BusReport_Adapter(List<LoadMoreData> horizontalList) {
        this.modelList = horizontalList;
    }

    /**
     * Finds the row's views once and sends taps on the details area to onClick, which looks the
     * item up by its current adapter position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txt_tnxStatus,txt_date,txt_pnr,txt_bookingDetails,txt_userDetails,txt_rrno,txt_amount;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus=(TextView) view.findViewById(R.id.txt_tnxStatus);
            txt_date=(TextView) view.findViewById(R.id.txt_date);
            txt_pnr=(TextView) view.findViewById(R.id.txt_pnr);
            txt_bookingDetails=(TextView) view.findViewById(R.id.txt_bookingDetails);
            txt_userDetails=(TextView) view.findViewById(R.id.txt_userDetails);
            txt_rrno=(TextView) view.findViewById(R.id.txt_rrno);
            txt_amount=(TextView) view.findViewById(R.id.txt_amount);

            details_layout=(LinearLayout)view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int position = getAdapterPosition();
            // A position of NO_POSITION (-1), seen while the row is being removed, would make
            // modelList.get throw, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            String ID = modelList.get(position).getId();

            switch (id) {
                case R.id.details_layout:
                    RecieptDialog(ID);
                    break;


            }

        }
    }

    @Override
    public BusReport_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bus_report_rv, parent, false);
        context=parent.getContext();
        return new BusReport_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Unlike BBPSReport_Adapter, here "2" means Pending, and any value other than "1" or "2",
        // including "0", shows as Failed. A null status throws.
        if(mList.getStatus().equals("1")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if(mList.getStatus().equals("2")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else{
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }
        // Appending "" shows a missing PNR as "null".
        holder.txt_pnr.setText(mList.getPnr()+"");
        // String concatenation builds a four-line block, so a null field shows as the text "null"
        // instead of failing.
        holder.txt_bookingDetails.setText("Pickup City: "+mList.getPickup()+"\nDrop City: "+mList.getDestination()+"\nDate of Journey: "+mList.getDoj()+"\nDate of Issue: "+mList.getDateOfIssue());
        holder.txt_rrno.setText(mList.getRefid());
        // Two lines, mobile then email, under the same null-to-"null" rule.
        holder.txt_userDetails.setText("Mobile: "+mList.getCustomer_mobile()+"\nEmail: "+mList.getCustomer_email());

        Date Report_date = null;
        // getDate() must hold at least ten characters or substring throws. On a ParseException
        // the date is shown as sent.
        String ReportDate = mList.getDate().substring(0,10);
        try {
            // Only the first ten characters are parsed, so a time part after the date is dropped.
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
        // Falls back to the full raw string when parsing failed and Report_date stayed null.
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : mList.getDate());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position that
        // created it.
        return position;
    }

    /**
     * Asks RecyclerView to rebind every row from modelList, so items the caller has already
     * appended become visible.
     */
    public void LoadMore(List<LoadMoreData> loadmore){
        notifyDataSetChanged();
    }

    private void RecieptDialog(String id) {
        // Broadcasts action "Reciver" with type bus_reciept and the row id; setPackage keeps
        // delivery inside this app.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "bus_reciept");
        updates.putExtra("reciept_id",id);
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
