/*
 * Mutable bean bundling a question's identifiers, type, subject, title, grade level, analysis,
 * answers, score, difficulty, ordering, template and its list of QuestionEditItem options. Each
 * field is reached only through a getter and setter that store and return the value as given.
 * Lists such as items and correctArray are therefore the caller's own references rather than
 * copies. No field has a default, so anything left unset reads back as null.
 */
package com.lantaza.project.exam.dto;

import java.util.List;

public class QuestionItem {

    private Integer id;

    private Integer questionId;

    private Integer questionType;

    private Integer subjectId;

    private String title;

    private Integer gradeLevel;

    private List<QuestionEditItem> items;

    private String analyze;

    /**
     * Answers as a list of strings, kept beside the single-string correct field; the two are
     * separate fields and nothing here keeps them consistent with each other.
     */
    private List<String> correctArray;

    private String correct;

    /**
     * Typed String here, unlike the Integer score on QuestionEditItem, so any numeric use of this
     * value needs parsing first.
     */
    private String score;

    private Integer difficult;

    /**
     * itemOrder and partOrder are independent Integer fields; neither is checked against the
     * other, and either may be null when never set.
     */
    private Integer itemOrder;

    private String permanentId;

    private Integer partOrder;

    private String template;

    /**
     * A String, while id and questionId are Integer, so comparing this value with them needs a
     * conversion.
     */
    private String parentQuestionId;

    public Integer getId() {
        return id;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getGradeLevel() {
        return gradeLevel;
    }

    public List<QuestionEditItem> getItems() {
        return items;
    }

    public String getAnalyze() {
        return analyze;
    }

    public List<String> getCorrectArray() {
        return correctArray;
    }

    public String getCorrect() {
        return correct;
    }

    public String getScore() {
        return score;
    }

    public Integer getDifficult() {
        return difficult;
    }

    public Integer getItemOrder() {
        return itemOrder;
    }

    public String getPermanentId() {
        return permanentId;
    }

    public Integer getPartOrder() {
        return partOrder;
    }

    public String getTemplate() {
        return template;
    }

    public String getParentQuestionId() {
        return parentQuestionId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGradeLevel(Integer gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setItems(List<QuestionEditItem> items) {
        this.items = items;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public void setCorrectArray(List<String> correctArray) {
        this.correctArray = correctArray;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDifficult(Integer difficult) {
        this.difficult = difficult;
    }

    public void setItemOrder(Integer itemOrder) {
        this.itemOrder = itemOrder;
    }

    public void setPermanentId(String permanentId) {
        this.permanentId = permanentId;
    }

    public void setPartOrder(Integer partOrder) {
        this.partOrder = partOrder;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setParentQuestionId(String parentQuestionId) {
        this.parentQuestionId = parentQuestionId;
    }

}
