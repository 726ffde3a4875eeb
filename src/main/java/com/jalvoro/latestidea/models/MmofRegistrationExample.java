/*
 * Maps one JSON reply: status and message text, the nested user record in content, ad lists under
 * banner, full and video_banner, and many counters and switches. Gson fills each field by its
 * @SerializedName key, and absent keys leave lists and boxed values null. Types differ by key:
 * totals such as total_impression are Strings while today_* counts and is_*_enable flags are
 * Integers. adTime, ad_link and ad_photo are untyped and receive whatever generic shapes Gson
 * produces.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MmofRegistrationExample {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    /**
     * A nested JSON object becomes an MmofContent; if content is missing or null, this stays null
     * and getContent().getId() throws NullPointerException.
     */
    @SerializedName("content")
    @Expose
    private MmofContent content;
    /**
     * The = null initializer only matters when the key is absent; a JSON array replaces it with a
     * new list, and [] gives an empty list rather than null.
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
    @SerializedName("ads_sdk_id")
    @Expose
    private String adsSdkId;
    @SerializedName("notification")
    @Expose
    private String notification;
    /**
     * Elements are untyped: Gson turns JSON numbers into Double, so an entry sent as 30 comes back
     * as 30.0, strings stay String, and objects become LinkedTreeMap.
     */
    @SerializedName("adTime")
    @Expose
    private List<Object> adTime = null;
    /**
     * Declared as Object so the key may hold any JSON shape; check the runtime type (String,
     * Double, Boolean, List or Map) before casting, or a ClassCastException follows.
     */
    @SerializedName("ad_link")
    @Expose
    private Object adLink;
    @SerializedName("ad_photo")
    @Expose
    private Object adPhoto;
    @SerializedName("user_status")
    @Expose
    private String userStatus;
    @SerializedName("current_status")
    @Expose
    private String currentStatus;
    @SerializedName("app_ads")
    @Expose
    private String appAds;
    @SerializedName("wifi_status")
    @Expose
    private String wifiStatus;
    @SerializedName("wifi_msg")
    @Expose
    private String wifiMsg;
    /**
     * Kept as a String, so a numeric balance such as 12.5 arrives as "12.5" and must be parsed
     * before arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("income_type")
    @Expose
    private String incomeType;
    @SerializedName("referral_point")
    @Expose
    private String referralPoint;
    /**
     * isClickable and isGameMode are Strings, unlike the Integer is_*_enable flags further down,
     * so they must be compared as text.
     */
    @SerializedName("isClickable")
    @Expose
    private String isClickable;
    @SerializedName("isGameMode")
    @Expose
    private String isGameMode;
    @SerializedName("click_block_time")
    @Expose
    private String clickBlockTime;
    @SerializedName("impression_time")
    @Expose
    private String impressionTime;
    /**
     * total_impression is a String but today_impression is an Integer, so a total must be parsed,
     * e.g. Integer.parseInt(getTotalImpression()), which throws NumberFormatException on null or
     * non-digit text.
     */
    @SerializedName("total_impression")
    @Expose
    private String totalImpression;
    @SerializedName("today_impression")
    @Expose
    private Integer todayImpression;
    @SerializedName("total_video")
    @Expose
    private String totalVideo;
    @SerializedName("today_video")
    @Expose
    private Integer todayVideo;
    @SerializedName("total_click")
    @Expose
    private String totalClick;
    @SerializedName("today_click")
    @Expose
    private Integer todayClick;
    /**
     * The three is_*_enable flags are boxed Integers: null when absent, and a JSON true or false
     * under these keys makes parsing fail.
     */
    @SerializedName("is_adsclick_enable")
    @Expose
    private Integer isAdsclickEnable;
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

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public MmofContent getContent() {
        return content;
    }

    public void setContent(MmofContent content) {
        this.content = content;
    }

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

    public String getAdsSdkId() {
        return adsSdkId;
    }

    public void setAdsSdkId(String adsSdkId) {
        this.adsSdkId = adsSdkId;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * Returns the untyped list as parsed, or null if adTime was missing.
     */
    public List<Object> getAdTime() {
        return adTime;
    }

    public void setAdTime(List<Object> adTime) {
        this.adTime = adTime;
    }

    public Object getAdLink() {
        return adLink;
    }

    public void setAdLink(Object adLink) {
        this.adLink = adLink;
    }

    public Object getAdPhoto() {
        return adPhoto;
    }

    public void setAdPhoto(Object adPhoto) {
        this.adPhoto = adPhoto;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getAppAds() {
        return appAds;
    }

    public void setAppAds(String appAds) {
        this.appAds = appAds;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public String getWifiMsg() {
        return wifiMsg;
    }

    public void setWifiMsg(String wifiMsg) {
        this.wifiMsg = wifiMsg;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getReferralPoint() {
        return referralPoint;
    }

    public void setReferralPoint(String referralPoint) {
        this.referralPoint = referralPoint;
    }

    public String getIsClickable() {
        return isClickable;
    }

    public void setIsClickable(String isClickable) {
        this.isClickable = isClickable;
    }

    public String getIsGameMode() {
        return isGameMode;
    }

    public void setIsGameMode(String isGameMode) {
        this.isGameMode = isGameMode;
    }

    public String getClickBlockTime() {
        return clickBlockTime;
    }

    public void setClickBlockTime(String clickBlockTime) {
        this.clickBlockTime = clickBlockTime;
    }

    public String getImpressionTime() {
        return impressionTime;
    }

    public void setImpressionTime(String impressionTime) {
        this.impressionTime = impressionTime;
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

    /**
     * Returns null when the key was absent, so test with
     * Integer.valueOf(1).equals(getIsAdsclickEnable()) rather than getIsAdsclickEnable() == 1,
     * which unboxes and throws on null.
     */
    public Integer getIsAdsclickEnable() {
        return isAdsclickEnable;
    }

    public Integer getIsImpressionEnable() {
        return isImpressionEnable;
    }

    public Integer getIsVideoEnable() {
        return isVideoEnable;
    }

    public void setIsAdsclickEnable(Integer isAdsclickEnable) {
        this.isAdsclickEnable = isAdsclickEnable;
    }

    public void setIsImpressionEnable(Integer isImpressionEnable) {
        this.isImpressionEnable = isImpressionEnable;
    }

    public void setIsVideoEnable(Integer isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
