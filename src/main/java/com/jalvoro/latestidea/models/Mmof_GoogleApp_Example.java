/*
 * Maps a reply reporting status and message together with a balance, a total click count, a
 * per-day click count and an integer flag. Similar values use different types: balance and
 * total_click are strings, while today_click and is_adsclick_enable are boxed Integers.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_GoogleApp_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("total_click")
    @Expose
    private String totalClick;
    /**
     * Gson fills an Integer from a JSON number or a numeric string such as "3"; a fractional value
     * like "3.5" fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("today_click")
    @Expose
    private Integer todayClick;
    /**
     * Null when the key is absent, so comparing it to an int with == unboxes it and throws
     * NullPointerException.
     */
    @SerializedName("is_adsclick_enable")
    @Expose
    private Integer isAdsclickEnable;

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

    public String getTotalClick() {
        return totalClick;
    }

    public void setTotalClick(String totalClick) {
        this.totalClick = totalClick;
    }

    public Integer getTodayClick() {
        return todayClick;
    }

    public void setTodayClick(Integer todayClick) {
        this.todayClick = todayClick;
    }

    public Integer getIsAdsclickEnable() {
        return isAdsclickEnable;
    }

    public void setIsAdsclickEnable(Integer isAdsclickEnable) {
        this.isAdsclickEnable = isAdsclickEnable;
    }
}
