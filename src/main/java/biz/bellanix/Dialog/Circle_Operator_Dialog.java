/*
 * Shows a full-screen dialog for choosing a recharge operator and then a circle. Both lists are
 * fetched from the API as soon as the view is built, and each is shown in its own RecyclerView
 * inside its own layout. Choices arrive as "Reciver" broadcasts. mReciver handles them only
 * between onResume and onPause, when it is registered. Closing through the back key or the back
 * image first broadcasts a "recharge_dismiss" message. A completed circle choice instead
 * broadcasts the operator and circle together and then closes.
 */
package biz.bellanix.Dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import biz.bellanix.Adapter.Operators.CircleList_Adapter;
import biz.bellanix.Adapter.Operators.OperatorList_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Recharge_Model.CircleData;
import biz.bellanix.Model.Recharge_Model.CircleListData;
import biz.bellanix.Model.Recharge_Model.OperatorData;
import biz.bellanix.Model.Recharge_Model.OperatorListData;
import biz.bellanix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Circle_Operator_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;

    RecyclerView rv_operatorlist,rv_circlelist;
    OperatorList_Adapter operatorList_adapter;
    CircleList_Adapter circleList_adapter;

    /**
     * Starts empty and is replaced by the server's list in ShowOperatorList, so it never holds
     * stale rows from an earlier fetch.
     */
    private List<OperatorListData> operatorList = new ArrayList<>();
    private List<CircleListData> circleList = new ArrayList<>();

    ImageView img_back;
    TextView txt_title;
    LinearLayout operatorlist_layout,circlelist_layout;

    /**
     * Filled by the operator broadcast and read when the circle broadcast arrives, which links the
     * two steps of the selection.
     */
    String Operator_ID,Operator_Name,Circle_Name;

    public static DialogFragment newInstance()
    {
        return new Circle_Operator_Dialog();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the fullscreen theme lets the layout fill the screen without the
        // standard dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        rootView= inflater.inflate(R.layout.custom_circle_operator, container, false);
        dialogLoader =new DialogLoader(getActivity());

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is acted on, because a back press delivers both a down and an up
                // event and DismissRequest should run only once. Returning true consumes the event
                // so the default back handling does not close the dialog without the broadcast.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                    DismissRequest();
                    return true;
                }
                return false;
            }
        } );

        img_back=rootView.findViewById(R.id.img_back);
        txt_title=rootView.findViewById(R.id.txt_title);
        operatorlist_layout=rootView.findViewById(R.id.operatorlist_layout);
        circlelist_layout=rootView.findViewById(R.id.circlelist_layout);
        rv_operatorlist=rootView.findViewById(R.id.rv_operatorlist);
        rv_circlelist=rootView.findViewById(R.id.rv_circlelist);

        txt_title.setText("Select Operator");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DismissRequest();
            }
        });

        // Both requests are started one after the other and run in parallel. The progress loader
        // shown by the first one is hidden only by the circle callbacks, so it closes whenever the
        // circle response arrives, whatever happens to the operator request.
        processOperatorList();
        processCircleList();

        return rootView;
    }
    /**
     * Fetches operators and treats a status of 1 in the body as success. Any other status shows
     * the server's message, and an HTTP error or a network failure shows the generic
     * request_failed text.
     */
    private void processOperatorList(){

        dialogLoader.showProgressDialog();
        Call<OperatorData> call = APIClient.getAPIClient().getRechargeOperator();
        call.enqueue(new Callback<OperatorData>() {
            @Override
            public void onResponse(@NonNull Call<OperatorData> call, @NonNull Response<OperatorData> response) {

                // The callback can run after the fragment has been detached, when getString and
                // view work would fail, so late results are dropped.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ShowOperatorList(response.body());
                    } else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }

            }
            @Override
            public void onFailure(@NonNull Call<OperatorData> call, @NonNull Throwable t) {
                if (isAdded()) Errormsg(getString(R.string.request_failed));
            }
        });

    }
    /**
     * Builds a new adapter around the fetched list on every call. The fixed-size setting lets the
     * RecyclerView skip re-measuring itself when its contents change.
     */
    private void ShowOperatorList(OperatorData data) {

        operatorList=data.getData();
        operatorList_adapter=new OperatorList_Adapter(operatorList);
        rv_operatorlist.setAdapter(operatorList_adapter);
        rv_operatorlist.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        rv_operatorlist.setItemAnimator(new DefaultItemAnimator());
        rv_operatorlist.setHasFixedSize(true);
        rv_operatorlist.setItemViewCacheSize(10);
        rv_operatorlist.setDrawingCacheEnabled(true);
        rv_operatorlist.setNestedScrollingEnabled(true);
        operatorList_adapter.notifyDataSetChanged();

    }
    private void processCircleList(){

        Call<CircleData> call = APIClient.getAPIClient().getRechargeCircle();
        call.enqueue(new Callback<CircleData>() {
            @Override
            public void onResponse(@NonNull Call<CircleData> call, @NonNull Response<CircleData> response) {

                // The loader is hidden before the isAdded check so it is closed even when the
                // fragment is already gone.
                dialogLoader.hideProgressDialog();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ShowCircleList(response.body());
                    } else {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg(getString(R.string.request_failed));
                }

            }
            @Override
            public void onFailure(@NonNull Call<CircleData> call, @NonNull Throwable t) {
                dialogLoader.hideProgressDialog();
                if (isAdded()) Errormsg(getString(R.string.request_failed));
            }
        });

    }
    /**
     * Does the same setup as ShowOperatorList, but for the circle RecyclerView, which stays hidden
     * until an operator has been picked.
     */
    private void ShowCircleList(CircleData circleData) {

        circleList=circleData.getData();
        circleList_adapter=new CircleList_Adapter(circleList);
        rv_circlelist.setAdapter(circleList_adapter);
        rv_circlelist.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        rv_circlelist.setItemAnimator(new DefaultItemAnimator());
        rv_circlelist.setHasFixedSize(true);
        rv_circlelist.setItemViewCacheSize(10);
        rv_circlelist.setDrawingCacheEnabled(true);
        rv_circlelist.setNestedScrollingEnabled(true);
        circleList_adapter.notifyDataSetChanged();

    }
    /**
     * Shows a long error toast built from the given message. It needs an attached activity, which
     * is why the callbacks check isAdded first.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }
    // Operator pick switches to the circle list; circle pick reports both choices and closes.
    private BroadcastReceiver mReciver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "type" extra decides the step. Any type other than the two handled here, such as
            // this dialog's own outgoing messages, is ignored.
            String type=intent.getStringExtra("type");
            if (type.contentEquals("recharge_operator")) {
                Operator_ID=intent.getStringExtra("operator_id");
                Operator_Name=intent.getStringExtra("operator_name");
                txt_title.setText("Choose Circle");
                operatorlist_layout.setVisibility(View.GONE);
                circlelist_layout.setVisibility(View.VISIBLE);
            }
            else if (type.contentEquals("recharge_circle")) {

                // The operator fields come from the last operator broadcast this instance
                // received, and stay null if none arrived.
                Circle_Name=intent.getStringExtra("circle_name");
                SendNewOperator_Circle(Operator_ID,Operator_Name,Circle_Name);
                // Dismissing right after the broadcast ends the selection, and onPause then
                // unregisters the receiver.
                dismiss();
            }
        }
    };
    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is attached only while the
        // dialog is in the foreground.
        getActivity().unregisterReceiver(mReciver);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Android 13 and later require the exported flag to be given explicitly. Older versions go
        // through ContextCompat with the same not-exported setting, so only broadcasts from this
        // app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        }
        else{
            ContextCompat.registerReceiver(getActivity(), mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void SendNewOperator_Circle(String operator_id,String operator_name,String circle_name) {
        // Sent under the same "Reciver" action the dialog listens on, with a distinct type so that
        // mReciver ignores it.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_change_operatorcircle");
        updates.putExtra("operator_id", operator_id);
        updates.putExtra("operator_name", operator_name);
        updates.putExtra("circle_name", circle_name);
        // Limiting delivery to this app's package keeps the operator and circle choice from
        // leaving the app.
        updates.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(updates);
    }

    /**
     * Notifies listeners that the dialog was closed without a choice, and then dismisses it.
     */
    private void DismissRequest() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_dismiss");
        updates.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(updates);
        dismiss();
    }

}
