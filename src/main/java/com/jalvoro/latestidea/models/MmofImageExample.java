/*
 * Top-level Gson model for a reply holding a status string and a list of MmofImageContent items;
 * content starts null and stays null when the JSON lacks that key, so check it before iterating.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MmofImageExample {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("content")
    @Expose
    private List<MmofImageContent> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MmofImageContent> getContent() {
        return content;
    }

    public void setContent(List<MmofImageContent> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MmofImageExample{" +
                "status='" + status + '\'' +
                ", content=" + content +
                '}';
    }
}
