/*
 * Root menu screen. Five fixed buttons open the task, wallet, gift card, upload and upload history
 * screens. One button is also added for each image category returned by the server, and each opens
 * the info list for that category. Navigation goes through open, which records the new fragment on
 * MainActivity's static fields and replaces the container. The back key finishes the activity.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.MmofImageContent;
import com.jalvoro.latestidea.models.MmofImageExample;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Menu extends Fragment implements View.OnClickListener {
    /**
     * Holds the category buttons built at runtime, added after whatever the layout already
     * contains.
     */
    LinearLayout categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        categories = (LinearLayout) view.findViewById(R.id.categories);
        // All five buttons share this fragment as their listener, and onClick dispatches on the
        // view id.
        view.findViewById(R.id.task).setOnClickListener(this);
        view.findViewById(R.id.wallet).setOnClickListener(this);
        view.findViewById(R.id.redeem).setOnClickListener(this);
        view.findViewById(R.id.upload).setOnClickListener(this);
        view.findViewById(R.id.uploadhistory).setOnClickListener(this);
        GetImageCategory();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.task:
                open(new Fragment_Task());
                break;
            case R.id.wallet:
                open(new Fragment_Wallet());
                break;
            case R.id.redeem:
                open(new Fragment_GiftCard_List());
                break;
            case R.id.upload:
                open(new Fragment_UploadImage());
                break;
            case R.id.uploadhistory:
                open(new Fragment_UploadHistory());
                break;
        }
    }

    /**
     * replace removes the current fragment from the container and adds no back stack entry, so
     * each screen handles the back key itself.
     */
    private void open(Fragment fragment) {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = fragment;
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }

    private void GetImageCategory() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            // Uses a different base URL from the other endpoints and sends only the stored user
            // id.
            Call<MmofImageExample> responseCall = ApiHandler.getApiService("https://images.example/m4/image-post/api/v1/")
                    .GetImageCategory(PreferenceHelper.getString("id", ""));
            responseCall.enqueue(new Callback<MmofImageExample>() {
                @Override
                public void onResponse(Call<MmofImageExample> call, Response<MmofImageExample> response) {
                    Log.e("Response :", response.message() + "");
                    // Stops if the fragment was detached before the response, since the dialog and
                    // buttons need a live context.
                    if (getActivity() == null) return;
                    // The status is read only on a 200 code; any other code or status shows a
                    // generic error.
                    if (response.code() == 200 && response.body().getStatus().equals("success")) {
                        // Buttons are appended in the order the server returns them. content is
                        // final so that each listener captures its own item.
                        for (final MmofImageContent content : response.body().getContent()) {
                            Button category = new Button(categories.getContext());
                            category.setText(content.getTitle());
                            category.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // Passed as a string because the info list reads it with
                                    // getString.
                                    bundle.putString("category_id", String.valueOf(content.getId()));
                                    Fragment fragment = new Fragment_Info_List();
                                    fragment.setArguments(bundle);
                                    open(fragment);
                                }
                            });
                            categories.addView(category);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Something went wrong")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<MmofImageExample> call, Throwable t) {
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity")
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the root menu, back closes the activity instead of swapping fragments.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }
}
