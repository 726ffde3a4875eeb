// Stand-in for PRDownloader's DownloadRequest: start() reports onStartOrResume on the main thread,
// then fetches the URL with OkHttp on a background thread into new File(dirPath, fileName),
// posting progress (only when the size is known) and then completion or error to the main thread.
// A non-2xx status is an error. Downloads are never paused or cancelled, so those listeners
// are not kept.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;
    private Handler main;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /**
     * start returns nothing here, while PRDownloader's start returns the download id that is used
     * to pause, resume or cancel the download.
     */
    public void start(final OnDownloadListener listener) {
        main = new Handler(Looper.getMainLooper());
        Runnable started = new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStartOrResume();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            started.run();
        } else {
            main.post(started);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "download").start();
    }

    private void download(final OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        boolean saved = false;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (response.isSuccessful()) {
                    save(response.body(), file);
                    saved = true;
                }
            } finally {
                response.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (!saved) {
            file.delete();
        }
        final boolean result = saved;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    listener.onDownloadComplete();
                } else {
                    // The listener gets an empty Error here, while PRDownloader's Error can say
                    // whether the failure was a server error or a connection error.
                    listener.onError(new Error());
                }
            }
        });
    }

    private void save(ResponseBody body, File file) throws IOException {
        final long total = body.contentLength();
        file.getParentFile().mkdirs();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long percent = total > 0 ? done * 100 / total : -1;
                if (total > 0 && percent != lastPercent && progressListener != null) {
                    lastPercent = percent;
                    final long current = done;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progressListener.onProgress(new Progress(current, total));
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
    }
}
