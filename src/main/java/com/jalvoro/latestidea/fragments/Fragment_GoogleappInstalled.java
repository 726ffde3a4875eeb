/*
 * Reuses the impression screen and overrides only the claim. The button posts the stored user id
 * with type "Install" to the app-install endpoint. On a success status it stores the returned
 * balance and click counters in preferences. After any 200 response it shows the server message
 * and returns to the task list.
 */
package com.jalvoro.latestidea.fragments;

import android.util.Log;

import com.jalvoro.latestidea.models.Mmof_GoogleApp_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app-install task: the impression task's screen, claiming the day's install coins.
 */
public class Fragment_GoogleappInstalled extends Fragment_Impression {

    @Override
    void GetPoint() {
        // The base class's click handler shows pd just before calling this, so both callbacks
        // dismiss it.
        ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").getAppinstall(passParameter("Install")).enqueue(new Callback<Mmof_GoogleApp_Example>() {
            @Override
            public void onResponse(Call<Mmof_GoogleApp_Example> call, Response<Mmof_GoogleApp_Example> response) {
                Log.e("Response :", "" + response.message());
                pd.dismiss();
                if (response.code() == 200) {
                    ShowMessage(response.body().getMessage());
                    if (response.body().getStatus().equals("success")) {
                        PreferenceHelper.putString("balance", response.body().getBalance());
                        PreferenceHelper.putString("total_click", response.body().getTotalClick());
                        // These two values are converted with toString before storing, since the
                        // preferences are written as strings here.
                        PreferenceHelper.putString("today_click", response.body().getTodayClick().toString());
                        PreferenceHelper.putString("isadclickenable", response.body().getIsAdsclickEnable().toString());
                    }
                    // Navigates back after any 200 response, success or not, once the message
                    // dialog is shown.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Mmof_GoogleApp_Example> call, Throwable t) {
                pd.dismiss();
                Log.d("errormsg", ""+t.getMessage());
            }
        });
    }
}
