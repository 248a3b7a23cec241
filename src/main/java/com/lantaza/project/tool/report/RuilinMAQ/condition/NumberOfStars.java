/*
 * Turns one P_Com score into a three-level code (at most 30, between 30 and 70, or 70 and above)
 * and looks up that code's library entry. The result is reported under the score key plus "SS", a
 * name that exists only after calculate has run.
 */
package com.lantaza.project.tool.report.RuilinMAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;

public class NumberOfStars extends BaseCondition {
    private String conditionKey;
    private String name;

    public NumberOfStars(String conditionKey) {
        this.conditionKey = conditionKey;
    }


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // The name is assigned here, so getName returns null until calculate is called. For key
        // "P_Com7" it becomes "P_Com7SS".
        name = conditionKey + "SS";
        String conditionValue = map.get(conditionKey);
        // A present but non-numeric value makes Double.valueOf throw, and this method does not
        // catch it.
        if (checkParamsIsNull(conditionValue)) return null;
        Double score = Double.valueOf(conditionValue);
        boolean RL000001 = score <= 30;
        boolean RL000002 = 30 < score && score < 70;
        boolean RL000003 = score >= 70;
        // For a non-NaN score exactly one flag is true, so the map ends with the matching code
        // under true. For example, 45 gives true → RL000002 and false → RL000003.
        Map calculateMap = new HashMap();
        calculateMap.put(RL000001, "RL000001");
        calculateMap.put(RL000002, "RL000002");
        calculateMap.put(RL000003, "RL000003");
        String codeId = selectTrueObject(calculateMap);
        return getMaqReportLibrary(map, codeId, langType);
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    public String getConditionKey() {
        return conditionKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setConditionKey(final String conditionKey) {
        this.conditionKey = conditionKey;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
