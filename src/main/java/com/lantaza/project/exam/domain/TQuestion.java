/*
 * A question entity carrying type, language, subject, score, level and difficulty values, the
 * options and contents as string lists, and tracking ids such as permanentId and lastId. Only
 * questionType, subjectId, score and infoTextContentId are Excel-annotated columns. Several ids
 * travel with a display name kept beside them: langType with langName, subjectId with subjectName,
 * levelId with levelName. The accessors are plain field reads and writes, with no validation,
 * copying or conversion between paired fields such as multilingual and multilingualList.
 */
package com.lantaza.project.exam.domain;

import com.lantaza.framework.aspectj.lang.annotation.Excel;
import com.lantaza.framework.web.domain.BaseEntity;

import java.util.List;

/**
 * Title: TQuestion
 * 题目表
 *
 */
public class TQuestion extends BaseEntity {

    /**
     * A fixed serialization version, so Java serialization does not compute one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /** id */
    private Long id;

    /** 题型类型 */
    @Excel(name = "题型")
    private Long questionType = 1L;

    /** 语言类型 */
    private String langType;

    /** 语言名字 */
    private String langName;

    /** 维度 */
    @Excel(name = "维度")
    private Long subjectId;

    /** 维度名字 */
    private String subjectName;

    /** 分数 */
    @Excel(name = "题目总分")
    private Long score;

    /** 等级 */
    private Long gradeLevel;

    /** 等级 */
    private Long level;

    /** 难度 */
    private Long difficult;

    /** 正确选项 */
    private String correct;

    /** 题干ID */
    @Excel(name = "题干id")
    private Long infoTextContentId;

    /** 题目名称 */
    private String title;

    /** 创建人 */
    private Long createUser;

    /** 状态 */
    private Long status = 1L;

    /** 是否删除 */
    private Long deleted;

    /** 题目选项 */
    private List<String> choiceInput;

    /** 题目内容 */
    private List<String> selectInput;

    /** 题目解析 */
    private String analyze;

    /** 题目题干内容 */
    private String content;

    /** 永久id */
    private String permanentId;

    /** 上一次修改id */
    private Long lastId;

    /** 等级id */
    private Long levelId;

    /** 等级name */
    private String levelName;

    /** UUID */
    private Long uuid;


    /** 模板id */
    private String questionTemplateId;


    /** 模板 */
    private String template;

    /** 多语言 */
    private String multilingual;

    /** 多语言 */
    private List<String> multilingualList;

    /** 部分排序 */
    private Integer partOrder;

    public Long getId() {
        return id;
    }

    /**
     * Defaults to 1 on a new instance; setQuestionType(null) replaces that default with null.
     */
    public Long getQuestionType() {
        return questionType;
    }

    /**
     * langType holds the language code and langName its display name; nothing here keeps the two
     * in step.
     */
    public String getLangType() {
        return langType;
    }

    public String getLangName() {
        return langName;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Score is a Long, so only whole numbers fit, and it is null until set because it has no
     * default.
     */
    public Long getScore() {
        return score;
    }

    /**
     * gradeLevel and level are separate fields, though both are labelled as a level; neither is
     * derived from the other or from levelId.
     */
    public Long getGradeLevel() {
        return gradeLevel;
    }

    public Long getLevel() {
        return level;
    }

    public Long getDifficult() {
        return difficult;
    }

    public String getCorrect() {
        return correct;
    }

    public Long getInfoTextContentId() {
        return infoTextContentId;
    }

    public String getTitle() {
        return title;
    }

    public Long getCreateUser() {
        return createUser;
    }

    /**
     * Status starts at 1, like questionType, while deleted has no default and stays null until
     * set.
     */
    public Long getStatus() {
        return status;
    }

    public Long getDeleted() {
        return deleted;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this question's
     * options.
     */
    public List<String> getChoiceInput() {
        return choiceInput;
    }

    public List<String> getSelectInput() {
        return selectInput;
    }

    public String getAnalyze() {
        return analyze;
    }

    public String getContent() {
        return content;
    }

    /**
     * permanentId is a String while lastId is a Long; no method here links one to the other.
     */
    public String getPermanentId() {
        return permanentId;
    }

    public Long getLastId() {
        return lastId;
    }

    public Long getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public Long getUuid() {
        return uuid;
    }

    /**
     * questionTemplateId and template are separate strings; neither is looked up from the other
     * here.
     */
    public String getQuestionTemplateId() {
        return questionTemplateId;
    }

    public String getTemplate() {
        return template;
    }

    /**
     * multilingual and multilingualList are independent, so setting one does not fill the other.
     */
    public String getMultilingual() {
        return multilingual;
    }

    public List<String> getMultilingualList() {
        return multilingualList;
    }

    /**
     * partOrder is an Integer, unlike the Long ids, and is null until set.
     */
    public Integer getPartOrder() {
        return partOrder;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setQuestionType(final Long questionType) {
        this.questionType = questionType;
    }

    public void setLangType(final String langType) {
        this.langType = langType;
    }

    public void setLangName(final String langName) {
        this.langName = langName;
    }

    public void setSubjectId(final Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(final String subjectName) {
        this.subjectName = subjectName;
    }

    public void setScore(final Long score) {
        this.score = score;
    }

    public void setGradeLevel(final Long gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setLevel(final Long level) {
        this.level = level;
    }

    public void setDifficult(final Long difficult) {
        this.difficult = difficult;
    }

    public void setCorrect(final String correct) {
        this.correct = correct;
    }

    public void setInfoTextContentId(final Long infoTextContentId) {
        this.infoTextContentId = infoTextContentId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setCreateUser(final Long createUser) {
        this.createUser = createUser;
    }

    public void setStatus(final Long status) {
        this.status = status;
    }

    public void setDeleted(final Long deleted) {
        this.deleted = deleted;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getChoiceInput.
     */
    public void setChoiceInput(final List<String> choiceInput) {
        this.choiceInput = choiceInput;
    }

    /**
     * Stores the reference as given, like setChoiceInput, so the caller and this entity share one
     * list.
     */
    public void setSelectInput(final List<String> selectInput) {
        this.selectInput = selectInput;
    }

    public void setAnalyze(final String analyze) {
        this.analyze = analyze;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setPermanentId(final String permanentId) {
        this.permanentId = permanentId;
    }

    public void setLastId(final Long lastId) {
        this.lastId = lastId;
    }

    public void setLevelId(final Long levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(final String levelName) {
        this.levelName = levelName;
    }

    public void setUuid(final Long uuid) {
        this.uuid = uuid;
    }

    public void setQuestionTemplateId(final String questionTemplateId) {
        this.questionTemplateId = questionTemplateId;
    }

    public void setTemplate(final String template) {
        this.template = template;
    }

    public void setMultilingual(final String multilingual) {
        this.multilingual = multilingual;
    }

    /**
     * Shares the caller's list, and leaves the multilingual string untouched.
     */
    public void setMultilingualList(final List<String> multilingualList) {
        this.multilingualList = multilingualList;
    }

    public void setPartOrder(final Integer partOrder) {
        this.partOrder = partOrder;
    }

}
