/*
 * Lists a remitter's saved bank beneficiaries and turns each row's transfer, verify and delete
 * controls into in-app broadcasts that carry that beneficiary's details. A click reads the tapped
 * row from the shared list and copies its fields into adapter-level strings. It then hands them to
 * one of three senders, which differ only in the type extra and the fields they add. Binding fills
 * four text views with name, bank, account number and IFSC. The Context used for sending is stored
 * when the first holder is created.
 */
package biz.bellanix.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.Model.DMT_Model.BeneficiaryList;
import biz.bellanix.R;

import java.util.List;

public class BenificiaryList_Adapter extends RecyclerView.Adapter<BenificiaryList_Adapter.MyViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder; the three senders need it, so they can run only
     * after a holder exists.
     */
    private Context context;
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};

    /**
     * Holds the caller's list reference; clicks read it at click time, so it must still match what
     * is on screen.
     */
    private List<BeneficiaryList> modelList;

    Activity activity;
    /**
     * Rewritten on every click with the tapped row's values, so they hold only the most recently
     * clicked beneficiary.
     */
    String Name, Bank, Account, IFCS, Benifi_id,Remitter_mobile,Bank_ID;
    String Trans_Password;

    public BenificiaryList_Adapter(List<BeneficiaryList> horizontalList,String Remitter_mobile) {
        this.modelList = horizontalList;
        this.Remitter_mobile=Remitter_mobile;
    }

    /**
     * Holds one row's views. Three controls share one listener, and onClick tells them apart by
     * view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView  txt_Name,txt_bankName,txt_bankAccount,txt_bankIfsc;
        public RelativeLayout details_layout;
        public Button btn_transfer,btn_verify;
        public LinearLayout delete_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_Name=(TextView) view.findViewById(R.id.txt_Name);
            txt_bankName=(TextView) view.findViewById(R.id.txt_bankName);
            txt_bankAccount=(TextView) view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc=(TextView) view.findViewById(R.id.txt_bankIfsc);
            delete_layout=(LinearLayout)view.findViewById(R.id.delete_layout);

            details_layout=(RelativeLayout)view.findViewById(R.id.details_layout);
            btn_verify=(Button)view.findViewById(R.id.btn_verify);
            btn_transfer=(Button)view.findViewById(R.id.btn_transfer);

            // details_layout gets no listener, so only the two buttons and delete_layout react to
            // taps.
            btn_transfer.setOnClickListener(this);
            btn_verify.setOnClickListener(this);
            delete_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The position is read when the tap happens, so the fields come from the item shown in
            // that row now rather than from bind time.
            int position = getAdapterPosition();
            Name = modelList.get(position).getName();
            Bank = modelList.get(position).getBankname();
            Account = modelList.get(position).getAccno();
            IFCS = modelList.get(position).getIfsc();
            Benifi_id = modelList.get(position).getBene_id();
            Bank_ID = modelList.get(position).getBankid();

            // Transfer and verify send the same six values, passed in a different argument order;
            // delete needs only the beneficiary id.
            if(id==R.id.btn_transfer){
                TransferScreen(Benifi_id,Name,Bank,Account,IFCS,Bank_ID);
            }else if(id==R.id.btn_verify){
                VerifyBenificiary(Benifi_id,Bank,Name,Account,IFCS,Bank_ID);
            }else if(id==R.id.delete_layout){
                VerifyDelete(Benifi_id);
            }
        }
    }

    @Override
    public BenificiaryList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_benificiary_list_rv, parent, false);
        context=parent.getContext();
        return new BenificiaryList_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding only sets text; the buttons read their data at click time, so nothing is
        // captured per row here.
        final BeneficiaryList mList = modelList.get(position);

        holder.txt_Name.setText(mList.getName());
        holder.txt_bankName.setText(mList.getBankname());
        holder.txt_bankAccount.setText(mList.getAccno());
        holder.txt_bankIfsc.setText(mList.getIfsc());
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position that
        // created it. All rows still inflate the same layout.
        return position;
    }

    /**
     * Broadcasts type Money_Transfer with the beneficiary id, name, bank, account, IFSC and bank
     * id under fixed extra keys that the receiver must read by the same names.
     */
    private void TransferScreen(String Bene_id,String name,String bank,String account,String ifsc,String bank_id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "Money_Transfer");
        updates.putExtra("bene_id",Bene_id);
        updates.putExtra("name",name);
        updates.putExtra("bank",bank);
        updates.putExtra("account",account);
        updates.putExtra("ifsc",ifsc);
        updates.putExtra("bank_id",bank_id);
        // setPackage limits delivery to receivers inside this app.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }

    /**
     * Carries the same extras as TransferScreen under type Benific_verify, so a receiver can tell
     * the two apart only by type.
     */
    private void VerifyBenificiary(String Bene_id, String bank, String name, String account, String ifsc,String bank_id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "Benific_verify");
        updates.putExtra("bene_id",Bene_id);
        updates.putExtra("bank",bank);
        updates.putExtra("name",name);
        updates.putExtra("account",account);
        updates.putExtra("ifsc",ifsc);
        updates.putExtra("bank_id",bank_id);
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }

    /**
     * Carries only bene_id, under type Benific_delete.
     */
    private void VerifyDelete(String Bene_id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "Benific_delete");
        updates.putExtra("bene_id",Bene_id);
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }


}
