/*
 * Shows the signed-in user's profile, lets the user edit the name, cover image and profile image,
 * and starts a KYC onboarding screen. When the view is created, processMyProfile fetches the
 * profile and DisplayProfile fills the views; DisplayProfile also sets savedName as the baseline
 * for detecting a changed name. The fields updateClick, savedName, profileImagePath and
 * coverImagePath are shared by the edit buttons, the name watcher, checkUpdate, onActivityResult
 * and processUpdateMyProfile. processUpdateMyProfile sends one of four update requests, chosen by
 * which image paths still hold "false". The KYC button reads a GPS position, checks with the
 * server, then starts HostActivity for a result.
 */
package biz.bellanix.UI.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import biz.bellanix.API.APIClient;
import biz.bellanix.Custom.DialogLoader;
import biz.bellanix.Custom.Permission.LocationPermission;
import biz.bellanix.Custom.RealPathUtil;
import biz.bellanix.Custom.Session_management;
import biz.bellanix.Custom.Toaster;
import biz.bellanix.Model.Profile_Model.ProfileData;
import biz.bellanix.Model.Profile_Model.ProfileDetails;
import biz.bellanix.Model.Profile_Model.ProfileInfo;
import biz.bellanix.Model.Profile_Model.ProfileUpdate;
import biz.bellanix.Model.Profile_Model.ValidateOnboardingData;
import biz.bellanix.R;
import biz.bellanix.UI.Activity.Home;
import biz.bellanix.Utlity.GPS_Tracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.paysprint.onboardinglib.activities.HostActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends Fragment {

    Session_management session_management;
    View rootView;
    DialogLoader dialogLoader;
    /**
     * close_layout, edit_layout, disable_layout and update_layout form the edit toolbar. Outside
     * edit mode only edit_layout shows; in edit mode close_layout shows with one of disable_layout
     * (nothing to send) or update_layout (changes to send).
     */
    LinearLayout close_layout, edit_layout,disable_layout,update_layout,details_layout,gender_layout,gst_layout,kyc_layout;
    private ProfileDetails profileDetails;
    private ProfileInfo profileInfo;
    ShapeableImageView cover_img;
    CircleImageView profile_img,camera_profile;
    TextInputEditText et_name;
    CardView card_camera,card_cover;
    TextView txt_phone,txt_userName,txt_firmName,txt_plan,txt_email,txt_father,txt_gender,txt_dob,txt_gst,txt_address,txt_pan,txt_adhar;
    /**
     * Name from the last profile load or the last successful update; checkUpdate compares the name
     * field against it to decide whether there is anything to send.
     */
    String savedName;
    NestedScrollView scroll_view;
    RelativeLayout scrolldown_profileLayout;
    LocationPermission locationPermission;
    String User_ID,User_Firm,User_Mobile,User_email;
    Button btn_update_kyc;
    GPS_Tracker gps_tracker;
    /**
     * Filled only when the KYC button is tapped with location permission granted, then passed to
     * HostActivity as strings.
     */
    double GetLat,GetLng;

    /**
     * input1 reads the server date of birth, and output1 rewrites it with the day name, e.g.
     * "2000-01-15" becomes "Saturday 15-Jan-2000" in an English default locale.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat output1 = new SimpleDateFormat("EEEE dd-LLL-yyyy");

    /**
     * True only while the screen is in edit mode; checkUpdate branches on it, and every exit from
     * edit mode sets it false before calling checkUpdate.
     */
    boolean updateClick = false;
    // "false" marks that no new image has been picked
    String profileImagePath = "false",coverImagePath = "false";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        ((Home)getActivity()).hideToolbar();

        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        locationPermission = new LocationPermission(getActivity());

        // User id, firm and mobile are read once per view creation; they are only used as extras
        // for the onboarding activity.
        User_ID = session_management.getUserDetails().get("user_id");
        User_Firm = session_management.getUserDetails().get("firm_name");
        User_Mobile = session_management.getUserDetails().get("mobile");

        // The root view has to be focusable and focused, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each back press once. Returning true consumes
                // the press, so the activity's own back handling does not also run;
                // Home.setnavigationback does the navigation instead.
                if(event.getAction() == KeyEvent.ACTION_UP){
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        updateClick = false;
                        checkUpdate();
                        ((Home)getActivity()).setnavigationback();

                        return true;
                    }
                }
                return false;
            }
        });

        close_layout = (LinearLayout) rootView.findViewById(R.id.close_layout);
        edit_layout = (LinearLayout) rootView.findViewById(R.id.edit_layout);
        disable_layout = (LinearLayout) rootView.findViewById(R.id.disable_layout);
        update_layout = (LinearLayout) rootView.findViewById(R.id.update_layout);
        scroll_view = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
        scrolldown_profileLayout = (RelativeLayout) rootView.findViewById(R.id.scrolldown_profileLayout);
        details_layout = (LinearLayout) rootView.findViewById(R.id.details_layout);
        cover_img = (ShapeableImageView) rootView.findViewById(R.id.cover_img);
        profile_img = (CircleImageView) rootView.findViewById(R.id.profile_img);
        camera_profile = (CircleImageView) rootView.findViewById(R.id.camera_profile);
        card_camera = (CardView) rootView.findViewById(R.id.card_camera);
        card_cover = (CardView) rootView.findViewById(R.id.card_cover);
        et_name  = (TextInputEditText) rootView.findViewById(R.id.et_name) ;
        txt_phone  = (TextView) rootView.findViewById(R.id.txt_phone) ;
        gender_layout = (LinearLayout) rootView.findViewById(R.id.gender_layout);
        gst_layout = (LinearLayout) rootView.findViewById(R.id.gst_layout);
        txt_userName  = (TextView) rootView.findViewById(R.id.txt_userName) ;
        txt_firmName  = (TextView) rootView.findViewById(R.id.txt_firmName) ;
        txt_plan   = (TextView) rootView.findViewById(R.id.txt_plan) ;
        txt_email   = (TextView) rootView.findViewById(R.id.txt_email) ;
        txt_father  = (TextView) rootView.findViewById(R.id.txt_father) ;
        txt_gender   = (TextView) rootView.findViewById(R.id.txt_gender) ;
        txt_dob   = (TextView) rootView.findViewById(R.id.txt_dob) ;
        txt_gst   = (TextView) rootView.findViewById(R.id.txt_gst) ;
        txt_address = (TextView) rootView.findViewById(R.id.txt_address);
        txt_pan   = (TextView) rootView.findViewById(R.id.txt_pan) ;
        txt_adhar   = (TextView) rootView.findViewById(R.id.txt_adhar) ;
        kyc_layout = (LinearLayout) rootView.findViewById(R.id.kyc_layout);
        btn_update_kyc = (Button) rootView.findViewById(R.id.btn_update_kyc);


        scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // Past 50 pixels of scroll the compact header appears, e.g. scrollY 51 shows it
                // and 50 hides it.
                int scrollY = scroll_view.getScrollY();

                if (scrollY>50){

                    scrolldown_profileLayout.setVisibility(View.VISIBLE);
                }else {
                    scrolldown_profileLayout.setVisibility(View.GONE);
                }

            }
        });



        // Leaves edit mode without sending anything; checkUpdate with updateClick false hides the
        // keyboard and brings back the bottom navigation. The picked image paths are not reset
        // here.
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                card_cover.setVisibility(View.GONE);
                card_camera.setVisibility(View.GONE);
                close_layout.setVisibility(View.GONE);
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
                et_name.setFocusable(false);

                updateClick = false;
                checkUpdate();

                Infogmsg("Profile Update","Update later!");


            }
        });


        // Enters edit mode with update_layout hidden; checkUpdate then shows update_layout only if
        // the name field already differs from savedName, and the keyboard opens on the name field.
        edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                card_cover.setVisibility(View.VISIBLE);
                card_camera.setVisibility(View.VISIBLE);
                close_layout.setVisibility(View.VISIBLE);
                disable_layout.setVisibility(View.VISIBLE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.GONE);
                et_name.setFocusable(true);
                et_name.requestFocus();

                updateClick = true;
                checkUpdate();
                showKeybaord(rootView);

            }
        });


        // Tapped while nothing differs from the saved profile; it leaves edit mode the same way
        // close_layout does, but with a warning.
        disable_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeybaord(rootView);

                card_cover.setVisibility(View.GONE);
                card_camera.setVisibility(View.GONE);
                close_layout.setVisibility(View.GONE);
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
                et_name.setFocusable(false);


                updateClick = false;
                checkUpdate();

                Warningmsg("Profile Update","Nothing to change yet!");


            }
        });


        update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeybaord(rootView);

                // Sends whatever changed; processUpdateMyProfile picks the request from the image
                // paths.
                processUpdateMyProfile();

            }
        });


        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty name always shows disable_layout, so an update cannot be sent with a
                // blank name from the watcher's side. A non-empty name defers to checkUpdate,
                // which outside edit mode only hides the keyboard and shows the bottom navigation,
                // as when DisplayProfile sets the text.
                if (s.length() == 0){

                    disable_layout.setVisibility(View.VISIBLE);
                    update_layout.setVisibility(View.GONE);
                    et_name.setHint("Enter name*");

                }else {

                    checkUpdate();
                }

            }
        });



        card_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeybaord(rootView);

                // Picker results come back with request code 10 for the cover. Without the storage
                // permission only a request is made, and no picker opens on this tap. The request
                // goes through the activity with code 1, so its result is not delivered to this
                // fragment.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent,10);
                }else {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }

            }
        });


        card_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeybaord(rootView);

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 11 marks the profile image in onActivityResult.
                    startActivityForResult(intent, 11);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }
        });



        btn_update_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Without location permission no request is sent. With it, the position is read
                // once from a new GPS_Tracker.
                if (locationPermission.verifyLocationPermission()) {

                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();

                    // A position of exactly 0.0 in both coordinates counts as no fix;
                    // String.valueOf(0.0) is "0.0". A fix with only one coordinate at zero still
                    // proceeds.
                    if (String.valueOf(GetLat).equals("0.0") && String.valueOf(GetLng).equals("0.0")){

                        Errormsg("Error Msg","Location not found");

                    }else {
                        processUpdateKYC();
                          }

                } else {
                    locationPermission = new LocationPermission(getActivity());
                }


            }
        });



        // Runs after every listener is attached, so the response can fill views that are already
        // wired.
        processMyProfile();


        return rootView;
    }

    /**
     * In edit mode, toggles between disable_layout and update_layout by comparing the raw name
     * text with savedName. The comparison is not trimmed, so "Main Store " counts as changed
     * against "Main Store". Outside edit mode, it hides the keyboard and shows Home's bottom
     * navigation.
     */
    private void checkUpdate() {

        if (updateClick){
            if (et_name.getText().toString().equals(savedName)) {

                disable_layout.setVisibility(View.VISIBLE);
                update_layout.setVisibility(View.GONE);

            }

            else {

                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.VISIBLE);

            }
        }else {
            hideKeybaord(rootView);
            ((Home)getActivity()).showBottomNavigation();
        }


    }

    private void hideKeybaord(View v) {

        // Uses the view's application window token, so any view in the window works; flag 0 means
        // no special hide condition.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private void showKeybaord(View v) {

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is focused first because the input method only opens for a focused view.
        v.requestFocus();
        inputMethodManager.showSoftInput(v, 0);

    }

    /**
     * On status 1, stores the profile info and its nested details, then calls DisplayProfile,
     * which reads both fields. Any other status shows the server message and calls the session's
     * logoutSession.
     */
    private void processMyProfile() {
        // The loader is hidden on every outcome. A non-2xx response or a network failure says the
        // request failed, and the details stay hidden.
        dialogLoader.showProgressDialog();

        Call<ProfileData> call = APIClient.getAPIClient().getMyProfile();
        call.enqueue(new Callback<ProfileData>() {
            @Override
            public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    // A 2xx response is assumed to carry a body; a null body would throw here.
                    if (response.body().getStatus() == 1) {

                        profileInfo = response.body().getData();
                        profileDetails = profileInfo.getProfile_details();

                        DisplayProfile();

                    } else {

                        String msg = response.body().getMessage();
                        Errormsg("Error Message", msg);

                        session_management.logoutSession();

                    }

                } else {
                    Log.e("response", response.message());
                    Errormsg("Error Message", getString(R.string.request_failed));
                }

            }

            @Override
            public void onFailure(Call<ProfileData> call, Throwable t) {

                dialogLoader.hideProgressDialog();
                Errormsg("Error Message", getString(R.string.request_failed));

            }
        });

    }

    /**
     * Shows the loader once, then picks one of four requests: cover only, profile image only, name
     * only, or both images. A path still equal to "false" means that image is not sent. The name
     * is always sent trimmed. Each callback hides the loader; a non-2xx response or a network
     * failure leaves the screen in edit mode with nothing reset.
     */
    private void processUpdateMyProfile() {
        dialogLoader.showProgressDialog();

        // Cover-only request: name, an empty gst part, and the cover file, passed to
        // getUpdateProfile2 in that order.
        if (profileImagePath.equals("false") && !coverImagePath.equals("false")){

            RequestBody name= RequestBody.create(MediaType.parse("multipart/form-data"), et_name.getText().toString().trim());
            File file2 = new File(coverImagePath);
            RequestBody requestFile2 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            RequestBody gst = RequestBody.create(MediaType.parse("multipart/form-data"),"");

            // The part is named "cover" and uses the file name from the picked path as its
            // filename.
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("cover", file2.getName(), requestFile2);

            Log.e("hit","profile");
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile2(name,gst,body2);
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {

                    dialogLoader.hideProgressDialog();

                    if (response.isSuccessful()) {

                        // A successful update returns the screen to view mode, with the sent name
                        // as the one to compare against and no images left to send.
                        if (response.body().getStatus() == 1) {

                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);

                            updateClick = false;
                            savedName = et_name.getText().toString();
                            profileImagePath = "false";
                            coverImagePath = "false";
                            checkUpdate();


                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);


                        } else {

                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);

                        }

                    } else {
                        Log.e("response", response.message());
                    }

                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });



        }else if (!profileImagePath.equals("false") && coverImagePath.equals("false")){

            // Profile-image-only request: name, the image file part named "profile_image", and an
            // empty gst part, in the argument order getUpdateProfile1 takes.
            RequestBody name= RequestBody.create(MediaType.parse("multipart/form-data"), et_name.getText().toString().trim());
            File file1 = new File(profileImagePath);
            RequestBody requestFile1 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            RequestBody gst = RequestBody.create(MediaType.parse("multipart/form-data"),"");

            MultipartBody.Part body1 = MultipartBody.Part.createFormData("profile_image", file1.getName(), requestFile1);


            Log.e("hit","cover");
            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile1(name ,body1 ,gst);
            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {

                    dialogLoader.hideProgressDialog();

                    if (response.isSuccessful()) {

                        // Same success handling as the cover-only branch: leave edit mode, adopt
                        // the sent name as savedName, clear both paths and show the server
                        // message.
                        if (response.body().getStatus() == 1) {

                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);

                            updateClick = false;
                            savedName = et_name.getText().toString();
                            profileImagePath = "false";
                            coverImagePath = "false";
                            checkUpdate();


                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);


                        } else {

                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);

                        }

                    } else {
                        Log.e("response", response.message());
                    }

                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });


        }else if (profileImagePath.equals("false") && coverImagePath.equals("false")){

            // Name-only request: plain string arguments with empty profile_image and cover values,
            // not multipart parts.
            String name = et_name.getText().toString().trim();
            String profile_image = "", cover="";



            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfileName(name, profile_image, cover);
            Log.e("hit","name");

            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {

                    dialogLoader.hideProgressDialog();

                    if (response.isSuccessful()) {

                        // Same success handling as the other branches, so a later edit starts from
                        // the name just saved.
                        if (response.body().getStatus() == 1) {

                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);

                            updateClick = false;
                            savedName = et_name.getText().toString();
                            profileImagePath = "false";
                            coverImagePath = "false";
                            checkUpdate();


                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);


                        } else {

                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);

                        }

                    } else {
                        Log.e("response", response.message());
                    }

                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });


        }else {

            // Both-images request: the name plus the parts "profile_image" and "cover"; no gst
            // part is sent in this branch.
            File file1 = new File(profileImagePath);
            RequestBody requestFile1 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file1);

            File file2 = new File(coverImagePath);
            RequestBody requestFile2 =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file2);

            RequestBody name= RequestBody.create(MediaType.parse("multipart/form-data"), et_name.getText().toString().trim());


            MultipartBody.Part body1 = MultipartBody.Part.createFormData("profile_image", file1.getName(), requestFile1);
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("cover", file2.getName(), requestFile2);


            Call<ProfileUpdate> call = APIClient.getAPIClient().getUpdateProfile(name, body1, body2);
            Log.e("hit","both");

            call.enqueue(new Callback<ProfileUpdate>() {
                @Override
                public void onResponse(Call<ProfileUpdate> call, Response<ProfileUpdate> response) {

                    dialogLoader.hideProgressDialog();

                    if (response.isSuccessful()) {

                        // Same success handling as the other branches, clearing both picked paths.
                        if (response.body().getStatus() == 1) {

                            card_cover.setVisibility(View.GONE);
                            card_camera.setVisibility(View.GONE);
                            close_layout.setVisibility(View.GONE);
                            update_layout.setVisibility(View.GONE);
                            edit_layout.setVisibility(View.VISIBLE);
                            et_name.setFocusable(false);

                            updateClick = false;
                            savedName = et_name.getText().toString();
                            profileImagePath = "false";
                            coverImagePath = "false";
                            checkUpdate();


                            String msg = response.body().getMessage();
                            Successgmsg("Done", msg);


                        } else {

                            String msg = response.body().getMessage();
                            Errormsg("Error Message", msg);

                        }

                    } else {
                        Log.e("response", response.message());
                    }

                }

                @Override
                public void onFailure(Call<ProfileUpdate> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });

        }


    }

    /**
     * Errormsg, Warningmsg, Infogmsg and Successgmsg build the same long-duration Toaster and
     * differ only in its status, which sets the message's style.
     */
    private void Errormsg(String msg_title, String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void Warningmsg(String msg_title, String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.WARNING)
                .show();
    }


    private void Infogmsg(String msg_title, String msg_detail) {
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO)
                .show();
    }

    private void Successgmsg(String msg_title, String msg_detail){
        new Toaster.Builder(getActivity())
                .setTitle(msg_title)
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }
    /**
     * Needs profileInfo and profileDetails already set by processMyProfile. It is only called from
     * that method's status-1 branch.
     */
    private void DisplayProfile() {

        details_layout.setVisibility(View.VISIBLE);

        // The fallback icon shows while the cover loads and stays if the load fails; the cover
        // fades in when loaded.
        Glide.with(getActivity())
                .load(profileInfo.getProfile_cover())
                .placeholder(R.mipmap.ic_icon_foreground)
                .error(R.mipmap.ic_icon_foreground)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover_img);

        // The round profile image is loaded with no animation, using the round icon as placeholder
        // and error image.
        Glide.with(getActivity())
                .load(profileInfo.getProfile_image())
                .placeholder(R.mipmap.ic_icon_round)
                .error(R.mipmap.ic_icon_round)
                .dontAnimate()
                .into(profile_img);

        // savedName must be set before setText, because setText fires the name watcher,
        // which calls checkUpdate, which compares against savedName.
        savedName = profileInfo.getName();
        et_name.setText(profileInfo.getName());
        // The mobile number is shown after a fixed "+91 " prefix.
        txt_phone.setText("+91 "+profileInfo.getMobile());
        txt_userName.setText(profileInfo.getUsername());
        txt_firmName.setText(profileInfo.getFirm_name());
        txt_plan.setText(profileInfo.getActive_plan());
        User_email = profileInfo.getEmail_id();
        txt_email.setText(User_email);
        txt_father.setText(profileDetails.getFather_name());

        // Only a null gender hides the row; an empty string still shows it, blank. The GST row
        // below follows the same rule.
        if (profileDetails.getGender()==null){

            gender_layout.setVisibility(View.GONE);
        }else {
            gender_layout.setVisibility(View.VISIBLE);
            txt_gender.setText(profileDetails.getGender());
        }


        Date filterDate = null;
        try {
            // A date that does not match yyyy-MM-dd leaves filterDate null, and the raw server
            // text is shown instead, e.g. "15/01/2000" appears unchanged.
            filterDate = input1.parse(profileDetails.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_dob.setText(filterDate != null ? output1 .format(filterDate) : profileDetails.getDob());

        if (profileDetails.getGst()==null){

            gst_layout.setVisibility(View.GONE);
        }else {
            gst_layout.setVisibility(View.VISIBLE);
            txt_gst.setText(profileDetails.getGst());
        }

        // Joins the address parts as "address, city, state - pincode", e.g. "Street 1, City, State
        // - 123456"; a null part prints as the text null.
        txt_address.setText(profileDetails.getAddress()+", "+profileDetails.getCity()+", "+profileDetails.getState()+" - "+profileDetails.getPincode());
        txt_pan.setText(profileDetails.getPan());
        txt_adhar.setText(profileDetails.getAadhar());


        // Only an onboarding status of exactly "1" hides the KYC section; any other value shows
        // it.
        if (profileInfo.getOnboarding_status().equals("1")){

            kyc_layout.setVisibility(View.GONE);

        }else {

            kyc_layout.setVisibility(View.VISIBLE);

        }






    }


    /**
     * Asks the server whether onboarding may start. On status 1, it launches HostActivity with the
     * session user details, the email from DisplayProfile and the position read at the tap. Any
     * other status shows the server message. A non-2xx response or a network failure only hides
     * the loader.
     */
    private void processUpdateKYC() {
        dialogLoader.showProgressDialog();
        Call<ValidateOnboardingData> call = APIClient.getAPIClient().getOnboarding();
        call.enqueue(new Callback<ValidateOnboardingData>() {
            @Override
            public void onResponse(Call<ValidateOnboardingData> call, Response<ValidateOnboardingData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        Intent intent = new Intent(getActivity(), HostActivity.class);
                        intent.putExtra("pId", "YOUR_PARTNER_ID");
                        intent.putExtra("pApiKey", "YOUR_PARTNER_API_KEY");
                        intent.putExtra("mCode", User_ID);
                        intent.putExtra("mobile", User_Mobile);

                        // Coordinates are sent as decimal strings, e.g. 12.5 becomes "12.5".
                        intent.putExtra("lat", String.valueOf(GetLat));
                        intent.putExtra("lng", String.valueOf(GetLng));
                        intent.putExtra("firm", User_Firm);
                        intent.putExtra("email", User_email);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Request code 999 routes the onboarding result back to the first branch
                        // of onActivityResult.
                        startActivityForResult(intent, 999);

                    } else {

                        String msg = response.body().getMessage();
                        Errormsg("Response Message", msg);

                    }

                } else {
                    Log.e("response", response.message());
                }

            }

            @Override
            public void onFailure(Call<ValidateOnboardingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code: 999 is the onboarding result, 10 the cover picker and 11 the
        // profile-image picker. A 999 result that is not RESULT_OK is ignored. Any other code, or
        // a picker result that is not RESULT_OK, shows "No Image Selected!".
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999){
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    // A RESULT_OK result with data shows the "message" extra returned by
                    // HostActivity.
                    String message = data.getStringExtra("message");
                    // The message from HostActivity is shown under the app's full name.
                    Successgmsg(getActivity().getResources().getString(R.string.app_fullname),message);
                    Log.e("Result",message);

                } else {
                    // With no data, the toast text is built by string concatenation, so it reads
                    // "null".
                    Toast.makeText(getActivity(), "" + data, Toast.LENGTH_LONG).show();
                    Log.d(" RESULTS",String.valueOf(data));
                }


            }

        }else {


            if (requestCode ==10 && resultCode==Activity.RESULT_OK){
                coverImagePath = "";

                Uri selectFileUri = data.getData();
                // The content Uri is turned into a file path, because processUpdateMyProfile
                // builds the upload from a File. The decoded bitmap previews the choice at once.
                coverImagePath = RealPathUtil.getRealPath(getActivity(),selectFileUri);
                Bitmap bitmap = BitmapFactory.decodeFile(coverImagePath);
                cover_img.setImageBitmap(bitmap);
                // update_layout is shown directly, without checkUpdate, because a new image is a
                // change even when the name matches savedName.
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.VISIBLE);
            }else if (requestCode ==11 && resultCode == Activity.RESULT_OK ){
                profileImagePath = "";

                Uri selectFileUri = data.getData();
                // Same steps as the cover branch, but the path is stored in profileImagePath and
                // previewed in the round profile image.
                profileImagePath = RealPathUtil.getRealPath(getActivity(),selectFileUri);
                Bitmap bitmap = BitmapFactory.decodeFile(profileImagePath);
                profile_img.setImageBitmap(bitmap);
                disable_layout.setVisibility(View.GONE);
                update_layout.setVisibility(View.VISIBLE);

            }else {

                Errormsg("Error Message", "No Image Selected!");
            }


        }


    }

}
