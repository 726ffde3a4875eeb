/*
 * Maps a shorter JSON reply with status, message, balance and the impression and video counters
 * and switches that MmofRegistrationExample also holds, under the same keys and with the same Java
 * types. Totals and balance are Strings, while today counts and is_*_enable flags are boxed
 * Integers that stay null when a key is missing.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MmofVideoExample {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * String, so a numeric JSON balance arrives as its text and must be parsed before any
     * arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("total_impression")
    @Expose
    private String totalImpression;
    /**
     * Boxed Integer: null when absent, and a fractional or out-of-int-range value fails the whole
     * parse.
     */
    @SerializedName("today_impression")
    @Expose
    private Integer todayImpression;
    @SerializedName("total_video")
    @Expose
    private String totalVideo;
    @SerializedName("today_video")
    @Expose
    private Integer todayVideo;

    /**
     * A JSON boolean under this key fails parsing; only numbers, or quoted digit strings, are
     * read.
     */
    @SerializedName("is_impression_enable")
    @Expose
    private Integer isImpressionEnable;
    @SerializedName("is_video_enable")
    @Expose
    private Integer isVideoEnable;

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotalImpression() {
        return totalImpression;
    }

    public void setTotalImpression(String totalImpression) {
        this.totalImpression = totalImpression;
    }

    public Integer getTodayImpression() {
        return todayImpression;
    }

    public void setTodayImpression(Integer todayImpression) {
        this.todayImpression = todayImpression;
    }

    public String getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }

    public Integer getTodayVideo() {
        return todayVideo;
    }

    public void setTodayVideo(Integer todayVideo) {
        this.todayVideo = todayVideo;
    }

    /**
     * May return null; compare with equals rather than unboxing with ==.
     */
    public Integer getIsImpressionEnable() {
        return isImpressionEnable;
    }

    public void setIsImpressionEnable(Integer isImpressionEnable) {
        this.isImpressionEnable = isImpressionEnable;
    }

    public Integer getIsVideoEnable() {
        return isVideoEnable;
    }

    public void setIsVideoEnable(Integer isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
