/*
 * Holds only the UploadCallbacks interface for percentage progress, error and finish notices.
 */
package com.jalvoro.latestidea.utils;

public class ProgressRequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
