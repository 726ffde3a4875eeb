/*
 * Shows a screen offering a rewarded video for daily check-in points, with a banner ad underneath.
 * On creation it fetches a description text from the server into todaysoffer, places a banner
 * whose unit id comes from the stored "banner" preference, and starts loading a rewarded video
 * whose unit id comes from "video_banner". The button opens a confirmation dialog, which plays the
 * video only if it has finished loading. When the video reports completion, a second request
 * credits the points and stores the returned balance and counters in preferences. It then shows
 * the server message and swaps this screen for Fragment_Task, the same swap the back key performs.
 */
package com.jalvoro.latestidea.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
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
 * Registered as its own rewarded video listener in onCreateView, so the ad SDK calls these
 * callbacks on this instance; among them, only onRewardedVideoCompleted does any work.
 */
public class Fragment_VideoAd extends Fragment  implements RewardedVideoAdListener {
    TextView todaysoffer;
    Button video;
    /**
     * Rewarded video ad unit id; read from the "video_banner" preference in onCreateView, which
     * must happen before loadRewardedVideoAd passes it to loadAd.
     */
    String Videoid="";
    AdView mAdView;
    LinearLayout linearLayout;
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * Created anew on each GetVideoPoint call and dismissed in both of that request's callbacks.
     */
    ProgressDialog pd=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videotask, container, false);
        todaysoffer=(TextView)v.findViewById(R.id.todaysoffer);
        video=(Button)v.findViewById(R.id.video);
        // Asynchronous: the call returns at once and todaysoffer is filled in later by the
        // response callback.
        GetTandC();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        // The banner unit id is stored in preferences; if the "banner" key is absent the default
        // empty string is used.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner",""));
        mAdView.loadAd(adRequest);
        linearLayout = v.findViewById(R.id.adView);
        linearLayout.addView(mAdView);

        // Order matters here: the id is read first, the listener is attached before loading so the
        // load callbacks reach this fragment, and the load then starts.
        Videoid =PreferenceHelper.getString("video_banner","");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Dailycheckinmsg();
            }
        });
        return v;
    }
    /**
     * Non-cancelable, so the dialog closes only through Continue or Cancel. Loading is started
     * only in onCreateView, so pressing Continue before the video is ready just shows the retry
     * message and plays nothing.
     */
    public void Dailycheckinmsg()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Your permission required!");
        builder.setMessage("You have to watch full video to get Daily Check in points");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Log.e("Vad",PreferenceHelper.getString("video_banner",""));
                        // Calling show on an ad that has not loaded would not play anything, so
                        // readiness is checked first.
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Please try after sometime");
                            builder1.show();
                        }

                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Sends one load request for the Videoid unit; the result arrives through
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Videoid,
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    /**
     * Nothing retries here, so after a failed load isLoaded stays false and Continue keeps showing
     * the retry dialog.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Points are credited only after the full video has been watched
        GetVideoPoint();
    }
    /**
     * Checks connectivity first, then queues the request. A 200 response with status "success"
     * puts the video screen description into todaysoffer. Any other outcome shows a dialog.
     */
    private void GetTandC() {
        if (MainActivity.isInternetAvailable(getActivity())) {
            //Creating an object of our api interface
            final Call<Mmof_Tnc_Example> mService = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").TandC("");
            mService.enqueue(new Callback<Mmof_Tnc_Example>() {
                @Override
                public void onResponse(Call<Mmof_Tnc_Example> call, Response<Mmof_Tnc_Example> response) {

                    Log.e("Response :",""+response.message());
                    // The fragment may have been detached before the response arrives, and the
                    // dialogs below need an activity context.
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            todaysoffer.setText(response.body().getVideoScreenDesc());

                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(response.body().getMessage());
                            builder1.show();
                        }
                    } else {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        // For a non-200 response without a parsed body, the HTTP reason phrase is
                        // shown instead, such as "Not Found" for a 404.
                        builder1.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder1.show();
                    }

                }

                @Override
                public void onFailure(Call<Mmof_Tnc_Example> call, Throwable t) {
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("Something went wrong");
                    builder1.show();
                }
            });
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
    /**
     * Builds the form fields for the points request: user_id from the "id" preference (empty if
     * absent), a fixed type "Video" and click_status "1".
     */
    private Map<String, String> passParameterVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id",""));
        params.put("type","Video");
        params.put("click_status","1");
        Log.e("Map",params.toString());
        return params;
    }

    /**
     * Runs once per completed video. A non-cancelable spinner covers the screen while the request
     * is queued, and the response decides what is stored and shown.
     */
    private void GetVideoPoint() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            pd = new ProgressDialog(getActivity());
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();

            //Creating an object of our api interface
            final Call<MmofVideoExample> mService = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").getVideoPoint(passParameterVideo());

            mService.enqueue(new Callback<MmofVideoExample>() {
                @Override
                public void onResponse(Call<MmofVideoExample> call, Response<MmofVideoExample> response) {

                    //hiding progress dialog
                    Log.e("Response :",""+response.message());
                    // Dismissed before the status code is checked, so the spinner closes on every
                    // response, including non-200 ones.
                    pd.dismiss();
                    // Only a 200 response is handled further. Any other code just closes the
                    // spinner and leaves this screen in place.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // These five values are saved before the activity check below, so the
                            // preferences are updated even if the fragment has already been
                            // detached.
                            PreferenceHelper.putString("balance",response.body().getBalance());
                            PreferenceHelper.putString("total_video",response.body().getTotalVideo().toString());
                            PreferenceHelper.putString("today_video",response.body().getTodayVideo().toString());
                            PreferenceHelper.putString("isimpressionenable",response.body().getIsImpressionEnable().toString());
                            PreferenceHelper.putString("isvideoenable",response.body().getIsVideoEnable().toString());
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(response.body().getMessage());
                            builder1.show();
                            // The dialog belongs to the activity, so it stays visible while this
                            // fragment is replaced with Fragment_Task.
                            onBackPressed();

                        } else {

                            if (getActivity() == null) return;
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(response.body().getMessage());
                            builder1.show();
                            onBackPressed();
                        }
                    }

                }

                @Override
                public void onFailure(Call<MmofVideoExample> call, Throwable t) {
                    // A failed request only closes the spinner and logs the error; the user sees
                    // no message and stays on this screen.
                    pd.dismiss();
                    Log.d("errormsg",""+t.getMessage());
                }
            });
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
    /**
     * The root view has to be focusable and focused to receive key events. Back is handled on key
     * release only, so one press triggers a single replacement. Returning true consumes the key,
     * which keeps the activity's default back handling from also running.
     */
    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
    }
    /**
     * Updates MainActivity's static fragmentManager and fragment fields, then replaces the
     * container's content with a new Fragment_Task without adding to the back stack.
     */
    public void onBackPressed() {


        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Task();
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Shows the given message with a single Continue button; being non-cancelable, the dialog
     * closes only through that button.
     */
    public void Dailycheckinmsg(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Message");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
