// Stand-in for PRDownloader's OnDownloadListener: called when the download ends.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
