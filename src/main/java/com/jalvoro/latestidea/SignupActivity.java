/*
 * Drives a sign-up screen: it loads a banner ad, fetches terms data to learn whether a refer code
 * is required, reads the device ID and messaging token into preferences once permissions allow,
 * validates the form, and posts it as a registration request. Shared state ties these steps
 * together: the referral flag set by the terms callback, the agree flag set by checkbox clicks,
 * and the "imei_no" and "gcm_id" preferences written by the permission path and read back when the
 * form is submitted. A successful registration copies the server's profile and ad settings into
 * preferences, marks the user logged in and replaces this screen with the main one.
 */
package com.jalvoro.latestidea;

import android.Manifest;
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
import android.support.annotation.NonNull;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvoro.latestidea.models.MmofRegistrationExample;
import com.jalvoro.latestidea.models.Mmof_Tnc_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity handles clicks for all four interactive views itself, and onClick tells them apart
 * by view ID.
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener {
    EditText username, refercode, emailid, mobilenumber, password, confimpassword;

    Button sigup, login;
    CheckBox checktnc;
    LinearLayout linearLayout;
    public AdView mAdView1;
    public AdView mAdView;

    TextView tnctxt;
    String IPaddress;
    Boolean IPValue;
    /**
     * Both are set by the permission path and also saved to preferences; SignupUser reads the
     * saved copies, not these fields.
     */
    public String token = "", imei_id = "";
    /**
     * A new dialog is created for each registration attempt and is dismissed by whichever callback
     * of that request runs.
     */
    ProgressDialog pd = null;
    TelephonyManager telephonyManager;
    WifiManager wifi;
    /**
     * Mirrors the terms checkbox; only onClick changes it, and SignupUser refuses to submit while
     * it is false.
     */
    boolean agree = false;
    /**
     * Password holds the last submitted password; referral stays empty until the terms request
     * answers, so a refer code is optional until the server returns "1".
     */
    String Password = "", referral = "";


    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before readDeviceIdsOrRequestPermission runs, because that method reads the
        // device ID through it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        setContentView(R.layout.signup);

        // The layout must be set first because init looks up views by ID; init also starts the
        // terms request.
        init();
        readDeviceIdsOrRequestPermission();


    }

    private void init() {


        // The ad unit ID comes from the "banner" preference, which Registration stores on success;
        // until some value is stored, the empty default is used.
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        linearLayout = findViewById(R.id.adView);

        // The ad view is built in code and placed inside the layout's container rather than being
        // declared in XML.
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        username = findViewById(R.id.username);
        refercode = findViewById(R.id.refercode);
        emailid = findViewById(R.id.emailid);
        mobilenumber = findViewById(R.id.mobilenumber);
        password = findViewById(R.id.password);
        confimpassword = findViewById(R.id.confimpassword);
        checktnc = findViewById(R.id.checktnc);
        tnctxt = findViewById(R.id.tnctxt);
        sigup = findViewById(R.id.sigup);
        login = findViewById(R.id.login);


        sigup.setOnClickListener(this);
        login.setOnClickListener(this);
        checktnc.setOnClickListener(this);
        tnctxt.setOnClickListener(this);

        // Started after the views are bound because its callback may change the refer code hint.
        GetTandC();


    }

    /**
     * Walks every network interface and returns the first non-loopback address of the requested
     * family. IPv6 results are upper-cased with any zone cut off, so "fe80::1%wlan0" becomes
     * "FE80::1". Returns null when no address matches or when enumeration throws.
     */
    public String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A colon appears only in IPv6 text, so its absence marks an IPv4 address.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) { } // eat exceptions
        return null;

    }

    /**
     * Reads and trims every field, then checks them in a fixed order and shows a toast for the
     * first failure only; Registration is called only when all checks pass. The device ID and
     * token come from preferences, so they are empty strings if the permission path has not stored
     * them.
     */
    private void SignupUser() {
        String urname = username.getText().toString().trim();
        String rcode = refercode.getText().toString().trim();
        String mobil = mobilenumber.getText().toString().trim();
        String email = emailid.getText().toString().trim();
        Password = password.getText().toString().trim();
        String conpwd = confimpassword.getText().toString().trim();
        String gcmid = PreferenceHelper.getString("gcm_id", "");
        String imei = PreferenceHelper.getString("imei_no", "");

        // The refer code is mandatory only when the terms response set referral to "1"; before
        // that response arrives, any refer code is accepted, including none.
        if (referral.equals("1") && rcode.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter Refer code", Toast.LENGTH_SHORT).show();
        } else if (!isValidEmail(email)) {
            Toast.makeText(getApplicationContext(), "Enter Valid Email id", Toast.LENGTH_SHORT).show();
        } else if (mobil.length() != 10) {
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (Password.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        } else if (Password.length() <= 5) {
            Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
        } else if (!conpwd.equals(Password)) {
            Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
        } else if (urname.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_SHORT).show();
        } else if (!agree) {
            Toast.makeText(getApplicationContext(), "Agree with our terms and Condition", Toast.LENGTH_SHORT).show();
        } else {

            Registration(urname, email, mobil, Password, imei, gcmid, rcode);

        }
    }

    /**
     * Null or empty input returns false before the platform e-mail pattern is tried, and the
     * pattern must match the whole text.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Static so that TermsAndCondition can reuse it. Returns true only when an active network
     * exists and reports itself both available and connected.
     */
    public static boolean isInternetAvailable(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

    }

    /**
     * Asks the server for terms data only to read its refer-code flag; TermsAndCondition shows the
     * terms text itself. Without a connection, or on failure, referral stays empty and the refer
     * code stays optional.
     */
    private void GetTandC() {
        if (isInternetAvailable(SignupActivity.this)) {
            Call<Mmof_Tnc_Example> tandcCall = ApiHandler.getApiService("https://backend.example/m4/image-post/api/v1/").TandC("");
            tandcCall.enqueue(new Callback<Mmof_Tnc_Example>() {


                @Override
                public void onResponse(Call<Mmof_Tnc_Example> call, Response<Mmof_Tnc_Example> response) {
                    Log.e("Response :", "" + response.message());


                    // Only HTTP 200 is parsed; any other status goes to the else branch.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // Any value other than "1" keeps the code optional and changes the
                            // hint to say so; "1" leaves the hint as it is and makes SignupUser
                            // demand a code.
                            referral = response.body().getIsReferCode();
                            if (!referral.equals("1")) {
                                refercode.setHint("Enter refer code (Optional)");
                            }


                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }


                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                        // error responses carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }


                @Override
                public void onFailure(Call<Mmof_Tnc_Example> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                    builder.setMessage("Something went wrong");
                    builder.show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Builds the form parameters for the registration call from the validated fields, adding a
     * fixed version code and app name.
     */
    private Map<String, String> passParameter(String name, String email, String mobil, String PWD, String IMEI, String GCMID, String referralCODE) {


        Map<String, String> param = new HashMap<>();
        param.put("username", name);
        param.put("email", email);
        param.put("mobile_no", mobil);
        param.put("password", PWD);
        param.put("version_code", "1");
        param.put("imei_no", IMEI);
        param.put("gcm_id", GCMID);
        param.put("referral_code", referralCODE);
        param.put("app_name", "Image Idea");
        // keep the password out of the log
        Map<String, String> logged = new HashMap<>(param);
        logged.put("password", "***");
        Log.e("Map", logged.toString());
        return param;
    }

    /**
     * Shows a spinner, sends the form and handles the reply asynchronously; both callbacks dismiss
     * the spinner first, so the screen is unblocked whatever the outcome. Without a connection
     * nothing is sent and only an alert is shown.
     */
    private void Registration(String name, String email, String mobil, String PWD, String IMEI, String GCMID, String referralCODE) {
        if (isInternetAvailable(SignupActivity.this)) {
            pd = new ProgressDialog(SignupActivity.this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back presses cannot dismiss the dialog, so the form stays covered until a callback
            // dismisses it.
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();
            // Uses the same base address as GetTandC and hands the map from passParameter to the
            // service's Registration call.
            Call<MmofRegistrationExample> registrationCall = ApiHandler.getApiService("https://backend.example/m4/image-post/api/v1/").Registration(passParameter(name, email, mobil, PWD, IMEI, GCMID, referralCODE));
            registrationCall.enqueue(new Callback<MmofRegistrationExample>() {


                @Override
                public void onResponse(Call<MmofRegistrationExample> call, Response<MmofRegistrationExample> response) {
                    pd.dismiss();
                    Log.e("Response :", "" + response.message());


                    // A 200 reply can still report failure in its status field, which the inner
                    // else branch handles by showing the server's message.
                    if (response.code() == 200) {
                        Log.e("response", "" + response.body());
                        if (response.body().getStatus().equals("success")) {
                            // Each value is stored as a string, with numeric fields converted
                            // through toString or String.valueOf, so later screens can read them
                            // from preferences.
                            PreferenceHelper.putString("share_message", response.body().getShareMessage());
                            PreferenceHelper.putString("id", response.body().getContent().getId());
                            PreferenceHelper.putString("username", response.body().getContent().getUsername());
                            PreferenceHelper.putString("name", response.body().getContent().getName());
                            PreferenceHelper.putString("email", response.body().getContent().getEmail());
                            PreferenceHelper.putString("password", response.body().getContent().getPassword());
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
                            PreferenceHelper.putString("barcode_status", response.body().getContent().getBlockStatus());
                            PreferenceHelper.putString("profile_status", response.body().getContent().getProfileStatus().toString());
                            PreferenceHelper.putString("zipcode", response.body().getContent().getZipcode());
                            PreferenceHelper.putString("city_id", response.body().getContent().getCityId().toString());
                            PreferenceHelper.putString("mobile_status", response.body().getContent().getMobileStatus().toString());
                            PreferenceHelper.putString("click_block", response.body().getContent().getClickBlock());
                            PreferenceHelper.putString("reason", response.body().getContent().getReason());
                            PreferenceHelper.putString("wifi_block", response.body().getContent().getWifiBlock().toString());
                            PreferenceHelper.putString("version_code", response.body().getContent().getVersionCode().toString());
                            PreferenceHelper.putString("gcm_id", response.body().getContent().getGcmId());
                            PreferenceHelper.putString("last_login_time", response.body().getContent().getLastLoginTime());
                            PreferenceHelper.putString("total_invalid_click", response.body().getContent().getTotalInvalidClick().toString());
                            // For each of the three ad lists only the first entry's value is
                            // stored; "banner" is the key that init reads for the ad unit ID.
                            PreferenceHelper.putString("banner", response.body().getBanner().get(0).getValue());
                            PreferenceHelper.putString("full", response.body().getFull().get(0).getValue());
                            PreferenceHelper.putString("video_banner", response.body().getVideoBanner().get(0).getValue());
                            PreferenceHelper.putString("ads_sdk_id", response.body().getAdsSdkId());
                            PreferenceHelper.putString("notification", response.body().getNotification());
                            PreferenceHelper.putString("user_status", response.body().getUserStatus());
                            PreferenceHelper.putString("current_status", response.body().getCurrentStatus());
                            PreferenceHelper.putString("app_ads", response.body().getAppAds());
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

                            // The login flag is set only after every preference above is written,
                            // and this screen is then finished so that back does not return to the
                            // form.
                            PreferenceHelper.putBoolean("Login", true);
                            Intent i = new Intent(SignupActivity.this, MainActivity.class);

                            startActivity(i);
                            finish();


                        } else {
                            Log.e("response", "" + response.body());
                            AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }


                    } else {
                        Log.e("response", "" + response.body());
                        AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                        // error responses carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }


                @Override
                public void onFailure(Call<MmofRegistrationExample> call, Throwable t) {
                    // The spinner is dismissed before the alert so that it does not sit over the
                    // message.
                    pd.dismiss();
                    Log.e("error", "" + t.getMessage());
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                    builder.setMessage("Something went wrong");
                    builder.show();

                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();

        }

    }

    //    If Permission isn't Granted 0th position of grantResult[] is -1
    @SuppressLint("HardwareIds")
    public void readDeviceIdsOrRequestPermission() {
        // Reads the IDs only when all three permissions are already granted; otherwise it requests
        // all three under request code 0 and leaves onRequestPermissionsResult to finish the job.
        if (ContextCompat.checkSelfPermission(SignupActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SignupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SignupActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            imei_id = telephonyManager.getDeviceId();
            // The device ID and token are persisted under the keys that SignupUser reads back.
            token = FirebaseInstanceId.getInstance().getToken();
            PreferenceHelper.putString("imei_no", imei_id);
            PreferenceHelper.putString("gcm_id", token);
        } else {
            // Request code 0 must match case 0 in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(SignupActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

        }

    }


    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only the first result is checked, and by the order of the request array that is
                // READ_PHONE_STATE. On denial, nothing is written and the preferences keep
                // whatever they held before.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imei_id = telephonyManager.getDeviceId();
                    token = FirebaseInstanceId.getInstance().getToken();
                    PreferenceHelper.putString("imei_no", imei_id);
                    PreferenceHelper.putString("gcm_id", token);
                }
                break;
            }
        }
    }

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
        switch (view.getId()) {
            case R.id.sigup:
                SignupUser();

                break;
            // Clears every field and unchecks the terms box, resetting agree with it so that the
            // flag and the checkbox stay in step; this screen stays open.
            case R.id.login:
                username.setText("");
                refercode.setText("");
                mobilenumber.setText("");
                password.setText("");
                confimpassword.setText("");
                emailid.setText("");
                checktnc.setChecked(false);
                agree = false;


                break;
            // Turns agree off when it was on; otherwise sets it only if the box is now checked.
            // Starting unchecked, one click gives checked and true, and the next gives unchecked
            // and false.
            case R.id.checktnc:
                if (agree) {
                    agree = false;
                } else {
                    if (((CheckBox) view).isChecked()) {
                        agree = true;
                    }
                }


                break;
            case R.id.tnctxt:
                // This screen is finished, and back on the terms screen starts a new
                // SignupActivity, so typed entries are not carried over.
                Intent tC = new Intent(SignupActivity.this, TermsAndCondition.class);
                startActivity(tC);
                SignupActivity.this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the login screen and finishes this one rather than popping the
        // stack.
        Intent i = new Intent(SignupActivity.this, LoginActivity.class);
        startActivity(i);
        SignupActivity.this.finish();
    }
}
