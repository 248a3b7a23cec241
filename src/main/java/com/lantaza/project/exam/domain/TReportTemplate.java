/*
 * An entity for a report template: report type, template type, language and the stored template
 * location, all four tagged as Excel columns. locationFile holds an uploaded multipart file
 * alongside the location string. Nothing in this class derives one from the other, so code that
 * saves an upload must set location itself. The accessors are plain field reads and writes.
 */
package com.lantaza.project.exam.domain;

import com.lantaza.framework.aspectj.lang.annotation.Excel;
import com.lantaza.framework.web.domain.BaseEntity;

import org.springframework.web.multipart.MultipartFile;

/**
 * Title: TReportTemplate
 * 报告模版表
 *
 */
public class TReportTemplate extends BaseEntity {

    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private Long id;
    /**
     * 报告类型
     */
    @Excel(name = "报告类型")
    private String reportType;


    /**
     * 模板类型
     */
    @Excel(name = "模板类型")
    private String templateType;


    /**
     * 模板语言
     */
    @Excel(name = "模板语言")
    private String langType;


    /**
     * 模板地址
     */
    @Excel(name = "模板地址")
    private String location;

    /**
     * Has no Excel annotation, unlike the four string fields, and stays null unless a caller sets
     * it.
     */
    private MultipartFile locationFile;

    public void setId(final Long id) {
        this.id = id;
    }

    public void setReportType(final String reportType) {
        this.reportType = reportType;
    }

    public void setTemplateType(final String templateType) {
        this.templateType = templateType;
    }

    public void setLangType(final String langType) {
        this.langType = langType;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setLocationFile(final MultipartFile locationFile) {
        this.locationFile = locationFile;
    }

    public Long getId() {
        return id;
    }

    public String getReportType() {
        return reportType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getLangType() {
        return langType;
    }

    public String getLocation() {
        return location;
    }

    public MultipartFile getLocationFile() {
        return locationFile;
    }
}
