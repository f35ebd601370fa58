package biz.bellanix.Dialog.Reports;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.BBPSReport_Adapter;
import biz.bellanix.Model.BBPS_Model.Receipt.ReceptBBPS;
import biz.bellanix.Model.Report_Model.BBPS.LoadMoreData;
import biz.bellanix.R;

/**
 * BBPS bill payment report (TransactionHistory); a tapped row shows its receipt in bbps_receipt_dialog.
 */
public class BBPS_Report extends Report_Dialog<LoadMoreData> {

    public BBPS_Report() {
        super("BBPS Report", "bbps_reciept", page -> APIClient.getAPIClient().getBBPSReport(page), BBPSReport_Adapter::new);
    }

    public static DialogFragment newInstance() {
        return new BBPS_Report();
    }

    @Override
    void receipt(String id) {
        Send(APIClient.getAPIClient().getBBPSRecipt(id), body -> {
            if (body.getStatus() != 1) {
                Errormsg(body.getMessage());
                return;
            }
            ReceptBBPS r = body.getData();
            View view = getLayoutInflater().inflate(R.layout.bbps_receipt_dialog, null);
            int[] ids = {R.id.txt_tnxType, R.id.txt_tnxStatus, R.id.txt_date, R.id.txt_trnxID, R.id.txt_circle, R.id.txt_ackno,
                    R.id.txt_operator_name, R.id.txt_amount, R.id.txt_mobile, R.id.txt_msg, R.id.txt_thank};
            String[] texts = {r.getCategory() + " Bill", Status(r.getStatus()), r.getDate(), r.getReference_id(), r.getCategory(),
                    r.getAckno(), r.getOperator_name(), getString(R.string.currency) + " " + r.getAmount() + " /-",
                    r.getCa_number(), r.getResponse_message(), "Thank you for using " + getString(R.string.app_name)};
            for (int i = 0; i < ids.length; i++) {
                ((TextView) view.findViewById(ids[i])).setText(texts[i]);
            }
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).show();
            view.findViewById(R.id.txt_done).setOnClickListener(v -> dialog.dismiss());
        });
    }
}
