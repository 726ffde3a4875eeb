/*
 * Holds one friend-list entry decoded by Gson from JSON. Each field is filled from the key named
 * in its SerializedName annotation and is read or replaced through plain getters and setters. No
 * field is checked or derived. A key missing from the JSON leaves its field null, and that
 * includes the Integer counts, so callers that unbox them must check for null first.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_FriendList_Data {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Block state arrives as text rather than a boolean, so callers must compare the string value
     * themselves.
     */
    @SerializedName("block_status")
    @Expose
    private String blockStatus;
    /**
     * These are Integer wrappers rather than int, so a missing count stays null and can be told
     * apart from a real zero.
     */
    @SerializedName("user_count")
    @Expose
    private Integer userCount;
    @SerializedName("total_user_count")
    @Expose
    private Integer totalUserCount;
    @SerializedName("all_total_user")
    @Expose
    private Integer allTotalUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(Integer totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public Integer getAllTotalUser() {
        return allTotalUser;
    }

    public void setAllTotalUser(Integer allTotalUser) {
        this.allTotalUser = allTotalUser;
    }

}
