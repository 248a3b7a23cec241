/*
 * Repeats the validity classification of RuilinTestResultValidityDiagnosis with the same six
 * scores and thresholds, but selects codes RL88011 to RL88061. It also keeps the three
 * second-group scores as fields instead of the T1 ones. Those fields feed getMAQwaterDropsImages
 * as three image parameters, so it returns real scores only when called after a successful
 * calculate.
 */
package com.lantaza.project.tool.report.RuilinMAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuilinTestResultValidityDiagnosisContext extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(RuilinTestResultValidityDiagnosisContext.class);

    private String name = "RuilinTestResultValidityDiagnosisContext";
    private Double P_SDE23;
    private Double P_IM24;
    private Double P_INCON25;


    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        // The keys are the name plus "_waterDrops1" to "_waterDrops3". A score parsed from "42" is
        // written as "42.0" by String.valueOf. A field that is still null, because calculate has
        // not run, returned early or failed before reaching it, is written as "0".
        Map maps = new HashMap();
        maps.put(name + "_waterDrops" + "1", Objects.isNull(P_SDE23) ? "0" : String.valueOf(P_SDE23));
        maps.put(name + "_waterDrops" + "2", Objects.isNull(P_IM24) ? "0" : String.valueOf(P_IM24));
        maps.put(name + "_waterDrops" + "3", Objects.isNull(P_INCON25) ? "0" : String.valueOf(P_INCON25));
        return maps;
    }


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
            // An early return assigns no fields, so on a fresh instance all three water drops read
            // "0".
            if (checkParamsIsNull(P_SDE_T1, P_IM_T1, P_INCON_T1, P_SDE23, P_IM24, P_INCON25)) return null;
            Double cP_SDE_T1 = Double.valueOf(P_SDE_T1);
            Double cP_IM_T1 = Double.valueOf(P_IM_T1);
            Double cP_INCON_T1 = Double.valueOf(P_INCON_T1);
            // These assignments come after the three T1 parses, so a bad T1 value leaves all three
            // fields null. A bad P_IM24 leaves P_SDE23 set while the other two drops read "0".
            this.P_SDE23 = Double.valueOf(P_SDE23);
            this.P_IM24 = Double.valueOf(P_IM24);
            this.P_INCON25 = Double.valueOf(P_INCON25);
            boolean RL88011 = (cP_SDE_T1 >= 95 || cP_IM_T1 >= 95 || cP_INCON_T1 >= 95) &&
                    (this.P_SDE23 >= 95 || this.P_IM24 >= 95 || this.P_INCON25 >= 95);
            // As in the other validity class, each T1 group has at least one true code for numeric
            // input, and the any-at-95 case can hold together with the at-most-5 case.
            boolean RL88021 = (cP_SDE_T1 >= 95 || cP_IM_T1 >= 95 || cP_INCON_T1 >= 95) &&
                    (5 < this.P_SDE23 && this.P_SDE23 < 95) && (5 < this.P_IM24 && this.P_IM24 < 95) && this.P_INCON25 < 95;
            boolean RL88031 = (cP_SDE_T1 >= 95 || cP_IM_T1 >= 95 || cP_INCON_T1 >= 95) &&
                    (this.P_SDE23 <= 5 || this.P_IM24 <= 5) && this.P_INCON25 < 95;
            boolean RL88041 = (cP_SDE_T1 < 95 && cP_IM_T1 < 95 && cP_INCON_T1 < 95) &&
                    (this.P_SDE23 >= 95 || this.P_IM24 >= 95 || this.P_INCON25 >= 95);
            boolean RL88051 = (cP_SDE_T1 < 95 && cP_IM_T1 < 95 && cP_INCON_T1 < 95) &&
                    (5 < this.P_SDE23 && this.P_SDE23 < 95) && (5 < this.P_IM24 && this.P_IM24 < 95) && this.P_INCON25 < 95;
            boolean RL88061 = (cP_SDE_T1 < 95 && cP_IM_T1 < 95 && cP_INCON_T1 < 95) &&
                    (this.P_SDE23 <= 5 || this.P_IM24 <= 5) && this.P_INCON25 < 95;
            // With Boolean keys, each put replaces the earlier code that has the same flag, so the
            // last true code in put order wins. For example, RL88031 beats RL88011 when both hold.
            Map map = new HashMap();
            map.put(RL88011, "RL88011");
            map.put(RL88021, "RL88021");
            map.put(RL88031, "RL88031");
            map.put(RL88041, "RL88041");
            map.put(RL88051, "RL88051");
            map.put(RL88061, "RL88061");
            String codeId = selectTrueObject(map);
            return getMaqReportLibrary(calculateMap, codeId, langType);
        } catch (Exception ex) {
            // The failure is logged and the method returns null, leaving the water drops at
            // whatever the fields reached before the exception.
            log.error("RuilinTestResultValidityDiagnosis error:{}", ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    public Double getP_SDE23() {
        return P_SDE23;
    }

    public Double getP_IM24() {
        return P_IM24;
    }

    public Double getP_INCON25() {
        return P_INCON25;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setP_SDE23(final Double P_SDE23) {
        this.P_SDE23 = P_SDE23;
    }

    public void setP_IM24(final Double P_IM24) {
        this.P_IM24 = P_IM24;
    }

    public void setP_INCON25(final Double P_INCON25) {
        this.P_INCON25 = P_INCON25;
    }
}
