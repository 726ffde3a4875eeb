// Stand-in for PRDownloader: download(url, dirPath, fileName).build() gives a DownloadRequest.
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
