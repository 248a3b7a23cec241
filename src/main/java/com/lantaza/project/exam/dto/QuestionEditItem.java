/*
 * Carries one option of a question: prefix and content are marked @NotBlank, so bean validation
 * rejects null, empty or whitespace-only values, while score has no constraint and may stay null.
 */
package com.lantaza.project.exam.dto;

import javax.validation.constraints.NotBlank;

public class QuestionEditItem {

    @NotBlank
    private String prefix;

    @NotBlank
    private String content;

    private Integer score;

    public String getPrefix() {
        return prefix;
    }

    public String getContent() {
        return content;
    }

    public Integer getScore() {
        return score;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

}
