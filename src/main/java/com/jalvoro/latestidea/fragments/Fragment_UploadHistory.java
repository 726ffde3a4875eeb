/*
 * Lists the current user's upload history in a single-column RecyclerView, with a banner ad below.
 * The rows come from one asynchronous Retrofit request that is started while the view is created
 * and sends only the stored user id. A 200 reply whose status is "success" replaces contentList
 * and sets a new UploadHistoryAdapter. Other replies and network failures show a generic alert.
 * The callbacks do nothing once the fragment has no activity, because their dialogs need one. Back
 * navigation replaces the container with Fragment_GiftCard_List through MainActivity's static
 * fragment fields.
 */
package com.jalvoro.latestidea.fragments;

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
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.adapters.UploadHistoryAdapter;
import com.jalvoro.latestidea.models.Content_video_history;
import com.jalvoro.latestidea.models.Example_Video_History;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_UploadHistory extends Fragment {
    RecyclerView recyclerView;
    UploadHistoryAdapter recyclerViewAdapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Starts empty. Each successful response replaces it rather than adding to it.
     */
    List<Content_video_history> contentList = new ArrayList<>();
    AdView mAdView;
    LinearLayout linearLayout;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_upload_history, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A GridLayoutManager with a span count of 1 puts one item per row, like a vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // The request is only enqueued here. The adapter is set later by the callback on the main
        // thread, so the list shows nothing until the reply arrives.
        GetUploadHistory();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = (LinearLayout) view.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        return view;
    }
    /**
     * Builds the request map. A missing "id" preference is sent as an empty user_id rather than
     * being left out.
     */
    private Map<String, String> passParameter() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        Log.e("Map", params.toString());
        return params;
    }
    private void GetUploadHistory() {
        // When offline, no request is made and only the connectivity alert is shown.
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            Call<Example_Video_History> responseCall = ApiHandler.getApiService("https://images.example/m4/image-post/api/v1/")
                    .GetUploadHistory(passParameter());
            responseCall.enqueue(new Callback<Example_Video_History>() {
                @Override
                public void onResponse(Call<Example_Video_History> call, Response<Example_Video_History> response) {
                    Log.e("Response :", response.message() + "");
                    // The reply can arrive after the fragment has been detached. getActivity() is
                    // then null and no dialog could be built, so the response is ignored.
                    if (getActivity() == null) return;
                    // Showing the list needs both HTTP 200 and a body status of exactly "success".
                    // Failing either check leads to the same generic alert.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            contentList = response.body().getContent();
                            recyclerViewAdapter = new UploadHistoryAdapter(contentList);
                            recyclerView.setAdapter(recyclerViewAdapter);
                        }
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Something went wrong")
                                    .show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Something went wrong")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<Example_Video_History> call, Throwable t) {
                    // Network errors get the same detached-fragment guard before the alert is
                    // built.
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Something went wrong")
                            .show();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity")
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Focus on the root view is needed for the back-key listener to receive events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode,
                                         KeyEvent event) {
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
     * Back leads to a new Fragment_GiftCard_List, recorded in MainActivity's static fields,
     * instead of the previous screen.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_GiftCard_List();
        MainActivity.fragmentManager
                .beginTransaction()
                .replace(R.id.container, MainActivity.fragment).commit();
    }
}
