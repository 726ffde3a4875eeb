// Stand-in for PRDownloader's Error: why a download failed. isServerError(): the HTTP status was
// not 2xx; isConnectionError(): an I/O failure (connect, read or write); getMessage(): details.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    public Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getMessage() {
        return message;
    }
}
