/*
 * Lets the user pick up to five images, enter a title, description and category, and send them all
 * in one multipart upload, with a banner ad below. Categories are fetched while the view is
 * created and fill the spinner through two arrays built in step. Picked images return in
 * onActivityResult, where they are compressed and stored as parts in listPart. The path TextView's
 * text serves as the marker of whether files are selected. The upload button checks the fields,
 * that marker and category_id before UploadImages posts everything. A successful reply resets the
 * form.
 */
package com.jalvoro.latestidea.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalvoro.latestidea.Application.SpinnerRoll;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.MmofImageExample;
import com.jalvoro.latestidea.models.Mmof_SendFile;
import com.jalvoro.latestidea.utils.ApiHandler;
import com.jalvoro.latestidea.utils.PreferenceHelper;
import com.jalvoro.latestidea.utils.ProgressRequestBody;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.vincent.picker.activity.ImagePickActivity;
import com.vincent.picker.filter.entity.ImageFile;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_UploadImage extends Fragment implements View.OnClickListener,ProgressRequestBody.UploadCallbacks {
    ImageView file;
    Button upload;
    EditText title,discription;
    /**
     * Stays empty until a spinner item is selected. The upload button refuses to send while it is
     * empty.
     */
    String category_id="";
    /**
     * A new dialog is created by each UploadImages call. The progress callbacks at the end of the
     * class use it and expect it to exist already.
     */
    ProgressDialog pd;
    TextView path;
    File  compressedImageFile;
    /**
     * Holds one multipart part per picked image. It is cleared at the start of each pick result
     * and after a successful upload, so only the latest selection is sent.
     */
    List<MultipartBody.Part> listPart = new ArrayList<MultipartBody.Part>();
    MaterialSpinner spinner;
    AdView mAdView;
    LinearLayout linearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uplodefile, container, false);
        file = (ImageView) view.findViewById(R.id.file);
        upload = (Button) view.findViewById(R.id.upload);
        title = (EditText) view.findViewById(R.id.title);
        discription = (EditText) view.findViewById(R.id.discription);
        path = (TextView) view.findViewById(R.id.path);
        spinner = (MaterialSpinner) view.findViewById(R.id.spinner);
        file.setOnClickListener(this);
        upload.setOnClickListener(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        linearLayout = (LinearLayout) view.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        // On the title field, the back key's key-up takes away the field's focusability. Returning
        // true stops any further handling of that key.
        title.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        title.setFocusableInTouchMode(false);
                        title.setFocusable(false);
                        return true;
                    }
                }
                return false;
            }
        });
        // The description field gets the same back-key handling as the title.
        discription.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode,
                                 KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        discription.setFocusableInTouchMode(false);
                        discription.setFocusable(false);
                        return true;
                    }
                }
                return false;
            }
        });
        // The categories are requested after the listeners are attached. The spinner has no items
        // until the reply sets them.
        GetImageCategory();
        return view;
    }
    private void GetImageCategory() {
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            Call<MmofImageExample> responseCall = ApiHandler.getApiService("https://images.example/m4/image-post/api/v1/")
                    .GetImageCategory(PreferenceHelper.getString("id",""));
            responseCall.enqueue(new Callback<MmofImageExample>() {
                @Override
                public void onResponse(Call<MmofImageExample> call, Response<MmofImageExample> response) {
                    Log.e("Response :", response.message() + "");
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            // titles and categoryIds are filled at the same index, so spinner
                            // position i matches categoryIds[i]. For example, a reply with
                            // category ids 4 and 9 gives {"4","9"}, and choosing the second title
                            // sets category_id to "9". categoryIds is final so the listener can
                            // capture it.
                            String[] titles = new String[response.body().getContent().size()];
                            final String[] categoryIds = new String[response.body().getContent().size()];
                            for (int i = 0; i < titles.length; i++) {
                                titles[i] = response.body().getContent().get(i).getTitle();
                                categoryIds[i] = String.valueOf(response.body().getContent().get(i).getId());
                            }
                            spinner.setItems(titles);
                            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                                @Override
                                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                    Snackbar.make(view,
                                            "Clicked " + item, Snackbar.LENGTH_LONG).show();
                                    // Only a selection event sets category_id. Until one happens,
                                    // the upload stays blocked with the "select category" toast.
                                    category_id = categoryIds[position];
                                }
                            });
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
                public void onFailure(Call<MmofImageExample> call, Throwable t) {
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
     * Back leads to a new Fragment_Menu through MainActivity's static fields.
     */
    public void onBackPressed() {
        MainActivity.fragmentManager = getFragmentManager();
        MainActivity.fragment = new Fragment_Menu();
        MainActivity.fragmentManager
                .beginTransaction()
                .replace(R.id.container, MainActivity.fragment).commit();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 256 is the request code passed to startActivityForResult in onClick, so only the image
        // picker's result is handled here.
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {

                // The picker returns its selection as a parcelable list stored under the
                // "ResultPickImage" extra.
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");

                StringBuilder sb = new StringBuilder();
                // Clearing first makes a new pick replace the earlier parts rather than add to
                // them.
                listPart.clear();
                for (ImageFile imageFile : list) {

                    sb.append(imageFile.getPath() + "\n");
                    // The TextView is set to the whole list's text on each pass, so after the loop
                    // it shows the full selection. With an empty list it keeps whatever text it
                    // had before.
                    path.setText(list.toString());

                    File file_send = new File(imageFile.getPath());
                    try {
                        // Compression produces a new file. If it throws IOException, the original
                        // file is used unchanged.
                        compressedImageFile = new Compressor(getActivity()).compressToFile(file_send);
                    } catch (IOException e) {
                        e.printStackTrace();
                        compressedImageFile = file_send;
                    }
                    // create RequestBody instance from file
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/*"), compressedImageFile);
                    // Every part uses the form field name "images[]". The name sent is the
                    // original file's name, even when the bytes come from the compressed copy.
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("images[]", file_send.getName(), requestFile);
                    listPart.add(body);
                }
                // Either "File Paths", the placeholder that a successful upload restores, or an
                // empty string counts as no selection.
                if (path.getText().toString().equals("File Paths") || path.getText().toString().equals("")){
                    Toast.makeText(getActivity(),"file not selected",Toast.LENGTH_SHORT).show();
                }
                else{
                    // The picker icon is switched to R.drawable.correct to show that files are
                    // attached.
                    file.setImageResource(R.drawable.correct);
                    Toast.makeText(getActivity(), list.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(),"error",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.file:
                // The picker may offer the camera and accepts at most five images per selection.
                Intent intent = new Intent(getActivity(), ImagePickActivity.class);
                intent.putExtra("IsNeedCamera", true);
                intent.putExtra("MaxNumber", 5);
                startActivityForResult(intent, 256);
                break;
            case R.id.upload:
                // An empty title, an empty description or a no-selection path text all give the
                // same toast. The category is checked only after these pass.
                if (title.getText().toString().equals("") || discription.getText().toString().equals("") || path.getText().toString().equals("File Paths") || path.getText().toString().equals("") ) {
                    Toast.makeText(getActivity(),"add data properly",Toast.LENGTH_SHORT).show();
                }
                else {
                    if (category_id.equals("")){
                        Toast.makeText(getActivity(), "select category", Toast.LENGTH_SHORT).show();
                    }else {
                        // The parts list is passed as it is and is not cleared here, so a failed
                        // upload can be retried with the same images.
                        UploadImages(listPart);
                    }
                }
                break;
        }
    }

    /**
     * Form values are read when the request is built, so edits made after picking images are
     * included.
     */
    private Map<String, String> passParameter() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("title",title.getText().toString());
        params.put("category_id", category_id);
        params.put("short_des", discription.getText().toString());
        Log.e("Map", params.toString());
        return params;
    }

    private void UploadImages(List<MultipartBody.Part> body) {
        // The dialog is shown and made non-cancelable before the connectivity check. Each branch
        // below, the offline one included, dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setMessage("UpLoading.........");
        pd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#FFD4D9D0")));

        pd.setIndeterminate(false);
        pd.show();
        if (MainActivity.isInternetAvailable(SpinnerRoll.appContext)) {
            Call<Mmof_SendFile> responseCall = ApiHandler.getApiService("https://images.example/m4/image-post/api/v1/")
                    .uploadFile(passParameter(), body);
            responseCall.enqueue(new Callback<Mmof_SendFile>() {
                @Override
                public void onResponse(Call<Mmof_SendFile> call, Response<Mmof_SendFile> response) {
                    Log.e("Response :", response.message() + "");
                    // On a 200 reply the dialog is dismissed before the activity check, so it does
                    // not stay on screen if the fragment has been detached.
                    if (response.code() == 200) {
                        pd.dismiss();
                        if (getActivity() == null) return;
                        // Success clears the fields, restores the "File Paths" placeholder and the
                        // add-file image, and empties listPart. The button then refuses to resend
                        // the same images. category_id is kept, so the next upload reuses the
                        // chosen category.
                        if (response.body().getStatus().equals("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("You have successfully uploaded Image")
                                        .show();
                            title.setHint("Title");
                            title.setText("");
                            discription.setText("");
                            path.setText("File Paths");
                            file.setImageResource(R.drawable.adfile);
                            listPart.clear();
                        }
                        else {
                            // A reply that is not "success" shows the server's own message text.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage())
                                    .show();
                        }
                    } else {
                        // Any HTTP code other than 200 only dismisses the dialog, without a
                        // message.
                        pd.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<Mmof_SendFile> call, Throwable t) {
                    // The dialog is dismissed before the activity check, even when the fragment is
                    // gone.
                    pd.dismiss();
                    Log.d("voucherlisterroe", ""+t.getMessage());
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("error")
                            .show();

                }
            });
        } else {
            pd.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity")
                    .show();
        }
    }
    /**
     * Returns the file size in whole units of 1024 bytes, using integer division. For example,
     * 2,500,000 bytes gives 2441, and anything under 1024 bytes gives 0. A file that does not
     * exist has a length of 0, so it also returns 0.
     */
    public long JavaGetFileSize(String fname) {
        long standardFileSizeUnit = 1024;

        File f = new File(fname);
        long Bytes = f.length();
        long kiloBytes = Bytes / standardFileSizeUnit;
        long MegaBytes = kiloBytes / standardFileSizeUnit;

        return kiloBytes;
    }

    /**
     * The ProgressRequestBody.UploadCallbacks methods act on pd. They must only be called after
     * UploadImages has created the dialog.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        pd.setProgress(percentage);
    }
    @Override
    public void onError() {
        pd.dismiss();
    }
    @Override
    public void onFinish() {
        pd.dismiss();
    }
}
