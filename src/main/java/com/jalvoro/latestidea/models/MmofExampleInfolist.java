/*
 * Wraps a status string and a list of MmofContentInfolist entries read by Gson; the list is null
 * rather than empty when the JSON has no "content" key.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MmofExampleInfolist {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("content")
    @Expose
    private List<MmofContentInfolist> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MmofContentInfolist> getContent() {
        return content;
    }

    public void setContent(List<MmofContentInfolist> content) {
        this.content = content;
    }
}
