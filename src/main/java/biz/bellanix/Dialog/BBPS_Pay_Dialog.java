/*
 * Runs a full-screen bill-payment flow for one operator: it loads the operator's extra input
 * fields, fetches the bill for the entered number, submits the payment with location and mode,
 * then shows a result dialog and an optional receipt. Operator id, names, category and the
 * view_bill flag come from the fragment arguments, and each step calls the server through
 * APIClient with an enqueued Retrofit call whose callback sets the next screen state. The fields
 * field, is_number and Mode, along with the ad and bill strings, are state shared between steps.
 * The field lookup sets how many extra inputs confirm checks, the confirm and bill steps fill the
 * values, and the pay step sends whatever they hold. A DialogLoader progress indicator is shown
 * before each request and hidden in each of its callbacks.
 */
package biz.bellanix.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Permission.LocationPermission;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.Model.BBPS_Model.BBPSBillDetails;
import biz.bellanix.Model.BBPS_Model.BBPSFieldsData;
import biz.bellanix.Model.BBPS_Model.BBPSFieldsListData;
import biz.bellanix.Model.BBPS_Model.BBPSInfo;
import biz.bellanix.Model.BBPS_Model.BBPSInfoData;
import biz.bellanix.Model.BBPS_Model.BBPSPayData;
import biz.bellanix.Model.BBPS_Model.Receipt.BBPSReciptData;
import biz.bellanix.Model.BBPS_Model.Receipt.ReceptBBPS;
import biz.bellanix.R;
import biz.bellanix.Utlity.GPS_Tracker;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A DialogFragment that switches between a number-entry card and a bill-info card inside one
 * layout instead of opening new screens; the back image steps from the info card to the number
 * card before it closes the fragment.
 */
public class BBPS_Pay_Dialog extends DialogFragment {

    /**
     * Kept so the click handlers can hide the keyboard using this view's window token.
     */
    View rootView;
    ImageView img_back;
    TextView txt_title;

    TextInputLayout til_field;
    TextInputEditText ed_Number;
    Button btn_confirm;

    LinearLayout additional_layout,add1_layout,add2_layout,add3_layout;
    TextInputLayout til_ad1field,til_ad2field,til_ad3field;
    TextInputEditText ed_add1_data,ed_add2_data,ed_add3_data;
    TextView txt_Number,txt_monthlyAmount,txt_customerName,txt_duedate,txt_operator_name;
    CardView card_number,card_Info;
    LinearLayout details_layout;
    EditText ed_amount;
    Button btn_pay;
    Switch switch_mode;
    TextView txt_mode;

    /**
     * One loader instance is shared by all four requests, so a request started while another is
     * running shows the same indicator.
     */
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;

    String OperatorID;
    String Operator_Name;
    String Category;
    String Display_Name;
    String Pattern1,Pattern2,Pattern3;
    /**
     * Returns an instance with no arguments. Callers must attach a Bundle with operator_id,
     * operator_name, category, view_bill and display_name before it is shown, because onCreateView
     * reads them through getArguments() without a null check.
     */
    public static  DialogFragment newInstance() {
        return new BBPS_Pay_Dialog();
    }

    /**
     * Used only by ReceiptDialog: input parses the receipt date from the server and output is the
     * form shown on screen.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so FullscreendialogTheme controls the
        // whole window.
        int style = STYLE_NO_FRAME, theme = R.style.FullscreendialogTheme;
        setStyle(style, theme);
    }

    /**
     * Filled by AdditionalFieldsList from the field lookup; only its first three entries are ever
     * read.
     */
    private List<BBPSFieldsListData> FielsList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbps_pay_dialog, container, false);
        // These argument values are read once, here. View_Bill later chooses the branch in
        // DisplayBBPSInfo, and Display_Name is used both as the hint and in the number field's
        // error text.
        OperatorID = getArguments().getString("operator_id");
        Operator_Name = getArguments().getString("operator_name");
        Category = getArguments().getString("category");
        View_Bill =  getArguments().getString("view_bill");
        Display_Name =  getArguments().getString("display_name");

        dialogLoader = new DialogLoader(getActivity());
        locationPermission = new LocationPermission(getActivity());
        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);

        til_field = (TextInputLayout) rootView.findViewById(R.id.til_field);
        ed_Number = (TextInputEditText) rootView.findViewById(R.id.ed_Number);
        btn_confirm = (Button) rootView.findViewById(R.id.btn_confirm);

        additional_layout = (LinearLayout) rootView.findViewById(R.id.additional_layout);
        add1_layout = (LinearLayout) rootView.findViewById(R.id.add1_layout);
        til_ad1field = (TextInputLayout) rootView.findViewById(R.id.til_ad1field);
        ed_add1_data = (TextInputEditText) rootView.findViewById(R.id.ed_add1_data);
        add2_layout = (LinearLayout) rootView.findViewById(R.id.add2_layout);
        til_ad2field = (TextInputLayout) rootView.findViewById(R.id.til_ad2field);
        ed_add2_data = (TextInputEditText) rootView.findViewById(R.id.ed_add2_data);
        add3_layout = (LinearLayout) rootView.findViewById(R.id.add3_layout);
        til_ad3field = (TextInputLayout) rootView.findViewById(R.id.til_ad3field);
        ed_add3_data = (TextInputEditText) rootView.findViewById(R.id.ed_add3_data);

        card_number = (CardView) rootView.findViewById(R.id.card_number);
        card_Info = (CardView) rootView.findViewById(R.id.card_Info);
        txt_operator_name = (TextView) rootView.findViewById(R.id.txt_operator_name);
        txt_Number = (TextView) rootView.findViewById(R.id.txt_Number);
        txt_monthlyAmount = (TextView) rootView.findViewById(R.id.txt_monthlyAmount);
        txt_customerName = (TextView) rootView.findViewById(R.id.txt_customerName);
        txt_duedate = (TextView) rootView.findViewById(R.id.txt_duedate);

        details_layout = (LinearLayout) rootView.findViewById(R.id.details_layout);
        ed_amount = (EditText) rootView.findViewById(R.id.ed_amount);
        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);

        switch_mode = (Switch) rootView.findViewById(R.id.switch_mode);
        txt_mode = (TextView) rootView.findViewById(R.id.txt_mode);

        // The title starts as the operator name. DisplayBBPSInfo switches it to the category, and
        // both the back handler and the pay callback set it back.
        txt_title.setText(Operator_Name);
        til_field.setHint(Display_Name);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_number becomes true as soon as confirm sends a bill check. Back then returns
                // to the number card and keeps the typed text; otherwise it hides the keyboard and
                // closes the fragment.
                if(is_number){
                    txt_title.setText(Operator_Name);
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                }else{
                    hideKeybaord(rootView);
                    dismiss();
                }

            }
        });

        // Mode is read only by processPayBill, and processCheckBill always sends the literal
        // "online". Checked means offline with a red label; unchecked means online with a green
        // label.
        switch_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Mode = "offline";
                    txt_mode.setText("Offline");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.red));
                }
                else {
                    Mode = "online";
                    txt_mode.setText("Online");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // field is the number of extra inputs shown by AdditionalFieldsList, and it is 0
                // when there are none or before that lookup returns. Each branch runs the matching
                // validator, copies the visible extra values into ad1 to ad3, hides the keyboard
                // and starts the bill check.
                if(field == 0){
                    // With field 0 the ad values are not touched here and keep whatever
                    // AdditionalFieldsList set. is_number is set right after the request is queued
                    // and before its response, so back takes its first branch even if the check
                    // fails.
                    boolean isValidData = validateNumber();
                    if(isValidData){
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                }else if(field == 1){
                    boolean isValidData1 = validateData1();
                    if(isValidData1){
                        ad1 = ed_add1_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                }else if(field == 2){
                    boolean isValidData2 = validateData2();
                    if(isValidData2){
                        ad1 = ed_add1_data.getText().toString().trim();
                        ad2 = ed_add2_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                }else if(field == 3){
                    boolean isValidData3 = validateData3();
                    if(isValidData3){
                        ad1 = ed_add1_data.getText().toString().trim();
                        ad2 = ed_add2_data.getText().toString().trim();
                        ad3 = ed_add3_data.getText().toString().trim();
                        hideKeybaord(rootView);
                        processCheckBill();
                        is_number = true;
                    }
                }

            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location is read only when permission is already granted, and the pay request
                // carries GetLat and GetLng. A click without permission sends nothing and only
                // builds a new LocationPermission.
                if (locationPermission.verifyLocationPermission()) {
                    // A new GPS_Tracker is created on every click, so the coordinates are the ones
                    // read when pay is pressed.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();


                    // The location is read before this check, so a click with an empty amount
                    // still updates GetLat and GetLng.
                    boolean isValidData = validateAmount();
                    if (isValidData) {
                        hideKeybaord(rootView);
                        processPayBill();
                    }
                } else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        // Loads the extra-field definitions half a second after the view is created. Until that
        // response arrives, field stays 0 and confirm validates only the number.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                processAdditionalFields();
            }
        }, 500L);

        return rootView;
    }

    /**
     * Requests the extra input definitions for OperatorID. Status 1 passes the body to
     * AdditionalFieldsList, and any other status shows the server message. An unsuccessful HTTP
     * response or a network failure only hides the loader, which leaves field at 0 and the ad
     * values unset.
     */
    private void processAdditionalFields() {
        dialogLoader.showProgressDialog();
        Call<BBPSFieldsData> call = APIClient.getAPIClient().getBBPSFields(OperatorID);
        call.enqueue(new Callback<BBPSFieldsData>() {
            @Override
            public void onResponse(Call<BBPSFieldsData> call, Response<BBPSFieldsData> response) {
                // The loader is hidden before any branching, so it closes whatever the response
                // holds.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                            AdditionalFieldsList(response.body());

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSFieldsData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    String ad1,ad1_name;
    String ad2,ad2_name;
    String ad3,ad3_name;
    /**
     * Shows up to three extra inputs from the operator's field list and stores each label in
     * adN_name and each pattern in PatternN. An empty list blanks the names and values, so the pay
     * call sends empty strings rather than nulls. For sizes 1 and 2 the unused rows are hidden.
     * Any size of 3 or more shows all three rows and ignores the rest; for example, five fields
     * give field 3 and only entries 0 to 2 are used.
     */
    private void AdditionalFieldsList(BBPSFieldsData body) {
        FielsList = body.getData();
        if(FielsList.size() <= 0){
            ad1_name = "";
            ad1 = "";
            ad2_name = "";
            ad2 = "";
            ad3_name = "";
            ad3 = "";
        }else{
            additional_layout.setVisibility(View.VISIBLE);
            // field is the number of fields shown, at most 3, and is compared against 1 to 3 in
            // the confirm handler.
            field = Math.min(FielsList.size(), 3);
            if(FielsList.size() == 1){
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;
                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.GONE);
                add3_layout.setVisibility(View.GONE);
                til_ad1field.setHint(displayName1);
            }else if(FielsList.size() == 2){
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;
                String displayName2 = FielsList.get(1).getDisplay_label();
                Pattern2 = FielsList.get(1).getPattern();
                ad2_name = displayName2;
                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.VISIBLE);
                add3_layout.setVisibility(View.GONE);
                til_ad1field.setHint(displayName1);
                til_ad2field.setHint(displayName2);
            }else{
                String displayName1 = FielsList.get(0).getDisplay_label();
                Pattern1 = FielsList.get(0).getPattern();
                ad1_name = displayName1;
                String displayName2 = FielsList.get(1).getDisplay_label();
                Pattern2 = FielsList.get(1).getPattern();
                ad2_name = displayName2;
                String displayName3 = FielsList.get(2).getDisplay_label();
                Pattern3 = FielsList.get(2).getPattern();
                ad3_name = displayName3;
                add1_layout.setVisibility(View.VISIBLE);
                add2_layout.setVisibility(View.VISIBLE);
                add3_layout.setVisibility(View.VISIBLE);
                til_ad1field.setHint(displayName1);
                til_ad2field.setHint(displayName2);
                til_ad3field.setHint(displayName3);
            }
        }

        // Runs in both branches, so every successful field lookup ends with focus and the keyboard
        // on the number input.
        ed_Number.requestFocus();
        Utilities.ShowKeyboard(getActivity());
    }

    String Mode = "online";
    /**
     * Fetches the bill for the trimmed number and OperatorID, passing the mode as the literal
     * "online" whatever the switch shows. Status 1 passes the body to DisplayBBPSInfo, and any
     * other status shows the server message. HTTP and network failures only hide the loader, which
     * leaves the number card visible while is_number is already true.
     */
    private void processCheckBill() {
       dialogLoader.showProgressDialog();
        Call<BBPSInfoData> call = APIClient.getAPIClient().getBBPSCheckBill(ed_Number.getText().toString().trim(),OperatorID,"online");
        call.enqueue(new Callback<BBPSInfoData>() {
            @Override
            public void onResponse(Call<BBPSInfoData> call, Response<BBPSInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                        DisplayBBPSInfo(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Filled by DisplayBBPSInfo. DueDate, BillAmount, BillNetAmount and BillDate are sent on by
     * processPayBill, while Name and Amount are only displayed; all of them stay null until a bill
     * check succeeds.
     */
    String Name,DueDate,Amount,BillAmount,BillNetAmount,BillDate;
    int MinBillAmount;
    /**
     * Both flags start false and are sent with the payment, as are CellNumber and UserName below.
     */
    boolean AcceptPayment,AcceptPartPay = false;
    String CellNumber,UserName;
    int field = 0;
    /**
     * DisplayBBPSInfo compares this with "1" to decide whether to fetch and show bill details, and
     * processPayBill sends it unchanged.
     */
    String  View_Bill;
    /**
     * When View_Bill is "1", copies the name, due date and amount, plus the nested bill_fetch
     * values, into fields. It then swaps the number card for the info card and fills it, using the
     * number from the input box rather than from the response. Any other value only hides the
     * detail views, resets the bill values to empty strings, zero and false, and leaves the cards
     * as they are.
     */
    private void DisplayBBPSInfo(BBPSInfoData body) {
       if(View_Bill.equals("1")){
           BBPSInfo info_data = body.getData();

           BBPSBillDetails bill_fetch = info_data.getBill_fetch();

           Name = info_data.getName();
           DueDate = info_data.getDuedate();
           Amount = info_data.getAmount();

           BillAmount = bill_fetch.getBillAmount();
           BillNetAmount = bill_fetch.getBillnetamount();
           BillDate = bill_fetch.getBilldate();
           MinBillAmount = bill_fetch.getMinBillAmount();
           AcceptPayment = bill_fetch.isAcceptPayment();
           AcceptPartPay = bill_fetch.isAcceptPartPay();
           CellNumber = bill_fetch.getCellNumber();
           UserName = bill_fetch.getUserName();

           card_number.setVisibility(View.GONE);
           card_Info.setVisibility(View.VISIBLE);
           txt_title.setText(Category);

           txt_Number.setText(ed_Number.getText().toString());
           txt_operator_name.setText(Operator_Name);
           // This is the server's amount and is only displayed; the amount paid comes from
           // ed_amount.
           txt_monthlyAmount.setText(getResources().getString(R.string.currency) + " " + Amount);
           txt_customerName.setText("" + Name);
           txt_duedate.setText("Due Date: " + DueDate);
       }else{
           details_layout.setVisibility(View.GONE);
           txt_duedate.setVisibility(View.GONE);
           DueDate = "";
           Amount = "";
           BillAmount = "";
           BillNetAmount = "";
           BillDate = "";
           MinBillAmount = 0;
           AcceptPayment = false;
           AcceptPartPay = false;
           CellNumber = "";
           UserName = "";
       }
    }

    /**
     * True from confirm until back or a pay response returns the screen to the number card;
     * img_back reads it to decide whether to step back or close.
     */
    boolean is_number = false;
    /**
     * Set on each pay click that has permission and sent through String.valueOf, so a value of 0.0
     * goes out as "0.0".
     */
    double GetLat,GetLng;
    /**
     * The amount is sent as the trimmed text, not parsed. The bill fields and ad values are
     * whatever the earlier steps left.
     */
    private void processPayBill() {
        dialogLoader.showProgressDialog();
        // The arguments go in this order: number, category, operator and switch mode; the amount
        // text, latitude and longitude; then view_bill, the bill_fetch values, the two acceptance
        // flags, cell number and user name; and last the three name/value pairs of extra fields.
        Call<BBPSPayData> call = APIClient.getAPIClient().getBBPSPayBill(ed_Number.getText().toString().trim(),Category,OperatorID,Mode,ed_amount.getText().toString().trim(),  String.valueOf(GetLat), String.valueOf(GetLng),
                View_Bill,BillAmount,BillNetAmount,BillDate,DueDate,AcceptPayment,AcceptPartPay,CellNumber,UserName,
                ad1_name,ad1,ad2_name,ad2,ad3_name,ad3);
        call.enqueue(new Callback<BBPSPayData>() {
            @Override
            public void onResponse(Call<BBPSPayData> call, Response<BBPSPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Both status branches return the screen to the number card and clear
                    // is_number, so after a rejected payment the user starts again from the
                    // number.
                    if (response.body().getStatus() == 1){
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        // The returned id is kept for the receipt button in MsgDialog. The result
                        // shown there comes from response_code in the data, separate from the
                        // top-level status checked above.
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        int resp_code = response.body().getData().getResponse_code();
                        MsgDialog(msg,resp_code);
                    } else {
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            // A network failure leaves the info card and is_number as they were, so pay can be
            // pressed again.
            @Override
            public void onFailure(Call<BBPSPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    String Recipt_ID;
    /**
     * Shows the payment result in a non-cancelable alert built from success_dialog. resp_code 1
     * shows Success, 0 shows Failed, and any other value, such as 2 or -1, shows Pending. Close
     * dismisses both the alert and this fragment, while the receipt button dismisses only the
     * alert and loads the receipt for Recipt_ID.
     */
    private void MsgDialog(String msg, int resp_code) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null);

        final TextView txt_reportType = (TextView) view.findViewById(R.id.txt_reportType);
        final TextView txt_status = (TextView) view.findViewById(R.id.txt_status);
        final TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        final ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        final Button btn_reciept = (Button) view.findViewById(R.id.btn_reciept);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // With no title bar and a transparent window background, only the inflated layout's own
        // background is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();


        if (resp_code == 1) {
            txt_status.setText("Success");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.success));
        } else if (resp_code == 0){
            txt_status.setText("Failed");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.error));
        }else{
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }

        txt_reportType.setText(Category + " Bill");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                processRecipt(Recipt_ID);
            }
        });


        // These are set after show(). Neither an outside touch nor the back key closes the alert,
        // so its two buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt by payment id. Status 1 opens ReceiptDialog, and any other status shows
     * the message and closes this fragment. An HTTP or network failure only hides the loader,
     * which leaves the fragment open on the number card after the result alert has closed.
     */
    private void processRecipt(String id) {
        dialogLoader.showProgressDialog();
        Call<BBPSReciptData> call = APIClient.getAPIClient().getBBPSRecipt(id);
        call.enqueue(new Callback<BBPSReciptData>() {
            @Override
            public void onResponse(Call<BBPSReciptData> call, Response<BBPSReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1){

                        ReceiptDialog(response.body());

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    /**
     * Fills the receipt layout from the server data and shows it as a non-cancelable alert; Done
     * closes both the alert and the fragment. The status is a string here: "1" is Success in
     * green, "0" is Failed in red, and anything else is Pending, also in red.
     */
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        String date = receptBBPS.getDate();
        String trnx_Status = receptBBPS.getStatus();
        String ref_id = receptBBPS.getReference_id();
        String category = receptBBPS.getCategory();
        String ack_no = receptBBPS.getAckno();
        String operator_name = receptBBPS.getOperator_name();
        String amount = receptBBPS.getAmount();
        String ca_number = receptBBPS.getCa_number();
        String msg = receptBBPS.getResponse_message();

        // The category fills both the title, as category plus " Bill", and the circle row further
        // down.
        txt_tnxType.setText(category + " Bill");
        if(trnx_Status.equals("1")){
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        }else if(trnx_Status.equals("0")){
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else{
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        // The server date is parsed as yyyy-MM-dd HH:mm:ss and shown as dd-MM-yyyy HH:mm:ss. Only
        // the date part is reordered; the time is unchanged. A date that doesn't parse is shown as
        // sent.
        Date Report_date = null;
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date != null ? output.format(Report_date) : date);

        txt_trnxID.setText(ref_id);
        txt_circle.setText(category);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // For an amount of "250" this shows the currency string, a space, then "250 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(ca_number);
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows msg in a long error toast through Toaster; each request callback uses it for any
     * status other than 1.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; every caller passes
     * rootView.
     */
    private void hideKeybaord(View view){
        InputMethodManager inputMethodManager =(InputMethodManager)   getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow( view.getApplicationWindowToken(), 0);
    }

    /**
     * Returns false, and sets an error and focus on the number input, when its trimmed text is
     * empty; text made only of spaces counts as empty.
     */
    private boolean validateNumber() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks the number and then the first extra input, stopping at the first empty one so that
     * only that input gets the error and focus. The message uses the label held in ad1_name.
     */
    private boolean validateData1() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        }

        if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs the same ordered checks as validateData1, with one more step for the second extra
     * input.
     */
    private boolean validateData2() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        }

        if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        }

        if (ed_add2_data.getText().toString().trim().isEmpty()) {
            ed_add2_data.setError("Enter " + ad2_name + "!");
            ed_add2_data.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks all four inputs in order. For example, with the number filled and the first and third
     * extra inputs empty, only the first extra input gets the error and focus.
     */
    private boolean validateData3() {
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter " + Display_Name + "!");
            ed_Number.requestFocus();
            return false;
        }

        if (ed_add1_data.getText().toString().trim().isEmpty()) {
            ed_add1_data.setError("Enter " + ad1_name + "!");
            ed_add1_data.requestFocus();
            return false;
        }

        if (ed_add2_data.getText().toString().trim().isEmpty()) {
            ed_add2_data.setError("Enter " + ad2_name + "!");
            ed_add2_data.requestFocus();
            return false;
        }

        if (ed_add3_data.getText().toString().trim().isEmpty()) {
            ed_add3_data.setError("Enter " + ad3_name + "!");
            ed_add3_data.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Rejects only empty or space-only text; the value is not parsed here.
     */
    private boolean validateAmount() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

}
