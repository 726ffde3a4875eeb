/*
 * Maps one content entry via Gson: a numeric id, a title, a list of image strings, a sort
 * description, a creation timestamp and a list of RelatedContent objects. Each field comes from
 * the JSON key in its @SerializedName, and any key absent from the reply leaves its field null.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MmofContentInfolist {

    /**
     * Boxed Integer, so it is null when the key is absent or JSON null, and unboxing it to int
     * would then throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Here images is a JSON array of strings, while RelatedContent reads an images key of the same
     * name as one String, so the two keys have different shapes.
     */
    @SerializedName("images")
    @Expose
    private List<String> images = null;
    @SerializedName("sort_desc")
    @Expose
    private String sortDesc;
    /**
     * Kept as raw text; nothing here parses it as a date, so its format is whatever the JSON
     * carries.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("related_content")
    @Expose
    private List<RelatedContent> relatedContent = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSortDesc() {
        return sortDesc;
    }

    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<RelatedContent> getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(List<RelatedContent> relatedContent) {
        this.relatedContent = relatedContent;
    }
}
