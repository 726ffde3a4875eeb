/*
 * Shows the user's redeemed vouchers under two tabs, domestic and international. Each tab
 * highlights its own label, builds a call to the matching endpoint with the stored user id, and
 * passes it to GetRedeemHistory. That method runs the call and binds the returned list to a
 * GiftVoucherViewAdapter. The domestic tab is highlighted and loaded when the view is created, and
 * back returns to the gift card list.
 */
package com.jalvoro.latestidea.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.adapters.GiftVoucherViewAdapter;
import com.jalvoro.latestidea.models.Mmof_RedeemHistory_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_RedeemHistory extends Fragment {

    LinearLayout linearLayout;
    AdView mAdView;
    RecyclerView recyclerView;
    /**
     * Tab buttons whose text color marks the selected one.
     */
    Button domestic, inter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_history, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        domestic = (Button) view.findViewById(R.id.domestic);
        inter = (Button) view.findViewById(R.id.inter);
        // Highlights the domestic tab to match the initial load at the end of onCreateView.
        domestic.setTextColor(Color.parseColor("#018bb9"));
        domestic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab sets its own label to the highlight color and the other to black, so
                // only one appears selected.
                domestic.setTextColor(Color.parseColor("#018bb9"));
                inter.setTextColor(Color.parseColor("#000000"));
                // A new Call is built on every click, because a Retrofit Call can be enqueued only
                // once.
                GetRedeemHistory(ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetRedeemHistoryDomestic(passParameter()));
            }
        });
        inter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inter.setTextColor(Color.parseColor("#018bb9"));
                domestic.setTextColor(Color.parseColor("#000000"));
                // Same endpoint path setup as domestic, but it builds the international history
                // call.
                GetRedeemHistory(ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetRedeemHistoryInter(passParameter()));
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = (LinearLayout) view.findViewById(R.id.adView);
        linearLayout.addView(mAdView);

        // The initial load is domestic, matching the highlighted tab.
        GetRedeemHistory(ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetRedeemHistoryDomestic(passParameter()));
        return view;
    }

    /**
     * Both tabs send the same body, containing only user_id.
     */
    private Map<String, String> passParameter() {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", PreferenceHelper.getString("id", ""));
        Log.e("Map", parms.toString());
        return parms;
    }

    /**
     * Takes a prepared call so one callback serves both tabs. The call is built by the caller
     * before the connectivity check, but it is sent only when online.
     */
    private void GetRedeemHistory(Call<Mmof_RedeemHistory_Example> call) {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            call.enqueue(new Callback<Mmof_RedeemHistory_Example>() {
                @Override
                public void onResponse(Call<Mmof_RedeemHistory_Example> call, Response<Mmof_RedeemHistory_Example> response) {
                    Log.e("Response :", "" + response.message());
                    // Skips UI updates if the fragment was detached before the response arrived.
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // Sets a fresh adapter each time, so the list shows the results of the
                            // most recent response to arrive.
                            recyclerView.setAdapter(new GiftVoucherViewAdapter(response.body().getContent()));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Any non-success status shows a fixed message rather than the
                            // server's.
                            builder.setMessage("Something went wrong");
                            builder.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mmof_RedeemHistory_Example> call, Throwable t) {
                    // Failures are only logged, and the current list stays as it was.
                    Log.d("redeemhistoryerror", ""+t.getMessage());
                }
            });
        } else {
            // When offline, the prepared call is never sent and only a dialog shows.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus setup so the back key reaches this view's listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends back to the gift card list rather than to the menu.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_GiftCard_List();
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }
}
