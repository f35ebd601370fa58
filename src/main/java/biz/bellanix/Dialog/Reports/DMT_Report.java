/*
 * Shows a full-screen, paged list of transaction report rows fetched through APIClient, with a
 * bottom filter sheet for status and date range and a popup receipt. processReport loads the first
 * page and builds a new adapter through DisplayReport, while the scroll listener advances page and
 * calls LoadMore, whose rows DisplayProductMore adds to the adapter. The fields filterStatus,
 * fromDate, toDate and page are shared by every report request, so the filter sheet sets page back
 * to 1 before it reloads. A receipt is requested only when a matching broadcast arrives while the
 * fragment is resumed.
 */
package biz.bellanix.Dialog.Reports;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.DMTReport_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.DMT_Model.Reciept.DMTReciptData;
import biz.bellanix.Model.DMT_Model.Reciept.ReceptDMT;
import biz.bellanix.Model.Report_Model.DMT.DMTReportData;
import biz.bellanix.Model.Report_Model.DMT.DMTReportDetails;
import biz.bellanix.Model.Report_Model.DMT.DMTReportList;
import biz.bellanix.Model.Report_Model.DMT.LoadMoreData;
import biz.bellanix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the list state across asynchronous callbacks, so the report calls, scrolling and the
 * filter sheet all read and write the same fields, and every callback runs on the main thread
 * where Retrofit's enqueue delivers it on Android.
 */
public class DMT_Report extends DialogFragment {
    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back,img_filter;
    GridLayoutManager linearLayoutManager;
    RecyclerView rv_list;
    DMTReportDetails reportDetails;
    /**
     * Turns a parsed server timestamp into day-first display form for the receipt; it pairs with
     * input below, which has the server's year-first pattern.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    DMTReport_Adapter adapter;
    /**
     * A single Calendar shared by both date pickers, so choosing a from-date also moves the date
     * the to-date picker opens on.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Formats picked dates as yyyy-MM-dd, the form sent to getDMTReport, while the label shows
     * dd-MM-yyyy.
     */
    SimpleDateFormat filterInput   = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Rows of the latest response only; each call to DisplayReport or DisplayProductMore replaces
     * this reference with the new page's list.
     */
    private List<DMTReportList> ReportList = new ArrayList<>();
    /**
     * The rows handed to the adapter; it is cleared on a fresh load and grows with each appended
     * page.
     */
    private List<LoadMoreData> LoadMoreList =new ArrayList<>();
    /**
     * Set when the user starts a touch scroll and cleared when a page load begins, so only one
     * load starts per drag even though onScrolled fires many times.
     */
    boolean isLoading = false;
    /**
     * page is the 1-based page last requested; max_page comes from getTotalPages in each response
     * and stays 0 until the first response, which never equals page 1.
     */
    int page = 1, currentItems, totalItems, ScrolloutItems, max_page ;
    /**
     * Empty strings mean no filter; they are passed as they are to every report call.
     */
    String Reciept_ID, filterStatus = "",fromDate="",toDate="";


    public static DialogFragment newInstance() {
            return new DMT_Report();
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen frameless style; setStyle must run before the dialog is created, which is
        // why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_dmt_report, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // A grid with one span lays rows out as a single vertical column; the scroll listener
        // reads positions from this same manager, so it must be the one given to rv_list.
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        img_back = rootView.findViewById(R.id.img_back);
        img_filter = rootView.findViewById(R.id.img_filter);
        rv_list = rootView.findViewById(R.id.rv_list);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Filters are cleared before the sheet opens, so the sheet always starts unselected and a
        // later proceed sends only what was picked this time.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterStatus = "";
                fromDate = "";
                toDate = "";
                Filter_Dialog();
            }
        });


        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener(){


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag arms loading; a fling or programmatic scroll alone never
                // triggers the next page.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    isLoading = true;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 rows loaded, 5 rows on screen and the first visible at position
                // 15, 5 + 15 == 20, so page moves from 1 to 2 if max_page is not 1.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                ScrolloutItems = linearLayoutManager.findFirstVisibleItemPosition();
                // fetch the next page once the user has scrolled to the last item
                if ((page!=max_page) && isLoading && (currentItems + ScrolloutItems == totalItems)){
                    isLoading = false;
                    // page is advanced before the request so LoadMore sends the new number;
                    // LoadMore steps it back if the request fails.
                    page = page + 1;
                    LoadMore();
                }
            }
        });


        // The first load runs with page 1 and empty filters, so the server is sent no status or
        // date limits.
        processReport();

        return rootView;
    }

    /**
     * Loads one page with the current filters and, on status 1, replaces the whole list; on any
     * other status the server message is shown as an error toast.
     */
    private void processReport() {
        dialogLoader.showProgressDialog();
        // page must already be set by the caller; the filter buttons reset it to 1 before calling
        // here.
        Call<DMTReportData> call = APIClient.getAPIClient().getDMTReport(fromDate,toDate,filterStatus,page);
        call.enqueue(new Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the list from scratch: both lists are cleared, each server row is copied field by
     * field into a LoadMoreData, and a new adapter is installed.
     */
    private void DisplayReport(DMTReportData data) {
        ReportList.clear();
        LoadMoreList.clear();
        String msg = data.getMessage();
        reportDetails = data.getData();
        // Refreshed on every response so the scroll listener stops requesting once page reaches
        // the server's last page.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0){
            // Copies the fields one by one because the adapter takes LoadMoreData rows, not the
            // response's DMTReportList rows.
            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            // A new adapter is built for each fresh load, so earlier appended pages are dropped
            // along with the old adapter.
            adapter = new DMTReport_Adapter(LoadMoreList);
            rv_list.setAdapter(adapter);
            // The layout manager is set here rather than at view creation, so the list has none
            // until the first non-empty page arrives.
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            rv_list.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            rv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page number already advanced by the scroll listener and appends its rows; on an
     * HTTP error or a network failure it steps page back so the next drag retries the same page.
     */
    private void LoadMore() {
        dialogLoader.showProgressDialog();
        Call<DMTReportData> call = APIClient.getAPIClient().getDMTReport(fromDate,toDate,filterStatus,page);
        call.enqueue(new Callback<DMTReportData>() {
            @Override
            public void onResponse(Call<DMTReportData> call, Response<DMTReportData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayProductMore(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // Example: a failed request for page 3 returns page to 2, and the next
                    // qualifying scroll asks for page 3 again.
                    page = page - 1;
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<DMTReportData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                page = page - 1;
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Adds a further page: the new rows are appended to LoadMoreList, which already holds earlier
     * pages, and the grown list is given to the adapter's LoadMore.
     */
    private void DisplayProductMore(DMTReportData loadMoreData) {
        String msg = loadMoreData.getMessage();
        reportDetails = loadMoreData.getData();
        // Taken again from this response, so a changed total page count on the server is picked up
        // mid-scroll.
        max_page = reportDetails.getTotalPages();
        ReportList = reportDetails.getList();
        if (ReportList.size() > 0){
            for (int i=0;i<ReportList.size();i++){
                LoadMoreData list = new LoadMoreData();
                list.setId(ReportList.get(i).getId());
                list.setAccount_no(ReportList.get(i).getAccount_no());
                list.setIfsc(ReportList.get(i).getIfsc());
                list.setBank_name(ReportList.get(i).getBank_name());
                list.setMobile(ReportList.get(i).getMobile());
                list.setTxntype(ReportList.get(i).getTxntype());
                list.setTxn_amount(ReportList.get(i).getTxn_amount());
                list.setUtr(ReportList.get(i).getUtr());
                list.setAckno(ReportList.get(i).getAckno());
                list.setReferenceid(ReportList.get(i).getReferenceid());
                list.setStatus(ReportList.get(i).getStatus());
                list.setRefunded(ReportList.get(i).getRefunded());
                list.setResponse_message(ReportList.get(i).getResponse_message());
                list.setDate(ReportList.get(i).getDate());
                LoadMoreList.add(list);
            }
            adapter.LoadMore(LoadMoreList);
        }else{
            Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
            // An empty later page keeps the list visible when rows from earlier pages are already
            // shown.
            rv_list.setVisibility(LoadMoreList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fetches one receipt by id and, on status 1, shows it in ReceiptDialog; an unsuccessful HTTP
     * response only hides the loader.
     */
    private void processRecipt(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<DMTReciptData> call = APIClient.getAPIClient().getDMTReceipt(receipt_id);
        call.enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body());
                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds a non-cancellable popup from the receipt fields; the dialog is shown before its text
     * views are filled, which works because the views are updated in place on the same thread.
     */
    private void ReceiptDialog(DMTReciptData dmtReciptData) {
        ReceptDMT receptDMT = dmtReciptData.getData();
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog,null);
        TextView txt_tnxType=(TextView)view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus=(TextView)view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date=(TextView)view.findViewById(R.id.txt_date);
        TextView txt_trnxID=(TextView)view.findViewById(R.id.txt_trnxID);
        TextView txt_utr=(TextView)view.findViewById(R.id.txt_utr);
        TextView txt_ackno=(TextView)view.findViewById(R.id.txt_ackno);
        TextView txt_bankdetails=(TextView)view.findViewById(R.id.txt_bankdetails);
        TextView txt_amount=(TextView)view.findViewById(R.id.txt_amount);
        TextView txt_mobile=(TextView)view.findViewById(R.id.txt_mobile);
        TextView txt_name=(TextView)view.findViewById(R.id.txt_name);
        TextView txt_msg=(TextView)view.findViewById(R.id.txt_msg);
        TextView txt_tahakyou=(TextView)view.findViewById(R.id.txt_tahakyou);
        TextView txt_done=(TextView)view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // Removes the title bar and makes the window background transparent so only the inflated
        // layout's own shape is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = receptDMT.getDate();
        String trnx_Type = receptDMT.getTxntype();
        String trnx_Status = receptDMT.getStatus();
        String ref_id = receptDMT.getReferenceid();
        String utr_no = receptDMT.getUtr();
        String ack_no = receptDMT.getAckno();
        String bank_name = receptDMT.getBank_name();
        String bank_account = receptDMT.getAccount_no();
        String bank_ifsc = receptDMT.getIfsc();
        String amount = receptDMT.getAmount();
        String mobile_no = receptDMT.getMobile();
        String transfer_to = receptDMT.getBenename();
        String msg = receptDMT.getMessage();

        txt_tnxType.setText(trnx_Type);
        // The receipt status string is mapped as 1 to Success in green, 2 to Pending in red, and
        // every other value, null aside, to Cancel in red.
        if (trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else if (trnx_Status.equals("2")){
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else{
            txt_tnxStatus.setText("Cancel");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        try {
            // Parses the server's yyyy-MM-dd HH:mm:ss text; if it fails, Report_date stays null
            // and the raw string is shown instead.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Bank name, account number and IFSC go on three lines in one text view.
        String BankDetails = bank_name+"\n"+bank_account+"\n"+bank_ifsc;
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_utr.setText(utr_no);
        txt_ackno.setText(ack_no);
        txt_bankdetails.setText(BankDetails);
        // The amount is shown as the currency string, a space, the amount and then " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount+" /-");
        txt_mobile.setText(mobile_no);
        txt_name.setText(transfer_to);
        txt_msg.setText(msg);
        txt_tahakyou.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done closes the receipt and then the whole report fragment, so the user returns
                // to the screen below it.
                dialog.dismiss();
                dismiss();
            }
        });
        // Neither an outside touch nor the back key closes the receipt, so Done is the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }

    /**
     * Builds the bottom filter sheet; status tiles and date pickers only set fields, and nothing
     * is requested until proceed, close or cancel.
     */
    private void Filter_Dialog() {
        Dialog bottom_dialog = new Dialog(getActivity());
        bottom_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom_dialog.setContentView(R.layout.report_filter_dialog);
        LinearLayout approved_layout = bottom_dialog.findViewById(R.id.approved_layout);
        LinearLayout pending_layout = bottom_dialog.findViewById(R.id.pending_layout);
        LinearLayout rejected_layout = bottom_dialog.findViewById(R.id.rejected_layout);
        LinearLayout dateRange_layout = bottom_dialog.findViewById(R.id.dateRange_layout);
        LinearLayout from_layout = bottom_dialog.findViewById(R.id.from_layout);
        TextView txt_fromDate = bottom_dialog.findViewById(R.id.txt_fromDate);
        LinearLayout to_layout = bottom_dialog.findViewById(R.id.to_layout);
        TextView txt_toDate= bottom_dialog.findViewById(R.id.txt_toDate);
        Button btn_proceed = bottom_dialog.findViewById(R.id.btn_proceed);
        Button btn_close = bottom_dialog.findViewById(R.id.btn_close);



        approved_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                // Each tile highlights itself, greys the other two and writes its code: approved
                // 1, pending 2, rejected 0.
                filterStatus = "1";
            }
        });

        pending_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                filterStatus = "2";
            }
        });

        rejected_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approved_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                pending_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_gray));
                rejected_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.outline_border_white));
                filterStatus = "0";
            }
        });

        from_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Moves the shared calendar to the picked day, so the next picker of
                        // either kind opens here.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_fromDate.setText(dateFormat.format(c.getTime()));
                        // The label shows dd-MM-yyyy while the request field holds yyyy-MM-dd,
                        // both from the same calendar time.
                        fromDate = filterInput.format(c.getTime());
                    }

                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so no future day can be chosen as a
                // from-date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        to_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                        txt_toDate.setText(dateFormat.format(c.getTime()));
                        toDate = filterInput.format(c.getTime());
                    }

                };
                // Opens on the shared calendar, which is the from-date if one was just picked, and
                // is likewise capped at today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });


        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page goes back to 1 because the filtered result is a new list; keeping the old
                // page would skip its first pages.
                page = 1;
                bottom_dialog.dismiss();
                processReport();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close clears every filter and reloads page 1, the same request the screen made
                // when it first opened.
                page=1;
                fromDate = "";
                toDate = "";
                bottom_dialog.dismiss();
                filterStatus = "";
                processReport();
            }
        });





        bottom_dialog.show();
        // Window layout, background and gravity are set after show, when the dialog's window has
        // its final attributes, making the sheet full width and pinned to the bottom.
        bottom_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottom_dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        bottom_dialog.getWindow().setGravity(Gravity.BOTTOM);
        bottom_dialog.setCanceledOnTouchOutside(true);
        bottom_dialog.setCancelable(true);
        // The filters were cleared when the dialog opened, so closing it any other way resets the
        // list as the close button does.
        bottom_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                btn_close.performClick();
            }
        });
    }


    /**
     * Shows a warning-styled Toaster with the given message.
     */
    private void WarningMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Response Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }

    /**
     * Shows an error-styled Toaster; used for non-1 response statuses and for failed page loads.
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
        // Undoes the registration made in onResume, so the receiver is registered only while the
        // fragment is resumed and each register has a matching unregister.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Android 13 and later a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        }else{
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"));
        }
    }

    /**
     * Reacts to broadcasts on the "Reciver" action; only type "dmt_reciept" is handled, and its
     * "reciept_id" extra is stored and used to load the receipt.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the constant side means a broadcast without a type extra simply fails
            // the test rather than throwing.
            if ("dmt_reciept".equals(intent.getStringExtra("type"))){
                Reciept_ID = intent.getStringExtra("reciept_id");
                processRecipt(Reciept_ID);
            }
        }
    };
}
