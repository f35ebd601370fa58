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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Report_Model.ReportData;
import biz.bellanix.Model.Report_Model.ReportPage;
import biz.bellanix.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Report screen of BBPS_Report, Bus_Report and CMS_Report, in the way of Wallet_Report: page 1 when
 * built, the next page when a drag reaches the last row (until the server's last page), the server's
 * message when empty, and the receipt of the row whose adapter broadcasts the screen's receipt type.
 */
public abstract class Report_Dialog<T> extends DialogFragment {
    private final String title, receiptType;
    private final IntFunction<Call<ReportData<ReportPage<T>>>> report;
    private final Function<List<T>, RecyclerView.Adapter<?>> newAdapter;
    private final List<T> rows = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    DialogLoader dialogLoader;
    RecyclerView rv_list;
    GridLayoutManager linearLayoutManager;
    boolean isLoading = false;
    int page = 1, max_page;

    Report_Dialog(String title, String receiptType, IntFunction<Call<ReportData<ReportPage<T>>>> report,
                  Function<List<T>, RecyclerView.Adapter<?>> newAdapter) {
        this.title = title;
        this.receiptType = receiptType;
        this.report = report;
        this.newAdapter = newAdapter;
    }

    /** Fetches and shows the receipt of the transaction with this id. */
    abstract void receipt(String id);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        ((TextView) rootView.findViewById(R.id.txt_title)).setText(title);
        rootView.findViewById(R.id.img_back).setOnClickListener(view -> dismiss());
        rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isLoading |= newState == RecyclerView.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (page != max_page && isLoading && linearLayoutManager.findLastVisibleItemPosition() == rows.size() - 1) {
                    isLoading = false;
                    page++;
                    Load();
                }
            }
        });
        Load();
        return rootView;
    }

    /** Requests the current page and appends its rows. */
    private void Load() {
        Send(report.apply(page), body -> {
            if (body.getStatus() != 1) {
                Errormsg(body.getMessage());
                return;
            }
            max_page = body.getData().getTotalPages();
            List<T> list = body.getData().getList();
            if (list.isEmpty()) {
                Toast.makeText(getActivity(), body.getMessage(), Toast.LENGTH_LONG).show();
                rv_list.setVisibility(View.GONE);
                return;
            }
            rows.addAll(list);
            if (adapter == null) {
                adapter = newAdapter.apply(rows);
                rv_list.setAdapter(adapter);
                rv_list.setLayoutManager(linearLayoutManager);
            }
            adapter.notifyDataSetChanged();
        });
    }

    /** Runs the call behind the loader and hands on the body of a successful HTTP answer. */
    <R> void Send(Call<R> call, Consumer<R> answer) {
        dialogLoader.showProgressDialog();
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    answer.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** Fetches a bus or CMS receipt and shows its text in a plain dialog. */
    void ShowReceipt(Call<ReportData<T>> call, String heading, Function<T, String> text) {
        Send(call, body -> {
            if (body.getStatus() == 1) {
                new AlertDialog.Builder(getActivity()).setTitle(heading).setMessage(text.apply(body.getData()))
                        .setPositiveButton("Done", null).show();
            } else {
                Errormsg(body.getMessage());
            }
        });
    }

    /** The project's transaction codes: "1" success, "2" pending, "0" failed. */
    static String Status(String code) {
        return "1".equals(code) ? "Success" : "2".equals(code) ? "Pending" : "Failed";
    }

    void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(1)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    private final BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiptType.equals(intent.getStringExtra("type"))) {
                receipt(intent.getStringExtra("reciept_id"));
            }
        }
    };
}
