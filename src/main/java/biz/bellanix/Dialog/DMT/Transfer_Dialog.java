/*
 * Collects an amount, a payment mode and a transaction password for a money transfer to one
 * beneficiary, whose details arrive in the fragment arguments. The transfer call also sends the
 * remitter's address, pincode, date of birth and state code from the session. The transfer button
 * validates the input, checks the amount against the passed limit and a fixed 25000 cap, and then
 * opens a confirmation dialog; confirming starts the asynchronous transfer call. The response
 * leads to a success, failure or error path, and success offers a receipt lookup keyed by the
 * returned id. Payment_Type and DOB are shared fields: listeners write them and the transfer call
 * reads them.
 */
package biz.bellanix.Dialog.DMT;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Bank_Model.DMTStateData;
import biz.bellanix.Model.Bank_Model.DMTStateDetails;
import biz.bellanix.Model.DMT_Model.Reciept.DMTReciptData;
import biz.bellanix.Model.DMT_Model.Reciept.ReceptDMT;
import biz.bellanix.Model.DMT_Model.TransferData;
import biz.bellanix.Model.ErrorData;
import biz.bellanix.Model.ErrorInfo;
import biz.bellanix.Model.LocalData_Model.SpinnerSelect;
import biz.bellanix.Model.State_Model.StateListInfo;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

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

public class Transfer_Dialog extends DialogFragment {

    /**
     * Turns a parsed receipt date into day-month-year with a time. It also formats the date of
     * birth chosen in the picker, so both carry the same pattern.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Parses the receipt date. Only a leading year-month-day is read; text after it is ignored by
     * SimpleDateFormat.parse.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One calendar shared across picker openings. The picker starts at the last chosen date, and
     * only the system's current date the first time.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output1 = new SimpleDateFormat("dd/MM/yyyy");

    Session_management session_management;

    /**
     * Beneficiary and remitter values are copied once in onCreateView and sent unchanged in the
     * transfer call. Recepit_ID holds the id of the last successful transfer.
     */
    String Remitter_mobile, Bene_ID, Bank_ID, Name, Bank, Account, IFSC, Address, Pincode, DOB, Payment_Type, State_ID, Recepit_ID;
    String Set_DOB;
    /**
     * Parsed from the amount box on each transfer click. The amount sent is the box's text again,
     * not this field.
     */
    int Amount;
    TextInputEditText ed_amount, ed_pass,ed_address,ed_pincode;
    Button btn_transfer, btn_1000, btn_10000, btn_5000;
    TextView txt_details, txt_limit,txt_date;
    Spinner spinner_mode,spinner_state;
    LinearLayout otherDetails_layout,stateSpinner_layout,date_layout;
    ImageView img_back;
    DialogLoader dialogLoader;
    ErrorData errorData;
    ErrorInfo errorInfo;

    SpinnerSelect spinnerSelect;
    List<String> ModeList = new ArrayList<>();
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<DMTStateDetails> StateList = new ArrayList<>();
    List<String> SetStateList;
    String StateCode;

    /**
     * Per-beneficiary limit taken from the "limit" argument. A transfer must be at or below both
     * this value and 25000.
     */
    int Limit = 0;
    View rootView;

    public static DialogFragment newInstance() {
        return new Transfer_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session and argument values are read here, so the caller must set arguments containing
        // every key below. newInstance sets none, so the caller attaches them afterwards. A
        // "limit" that is not an integer string throws NumberFormatException here.
        rootView = inflater.inflate(R.layout.transfer_dialog, container, false);

        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());

        // The address sent with the transfer is city and address joined by a comma, e.g. "Pune, 12
        // Main Road".
        Address = session_management.getUserDetails().get("city") + ", " + session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        DOB = session_management.getUserDetails().get("dob");
        // This session date of birth is sent unless the user picks a date, in which case
        // Popup_Calender replaces it.
        State_ID = session_management.getUserDetails().get("state_code");

        Remitter_mobile = getArguments().getString("mobile");
        Bene_ID = getArguments().getString("bene_id");
        Bank_ID = getArguments().getString("bank_id");
        Name = getArguments().getString("name");
        Bank = getArguments().getString("bank");
        Account = getArguments().getString("account");
        IFSC = getArguments().getString("ifsc");
        Limit = Integer.parseInt(getArguments().getString("limit"));
        // The cast needs the "payment_mode" argument to be an ArrayList of strings. The same list
        // backs the mode spinner, so a spinner position indexes it directly.
        ModeList = (ArrayList<String>) getArguments().getSerializable("payment_mode");


        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        spinner_mode = (Spinner) rootView.findViewById(R.id.spinner_mode);

        btn_1000 = (Button) rootView.findViewById(R.id.btn_1000);
        btn_5000 = (Button) rootView.findViewById(R.id.btn_5000);
        btn_10000 = (Button) rootView.findViewById(R.id.btn_10000);
        txt_limit = (TextView) rootView.findViewById(R.id.txt_limit);
        txt_details = (TextView) rootView.findViewById(R.id.txt_details);
        ed_amount = (TextInputEditText) rootView.findViewById(R.id.ed_amount);
        ed_pass = (TextInputEditText) rootView.findViewById(R.id.ed_pass);
        btn_transfer = (Button) rootView.findViewById(R.id.btn_transfer);

        otherDetails_layout = (LinearLayout) rootView.findViewById(R.id.otherDetails_layout);
        stateSpinner_layout = (LinearLayout) rootView.findViewById(R.id.stateSpinner_layout);
        spinner_state = (Spinner) rootView.findViewById(R.id.spinner_state);
        date_layout = (LinearLayout) rootView.findViewById(R.id.date_layout);
        ed_address = (TextInputEditText) rootView.findViewById(R.id.ed_address);
        ed_pincode = (TextInputEditText) rootView.findViewById(R.id.ed_pincode);
        txt_date = (TextView) rootView.findViewById(R.id.txt_date);


        // Shows the beneficiary's name, bank, account and IFSC, one per line.
        txt_details.setText(Name + "\n" + Bank + "\n" + Account + "\n" + IFSC);
        btn_1000.setText(getActivity().getResources().getString(R.string.currency) + " 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency) + " 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency) + " 10000");
        // The note states the same 25000 cap that the transfer click enforces.
        txt_limit.setText("Note: The Maximum Transaction Limit is " + getActivity().getResources().getString(R.string.currency) + " 25000.00/-");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the placeholder entry stores the sentinel "false", which validateData
                // rejects. Any other position takes the matching ModeList entry, because the
                // adapter is built on that same list.
                if (adapterView.getItemAtPosition(i).equals("Choose Payment Type")) {
                    Payment_Type = "false";
                } else {
                    Payment_Type = ModeList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Popup_Calender();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit checks run only after validation passes, so the amount box is known to
                // be non-empty here. The per-beneficiary limit is tested first. With a limit of
                // 30000 and an amount of 26000, the first check passes and the 25000 cap rejects
                // it.
                boolean isValidData = validateData();
                if (isValidData) {
                    Amount = Integer.parseInt(ed_amount.getText().toString().trim());
                    if (Amount > Limit) {
                        ed_amount.setError("Transfer Amount Limit " + Limit);
                        ed_amount.requestFocus();
                    } else if (Amount > 25000) {
                        ed_amount.setError("Maximum Transfer Amount is 25000");
                        ed_amount.requestFocus();
                    } else {
                        // The keyboard is hidden before the confirmation dialog opens, so the
                        // dialog is not covered.
                        hideKeybaord(rootView);
                        ConfirmDialog();
                    }
                }
            }
        });

        // The mode spinner is filled last, after its listener is set. Its first selection
        // therefore sets Payment_Type.
        SpinnerList();
        return rootView;
    }

    /**
     * Shows the beneficiary, the amount text and the payment mode for a final check. Only its
     * Transfer button starts processTransfer.
     */
    private void ConfirmDialog() {

        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_transfer = (Button) view.findViewById(R.id.btn_transfer);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_details = (TextView) view.findViewById(R.id.txt_details);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        LinearLayout payment_layout = (LinearLayout) view.findViewById(R.id.payment_layout);
        TextView txt_mode = (TextView) view.findViewById(R.id.txt_mode);

        dialogphoto.setView(view);
        final android.app.AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the inflated layout's own shape show as the
        // dialog's edge. The same setup is repeated in each dialog below.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_title.setText("Confirm Money Transfer");
        txt_details.setText("Bank Details." + "\n" + Name + "\n" + Bank + "\n" + Account + "\n" + IFSC);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());
        payment_layout.setVisibility(View.VISIBLE);
        txt_mode.setText(Payment_Type);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation closes before the call starts. The progress loader then stands
                // in for it until a response or failure arrives.
                dialog.dismiss();
                processTransfer();
            }
        });

        // Neither touching outside nor the back key closes this dialog, so Cancel or Transfer must
        // be tapped.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processTransfer() {
        dialogLoader.showProgressDialog();
        // The amount and password are read again from their boxes at send time. DOB is either the
        // session value or the date picked in the calendar.
        Call<TransferData> call = APIClient.getAPIClient().getDMTTransfer(Remitter_mobile, Bene_ID, Name, ed_amount.getText().toString().trim(), DOB, Address, Pincode, State_ID, Payment_Type, Bank_ID, Account, IFSC, ed_pass.getText().toString().trim());
        call.enqueue(new Callback<TransferData>() {
            @Override
            public void onResponse(Call<TransferData> call, Response<TransferData> response) {
                // The loader is hidden in every outcome. A non-2xx response or a network failure
                // leaves the transfer's outcome unknown, and says so.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Success needs two things: an API status of 1 and a transaction status of 1.
                    // With API status 1 and any other transaction status, the server message
                    // appears in the failure dialog instead of the receipt path.
                    if (response.body().getStatus() == 1) {

                        int trnx_status = response.body().getData().getTxn_status();
                        if (trnx_status == 1) {

                            // This id is handed to SuccessDialog and later used for the receipt
                            // lookup.
                            Recepit_ID = response.body().getData().getId();
                            String remark = response.body().getData().getRemarks();
                            String Account = response.body().getData().getAccount();
                            String amount = response.body().getData().getTxn_amount();
                            String utr = response.body().getData().getUtr();

                            // Builds the success text: the remark, then the account, amount and
                            // reference number on their own lines.
                            String msg = remark + "\nAccount: " + Account + "\nAmount: " + amount + "\nRef No: " + utr;
                            SuccessDialog(msg, Recepit_ID);

                        } else {
                            String msg = response.body().getMessage();
                            FailedDialog(msg);
                        }

                    } else {
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        int errorCode = errorData.getErrorCode();
                        String msg;
                        // Error code 1 takes its text from the amount field of the error details.
                        // Every other code shows the top-level message.
                        if (errorCode==1){
                            msg = errorInfo.getAmount();
                        }else{
                            msg = response.body().getMessage();
                        }
                        Errormsg(msg);

                    }
                } else {
                    Errormsg(getString(R.string.transfer_unknown));
                }
            }

            @Override
            public void onFailure(Call<TransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.transfer_unknown));
            }
        });

    }

    /**
     * The close icon shuts both this dialog and the transfer fragment. The OK button instead
     * closes only this dialog and fetches the receipt, so the fragment stays open until the
     * receipt's Done is tapped.
     */
    private void SuccessDialog(String msg, String receiptId) {
        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        Button btn_reciept = (Button) view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = (TextView) view.findViewById(R.id.txt_reportType);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);

        dialogphoto.setView(view);
        final android.app.AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The receipt button's label is replaced with "OK", whatever the layout sets.
        btn_reciept.setText("OK");
        txt_reportType.setText("DMT Transfer");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                processRecept(receiptId);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Closing this dialog leaves the transfer fragment open, so the user can change the amount or
     * mode and try again.
     */
    private void FailedDialog(String msg) {
        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        final android.app.AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * The receipt id from the transfer response is the key for the receipt lookup.
     */
    private void processRecept(String receipt_id) {
        dialogLoader.showProgressDialog();
        Call<DMTReciptData> call = APIClient.getAPIClient().getDMTReceipt(receipt_id);
        call.enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
                // The loader is hidden before the status is checked. A non-2xx response, or a
                // failure callback, only hides the loader and shows no message.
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
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Fills the receipt layout from the returned data. Its Done action closes both the receipt and
     * the transfer fragment.
     */
    private void ReceiptDialog(DMTReciptData dmtReciptData) {
        ReceptDMT receptDMT = dmtReciptData.getData();

        android.app.AlertDialog.Builder dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        TextView txt_tnxType = (TextView) view.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = (TextView) view.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_trnxID = (TextView) view.findViewById(R.id.txt_trnxID);
        TextView txt_utr = (TextView) view.findViewById(R.id.txt_utr);
        TextView txt_ackno = (TextView) view.findViewById(R.id.txt_ackno);
        TextView txt_bankdetails = (TextView) view.findViewById(R.id.txt_bankdetails);
        TextView txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView txt_mobile = (TextView) view.findViewById(R.id.txt_mobile);
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_tahakyou = (TextView) view.findViewById(R.id.txt_tahakyou);
        TextView txt_done = (TextView) view.findViewById(R.id.txt_done);

        dialogphoto.setView(view);
        final android.app.AlertDialog dialog = dialogphoto.create();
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
        // Only the status string "1" shows Success in green. Any other value, including an empty
        // one, shows Pending in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        Date Report_date = null;
        try {
            // A date such as "2024-03-05" parses to midnight and is shown as "05-03-2024
            // 00:00:00". If parsing fails, Report_date stays null and the raw string is shown
            // instead.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Bank name, account and IFSC are joined one per line for a single text view.
        String BankDetails = bank_name + "\n" + bank_account + "\n" + bank_ifsc;

        txt_date.setText(Report_date != null ? output.format(Report_date) : date);
        txt_trnxID.setText(ref_id);
        txt_utr.setText(utr_no);
        txt_ackno.setText(ack_no);
        txt_bankdetails.setText(BankDetails);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_mobile.setText(mobile_no);
        txt_name.setText(transfer_to);
        txt_msg.setText(msg);
        txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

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
     * Closes the soft keyboard for the window holding the given view, using its application window
     * token.
     */
    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The second adapter replaces the first one. It draws the closed spinner with the app's
     * spinner_layout and the open list with the platform dropdown row.
     */
    private void SpinnerList() {
        spinner_mode.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, ModeList));

        ArrayAdapter<String> modelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, ModeList);
        modelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(modelist);
    }

    private void GetStateList() {
        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                // Hides the loader in every outcome, as the transfer call does. A non-2xx response
                // shows nothing, while a non-1 status shows the server message.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        GetState(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTStateData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Builds the state spinner with a "Select State" placeholder at position 0, given GST code "0"
     * and an empty short code. Server states then follow in order, so spinner position i matches
     * set_StateList entry i. Entries are appended to set_StateList, which is not cleared here.
     */
    private void GetState(DMTStateData data) {
        StateList = data.getData();

        StateListInfo stateList = new StateListInfo();
        stateList.setSName("Select State");
        stateList.setGST_Code("0");
        stateList.setShort_Code("");
        set_StateList.add(stateList);
        for (int i = 0; i < StateList.size(); i++) {
            stateList = new StateListInfo();
            stateList.setSName(StateList.get(i).getSname());
            stateList.setGST_Code(StateList.get(i).getGst_code());
            stateList.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateList);
        }

        // Only the state names are shown in the spinner; the codes stay in set_StateList under the
        // same index.
        SetStateList = new ArrayList<>();
        for (int j = 0; j < set_StateList.size(); j++) {
            SetStateList.add(set_StateList.get(j).getSName());
        }
        spinner_state.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));

        ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);

    }

    private void Popup_Calender() {
        // A chosen date goes to the shared calendar first, so the next opening starts at it. It is
        // then shown as day/month/year, while DOB gets the day-month-year-with-time pattern of
        // output, and that value is sent with the transfer.
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(dateFormat.format(c.getTime()));
                DOB = output.format(c.getTime());
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The picker's upper bound is the current time, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }


    /**
     * Every error message goes through one long, error-styled Toaster with the same title.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg).setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Checks run in order and stop at the first failure: amount present, password present,
     * password longer than five characters, payment mode not the placeholder. A five-character
     * password is rejected and a six-character one passes. The amount is not checked for being
     * numeric here.
     */
    private boolean validateData() {

        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        } else if (Payment_Type.equals("false")) {
            Errormsg("Choose Payment Type!");
            return false;
        } else {
            return true;
        }
    }

}
