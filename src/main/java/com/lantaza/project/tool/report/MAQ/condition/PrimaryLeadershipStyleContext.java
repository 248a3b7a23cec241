/*
 * Chooses the leadership style context code from the P_Task31 and P_People32 scores, using the
 * same four quadrants split at 50 as PrimaryLeadershipStyle, and returns the entry from
 * getMaqReportLibrary. Flagged inputs give null, and exceptions while parsing or looking up are
 * logged and give null.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description picks the leadership style context library code from the task and people scores
 */
public class PrimaryLeadershipStyleContext extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(PrimaryLeadershipStyleContext.class);


    private String name = "PrimaryLeadershipStyleContext";


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        try {
            String p_task31 = map.get("P_Task31");
            String p_people32 = map.get("P_People32");

            if (checkParamsIsNull( p_task31, p_people32)) return null;

            // The keys are the Boolean results, so later puts overwrite earlier ones. For any
            // non-NaN pair exactly one condition is true and sits under true, while false keeps
            // the last false code. For task 40 and people 70, true maps to LIBMAQ25031. A NaN
            // score leaves no true key at all.
            Map calculateMap = new HashMap();
            calculateMap.put(Double.valueOf(p_task31) >= 50 && Double.valueOf(p_people32) < 50, "LIBMAQ25011");
            calculateMap.put(Double.valueOf(p_task31) >= 50 && Double.valueOf(p_people32) >= 50, "LIBMAQ25021");
            calculateMap.put(Double.valueOf(p_task31) < 50 && Double.valueOf(p_people32) >= 50, "LIBMAQ25031");
            calculateMap.put(Double.valueOf(p_task31) < 50 && Double.valueOf(p_people32) < 50, "LIBMAQ25041");

            String codeId = selectTrueObject(calculateMap);
            return getMaqReportLibrary(map, codeId, langType);
        } catch (Exception e) {
            log.error("ResponseFidelityDiagnosis error:{}", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
