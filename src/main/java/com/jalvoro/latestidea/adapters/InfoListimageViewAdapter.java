/*
 * Shows a list of image URLs, each row with share, save and send buttons. Every button downloads
 * its row's image with PRDownloader to external storage under a timestamped .png name, then acts
 * once the download ends. The three download methods share the pd field: the start/resume listener
 * creates and shows a new ProgressDialog, progress events set it to a 0–100 percent, and pause,
 * cancel, completion and error dismiss it. The view field holds the last row inflated by
 * onCreateViewHolder and supplies the Context for dialogs, toasts, FileProvider URIs, starting
 * activities and the package lookup, so these methods expect onCreateViewHolder to have run first.
 */
package com.jalvoro.latestidea.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.jalvoro.latestidea.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoListimageViewAdapter extends RecyclerView.Adapter<InfoListimageViewAdapter.ProjectViewHolder> {
    /**
     * FileProvider authority passed to getUriForFile; it must match a provider declared in the app
     * manifest whose paths cover the download folder, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.vincent.picker";
    /**
     * The constructor replaces this with the caller's list itself, so the caller's later edits
     * show up here once the adapter is notified.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Overwritten on every onCreateViewHolder call, so it points at the most recently inflated
     * row, not the row whose button was tapped; it is read only for its Context.
     */
    View view;
    /**
     * Dialog of the download in progress. Each start or resume puts a new dialog here, so when two
     * downloads overlap the earlier dialog can no longer be reached through this field.
     */
    ProgressDialog pd = null;

    public InfoListimageViewAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_images, parent, false);
        this.view = view;
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        // Captured as final so each click listener acts on this row's URL; all three listeners are
        // set again on every bind, so a recycled holder never keeps an earlier row's URL.
        final String content = stringList.get(position);

        // Glide loads asynchronously and ties the request to the item view's context.
        Glide.with(holder.itemView.getContext()).load(content).into(holder.appicon);

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareImage(content);
            }
        });

        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveImage(content);
            }
        });

        holder.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendImage(content);
            }
        });

    }

    /**
     * Downloads into the hidden folder, then offers the file to any app through the system
     * chooser. Nothing is returned; the outcome shows only through the dialog, the chooser or an
     * error toast.
     */
    public void shareImage(String imageUrl){

        // The leading dot keeps the folder out of most file browsers. saveImage writes to the
        // visible folder instead.
        File file = new File(Environment.getExternalStorageDirectory(),".imgidea");
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a folder
        // that can't be created is not reported at this point.
        if (!file.exists()){
            file.mkdirs();
        }

        // The name is local time, down to the millisecond, plus ".png".
        final String fileName = new SimpleDateFormat("yyyyMMddHHmmssSSS'.png'").format(new Date());

        // Runs asynchronously: build() makes the request, the setters attach listeners, and
        // start() launches it with the completion listener. fileName is final so the completion
        // callback can rebuild the same path.
        PRDownloader.download(imageUrl,file.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                        // Not cancelable, so neither Back nor a tap outside closes it while bytes
                        // arrive; only the pause, cancel, complete and error callbacks dismiss it.
                        pd = new ProgressDialog(view.getContext());
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setCancelable(false);
                        // A maximum of 100 matches the percent that onProgress computes.
                        pd.setMax(100);
                        pd.setProgress(0);
                        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
                        pd.setIndeterminate(false);
                        pd.show();

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        // A later resume calls onStartOrResume again, which shows a new dialog at
                        // 0 until the next progress event.
                        pd.dismiss();
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        pd.dismiss();
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying before dividing keeps precision in integer math: 512,000 of
                        // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25. Both values are
                        // longs, so the product stays in range for files below roughly 92
                        // petabytes.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        pd.setProgress((int) progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        pd.dismiss();

                        // Makes a content URI for the downloaded file under AUTHORITY so the
                        // receiving app can read it without direct file access; the path joins the
                        // folder and the same fileName passed to download.
                        Uri imageUri = FileProvider.getUriForFile(view.getContext(), AUTHORITY,  new File(file.getAbsoluteFile() + File.separator + fileName));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The wildcard type lets any app that accepts a sent stream appear in the
                        // chooser.
                        intent.setType("*/*");
                        // Grants the chosen app temporary read access to the content URI; without
                        // it the receiver cannot open the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // createChooser shows the picker on every share, even if the user chose a
                        // default app for this intent before.
                        view.getContext().startActivity(Intent.createChooser(intent, "Share Image using"));

                    }

                    @Override
                    public void onError(Error error) {

                        pd.dismiss();

                        // Error details are dropped; the user sees only a short toast.
                        Toast.makeText(view.getContext(),"error",Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Downloads into the visible imgidea folder and keeps the file there; unlike shareImage and
     * sendImage it starts no other app, and a toast is the only confirmation.
     */
    public void saveImage(String imageUrl){

        File file = new File(Environment.getExternalStorageDirectory(),"imgidea");
        if (!file.exists()){
            file.mkdirs();
        }

        final String fileName = new SimpleDateFormat("yyyyMMddHHmmssSSS'.png'").format(new Date());

        PRDownloader.download(imageUrl,file.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                        // Same dialog setup as shareImage, and it overwrites the same pd field the
                        // other two methods use.
                        pd = new ProgressDialog(view.getContext());
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setCancelable(false);
                        pd.setMax(100);
                        pd.setProgress(0);
                        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
                        pd.setIndeterminate(false);
                        pd.show();

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        pd.dismiss();
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        pd.dismiss();
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        pd.setProgress((int) progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        pd.dismiss();

                        Toast.makeText(view.getContext(),"done",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Error error) {

                        pd.dismiss();

                        Toast.makeText(view.getContext(),"error",Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Works like shareImage but offers the file only to the given package, and only when that
     * package is installed.
     */
    public void sendImage(String imageUrl){

        // Same hidden folder as shareImage, so files from both actions end up side by side.
        File file = new File(Environment.getExternalStorageDirectory(),".imgidea");
        if (!file.exists()){
            file.mkdirs();
        }

        final String fileName = new SimpleDateFormat("yyyyMMddHHmmssSSS'.png'").format(new Date());

        PRDownloader.download(imageUrl,file.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                        pd = new ProgressDialog(view.getContext());
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setCancelable(false);
                        pd.setMax(100);
                        pd.setProgress(0);
                        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
                        pd.setIndeterminate(false);
                        pd.show();

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        pd.dismiss();
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        pd.dismiss();
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        pd.setProgress((int) progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        pd.dismiss();

                        // Shown before the package check, so "done" appears even when the file
                        // cannot be passed on.
                        Toast.makeText(view.getContext(),"done",Toast.LENGTH_SHORT).show();

                        // Checked only after the download, so the file is fetched and kept in the
                        // hidden folder even when the target package is missing.
                        if (isPackageExisted("com.whatsapp")) {

                            Uri imageUri = FileProvider.getUriForFile(view.getContext(), AUTHORITY,  new File(file.getAbsoluteFile() + File.separator + fileName));
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("*/*");
                            // setPackage limits the intent to that one package, so the chooser
                            // lists only its matching activities.
                            intent.setPackage("com.whatsapp");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            view.getContext().startActivity(Intent.createChooser(intent, "Share Image using"));

                        } else {
                            Toast.makeText(view.getContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Error error) {

                        pd.dismiss();

                        Toast.makeText(view.getContext(),"error",Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Returns true when PackageManager finds the package and false when getPackageInfo throws
     * NameNotFoundException; the GET_META_DATA flag does not change the answer, since only whether
     * the lookup succeeds counts. Takes the PackageManager from view's Context, so view must
     * already be set.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = view.getContext().getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // One row per URL; an empty list shows no rows.
        return stringList.size();
    }

    /**
     * Finds the row's child views once per holder so binding doesn't search the hierarchy again.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        ImageView appicon;
        ImageView share;
        ImageView set;
        ImageView save;
        LinearLayout l1,l2;

        public ProjectViewHolder(View view) {
            super(view);
            // appicon is found through the view parameter and the others through itemView;
            // super(view) has just set itemView to that same view, so both search the same row.
            appicon = (ImageView) view.findViewById(R.id.appicon);
            share = (ImageView) itemView.findViewById(R.id.share);
            set = (ImageView) itemView.findViewById(R.id.set);
            save = (ImageView) itemView.findViewById(R.id.save);
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            l2 = (LinearLayout) itemView.findViewById(R.id.l1);
        }

    }
}
