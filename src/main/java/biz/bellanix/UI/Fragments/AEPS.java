/*
 * Runs an assisted biometric banking screen for three services: balance enquiry ("BE"), mini
 * statement ("MS") and cash withdrawal ("CW"), each for a customer's mobile number, Aadhaar number
 * and chosen bank. A tab sets txntype, a capture button validates the form, and an external RD
 * service capture app is launched, chosen by DeviceType. onActivityResult checks the returned PID
 * data, and processCheckTrnxType passes it to the matching Retrofit request. A successful reply
 * opens a report dialog that stores Receipt_id, and that dialog's OK button fetches and shows a
 * receipt. A cash withdrawal needs two captures in order: an admin capture whose auth reply
 * supplies MerAuthTxnId, then the customer capture that sends it.
 */
package biz.bellanix.UI.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.BankList_Adapter;
import biz.bellanix.Adapter.Statement_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Permission.LocationPermission;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import biz.bellanix.Model.AEPS_Model.BalanceEnquiry.AepsBEDetails;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsAuthData;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsAuthDetails;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import biz.bellanix.Model.AEPS_Model.CashWithdrwl.AepsCWDetails;
import biz.bellanix.Model.AEPS_Model.MiniStatement.AepsMSData;
import biz.bellanix.Model.AEPS_Model.MiniStatement.AepsMSDetails;
import biz.bellanix.Model.AEPS_Model.MiniStatement.StatementDetails;
import biz.bellanix.Model.AEPS_Model.Receipt.ReceiptData;
import biz.bellanix.Model.AEPS_Model.Receipt.ReceptDetails;
import biz.bellanix.Model.AadharPay_Model.AdharPayDetails;
import biz.bellanix.Model.Bank_Model.BankData;
import biz.bellanix.Model.Bank_Model.BankDetails;
import biz.bellanix.Model.Bank_Model.BankListInfo;
import biz.bellanix.Model.DeviceDataModel;
import biz.bellanix.Model.ErrorData;
import biz.bellanix.Model.ErrorInfo;
import biz.bellanix.Model.LocalData_Model.Bank_Model;
import biz.bellanix.Model.LocalData_Model.FingerPrintDevice_Model;
import biz.bellanix.Model.LocalData_Model.SpinnerSelect;
import biz.bellanix.Model.utils;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;
import biz.bellanix.Utlity.GPS_Tracker;

import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listeners, activity results and Retrofit callbacks share state through fields rather than
 * parameters. So the values of txntype, DeviceType, ScannenType, Bank_IINNO, MerAuthTxnId,
 * GetLat/GetLng and Receipt_id at the moment a step runs decide what it sends. The device list is
 * built locally when the fragment is constructed. The bank list is requested from the server each
 * time the view is created.
 */
public class AEPS extends Fragment {

    View rootView;
    TextInputEditText ed_mobileNumber, ed_adharNumber, ed_amount;
    TextView txt_bankName, txt_enquiry, txt_miniStatment, txt_withdrawl;
    RadioButton rb_morpho, rb_mantra, rb_other;
    LinearLayout amount_layout;
    GPS_Tracker gps_tracker;
    DialogLoader dialogLoader;
    Button btn_1000, btn_5000, btn_10000;
    Button btn_captureAdmin, btn_captureUser;
    AepsBEDetails aepsBEDetails;
    AepsMSDetails aepsMSDetails;
    AepsCWDetails aepsCWDetails;
    private Statement_Adapter adapter;
    String mobile;
    String aadhaar;
    ErrorData errorData;
    ErrorInfo errorInfo;
    List<String> SetBankList;
    List<String> SetDeviceList;
    /**
     * DisplayReciept uses these two patterns together. A server date read with input (yyyy-MM-dd
     * HH:mm:ss) is written back with output (dd-MM-yyyy HH:mm:ss). Only the day, month and year
     * are reordered, and the time part is kept as it was.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String Screen_Title = "AEPS";
    /**
     * Holds the ID of the selected bank row, and every CW, MS, BE and admin auth request sends it
     * as the bank field. It stays null until the bank spinner reports a selection. It becomes
     * "false" when the placeholder row is picked, and both validators reject null and "false".
     */
    String Bank_IINNO;
    /**
     * Holds the current tab: "BE", "MS" or "CW". It starts as "BE", so processCheckTrnxType treats
     * an untouched screen as a balance enquiry. It is also sent to the server as the transaction
     * type field.
     */
    String txntype = "BE";
    /**
     * Both the radio buttons and the device spinner write this field, and whichever fired last
     * wins. The capture buttons route on it: "Morpho" and "Mantra" go to their own methods, and
     * any other value goes to StarTekFinger. "false" marks the spinner placeholder and fails
     * validation. Every request also sends it as the device field.
     */
    String DeviceType = "Morpho";
    /**
     * A fixed value sent as the IP field of the CW, MS and BE requests. Nothing in this class
     * changes it.
     */
    String IP_Address = "127.0.0.1";
    /**
     * Each report dialog sets this from the reply's data block, and processReceipt reads it. The
     * receipt request therefore names whichever transaction's report set it last.
     */
    String Receipt_id;
    /**
     * Running sum for Add_Money. It is reloaded from the amount field on every preset tap, so a
     * value typed by hand between taps is included in the next sum.
     */
    int Total_Amount = 0;
    /**
     * On each capture tap, these are read from a new GPS_Tracker and later sent as strings with
     * the request. They are not read again when the capture result arrives, so the request carries
     * the position from tap time.
     */
    double GetLat, GetLng;
    String Put_Amount;
    private static final int STORAGE_PERMISSION_CODE = 123;
    private final static int FILECHOOSER_RESULTCODE = 1;
    AdharPayDetails AEPSDetails;
    SpinnerSelect spinnerSelect;
    int REQ_CODE_AEPS = 1001;
    public String transactionId = null;
    /**
     * Rows of the bank spinner: the "Select Bank" placeholder at index 0, then the server banks.
     * SetBankList is built from this list in the same order, so a spinner position can index into
     * it directly.
     */
    List<BankListInfo> set_BankList = new ArrayList<>();
    /**
     * Raw server bank list from the most recent successful bank reply. GetBank copies it into
     * set_BankList.
     */
    List<BankDetails> BankList = new ArrayList<>();
    /**
     * getDevice fills this while the fragment object is constructed, before onCreateView runs, so
     * GetDevice can build the spinner from it. Device spinner positions index straight into it.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    private List<StatementDetails> StatementList = new ArrayList<>();
    private String PID_DATA = "";
    /**
     * MorphoFinger, MantraFinger and StarTekFinger all pass this XML unchanged as the PID_OPTIONS
     * extra. A change here changes what every capture app is asked for.
     */
    String PidOptions = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
    String selected_service = "BE";
    String bank_code = "";
    String amount = "";
    String device = "MANTRA_PROTOBUF";
    private String PID_DATA2 = "dvdf";
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * ScannenType records which capture button was tapped. processCheckTrnxType sends "Admin"
     * results to processAdminAuth and "User" results to the transaction requests. MerAuthTxnId
     * starts empty and is set only by a successful admin auth, and cash withdrawals send it.
     * Switching tabs does not reset it.
     */
    String ScannenType = "User", MerAuthTxnId = "";
    /**
     * Device info parsed from the 108 result. It is kept so that the 109 result can be checked
     * against it in utils.morphoFingerData, so a 109 result only makes sense after a 108 result.
     */
    private DeviceDataModel morphoDeviceData;
    BankList_Adapter bankList_adapter;
    /**
     * These spinners offer a second way to choose the device, alongside the radio buttons, and the
     * only way to choose the bank. Their listeners are set in onCreateView, and their adapters are
     * set by GetDevice and GetBank.
     */
    Spinner spinner_bank, spinner_device;
    /**
     * Checked before every capture. When the check fails, a new instance is made and the tap does
     * nothing else.
     */
    LocationPermission locationPermission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated again each time the fragment's view is created. The listeners below
        // are then attached again, and the bank list is requested again.
        rootView = inflater.inflate(R.layout.fragment_aeps, container, false);
        // Needed so that onCreateOptionsMenu is called for this fragment and can hide the two host
        // menu items.
        setHasOptionsMenu(true);
        locationPermission = new LocationPermission(getActivity());
        // The lines that follow cast the host activity. It must be Home and must have a support
        // action bar, otherwise the cast or the setTitle call throws.
        dialogLoader = new DialogLoader(getActivity());

        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        txt_enquiry = rootView.findViewById(R.id.txt_enquiry);
        txt_miniStatment = rootView.findViewById(R.id.txt_miniStatment);
        txt_withdrawl = rootView.findViewById(R.id.txt_withdrawl);
        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        amount_layout = rootView.findViewById(R.id.amount_layout);
        rb_morpho = rootView.findViewById(R.id.rb_morpho);
        rb_mantra = rootView.findViewById(R.id.rb_mantra);
        rb_other = rootView.findViewById(R.id.rb_other);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_device = rootView.findViewById(R.id.spinner_device);
        btn_1000 = rootView.findViewById(R.id.btn_1000);
        btn_5000 = rootView.findViewById(R.id.btn_5000);
        btn_10000 = rootView.findViewById(R.id.btn_10000);

        btn_captureAdmin = rootView.findViewById(R.id.btn_captureAdmin);
        btn_captureUser = rootView.findViewById(R.id.btn_captureUser);

        // Each preset button shows the currency string and the amount it adds through Add_Money.
        // Example: the first one reads as the currency string, a space, then "1000".
        btn_1000.setText(getActivity().getResources().getString(R.string.currency) + " " + "1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency) + " " + "5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency) + " " + "10000");

        // Balance enquiry highlights its tab and clears and hides the amount. It shows only the
        // customer capture button, because BE has no admin auth step.
        txt_enquiry.setOnClickListener(v -> {

            txntype = "BE";
            txt_enquiry.setTextColor(getActivity().getResources().getColor((R.color.white)));
            txt_enquiry.setBackgroundColor(getActivity().getResources().getColor((R.color.purple_700)));
            txt_miniStatment.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));
            txt_withdrawl.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));

            ed_amount.setText("");
            amount_layout.setVisibility(View.GONE);
            btn_captureUser.setVisibility(View.VISIBLE);
            btn_captureAdmin.setVisibility(View.GONE);

        });

        // Mini statement gets the same layout as balance enquiry: no amount and no admin step.
        // Only txntype and the highlighted tab differ.
        txt_miniStatment.setOnClickListener(v -> {

            txntype = "MS";
            txt_miniStatment.setTextColor(getActivity().getResources().getColor((R.color.white)));
            txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor((R.color.purple_700)));
            txt_withdrawl.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));
            txt_enquiry.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_enquiry.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));

            ed_amount.setText("");
            amount_layout.setVisibility(View.GONE);
            btn_captureUser.setVisibility(View.VISIBLE);
            btn_captureAdmin.setVisibility(View.GONE);

        });

        // Cash withdrawal keeps any amount already typed and shows the amount row. It swaps the
        // customer capture button for the admin one, so the first capture of a withdrawal always
        // goes through processAdminAuth.
        txt_withdrawl.setOnClickListener(v -> {

            txntype = "CW";

            txt_withdrawl.setTextColor(getActivity().getResources().getColor((R.color.white)));
            txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor((R.color.purple_700)));
            txt_enquiry.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_enquiry.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));
            txt_miniStatment.setTextColor(getActivity().getResources().getColor((R.color.black)));
            txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor((R.color.light_gray)));

            amount_layout.setVisibility(View.VISIBLE);
            btn_captureAdmin.setVisibility(View.VISIBLE);
            btn_captureUser.setVisibility(View.GONE);

        });

        // The three radio buttons act as one group by hand. A checked button becomes unclickable
        // so a tap cannot uncheck it, and it unchecks and restyles the other two. Unchecking them
        // runs their listeners with isChecked false, which does nothing, so the listeners do not
        // loop.
        rb_morpho.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                rb_morpho.setClickable(false);
                rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.BOLD);
                rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                rb_morpho.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_red)));
                // This overwrites any device chosen earlier in the spinner, and the reverse
                // happens when the spinner changes later.
                DeviceType = "Morpho";

                rb_mantra.setClickable(true);
                rb_mantra.setChecked(false);
                rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.NORMAL);
                rb_mantra.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

                rb_other.setClickable(true);
                rb_other.setChecked(false);
                rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                rb_other.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

            }
        });

        rb_mantra.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                rb_mantra.setClickable(false);
                rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.BOLD);
                rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                rb_mantra.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_red)));
                DeviceType = "Mantra";

                rb_other.setClickable(true);
                rb_other.setChecked(false);
                rb_other.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_other.setTypeface(rb_other.getTypeface(), Typeface.NORMAL);
                rb_other.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

                rb_morpho.setClickable(true);
                rb_morpho.setChecked(false);
                rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.NORMAL);
                rb_morpho.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

            }
        });

        rb_other.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                rb_other.setClickable(false);
                rb_other.setTypeface(rb_other.getTypeface(), Typeface.BOLD);
                rb_other.setTextColor(getActivity().getResources().getColor(R.color.font_color));
                rb_other.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_red)));
                // "Other" is not matched by either named branch in the capture buttons, so it
                // routes to StarTekFinger.
                DeviceType = "Other";

                rb_morpho.setClickable(true);
                rb_morpho.setChecked(false);
                rb_morpho.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_morpho.setTypeface(rb_morpho.getTypeface(), Typeface.NORMAL);
                rb_morpho.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

                rb_mantra.setClickable(true);
                rb_mantra.setChecked(false);
                rb_mantra.setTextColor(getActivity().getResources().getColor(R.color.black));
                rb_mantra.setTypeface(rb_mantra.getTypeface(), Typeface.NORMAL);
                rb_mantra.setBackground(getActivity().getResources().getDrawable((R.drawable.outline_border_white)));

            }
        });

        // Each preset adds to the current amount rather than replacing it. Add_Money shows how the
        // sum is formed.
        btn_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(1000);
            }
        });

        btn_5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(5000);
            }
        });

        btn_10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Money(10000);
            }
        });

        // The placeholder is recognised by its label, not by its position. Any other position is
        // looked up in set_BankList, which lines up with the adapter. Example: picking the third
        // row reads set_BankList.get(2), which is the second bank in the server list.
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).equals("Select Bank")) {
                    // "false" is the marker the validators reject with "Choose bank!".
                    Bank_IINNO = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.Bank_IINNO = set_BankList.get(position).getBank_ID();
                    spinnerSelect.Bank_Name = set_BankList.get(position).getBank_Name();

                    Bank_IINNO = spinnerSelect.Bank_IINNO;
                    Log.e("Bank", spinnerSelect.Bank_Name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Uses the same pattern as the bank spinner, over DeviceList. The "Select Device" label
        // gives "false", and any other row copies its ID into DeviceType. Example: position 4 is a
        // row with ID "Other", so the next capture goes to StarTekFinger.
        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position).equals("Select Device")) {
                    DeviceType = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.ID = DeviceList.get(position).getID();
                    spinnerSelect.Name = DeviceList.get(position).getName();

                    DeviceType = spinnerSelect.ID;
                    Log.e("Device", DeviceType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Admin capture is reached only from the CW tab. It needs location permission, reads the
        // position, and marks the capture "Admin", so the returned PID data goes to
        // processAdminAuth and not to a transaction request.
        btn_captureAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and device routing run only when permission is granted. Otherwise the
                // branch at the end of this handler runs.
                if (locationPermission.verifyLocationPermission()) {

                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    // Set before validation. If a check below fails, nothing is launched, and the
                    // value only matters when a later capture returns.
                    ScannenType = "Admin";

                    // Only CW uses validateDataAmount. The MS branch and the final branch run the
                    // same checks and the same device routing, so a change to one should be copied
                    // to the others.
                    if (txntype.equals("CW")) {
                        boolean isValidData = validateDataAmount();
                        if (isValidData) {
                            // "Morpho" asks for device info first (108) and captures only after
                            // that. "Mantra" captures directly (110). Any other DeviceType uses
                            // the generic capture action.
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else if (txntype.equals("MS")) {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    }

                } else {
                    // The user must tap again once permission is granted. No capture starts from
                    // this tap.
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });


        // Customer capture runs the same steps as the admin button but marks the capture "User",
        // so the PID data goes to the CW, MS or BE request chosen by txntype. After the CW tab is
        // selected, this button appears again only when admin auth succeeds.
        btn_captureUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationPermission.verifyLocationPermission()) {

                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    // This field decides where onActivityResult sends the capture, so it must be
                    // set before the capture app starts.
                    ScannenType = "User";

                    if (txntype.equals("CW")) {
                        boolean isValidData = validateDataAmount();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else if (txntype.equals("MS")) {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    }

                } else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        // The device list is local and fills its spinner at once. The bank list is loaded in the
        // background and fills its spinner when the reply arrives.
        GetDevice();
        GetBankList();
        return rootView;
    }

    /**
     * onActivityResult calls this once a capture returns error code "0". It routes on ScannenType
     * first, then on txntype, and any txntype other than "CW" or "MS" is sent as a balance
     * enquiry.
     */
    private void processCheckTrnxType(String PID) {
        if(ScannenType.equals("User")){
            if (txntype.equals("CW")) {
                processCWAEPS(PID);
            } else if (txntype.equals("MS")) {
                processMSAEPS(PID);
            } else {
                processBEAEPS(PID);
            }
        }else{
            // An admin capture never reaches a transaction request directly. The customer capture
            // has to follow once auth succeeds.
            processAdminAuth(PID);
        }

    }

    /**
     * Adds a preset amount to the amount field and writes the sum back as text.
     */
    private void Add_Money(int amount) {
        Put_Amount = ed_amount.getText().toString();

        // An empty field counts as 0. Example: with the field empty, tapping the 1000 button
        // writes "1000".
        if (Put_Amount.isEmpty()) {
            Total_Amount = 0;
            Total_Amount = Total_Amount + amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        } else {
            // Otherwise the trimmed-free text is parsed as an int. Example: with "1000" in the
            // field, tapping the 5000 button gives "6000", and a second tap gives "11000". Text
            // that is not a plain integer makes Integer.parseInt throw NumberFormatException.
            Total_Amount = Integer.parseInt(ed_amount.getText().toString());
            Total_Amount = Total_Amount + amount;
            ed_amount.setText(Integer.toString(Total_Amount));
        }

    }

    /**
     * The second step of a cash withdrawal. It sends the customer capture together with the
     * MerAuthTxnId stored by processAdminAuth, so an empty MerAuthTxnId means no admin auth has
     * succeeded yet.
     */
    private void processCWAEPS(String pid_data) {

        dialogLoader.showProgressDialog();

        Call<AepsCWData> call;
        // Values are passed by position, so this order must match the parameter order of
        // getAEPSTransactionCW. Mobile, Aadhaar and amount are trimmed here.
        call = APIClient.getAPIClient().getAEPSTransactionCW
                (
                        ed_mobileNumber.getText().toString().trim(),
                        ed_adharNumber.getText().toString().trim(),
                        Bank_IINNO,
                        txntype,
                        DeviceType,
                        pid_data,
                        IP_Address,
                        String.valueOf(GetLat),
                        String.valueOf(GetLng),
                        ed_amount.getText().toString().trim(),
                        MerAuthTxnId,
                        "Cash Withdrwal"

                );
        // Status 1 opens the report. Any other status shows the server message. A non-2xx response
        // is logged, and both it and a network failure say the request failed. The MS, BE, auth
        // and receipt calls follow the same pattern.
        call.enqueue(new Callback<AepsCWData>() {
            @Override
            public void onResponse(Call<AepsCWData> call, Response<AepsCWData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportCW(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AepsCWData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });

    }

    /**
     * Shows the withdrawal report from the reply's data block. When the data block is null, the
     * server message is shown instead.
     */
    private void DisplayReportCW(AepsCWData cwData) {

        aepsCWDetails = cwData.getData();
        String msg = cwData.getMessage();
        if ((aepsCWDetails == null) || (aepsCWDetails.equals("null"))) {
            Errormsg(msg);
        } else {

            int resCode  = aepsCWDetails.getResponse_code();
            // Stored so that the OK button can request the receipt. The close icon dismisses the
            // dialog without fetching one.
            Receipt_id = aepsCWDetails.getId();
            String ackno = aepsCWDetails.getAckno();
            String bankrrn = aepsCWDetails.getBankrrn();
            int clientrefno = aepsCWDetails.getClientrefno();
            String txnstatus = aepsCWDetails.getTxnstatus();
            String withdrawalamount = aepsCWDetails.getAmount();


            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = (getLayoutInflater().inflate(R.layout.aeps_report_dialog, null));
            ImageView img_close = view.findViewById(R.id.img_close);
            TextView txt_aepsType,txt_amount,txt_amount_type ,txt_msg,txt_ackno,txt_bankiin,txt_bankrrn,txt_clientrefno;
            Button btn_ok;

            txt_aepsType = view.findViewById(R.id.txt_aepsType);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_amount_type = view.findViewById(R.id.txt_amount_type);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_bankiin = view.findViewById(R.id.txt_bankiin);
            txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
            txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
            txt_msg = view.findViewById(R.id.txt_msg);
            btn_ok = view.findViewById(R.id.btn_ok);

            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            // No title and a transparent window background, so only the inflated layout is
            // visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            txt_aepsType.setText("Cash Withdrawal");
            txt_amount_type.setText("Withdrawal Amount");
            // Example: an amount of "500" is shown as the currency string, a space, then "500 /-".
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + (withdrawalamount) + " /-");
            txt_ackno.setText("" + (ackno));
            txt_bankrrn.setText("" + (bankrrn));
            txt_clientrefno.setText("" + (clientrefno));
            txt_msg.setText("" + (cwData.getMessage()));

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // OK dismisses the dialog first, then requests the receipt from the "CW_BE" endpoint
            // using the Receipt_id stored above.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    processReceipt("CW_BE");
                }
            });

            // Back and outside taps do not close the dialog. Only the close icon or OK does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

        }
    }

    /**
     * The first step of a cash withdrawal. It sends the admin capture with the customer details
     * and the amount to the merchant auth endpoint.
     */
    private void processAdminAuth(String pid_data) {

        dialogLoader.showProgressDialog();

        Call<AepsAuthData> call;
        // Parameter order here differs from the transaction requests: the amount comes second, and
        // there is no IP field.
        call = APIClient.getAPIClient().getAEPSMerchantAuth
                (
                        ed_mobileNumber.getText().toString().trim(),
                        ed_amount.getText().toString().trim(),
                        ed_adharNumber.getText().toString().trim(),
                        Bank_IINNO,
                        txntype,
                        DeviceType,
                        pid_data,
                        String.valueOf(GetLat),
                        String.valueOf(GetLng),
                        "Admin Auth Scanner"

                );
        call.enqueue(new Callback<AepsAuthData>() {
            @Override
            public void onResponse(Call<AepsAuthData> call, Response<AepsAuthData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Two levels of success are checked. Status 1 is the request-level result, and
                    // response_code 1 inside the data block is the auth result.
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();

                        AepsAuthDetails aepsAuthDetails = response.body().getData();
                        int resCode = aepsAuthDetails.getResponse_code();

                        // Only when both are 1 is MerAuthTxnId stored and the buttons swapped, so
                        // the customer capture can follow. Otherwise the server message is shown,
                        // and the admin button stays for another try.
                        if(resCode == 1){
                            MerAuthTxnId = aepsAuthDetails.getMerAuthTxnId();
                            btn_captureAdmin.setVisibility(View.GONE);
                            btn_captureUser.setVisibility(View.VISIBLE);
                            InfoMsg("Now Capture Customer Fingerprint");
                        }else{
                            Errormsg(msg);
                        }

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AepsAuthData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });

    }

    /**
     * Mini statement request. It sends the amount field, which the MS tab left empty, and has no
     * auth ID.
     */
    private void processMSAEPS(String pid_data) {

        dialogLoader.showProgressDialog();

        Call<AepsMSData> call;
        call = APIClient.getAPIClient().getAEPSTransactionMS
                (
                        ed_mobileNumber.getText().toString().trim(),
                        ed_adharNumber.getText().toString().trim(),
                        Bank_IINNO,
                        txntype,
                        DeviceType,
                        pid_data,
                        IP_Address,
                        String.valueOf(GetLat),
                        String.valueOf(GetLng),
                        ed_amount.getText().toString().trim(),
                        "Mini Statement"

                );
        call.enqueue(new Callback<AepsMSData>() {
            @Override
            public void onResponse(Call<AepsMSData> call, Response<AepsMSData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportMS(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AepsMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });

    }

    /**
     * Both response-code branches show the same report fields. Only response code 1 also binds the
     * statement rows.
     */
    private void DisplayReportMS(AepsMSData msData) {

        aepsMSDetails = msData.getData();
        String msg = msData.getMessage();
        if ((aepsMSDetails == null) || (aepsMSDetails.equals("null"))) {
            Errormsg(msg);
        } else {

            int resCode  = aepsMSDetails.getResponse_code();
            // Response code 1 means the statement rows can be shown. Any other code reaches the
            // second branch.
            if(resCode == 1){

                Receipt_id = aepsMSDetails.getId();
                String datetime = aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack = String.valueOf(aepsMSDetails.getAckno());
                String Bankrrn = aepsMSDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsMSDetails.getClientrefno());
                // Replaces the previous list with this reply's rows. The check below needs it to
                // be non-null.
                StatementList = aepsMSDetails.getMinistatement();

                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = (getLayoutInflater().inflate(R.layout.aeps_report_dialog, null));
                ImageView img_close = view.findViewById(R.id.img_close);
                TextView txt_aepsType,txt_amount,txt_amount_type,txt_ackno,txt_bankiin,txt_bankrrn,txt_clientrefno,txt_msg;
                Button btn_ok;
                LinearLayout list_layout;
                RecyclerView rv_list;

                txt_aepsType = view.findViewById(R.id.txt_aepsType);
                txt_amount = view.findViewById(R.id.txt_amount);
                txt_amount_type = view.findViewById(R.id.txt_amount_type);
                txt_ackno = view.findViewById(R.id.txt_ackno);
                txt_bankiin = view.findViewById(R.id.txt_bankiin);
                txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                txt_msg = view.findViewById(R.id.txt_msg);
                btn_ok = view.findViewById(R.id.btn_ok);
                list_layout = view.findViewById(R.id.list_layout);
                rv_list = view.findViewById(R.id.rv_list);


                dialogphoto.setView(view);
                final AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                txt_aepsType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText(msData.getMessage());

                // An empty list hides the list section. Otherwise a new Statement_Adapter is
                // bound, together with a vertical LinearLayoutManager.
                if(StatementList.size() <=0){
                    list_layout.setVisibility(View.GONE);
                }else{
                    list_layout.setVisibility(View.VISIBLE);
                    // A new adapter for each report means rows from an earlier statement are never
                    // reused.
                    adapter = new Statement_Adapter(StatementList);
                    rv_list.setAdapter(adapter);
                    rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setHasFixedSize(true);
                    rv_list.setItemViewCacheSize(10);
                    rv_list.setDrawingCacheEnabled(true);
                    rv_list.setNestedScrollingEnabled(true);
                    adapter.notifyDataSetChanged();
                }

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Receipt_id is read again from aepsMSDetails at tap time, then the receipt is
                // requested from the mini statement endpoint.
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Receipt_id = aepsMSDetails.getId();
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            }else{

                // Any other response code takes this branch: the same fields and buttons, but the
                // statement rows are not bound, so list_layout keeps the visibility the layout
                // gives it.
                Receipt_id = aepsMSDetails.getId();
                String datetime = aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack = String.valueOf(aepsMSDetails.getAckno());
                String Bankrrn = aepsMSDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsMSDetails.getClientrefno());
                StatementList = aepsMSDetails.getMinistatement();

                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = (getLayoutInflater().inflate(R.layout.aeps_report_dialog, null));
                ImageView img_close = view.findViewById(R.id.img_close);
                TextView txt_aepsType,txt_amount,txt_amount_type,txt_ackno,txt_bankiin,txt_bankrrn,txt_clientrefno,txt_msg;
                Button btn_ok;
                LinearLayout list_layout;
                RecyclerView rv_list;

                txt_aepsType = view.findViewById(R.id.txt_aepsType);
                txt_amount = view.findViewById(R.id.txt_amount);
                txt_amount_type = view.findViewById(R.id.txt_amount_type);
                txt_ackno = view.findViewById(R.id.txt_ackno);
                txt_bankiin = view.findViewById(R.id.txt_bankiin);
                txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                txt_msg = view.findViewById(R.id.txt_msg);
                btn_ok = view.findViewById(R.id.btn_ok);
                list_layout = view.findViewById(R.id.list_layout);
                rv_list = view.findViewById(R.id.rv_list);


                dialogphoto.setView(view);
                final AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                txt_aepsType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText(msData.getMessage());


                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Receipt_id = aepsMSDetails.getId();
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);


            }


        }
    }

    /**
     * Balance enquiry request. It sends the same fields as the mini statement but no amount and no
     * auth ID.
     */
    private void processBEAEPS(String pid_data) {

        dialogLoader.showProgressDialog();

        Call<AepsBEData> call;
        call = APIClient.getAPIClient().getAEPSTransactionBE
                (
                        ed_mobileNumber.getText().toString().trim(),
                        ed_adharNumber.getText().toString().trim(),
                        Bank_IINNO,
                        txntype,
                        DeviceType,
                        pid_data,
                        IP_Address,
                        String.valueOf(GetLat),
                        String.valueOf(GetLng),
                        "Balance Enquiry"

                );
        call.enqueue(new Callback<AepsBEData>() {
            @Override
            public void onResponse(Call<AepsBEData> call, Response<AepsBEData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportBE(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AepsBEData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });

    }

    /**
     * Shows the balance from the reply's data block. When the data block is null, the server
     * message is shown instead.
     */
    private void DisplayReportBE(AepsBEData beData) {
        aepsBEDetails = beData.getData();
        String msg = beData.getMessage();
        if ((aepsBEDetails == null) || (aepsBEDetails.equals("null"))) {
            Errormsg(msg);
        } else {

            int resCode  = aepsBEDetails.getResponse_code();
            // Stored for the receipt request. Balance enquiry shares the "CW_BE" receipt endpoint
            // with cash withdrawal.
            Receipt_id = aepsBEDetails.getId();
            String balance = aepsBEDetails.getBalanceamount();
            String ack = String.valueOf(aepsBEDetails.getAckno());
            String Bankrrn = aepsBEDetails.getBankrrn();
            String Clientrefno = String.valueOf(aepsBEDetails.getClientrefno());

            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = (getLayoutInflater().inflate(R.layout.aeps_report_dialog, null));
            ImageView img_close = view.findViewById(R.id.img_close);
            TextView txt_aepsType,txt_amount,txt_amount_type,txt_ackno,txt_bankiin,txt_bankrrn,txt_clientrefno,txt_msg;
            Button btn_ok;
            LinearLayout list_layout;
            RecyclerView rv_list;

            txt_aepsType = view.findViewById(R.id.txt_aepsType);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_amount_type = view.findViewById(R.id.txt_amount_type);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_bankiin = view.findViewById(R.id.txt_bankiin);
            txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
            txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
            txt_msg = view.findViewById(R.id.txt_msg);
            btn_ok = view.findViewById(R.id.btn_ok);
            list_layout = view.findViewById(R.id.list_layout);
            rv_list = view.findViewById(R.id.rv_list);


            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            txt_aepsType.setText("Balance Enquiry");
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balance));
            txt_ackno.setText(Utilities.ExtractValue(ack));
            txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
            txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
            txt_msg.setText("" + (beData.getMessage()));

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Unlike the withdrawal dialog, this one requests the receipt before it dismisses
            // itself. Both orders end the same way, because the request runs in the background.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReceipt("CW_BE");
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

        }
    }

    /**
     * Requests the receipt for the current Receipt_id. Both callbacks pass a status-1 reply to
     * DisplayReciept and otherwise show an error.
     */
    private void processReceipt(String Type) {

        dialogLoader.showProgressDialog();
        // "CW_BE" selects the withdrawal and enquiry endpoint. Any other Type, which here is "MS",
        // selects the mini statement endpoint.
        if (Type.equals("CW_BE")) {
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptCWBE(Receipt_id);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                        Errormsg(getString(R.string.request_failed));
                    }
                }

                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                    Errormsg(getString(R.string.request_failed));

                }
            });
        } else {
            Call<ReceiptData> call = APIClient.getAPIClient().getRecieptMS(Receipt_id);
            call.enqueue(new Callback<ReceiptData>() {
                @Override
                public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                        Errormsg(getString(R.string.request_failed));
                    }
                }

                @Override
                public void onFailure(Call<ReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                    Errormsg(getString(R.string.request_failed));
                }
            });
        }


    }

    /**
     * Fills the receipt dialog from the reply's data block. When the data block is null, the
     * server message is shown instead.
     */
    private void DisplayReciept(ReceiptData receiptData) {
        ReceptDetails receptDetails = receiptData.getData();
        String msg = receiptData.getMessage();
        if ((receptDetails == null) || (receptDetails.equals("null"))) {
            Errormsg(msg);
        } else {

            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = (getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null));

            TextView txt_tnxType, txt_tnxStatus, txt_date, txt_trnxID, txt_rrno, txt_ackno, txt_bankname, txt_mobile, txt_aadhar_no, txt_msg, txt_amount, txt_bal_amount, txt_tahakyou, txt_done;

            txt_tnxType = view.findViewById(R.id.txt_tnxType);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_trnxID = view.findViewById(R.id.txt_trnxID);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_bankname = view.findViewById(R.id.txt_bankname);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_bal_amount = view.findViewById(R.id.txt_bal_amount);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_aadhar_no = view.findViewById(R.id.txt_aadhar_no);
            txt_msg = view.findViewById(R.id.txt_msg);
            txt_tahakyou = view.findViewById(R.id.txt_tahakyou);

            txt_done = view.findViewById(R.id.txt_done);

            dialogphoto.setView(view);
            final AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            // Every field is read as a string. The "" + joins below turn a null value into the
            // text "null" instead of throwing.
            String date = receptDetails.getDate();
            String trnx_Type = receptDetails.getTransaction_type();
            String trnx_Status = receptDetails.getStatus();
            String ref_id = receptDetails.getReferenceno();
            String rr_no = receptDetails.getBankrrn();
            String ack_no = receptDetails.getAckno();
            String bank_name = receptDetails.getBankName();
            String amount = receptDetails.getAmount();
            String bal_amount = receptDetails.getBalanceamount();
            String mobile_no = receptDetails.getMobile_no();
            String aadhar_no = receptDetails.getAadhar_no();
            String res_msg = receptDetails.getResponse_message();

            // The heading comes from transaction_type: "CW", then "MS", and any other value is
            // labelled Balance Enquiry. All three branches format both amounts the same way.
            if (trnx_Type.equals("CW")) {
                txt_tnxType.setText("Cash Withdwral");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            } else if (trnx_Type.equals("MS")) {
                txt_tnxType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            } else {
                txt_tnxType.setText("Balance Enquiry");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount) + " /-");
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount) + " /-");
            }
            // Status is a string code. "1" shows green Success, "2" shows orange Pending, and any
            // other value shows red Failed.
            if (trnx_Status.equals("1")) {
                txt_tnxStatus.setText("Success");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));

            } else if (trnx_Status.equals("2")) {
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.orange));

            } else {
                txt_tnxStatus.setText("Failed");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            }

            // When the date cannot be parsed, the stack trace is printed and Report_date stays
            // null.
            Date Report_date = null;
            try {
                Report_date = input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Fall back to the raw value when the date could not be parsed
            txt_date.setText(Report_date != null ? output.format(Report_date) : "" + date);
            txt_trnxID.setText("" + ref_id);
            txt_rrno.setText("" + rr_no);
            txt_ackno.setText("" + ack_no);
            txt_bankname.setText("" + bank_name);
            // This replaces the amount text set in the heading branch above with the raw amount
            // value, which does not pass through ExtractValue.
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
            txt_mobile.setText("" + mobile_no);
            txt_aadhar_no.setText("" + aadhar_no);
            txt_msg.setText(res_msg);
            txt_tahakyou.setText("Thank you for using " + (getActivity().getResources().getString(R.string.app_name)));

            // Done only dismisses the dialog. Nothing else is reset, so the form keeps its values
            // for another transaction.
            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // As with the report dialogs, only the done text can close the receipt.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

        }
    }

    /**
     * Builds the spinner labels from DeviceList in order, so a label's index equals its DeviceList
     * index, which the device spinner listener relies on.
     */
    private void GetDevice() {

        SetDeviceList = new ArrayList<>();
        for (int i = 0; i < DeviceList.size(); i++) {
            SetDeviceList.add(DeviceList.get(i).getName());
        }
        // The second adapter, which uses the custom item layout, replaces this one, so the spinner
        // ends up with spinner_layout rows.
        spinner_device.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDeviceList));

        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);

    }

    /**
     * Retrofit delivers these callbacks on the main thread, so GetBank can set the spinner adapter
     * directly. A non-successful HTTP response or a network failure says the request failed. The
     * bank spinner then stays empty, and every capture is blocked with "Choose bank!".
     */
    private void GetBankList() {

        dialogLoader.showProgressDialog();

        Call<BankData> call = APIClient.getAPIClient().getAEPSBankList();
        call.enqueue(new Callback<BankData>() {
            @Override
            public void onResponse(Call<BankData> call, Response<BankData> response) {
                dialogLoader.hideProgressDialog();
                // A reply that comes after the screen was left is dropped.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        GetBank(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<BankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (isAdded()) Errormsg(getString(R.string.request_failed));

            }
        });
    }

    /**
     * Builds set_BankList as the placeholder with ID "0" followed by each server bank's bid and
     * name, then builds the label list in the same order. Example: two server banks give three
     * rows, and spinner position 1 maps to the first bank's bid.
     */
    private void GetBank(BankData data) {
        // A recreated view loads the banks again, so the list starts over.
        set_BankList.clear();
        BankList = data.getData();
        BankListInfo list;
        list = new BankListInfo();
        // The placeholder's ID is never read, because the spinner listener matches the placeholder
        // by its label and sets "false" instead.
        list.setBank_ID("0");
        list.setBank_Name("Select Bank");
        set_BankList.add(list);
        for (int i = 0; i < BankList.size(); i++) {
            list = new BankListInfo();
            list.setBank_ID(BankList.get(i).getBid());
            list.setBank_Name(BankList.get(i).getBankName());

            set_BankList.add(list);
        }

        // Labels are taken from set_BankList, so they include the placeholder and line up with it
        // by index. As in GetDevice, the second adapter replaces the first.
        SetBankList = new ArrayList<>();
        for (int i = 0; i < set_BankList.size(); i++) {
            SetBankList.add(set_BankList.get(i).getBank_Name());
        }
        spinner_bank.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));

        ArrayAdapter<String> banklist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(banklist);
    }

    /**
     * Long info toast shown through Toaster. Here it prompts for the customer capture after a
     * successful admin auth.
     */
    private void InfoMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Info Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    /**
     * Long error toast shown through Toaster. Validation, server replies with a status other than
     * 1, and failed requests all use it.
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
     * Returns a new list of three fixed Bank_Model entries, with IDs "1", "2" and "3" in that
     * order.
     */
    private ArrayList<Bank_Model> getBank() {
        ArrayList<Bank_Model> bank_list = new ArrayList<>();
        Bank_Model list = new Bank_Model();

        list.setID("1");
        list.setName("Bank of India");
        bank_list.add(list);
        list = new Bank_Model();

        list.setID("2");
        list.setName("State Bank of India");
        bank_list.add(list);
        list = new Bank_Model();

        list.setID("3");
        list.setName("UCO Bank");
        bank_list.add(list);

        return bank_list;
    }

    /**
     * Builds the device rows in spinner order. The "Select Device" placeholder with ID "0" comes
     * first, then rows with IDs "Morpho" and "Mantra", then four rows that all share the ID
     * "Other".
     */
    private ArrayList<FingerPrintDevice_Model> getDevice() {

        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<>();
        FingerPrintDevice_Model list = new FingerPrintDevice_Model();

        list.setID("0");
        list.setName("Select Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        list.setID("Morpho");
        list.setName("Morpho Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        list.setID("Mantra");
        list.setName("Mantra Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        // Routing uses the ID and not the label, so this row and the three after it are treated
        // alike and all go through StarTekFinger.
        list.setID("Other");
        list.setName("SecuGen Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        list.setID("Other");
        list.setName("Startek Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        list.setID("Other");
        list.setName("Precision Device");
        device_list.add(list);
        list = new FingerPrintDevice_Model();

        list.setID("Other");
        list.setName("Other Device");
        device_list.add(list);

        return device_list;
    }

    /**
     * Request codes chain together: 108 leads to 109 when the device info reports "919", and 109
     * and 110 carry PID data. resultCode is not checked. Any exception, including a null Intent
     * from a capture app that returns nothing, is caught and printed, and the flow stops.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 108: Morpho device info, 109: Morpho capture, 110: Mantra / other RD service capture
        switch (requestCode) {
            case 108:
                try {

                    // Kept in morphoDeviceData for the 109 step. Any error code other than "919"
                    // ends the flow here with no message.
                    morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 109:
                try {
                    DeviceDataModel dataModel = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData);
                    // "0" from the parsed model means a usable capture. The raw PID_DATA string,
                    // not the parsed model, is what gets sent.
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        processCheckTrnxType(PID_DATA);
                    } else {
                        // The toast appears only when getPreferredPackage returns empty, so the
                        // package name appended to it is always empty. When another app is the
                        // default capture handler, no message is shown.
                        if (getPreferredPackage(getActivity(), "com.scl.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() + getPreferredPackage(getActivity(), "com.scl.rdservice"));
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;


            case 110:
                try {
                    // Results from both MantraFinger and StarTekFinger arrive here and are parsed
                    // by the same utils.mantraData call.
                    DeviceDataModel dataModel = new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        processCheckTrnxType(PID_DATA);
                    } else {
                        if (getPreferredPackage(getActivity(), "com.mantra.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() + getPreferredPackage(getActivity(), "com.mantra.rdservice"));
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }

    /**
     * First step for DeviceType "Morpho". It sends a device info request to the named service
     * package, and onActivityResult then starts MorphoFinger. When the package is missing, a
     * dialog offers to open its download page.
     */
    private void MorphoDevice() {
        PackageManager pm = getActivity().getPackageManager();
        if (isPackageInstalled("com.scl.rdservice", pm)) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 108);
        } else {
            serviceNotFoundDialog("Get Service", "Morpho RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }

    }

    /**
     * Targets an explicit component, so no chooser appears. It is reached only from the 108
     * result, after MorphoDevice has found the package. The result arrives with code 109.
     */
    private void MorphoFinger() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", PidOptions);
        startActivityForResult(intent, 109);

    }

    /**
     * Checks the package, then calls its capture activity directly with code 110. There is no
     * device info step before it.
     */
    private void MantraFinger() {
        PackageManager pm = getActivity().getPackageManager();
        if (isPackageInstalled("com.mantra.rdservice", pm)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", PidOptions);
            startActivityForResult(intent, 110);
        } else {
            serviceNotFoundDialog("Get Service", "Mantra RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.mantra.rdservice");
        }
    }

    /**
     * No package or component is set, so the system chooses which installed app handles the
     * capture action. Every DeviceType other than "Morpho" and "Mantra" ends up here, including
     * all rows whose ID is "Other". With no such app installed, the user is told so.
     */
    private void StarTekFinger() {
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", PidOptions);
        // Its result shares code 110 with MantraFinger, so onActivityResult parses it with
        // utils.mantraData and checks it against the "com.mantra.rdservice" package.
        try {
            startActivityForResult(intent, 110);
        } catch (ActivityNotFoundException ex) {
            showMsg("RD Services Not Found.");
        }
    }

    /**
     * Returns true when the package manager knows the package. getPackageInfo throws
     * NameNotFoundException otherwise, and that becomes false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * OK opens url through ACTION_VIEW. If no app can open it, the exception is caught and a short
     * toast is shown. Cancel only dismisses.
     */
    private void serviceNotFoundDialog(String title, String msg, String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Short plain toast. It is used for the capture-app messages rather than the Toaster style.
     */
    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks which activity would handle the capture action. Returns that activity's package name,
     * or empty when it is "android" or equals deviceId.
     */
    public static String getPreferredPackage(Context context, String deviceId) {
        String data = "";
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            String temp = resolveInfo.activityInfo.packageName;
            // Example: when the resolved package is "com.mantra.rdservice" and that is also
            // deviceId, the result is empty. If nothing handles the action, resolveInfo is null,
            // the next dereference throws inside the try, and the result is also empty.
            if (!temp.equalsIgnoreCase("android") && !temp.equalsIgnoreCase(deviceId)) {
                data = temp;
            } else {
                data = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error and the focus. After
     * trimming, the mobile number must be at least 10 characters and the Aadhaar number at least
     * 12. Longer values pass, and characters are not checked to be digits. Example: a 9-character
     * mobile fails with "Check Mobile Number!".
     */
    private boolean validateData() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as validateData, with an amount check inserted before the bank check, so an empty
     * amount is reported before a missing bank.
     */
    private boolean validateDataAmount() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Withdrawal Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does not inflate a menu of its own. It hides two items already in the host's menu, and
     * findItem must find both of them for the calls below to work.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);

        scan.setVisible(false);
        support.setVisible(false);
    }

}
