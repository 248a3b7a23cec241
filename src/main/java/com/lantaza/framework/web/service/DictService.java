/*
 * A Spring bean named "dict" that gives page templates dictionary-data lookups, each delegating to
 * IDictDataService. getLangType builds on getType: it loads the "lang_type" dictionary and maps a
 * locale string to the value of the matching entry.
 */
package com.lantaza.framework.web.service;

import com.lantaza.project.system.dict.domain.DictData;
import com.lantaza.project.system.dict.service.IDictDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * html调用 thymeleaf 实现字典读取
 */
@Service("dict")
public class DictService {
    @Autowired
    private IDictDataService dictDataService;

    /**
     * 根据字典类型查询字典数据信息
     *
     * @param dictType 字典类型
     * @return 字典数据集合
     */
    public List<DictData> getType(String dictType) {
        return dictDataService.selectDictDataByType(dictType);
    }

    public List<DictData> getTypeByLangType(String dictType, String langType) {
        return dictDataService.selectDictDataByTypeAndLangType(dictType, langType);
    }

    /**
     * 根据字典类型和字典键值查询字典数据信息
     *
     * @param dictType  字典类型
     * @param dictValue 字典键值
     * @return 字典标签
     */
    public String getLabel(String dictType, String dictValue) {
        return dictDataService.selectDictLabel(dictType, dictValue);
    }
    /**
     * 根据系统语言设置查询语言类型
     *
     * @param locale System language setting
     * @return internation string
     */
    public String getLangType(String locale) {
        // Entries are matched on their CSS class field, not their label. The first match wins, and
        // null comes back when none matches. locale must be non-null, because equals is called on
        // it.
        List<DictData> lang_types = getType("lang_type");

        for(DictData lang_type: lang_types){
            if(locale.equals(lang_type.getCssClass())){
                return lang_type.getDictValue();
            }
        }

        return null;
    }
}
