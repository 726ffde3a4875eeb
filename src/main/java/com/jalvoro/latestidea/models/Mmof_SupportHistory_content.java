/*
 * Maps one support history item with a title, the question, the answer and a status string of its
 * own.
 */
package com.jalvoro.latestidea.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_SupportHistory_content {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Null when the key is absent or JSON null, so any display of the answer must handle null.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * Belongs to this item alone and is separate from the status of the enclosing
     * Mmof_SupportHistory_Example reply.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
