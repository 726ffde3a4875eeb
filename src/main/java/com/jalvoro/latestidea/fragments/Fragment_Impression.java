/*
 * Shows the day's task description fetched from the terms endpoint, a banner ad, and a claim
 * button. Pressing the button shows a blocking spinner and calls GetPoint, which a subclass can
 * override to claim from another endpoint. The callback dismisses the spinner, shows the server
 * message, caches the returned balance and counters in preferences, and navigates back. Back,
 * whether from the key or after a claim, replaces the container with the task list through the
 * fragment manager shared on MainActivity.
 */
package com.jalvoro.latestidea.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.MmofVideoExample;
import com.jalvoro.latestidea.models.Mmof_Tnc_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The impression task: shows the task text and claims the day's impression coins. The app-install
 * task (Fragment_GoogleappInstalled) is the same screen with another claim.
 */
public class Fragment_Impression extends Fragment {
    TextView todaysoffer;
    Button video;
    AdView mAdView;
    LinearLayout linearLayout;
    /**
     * Set by the click handler just before GetPoint runs. GetPoint's callbacks dismiss it, so
     * GetPoint should only be called from that handler.
     */
    ProgressDialog pd = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videotask, container, false);
        todaysoffer = (TextView) v.findViewById(R.id.todaysoffer);
        video = (Button) v.findViewById(R.id.video);
        // The shared layout's button is relabelled for claiming.
        video.setText("Claim coins");
        GetTandC();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        // The ad unit id is read from the "banner" preference each time the view is created.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = v.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, so the check does not depend on the fragment still
                // being attached.
                if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
                    pd = new ProgressDialog(getActivity());
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.setCancelable(false);
                    pd.setMessage("Loading.........");
                    pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
                    pd.setIndeterminate(false);
                    pd.show();
                    GetPoint();
                } else {
                    ShowMessage("Check your Internet Connectivity");
                }
            }
        });
        return v;
    }

    private void GetTandC() {
        if (MainActivity.isInternetAvailable(getActivity())) {
            // Sends an empty argument. On success the description fills todaysoffer; otherwise the
            // server message is shown.
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").TandC("").enqueue(new Callback<Mmof_Tnc_Example>() {
                @Override
                public void onResponse(Call<Mmof_Tnc_Example> call, Response<Mmof_Tnc_Example> response) {
                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            todaysoffer.setText(response.body().getTaskScreenDesc());
                        } else {
                            ShowMessage(response.body().getMessage());
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx responses, so this usually falls
                        // back to the HTTP status message.
                        ShowMessage(response.body() != null ? response.body().getMessage() : response.message());
                    }
                }

                @Override
                public void onFailure(Call<Mmof_Tnc_Example> call, Throwable t) {
                }
            });
        } else {
            ShowMessage("Check your Internet Connectivity");
        }
    }

    /**
     * Package-private so the install subclass can reuse it with its own type; click_status is
     * always "1". Example: type "Impression" with stored id "42" builds {user_id=42,
     * type=Impression, click_status=1}, though HashMap order may vary.
     */
    Map<String, String> passParameter(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("type", type);
        params.put("click_status", "1");
        Log.e("Map", params.toString());
        return params;
    }

    /**
     * This version claims with type "Impression" and caches the balance, the impression totals,
     * and the impression and video enable flags.
     */
    void GetPoint() {
        ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").getVideoPoint(passParameter("Impression")).enqueue(new Callback<MmofVideoExample>() {
            @Override
            public void onResponse(Call<MmofVideoExample> call, Response<MmofVideoExample> response) {
                Log.e("Response :", "" + response.message());
                pd.dismiss();
                if (response.code() == 200) {
                    ShowMessage(response.body().getMessage());
                    if (response.body().getStatus().equals("success")) {
                        PreferenceHelper.putString("balance", response.body().getBalance());
                        PreferenceHelper.putString("total_impression", response.body().getTotalImpression());
                        PreferenceHelper.putString("today_impression", response.body().getTodayImpression().toString());
                        PreferenceHelper.putString("isimpressionenable", response.body().getIsImpressionEnable().toString());
                        PreferenceHelper.putString("isvideoenable", response.body().getIsVideoEnable().toString());
                    }
                    // Navigates back after any 200 response, whether or not the status was
                    // success.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<MmofVideoExample> call, Throwable t) {
                pd.dismiss();
                Log.d("errormsg", ""+t.getMessage());
            }
        });
    }

    void ShowMessage(String message) {
        // Callbacks can arrive after the fragment is detached. With no activity a dialog cannot be
        // built, so the message is dropped.
        if (getActivity() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and focused to receive key events, so that
        // the back key reaches this listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press navigates once rather than on both
                // down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    public void onBackPressed() {
        // A late claim callback can arrive after detachment, and then there is nothing to navigate
        // from, so it stops here.
        if (getActivity() == null) return;
        // Updates the shared static references so they point at the current manager and the new
        // fragment.
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Task();
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }
}
