/*
 * Maps one score, found under the key given at construction, to a band name of the form key_XX1 to
 * key_XX6, and returns an entry built from the raw score text. The band is kept in name, so
 * getName must be read after calculate, and each call overwrites it.
 */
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


    /**
     * Used both to look up the score and as the prefix of the band name.
     */
    private final String conditionKey;


    private Double conditionValue;

    private String name;


    public ScoreCharacteristics(String conditionKey) {
        this.conditionKey = conditionKey;
    }


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        String keyValue = map.get(this.conditionKey);
        // Cleared first so that a flagged score leaves name null instead of a previous call's
        // band. conditionValue is not cleared, so it keeps its old value in that case.
        this.name = null;

        if (checkParamsIsNull(keyValue)) return null;

        // There is no try block here, so unparsable text throws NumberFormatException to the
        // caller.
        this.conditionValue = Double.valueOf(keyValue);

        // The bands are <=5, 5-30, 30-50, 50-70, 70-95 and >=95, as in MAQCondition, so every
        // score but NaN matches one. Otherwise name is null, as it is on a new instance.
        if (this.conditionValue <= 5) {
            this.name = this.conditionKey + "_XX1";
        } else if (5 < this.conditionValue && this.conditionValue <= 30) {
            // At the edges, 5 gives XX1, 30 gives XX2, 50 gives XX4, 70 gives XX5 and 95 gives
            // XX6.
            this.name = this.conditionKey + "_XX2";
        } else if (30 < this.conditionValue && this.conditionValue < 50) {
            this.name = this.conditionKey + "_XX3";
        } else if (50 <= this.conditionValue && this.conditionValue < 70) {
            this.name = this.conditionKey + "_XX4";
        } else if (70 <= this.conditionValue && this.conditionValue < 95) {
            this.name = this.conditionKey + "_XX5";
        } else if (this.conditionValue >= 95) {
            this.name = this.conditionKey + "_XX6";
        }

        TLibraryCode libraryCode = new TLibraryCode();
        // Passes the unparsed score text, such as "72.5", together with the language, not the band
        // name.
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
