package biz.bellanix.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import biz.bellanix.Dialog.Reports.AccountOpening_Report;
import biz.bellanix.Dialog.Reports.DMT_Report;
import biz.bellanix.Dialog.Reports.Wallet_Report;
import biz.bellanix.R;

/**
 * Bottom tab 4: the list of reports. Each entry opens its report dialog.
 */
public class TransactionHistory extends Fragment {

    View rootView;

    public TransactionHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);

        rootView.findViewById(R.id.txt_dmt_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowReport(DMT_Report.newInstance());
            }
        });
        rootView.findViewById(R.id.txt_wallet_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowReport(Wallet_Report.newInstance());
            }
        });
        rootView.findViewById(R.id.txt_account_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowReport(AccountOpening_Report.newInstance());
            }
        });

        return rootView;
    }

    private void ShowReport(DialogFragment report) {
        report.show(getActivity().getSupportFragmentManager(), "dialog");
    }
}
