package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 根据conditionKey对应的分数区间设置不同的名称
 */
public class ScoreCharacteristics extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(ScoreCharacteristics.class);


    private final String conditionKey;


    private Double conditionValue;

    private String name;


    public ScoreCharacteristics(String conditionKey) {
        this.conditionKey = conditionKey;
    }


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        String keyValue = map.get(this.conditionKey);

        if (checkParamsIsNull(keyValue)) return null;

        // There is no try block here, so a non-numeric score throws to the caller.
        this.conditionValue = Double.valueOf(keyValue);

        // The bands are whole-number ranges, so a value such as 5.5, 30.5 or 94.5, or NaN, matches
        // none. In that case name keeps its earlier value, which is null on a new instance.
        if (this.conditionValue <= 5) {
            this.name = this.conditionKey + "_XX1";
        } else if (6 <= this.conditionValue && this.conditionValue <= 30) {
            this.name = this.conditionKey + "_XX2";
        } else if (31 <= this.conditionValue && this.conditionValue <= 49) {
            this.name = this.conditionKey + "_XX3";
        } else if (50 <= this.conditionValue && this.conditionValue <= 69) {
            this.name = this.conditionKey + "_XX4";
        } else if (70 <= this.conditionValue && this.conditionValue <= 94) {
            this.name = this.conditionKey + "_XX5";
        } else if (this.conditionValue >= 95) {
            this.name = this.conditionKey + "_XX6";
        }

        // The score string itself is handed to setLangTypeContext and no library lookup is made.
        // The band shows only through getName; for example, 72 gives conditionKey + "_XX5".
        TLibraryCode libraryCode = new TLibraryCode();
        libraryCode.setLangTypeContext(keyValue, langType);
        return libraryCode;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    public void setConditionValue(Double conditionValue) {
        this.conditionValue = conditionValue;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getConditionKey() {
        return conditionKey;
    }


    public Double getConditionValue() {
        return conditionValue;
    }


    @Override
    public String getName() {
        return name;
    }
}
