/*
 * Report condition for one MAQ scale. calculate reads the scale's score from the map, picks one of
 * six target code ids by score band, and fetches the library text for that id. It also stores the
 * score, which getMAQwaterDropsImages later reports under the key name_waterDrops. Because the
 * score is instance state, the image value reflects the last score that parsed, and reads 0 until
 * one has.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;
import com.lantaza.project.tool.report.MAQ.base.MAQConditionVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 根据conditionKey的分数区间选择六个目标之一, and keeps the score for the water-drop image
 */
public class MAQCondition extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(MAQCondition.class);


    private String name;


    private MAQConditionVO conditionVO;


    /**
     * Written by calculate and read by getMAQwaterDropsImages; a blank score leaves the previous
     * value in place.
     */
    private Double conditionValue;


    public MAQCondition(MAQConditionVO conditionVO) {
        this.name = conditionVO.getName();
        this.conditionVO = conditionVO;
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        try {
            String conValue = map.get(conditionVO.getConditionKey());
            // A missing or blank score returns null before any state changes.
            if (checkParamsIsNull(conValue)) return null;
            conditionValue = Double.valueOf(conValue);

            // Needs at least six targets; fewer throws, and the catch turns that into null.
            List<String> conditionTarget = conditionVO.getConditionTarget();
            // The bands of the summary conditions: <=5, 5-30, 30-50, 50-70, 70-95, >=95.
            Map calculateMap = new HashMap();
            // The map is keyed by Boolean, so every false test overwrites one false entry and only
            // the band that holds writes true. The bands cover every number: 40 makes only the
            // third test true, so target 2 is chosen, and 95 falls in the last band.
            calculateMap.put(conditionValue <= 5, conditionTarget.get(0));
            calculateMap.put(5 < conditionValue && conditionValue <= 30, conditionTarget.get(1));
            calculateMap.put(30 < conditionValue && conditionValue < 50, conditionTarget.get(2));
            calculateMap.put(50 <= conditionValue && conditionValue < 70, conditionTarget.get(3));
            calculateMap.put(70 <= conditionValue && conditionValue < 95, conditionTarget.get(4));
            calculateMap.put(conditionValue >= 95, conditionTarget.get(5));

            // Reads the entry under true, which is the chosen target's code id.
            String codeId = selectTrueObject(calculateMap);
            return getMaqReportLibrary(map, codeId, langType);
        } catch (Exception e) {
            log.error("MAQCondition error name={},conditionKey={},conditionTarget={} error:{}",
                    name, conditionVO.getConditionKey(), conditionVO.getConditionTarget(), e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        Map<String, String> map = new HashMap<>();
        // For example, name Flex and score 75 give Flex_waterDrops=75.0, since String.valueOf of a
        // Double keeps the decimal.
        map.put(name + "_waterDrops", Objects.isNull(conditionValue) ? "0" : String.valueOf(conditionValue));
        return map;
    }


    @Override
    public String getName() {
        return name;
    }
}
