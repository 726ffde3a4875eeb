/*
 * Shows three task options (install, video, impression) under a banner ad. Tapping an option opens
 * its task screen, unless that option's daily quota is used up. Visibility flags and quota counts
 * are string values read from PreferenceHelper while the view is built, and again on each tap.
 * Every screen change writes MainActivity's static fragmentManager and fragment fields before
 * replacing R.id.container. Once the fragment is resumed, the back key is consumed here and leads
 * to Fragment_Menu.
 */
package com.jalvoro.latestidea.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.utils.PreferenceHelper;

public class Fragment_Task extends Fragment {
    LinearLayout install,impression,video;
    AdView mAdView;
    LinearLayout linearLayout;
    ProgressDialog pd=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_task, container, false);
        install = (LinearLayout) view.findViewById(R.id.install);
        video = (LinearLayout) view.findViewById(R.id.video);
        impression = (LinearLayout) view.findViewById(R.id.impression);
        // The banner is built in code. Its ad unit id comes from the "banner" preference, so an
        // unstored id is set as an empty string. The view is added into the adView container after
        // loadAd has been requested.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = (LinearLayout) view.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        // A flag equal to "1" hides its option. Any other value, including a missing key read as
        // "", leaves the option shown. Each flag is checked on its own, so any number of the three
        // options can be hidden.
        if(PreferenceHelper.getString("isadclickenable", "").equals("1")){
          install.setVisibility(View.GONE);
        }
        if(PreferenceHelper.getString("isimpressionenable", "").equals("1")){
            impression.setVisibility(View.GONE);
        }
        if(PreferenceHelper.getString("isvideoenable", "").equals("1")){
            video.setVisibility(View.GONE);
        }
        // every task option is hidden: restart the activity
        if(PreferenceHelper.getString("isvideoenable", "").equals("1") && PreferenceHelper.getString("isimpressionenable", "").equals("1")  && PreferenceHelper.getString("isadclickenable", "").equals("1")) {
            // getIntent still returns the launching intent after finish, so the same activity is
            // started again from that intent.
            getActivity().finish();
            startActivity(getActivity().getIntent());
        }
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quota check compares strings, not numbers. With total_click "10" and
                // today_click "10" the option is reported as over for today; with today_click "7"
                // the task screen opens. If neither key was ever stored, both read as "" and the
                // option also counts as over.
                if(PreferenceHelper.getString("total_click", "").equals(PreferenceHelper.getString("today_click", ""))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your tasks for today is over for this option")
                            .show();
                } else {
                    // The static fields are reassigned before the transaction, so MainActivity's
                    // fields point at the fragment that is about to fill R.id.container.
                    MainActivity.fragmentManager = getFragmentManager();
                    MainActivity.fragment = new Fragment_GoogleappInstalled();
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.container, MainActivity.fragment).commit();
                }
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same string-equality quota rule as the install option, here on the
                // video keys.
                if(PreferenceHelper.getString("total_video", "").equals(PreferenceHelper.getString("today_video", ""))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your tasks for today is over for this option")
                            .show();
                } else {
                    MainActivity.fragmentManager = getFragmentManager();
                    MainActivity.fragment = new Fragment_VideoAd();
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.container, MainActivity.fragment).commit();
                }

            }
        });
        impression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same string-equality quota rule, here on the impression keys.
                if(PreferenceHelper.getString("total_impression", "").equals(PreferenceHelper.getString("today_impression", ""))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your tasks for today is over for this option")
                            .show();
                } else {
                    MainActivity.fragmentManager = getFragmentManager();
                    MainActivity.fragment = new Fragment_Impression();
                    MainActivity.fragmentManager.beginTransaction()
                            .replace(R.id.container, MainActivity.fragment).commit();
                }
            }
        });
        return view;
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
        // The root view must be focusable in touch mode and hold focus, or it receives no key
        // events and the back listener below never runs.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode,
                                         KeyEvent event) {
                        // Only the key-up of back is handled and consumed. Key-down and every
                        // other key return false, so normal handling goes on.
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
     * Back from this screen does not pop a back stack. It replaces the container with a new
     * Fragment_Menu and records it in MainActivity's static fields.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Menu();
        MainActivity.fragmentManager
                .beginTransaction()
                .replace(R.id.container, MainActivity.fragment).commit();
    }
}
