// Stand-in for PRDownloader's DownloadRequest: start() reports onStartOrResume on the main thread,
// then fetches the URL with OkHttp on a background thread into new File(dirPath, fileName),
// posting progress (only when the size is known) and then completion or error to the main thread.
// A non-2xx status is an error. Pause and cancel listeners are kept but never called.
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
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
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
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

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
        Error error;
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    error = new Error(true, false, "HTTP " + response.code());
                } else {
                    save(response.body(), file);
                    error = null;
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            error = new Error(false, true, e.toString());
        } catch (RuntimeException e) {
            error = new Error(false, false, e.toString());
        }
        if (error != null) {
            file.delete();
        }
        final Error result = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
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
