/*
 * Groups the lists for one question import: permanent ids, TQuestion objects and QuestionItem
 * rows, each annotated @Excel with a single-part name containing no '|', plus unannotated
 * multilingual strings and a language type. Unlike QuestionJobImport, there is no separate list of
 * raw question strings, and the annotated list holds TQuestion objects directly. No length or
 * order is enforced across the lists, and the accessors store and return references unchanged.
 */
package com.lantaza.project.exam.dto;

import com.lantaza.framework.aspectj.lang.annotation.Excel;
import com.lantaza.project.exam.domain.TQuestion;

import java.util.List;

public class QuestionPersonalityImport {

    @Excel(name ="MAQ题目永久性编号" )
    private List<String> permanentIdList;

    /**
     * 题目
     */
    @Excel(name ="题目" )
    private List<TQuestion> questionList;

    /**
     * 维度
     */
    @Excel(name ="维度" )
    private List<QuestionItem> itemList;

    private List<String> multilingualList;

    private String langType;

    public List<String> getPermanentIdList() {
        return permanentIdList;
    }

    public List<TQuestion> getQuestionList() {
        return questionList;
    }

    public List<QuestionItem> getItemList() {
        return itemList;
    }

    public List<String> getMultilingualList() {
        return multilingualList;
    }

    public String getLangType() {
        return langType;
    }

    public void setPermanentIdList(List<String> permanentIdList) {
        this.permanentIdList = permanentIdList;
    }

    public void setQuestionList(List<TQuestion> questionList) {
        this.questionList = questionList;
    }

    public void setItemList(List<QuestionItem> itemList) {
        this.itemList = itemList;
    }

    public void setMultilingualList(List<String> multilingualList) {
        this.multilingualList = multilingualList;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }
}
