/*
 * Binds a list of mini-statement entries to RecyclerView rows, with one entry per row at the same
 * index. onCreateViewHolder inflates a row, and its holder looks up the four text views once.
 * onBindViewHolder fills those views from the entry at the row's position. getItemCount reports
 * the list size, so the list must not be null.
 */
package biz.bellanix.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.AEPS_Model.MiniStatement.StatementDetails;
import biz.bellanix.R;

import java.util.List;

/**
 * Lists the rows of an AEPS mini statement: date, type, amount and narration. Rows are not
 * clickable.
 */
public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.MyViewHolder> {

    /**
     * The list given to the constructor, held by reference; changes made to it elsewhere appear
     * only after the adapter is notified.
     */
    private List<StatementDetails> modelList;

    public Statement_Adapter(List<StatementDetails> horizontalList) {
        this.modelList = horizontalList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_date, txt_type, txt_amount, txt_narration;

        /**
         * Views are looked up once per inflated row, so binding a recycled row does not search the
         * layout again.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            txt_amount = (TextView) view.findViewById(R.id.txt_amount);
            txt_narration = (TextView) view.findViewById(R.id.txt_narration);
        }
    }

    @Override
    public Statement_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_statement_rv, parent, false);
        return new Statement_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StatementDetails mList = modelList.get(position);
        holder.txt_date.setText(mList.getDate());
        holder.txt_type.setText(mList.getTxnType());
        // The amount gets the currency string and a space in front, e.g. amount "250" shows as the
        // currency text, a space, then "250".
        holder.txt_amount.setText(holder.itemView.getContext().getString(R.string.currency) + " " + mList.getAmount());
        holder.txt_narration.setText(mList.getNarration());
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return modelList.size();
    }
}
