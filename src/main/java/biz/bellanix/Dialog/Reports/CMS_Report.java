/*
 * Shows the CMS report as a paged list inside a full-screen dialog fragment and fetches a receipt
 * when asked. onCreateView builds the views and calls processReport for page 1. DisplayReport
 * copies those rows through AddRows into LoadMoreList and creates the adapter. After that, each
 * drag that reaches the last row raises page and calls LoadMore, whose rows DisplayProductMore
 * appends. page, max_page, isLoading and both lists are shared by these callbacks. A receiver,
 * registered in onResume and removed in onPause, turns a row's broadcast into processRecipt and
 * then ReceiptDialog.
 */
package biz.bellanix.Dialog.Reports;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.CMSReport_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.Model.Report_Model.CMS.CMSReceiptData;
import biz.bellanix.Model.Report_Model.CMS.CMSReportData;
import biz.bellanix.Model.Report_Model.CMS.CMSReportDetails;
import biz.bellanix.Model.Report_Model.CMS.CMSReportList;
import biz.bellanix.Model.Report_Model.CMS.LoadMoreData;
import biz.bellanix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog that lists the CMS (cash collection) report one page at a time, in the way of
 * Wallet_Report. A tapped row (the adapter's "cms_reciept" broadcast) shows its receipt.
 */
public class CMS_Report extends DialogFragment {
    /**
     * Created only by DisplayReport; DisplayProductMore calls it, so later pages rely on the first
     * page having returned rows.
     */
    private CMSReport_Adapter adapter;
    /**
     * Rows of the most recent page only; each response replaces it rather than adding to it.
     */
    private List<CMSReportList> ReportList = new ArrayList<>();
    /**
     * Every row loaded so far across all pages. Only DisplayReport clears it, and this same list
     * object is handed to the adapter.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    /**
     * Payload of the latest page response; it supplies both the rows and the total page count.
     */
    private CMSReportDetails reportDetails;

    /**
     * Shown before each request and hidden first thing in every callback, success or failure.
     */
    DialogLoader dialogLoader;
    View rootView;

    /**
     * Span count 1 makes this a single-column list; the scroll listener reads its child and item
     * counts.
     */
    GridLayoutManager linearLayoutManager;
    RecyclerView rv_list;
    ImageView img_back;
    TextView txt_title;

    /** Set when a touch drag starts and cleared before each page request. */
    boolean isLoading = false;

    /**
     * The three counts are refreshed on every scroll event. max_page is the server's total page
     * count and stays 0 until the first response arrives.
     */
    int totalItems, currentItems, ScrolloutItems, max_page;
    /**
     * 1-based page number sent to getCMSReport; LoadMore lowers it by one again when its request
     * fails.
     */
    int page = 1;

    /**
     * Id from the latest receipt broadcast, passed on to processRecipt.
     */
    String Reciept_ID;

    public static DialogFragment newInstance() {
        return new CMS_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, plus the full-screen theme, so the dialog covers the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.custom_report, container, false);

        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);

        txt_title.setText("CMS Report");

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag arms paging; AbsListView's touch-scroll value equals
                // RecyclerView's dragging state, 1. A fling or a programmatic scroll never sets
                // the flag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 8 rows attached with the first visible at position 12 of 20 gives 8 +
                // 12 = 20, so the last row is on screen.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The next page once a drag reaches the last row, up to the server's last page.
                if ((page != max_page) && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    // Clearing the flag first stops the further scroll events of the same drag
                    // from requesting more pages; a new drag is needed.
                    isLoading = false;
                    // Raised before the call because LoadMore reads the field, not a parameter.
                    page = page + 1;
                    LoadMore();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // First load runs with page still at 1.
        processReport();

        return rootView;
    }

    /**
     * Requests the current page. An HTTP error or network failure only hides the loader and shows
     * no message.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<CMSReportData> call = APIClient.getAPIClient().getCMSReport(page);
        call.enqueue(new Callback<CMSReportData>() {
            @Override
            public void onResponse(Call<CMSReportData> call, Response<CMSReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means rows to show; any other status shows the server's message as
                    // an error.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CMSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The first page: the rows from scratch and a new adapter; no rows shows the server's message. */
    private void DisplayReport(CMSReportData reportData) {
        // Starts the accumulated rows afresh, because this path builds a new adapter.
        LoadMoreList.clear();
        String msg = reportData.getMessage();
        reportDetails = reportData.getData();
        // Refreshed on every page response, so the paging stop follows the server's latest total.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0) {
            AddRows();
            // The adapter holds the same LoadMoreList instance that later pages add to.
            adapter = new CMSReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            // The scroll listener reads counts from this same manager instance, so it must stay
            // the one attached here.
            rv_list.setLayoutManager(linearLayoutManager);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        } else {
            // An empty first page shows the server's message and hides the list.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Same endpoint as processReport, using the page number the scroll listener has just raised.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<CMSReportData> call = APIClient.getAPIClient().getCMSReport(page);
        call.enqueue(new Callback<CMSReportData>() {
            @Override
            public void onResponse(Call<CMSReportData> call, Response<CMSReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Undoes the increment so a later drag asks for the same page again; e.g. a
                    // failed page 3 sets page back to 2, and the next drag requests 3.
                    page = page - 1;
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<CMSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page = page - 1;
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /** A later page: its rows are appended to the adapter DisplayReport made. */
    private void DisplayProductMore(CMSReportData loadMoreData) {
        // Unlike DisplayReport, this does not clear LoadMoreList, so the new rows land after the
        // earlier pages.
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0) {
            AddRows();
            // Hands over the whole accumulated list after AddRows has appended this page.
            adapter.LoadMore(LoadMoreList);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // An empty later page keeps the list visible as long as earlier rows exist.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Copies the page's rows into LoadMoreList. */
    private void AddRows() {
        // Appends one LoadMoreData per row of ReportList in server order, copying every field one
        // by one. It never clears the target list; callers choose whether to reset it first.
        for (int i = 0; i < ReportList.size(); i++) {
            LoadMoreData list = new LoadMoreData();
            list.setId(ReportList.get(i).getId());
            list.setStatus(ReportList.get(i).getStatus());
            list.setMobile(ReportList.get(i).getMobile());
            list.setNetwork(ReportList.get(i).getNetwork());
            list.setReferenceid(ReportList.get(i).getReferenceid());
            list.setAckno(ReportList.get(i).getAckno());
            list.setUniqueid(ReportList.get(i).getUniqueid());
            list.setFinoTransactionID(ReportList.get(i).getFinoTransactionID());
            list.setDate(ReportList.get(i).getDate());
            list.setAmount(ReportList.get(i).getAmount());
            LoadMoreList.add(list);
        }
    }

    /**
     * Fetches one receipt by the id taken from the broadcast. An HTTP error or network failure
     * only hides the loader.
     */
    private void processRecipt(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<CMSReceiptData> call = APIClient.getAPIClient().getCMSReceipt(receipt_id);
        call.enqueue(new Callback<CMSReceiptData>() {
            @Override
            public void onResponse(Call<CMSReceiptData> call, Response<CMSReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CMSReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The receipt's details in a plain dialog. */
    private void ReceiptDialog(CMSReceiptData body) {
        // The receipt arrives as a CMSReportList, the same type as a list row.
        CMSReportList receipt = body.getData();
        // The int status is turned into a String because Utilities.statusText takes a String.
        String text = "Status: " + Utilities.statusText(String.valueOf(receipt.getStatus()))
                + "\nMobile: " + receipt.getMobile()
                + "\nNetwork: " + receipt.getNetwork()
                + "\nAmount: " + receipt.getAmount()
                + "\nReference ID: " + receipt.getReferenceid()
                + "\nAck No: " + receipt.getAckno()
                + "\nUnique ID: " + receipt.getUniqueid()
                + "\nTransaction ID: " + receipt.getFinoTransactionID()
                + "\nDate: " + receipt.getDate();
        // A null listener on Done means the button just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("CMS Receipt")
                .setMessage(text)
                .setPositiveButton("Done", null)
                .show();
    }

    /**
     * Shared error popup used by every request callback, showing the given message as an error
     * toast.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver only listens while this dialog
        // is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not exported, so only broadcasts sent from inside the app with action "Reciver" reach
        // it.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reacts only to the "cms_reciept" type; other broadcasts on the same action are ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on the literal means a missing "type" extra simply fails the check
            // instead of throwing.
            if ("cms_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };
}
