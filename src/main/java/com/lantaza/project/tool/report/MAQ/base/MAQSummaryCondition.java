package com.lantaza.project.tool.report.MAQ.base;

import com.lantaza.project.tool.report.SAQ.condition.SAQSummaryCondition;

/**
 * MAQ summary line of one scale, as SAQSummaryCondition.
 */
public class MAQSummaryCondition extends SAQSummaryCondition {

    public MAQSummaryCondition(MAQConditionVO conditionVO) {
        super(conditionVO);
    }
}
