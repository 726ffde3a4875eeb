/*
 * Shows the user's wallet breakdown from the server, with a banner ad below it. onCreateView binds
 * nine text views, queues the wallet request keyed by the stored user id, and adds a banner whose
 * unit id comes from the "banner" preference. A 200 response with status "success" fills each view
 * with a label followed by the value, and other outcomes show a dialog. The back key replaces this
 * screen with Fragment_Menu.
 */
package com.jalvoro.latestidea.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Mmof_Wallet;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Wallet extends Fragment {
    /**
     * These views keep their layout text until a successful wallet response sets them.
     */
    TextView total_credit,welcome_credit,friend_credit,referral_credit,
            pending_withdrawal,total_video,install_credit,total_impression,total_withdrawal;
    AdView mAdView;
    LinearLayout linearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_aboutus, container, false);
        total_credit=(TextView)v.findViewById(R.id.total_credit);
        welcome_credit=(TextView)v.findViewById(R.id.welcome_credit);
        friend_credit=(TextView)v.findViewById(R.id.friend_credit);
        install_credit=(TextView)v.findViewById(R.id.install_credit);
        total_impression=(TextView)v.findViewById(R.id.total_impression);
        total_video=(TextView)v.findViewById(R.id.total_video);
        referral_credit=(TextView)v.findViewById(R.id.referral_credit);
        pending_withdrawal=(TextView)v.findViewById(R.id.pending_withdrawal);
        total_withdrawal=(TextView)v.findViewById(R.id.total_withdrawal);
        // The request is asynchronous and its callbacks arrive on the main thread after
        // onCreateView has returned, so calling it before the banner setup does not race the view
        // binding above.
        GetWallet();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner",""));
        mAdView.loadAd(adRequest);
        linearLayout = v.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        return  v;
    }
    /**
     * The only field sent is user_id, taken from the "id" preference; it is an empty string when
     * no id is stored.
     */
    private Map<String, String> passParameter() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id",""));
        Log.e("Map",params.toString());
        return params;
    }
    /**
     * Checks connectivity with the application context, then queues the wallet request. The
     * response or failure decides whether the text views are filled or a dialog appears.
     */
    private void GetWallet() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {

            //Creating an object of our api interface
            Call<Mmof_Wallet> mService = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetWallet(passParameter());
            mService.enqueue(new Callback<Mmof_Wallet>() {
                @Override
                public void onResponse(Call<Mmof_Wallet> call, Response<Mmof_Wallet> response) {

                    Log.e("Response :",""+response.message());
                    // Callbacks can arrive after the fragment has been detached, and both the
                    // dialogs and the text updates need it attached.
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {

                           // Each value is appended by string concatenation, so a total credit of
                           // 120 shows as "Total Coin : 120", and a missing value shows as "null".
                           total_credit.setText("Total Coin : "+response.body().getTotalCredit());
                           welcome_credit.setText("Welcome Coin : "+response.body().getWelcomeCredit());
                           friend_credit.setText("Team Coin : "+response.body().getFriendCredit());
                           install_credit.setText("Install Coin : "+response.body().getInstallCredit());
                           total_impression.setText("Impression Coin : "+response.body().getTotalImpression());
                           total_video.setText("Video Coin : "+response.body().getTotalVideo());
                           referral_credit.setText("Direct referral Coin : "+response.body().getReferralCredit());
                           pending_withdrawal.setText("Pending Withdrawal : "+response.body().getPendingWithdrawal());
                           total_withdrawal.setText("Total Withdrawal : "+response.body().getTotalWithdrawal());
                        } else {

                            // With status other than "success", the server's own message is shown
                            // in place of the figures.
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(response.body().getMessage());
                            builder1.show();

                        }
                    } else {

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        // Falls back to the HTTP reason phrase when a non-200 response has no
                        // parsed body.
                        builder1.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder1.show();

                    }

                }

                @Override
                public void onFailure(Call<Mmof_Wallet> call, Throwable t) {
                    // Network or parsing failures give a generic message; the error itself is not
                    // logged.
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
     * Makes the root view focusable so it receives the back key. It acts on key release only and
     * returns true, so the activity's own back handling is skipped.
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
     * Stores the new manager and fragment in MainActivity's static fields and replaces the
     * container with Fragment_Menu; nothing is added to the back stack.
     */
    public void onBackPressed() {

        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Menu();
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
}
