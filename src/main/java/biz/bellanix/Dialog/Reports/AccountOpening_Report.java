/*
 * Shows a full-screen dialog that fetches a paged account-opening report from the API and lists it
 * in a single column, fetching further pages as the user scrolls to the bottom. onCreateView wires
 * the back button and scroll listener, then requests the first page through processReport, whose
 * rows DisplayReport copies into LoadMoreList and hands to a new adapter. The scroll listener
 * raises page and calls LoadMore, whose rows DisplayProductMore appends to the same LoadMoreList.
 * page, max_page and isLoading are shared between the scroll listener and the network callbacks,
 * and page is stepped back when a later page cannot be loaded.
 */
package biz.bellanix.Dialog.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.AccountOpeningReport_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Report_Model.AccountReport.AccountOpeningReporDetails;
import biz.bellanix.Model.Report_Model.AccountReport.AccountOpeningReportData;
import biz.bellanix.Model.Report_Model.AccountReport.AccountOpeningReportListData;
import biz.bellanix.Model.Report_Model.AccountReport.LoadMoreData;
import biz.bellanix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountOpening_Report extends DialogFragment {
    ImageView img_back;
    View rootView;
    RecyclerView rv_list;
    DialogLoader dialogLoader;
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar c = Calendar.getInstance();
    SimpleDateFormat filterInput = new SimpleDateFormat("yyyy-MM-dd");
    GridLayoutManager linearLayoutManager;
    /**
     * Holds every row shown so far across all loaded pages; the adapter is built on this list and
     * later pages are appended to it.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();
    AccountOpeningReporDetails ReportDetails;
    private AccountOpeningReport_Adapter adapter;
    /**
     * Holds only the rows of the most recent response, since each response replaces it with the
     * server's list.
     */
    private List<AccountOpeningReportListData> ReportList = new ArrayList<>();
    /**
     * Set true when the user starts a drag and cleared when a next page is requested, so each
     * further page needs a fresh drag.
     */
    boolean isLoading = false;
    /**
     * page is the 1-based page last requested and max_page is the server's total page count; the
     * other three are scratch values for the scroll check.
     */
    int page = 1, max_page, currentItems, totalItems, ScrolloutItems;


    public static DialogFragment newInstance() {
        return new AccountOpening_Report();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_account_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with a span count of one lays items out as a plain vertical list; it is attached
        // to rv_list only in DisplayReport, but the scroll listener reads it directly.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView constant has the same value as RecyclerView's dragging state, so
                // this fires when a finger starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Bottom is reached when visible children plus the first visible position equal
                // the item count, e.g. 10 visible from position 40 of 50 gives 10 + 40 = 50; no
                // request is made once page equals max_page.
                if ((page != max_page) && isLoading && (currentItems + ScrolloutItems == totalItems)) {
                    // Cleared before the request so that later onScrolled calls in the same drag
                    // do not start duplicate loads.
                    isLoading = false;
                    page += 1;
                    LoadMore();
                }
            }
        });
        processReport();
        return rootView;
    }

    private void processReport() {
        dialogLoader.showProgressDialog();
        // On first display page is still 1, so this fetches the first page.
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);
        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 is treated as success; any other status shows the server's
                    // message. A failed HTTP response or network failure here only hides the
                    // loader.
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DisplayReport(AccountOpeningReportData data) {
        // Clearing both lists makes this a full reset, so only the rows of this response are
        // shown.
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        ReportDetails = data.getData();
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        // An empty page shows the server's message as a toast and hides the list instead of
        // showing an empty one.
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        } else {
            // Each server row is copied field by field into a LoadMoreData so that all pages share
            // one list type for the adapter.
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setType(ReportList.get(i).getType());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is created over LoadMoreList, and the layout manager the scroll
            // listener depends on is attached here.
            adapter = new AccountOpeningReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    private void LoadMore() {
        dialogLoader.showProgressDialog();
        // page has already been raised by the scroll listener, so this asks for the next page.
        Call<AccountOpeningReportData> call = APIClient.getAPIClient().getAccountOpeningReport(page);
        call.enqueue(new Callback<AccountOpeningReportData>() {
            @Override
            public void onResponse(Call<AccountOpeningReportData> call, Response<AccountOpeningReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Stepping page back lets the next bottom-of-list drag retry the same page,
                    // e.g. a failed page 3 sets page to 2 and the next attempt again asks for 3.
                    page = page - 1;
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AccountOpeningReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page = page - 1;
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Unlike DisplayReport, nothing is cleared here, so new rows are added after those already
     * shown.
     */
    private void DisplayProductMore(AccountOpeningReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        ReportDetails = loadMoreData.getData();
        max_page = ReportDetails.getTotalPages();
        ReportList = ReportDetails.getList();
        if (ReportList.size() <= 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // An empty later page keeps the list visible when earlier pages have already filled
            // it.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < ReportList.size(); i++) {
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setType(ReportList.get(i).getType());
                list.setStatus(ReportList.get(i).getStatus());
                list.setMessage(ReportList.get(i).getMessage());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // The whole accumulated list is passed, not just the new rows.
            adapter.LoadMore(LoadMoreList);
        }
    }

    /**
     * Shows msg in a long-lasting Toaster styled as an error; used for non-success statuses from
     * either request and for failed later-page loads.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
