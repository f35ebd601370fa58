/*
 * Shows a full-screen dialog that lists wallet report rows fetched page by page from the API. On
 * view creation processReport requests the current page, and DisplayReport turns each returned
 * entry and its recipient into a LoadMoreData row and installs a fresh Wallet_Adapter. A scroll
 * listener waits for the last row to become visible after a drag, advances page and calls
 * LoadMore; DisplayProductMore then appends that page's rows to the same LoadMoreList before
 * passing it to the adapter. The page counter, max_page from the latest response and the isLoading
 * flag are shared across these callbacks, and every onResponse returns early once the fragment is
 * no longer added.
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.Wallet_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Report_Model.Wallet.LoadMoreData;
import biz.bellanix.Model.Report_Model.Wallet.ToUserData;
import biz.bellanix.Model.Report_Model.Wallet.WalletReportData;
import biz.bellanix.Model.Report_Model.Wallet.WalletReportDetails;
import biz.bellanix.Model.Report_Model.Wallet.WalletReportList;
import biz.bellanix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_Report extends DialogFragment {
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Wallet_Adapter adapter;
    /**
     * Holds only the most recent page's entries; each response replaces this reference with the
     * list it carries.
     */
    private List<WalletReportList> ReportList = new ArrayList<>();
    /**
     * Rows the adapter displays: cleared on the first-page load and extended by every later page,
     * so it holds all pages fetched so far.
     */
    private List<LoadMoreData> LoadMoreList = new ArrayList<>();

    private WalletReportDetails walletReportDetails;
    private ToUserData userData;

    DialogLoader dialogLoader;
    View rootView;

    GridLayoutManager linearLayoutManager;
    RecyclerView rv_list;
    ImageView img_back,img_filter;

    /**
     * A drag sets this and a triggered load clears it, so one drag can request at most one extra
     * page.
     */
    boolean isLoading = false;

    int totalItems,currentItems,ScrolloutItems, max_page;
    /**
     * One-based number of the last page requested; LoadMore's failure paths step it back by one.
     */
    int page = 1;

    String filterStatus = "", fromDate = "", toDate = "";

    public static DialogFragment newInstance() {
        return new Wallet_Report();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the fullscreen theme makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.custom_wallet_report, container, false);

        dialogLoader = new DialogLoader(getActivity());

        // A span count of 1 gives a single column. It is attached to the list only in
        // DisplayReport, after a non-empty first page.
        linearLayoutManager = new GridLayoutManager(getActivity(),1);

        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag arms loading; scrolling that continues after the finger lifts
                // does not set the flag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLoading = true;
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Child count plus first visible position equals the item count only when the last
                // item is on screen. For example, 5 visible rows starting at position 15 of 20
                // items gives 5 + 15 = 20, which triggers a load.
                currentItems =  linearLayoutManager.getChildCount();
                totalItems =  linearLayoutManager.getItemCount();
                ScrolloutItems =  linearLayoutManager.findFirstVisibleItemPosition();


                // Stops paging once page reaches the total from the latest response. With max_page
                // 3, drags fetch pages 2 and 3 and then nothing more.
                if (page!=max_page)
                    if (isLoading && (currentItems + ScrolloutItems == totalItems)) {
                        // Cleared before the request so that further onScrolled calls during the
                        // same drag do not fire duplicate loads.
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

    private void processReport() {
        dialogLoader.showProgressDialog();

        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);

        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(@NonNull @NotNull Call<WalletReportData> call, @NonNull @NotNull Response<WalletReportData> response) {
                // The loader is hidden before the isAdded check so it never stays on screen after
                // the fragment detaches.
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if (response.isSuccessful())
                {
                    // Only status 1 is rendered; any other status shows the body's message through
                    // Errormsg.
                    if(response.body().getStatus() == 1)
                    {
                        DisplayReport(response.body());
                    }
                    else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull @NotNull Call<WalletReportData> call, @NonNull @NotNull Throwable t) {
                // A network failure on the first load only hides the loader and shows no message.
                dialogLoader.hideProgressDialog();
            }
        });

    }

    private void DisplayReport(WalletReportData reportData) {

        // Clearing both lists makes a reload replace the rows instead of adding to them.
        ReportList.clear();
        LoadMoreList.clear();

        String msg= reportData.getMessage();

        walletReportDetails =  reportData.getData();

        // The page total comes from each response and gates the scroll listener's next request.
        max_page = walletReportDetails.getTotalPages();
        ReportList = walletReportDetails.getList();

        if(ReportList.size() > 0 )
        {
            // Each entry is flattened: recipient id, name and shop name come from getTo_user, the
            // transaction fields come from the entry itself, and the numeric status becomes a
            // String.
            for(int i = 0; i<ReportList.size(); i++)
            {
                userData = ReportList.get(i).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());
                list.setAmount(ReportList.get(i).getAmount());
                list.setType(ReportList.get(i).getType());
                list.setRemark(ReportList.get(i).getRemark());
                list.setTxn_id(ReportList.get(i).getTxn_id());
                list.setStatus(String.valueOf(ReportList.get(i).getStatus()));
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }

            // A new adapter is built on each first-page load, backed by LoadMoreList, which later
            // pages keep extending.
            adapter = new Wallet_Adapter(LoadMoreList);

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
        else
        {
            // An empty first page shows the server's message and hides the list.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page already advanced by the scroll listener and appends its rows. A failed
     * request steps the page back, so the next drag asks for it again.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<WalletReportData> call = APIClient.getAPIClient().getWalletReport(page);
        call.enqueue(new Callback<WalletReportData>() {
            @Override
            public void onResponse(@NonNull @NotNull Call<WalletReportData> call, @NonNull @NotNull Response<WalletReportData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if(response.isSuccessful())
                {
                    if(response.body().getStatus() == 1)
                    {
                        DisplayProductMore(response.body());
                    }
                    else
                    {
                        // A status other than 1 leaves page advanced; only the HTTP and network
                        // failure branches step it back.
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
                else
                {
                    page = page - 1;
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(@NonNull @NotNull Call<WalletReportData> call, @NonNull @NotNull Throwable t) {
                dialogLoader.hideProgressDialog();
                page = page - 1;
                // getString needs an attached fragment, so the message is shown only while the
                // fragment is added.
                if (isAdded()) Errormsg(getString(R.string.request_failed));
            }
        });
    }

    private void DisplayProductMore(WalletReportData loadMoreData) {
        String msg = loadMoreData.getMessage();

        walletReportDetails =  loadMoreData.getData();
        // Refreshing max_page here lets a changed page total on the server move the point where
        // paging stops.
        max_page = walletReportDetails.getTotalPages();

        ReportList = walletReportDetails.getList();

        if(ReportList.size() > 0)
        {
            // Rows are added to the accumulated LoadMoreList, and the adapter receives the whole
            // list, not just this page.
            for(int i = 0; i<ReportList.size(); i++)
            {
                userData = ReportList.get(i).getTo_user();
                LoadMoreData list = new LoadMoreData();
                list.setUser_id(userData.getUser_id());
                list.setName(userData.getName());
                list.setShop_name(userData.getShop_name());
                list.setAmount(ReportList.get(i).getAmount());
                list.setType(ReportList.get(i).getType());
                list.setRemark(ReportList.get(i).getRemark());
                list.setTxn_id(ReportList.get(i).getTxn_id());
                list.setStatus(String.valueOf(ReportList.get(i).getStatus()));
                list.setDate(ReportList.get(i).getDate());

                LoadMoreList.add(list);
            }
            adapter.LoadMore(LoadMoreList);
        }
        else
        {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            // An empty later page keeps the rows already shown; the list hides only when empty.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows a long error toaster with a fixed title and the given message, built on the hosting
     * activity.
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
