/*
 * Builds Home's first screen and wires each service entry. AEPS and each bill category replace the
 * fragment through Home.loadFragment, while recharge, money transfer and payout open dialogs on
 * the activity's fragment manager under the tag "dialog". The recharge picker answers by
 * broadcast: the receiver is registered in onResume and removed in onPause, and it writes the
 * chosen operator and circle into txt_recharge_choice, so a choice sent while the fragment is
 * paused is not shown.
 */
package biz.bellanix.UI.Fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import biz.bellanix.Dialog.Circle_Operator_Dialog;
import biz.bellanix.Dialog.DMT.BenificiaryDetails_Dialog;
import biz.bellanix.Dialog.Payout.AddBankAccount_Dialog;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;

/**
 * First screen of Home: loads the settings, shows the toolbar and bottom bar, asks before closing
 * the app on back, and holds the entry points to the services.
 */
public class Dashboard extends Fragment {

    /**
     * The inflated layout, from which views are looked up; onCreateView rebuilds it each time the
     * view is created.
     */
    View rootView;
    /**
     * Written only by mReciver; it is assigned in onCreateView, before onResume registers the
     * receiver.
     */
    TextView txt_recharge_choice;

    /**
     * The bill categories, exactly as BBPSFragment and the server expect them.
     */
    static final String[] BBPS_CATEGORIES = {"Electricity", "Insurance", "Water", "Gas", "Landline",
            "Broadband", "Cable", "Datacard Prepaid", "Digital Voucher", "Traffic Challan", "Postpaid",
            "LPG", "Hospital", "Municipality", "EMI"};

    public Dashboard() {
        // Required empty public constructor
    }

    /**
     * The three Home calls run on every view creation, so coming back to Dashboard from a screen
     * that hid the toolbar or bottom bar shows them again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ((Home) getActivity()).checkUser();
        ((Home) getActivity()).showToolbar();
        ((Home) getActivity()).showBottomNavigation();

        // Tied to the view, so back asks to close the app only while Dashboard is shown.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((Home) getActivity()).setCloseApp();
            }
        });

        txt_recharge_choice = rootView.findViewById(R.id.txt_recharge_choice);

        rootView.findViewById(R.id.btn_aeps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Home) getActivity()).loadFragment(new AEPS());
            }
        });

        LinearLayout bbps_layout = rootView.findViewById(R.id.bbps_layout);
        // One Button per category, added in array order, so the buttons on screen follow
        // BBPS_CATEGORIES and adding a name there adds a button.
        for (final String category : BBPS_CATEGORIES) {
            Button button = new Button(getActivity());
            button.setText(category);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same string goes in as both "Title" and "category": pressing Water opens
                    // BBPSFragment with Title "Water" and category "Water".
                    Bundle args = new Bundle();
                    args.putString("Title", category);
                    args.putString("category", category);
                    Fragment fragment = new BBPSFragment();
                    fragment.setArguments(args);
                    ((Home) getActivity()).loadFragment(fragment);
                }
            });
            bbps_layout.addView(button);
        }

        rootView.findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked operator and circle come back through mReciver, not as a return
                // value.
                DialogFragment dialogFragment = Circle_Operator_Dialog.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        rootView.findViewById(R.id.btn_dmt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileDialog();
            }
        });

        rootView.findViewById(R.id.btn_payout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment = AddBankAccount_Dialog.newInstance();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        return rootView;
    }

    /**
     * Asks for the remitter's mobile number, then opens the beneficiary list for it. The dialog
     * stays open while the number is shorter than 10 digits.
     */
    private void MobileDialog() {
        // TYPE_CLASS_PHONE only picks the phone keyboard, so the length check below is the only
        // rule on the number.
        final EditText ed_mobile = new EditText(getActivity());
        ed_mobile.setHint("Remitter mobile number");
        ed_mobile.setInputType(InputType.TYPE_CLASS_PHONE);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Money Transfer")
                .setView(ed_mobile)
                .setPositiveButton("Proceed", null)
                .setNegativeButton("Cancel", null)
                .create();
        // The dialog's buttons exist only after show(), so getButton must come after it.
        dialog.show();
        // Replacing the button's click listener after show() keeps the dialog open on Proceed,
        // which the null listener given to setPositiveButton would otherwise dismiss on every
        // click, valid or not.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = ed_mobile.getText().toString().trim();
                // Only the trimmed length is checked: "912345678" (9 characters) sets the error
                // and keeps the dialog, "9123456780" proceeds.
                if (mobile.length() < 10) {
                    ed_mobile.setError("Enter a valid 10 digit mobile number!");
                    ed_mobile.requestFocus();
                    return;
                }
                dialog.dismiss();
                Bundle args = new Bundle();
                args.putString("mobile", mobile);
                DialogFragment dialogFragment = BenificiaryDetails_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * Shows the operator and circle picked in Circle_Operator_Dialog. A dismissed picker leaves
     * the previous choice.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts on the "Reciver" action with any other type are ignored; operator "A" and
            // circle "B" show as "A - B".
            if ("recharge_change_operatorcircle".equals(intent.getStringExtra("type"))) {
                txt_recharge_choice.setText(intent.getStringExtra("operator_name") + " - "
                        + intent.getStringExtra("circle_name"));
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
