/*
 * Wraps a status and a list of Mmof_SupportHistory_content items; when the JSON has no "content"
 * key the list is null rather than empty.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_SupportHistory_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("content")
    @Expose
    private List<Mmof_SupportHistory_content> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Mmof_SupportHistory_content> getContent() {
        return content;
    }

    public void setContent(List<Mmof_SupportHistory_content> content) {
        this.content = content;
    }
}
