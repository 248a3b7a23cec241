/*
 * An entity for one report dictionary code, holding English, Chinese and Thai text or an icon
 * path, plus an uploaded icon file. The Excel annotations mark the spreadsheet columns; reportType
 * is marked export-only. getLangTypeContext and setLangTypeContext read or write the text for a
 * LangTypeEnum value, so callers don't branch on language themselves.
 */
package com.lantaza.project.exam.domain;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.framework.aspectj.lang.annotation.Excel;
import com.lantaza.framework.web.domain.BaseEntity;

import java.util.Objects;

import org.springframework.web.multipart.MultipartFile;

/**
 * Title: TLibraryCode
 * 报告字典表
 *
 */
public class TLibraryCode extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
    /** 报告类型 */
    @Excel(name = "报告类型", type = Excel.Type.EXPORT)
    private String reportType;

    /** 报告字典编码 */
    @Excel(name = "Library Code(报告字典编码)")
    private String libraryCode;

    /** 英文字典内容 */
    @Excel(name = "English Content(英文字典内容)")
    private String englistContent;

    /** 中文字典内容 */
    @Excel(name = "Chinese Content(中文字典内容)")
    private String chineseContent;
    /** 泰文字典内容 */
    @Excel(name = "Thai Content(泰文字典内容)")
    private String thaiContent;

    // 图标路径
    private String icon;

    // 字典类型
    // 1 字典
    // 2 图标
    private String dictType;

    /**
     * A multipart upload carried with the entity; unlike the text fields, it has no Excel
     * annotation.
     */
    private MultipartFile iconFile;
    /***
     * 获取指定语言内容
     * @param langType
     * @return
     */
    public String getLangTypeContext(LangTypeEnum langType) {
        // A dictType of "2" returns the icon path whatever langType is, so icon rows never yield
        // language text.
        if(Objects.equals("2",dictType)) {
            return icon;
        }

        if(LangTypeEnum.English == langType) {
            return getEnglistContent();

        }

        if(LangTypeEnum.Chinese == langType) {
            return getChineseContent();
        }

        if(LangTypeEnum.Thai == langType) {
            return getThaiContent();
        }

        // Reached for a null langType or any other enum value. It yields an empty string rather
        // than null.
        return "";
    }

    /***
     * 设置指定语言内容
     * @param context
     * @param langType
     */
    public void setLangTypeContext(String context, LangTypeEnum langType) {
        // Unlike the getter, this ignores dictType, so text is stored even on an icon row. A null
        // or unmatched langType changes nothing.
        if(LangTypeEnum.English == langType) {
            setEnglistContent(context);

        }

        if(LangTypeEnum.Chinese == langType) {
            setChineseContent(context);
        }

        if(LangTypeEnum.Thai == langType) {
            setThaiContent(context);
        }
    }


    public Long getId() {
        return id;
    }

    public String getReportType() {
        return reportType;
    }

    public String getLibraryCode() {
        return libraryCode;
    }

    public String getEnglistContent() {
        return englistContent;
    }

    public String getChineseContent() {
        return chineseContent;
    }

    public String getThaiContent() {
        return thaiContent;
    }

    public String getIcon() {
        return icon;
    }

    public String getDictType() {
        return dictType;
    }

    public MultipartFile getIconFile() {
        return iconFile;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setReportType(final String reportType) {
        this.reportType = reportType;
    }

    public void setLibraryCode(final String libraryCode) {
        this.libraryCode = libraryCode;
    }

    public void setEnglistContent(final String englistContent) {
        this.englistContent = englistContent;
    }

    public void setChineseContent(final String chineseContent) {
        this.chineseContent = chineseContent;
    }

    public void setThaiContent(final String thaiContent) {
        this.thaiContent = thaiContent;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setDictType(final String dictType) {
        this.dictType = dictType;
    }

    public void setIconFile(final MultipartFile iconFile) {
        this.iconFile = iconFile;
    }
}
