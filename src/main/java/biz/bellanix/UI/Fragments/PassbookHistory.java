package biz.bellanix.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.bellanix.Dialog.Reports.Wallet_Report;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;

/**
 * Bottom tab 5: the wallet passbook, under the toolbar (Profile hides it). It embeds Wallet_Report
 * (added to a container, a DialogFragment shows as a plain view) instead of repeating its paging.
 */
public class PassbookHistory extends Fragment {

    View rootView;

    public PassbookHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_passbook_history, container, false);
        ((Home) getActivity()).showToolbar();
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.passbook_layout, Wallet_Report.newInstance()).commit();
        }
        return rootView;
    }

    /**
     * The embedded report's back arrow would only remove the report, so here it returns to
     * Dashboard instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Home) getActivity()).setnavigationback();
            }
        });
    }
}
