/*
 * Dictionary row entity. Each entry belongs to a type and has a sort order, a stored value, a
 * display label, a CSS class, Chinese, English and Thai texts, and an internationalization code.
 * The dictionary service's language lookup hands each row and a language to a message helper and
 * overwrites the label with the result. After that call the label on those instances holds
 * translated text, not the stored label.
 */
package com.lantaza.project.system.dict.domain;

import com.lantaza.framework.web.domain.BaseEntity;

/**
 * 字典数据表 sys_dict_data
 */
public class DictData extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /** 字典编码 */
    private Long dictCode;

    /** 字典排序 */
    private Long dictSort;

    /** 字典标签 */
    private String dictLabel;

    /** 字典键值 */
    private String dictValue;

    /** 字典类型 */
    private String dictType;

    /** 样式属性 */
    private String cssClass;

    /** 中文 */
    private String chinese;

    /** 英文 */
    private String english;

    /** 泰文 */
    private String thai;

    /** 国际化编码 */
    private String internationalCode;

    /**
     * Code and sort order are boxed Longs and stay null until set.
     */
    public Long getDictCode()
    {
        return dictCode;
    }

    public void setDictCode(Long dictCode)
    {
        this.dictCode = dictCode;
    }

    public Long getDictSort()
    {
        return dictSort;
    }

    public void setDictSort(Long dictSort)
    {
        this.dictSort = dictSort;
    }

    public String getDictLabel()
    {
        return dictLabel;
    }

    /**
     * Also used by the language lookup to replace the label in place, so the stored label is gone
     * from that instance afterwards.
     */
    public void setDictLabel(String dictLabel)
    {
        this.dictLabel = dictLabel;
    }

    public String getDictValue()
    {
        return dictValue;
    }

    public void setDictValue(String dictValue)
    {
        this.dictValue = dictValue;
    }

    public String getDictType()
    {
        return dictType;
    }

    public void setDictType(String dictType)
    {
        this.dictType = dictType;
    }

    public String getCssClass()
    {
        return cssClass;
    }

    public void setCssClass(String cssClass)
    {
        this.cssClass = cssClass;
    }

    /**
     * The Chinese, English and Thai texts are separate from the label; the label does not change
     * when they are set.
     */
    public String getChinese()
    {
        return chinese;
    }

    public void setChinese(String chinese)
    {
        this.chinese = chinese;
    }

    public String getEnglish()
    {
        return english;
    }

    public void setEnglish(String english)
    {
        this.english = english;
    }

    public String getThai()
    {
        return thai;
    }

    public void setThai(String thai)
    {
        this.thai = thai;
    }

    /**
     * Plain accessor for the internationalization code; nothing in this class reads it.
     */
    public String getInternationalCode()
    {
        return internationalCode;
    }

    public void setInternationalCode(String internationalCode)
    {
        this.internationalCode = internationalCode;
    }
}
