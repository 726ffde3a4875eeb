/*
 * Maps one related item via Gson: a content id, a title and an images value.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedContent {

    @SerializedName("content_id")
    @Expose
    private Integer contentId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Unlike MmofContentInfolist, where images is a list of strings, this key is one String, and a
     * JSON array here makes Gson throw JsonSyntaxException.
     */
    @SerializedName("images")
    @Expose
    private String images;

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
