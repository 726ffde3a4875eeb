/*
 * Maps one entry of a redemption history list: a name, transaction id, mobile number, points,
 * amounts, charge details, status, request date, final amount and a reason. Every field is a
 * String, so values such as point, amount and final_amount arrive as text and must be parsed
 * before any arithmetic; Gson stores a JSON number here as its digits.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_RedeemHistory_Data {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * As text, "100" and "100.0" compare unequal, and sorting on this value is lexical, so "9"
     * sorts after "10".
     */
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * charge_amount, charge and charge_type are three separate keys; this class stores each one as
     * given and derives none of them from the others.
     */
    @SerializedName("charge_amount")
    @Expose
    private String chargeAmount;
    @SerializedName("charge")
    @Expose
    private String charge;
    @SerializedName("charge_type")
    @Expose
    private String chargeType;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Raw date text with no parsing, so its format is whatever the JSON carries.
     */
    @SerializedName("request_date")
    @Expose
    private String requestDate;
    /**
     * Stored as sent, not recomputed here from amount and charge.
     */
    @SerializedName("final_amount")
    @Expose
    private String finalAmount;
    /**
     * Null when the key is absent, which any display of it must allow for.
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
