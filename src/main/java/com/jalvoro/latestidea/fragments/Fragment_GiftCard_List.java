/*
 * Shows gift card vouchers fetched from the server in a single-column list, lets the user switch
 * between the domestic and international lists, and runs the redeem flow when a voucher is tapped.
 * The adapter reports taps through RedeemitemViewListClicked, which either asks for a
 * ten-character transfer number (while the stored transfer_number preference is still "0") or
 * opens a redeem dialog that checks coins, email and a captcha. That dialog copies its inputs into
 * fields such as Amount, Charge_Amount and Point, and passParameterSendRedeemRequest reads those
 * fields afterwards, so they must be set before a send method runs. The Request field, set by the
 * two tab buttons, decides which of the two redeem endpoints is called. Moving to other screens
 * goes through the static fragment manager and fragment fields on MainActivity.
 */
package com.jalvoro.latestidea.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.adapters.VoucherListRecyclerViewAdapter;
import com.jalvoro.latestidea.itemclicklistener.RedeemitemViewClickListener;
import com.jalvoro.latestidea.models.Mmof_Redeem_Example;
import com.jalvoro.latestidea.models.Mmof_Updatenumber_Example;
import com.jalvoro.latestidea.models.Mmof_Voucher;
import com.jalvoro.latestidea.models.Mmof_Voucherlist_Example;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import test.jinesh.captchaimageviewlib.CaptchaImageView;

/**
 * The fragment passes itself to every VoucherListRecyclerViewAdapter it builds, and
 * RedeemitemViewListClicked is its side of that click interface.
 */
public class Fragment_GiftCard_List extends Fragment implements RedeemitemViewClickListener {

    LinearLayout linearLayout,linearLayout1;
    AdView mAdView,mAdView1;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    VoucherListRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Starts empty and is replaced wholesale by the content of each successful list response,
     * never merged.
     */
    List<Mmof_Voucher> contentList = new ArrayList<>();
    /**
     * Holds "Domestic" or "Inter" and is read only when a redeem is confirmed, to pick the
     * endpoint; it defaults to "Domestic" to match the list loaded at start.
     */
    String Request="Domestic";
    String MobileNo="",RedeemName="";
    /**
     * Both are computed in the redeem dialog and sent as strings, so they must be set before a
     * send method builds its parameters.
     */
    float Amount=0,Charge_Amount=0;
    /**
     * Point holds the coin count the user types, not the point argument passed to the click
     * method; Charge, Charge_Type and Currency are copied from the tapped voucher.
     */
    String Charge="",Charge_Type="",Point="",Currency="",EmailID="";
    Button domestic,inter,redeemhistory;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.giftcard_list,container,false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A span count of 1 lays the vouchers out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        domestic=(Button)view.findViewById(R.id.domestic);
        inter=(Button)view.findViewById(R.id.inter);
        redeemhistory=(Button)view.findViewById(R.id.redeemhistory);
        // The domestic tab starts highlighted because onCreateView loads the domestic list first.
        domestic.setTextColor(Color.parseColor("#018bb9"));
        domestic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                domestic.setTextColor(Color.parseColor("#018bb9"));
                inter.setTextColor(Color.parseColor("#000000"));
                // Setting Request after starting the fetch is harmless, because the fetch never
                // reads Request.
                GetVoucherListDomestic();
                Request="Domestic";
            }
        });
        inter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inter.setTextColor(Color.parseColor("#018bb9"));
                domestic.setTextColor(Color.parseColor("#000000"));
                GetVoucherListInter();
                Request="Inter";
            }
        });
        redeemhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing MainActivity's static fields keeps its shared navigation state pointing
                // at the fragment now shown in R.id.container.
                MainActivity.fragmentManager = getFragmentManager();
                MainActivity.fragment = new Fragment_RedeemHistory();
                MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
            }
        });
        //============= BannerAd ==========================================

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner is built in code, takes its unit id from the "banner" preference (empty if
        // unset) and is added to the adView container below.
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);

        linearLayout=(LinearLayout)view.findViewById(R.id.adView);
        linearLayout.addView(mAdView);

        // The first screen always shows the domestic list.
        GetVoucherListDomestic();
        return view;
    }
    /**
     * Sends only user_id, taken from the stored "id" preference; both list requests share it.
     */
    private Map<String, String> passParameter(){
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", PreferenceHelper.getString("id", ""));
        Log.e("Map", parms.toString());
        return parms;
    }
    /**
     * Fetches the domestic list asynchronously; only an HTTP 200 response changes the screen,
     * other codes and failures are just logged, and when offline no request is made and a dialog
     * is shown.
     */
    private void GetVoucherListDomestic(){
        // getting network connectivity status
        boolean isConnected = MainActivity.isInternetAvailable(SpinnerRoll.appContext);
        // Check for network connections
        if (isConnected) {
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetVoucherlistdomestic(passParameter()).enqueue(new Callback<Mmof_Voucherlist_Example>() {
                @Override
                public void onResponse(Call<Mmof_Voucherlist_Example> call, Response<Mmof_Voucherlist_Example> response) {
                    Log.e("Response :", ""+response.message());
                    if (response.code() == 200) {

                        if (contentList.size() > 0) {
                            // clear the data
                            contentList.clear();
                        }
                        // A new adapter is installed for every response instead of updating the
                        // old one, so the rows always reflect the latest body.
                        contentList = response.body().getContent();
                        recyclerViewAdapter = new VoucherListRecyclerViewAdapter(contentList, Fragment_GiftCard_List.this, Fragment_GiftCard_List.this);
                        recyclerView.setAdapter(recyclerViewAdapter);
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Voucherlist_Example> call, Throwable t) {
                    Log.d("voucherlisterroe", ""+t.getMessage());
                }
            });
        } else {
            // Shown synchronously on the calling thread, while the fragment is still attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Same flow as the domestic fetch against the international endpoint; if both are in flight,
     * whichever response arrives last decides the list shown.
     */
    private void GetVoucherListInter(){
        // getting network connectivity status
        boolean isConnected = MainActivity.isInternetAvailable(SpinnerRoll.appContext);
        // Check for network connections
        if (isConnected) {
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").GetVoucherlistinter(passParameter()).enqueue(new Callback<Mmof_Voucherlist_Example>() {
                @Override
                public void onResponse(Call<Mmof_Voucherlist_Example> call, Response<Mmof_Voucherlist_Example> response) {
                    Log.e("Response :", ""+response.message());
                    if (response.code() == 200) {

                        if (contentList.size() > 0) {
                            // clear the data
                            contentList.clear();
                        }
                        contentList = response.body().getContent();
                        recyclerViewAdapter = new VoucherListRecyclerViewAdapter(contentList, Fragment_GiftCard_List.this, Fragment_GiftCard_List.this);
                        recyclerView.setAdapter(recyclerViewAdapter);
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Voucherlist_Example> call, Throwable t) {
                    Log.d("voucherlisterroe", ""+t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, including the back
        // key caught below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only to ACTION_UP makes one back press trigger one navigation; other
                // keys return false so normal handling goes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    onBackPressed();

                    return true;
                }

                return false;
            }
        });
    }
    /**
     * Replaces this screen with Fragment_Menu through the same static MainActivity fields used by
     * the history button.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Menu();
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    /**
     * True only for non-empty text matching Android's built-in email pattern; null or an empty
     * string gives false.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Branches on the transfer_number preference: the default "0" means no number is saved yet, so
     * a save-number dialog appears; otherwise the redeem dialog opens. The point argument is the
     * divisor that turns the typed coins into Amount.
     */
    @Override
    public void RedeemitemViewListClicked(final String charge, final String charge_type, final String point, String voucher_name, String currency, String amount) {

        if (PreferenceHelper.getString("transfer_number","0").equals("0")){
            LayoutInflater inflater=getActivity().getLayoutInflater();
            View inflate_view = inflater.inflate(R.layout.redeemdialog,null);
            final EditText mobilenumber = (EditText) inflate_view.findViewById(R.id.mobilenumber);
            EditText amounts = (EditText) inflate_view.findViewById(R.id.amount);
            // The shared redeemdialog layout is reused, so the coin field is hidden while only a
            // number is wanted.
            amounts.setVisibility(View.GONE);
            TextView redeemid = (TextView) inflate_view.findViewById(R.id.redeemid);
            redeemid.setText("NOTE : Once Save Your Number, You never change your number at any cost." +"Carefully Enter Your Number");

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setView(inflate_view);
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    MobileNo = mobilenumber.getText().toString().trim();
                    // Only an input of exactly ten characters after trimming is sent; anything
                    // else gets a toast and nothing is stored.
                    if(MobileNo.length()==10){
                        UpdateTransferNumber();
                    }
                    else Toast.makeText(getActivity(), "Enter Proper Mobile No", Toast.LENGTH_SHORT).show();

                    // The dialog closes on Save whatever the outcome, and the tapped voucher is
                    // not redeemed here; the user taps it again once the number is stored.
                    dialog.cancel();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
        else {
            // Copied into fields because passParameterSendRedeemRequest reads them later, after
            // this method has returned.
            Charge=charge;
            Charge_Type=charge_type;
            Currency=currency;
            LayoutInflater inflater=getActivity().getLayoutInflater();
            View inflate_view = inflater.inflate(R.layout.redeemdialog,null);
            final EditText mobilenumber = (EditText) inflate_view.findViewById(R.id.mobilenumber);
            final EditText captcha = (EditText) inflate_view.findViewById(R.id.captcha);
            final CaptchaImageView captchaimage = (CaptchaImageView) inflate_view.findViewById(R.id.captchaimage);
            // Same layout as the number dialog, with the number field hidden and the captcha input
            // and image shown instead.
            mobilenumber.setVisibility(View.GONE);
            captcha.setVisibility(View.VISIBLE);

            captchaimage.setVisibility(View.VISIBLE);
            captchaimage.setCaptchaType(3);

            final EditText amounts = (EditText) inflate_view.findViewById(R.id.amount);
            final EditText emails = (EditText) inflate_view.findViewById(R.id.email);
            final TextView redeemid = (TextView) inflate_view.findViewById(R.id.redeemid);
            redeemid.setText(voucher_name);
            // The email field appears only for the one voucher name compared here, the same
            // literal that triggers email validation when Redeem is tapped.
            if (redeemid.getText().toString().equals("Paypal")) {
                emails.setVisibility(View.VISIBLE);
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setView(inflate_view);
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertDialog.setPositiveButton("Redeem", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    RedeemName=redeemid.getText().toString().trim();
                    // Overwrites Point with the typed coin count, while the final point argument
                    // keeps the divisor used below.
                    Point=amounts.getText().toString().trim();
                    EmailID=emails.getText().toString().trim();

                    // An empty coin field stops here, before any parsing.
                    if (Point.length()<=0){
                        Toast.makeText(getActivity(), "Enter Coins", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (redeemid.getText().toString().equals("Paypal") && !isValidEmail(EmailID)){
                            Toast.makeText(getActivity(), "Enter Valid Email id", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Percentage example: charge "5", 1000 coins, point "100" gives
                            // Charge_Amount = (5*1000/100)/100 = 0.5 and Amount = 1000/100 - 0.5 =
                            // 9.5. The float cast keeps the coin division from truncating.
                            if (Charge_Type.equals("percentage")){
                                Charge_Amount=((Float.parseFloat(charge) * Integer.valueOf(amounts.getText().toString().trim()))/100)/(Integer.valueOf(point));
                                Amount=(Integer.valueOf(amounts.getText().toString().trim())/(float)(Integer.valueOf(point)))-Charge_Amount;
                            }
                            else {
                                // Flat example: charge "2", 1000 coins, point "100" gives
                                // Charge_Amount = 2 and Amount = 10 - 2 = 8.
                                Charge_Amount=Float.parseFloat(charge);
                                Amount=(Integer.valueOf(amounts.getText().toString().trim())/(float)(Integer.valueOf(point)))-Charge_Amount;
                            }

                            // Non-positive results are refused; for example, 150 coins at point
                            // 100 with a flat charge of 2 gives 1.5 - 2 = -0.5, so no request is
                            // sent.
                            if (Amount>0){
                                // Request only picks the endpoint; both branches need the typed
                                // captcha to equal the generated code exactly, case included.
                                if (Request.equals("Domestic")){
                                    if (captcha.getText().toString().equals(captchaimage.getCaptchaCode())){
                                        Toast.makeText(getActivity(), "Matched", Toast.LENGTH_SHORT).show();
                                        SendRedeemRequestDomestic();
                                    }
                                    else {
                                        Toast.makeText(getActivity(), "Captcha Not Matching", Toast.LENGTH_SHORT).show();
                                        // A mismatch draws a new code, so an old one can't be
                                        // reused.
                                        captchaimage.regenerate();
                                    }
                                }
                                else {
                                    if (captcha.getText().toString().equals(captchaimage.getCaptchaCode())){
                                        Toast.makeText(getActivity(), "Matched", Toast.LENGTH_SHORT).show();
                                        SendRedeemRequestInter();
                                    }
                                    else {
                                        Toast.makeText(getActivity(), "Captcha Not Matching", Toast.LENGTH_SHORT).show();
                                        captchaimage.regenerate();
                                    }
                                }
                            }
                            else {
                                Toast.makeText(getActivity(), "Not Valid Request", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // Every Redeem tap closes the dialog, whether the request was sent or
                    // rejected.
                    dialog.cancel();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }

    }
    /**
     * MobileNo comes from the Save dialog and must be set before UpdateTransferNumber builds this
     * map.
     */
    private Map<String, String> passParameterUpdate(){
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", PreferenceHelper.getString("id", ""));
        parms.put("transfer_number", MobileNo);
        Log.e("Map", parms.toString());
        return parms;
    }
    /**
     * Posts the number; a "success" status stores it under transfer_number, which sends later
     * voucher taps to the redeem dialog. The server's message is shown for either status.
     */
    private void UpdateTransferNumber(){
        // getting network connectivity status
        boolean isConnected = MainActivity.isInternetAvailable(SpinnerRoll.appContext);
        // Check for network connections
        if (isConnected) {
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").UpdateNumber(passParameterUpdate()).enqueue(new Callback<Mmof_Updatenumber_Example>() {
                @Override
                public void onResponse(Call<Mmof_Updatenumber_Example> call, Response<Mmof_Updatenumber_Example> response) {
                    Log.e("Response :", ""+response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            PreferenceHelper.putString("transfer_number", MobileNo);
                            // The preference is written before this check, so the number is kept
                            // even if the fragment has detached; only the dialog needs a live
                            // activity.
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                        else {
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Updatenumber_Example> call, Throwable t) {
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", ""+t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
    /**
     * Built purely from fields set by the redeem dialog plus stored preferences; floats go out
     * through String.valueOf, so an Amount of 9.5 is sent as "9.5".
     */
    private Map<String, String> passParameterSendRedeemRequest(){
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", PreferenceHelper.getString("id", ""));
        parms.put("amount", String.valueOf(Amount));
        parms.put("charge_amount", String.valueOf(Charge_Amount));
        parms.put("charge", Charge);
        parms.put("charge_type", Charge_Type);
        // "point" carries the typed coin count, not the voucher's divisor.
        parms.put("point", Point);
        parms.put("name", RedeemName);
        // The mobile number comes from the stored preference, not from MobileNo, so it is the
        // number the server accepted earlier.
        parms.put("mobile_no", PreferenceHelper.getString("transfer_number", ""));
        parms.put("currency",  Currency);
        parms.put("email", EmailID);
        Log.e("Map", parms.toString());
        return parms;
    }
    /**
     * Sends the domestic redeem; on a "success" status the returned balance is stored in the
     * "balance" preference before the message is shown.
     */
    private void SendRedeemRequestDomestic(){
        // getting network connectivity status
        boolean isConnected = MainActivity.isInternetAvailable(SpinnerRoll.appContext);
        // Check for network connections
        if (isConnected) {
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").SendRedeemRequestDomestic(passParameterSendRedeemRequest()).enqueue(new Callback<Mmof_Redeem_Example>() {
                @Override
                public void onResponse(Call<Mmof_Redeem_Example> call, Response<Mmof_Redeem_Example> response) {
                    Log.e("Response :", ""+response.message());
                    if (response.code() == 200) {
                        // Any other status shows the server's message and leaves the stored
                        // balance unchanged.
                        if (response.body().getStatus().equals("success")) {
                            PreferenceHelper.putString("balance", response.body().getBalance());
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                        else {
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();

                        }
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Redeem_Example> call, Throwable t) {
                    // Callbacks can arrive after the fragment detaches, so the dialog is skipped
                    // when there is no activity.
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", ""+t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
    /**
     * Same handling as the domestic redeem, sent to the international endpoint; chosen when
     * Request is "Inter".
     */
    private void SendRedeemRequestInter(){
        // getting network connectivity status
        boolean isConnected = MainActivity.isInternetAvailable(SpinnerRoll.appContext);
        // Check for network connections
        if (isConnected) {
            ApiHandler.getApiService("https://api.example/m4/image-post/api/v1/").SendRedeemRequestInter(passParameterSendRedeemRequest()).enqueue(new Callback<Mmof_Redeem_Example>() {
                @Override
                public void onResponse(Call<Mmof_Redeem_Example> call, Response<Mmof_Redeem_Example> response) {
                    Log.e("Response :", ""+response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // Updates the stored balance before the activity check, so it is kept
                            // even if the screen has gone.
                            PreferenceHelper.putString("balance", response.body().getBalance());
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                        else {
                            if (getActivity() == null) return;
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();

                        }
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Redeem_Example> call, Throwable t) {
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", ""+t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
}
