/*
 * Shows a full-screen list of a remitter's saved beneficiaries, loaded by the remitter mobile
 * number passed in the arguments, and drives the transfer, account-validation and deletion flows
 * for one beneficiary at a time. While the dialog is resumed, a broadcast receiver takes "Reciver"
 * intents whose "type" extra picks the action. It copies the chosen beneficiary into shared fields
 * that later server calls and the transfer dialog read. Transfer and validation first fetch extra
 * beneficiary details. Validation and deletion then ask for a transaction password before calling
 * the server, and a successful delete reloads the list.
 */
package biz.bellanix.Dialog.DMT;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.BenificiaryList_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.DMT_Model.BeneficiartyDeleteData;
import biz.bellanix.Model.DMT_Model.BeneficiaryData;
import biz.bellanix.Model.DMT_Model.BeneficiaryDetails;
import biz.bellanix.Model.DMT_Model.BeneficiaryDetailsData;
import biz.bellanix.Model.DMT_Model.BeneficiaryList;
import biz.bellanix.Model.DMT_Model.CustomerData;
import biz.bellanix.Model.DMT_Model.PennyDropData;
import biz.bellanix.Model.ErrorData;
import biz.bellanix.Model.ErrorInfo;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the beneficiary list screen. Its String fields act as the working state for
 * whichever beneficiary action is in progress.
 */
public class BenificiaryDetails_Dialog extends DialogFragment {

    View rootView;
    ImageView img_back;
    TextView txt_details;
    LinearLayout benificary_layout;
    RecyclerView rv_list;
    Button btn_add;
    /**
     * Replaced as a whole by the server's list on each successful fetch, so it always mirrors the
     * latest response.
     */
    private List<BeneficiaryList> beneficiaryList = new ArrayList<>();
    BeneficiaryDetails beneficiaryDetails;
    CustomerData customerData;
    ErrorData errorData;
    ErrorInfo errorInfo;
    DialogLoader dialogLoader;
    BenificiaryList_Adapter adapter;
    /**
     * Bene_ID through Bank_ID come from the latest broadcast, Pass from the password prompt, and
     * DOB through GST_State from the details lookup; each later request reads whatever the most
     * recent step left here.
     */
    String Remitter_mobile, Remitter_name, Remitter_limit, Bene_ID, Name, Account, Bank, IFSC, Bank_ID, Pass, DOB, Address, Pincode, GST_State;
    /**
     * Overwritten by the details lookup and handed to the transfer dialog as its payment-mode
     * choices.
     */
    List<String> PaymentMode = new ArrayList<>();

    public BenificiaryDetails_Dialog() {
    }

    public static DialogFragment newInstance() {
        return new BenificiaryDetails_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the dialog cover the whole window
        // without a frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.benificiary_details_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // newInstance attaches no arguments, so the caller must call setArguments with a "mobile"
        // entry before showing; every request in this class is keyed on this value.
        Remitter_mobile = getArguments().getString("mobile");

        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_details = rootView.findViewById(R.id.txt_details);
        benificary_layout = rootView.findViewById(R.id.benificary_layout);
        btn_add = rootView.findViewById(R.id.btn_add);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Opens the add-beneficiary dialog for the same remitter; the list itself is not refreshed
        // here, only by a later "update_benifi_list" broadcast.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("mobile", Remitter_mobile);
                DialogFragment dialogFragment = AddBeneficry_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // The first fetch starts 500 ms after the view is built, on the thread that created the
        // view, so the view fields are set before DisplayBeneficiary touches them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processBeneficiary();
            }
        }, 500);

        return rootView;
    }

    /**
     * Fetches the remitter's beneficiaries and customer data behind the progress loader. It runs
     * on first display, after a successful delete and on an "update_benifi_list" broadcast, and
     * each run rebuilds the list.
     */
    private void processBeneficiary() {
        dialogLoader.showProgressDialog();
        Call<BeneficiaryData> call = APIClient.getAPIClient().getFetchBeneficiary(Remitter_mobile);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 is success; any other status shows the server message. A non-2xx
                    // HTTP response or a network failure shows that the request failed.
                    if (response.body().getStatus() == 1) {
                        DisplayBeneficiary(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Fills the header from the customer data and binds the beneficiary list. An empty list shows
     * the server's message as an info toast and hides the list area instead.
     */
    private void DisplayBeneficiary(BeneficiaryData body) {
        String msg = body.getMessage();
        beneficiaryDetails = body.getData();
        beneficiaryList = beneficiaryDetails.getBeneficiary_data();
        customerData = body.getData().getCustomer_data();

        Remitter_name = customerData.getName();
        Remitter_limit = customerData.getBank1_limit();

        // A limit sent as the text "null" drops the limit line; for example, a limit of "25000"
        // gives three lines: name, mobile, then "Limit 25000".
        if (Remitter_limit.equals("null")) {
            txt_details.setText(Remitter_name + "\n" + Remitter_mobile);
        } else {
            txt_details.setText(Remitter_name + "\n" + Remitter_mobile + "\nLimit " + Remitter_limit);
        }

        if (beneficiaryList.size() <= 0) {
            Infomsg(msg);
            benificary_layout.setVisibility(View.GONE);
        } else {
            benificary_layout.setVisibility(View.VISIBLE);
            // A new adapter is created on every fetch, and it receives the remitter mobile along
            // with the rows.
            adapter = new BenificiaryList_Adapter(beneficiaryList,Remitter_mobile);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs an account-verification request using the remitter mobile, the broadcast's beneficiary
     * fields, the entered password and the lookup's DOB, address, pincode and GST state, so
     * BeneficaryDetails and the password prompt must both run first.
     */
    private void processVerify() {
        dialogLoader.showProgressDialog();
        Call<PennyDropData> call = APIClient.getAPIClient().getVerifyBeneficiary(Remitter_mobile, Bene_ID, Name, Account, IFSC, Bank_ID, Pass, DOB, Address, Pincode, GST_State);
        call.enqueue(new Callback<PennyDropData>() {
            @Override
            public void onResponse(Call<PennyDropData> call, Response<PennyDropData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        int txn_status = response.body().getData().getTxn_status();
                        String ben_Name = response.body().getData().getBenename();

                        // Two levels must pass: status 1 means the request was accepted, and
                        // txn_status 1 means the account check itself succeeded. Status 1 with any
                        // other txn_status shows the failure dialog with the server message.
                        if (txn_status == 1) {
                            DialogSuccess("Benificiary Verify \n " + ben_Name);
                        } else {
                            DialogFailed(msg);
                        }
                    } else {
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        // Error code 0 shows the general message; any other code shows the
                        // account-specific text from the error details.
                        if (errorData.getErrorCode() == 0) {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        } else {
                            String msg = errorInfo.getPenny_account();
                            Errormsg(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PennyDropData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Deletes the beneficiary held in Bene_ID using the entered password. On success,
     * processBeneficiary reloads the list and shows its own loader, so the removed row disappears.
     */
    private void processDelete() {
        dialogLoader.showProgressDialog();
        Call<BeneficiartyDeleteData> call = APIClient.getAPIClient().getDeleteBeneficiary(Remitter_mobile, Bene_ID, Pass);
        call.enqueue(new Callback<BeneficiartyDeleteData>() {
            @Override
            public void onResponse(Call<BeneficiartyDeleteData> call, Response<BeneficiartyDeleteData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        processBeneficiary();
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiartyDeleteData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Two-step confirmation: Yes reveals the password field and swaps itself for Submit, No closes
     * the dialog. Submit starts verification when Type is "Validate" and deletion for any other
     * Type.
     */
    private void CustomAlertDialog(String msg, String Type) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        Button btn_no = view.findViewById(R.id.btn_no);
        Button btn_yes = view.findViewById(R.id.btn_yes);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        LinearLayout pass_layout = view.findViewById(R.id.pass_layout);
        TextInputEditText ed_pass = view.findViewById(R.id.ed_pass);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the inflated layout's own shape and edges show
        // instead of the default dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass_layout.setVisibility(View.VISIBLE);
                btn_yes.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming is rejected with an inline error and the
                // dialog stays open; otherwise the untrimmed text is stored as Pass.
                if (ed_pass.getText().toString().trim().isEmpty()) {
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();
                } else {
                    Pass = ed_pass.getText().toString();
                    dialog.dismiss();
                    if (Type.equals("Validate")) {
                        processVerify();
                    } else {
                        processDelete();
                    }
                }
            }
        });
        // Tapping outside or pressing Back does nothing, so only No or a valid Submit closes the
        // prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * No progress loader is shown, and a network failure says the request failed. The lookup
     * overwrites PaymentMode, DOB, Address, Pincode and GST_State before either next step reads
     * them.
     */
    private void BeneficaryDetails(String mobile, String bene_id, String Type) {
        Call<BeneficiaryDetailsData> call = APIClient.getAPIClient().getBeneficiaryDetails(mobile, bene_id);
        call.enqueue(new Callback<BeneficiaryDetailsData>() {
            @Override
            public void onResponse(Call<BeneficiaryDetailsData> call, Response<BeneficiaryDetailsData> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        PaymentMode = response.body().getData().getModes();
                        DOB = response.body().getData().getDob();
                        Address = response.body().getData().getAddress();
                        Pincode = response.body().getData().getPincode();
                        GST_State = response.body().getData().getGst_state();

                        // Only "Transfer" and "Validate" are passed in by the receiver, so the
                        // else branch is the validation prompt.
                        if (Type.equals("Transfer")) {
                            DisplayTransfer();
                        } else {
                            CustomAlertDialog(" Do you want to Validate Account ", "Validate");
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryDetailsData> call, Throwable t) {
                Errormsg(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Reuses the success layout's receipt button as a plain OK that only closes the dialog; it
     * cannot be dismissed any other way.
     */
    private void DialogSuccess(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        TextView txtReportType = view.findViewById(R.id.txt_reportType);
        TextView txt_msg = view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btn_reciept.setText("OK");
        txt_msg.setText(msg);
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows the server's failure message. Only the OK button closes it.
     */
    private void DialogFailed(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        TextView txt_msg = view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Long-duration info toast, used here for the empty-list message.
     */
    private void Infomsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Info Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    /**
     * Long-duration error toast, shared by every failed request path in this class.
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
     * Unregistering here pairs with the registration in onResume, so the receiver is registered
     * only while the dialog is resumed. Broadcasts sent while paused are not received.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Dispatches on the "type" extra, which must be present because contentEquals is called on it;
     * unknown types are ignored.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type.contentEquals("Money_Transfer")) {
                // Stores the chosen beneficiary, then fetches its details; the transfer dialog
                // opens only after that lookup succeeds.
                Bene_ID = intent.getStringExtra("bene_id");
                Name = intent.getStringExtra("name");
                Bank = intent.getStringExtra("bank");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile, Bene_ID, "Transfer");

            } else if (type.contentEquals("update_benifi_list")) {
                processBeneficiary();
            } else if (type.contentEquals("Benific_verify")) {
                // Same field copy as the transfer branch, but the lookup leads to the password
                // prompt and then processVerify.
                Bene_ID = intent.getStringExtra("bene_id");
                Bank = intent.getStringExtra("bank");
                Name = intent.getStringExtra("name");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile, Bene_ID, "Validate");
            } else if (type.contentEquals("Benific_delete")) {
                // Deletion needs only the beneficiary id and the password, so no details lookup is
                // made.
                Bene_ID = intent.getStringExtra("bene_id");
                CustomAlertDialog(" Do you want to Delete Account ", "Delete");
            }
        }
    };

    /**
     * Passes the remitter, the beneficiary, the looked-up details and the remitter limit to the
     * transfer dialog. The limit may be the text "null" when the server sent no limit.
     */
    private void DisplayTransfer() {
        Bundle args = new Bundle();
        args.putString("mobile", Remitter_mobile);
        args.putString("bene_id", Bene_ID);
        args.putString("dob", DOB);
        args.putString("address", Address);
        args.putString("pincode", Pincode);
        args.putString("state_code", GST_State);
        args.putString("bank_id", Bank_ID);
        args.putString("name", Name);
        args.putString("bank", Bank);
        args.putString("account", Account);
        args.putString("ifsc", IFSC);
        args.putString("limit", Remitter_limit);
        // The cast lets the mode list go through putSerializable, which is how the transfer dialog
        // receives the modes fetched for this beneficiary.
        args.putSerializable("payment_mode", (Serializable) PaymentMode);
        DialogFragment dialogFragment = Transfer_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }
}
