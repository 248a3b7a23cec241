package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.project.tool.report.MAQ.base.MAQSummaryCondition;
import com.lantaza.project.tool.report.SAQ.condition.SAQSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the texts of an MAQ group's summary conditions, as SAQSummary.
 */
public class MAQSummary extends SAQSummary {

    public MAQSummary(String name, List<MAQSummaryCondition> paramList) {
        super(name, new ArrayList<>(paramList));
    }
}
