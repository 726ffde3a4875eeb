/*
 * Lists the content of one category chosen on the menu. The category id arrives in the arguments
 * and is posted with the stored user id. On success, the returned list is bound to a one-column
 * grid through InfoListViewAdapter. A banner ad is added to its container, and back returns to the
 * menu.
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

public class Fragment_Info_List extends Fragment {

    RecyclerView recyclerView;
    /**
     * Replaced by the server's list on success; it starts empty, so it is not null before a
     * response.
     */
    List<MmofContentInfolist> contentList = new ArrayList<>();
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    InfoListViewAdapter recyclerViewAdapter;
    AdView mAdView;
    LinearLayout linearLayout;

    /**
     * Filled from the "category_id" argument, which the menu's category buttons set as a string.
     */
    String category_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.info_list, container, false);
        // Requires arguments; the menu's category buttons call setArguments before opening this
        // fragment.
        category_id = getArguments().getString("category_id");
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // A grid with a span count of 1 lays items out in a single column.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = v.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        Getinfolist();
        return v;
    }

    private Map<String, String> passParameter() {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("user_id", PreferenceHelper.getString("id", ""));
        Log.e("Map", params.toString());
        return params;
    }

    private void Getinfolist() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            Call<MmofExampleInfolist> mService = ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetInfolist(passParameter());
            mService.enqueue(new Callback<MmofExampleInfolist>() {
                @Override
                public void onResponse(Call<MmofExampleInfolist> call, Response<MmofExampleInfolist> response) {

                    Log.e("Response :", "" + response.message());
                    // Skips the UI work if the fragment was detached before the response arrived,
                    // since the adapter and dialog need the activity.
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            contentList = response.body().getContent();
                            // The category id is passed on to the adapter along with an empty
                            // final argument.
                            recyclerViewAdapter = new InfoListViewAdapter(contentList, getActivity(), category_id, "");
                            recyclerView.setAdapter(recyclerViewAdapter);
                        } else {
                            // Any non-success status shows the same fixed text rather than the
                            // server's message.
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Opps,Data not found.");
                            builder1.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MmofExampleInfolist> call, Throwable t) {
                    // Failures are only logged, and the list stays as it was.
                    Log.d("infolisterror", ""+t.getMessage());
                }
            });
        } else {
            // When offline, a dialog shows and no request is made. This runs during onCreateView,
            // while the fragment is attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same focus setup as on the other screens, so the back key reaches this view's
        // listener.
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
     * Replaces the container with a new menu, which fetches its categories again when its view is
     * created.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Menu();
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }
}
