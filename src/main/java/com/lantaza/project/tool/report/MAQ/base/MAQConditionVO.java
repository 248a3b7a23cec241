package com.lantaza.project.tool.report.MAQ.base;

import com.lantaza.project.tool.report.SAQ.condition.SAQConditionVO;

/**
 * MAQ scale condition: name, "English,Chinese" title, score key and six target code pairs, as
 * SAQConditionVO.
 */
public class MAQConditionVO extends SAQConditionVO {

    public MAQConditionVO(String name, String conditionKey, String conditionTargetPrefix) {
        super(name, conditionKey, conditionTargetPrefix);
    }

    public MAQConditionVO(String name, String title, String conditionKey, String conditionTargetPrefix) {
        super(name, title, conditionKey, conditionTargetPrefix);
    }
}
