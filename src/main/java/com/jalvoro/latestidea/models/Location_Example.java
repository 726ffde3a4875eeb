/*
 * Maps a reply carrying only a status and a message string; a key missing from the JSON leaves its
 * field null.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
