/*
 * Classifies the validity of a test result from six scores. The three T1 scores decide whether any
 * of them is 95 or above. P_SDE23, P_IM24 and P_INCON25 decide whether any is 95 or above, whether
 * the first two both lie strictly between 5 and 95, or whether either of those two is at most 5.
 * Each of the six combinations names a library code, and calculate returns that code's entry.
 * Parse errors are logged and yield null. The parsed T1 scores stay in fields readable through
 * getters.
 */
package com.lantaza.project.tool.report.RuilinMAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuilinTestResultValidityDiagnosis extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(RuilinTestResultValidityDiagnosis.class);

    /**
     * This is the placeholder key under which getTemplateParameters stores the result.
     */
    private String name = "RuilinTestResultValidityDiagnosis";
    private Double P_SDE_T1;
    private Double P_IM_T1;
    private Double P_INCON_T1;


    @Override
    public TLibraryCode calculate(Map<String, String> calculateMap, LangTypeEnum langType) {
        try {
            // 开始计算逻辑 检测结果有效性诊断
            String P_SDE_T1 = calculateMap.get("P_SDE_T1");
            String P_IM_T1 = calculateMap.get("P_IM_T1");
            String P_INCON_T1 = calculateMap.get("P_INCON_T1");
            String P_SDE23 = calculateMap.get("P_SDE23");
            String P_IM24 = calculateMap.get("P_IM24");
            String P_INCON25 = calculateMap.get("P_INCON25");
            // If any of the six values is missing, the method returns before parsing and the T1
            // fields keep whatever they held before.
            if (checkParamsIsNull(P_SDE_T1, P_IM_T1, P_INCON_T1, P_SDE23, P_IM24, P_INCON25)) return null;
            // A non-numeric value throws NumberFormatException, which the catch below handles. T1
            // fields parsed before the failing value stay set.
            this.P_SDE_T1 = Double.valueOf(P_SDE_T1);
            this.P_IM_T1 = Double.valueOf(P_IM_T1);
            this.P_INCON_T1 = Double.valueOf(P_INCON_T1);
            Double cP_SDE23 = Double.valueOf(P_SDE23);
            Double cP_IM24 = Double.valueOf(P_IM24);
            Double cP_INCON25 = Double.valueOf(P_INCON25);
            // RL8801 to RL8803 apply when any T1 score is at or above 95, RL8804 to RL8806 when all
            // three are below 95, so the two groups never both hold.
            boolean RL8801 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95) &&
                    (cP_SDE23 >= 95 || cP_IM24 >= 95 || cP_INCON25 >= 95);
            // Within each T1 group, the second halves cover every non-NaN case: any of the three
            // values at 95 or above; otherwise both P_SDE23 and P_IM24 above 5; otherwise one of
            // them at most 5. So for numeric input at least one code is always true.
            boolean RL8802 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95) &&
                    (5 < cP_SDE23 && cP_SDE23 < 95) && (5 < cP_IM24 && cP_IM24 < 95) && cP_INCON25 < 95;
            // This can hold together with the first code. With T1 scores 96, 10, 10 and P_SDE23
            // 96, P_IM24 3, P_INCON25 50, both RL8801 and RL8803 are true.
            boolean RL8803 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95) &&
                    (cP_SDE23 <= 5 || cP_IM24 <= 5) && cP_INCON25 < 95;
            boolean RL8804 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) &&
                    (cP_SDE23 >= 95 || cP_IM24 >= 95 || cP_INCON25 >= 95);
            boolean RL8805 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) &&
                    (5 < cP_SDE23 && cP_SDE23 < 95) && (5 < cP_IM24 && cP_IM24 < 95) && cP_INCON25 < 95;
            boolean RL8806 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) &&
                    (cP_SDE23 <= 5 || cP_IM24 <= 5) && cP_INCON25 < 95;
            // The keys are Booleans, so the map holds at most two entries and each put replaces
            // the one before it with the same key. Under true, the last true code in this order
            // remains.
            Map map = new HashMap();
            // Put order matters. In the example above, RL8803 is put after RL8801 and replaces it
            // under true, so RL8803 is the code selected.
            map.put(RL8801, "RL8801");
            map.put(RL8802, "RL8802");
            map.put(RL8803, "RL8803");
            map.put(RL8804, "RL8804");
            map.put(RL8805, "RL8805");
            map.put(RL8806, "RL8806");
            String codeId = selectTrueObject(map);
            return getMaqReportLibrary(calculateMap, codeId, langType);
        } catch (Exception ex) {
            // The method logs and falls through to return null, which getTemplateParameters turns
            // into "N/A NONE" without stopping the other conditions.
            log.error("RuilinTestResultValidityDiagnosis error:{}", ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getP_SDE_T1() {
        return P_SDE_T1;
    }

    public Double getP_IM_T1() {
        return P_IM_T1;
    }

    public Double getP_INCON_T1() {
        return P_INCON_T1;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setP_SDE_T1(final Double P_SDE_T1) {
        this.P_SDE_T1 = P_SDE_T1;
    }

    public void setP_IM_T1(final Double P_IM_T1) {
        this.P_IM_T1 = P_IM_T1;
    }

    public void setP_INCON_T1(final Double P_INCON_T1) {
        this.P_INCON_T1 = P_INCON_T1;
    }
}
