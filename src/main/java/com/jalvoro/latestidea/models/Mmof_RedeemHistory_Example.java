/*
 * Wraps a status and a list of Mmof_RedeemHistory_Data entries read by Gson; the list stays null,
 * not empty, when the key is missing from the JSON.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_RedeemHistory_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("content")
    @Expose
    private List<Mmof_RedeemHistory_Data> content = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Mmof_RedeemHistory_Data> getContent() {
        return content;
    }

    public void setContent(List<Mmof_RedeemHistory_Data> content) {
        this.content = content;
    }
}
