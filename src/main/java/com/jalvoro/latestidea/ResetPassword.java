/*
 * Lets a user set a new password. The button validates the two fields, then posts the user id
 * stored in preferences with the new password to the reset endpoint while a blocking spinner
 * shows. On a success status it toasts the server message and returns to login. Any other status
 * shows the server message in a dialog. Back always goes to login rather than the previous screen.
 */
package com.jalvoro.latestidea;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvoro.latestidea.models.Mmof_ResetPass_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassword extends AppCompatActivity implements View.OnClickListener {

    EditText password, confimpassword;
    Button resetpassword;
    /**
     * Created anew for each reset request and dismissed in both callback paths; null until the
     * first request.
     */
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpassword);
        password = (EditText) findViewById(R.id.password);
        confimpassword = (EditText) findViewById(R.id.confimpassword);
        resetpassword = (Button) findViewById(R.id.resetpassword);
        resetpassword.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure: empty, then shorter than 6, then
     * mismatch. Example: "abc12" has length 5, so it fails the second check even when both fields
     * match. Both values are trimmed, so surrounding spaces neither count toward the length nor
     * break the match.
     */
    private void ResetUser() {
        String Password = password.getText().toString().trim();
        String conpwd = confimpassword.getText().toString().trim();

        if (Password.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        } else if (Password.length() <= 5) {
            Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
        } else if (!conpwd.equals(Password)) {
            Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
        } else {
            Reset(Password);
        }
    }

    /**
     * user_id comes from the "id" preference, falling back to an empty string when none is stored.
     */
    private Map<String, String> passParameter(String Password) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("password", Password);
        return params;
    }

    private void Reset(String Password) {
        if (MainActivity.isInternetAvailable(this)) {
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss it while the request is in flight; only
            // the callbacks close it.
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();

            Call<Mmof_ResetPass_Example> reset = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/")
                    .RESET_PASSWORD_CALL(passParameter(Password));
            // enqueue sends the request asynchronously; the callbacks run once it completes.
            reset.enqueue(new Callback<Mmof_ResetPass_Example>() {
                @Override
                public void onResponse(Call<Mmof_ResetPass_Example> call, Response<Mmof_ResetPass_Example> response) {
                    pd.dismiss();
                    Log.e("Response :", "" + response.message());
                    // Only HTTP 200 is acted on; other codes just close the spinner and show
                    // nothing.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Goes through the overridden back handler, which opens the login
                            // screen.
                            onBackPressed();
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResetPassword.this);
                            alertDialogBuilder.setMessage(response.body().getMessage());
                            alertDialogBuilder.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mmof_ResetPass_Example> call, Throwable t) {
                    pd.dismiss();
                    Log.e("error", "" + t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Check your Internet Connectivity");
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.resetpassword) {
            ResetUser();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
