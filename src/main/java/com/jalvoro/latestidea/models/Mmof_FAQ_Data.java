/*
 * Maps one question entry holding a title and its answer text; either field is null when its key
 * is absent from the JSON.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_FAQ_Data {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
