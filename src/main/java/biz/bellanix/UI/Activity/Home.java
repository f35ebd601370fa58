/*
 * Main screen that swaps fragments in one content frame, driven by a bottom navigation bar, a side
 * drawer and the toolbar menu. Every fragment change is a replace that is added to the back stack.
 * A back stack listener then locks the drawer and shows an up arrow on every screen except
 * Dashboard. Drawer actions arrive as local broadcasts while the activity is resumed and are
 * routed by their "type" extra. Support, policy and QR values come from a settings request started
 * by checkUser, and the dialogs read them from fields that stay unset until that request succeeds.
 */
package biz.bellanix.UI.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.bellanix.API.APIClient;
import biz.bellanix.Adapter.NavList1_Adapter;
import biz.bellanix.Adapter.NavList2_Adapter;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Permission.CameraPermission;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Custom.Utilities;
import biz.bellanix.Dialog.Help_Dialog;
import biz.bellanix.Dialog.MyQRcode_Dialog;
import biz.bellanix.Dialog.PrivicyPolicy_Dialog;
import biz.bellanix.Dialog.TermsCondition_Dialog;
import biz.bellanix.Model.NavListData1;
import biz.bellanix.Model.NavListData2;
import biz.bellanix.Model.Setting_Model.SettingData;
import biz.bellanix.Model.Setting_Model.SettingInfo;
import biz.bellanix.R;
import biz.bellanix.UI.Fragments.Dashboard;
import biz.bellanix.UI.Fragments.PassbookHistory;
import biz.bellanix.UI.Fragments.Profile;
import biz.bellanix.UI.Fragments.SecuritySetting;
import biz.bellanix.UI.Fragments.TransactionHistory;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;

import java.util.ArrayList;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends AppCompatActivity {

    LinearLayout usericon_layout, logout_layout;
    RelativeLayout toolbar_layout;
    MeowBottomNavigation bottomNavigation;
    FrameLayout frame_layout;
    Toolbar toolbar;
    /**
     * Each Home holds its own toggle, so a destroyed Home and its drawer can be released.
     */
    public DuoDrawerToggle actionBarDrawerToggle;
    private DuoDrawerLayout drawerLayout;
    /**
     * The current fragment, shared by the bottom bar, the drawer handlers and the back stack
     * listener, which reassigns it to whatever now sits in the frame.
     */
    Fragment fragment = null;
    /**
     * Screen_ID and Screen_Title are copied from the latest drawer broadcast. The other fields are
     * set only by a successful settings response with status 1 and are null before that.
     */
    String Screen_ID, Screen_Title, Support_email, Support_no, Help, Certificate, Content_Policy, Content_Terms;

    TextView txt_userName, txt_name, txt_firm;
    /**
     * Built during field initialisation, before onCreate; this works because both builders use
     * only resource ids and literals, never views.
     */
    List<NavListData1> NavList1 = GetlistNav1();
    List<NavListData2> NavList2 = GetlistNav2();
    RecyclerView rv_navigationList, rv_navigationList2;

    NavList1_Adapter navList1_adapter;
    NavList2_Adapter navList2_adapter;
    FragmentManager fragmentManager;
    CameraPermission requestCameraPermission;
    Session_management session_management;
    DialogLoader dialogLoader;
    private SettingInfo settingInfo;
    /**
     * Starts as "" so that the QR dialog opened before settings load gets an empty string instead
     * of null.
     */
    String QR_Img = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        requestCameraPermission = new CameraPermission(this);
        session_management = new Session_management(this);
        dialogLoader = new DialogLoader(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        frame_layout = findViewById(R.id.frame_layout);
        toolbar_layout = findViewById(R.id.toolbar_layout);
        usericon_layout = findViewById(R.id.usericon_layout);
        txt_userName = findViewById(R.id.txt_userName);
        rv_navigationList = findViewById(R.id.rv_navigationList);
        rv_navigationList2 = findViewById(R.id.rv_navigationList2);
        drawerLayout = findViewById(R.id.drawer);
        // Binds the drawer to the toolbar's navigation button; syncState makes the icon match the
        // drawer's current open or closed state.
        actionBarDrawerToggle = new DuoDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        View menuView = drawerLayout.getMenuView();
        txt_name = menuView.findViewById(R.id.txt_name);
        txt_firm = menuView.findViewById(R.id.txt_firm);
        logout_layout = menuView.findViewById(R.id.logout_layout);
        // The user name fills the toolbar text view and the firm name fills the drawer header,
        // both read from the stored session.
        txt_userName.setText(session_management.getUserDetails().get("name"));
        txt_firm.setText(session_management.getUserDetails().get("firm_name"));

        // On recreation the FragmentManager restores the earlier fragments itself, so the
        // Dashboard is added only on a fresh launch to avoid stacking a second copy.
        if (savedInstanceState == null) {
            fragment = new Dashboard();
            fragmentManager = getSupportFragmentManager();
            // The first Dashboard is also pushed to the back stack, so one back press from it pops
            // this entry instead of finishing the activity.
            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
        }

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                //This will be called whenever a new Fragment is added(or an old gets popped)
                try {

                    // Once the back stack empties, the frame holds no fragment and this returns
                    // null. The resulting NullPointerException is caught below, so the drawer and
                    // arrow keep their last state.
                    fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                    String fm_name = fragment.getClass().getSimpleName();
                    Log.e("backstack: ", ": " + fm_name);
                    // The check uses the simple class name. For example, loading Profile locks the
                    // drawer closed and shows the up arrow; popping back to Dashboard unlocks it
                    // again. Renaming the Dashboard class would lock the drawer everywhere.
                    if (fm_name.contentEquals("Dashboard")) {
                        //show nav
                        drawerLayout.setDrawerLockMode(DuoDrawerLayout.LOCK_MODE_UNLOCKED);
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        actionBarDrawerToggle.syncState();
                    } else {
                        //hide nav
                        drawerLayout.setDrawerLockMode(DuoDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        actionBarDrawerToggle.syncState();
                        //set backbutton
                        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        });
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });


        bottomNavigation = findViewById(R.id.nav_bottom);

        // These model ids are the values the click switch below matches. Each of the four ids has
        // a case, so every click creates a new fragment.
        bottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.ic_home));
        bottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.ic_profile));
        bottomNavigation.add(new MeowBottomNavigation.Model(4, R.drawable.img_report));
        bottomNavigation.add(new MeowBottomNavigation.Model(5, R.drawable.ic_history));

        bottomNavigation.setOnShowListener(new MeowBottomNavigation.ShowListener() {
            @Override
            public void onShowItem(MeowBottomNavigation.Model item) {
            }
        });

        // Highlights the home item at launch so that it matches the Dashboard added above.
        bottomNavigation.show(1, true);
        bottomNavigation.setOnClickMenuListener(new MeowBottomNavigation.ClickListener() {
            @Override
            public void onClickItem(MeowBottomNavigation.Model item) {
                switch (item.getId()) {
                    case 1:
                        fragment = new Dashboard();
                        break;

                    case 2:
                        fragment = new Profile();
                        break;

                    case 4:
                        fragment = new TransactionHistory();
                        break;
                    case 5:
                        fragment = new PassbookHistory();
                        break;
                }
                // Every tab tap pushes a new entry, so back presses step through earlier tabs,
                // even repeated ones.
                loadFragment(fragment);
            }
        });

        bottomNavigation.setOnReselectListener(new MeowBottomNavigation.ReselectListener() {
            @Override
            public void onReselectItem(MeowBottomNavigation.Model item) {
            }
        });

        navList1_adapter = new NavList1_Adapter(NavList1);
        rv_navigationList.setAdapter(navList1_adapter);
        rv_navigationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_navigationList.setItemAnimator(new DefaultItemAnimator());
        rv_navigationList.setHasFixedSize(true);
        rv_navigationList.setItemViewCacheSize(10);
        rv_navigationList.setDrawingCacheEnabled(true);
        rv_navigationList.setNestedScrollingEnabled(true);

        navList1_adapter.notifyDataSetChanged();

        navList2_adapter = new NavList2_Adapter(NavList2);
        rv_navigationList2.setAdapter(navList2_adapter);
        rv_navigationList2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_navigationList2.setItemAnimator(new DefaultItemAnimator());
        rv_navigationList2.setHasFixedSize(true);
        rv_navigationList2.setItemViewCacheSize(10);
        rv_navigationList2.setDrawingCacheEnabled(true);
        rv_navigationList2.setNestedScrollingEnabled(true);

        navList2_adapter.notifyDataSetChanged();

        logout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Toaster.Builder(Home.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setDescription("Logout Successfully!")
                        .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.SUCCESS)
                        .show();
                // The success toast is shown before the session call, so it appears whatever
                // logoutSession then does.
                session_management.logoutSession();
            }
        });
    }

    /**
     * Returns to the home tab by pushing a new Dashboard on top of the back stack, not by popping,
     * so the earlier entries stay below it. Any exception is swallowed.
     */
    public void setnavigationback() {

        try {

            bottomNavigation.show(1, true);
            fragment = new Dashboard();
            loadFragment(fragment);

        } catch (Exception e) {
        }

    }

    /**
     * Replace plus addToBackStack makes each call exactly one back step. commit is asynchronous,
     * and the standard FragmentManager throws IllegalStateException if it is called after the
     * activity state is saved.
     */
    public void loadFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
    }

    /**
     * Only starts the settings fetch. The help, policy and QR values stay unset until it returns
     * with status 1.
     */
    public void checkUser() {
        ProcessSetting();
    }

    public void hideToolbar() {
        toolbar_layout.setVisibility(View.GONE);
    }

    /**
     * Undoes hideBottomNavigation's toolbar changes: the user icon comes back and the default
     * title is hidden.
     */
    public void showToolbar() {
        usericon_layout.setVisibility(View.VISIBLE);
        toolbar_layout.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Besides hiding the bar, this forces the toolbar visible, hides the user icon and turns on
     * the title, which showBottomNavigation does not reverse.
     */
    public void hideBottomNavigation() {
        toolbar_layout.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.GONE);
        usericon_layout.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    public void showBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the bar's layout space, unlike the GONE used by hideBottomNavigation, so the
     * content frame does not resize.
     */
    public void invisibleBottomNavigation() {
        bottomNavigation.setVisibility(View.INVISIBLE);
    }

    public void setCloseApp() {
        DialogExit();
    }

    /**
     * Exit confirmation with a custom layout. It cannot be cancelled by back or outside touches,
     * so only its two buttons close it; "yes" finishes the activity and "no" just dismisses the
     * dialog.
     */
    private void DialogExit() {

        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);

        Button btn_no = view.findViewById(R.id.btn_no);
        Button btn_yes = view.findViewById(R.id.btn_yes);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // Requested before show(), because window features cannot be requested once the dialog's
        // content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Set after show() but still applied to later touches and back presses.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void ProcessSetting() {
        // The loader is hidden on both the response path and the failure path, so it never stays
        // on screen whatever the outcome.
        dialogLoader.showProgressDialog();
        Call<SettingData> call = APIClient.getAPIClient().getHomeSetting();
        // Retrofit's enqueue on Android delivers these callbacks on the main thread, so the fields
        // below are written on the same thread that reads them for the dialogs.
        call.enqueue(new Callback<SettingData>() {
            @Override
            public void onResponse(Call<SettingData> call, Response<SettingData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Only status 1 stores data. Any other status, like a non-2xx response, leaves
                    // the previous values in place.
                    if (response.body().getStatus() == 1) {
                        settingInfo = response.body().getData();

                        Support_email = settingInfo.getSupport_email();
                        Support_no = settingInfo.getSupport_no();
                        Help = settingInfo.getHelp();
                        Certificate = settingInfo.getCertificate();
                        Content_Policy = settingInfo.getPrivacy_policy();
                        // The "About Us" drawer entry displays this value, taken from about_us,
                        // through the terms dialog.
                        Content_Terms = settingInfo.getAbout_us();
                        QR_Img = settingInfo.getUpi_qr();

                    }

                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<SettingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_nav, menu);

        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        // Menu icons are tinted white at runtime so they show against the toolbar.
        Utilities.tintMenuIcon(this, scan, R.color.white);
        Utilities.tintMenuIcon(this, support, R.color.white);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Passes the current QR_Img, which is "" if settings have not loaded yet.
        if (id == R.id.nav_scan) {

            Bundle args = new Bundle();
            args.putString("qrImg", QR_Img);
            DialogFragment QrFragment = MyQRcode_Dialog.newInstance();
            QrFragment.setArguments(args);
            QrFragment.show(getSupportFragmentManager(), "dialog");
            return true;

        }
        if (id == R.id.nav_support) {

            Bundle args = new Bundle();
            // Uses a fixed title here, whereas the drawer's help entry uses the title sent in its
            // broadcast.
            args.putString("title", "Help");
            args.putString("support_email", Support_email);
            args.putString("support_no", Support_no);
            args.putString("help", Help);
            args.putString("certificate", Certificate);

            DialogFragment dialogFragment = Help_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "dialog");
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The ids "1" and "2" are the Screen_ID values that DisplayNavigationManage handles: profile
     * and security settings.
     */
    private ArrayList<NavListData1> GetlistNav1() {
        ArrayList<NavListData1> nav_list = new ArrayList<NavListData1>();

        NavListData1 list = new NavListData1();
        list.setID("1");
        list.setImg(R.drawable.ic_profile);
        list.setTitle("Profile");
        list.setDesc("Profile Info,Email Id,KYC, etc");
        nav_list.add(list);

        list = new NavListData1();
        list.setID("2");
        list.setImg(R.drawable.ic_security);
        list.setTitle("Security Setting");
        list.setDesc("Security Pin,Transaction Password,etc");
        nav_list.add(list);

        return nav_list;
    }

    /**
     * The ids "1" to "3" match the three branches of DisplayNavigationManage2: help, privacy
     * policy and about.
     */
    private ArrayList<NavListData2> GetlistNav2() {
        ArrayList<NavListData2> nav2_list = new ArrayList<NavListData2>();

        NavListData2 list = new NavListData2();
        list.setID("1");
        list.setImg(R.drawable.ic_help);
        list.setTitle("Help");
        nav2_list.add(list);

        list = new NavListData2();
        list.setID("2");
        list.setImg(R.drawable.ic_policy);
        list.setTitle("Privacy Policy");
        nav2_list.add(list);

        list = new NavListData2();
        list.setID("3");
        list.setImg(R.drawable.ic_about);
        list.setTitle("About Us");
        nav2_list.add(list);

        return nav2_list;
    }

    /**
     * Routes by the "type" extra. "manage_nav" goes to the account screens and "manage_nav2" to
     * the info dialogs, and any other or missing type is ignored. Calling equals on the literal
     * keeps a null type from throwing.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");
            if ("manage_nav".equals(type)) {
                Screen_ID = intent.getStringExtra("screen_id");
                Screen_Title = intent.getStringExtra("screen_title");

                DisplayNavigationManage();
            } else if ("manage_nav2".equals(type)) {
                Screen_ID = intent.getStringExtra("screen_id");
                Screen_Title = intent.getStringExtra("screen_title");

                DisplayNavigationManage2();
            }
        }
    };

    /**
     * Must stay paired with the registration in onResume, because unregistering a receiver that is
     * not registered throws IllegalArgumentException. Broadcasts sent while paused are lost.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app with the "Reciver"
        // action.
        ContextCompat.registerReceiver(this, mReciver, new IntentFilter("Reciver"), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Closes the drawer, then opens the chosen account screen. This needs screen_id in the
     * broadcast, because a null Screen_ID throws at equals.
     */
    private void DisplayNavigationManage() {
        drawerLayout.closeDrawer();
        Bundle ScreenInfo = new Bundle();
        ScreenInfo.putString("screen_id", Screen_ID);
        ScreenInfo.putString("screen_title", Screen_Title);

        // For id "1" the Profile tab is selected and Profile is loaded without arguments. For id
        // "2" SecuritySetting receives the screen id and title bundle, using the same
        // replace-and-push transaction as loadFragment.
        if (Screen_ID.equals("1")) {
            try {

                bottomNavigation.show(2, true);
                fragment = new Profile();
                loadFragment(fragment);

            } catch (Exception e) {
            }
        } else if (Screen_ID.equals("2")) {
            fragment = new SecuritySetting();
            fragment.setArguments(ScreenInfo);
            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
        }
    }

    /**
     * Each dialog reads the settings fields at the moment of the call, so one opened before
     * checkUser succeeds gets null content. All three dialogs share the tag "dialog".
     */
    private void DisplayNavigationManage2() {
        drawerLayout.closeDrawer();

        if (Screen_ID.equals("1")) {
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("support_email", Support_email);
            args.putString("support_no", Support_no);
            args.putString("help", Help);
            args.putString("certificate", Certificate);

            DialogFragment dialogFragment = Help_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } else if (Screen_ID.equals("2")) {
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("content", Content_Policy);

            DialogFragment dialogFragment = PrivicyPolicy_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } else if (Screen_ID.equals("3")) {
            Bundle args = new Bundle();
            args.putString("title", Screen_Title);
            args.putString("content", Content_Terms);

            DialogFragment dialogFragment = TermsCondition_Dialog.newInstance();
            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

}
