package biz.bellanix.Dialog.Reports;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.CMSReport_Adapter;
import biz.bellanix.Model.Report_Model.CMS.LoadMoreData;

/**
 * CMS (cash collection) report (TransactionHistory); a tapped row shows its receipt.
 */
public class CMS_Report extends Report_Dialog<LoadMoreData> {

    public CMS_Report() {
        super("CMS Report", "cms_reciept", page -> APIClient.getAPIClient().getCMSReport(page), CMSReport_Adapter::new);
    }

    public static DialogFragment newInstance() {
        return new CMS_Report();
    }

    @Override
    void receipt(String id) {
        ShowReceipt(APIClient.getAPIClient().getCMSReceipt(id), "CMS Receipt", t -> "Status: " + Status(String.valueOf(t.getStatus()))
                + "\nMobile: " + t.getMobile() + "\nNetwork: " + t.getNetwork() + "\nAmount: " + t.getAmount()
                + "\nReference ID: " + t.getReferenceid() + "\nAck No: " + t.getAckno() + "\nUnique ID: " + t.getUniqueid()
                + "\nTransaction ID: " + t.getFinoTransactionID() + "\nDate: " + t.getDate());
    }
}
