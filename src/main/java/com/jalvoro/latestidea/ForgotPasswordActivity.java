/*
 * Collects a name, email, mobile number and last-remembered password, checks them locally, and
 * posts them with the device ID to a forgot-password endpoint through Retrofit. onCreate inflates
 * the layout, adds a banner ad and wires the button in init, then reads the device ID and push
 * token or asks for READ_PHONE_STATE. The ID lands in imei_id, which ForgotUser reads when the
 * button is pressed, so a request sent before the permission is granted carries an empty ID.
 * ForgotUser checks the inputs before ForgotPassword shows a blocking spinner and enqueues the
 * call. A "success" status saves the returned user id and opens ResetPassword; any other outcome
 * is shown in an alert.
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
import com.jalvoro.latestidea.models.MmofForgotExample;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout linearLayout;
    public AdView mAdView, mAdView1;
    /**
     * Both start empty and are filled only by readDeviceIdsOrRequestPermission or by the
     * permission callback.
     */
    public String token = "";
    public String imei_id = "";
    /**
     * A new dialog is built for each request in ForgotPassword and is dismissed in both Retrofit
     * callbacks.
     */
    ProgressDialog pd = null;
    boolean agree = false;
    EditText name, emailid, password, mobilenumber;
    Button forgetpassword;
    TelephonyManager telephonyManager;
    String referral = "";

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before readDeviceIdsOrRequestPermission runs, because its granted branch and the
        // permission callback both read from it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        setContentView(R.layout.forgotpassword);
        // Must follow setContentView, since every findViewById in init needs the inflated layout.
        init();
        readDeviceIdsOrRequestPermission();
    }

    private void init() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(AdSize.BANNER);
        // The banner unit id comes from preferences written by LoginActivity on a successful
        // login; before that it falls back to an empty string.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        linearLayout =(LinearLayout)findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        name = (EditText) findViewById(R.id.name);
        emailid = (EditText) findViewById(R.id.emailid);
        password = (EditText) findViewById(R.id.password);
        mobilenumber = (EditText) findViewById(R.id.mobilenumber);
        forgetpassword = (Button) findViewById(R.id.forgetpassword);
        forgetpassword.setOnClickListener(this);
    }
    public static boolean isValidEmail(CharSequence target) {

        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    /**
     * Checks run in a fixed order (name, then email, then mobile) and the first failure shows a
     * toast and stops; the password field is not checked and may be sent empty.
     */
    private void ForgotUser() {

        String emailId = emailid.getText().toString().trim();
        String MobileNumber = mobilenumber.getText().toString().trim();
        String Password = password.getText().toString().trim();
        String IMEINumber = imei_id;
        String UserName = name.getText().toString().trim();

        if (UserName.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter User Name", Toast.LENGTH_SHORT).show();
        } else {
            if (isValidEmail(emailId)) {
                // Accepts 1 to 10 characters after trimming, so an 11-digit entry is rejected; the
                // characters themselves are not checked to be digits.
                if (MobileNumber.length() > 0 && MobileNumber.length() <= 10) {

                    ForgotPassword(emailId, MobileNumber, IMEINumber, Password, UserName);

                } else {
                    Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Enter Valid Email id", Toast.LENGTH_SHORT).show();
            }
        }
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


    /**
     * Maps the inputs to the server's form keys; the entered password travels under
     * "last_password" and the device ID under "imei_no".
     */
    private  Map<String, String> passParameter(String emailId, String MobileNumber, String IMEINumber, String Password , String UserName) {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailId);
        params.put("mobile_no", MobileNumber);
        params.put("last_password", Password);
        params.put("imei_no", IMEINumber);
        params.put("name", UserName);
        return params;
    }


    private void ForgotPassword(String emailId, String MobileNumber, String IMEINumber, String Password , String UserName ) {

        if (isInternetAvailable(this)) {
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable, so the screen stays blocked until one of the callbacks dismisses it.
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();

            Call<MmofForgotExample> forgot = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/")
                    .FORGOT_PASSWORD_CALL(passParameter(emailId, MobileNumber, IMEINumber, Password, UserName));
            // The call runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, which is why they can show dialogs and start activities directly.
            forgot.enqueue(new Callback<MmofForgotExample>() {
                @Override
                public void onResponse(Call<MmofForgotExample> call, Response<MmofForgotExample> response) {
                    pd.dismiss();
                    Log.e("Response :", "" + response.message());
                    // Only HTTP 200 goes on to read the body's status; every other code, including
                    // other 2xx codes, falls to the alert below.
                    if (response.code() == 200) {
                        Log.e("response","" +response.body());
                        // Exact, case-sensitive match on "success"; any other status shows the
                        // server's message.
                        if (response.body().getStatus().equals("success")) {
                            // The user id is saved under "id" before ResetPassword starts, and
                            // finish removes this screen from the back stack.
                            PreferenceHelper.putString("id",response.body().getUserId());
                            Log.e("response","" +response.body());
                            Intent intent = new Intent(ForgotPasswordActivity.this, ResetPassword.class);
                            startActivity(intent);
                            finish();
                        }else {

                            Log.e("response","" +response.body());
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                            alertDialogBuilder.setMessage(response.body().getMessage());
                            alertDialogBuilder.show();
                        }
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                        // error responses carry no parsed body
                        alertDialogBuilder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        alertDialogBuilder.show();
                    }

                }

                @Override
                public void onFailure(Call<MmofForgotExample> call, Throwable t) {
                    // Covers transport and conversion failures; the spinner is dismissed first,
                    // the alert text is the same whatever the cause, and the cause is only logged.
                    pd.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotPasswordActivity.this);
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

    @SuppressLint("HardwareIds")
    public void readDeviceIdsOrRequestPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE,},
                    0);
        } else {
            imei_id = telephonyManager.getDeviceId();
            token = FirebaseInstanceId.getInstance().getToken();
            PreferenceHelper.putString("imei_no",imei_id);
            PreferenceHelper.putString("gcm_id", token);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 0: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imei_id = telephonyManager.getDeviceId();
                    token = FirebaseInstanceId.getInstance().getToken();
                }

            }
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
        // Only the forgetpassword button is registered with this listener in init.
        switch (view.getId()) {
            case R.id.forgetpassword:
                ForgotUser();
                break;


            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
