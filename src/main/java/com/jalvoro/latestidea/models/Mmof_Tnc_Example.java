/*
 * Carries one settings response decoded by Gson: status and message text, two flags, several long
 * text fields, an ads identifier, and three lists whose elements are MmofBanner, MmofFull and
 * MmofVideoBanner. Gson fills each field from the JSON key in its SerializedName annotation, and
 * callers read the values through the getters. The setters let code build or change an instance by
 * hand. Nothing here checks or converts a value.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_Tnc_Example {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Both flags, isReferCode and isCompulsory, are strings, so any true or false test is a string
     * comparison done by the caller.
     */
    @SerializedName("isReferCode")
    @Expose
    private String isReferCode;
    @SerializedName("isCompulsory")
    @Expose
    private String isCompulsory;
    /**
     * The terms, the privacy policy and the two screen descriptions are kept exactly as the server
     * sends them, with no trimming or formatting.
     */
    @SerializedName("term_condition")
    @Expose
    private String termCondition;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;
    @SerializedName("task_screen_desc")
    @Expose
    private String taskScreenDesc;
    @SerializedName("video_screen_desc")
    @Expose
    private String videoScreenDesc;
    @SerializedName("ads_sdk_id")
    @Expose
    private String adsSdkId;
    /**
     * All three lists start as null and stay null when their key is absent, so callers must check
     * before iterating. An empty JSON array gives an empty list instead of null.
     */
    @SerializedName("banner")
    @Expose
    private List<MmofBanner> banner = null;
    @SerializedName("full")
    @Expose
    private List<MmofFull> full = null;
    @SerializedName("video_banner")
    @Expose
    private List<MmofVideoBanner> videoBanner = null;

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

    public String getIsReferCode() {
        return isReferCode;
    }

    public void setIsReferCode(String isReferCode) {
        this.isReferCode = isReferCode;
    }

    public String getIsCompulsory() {
        return isCompulsory;
    }

    public void setIsCompulsory(String isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

    public String getTermCondition() {
        return termCondition;
    }

    public void setTermCondition(String termCondition) {
        this.termCondition = termCondition;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTaskScreenDesc() {
        return taskScreenDesc;
    }

    public void setTaskScreenDesc(String taskScreenDesc) {
        this.taskScreenDesc = taskScreenDesc;
    }

    public String getVideoScreenDesc() {
        return videoScreenDesc;
    }

    public void setVideoScreenDesc(String videoScreenDesc) {
        this.videoScreenDesc = videoScreenDesc;
    }

    public String getAdsSdkId() {
        return adsSdkId;
    }

    public void setAdsSdkId(String adsSdkId) {
        this.adsSdkId = adsSdkId;
    }

    /**
     * This returns the stored list itself rather than a copy, so changes the caller makes to it
     * show up in this object.
     */
    public List<MmofBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<MmofBanner> banner) {
        this.banner = banner;
    }

    public List<MmofFull> getFull() {
        return full;
    }

    public void setFull(List<MmofFull> full) {
        this.full = full;
    }

    public List<MmofVideoBanner> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(List<MmofVideoBanner> videoBanner) {
        this.videoBanner = videoBanner;
    }

}
