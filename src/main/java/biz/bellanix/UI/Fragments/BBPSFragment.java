/*
 * Lists bill-payment operators for one category and opens the payment dialog for a chosen one. The
 * "Title" and "category" arguments set the action-bar title and the search hint. Half a second
 * after the view is built, the category is sent to the operator endpoint, and a status 1 reply
 * fills OperatorList and the RecyclerView. Typing two or more characters filters the list by name,
 * and fewer restores the full list. A "Reciver" broadcast of type BBPS_Services carries one
 * operator's details, which are copied into fields and passed as arguments to BBPS_Pay_Dialog.
 */
package biz.bellanix.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.Operators.BBPSOperator_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Dialog.BBPS_Pay_Dialog;
import biz.bellanix.Model.BBPS_Model.BBPSOperatorData;
import biz.bellanix.Model.BBPS_Model.BBPSOperatorListData;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BBPSFragment extends Fragment {

    View rootView;
    String Screen_Title;
    DialogLoader dialogLoader;
    EditText ed_search;
    RecyclerView rv_operatorsList;
    LinearLayout List_layout;
    String OperatorID;
    String OperatorName;
    /**
     * Starts as the "category" argument and is overwritten by each BBPS_Services broadcast, so a
     * later request or dialog uses the latest value.
     */
    String Category;
    String View_Bill;
    String DisplayName;
    String Category_Type;
    /**
     * Rebuilt by ShowList on each full-list display; filter only hands it a new item list.
     */
    private BBPSOperator_Adapter adapter;
    /**
     * Full operator list from the last status 1 reply; filtering builds new lists from it and
     * never shrinks it.
     */
    private List<BBPSOperatorListData> OperatorList = new ArrayList<>();
    public BBPSFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_bbps, container, false);
        // Without this, the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Both arguments must be present; "category" drives the search hint and the operator
        // request.
        Screen_Title = this.getArguments().getString("Title");
        Category = this.getArguments().getString("category");
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        // The root view must be focusable and hold focus to receive the key events below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed while the root view has focus;
                // every other key event is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        List_layout = rootView.findViewById(R.id.List_layout);
        ed_search = rootView.findViewById(R.id.ed_search);
        rv_operatorsList = rootView.findViewById(R.id.rv_operatorsList);

        // Matching is exact and case-sensitive; a category not listed here keeps the hint from the
        // layout.
        if (Category.equals("Electricity")){
            ed_search.setHint("Search Electricity Billers");
        }else if (Category.equals("Insurance")){
            ed_search.setHint("Search Insurance");
        }else if (Category.equals("Water")){
            ed_search.setHint("Search Water Boards");
        }else if (Category.equals("Gas")){
            ed_search.setHint("Search Gas Provider");
        }else if (Category.equals("Landline")){
            ed_search.setHint("Search Landline Operators");
        }else if (Category.equals("Broadband")){
            ed_search.setHint("Search Broadband Operators");
        }else if (Category.equals("Cable")){
            ed_search.setHint("Search Cable Operators");
        }else if (Category.equals("Datacard Prepaid")){
            ed_search.setHint("Search Datacard Operators");
        }else if (Category.equals("Digital Voucher")){
            ed_search.setHint("Search Voucher Provider");
        }else if (Category.equals("Traffic Challan")){
            ed_search.setHint("Search Challan ");
        }else if (Category.equals("Postpaid")){
            ed_search.setHint("Search Postpaid Operators");
        }else if (Category.equals("LPG")){
            ed_search.setHint("Search LPG Boards");
        }else if (Category.equals("Hospital")){
            ed_search.setHint("Search Hospital List ");
        }else if (Category.equals("Municipality")){
            ed_search.setHint("Search Municipality List ");
        } else if (Category.equals("EMI")){
            ed_search.setHint("Search EMI List ");
        }

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String serch_operator = String.valueOf(editable);
                // One character or none shows the full list: "a" resets, "ab" filters.
                if(editable.length() > 1) {
                    filter(serch_operator);
                } else{
                    ShowList();
                }
            }
        });




        // The request is posted 500 ms later on the thread that built the view, after onCreateView
        // has returned the root.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetOperatorCategory();
            }
        }, 500);
        return rootView;
    }

    /**
     * Keeps operators whose name contains the text, case-sensitively: "Pow" matches "Power Co" but
     * "pow" does not. With no match, an error toast appears and the list keeps whatever it last
     * showed.
     */
    private void filter(String text) {
        List<BBPSOperatorListData> filteredlist = new ArrayList<>();
        for (BBPSOperatorListData item : OperatorList) {
            if (item.getOperator_name().contains(text)) {
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Errormsg("Operator not found!");
        } else {
            adapter.filterList(filteredlist);
        }
    }
    /**
     * Only a successful HTTP reply can lead to a message. A non-2xx reply or a failure just hides
     * the loader.
     */
    private void GetOperatorCategory(){
        dialogLoader.showProgressDialog();
        Call<BBPSOperatorData> call = APIClient.getAPIClient().getBBPSOperator(Category);
        call.enqueue(new Callback<BBPSOperatorData>() {
            @Override
            public void onResponse(Call<BBPSOperatorData> call, Response<BBPSOperatorData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    // Status 1 fills the list; any other status shows the server's message.
                    if (response.body().getStatus()==1){
                        ShowOperatorList(response.body());

                    }else{
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSOperatorData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Replaces the stored list with the reply's data. An empty list hides the list container and
     * shows a "Server Down" toast; otherwise the full list is bound and the container made
     * visible.
     */
    private void ShowOperatorList(BBPSOperatorData data){
        OperatorList = data.getData();
        if(OperatorList.size()<=0){
            List_layout.setVisibility(View.GONE);
            Warnnigmsg("Provider not found!");
        }else{
            ShowList();
            List_layout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Builds a fresh adapter over the whole OperatorList each time, so a reset after filtering
     * always rebinds every operator.
     */
    private void ShowList(){
        adapter = new BBPSOperator_Adapter(OperatorList);
        rv_operatorsList.setAdapter(adapter);
        rv_operatorsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_operatorsList.setItemAnimator(new DefaultItemAnimator());
        rv_operatorsList.setHasFixedSize(true);
        rv_operatorsList.setItemViewCacheSize(10);
        rv_operatorsList.setDrawingCacheEnabled(true);
        rv_operatorsList.setNestedScrollingEnabled(true);
        adapter.notifyDataSetChanged();
    }
    private void Errormsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    /**
     * Uses the same ERROR status as Errormsg and differs only in its title.
     */
    private void Warnnigmsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Server Down")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }


    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login's receiver shares the "Reciver" action; only type BBPS_Services is handled
            // here.
            if (intent.getStringExtra("type").contentEquals("BBPS_Services")){
                OperatorID = intent.getStringExtra("operator_id");
                OperatorName = intent.getStringExtra("operator_name");
                Category = intent.getStringExtra("category");
                View_Bill = intent.getStringExtra("view_bill");
                DisplayName = intent.getStringExtra("display_name");
                // The five extras are stored in fields first because Load_BBPS_Pay reads them from
                // there.
                Load_BBPS_Pay();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the same activity context used in onResume; the two must stay paired.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on the activity, not the fragment, with RECEIVER_NOT_EXPORTED so broadcasts
        // from other apps are not delivered.
        ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    /**
     * Passes the stored operator fields to the dialog under the same keys they arrived with in the
     * broadcast.
     */
    private void Load_BBPS_Pay(){
        Bundle bundle = new Bundle();
        bundle.putString("operator_name", OperatorName);
        bundle.putString("operator_id", OperatorID);
        bundle.putString("category", Category);
        bundle.putString("view_bill", View_Bill);
        bundle.putString("display_name", DisplayName);
        DialogFragment newFragment = BBPS_Pay_Dialog.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }
    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        // No menu is inflated here; this hides the scan and support items already in the menu
        // while this fragment adds to it.
        MenuItem scan_button = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan_button.setVisible(false);
        support.setVisible(false);
    }
}
