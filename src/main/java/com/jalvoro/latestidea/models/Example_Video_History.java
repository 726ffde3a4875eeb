/*
 * Maps a JSON reply onto a status string and a list of Content_video_history entries, with Gson
 * filling each field from the key named in its @SerializedName.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example_Video_History {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null, not empty, when the reply has no "content" key, so callers must check it before
     * iterating.
     */
    @SerializedName("content")
    @Expose
    private List<Content_video_history> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Content_video_history> getContent() {
        return content;
    }

    public void setContent(List<Content_video_history> content) {
        this.content = content;
    }
}
