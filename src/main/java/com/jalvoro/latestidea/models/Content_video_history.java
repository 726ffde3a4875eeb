/*
 * Holds one video history entry parsed by Gson: title, category name, point value and status, each
 * read from the JSON key named in its SerializedName annotation.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content_video_history {

    /**
     * Expose takes effect only when the Gson instance is built to exclude fields without that
     * annotation.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * A boxed Integer, so a missing or null point in the JSON leaves it null rather than zero.
     */
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("status")
    @Expose
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
