/*
 * Holds one user record that Gson builds from JSON, and it appears nested as the content field of
 * MmofRegistrationExample. Each field is bound to its snake_case key by @SerializedName, so Java
 * names can change freely but the quoted keys must match the JSON exactly. Counters and flags are
 * boxed Integer, which stays null when a key is absent, while imeiNo is a primitive long that
 * stays 0 instead. The class has no logic or checks: getters and setters read and write fields
 * directly, and toString prints them all.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one, and every field keeps its
 * Java default (null, or 0 for imeiNo) until a matching JSON key writes over it.
 */
public class MmofContent {

    /**
     * Read as a String, so a numeric JSON id such as 42 arrives as "42"; compare ids with equals,
     * not ==, and not against an int.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Primitive long, so a missing or null imei_no leaves 0 rather than null, and 0 cannot be told
     * apart from an absent key; values up to 9223372036854775807 fit, and Gson also accepts a
     * quoted digit string here.
     */
    @SerializedName("imei_no")
    @Expose
    private long imeiNo;
    @SerializedName("my_pin")
    @Expose
    private String myPin;
    /**
     * Boxed, so it is null when parent_id is missing; writing int p = getParentId() then unboxes
     * null and throws NullPointerException.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("parent_code_verify")
    @Expose
    private Integer parentCodeVerify;
    /**
     * Kept as text, so a leading zero or plus sign in the JSON value survives unchanged.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("transfer_number")
    @Expose
    private String transferNumber;
    @SerializedName("upi_id")
    @Expose
    private String upiId;
    /**
     * Integer amount: a JSON value such as 12.5, or one above 2147483647, makes Gson throw
     * JsonSyntaxException for the whole response, not just this field.
     */
    @SerializedName("total_earn_amount")
    @Expose
    private Integer totalEarnAmount;
    @SerializedName("my_credit")
    @Expose
    private Integer myCredit;
    @SerializedName("welcome_coin")
    @Expose
    private Integer welcomeCoin;
    @SerializedName("total_referral_amount")
    @Expose
    private Integer totalReferralAmount;

    /**
     * Like the other Integer counters here, a missing key yields null and a quoted number such as
     * "7" is still parsed to 7.
     */
    @SerializedName("self_coin")
    @Expose
    private Integer selfCoin;
    @SerializedName("total_child_earn")
    @Expose
    private Integer totalChildEarn;

    @SerializedName("total_install_earn")
    @Expose
    private Integer totalInstallEarn;
    @SerializedName("total_transfer")
    @Expose
    private Integer totalTransfer;
    @SerializedName("total_pending")
    @Expose
    private Integer totalPending;
    @SerializedName("user_count")
    @Expose
    private Integer userCount;
    @SerializedName("total_user_count")
    @Expose
    private Integer totalUserCount;
    /**
     * Integer rather than boolean, so a JSON true or false under is_today_close makes parsing
     * fail; any int value is stored without a range check.
     */
    @SerializedName("is_today_close")
    @Expose
    private Integer isTodayClose;
    @SerializedName("out_click")
    @Expose
    private Integer outClick;
    @SerializedName("total_invalid_click")
    @Expose
    private Integer totalInvalidClick;
    @SerializedName("total_invalid_impression")
    @Expose
    private Integer totalInvalidImpression;
    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("contact_status")
    @Expose
    private Integer contactStatus;
    @SerializedName("profile_status")
    @Expose
    private Integer profileStatus;
    /**
     * String, so a numeric JSON zipcode is kept as its digit text and no number conversion
     * happens.
     */
    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("city_id")
    @Expose
    private Integer cityId;

    /**
     * blockStatus and clickBlock are Strings while mobileStatus and wifiBlock are Integers; a JSON
     * number sent for a String field still reads as its text, so compare these two against string
     * values.
     */
    @SerializedName("block_status")
    @Expose
    private String blockStatus;
    @SerializedName("mobile_status")
    @Expose
    private Integer mobileStatus;
    @SerializedName("click_block")
    @Expose
    private String clickBlock;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("wifi_block")
    @Expose
    private Integer wifiBlock;
    @SerializedName("version_code")
    @Expose
    private Integer versionCode;
    @SerializedName("gcm_id")
    @Expose
    private String gcmId;

    /**
     * The three timestamp fields are raw strings; nothing here parses them as dates, so whatever
     * format the JSON carries is stored as is.
     */
    @SerializedName("last_login_time")
    @Expose
    private String lastLoginTime;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Every getter and setter below only returns or assigns its field, with no validation, copying
     * or null handling, so a setter can store values Gson would have rejected, such as a null or a
     * negative count.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns 0 when the JSON had no imei_no key or sent null for it.
     */
    public long getImeiNo() {
        return imeiNo;
    }

    public void setImeiNo(long imeiNo) {
        this.imeiNo = imeiNo;
    }

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    /**
     * May return null; check before unboxing or comparing with ==.
     */
    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Integer getParentCodeVerify() {
        return parentCodeVerify;
    }

    public void setParentCodeVerify(Integer parentCodeVerify) {
        this.parentCodeVerify = parentCodeVerify;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getTransferNumber() {
        return transferNumber;
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }

    public String getUpiId() {
        return upiId;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    /**
     * May return null; an expression like getTotalEarnAmount() + 1 throws NullPointerException in
     * that case, while a present value of 40 gives 41.
     */
    public Integer getTotalEarnAmount() {
        return totalEarnAmount;
    }

    public void setTotalEarnAmount(Integer totalEarnAmount) {
        this.totalEarnAmount = totalEarnAmount;
    }

    public Integer getMyCredit() {
        return myCredit;
    }

    public void setMyCredit(Integer myCredit) {
        this.myCredit = myCredit;
    }

    public Integer getWelcomeCoin() {
        return welcomeCoin;
    }

    public void setWelcomeCoin(Integer welcomeCoin) {
        this.welcomeCoin = welcomeCoin;
    }

    public Integer getTotalReferralAmount() {
        return totalReferralAmount;
    }

    public void setTotalReferralAmount(Integer totalReferralAmount) {
        this.totalReferralAmount = totalReferralAmount;
    }

    public Integer getSelfCoin() {
        return selfCoin;
    }

    public void setSelfCoin(Integer selfCoin) {
        this.selfCoin = selfCoin;
    }

    public Integer getTotalChildEarn() {
        return totalChildEarn;
    }

    public void setTotalChildEarn(Integer totalChildEarn) {
        this.totalChildEarn = totalChildEarn;
    }

    public Integer getTotalInstallEarn() {
        return totalInstallEarn;
    }

    public void setTotalInstallEarn(Integer totalInstallEarn) {
        this.totalInstallEarn = totalInstallEarn;
    }

    public Integer getTotalTransfer() {
        return totalTransfer;
    }

    public void setTotalTransfer(Integer totalTransfer) {
        this.totalTransfer = totalTransfer;
    }

    public Integer getTotalPending() {
        return totalPending;
    }

    public void setTotalPending(Integer totalPending) {
        this.totalPending = totalPending;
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

    /**
     * Returns the raw Integer sent under is_today_close, or null if absent; use equals for
     * comparisons to avoid unboxing null.
     */
    public Integer getIsTodayClose() {
        return isTodayClose;
    }

    public void setIsTodayClose(Integer isTodayClose) {
        this.isTodayClose = isTodayClose;
    }

    public Integer getOutClick() {
        return outClick;
    }

    public void setOutClick(Integer outClick) {
        this.outClick = outClick;
    }

    public Integer getTotalInvalidClick() {
        return totalInvalidClick;
    }

    public void setTotalInvalidClick(Integer totalInvalidClick) {
        this.totalInvalidClick = totalInvalidClick;
    }

    public Integer getTotalInvalidImpression() {
        return totalInvalidImpression;
    }

    public void setTotalInvalidImpression(Integer totalInvalidImpression) {
        this.totalInvalidImpression = totalInvalidImpression;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(Integer contactStatus) {
        this.contactStatus = contactStatus;
    }

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(Integer profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public Integer getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(Integer mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getClickBlock() {
        return clickBlock;
    }

    public void setClickBlock(String clickBlock) {
        this.clickBlock = clickBlock;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getWifiBlock() {
        return wifiBlock;
    }

    public void setWifiBlock(Integer wifiBlock) {
        this.wifiBlock = wifiBlock;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Concatenates every field in declaration order; String fields are wrapped in single quotes
     * and numeric ones are not, so a missing username prints username='null', a missing parentId
     * prints parentId=null, and a missing imei_no prints imeiNo=0.
     */
    @Override
    public String toString() {
        return "MmofContent{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", imeiNo=" + imeiNo +
                ", myPin='" + myPin + '\'' +
                ", parentId=" + parentId +
                ", referralCode='" + referralCode + '\'' +
                ", parentCodeVerify=" + parentCodeVerify +
                ", mobileNo='" + mobileNo + '\'' +
                ", transferNumber='" + transferNumber + '\'' +
                ", upiId='" + upiId + '\'' +
                ", totalEarnAmount=" + totalEarnAmount +
                ", myCredit=" + myCredit +
                ", welcomeCoin=" + welcomeCoin +
                ", totalReferralAmount=" + totalReferralAmount +
                ", selfCoin=" + selfCoin +
                ", totalChildEarn=" + totalChildEarn +
                ", totalInstallEarn=" + totalInstallEarn +
                ", totalTransfer=" + totalTransfer +
                ", totalPending=" + totalPending +
                ", userCount=" + userCount +
                ", totalUserCount=" + totalUserCount +
                ", isTodayClose=" + isTodayClose +
                ", outClick=" + outClick +
                ", totalInvalidClick=" + totalInvalidClick +
                ", totalInvalidImpression=" + totalInvalidImpression +
                ", logo='" + logo + '\'' +
                ", contactStatus=" + contactStatus +
                ", profileStatus=" + profileStatus +
                ", zipcode='" + zipcode + '\'' +
                ", cityId=" + cityId +
                ", blockStatus='" + blockStatus + '\'' +
                ", mobileStatus=" + mobileStatus +
                ", clickBlock='" + clickBlock + '\'' +
                ", reason='" + reason + '\'' +
                ", wifiBlock=" + wifiBlock +
                ", versionCode=" + versionCode +
                ", gcmId='" + gcmId + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }
}
