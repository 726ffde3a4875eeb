/*
 * Signs a user in by mobile number and password, sending the stored device ID, push token and a
 * fixed version code "1" to a login endpoint. On success it copies the returned profile, counters
 * and ad settings into PreferenceHelper, sets the "Login" flag and opens MainActivity. onCreate
 * inflates the layout, wires three buttons and a banner ad in init, then requests phone and
 * storage permissions or reads the device ID and token right away. Both paths save them under
 * "imei_no" and "gcm_id", and LoginUser reads them back from preferences rather than from the
 * fields. The join and forgot-password buttons open the other screens and finish this one. Local
 * validation errors appear as toasts, and network outcomes appear as alerts.
 */
package com.jalvoro.latestidea;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvoro.latestidea.models.MmofRegistrationExample;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout linearLayout;
    public AdView mAdView, mAdView1;
    EditText mobilenumber, emailid, password;
    Button login, join, forgetpassword;
    ProgressDialog pd;
    /**
     * Both are filled by readDeviceIdsOrRequestPermission or the permission callback; the login
     * request reads the copies saved in preferences instead.
     */
    public String token = "";
    public String imei_id = "";
    TelephonyManager telephonyManager;
    WifiManager wifi;

    /**
     * Holds the last trimmed password entered, set in LoginUser just before Login is called.
     */
    String Password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must be obtained before readDeviceIdsOrRequestPermission, whose granted branch and the
        // permission callback both call getDeviceId on it.
        telephonyManager = (TelephonyManager) LoginActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        init();
        readDeviceIdsOrRequestPermission();
    }

    private void init() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(AdSize.BANNER);
        // On a first launch this is empty, because "banner" is written only by the success branch
        // of Login below.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        linearLayout = (LinearLayout) findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mobilenumber = (EditText) findViewById(R.id.mobilenumber);
        emailid = (EditText) findViewById(R.id.emailid);
        password = (EditText) findViewById(R.id.password);
        forgetpassword = (Button) findViewById(R.id.forgetpassword);
        login = (Button) findViewById(R.id.login);
        join = (Button) findViewById(R.id.join);
        login.setOnClickListener(this);
        join.setOnClickListener(this);
        forgetpassword.setOnClickListener(this);
    }

    /**
     * Accepts a mobile number of 1 to 10 trimmed characters and then a non-empty password; only
     * when both pass does it call Login with version code "1". The device ID and token come from
     * preferences and default to empty strings if they were never saved.
     */
    private void LoginUser() {

        String MobileNumber = mobilenumber.getText().toString().trim();
        String IMEINumber = PreferenceHelper.getString("imei_no", "");
        String GCM = PreferenceHelper.getString("gcm_id", "");
        Password = password.getText().toString().trim();

        // An 11-character number fails here before the password is looked at, so the user sees the
        // mobile-number toast first.
        if (MobileNumber.length() > 0 && MobileNumber.length() <= 10) {
            if (Password.length() <= 0) {
                Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
            } else {
                Login(MobileNumber, "1", IMEINumber, GCM, Password);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isValidEmail(CharSequence target) {

        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    /**
     * Needs an active network that is non-null, available and connected; any of the three failing
     * returns false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @SuppressLint("HardwareIds")
    public void readDeviceIdsOrRequestPermission() {
        // If any one of the three permissions is missing, all three are requested together with
        // code 0. In that case the device ID is not read here even if phone-state access was
        // already granted; it is read in the callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, 0);
        } else {
            // All three permissions are held, so the ID and token are read now and saved where
            // LoginUser will look for them.
            imei_id = telephonyManager.getDeviceId();
            token = FirebaseInstanceId.getInstance().getToken();
            PreferenceHelper.putString("imei_no", imei_id);
            PreferenceHelper.putString("gcm_id", token);
        }
    }

    @Override
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 0 is handled. grantResults[0] belongs to READ_PHONE_STATE, the first entry in
        // the request array, so the ID and token are read and saved even when the storage
        // permissions are denied.
        switch (requestCode) {
            case 0: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imei_id = telephonyManager.getDeviceId();
                    token = FirebaseInstanceId.getInstance().getToken();
                    PreferenceHelper.putString("imei_no", imei_id);
                    PreferenceHelper.putString("gcm_id", token);
                }

            }
        }
    }

    /**
     * Maps the arguments to the server's form keys; keys are unique, so each value appears once.
     */
    private Map<String, String> passParameter(String MobileNumber, String VersionCode, String IMEINumber, String GCM, String Password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile_no", MobileNumber);
        params.put("version_code", VersionCode);
        params.put("imei_no", IMEINumber);
        params.put("gcm_id", GCM);
        params.put("password", Password);

        return params;
    }


    private void Login(String MobileNumber, String VersionCode, String IMEINumber, String GCM, String Password) {

        if (isInternetAvailable(this)) {
            // Non-cancelable, so the user cannot press login again while a request is running;
            // each callback dismisses it.
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();

            Call<MmofRegistrationExample> login = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/")
                    .Login(passParameter(MobileNumber, VersionCode, IMEINumber, GCM, Password));
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the UI work inside them runs directly.
            login.enqueue(new Callback<MmofRegistrationExample>() {
                @Override
                public void onResponse(Call<MmofRegistrationExample> call, Response<MmofRegistrationExample> response) {
                    pd.dismiss();
                    Log.e("Response :", "" + response.message());
                    // Only HTTP 200 goes on to read the body's status; every other code goes to
                    // the alert below.
                    if (response.code() == 200) {
                        Log.e("response", "" + response.body());
                        // Exact, case-sensitive match on "success"; any other status shows the
                        // server's message instead.
                        if (response.body().getStatus().equals("success")) {
                            PreferenceHelper.putString("share_message", response.body().getShareMessage());
                            // Each profile field from getContent is stored as a string under its
                            // own key. Values passed through String.valueOf are saved as the text
                            // "null" when absent, while those converted with toString() must be
                            // present.
                            PreferenceHelper.putString("id", response.body().getContent().getId());
                            PreferenceHelper.putString("username", response.body().getContent().getUsername());
                            PreferenceHelper.putString("name", response.body().getContent().getName());
                            PreferenceHelper.putString("email", response.body().getContent().getEmail());
                            PreferenceHelper.putString("password", response.body().getContent().getPassword());
                            // Replaces the ID saved from the telephony service with the server's
                            // value, and the next LoginUser sends this stored value.
                            PreferenceHelper.putString("imei_no", String.valueOf(response.body().getContent().getImeiNo()));
                            PreferenceHelper.putString("my_pin", response.body().getContent().getMyPin());
                            PreferenceHelper.putString("parent_id", response.body().getContent().getParentId().toString());
                            PreferenceHelper.putString("referral_code", response.body().getContent().getReferralCode());
                            PreferenceHelper.putString("mobile_no", response.body().getContent().getMobileNo());
                            PreferenceHelper.putString("transfer_number", response.body().getContent().getTransferNumber());
                            PreferenceHelper.putString("upi_id", response.body().getContent().getUpiId());
                            PreferenceHelper.putString("total_earn_amount", String.valueOf(response.body().getContent().getTotalEarnAmount()));
                            PreferenceHelper.putString("welcome_coin", response.body().getContent().getWelcomeCoin().toString());
                            PreferenceHelper.putString("my_credit", response.body().getContent().getMyCredit().toString());
                            PreferenceHelper.putString("total_referral_amount", response.body().getContent().getTotalReferralAmount().toString());
                            PreferenceHelper.putString("total_child_earn", response.body().getContent().getTotalChildEarn().toString());
                            PreferenceHelper.putString("total_install_earn", response.body().getContent().getTotalInstallEarn().toString());
                            PreferenceHelper.putString("total_transfer", response.body().getContent().getTotalTransfer().toString());
                            PreferenceHelper.putString("total_pending", response.body().getContent().getTotalPending().toString());
                            PreferenceHelper.putString("user_count", response.body().getContent().getUserCount().toString());
                            PreferenceHelper.putString("total_user_count", response.body().getContent().getTotalUserCount().toString());
                            PreferenceHelper.putString("is_today_close", response.body().getContent().getIsTodayClose().toString());
                            PreferenceHelper.putString("out_click", response.body().getContent().getOutClick().toString());
                            PreferenceHelper.putString("self_coin", response.body().getContent().getSelfCoin().toString());
                            PreferenceHelper.putString("total_invalid_impression", response.body().getContent().getTotalInvalidImpression().toString());
                            PreferenceHelper.putString("logo", response.body().getContent().getLogo());
                            PreferenceHelper.putString("contact_status", response.body().getContent().getContactStatus().toString());
                            // The "barcode_status" key receives the content's block status value.
                            PreferenceHelper.putString("barcode_status", response.body().getContent().getBlockStatus());
                            PreferenceHelper.putString("profile_status", response.body().getContent().getProfileStatus().toString());
                            PreferenceHelper.putString("zipcode", response.body().getContent().getZipcode());
                            PreferenceHelper.putString("city_id", response.body().getContent().getCityId().toString());
                            PreferenceHelper.putString("mobile_status", response.body().getContent().getMobileStatus().toString());
                            PreferenceHelper.putString("click_block", response.body().getContent().getClickBlock());
                            PreferenceHelper.putString("reason", response.body().getContent().getReason());
                            PreferenceHelper.putString("wifi_block", response.body().getContent().getWifiBlock().toString());
                            PreferenceHelper.putString("version_code", response.body().getContent().getVersionCode().toString());
                            // Replaces the locally read push token with the one the server
                            // returns.
                            PreferenceHelper.putString("gcm_id", response.body().getContent().getGcmId());
                            PreferenceHelper.putString("last_login_time", response.body().getContent().getLastLoginTime());
                            PreferenceHelper.putString("total_invalid_click", response.body().getContent().getTotalInvalidClick().toString());
                            // Each ad unit id is taken from the first element of its list, so
                            // these lists must be non-empty. "banner" is the key init reads for
                            // the banner ad on both screens.
                            PreferenceHelper.putString("banner", response.body().getBanner().get(0).getValue());
                            PreferenceHelper.putString("full", response.body().getFull().get(0).getValue());
                            PreferenceHelper.putString("video_banner", response.body().getVideoBanner().get(0).getValue());
                            PreferenceHelper.putString("ads_sdk_id", response.body().getAdsSdkId());
                            PreferenceHelper.putString("notification", response.body().getNotification());
                            PreferenceHelper.putString("user_status", response.body().getUserStatus());
                            PreferenceHelper.putString("current_status", response.body().getCurrentStatus());
                            PreferenceHelper.putString("app_ads", response.body().getAppAds());
                            // The remaining account-level values come from the top of the response
                            // body rather than from getContent.
                            PreferenceHelper.putString("balance", response.body().getBalance().toString());
                            PreferenceHelper.putString("income_type", response.body().getIncomeType());
                            PreferenceHelper.putString("referral_point", response.body().getReferralPoint());
                            PreferenceHelper.putString("isGameMode", response.body().getIsGameMode());
                            PreferenceHelper.putString("click_block_time", response.body().getClickBlockTime());
                            PreferenceHelper.putString("total_impression", response.body().getTotalImpression().toString());
                            PreferenceHelper.putString("today_impression", response.body().getTodayImpression().toString());
                            PreferenceHelper.putString("total_video", response.body().getTotalVideo().toString());
                            PreferenceHelper.putString("today_video", response.body().getTodayVideo().toString());
                            PreferenceHelper.putString("today_click", response.body().getTodayClick().toString());
                            PreferenceHelper.putString("total_click", response.body().getTotalClick().toString());
                            PreferenceHelper.putString("isadclickenable", response.body().getIsAdsclickEnable().toString());
                            PreferenceHelper.putString("isimpressionenable", response.body().getIsImpressionEnable().toString());
                            PreferenceHelper.putString("isvideoenable", response.body().getIsVideoEnable().toString());
                            Log.e("response", "" + response.body());
                            // The flag is set only after every value above has been stored;
                            // MainActivity then starts and this screen is finished so back does
                            // not return to it.
                            PreferenceHelper.putBoolean("Login", true);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {

                            Log.e("response", "" + response.body());
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                            // A 200 response with a non-success status shows the message from the
                            // body.
                            alertDialogBuilder.setMessage(response.body().getMessage());
                            alertDialogBuilder.show();
                        }
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                        // error responses carry no parsed body
                        alertDialogBuilder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        alertDialogBuilder.show();
                    }
                }

                @Override
                public void onFailure(Call<MmofRegistrationExample> call, Throwable t) {
                    // Covers transport and conversion failures; the spinner is dismissed first,
                    // the alert text is the same whatever the cause, and the real cause is only
                    // logged.
                    pd.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                    alertDialogBuilder.setMessage("This Mobile Number Is no Valid For This Device Else Password Not Valid");
                    alertDialogBuilder.show();
                    Log.e("error", "" + t.getMessage());
                }
            });
        } else {
            // Offline: no dialog is shown and no request is made, only this alert.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Check your Internet Connectivity");
            alertDialogBuilder.show();
        }

    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // All three buttons wired in init share this listener; each case is chosen by view id.
        switch (view.getId()) {
            case R.id.join:
                // Opening signup finishes this screen, so returning needs a new LoginActivity.
                Intent intent_signup = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(intent_signup);
                finish();
                break;
            case R.id.login:

                // Logs the field value, which stays empty until the phone-state permission has
                // been granted.
                Log.e("imei", imei_id);
                LoginUser();
                break;

            case R.id.forgetpassword:
                // ForgotPasswordActivity's back action starts a fresh LoginActivity, so finishing
                // this one avoids stacking two copies.
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
