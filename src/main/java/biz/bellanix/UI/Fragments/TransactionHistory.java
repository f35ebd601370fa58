/*
 * Lists the report types and opens each one as a DialogFragment: six entries, each mapped to one
 * report's newInstance and shown on the activity's fragment manager with the tag "dialog". Showing
 * them there, rather than on the child manager, ties each dialog to Home and not to this tab.
 */
package biz.bellanix.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import biz.bellanix.Dialog.Reports.AccountOpening_Report;
import biz.bellanix.Dialog.Reports.BBPS_Report;
import biz.bellanix.Dialog.Reports.Bus_Report;
import biz.bellanix.Dialog.Reports.CMS_Report;
import biz.bellanix.Dialog.Reports.DMT_Report;
import biz.bellanix.Dialog.Reports.Wallet_Report;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;

/**
 * Bottom tab 4: the list of reports, under the toolbar (Profile hides it). Each entry opens its
 * report dialog.
 */
public class TransactionHistory extends Fragment {

    View rootView;

    public TransactionHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showToolbar runs on each view creation, so coming back from Profile, which hides the
        // toolbar, shows it again.
        rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        ((Home) getActivity()).showToolbar();

        // Each click builds a fresh report instance, so reopening a report starts it anew rather
        // than reusing an earlier one.
        rootView.findViewById(R.id.txt_dmt_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = DMT_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.txt_wallet_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same Wallet_Report that PassbookHistory embeds in its layout; here it opens
                // as a dialog instead.
                DialogFragment dialogFragment = Wallet_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.txt_account_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = AccountOpening_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.txt_bbps_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = BBPS_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.txt_bus_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = Bus_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.txt_cms_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = CMS_Report.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // All the listeners belong to this inflated view, so they are set again each time the view
        // is rebuilt.
        return rootView;
    }
}
