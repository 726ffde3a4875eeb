/*
 * Maps one voucher entry: a name, an icon string, an integer rate, a currency, an integer point
 * count, and a charge with its type. rate and point are boxed Integers while charge is a String,
 * so using them together in arithmetic needs a null check before unboxing and a parse of charge.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_Voucher {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("app_icon")
    @Expose
    private String appIcon;
    /**
     * Gson reads an Integer from a JSON number or a numeric string; a fractional value such as 2.5
     * fails the whole parse.
     */
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("point")
    @Expose
    private Integer point;
    /**
     * Stays text, with the same key names and types as charge and charge_type in
     * Mmof_RedeemHistory_Data.
     */
    @SerializedName("charge")
    @Expose
    private String charge;
    @SerializedName("charge_type")
    @Expose
    private String chargeType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
}
