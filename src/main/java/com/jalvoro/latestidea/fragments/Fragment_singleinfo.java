/*
 * Shows the content list for one info item fetched from the server, under a banner ad. The
 * arguments carry category_id, info_id and full. Only info_id is sent in the request, while
 * category_id and full are handed to InfoListViewAdapter. On success the returned content becomes
 * the list and a new adapter is set on a single-column grid. Back returns to Fragment_Info_List
 * with the same category_id as its argument.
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
import com.jalvoro.latestidea.adapters.InfoListViewAdapter;
import com.jalvoro.latestidea.models.MmofContentInfolist;
import com.jalvoro.latestidea.models.MmofExampleInfolist;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_singleinfo extends Fragment {

    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the server's list on each successful response.
     */
    List<MmofContentInfolist> contentList = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    InfoListViewAdapter recyclerViewAdapter;
    AdView mAdView,mAdView1;
    LinearLayout linearLayout;

    String info_id = "";
    String category_id = "";
    String Full = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.info_list, container, false);
        // The fragment must be created with an arguments bundle; any of the three keys missing
        // yields a null string.
        category_id = getArguments().getString("category_id");
        info_id = getArguments().getString("info_id");
        Full = getArguments().getString("full");
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // A grid with one span lays items out like a vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner",""));
        mAdView.loadAd(adRequest);
        linearLayout = v.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        // Asynchronous; the list stays empty until the response callback sets an adapter.
        GetSingleInfo();
        return  v;
    }
    /**
     * Sends info_id as the only field; if the argument was missing, the value is null.
     */
    private Map<String, String> passParameter() {
        Map<String, String> params = new HashMap<>();
        params.put("info_id", info_id);
        Log.e("Map",params.toString());
        return params;
    }
    private void GetSingleInfo() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {


            //Creating an object of our api interface
            Call<MmofExampleInfolist> mService = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").getSingleInfo(passParameter());
            mService.enqueue(new Callback<MmofExampleInfolist>() {
                @Override
                public void onResponse(Call<MmofExampleInfolist> call, Response<MmofExampleInfolist> response) {

                    Log.e("Response :",""+response.message());
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {

                            // Clearing empties the old list object, which the previous adapter
                            // also holds, before the field is pointed at the new list.
                            if(contentList.size()>0)
                            {
                                contentList.clear();
                            }
                            contentList=response.body().getContent();
                            // A fresh adapter is built for each successful response instead of
                            // notifying the old one.
                            recyclerViewAdapter = new InfoListViewAdapter(contentList, getActivity(),category_id,Full);
                            recyclerView.setAdapter(recyclerViewAdapter);
                            // With nested scrolling off, the RecyclerView does not pass its scroll
                            // gestures to a nested-scrolling parent.
                            recyclerView.setNestedScrollingEnabled(false);

                        } else {

                            // When the status is not "success", a fixed "not found" message is
                            // shown rather than a message from the server.
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Opps,Data not found.");
                            builder1.show();
                        }
                    } else {
                        // Non-200 responses get a fixed generic message, whatever the body holds.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Something went wrong");
                        builder1.show();
                    }

                }

                @Override
                public void onFailure(Call<MmofExampleInfolist> call, Throwable t) {
                    // The failure is logged before the activity check, so it is recorded even when
                    // the fragment is detached.
                    Log.d("voucherlisterroe",""+t.getMessage());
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
     * Focuses the root view so it receives the back key, which is handled on release and consumed
     * by returning true.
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
     * Passes category_id back in a new bundle, so Fragment_Info_List receives the category this
     * item came from; the transaction is not added to the back stack.
     */
    public void onBackPressed() {

        MainActivity.fragmentManager = getFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        MainActivity.fragment = new Fragment_Info_List();
        MainActivity.fragment.setArguments(bundle);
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
