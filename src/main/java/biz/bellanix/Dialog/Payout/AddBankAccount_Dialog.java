/*
 * Collects a payout bank account in a full-screen dialog, requests an OTP for it, and submits the
 * account once the OTP comes back by broadcast. The account-type spinner is filled during view
 * creation, and the bank spinner is filled 500 ms later from the bank-list API. Spinner listeners
 * store the chosen bank ID and account type in fields that both submit calls read along with the
 * text inputs. Submit validates the form and then requests the OTP; the reply opens the OTP
 * dialog, whose result reaches a receiver registered in onResume and unregistered in onPause,
 * which sends the final add call. Success broadcasts a reload and closes the dialog.
 */
package biz.bellanix.Dialog.Payout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Dialog.OTP_Dialog;
import biz.bellanix.Model.Bank_Model.BankListInfo;
import biz.bellanix.Model.Bank_Model.PayoutBankData;
import biz.bellanix.Model.Bank_Model.PayoutBankDetails;
import biz.bellanix.Model.LocalData_Model.SpinnerSelect;
import biz.bellanix.Model.Payout_Model.AddAccountData;
import biz.bellanix.Model.Payout_Model.AddAccountOTPData;
import biz.bellanix.Model.Payout_Model.BankAccountOTPDetails;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankAccount_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    SpinnerSelect spinnerSelect;
    /**
     * Bank names shown by the bank spinner, built in the same order as set_BankList so that one
     * spinner position indexes both lists.
     */
    List<String> SetBankList;
    /**
     * Account types offered by the second spinner; a spinner position maps straight to the value
     * sent as AccountType.
     */
    List<String> SetAccountType;
    /**
     * Spinner-side bank entries: index 0 is the "Select Bank" placeholder with ID "0", followed by
     * the server banks in response order.
     */
    List<BankListInfo> set_BankList = new ArrayList<>();
    /**
     * Raw bank list from the last bank-list response, copied entry by entry into set_BankList.
     */
    List<PayoutBankDetails> BankList = new ArrayList<>();
    /**
     * Selection and OTP state written by the listeners and the receiver and read by the two submit
     * calls; Bank_ID stays null until the bank spinner reports a selection and is "false" while
     * the placeholder is chosen.
     */
    String Bank_ID,AccountType,OTP;
    ImageView img_back;
    TextInputEditText ed_holder_name,ed_bank_ac,ed_bank_ifsc,ed_pass;
    Button btn_submit;
    Spinner spinner_bank,spinner_ac_type;
    /**
     * Data part of the last successful OTP-request reply; only its OTP-active flag is read here.
     */
    BankAccountOTPDetails bankAccountOTPDetails;

    /**
     * Creates the dialog without arguments; nothing in this class reads getArguments.
     */
    public static DialogFragment newInstance() {
        DialogFragment frag = new AddBankAccount_Dialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built, which is why it is set in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_add_dialog, container, false);
        // One loader is shared by every network call in this dialog; each call shows it before
        // enqueueing and hides it in both callbacks.
        dialogLoader = new DialogLoader(getActivity());

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);

        spinner_bank = (Spinner) rootView.findViewById(R.id.spinner_bank);
        spinner_ac_type = (Spinner) rootView.findViewById(R.id.spinner_ac_type);
        ed_holder_name = (TextInputEditText) rootView.findViewById(R.id.ed_holder_name);
        ed_bank_ac = (TextInputEditText) rootView.findViewById(R.id.ed_bank_ac);
        ed_bank_ifsc = (TextInputEditText) rootView.findViewById(R.id.ed_bank_ifsc);
        ed_pass = (TextInputEditText) rootView.findViewById(R.id.ed_pass);

        // Account types are fixed locally, so their spinner is ready before the bank list arrives.
        GetAccountType();

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is matched by its label, not by its position; choosing it resets
                // Bank_ID to "false" so that validateData rejects the form.
                if (parent.getItemAtPosition(position).equals("Select Bank")) {
                    Bank_ID = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    // The spinner position indexes set_BankList directly: with two banks from the
                    // server, set_BankList holds three entries and position 2 picks the second
                    // server bank.
                    spinnerSelect.Payout_Bank_ID = set_BankList.get(position).getBank_ID();
                    spinnerSelect.Payout_Bank_Name = set_BankList.get(position).getBank_Name();
                    Bank_ID = spinnerSelect.Payout_Bank_ID;
                    Log.e("Bank", spinnerSelect.Payout_Bank_Name);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_ac_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners report their initial position once an adapter is set, so AccountType
                // starts as "PRIMARY" without any user action.
                AccountType = SetAccountType.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP request is sent only when every required field passes; otherwise
                // validateData has already shown the error.
                boolean isValidData = validateData();
                if(isValidData)
                {
                    processAccountAddOTP();
                }
            }
        });

        new Handler().postDelayed(new Runnable() { // Delay loading of the bank list by 500ms
            @Override
            public void run() {
                GetBankList();
            }
        }, 500);

        return rootView;
    }

    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<PayoutBankData> call = APIClient.getAPIClient().getBankList();
        call.enqueue(new Callback<PayoutBankData>() {
            @Override
            public void onResponse(Call<PayoutBankData> call, Response<PayoutBankData> response) {
                dialogLoader.hideProgressDialog();
                // A reply that comes after the dialog closed is dropped.
                if (!isAdded()) return;
                // A non-2xx reply or a transport failure leaves the bank spinner empty with no
                // message; only a 2xx reply whose status is not 1 shows the server message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        GetBank(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void GetBank(PayoutBankData payoutBankData) {
        // Each server entry is mapped below to a BankListInfo, so IDs and names line up with the
        // list shifted by the placeholder.
        BankList = payoutBankData.getData();

        // The placeholder goes first so that spinner position 0 means no bank is chosen.
        BankListInfo list = new BankListInfo();
        list.setBank_ID("0");
        list.setBank_Name("Select Bank");
        set_BankList.add(list);

        for (int i = 0; i < BankList.size(); i++) {
            list = new BankListInfo();
            list.setBank_ID(BankList.get(i).getBank_id());
            list.setBank_Name(BankList.get(i).getBank_name());
            set_BankList.add(list);
        }

        SetBankList = new ArrayList<>();
        for (int j = 0; j < set_BankList.size(); j++) {
            SetBankList.add(set_BankList.get(j).getBank_Name());
        }

        // Two adapters are set in turn and only the second stays, showing the closed spinner with
        // spinner_layout and the open list with the platform dropdown row.
        ArrayAdapter adapter_state = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList);
        spinner_bank.setAdapter(adapter_state);

        ArrayAdapter<String> banklist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(banklist);

    }

    private void GetAccountType() {
        SetAccountType = new ArrayList<>();
        SetAccountType.add("PRIMARY");
        SetAccountType.add("RELATIVE");

        ArrayAdapter adapter_state = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetAccountType);
        spinner_ac_type.setAdapter(adapter_state);

        // As with the bank spinner, this second adapter replaces the one set just above.
        ArrayAdapter<String> typelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetAccountType);
        typelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ac_type.setAdapter(typelist);
    }

    private void processAccountAddOTP() {
        dialogLoader.showProgressDialog();
        // Sends the selected bank ID, the trimmed holder name, account number, IFSC and
        // transaction password, and the account type; no OTP is sent yet.
        Call<AddAccountOTPData> call = APIClient.getAPIClient().getAddAccountOTP(Bank_ID,ed_holder_name.getText().toString().trim(), ed_bank_ac.getText().toString().trim(), ed_bank_ifsc.getText().toString().trim(),ed_pass.getText().toString().trim(),AccountType);
        call.enqueue(new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // Status 1 carries the OTP details; the OTP dialog opens only when the server
                    // marks OTP as active.
                    if (response.body().getStatus() == 1) {
                        bankAccountOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();

                        if (bankAccountOTPDetails.isOtp_active()) {
                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            // OTP_Type "Add_Bank" matches the type the receiver below listens for,
                            // which ties the OTP result back to this dialog.
                            args.putString("OTP_Type", "Add_Bank");
                            DialogFragment newFragment = OTP_Dialog.newInstance();
                            newFragment.setArguments(args);
                            newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                        }
                    } else {
                        String msg = response.body().getMessage();
                        // A failure status whose message is exactly "OTP is required" is treated
                        // like an OTP prompt and opens the same OTP dialog; any other message is
                        // shown as an error.
                        if (msg.equals("OTP is required")) {
                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            args.putString("OTP_Type", "Add_Bank");
                            DialogFragment newFragment = OTP_Dialog.newInstance();
                            newFragment.setArguments(args);
                            newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                        }
                        else
                        {
                            Errormsg(msg);
                        }
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AddAccountOTPData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The isAdded check keeps getString and the toast from running once the fragment
                // has been detached.
                if (isAdded()) Errormsg(getString(R.string.request_failed));
            }
        });
    }

    private void processAddBankAccount() {
        dialogLoader.showProgressDialog();
        // Sends the same fields as the OTP request, plus the OTP received through mReciver.
        Call<AddAccountData> call = APIClient.getAPIClient().getAddAccount(Bank_ID,ed_holder_name.getText().toString().trim(), ed_bank_ac.getText().toString().trim(), ed_bank_ifsc.getText().toString().trim(),ed_pass.getText().toString().trim(),OTP,AccountType);
        call.enqueue(new Callback<AddAccountData>() {
            @Override
            public void onResponse(Call<AddAccountData> call, Response<AddAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // ShowSuccess broadcasts the reload and dismisses the dialog before the
                        // success toast is built from the server message.
                        ShowSuccess();
                        String msg = response.body().getMessage();
                        Successmsg(msg);

                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<AddAccountData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (isAdded()) Errormsg(getString(R.string.request_failed));
            }
        });
    }

    private boolean validateData() {
        // Checks run in form order and stop at the first failure, which gets the error text and
        // focus; a null Bank_ID covers the case where the bank spinner never reported a selection.
        if (Bank_ID == null || Bank_ID.equals("false")) {
            this.Errormsg("Choose Bank!");
            return false;
        }else if (ed_holder_name.getText().toString().trim().isEmpty()) {
            ed_holder_name.setError("Enter Account Holder Name!");
            ed_holder_name.requestFocus();
            return false;
        } else if (ed_bank_ac.getText().toString().trim().isEmpty()) {
            ed_bank_ac.setError("Enter Account Number!");
            ed_bank_ac.requestFocus();
            return false;
        } else if (ed_bank_ifsc.getText().toString().trim().isEmpty()) {
            ed_bank_ifsc.setError("Enter Account IFSC Code!");
            ed_bank_ifsc.requestFocus();
            return false;
        }
        else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    /**
     * Every error path in the dialog goes through here, whether it is a server message or a local
     * validation message.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void ShowSuccess() {
        // Uses the same action the receiver below filters on; its type "Add_Account_Reload" is not
        // "Add_Bank", so mReciver ignores it and only other listeners react.
        Intent updates = new Intent("Reciver");
        // Setting the package keeps the broadcast inside this app.
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", "Add_Account_Reload");
        getActivity().sendBroadcast(updates);
        AddBankAccount_Dialog.this.dismiss();
    }

    /**
     * Unregistering here pairs with the registration in onResume, so the receiver is live only
     * while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        //unregister
        getActivity().unregisterReceiver(mReciver);
    }

    // Receives the OTP entered in the OTP dialog and submits the account
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only OTP results tagged "Add_Bank" trigger the add call; other broadcasts on the
            // same action pass through.
            if (intent.getStringExtra("type").contentEquals("Add_Bank")) {
                OTP = intent.getStringExtra("otp");
                Log.e("OTP--", "OTP received");
                // The add call reads the OTP field set just above along with the current form
                // inputs.
                processAddBankAccount();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Broadcast Reciver Enabler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver;
            // ContextCompat applies the same flag on older API levels.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }
}
