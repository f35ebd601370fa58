/*
 * Pages through the server's BBPS bill payment history and opens a receipt for any row the user
 * picks. processReport asks for the current page (page 1) when the view is created, and
 * DisplayReport builds the adapter from it. The scroll listener then calls LoadMore for each
 * further page, and DisplayProductMore appends those rows. page, max_page and isLoading are shared
 * between the listener and the callbacks, while LoadMoreList collects every row loaded so far.
 * mReciver is registered only between onResume and onPause; it turns a "bbps_reciept" broadcast
 * into processRecipt and then ReceiptDialog.
 */
package biz.bellanix.Dialog.Reports;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import biz.bellanix.Adapter.BBPSReport_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.BBPS_Model.Receipt.BBPSReciptData;
import biz.bellanix.Model.BBPS_Model.Receipt.ReceptBBPS;
import biz.bellanix.Model.Report_Model.BBPS.BBPSReportData;
import biz.bellanix.Model.Report_Model.BBPS.BBPSReportDetails;
import biz.bellanix.Model.Report_Model.BBPS.BBPSReportList;
import biz.bellanix.Model.Report_Model.BBPS.LoadMoreData;
import biz.bellanix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog that lists the BBPS bill payment report one page at a time, in the way of
 * Wallet_Report. A tapped row (the adapter's "bbps_reciept" broadcast) shows its receipt.
 */
public class BBPS_Report extends DialogFragment {
    /**
     * Receipt dates arrive in the input pattern (year first) and are shown in the output pattern
     * (day first). Both formatters are reused for every receipt.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private BBPSReport_Adapter adapter;
    /**
     * Rows of the most recent page only, replaced by each response.
     */
    private List<BBPSReportList> ReportList = new ArrayList<>();
    /**
     * Every row shown so far, in load order; cleared only when the first page is displayed.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    private BBPSReportDetails reportDetails;

    DialogLoader dialogLoader;
    View rootView;

    GridLayoutManager linearLayoutManager;
    RecyclerView rv_list;
    ImageView img_back;
    TextView txt_title;

    /** Set when a touch drag starts and cleared before each page request. */
    boolean isLoading = false;

    /**
     * The scroll counts are refreshed on every onScrolled call. max_page is the total page count
     * from the latest response.
     */
    int totalItems, currentItems, ScrolloutItems, max_page;
    /**
     * The page most recently requested. It is raised before LoadMore and lowered again if that
     * request fails.
     */
    int page = 1;

    /**
     * Id of the last receipt requested through the broadcast.
     */
    String Reciept_ID;

    public static DialogFragment newInstance() {
        return new BBPS_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_report, container, false);

        dialogLoader = new DialogLoader(getActivity());
        // A one-column GridLayoutManager lays the rows out as a vertical list; onScrolled reads
        // its counts.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        rv_list = rootView.findViewById(R.id.rv_list);

        txt_title.setText("BBPS Report");

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Layout passes also call onScrolled, but without a finger drag isLoading stays
                // false, so they fetch nothing.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example: with 20 rows loaded, 8 on screen and the first visible row at
                // position 12, 8 + 12 = 20. The last row is therefore showing, and page 2 is
                // requested if max_page is larger than 1.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The next page once a drag reaches the last row, up to the server's last page.
                if ((page != max_page) && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    // Cleared before the request, so later onScrolled calls in the same drag do
                    // not ask for another page.
                    isLoading = false;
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

        processReport();

        return rootView;
    }

    /**
     * Fetches the current page, which is page 1 when called from onCreateView. Status 1 goes to
     * DisplayReport, another status shows the server's message, and a failed call only hides the
     * loader.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        Call<BBPSReportData> call = APIClient.getAPIClient().getBBPSReport(page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The first page: the rows from scratch and a new adapter; no rows shows the server's message. */
    private void DisplayReport(BBPSReportData reportData) {
        LoadMoreList.clear();
        String msg = reportData.getMessage();
        reportDetails = reportData.getData();
        // max_page is refreshed from every response, so the scroll limit follows the server's
        // latest count.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0) {
            AddRows();
            adapter = new BBPSReport_Adapter(LoadMoreList);
            // The layout manager is attached only once rows exist; with no rows the list is hidden
            // instead.
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }

    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // Requests the page the scroll listener has just advanced to.
        Call<BBPSReportData> call = APIClient.getAPIClient().getBBPSReport(page);
        call.enqueue(new Callback<BBPSReportData>() {
            @Override
            public void onResponse(Call<BBPSReportData> call, Response<BBPSReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Steps page back so the next drag to the bottom asks for the same page again.
                    // For example, if page 3 fails, page drops back to 2 and the retry requests 3
                    // again.
                    page = page - 1;
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<BBPSReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The same rollback as above, for a call that got no response at all.
                page = page - 1;
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /** A later page: its rows are appended to the adapter DisplayReport made. */
    private void DisplayProductMore(BBPSReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0) {
            AddRows();
            // AddRows has already appended the new rows to LoadMoreList, so the adapter is handed
            // the whole list collected so far, not just this page.
            adapter.LoadMore(LoadMoreList);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // An empty later page leaves the list visible as long as earlier pages put rows in it.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Copies the page's rows into LoadMoreList. */
    private void AddRows() {
        // Turns each BBPSReportList row into the LoadMoreData type the adapter takes, copying
        // field by field and keeping the server's order.
        for (int i = 0; i < ReportList.size(); i++) {
            LoadMoreData list = new LoadMoreData();
            list.setId(ReportList.get(i).getId());
            list.setStatus(ReportList.get(i).getStatus());
            list.setCategory(ReportList.get(i).getCategory());
            list.setCanumber(ReportList.get(i).getCanumber());
            list.setOperator(ReportList.get(i).getOperator());
            list.setAckno(ReportList.get(i).getAckno());
            list.setReference_id(ReportList.get(i).getReference_id());
            list.setDate(ReportList.get(i).getDate());
            list.setAmount(ReportList.get(i).getAmount());
            LoadMoreList.add(list);
        }
    }

    /**
     * Loads one receipt by id. Status 1 opens ReceiptDialog, another status shows the server's
     * message, and a failed call only hides the loader.
     */
    private void processRecipt(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<BBPSReciptData> call = APIClient.getAPIClient().getBBPSRecipt(receipt_id);
        call.enqueue(new Callback<BBPSReciptData>() {
            @Override
            public void onResponse(Call<BBPSReciptData> call, Response<BBPSReciptData> response) {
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
            public void onFailure(Call<BBPSReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The receipt as BBPS_Pay_Dialog shows it after paying; Done closes only the receipt. */
    private void ReceiptDialog(BBPSReciptData body) {
        ReceptBBPS receptBBPS = body.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.bbps_receipt_dialog, null);

        TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
        TextView txt_circle = (TextView) view.findViewById(R.id.txt_circle);
        TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = (TextView) view.findViewById(R.id.txt_operator_name);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txt_mobile = (TextView) view.findViewById(R.id.txt_mobile);
        TextView txt_thank = (TextView) view.findViewById(R.id.txt_thank);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_done = (TextView) view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves the layout's own background as the only one
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String trnx_Status = receptBBPS.getStatus();
        String category = receptBBPS.getCategory();

        txt_tnxType.setText(category + " Bill");
        // Status "1" reads Success in green and "0" reads Failed in red. Any other value reads
        // Pending, also in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        try {
            // A date that does not match the input pattern throws here and leaves Report_date
            // null, so the next line shows the server's text unchanged.
            Report_date = input.parse(receptBBPS.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : receptBBPS.getDate());

        txt_trnxID.setText(receptBBPS.getReference_id());
        txt_circle.setText(category);
        txt_ackno.setText(receptBBPS.getAckno());
        txt_operator_name.setText(receptBBPS.getOperator_name());
        // The amount sits between the currency string and " /-"; for example, an amount of 250
        // shows as the currency, a space, 250, then " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + receptBBPS.getAmount() + " /-");
        txt_mobile.setText(receptBBPS.getCa_number());
        txt_msg.setText(receptBBPS.getResponse_message());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared error toast for every non-1 status and for failed page requests in this fragment.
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
        // Paired with onResume, so the receiver is registered once while the page is in front.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED accepts broadcasts only from within this app.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other "Reciver" types are ignored here. The constant is compared first, so a missing
            // "type" extra does not throw.
            if ("bbps_reciept".equals(intent.getStringExtra("type"))) {
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };
}
