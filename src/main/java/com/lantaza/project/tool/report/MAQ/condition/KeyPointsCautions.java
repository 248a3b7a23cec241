/*
 * Report condition that lists the facets scored 30 or below, using the strengths helper with a
 * lower band; it supplies no water-drop values.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.Map;

/**
 * @description 注意要点: the titles of the facets scored 30 and under, as KeyPointsStrengths
 */
public class KeyPointsCautions extends BaseCondition {


    private String name = "KeyPointsCautions";


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // The bound is inclusive: a score of 30 counts and 30.5 does not.
        return KeyPointsStrengths.keyPoints(map, langType, score -> score <= 30);
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        // Returns null, not an empty map.
        return null;
    }


    @Override
    public String getName() {
        return name;
    }
}
