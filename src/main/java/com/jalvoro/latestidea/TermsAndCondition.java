/*
 * Shows the server's terms text on its own screen. onCreate binds the text view and starts the
 * same terms request that SignupActivity makes, this time rendering the returned HTML; failures
 * and missing connectivity show an alert instead. Back starts a new SignupActivity and finishes
 * this screen, the reverse of how SignupActivity opens it.
 */
package com.jalvoro.latestidea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.models.Mmof_Tnc_Example;
import com.jalvoro.latestidea.utils.ApiHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndCondition extends AppCompatActivity {
    TextView tandc;
    AdView mAdView;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandcondition);
        tandc = findViewById(R.id.tandc);

        // Must run after the text view is found, since the success callback writes into it.
        GetTandC();

    }

    @Override
    public void onBackPressed() {
        // Returns to sign-up as a fresh activity, because SignupActivity finished itself when it
        // opened this screen.
        Intent i = new Intent(TermsAndCondition.this, SignupActivity.class);
        startActivity(i);
        finish();
    }

    private void GetTandC() {
        // Reuses SignupActivity's static connectivity check, so both screens apply the same rule.
        if (SignupActivity.isInternetAvailable(TermsAndCondition.this)) {
            Call<Mmof_Tnc_Example> tandcCall = ApiHandler.getApiService("https://backend.example/m4/image-post/api/v1/").TandC("");
            tandcCall.enqueue(new Callback<Mmof_Tnc_Example>() {


                @Override
                public void onResponse(Call<Mmof_Tnc_Example> call, Response<Mmof_Tnc_Example> response) {
                    Log.e("Response :", "" + response.message());


                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // The terms arrive as HTML markup and are converted to styled text
                            // before they are displayed.
                            tandc.setText(Html.fromHtml(response.body().getTermCondition()));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndCondition.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }


                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndCondition.this);
                        // error responses carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }


                @Override
                public void onFailure(Call<Mmof_Tnc_Example> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndCondition.this);
                    builder.setMessage("Something went wrong");
                    builder.show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TermsAndCondition.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
}
