/*
 * Collects a beneficiary's bank, name, account number and IFSC and submits them for the remitter
 * passed as the "mobile" argument. Creating the view loads the bank list, which GetBank turns into
 * spinner items with a placeholder at index 0. Picking an item sets Bank_ID. Submit runs
 * validateData and only then the add call. A status 1 reply shows a success toast, and UpdateList
 * then broadcasts and dismisses. Each network call shows the loader and hides it in both
 * callbacks.
 */
package biz.bellanix.Dialog.DMT;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Bank_Model.BankListInfo;
import biz.bellanix.Model.Bank_Model.PayoutBankData;
import biz.bellanix.Model.Bank_Model.PayoutBankDetails;
import biz.bellanix.Model.DMT_Model.BeneficiartyDeleteData;
import biz.bellanix.R;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen form that adds a beneficiary to the remitter given in the "mobile" argument. On
 * success it broadcasts "update_benifi_list" so BenificiaryDetails_Dialog reloads its list.
 */
public class AddBeneficry_Dialog extends DialogFragment {

    View rootView;
    /**
     * Created in onCreateView for the host activity and shared by both network calls.
     */
    DialogLoader dialogLoader;
    /** Index-aligned with the bank spinner; entry 0 is the "Select Bank" placeholder. */
    List<BankListInfo> set_BankList = new ArrayList<>();
    /** Bank_ID is null until a bank is picked and "false" for the placeholder. */
    String Remitter_mobile, Bank_ID;
    ImageView img_back;
    Spinner spinner_bank;
    TextInputEditText ed_name, ed_account, ed_ifsc;
    Button btn_submit;

    public static DialogFragment newInstance() {
        return new AddBeneficry_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_beneficiary_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // The caller must supply an argument bundle with "mobile", since newInstance sets no
        // arguments.
        Remitter_mobile = getArguments().getString("mobile");

        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        spinner_bank = (Spinner) rootView.findViewById(R.id.spinner_bank);
        ed_name = (TextInputEditText) rootView.findViewById(R.id.ed_name);
        ed_account = (TextInputEditText) rootView.findViewById(R.id.ed_account);
        ed_ifsc = (TextInputEditText) rootView.findViewById(R.id.ed_ifsc);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to "false", which validateData rejects. Any other position
                // indexes set_BankList directly: with two banks from the server, position 2 gives
                // the second bank's id.
                Bank_ID = position == 0 ? "false" : set_BankList.get(position).getBank_ID();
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
                if (validateData()) {
                    processAddBeneficiary();
                }
            }
        });

        // The bank request runs each time the view is created.
        GetBankList();

        return rootView;
    }

    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<PayoutBankData> call = APIClient.getAPIClient().getBankList();
        call.enqueue(new Callback<PayoutBankData>() {
            @Override
            public void onResponse(Call<PayoutBankData> call, Response<PayoutBankData> response) {
                dialogLoader.hideProgressDialog();
                // Only a 2xx reply is read; other HTTP codes and onFailure just close the loader
                // with no message.
                if (response.isSuccessful()) {
                    // Status 1 means the list came back; any other status shows the server's
                    // message instead.
                    if (response.body().getStatus() == 1) {
                        GetBank(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void GetBank(List<PayoutBankDetails> BankList) {
        // The list is cleared first so that a reload does not append a second copy of the banks.
        set_BankList.clear();
        // The placeholder keeps each spinner position equal to its list index.
        BankListInfo list = new BankListInfo();
        list.setBank_ID("0");
        list.setBank_Name("Select Bank");
        set_BankList.add(list);
        for (PayoutBankDetails bank : BankList) {
            list = new BankListInfo();
            list.setBank_ID(bank.getBank_id());
            list.setBank_Name(bank.getBank_name());
            set_BankList.add(list);
        }

        List<String> SetBankList = new ArrayList<>();
        for (BankListInfo bank : set_BankList) {
            SetBankList.add(bank.getBank_Name());
        }
        ArrayAdapter<String> banklist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(banklist);
    }

    private void processAddBeneficiary() {
        dialogLoader.showProgressDialog();
        // The fields are trimmed the same way validateData checked them, and Bank_ID is the picked
        // bank's id.
        Call<BeneficiartyDeleteData> call = APIClient.getAPIClient().getAddBeneficiary(Remitter_mobile,
                ed_name.getText().toString().trim(), ed_account.getText().toString().trim(),
                ed_ifsc.getText().toString().trim(), Bank_ID);
        call.enqueue(new Callback<BeneficiartyDeleteData>() {
            @Override
            public void onResponse(Call<BeneficiartyDeleteData> call, Response<BeneficiartyDeleteData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On status 1 the toast is shown before UpdateList dismisses the dialog.
                    if (response.body().getStatus() == 1) {
                        Successmsg(response.body().getMessage());
                        UpdateList();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiartyDeleteData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** Checks bank, name, account and IFSC in that order and stops at the first empty one. */
    private boolean validateData() {
        // The bank is a spinner with no error slot, so this check reports by toast instead of
        // setError.
        if (Bank_ID == null || Bank_ID.equals("false")) {
            Errormsg("Choose Bank!");
            return false;
        } else if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Beneficiary Name!");
            ed_name.requestFocus();
            return false;
        } else if (ed_account.getText().toString().trim().isEmpty()) {
            ed_account.setError("Enter Account Number!");
            ed_account.requestFocus();
            return false;
        } else if (ed_ifsc.getText().toString().trim().isEmpty()) {
            ed_ifsc.setError("Enter IFSC Code!");
            ed_ifsc.requestFocus();
            return false;
        }
        return true;
    }

    private void UpdateList() {
        // The list screen's receiver matches on the "Reciver" action and this "type" extra.
        Intent updates = new Intent("Reciver");
        // setPackage limits delivery to receivers inside this app.
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", "update_benifi_list");
        getActivity().sendBroadcast(updates);
        // The dialog is dismissed only after the broadcast is sent, so the list can reload while
        // the form closes.
        dismiss();
    }

    private void Successmsg(String msg) {
        // A long green toast titled "Success Message" carries the server's text.
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    private void Errormsg(String msg) {
        // A long red toast titled "Error Message" carries the given text, which may come from the
        // server or from validation.
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
}
