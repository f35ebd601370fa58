package biz.bellanix.Dialog.Reports;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.BusReport_Adapter;
import biz.bellanix.Model.Report_Model.Bus.LoadMoreData;

/**
 * Bus booking report (TransactionHistory); a tapped row shows its ticket.
 */
public class Bus_Report extends Report_Dialog<LoadMoreData> {

    public Bus_Report() {
        super("Bus Booking Report", "bus_reciept", page -> APIClient.getAPIClient().getBusReport(page), BusReport_Adapter::new);
    }

    public static DialogFragment newInstance() {
        return new Bus_Report();
    }

    @Override
    void receipt(String id) {
        ShowReceipt(APIClient.getAPIClient().getBusReceipt(id), "Bus Ticket", t -> "Status: " + Status(t.getStatus())
                + "\nPNR: " + t.getPnr() + "\nFrom: " + t.getPickup() + "\nTo: " + t.getDestination()
                + "\nDate of Journey: " + t.getDoj() + "\nAmount: " + t.getAmount() + "\nMobile: " + t.getCustomer_mobile()
                + "\nReference ID: " + t.getRefid() + "\nBooked: " + t.getDate());
    }
}
