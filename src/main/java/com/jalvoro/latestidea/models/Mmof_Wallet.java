/*
 * Models one wallet summary response decoded by Gson. Each JSON key named in a SerializedName
 * annotation maps onto a private field that is read and written only through its getter and
 * setter. All thirteen fields are strings, including the credits and counters. Any arithmetic or
 * display formatting is therefore left to callers, which must parse the text and handle null when
 * a key is missing.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_Wallet {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Nothing here ties the total to the welcome, own, friend, install and referral credits below.
     * Each one is stored separately, just as received.
     */
    @SerializedName("total_credit")
    @Expose
    private String totalCredit;
    @SerializedName("welcome_credit")
    @Expose
    private String welcomeCredit;
    @SerializedName("my_credit")
    @Expose
    private String myCredit;
    @SerializedName("friend_credit")
    @Expose
    private String friendCredit;
    @SerializedName("install_credit")
    @Expose
    private String installCredit;
    @SerializedName("referral_credit")
    @Expose
    private String referralCredit;
    /**
     * Pending and total withdrawals are separate values kept as received, and this class never
     * derives one from the other.
     */
    @SerializedName("pending_withdrawal")
    @Expose
    private String pendingWithdrawal;
    @SerializedName("total_withdrawal")
    @Expose
    private String totalWithdrawal;
    /**
     * The impression, video and media totals are counters sent as text, so callers must convert
     * them. For example, Integer.parseInt on "12" gives 12 but throws NumberFormatException on a
     * blank or decimal value.
     */
    @SerializedName("total_impression")
    @Expose
    private String totalImpression;
    @SerializedName("total_video")
    @Expose
    private String totalVideo;
    @SerializedName("total_media")
    @Expose
    private String totalMedia;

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

    public String getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }

    public String getWelcomeCredit() {
        return welcomeCredit;
    }

    public void setWelcomeCredit(String welcomeCredit) {
        this.welcomeCredit = welcomeCredit;
    }

    public String getMyCredit() {
        return myCredit;
    }

    public void setMyCredit(String myCredit) {
        this.myCredit = myCredit;
    }

    public String getFriendCredit() {
        return friendCredit;
    }

    public void setFriendCredit(String friendCredit) {
        this.friendCredit = friendCredit;
    }

    public String getInstallCredit() {
        return installCredit;
    }

    public void setInstallCredit(String installCredit) {
        this.installCredit = installCredit;
    }

    public String getReferralCredit() {
        return referralCredit;
    }

    public void setReferralCredit(String referralCredit) {
        this.referralCredit = referralCredit;
    }

    public String getPendingWithdrawal() {
        return pendingWithdrawal;
    }

    public void setPendingWithdrawal(String pendingWithdrawal) {
        this.pendingWithdrawal = pendingWithdrawal;
    }

    public String getTotalWithdrawal() {
        return totalWithdrawal;
    }

    public void setTotalWithdrawal(String totalWithdrawal) {
        this.totalWithdrawal = totalWithdrawal;
    }

    public String getTotalImpression() {
        return totalImpression;
    }

    public void setTotalImpression(String totalImpression) {
        this.totalImpression = totalImpression;
    }

    public String getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }

    /**
     * Like every getter in this class, this returns the raw string, or null, with no default put
     * in its place.
     */
    public String getTotalMedia() {
        return totalMedia;
    }

    public void setTotalMedia(String totalMedia) {
        this.totalMedia = totalMedia;
    }
}
