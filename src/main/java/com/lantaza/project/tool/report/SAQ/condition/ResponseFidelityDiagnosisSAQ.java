/*
 * Picks one of six report library codes from two groups of three scores read from the input map,
 * and keeps the second group for the water-drop image values. calculate reads the six string
 * values and returns null if checkParamsIsNull rejects them. Otherwise it parses them and sorts
 * the first group into two states: some score at or above 95, or all below 95. It sorts the second
 * group into three: some score at or above 95, mid, or low at 5 or less. The chosen code is
 * resolved through getMaqReportLibrary. getMAQwaterDropsImages reads the fields that calculate
 * sets, so it reports "0" for each until a calculate call has parsed them.
 */
package com.lantaza.project.tool.report.SAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseFidelityDiagnosisSAQ extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(ResponseFidelityDiagnosisSAQ.class);

    private String name = "ResponseFidelityDiagnosisSAQ";

    /**
     * Second-group scores, set by calculate and read by getMAQwaterDropsImages; they stay null
     * until a calculate call gets past the null check.
     */
    private Double P_SDE23;
    private Double P_IM24;
    private Double P_INCON25;

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        // Keys are the name plus "_waterDrops" and a slot number, e.g.
        // "ResponseFidelityDiagnosisSAQ_waterDrops1" for P_SDE23; a null score maps to "0".
        Map map = new HashMap();
        map.put(name + "_waterDrops" + "1", Objects.isNull(P_SDE23) ? "0" : String.valueOf(P_SDE23));
        map.put(name + "_waterDrops" + "2", Objects.isNull(P_IM24) ? "0" : String.valueOf(P_IM24));
        map.put(name + "_waterDrops" + "3", Objects.isNull(P_INCON25) ? "0" : String.valueOf(P_INCON25));
        return map;
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        try {

            String p_sde_t1 = map.get("P_SDE_T1");
            String p_im_t1 = map.get("P_IM_T1");
            String p_incon_t1 = map.get("P_INCON_T1");

            String p_sde23 = map.get("P_SDE23");
            String p_im24 = map.get("P_IM24");
            String p_incon25 = map.get("P_INCON25");

            if (checkParamsIsNull(p_sde_t1, p_im_t1, p_incon_t1, p_sde23, p_im24, p_incon25)) {
                return null;
            }

            // Double.valueOf throws NumberFormatException on non-numeric text, which the catch
            // below turns into a logged null result; the fields are assigned before the rules run,
            // so getMAQwaterDropsImages sees this call's values.
            Double P_SDE_T1 = Double.valueOf(p_sde_t1);
            Double P_IM_T1 = Double.valueOf(p_im_t1);
            Double P_INCON_T1 = Double.valueOf(p_incon_t1);

            P_SDE23 = Double.valueOf(p_sde23);
            P_IM24 = Double.valueOf(p_im24);
            P_INCON25 = Double.valueOf(p_incon25);

            // Each rule pairs a first-group state with a second-group state. The mid rule needs
            // both P_SDE23 and P_IM24 strictly between 5 and 95, and the low rule needs either at
            // 5 or less; both need P_INCON25 below 95. For example, first-group scores 96, 40, 40
            // with second-group scores 3, 97, 20 make both LIBSAQ8811 and LIBSAQ8831 true.
            boolean LIBSAQ8811 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95) && (P_SDE23 >= 95 || P_IM24 >= 95 || P_INCON25 >= 95);
            boolean LIBSAQ8821 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95) && (5 < P_SDE23 && P_SDE23 < 95) &&
                    (5 < P_IM24 && P_IM24 < 95) && P_INCON25 < 95;
            boolean LIBSAQ8831 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95) && (P_SDE23 <= 5 || P_IM24 <= 5) &&
                    P_INCON25 < 95;
            boolean LIBSAQ8841 = P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95 && (P_SDE23 >= 95 || P_IM24 >= 95 || P_INCON25 >= 95);
            boolean LIBSAQ8851 = P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95 && (5 < P_SDE23 && P_SDE23 < 95) &&
                    (5 < P_IM24 && P_IM24 < 95) && P_INCON25 < 95;
            boolean LIBSAQ8861 = P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95 && (P_SDE23 <= 5 || P_IM24 <= 5) &&
                    P_INCON25 < 95;

            // Boolean keys collapse the map to at most two entries, true and false, and a later
            // put replaces an earlier one, so in the example above the true key ends up holding
            // LIBSAQ8831.
            Map calculateMap = new HashMap();
            calculateMap.put(LIBSAQ8811, "LIBSAQ8811");
            calculateMap.put(LIBSAQ8821, "LIBSAQ8821");
            calculateMap.put(LIBSAQ8831, "LIBSAQ8831");
            calculateMap.put(LIBSAQ8841, "LIBSAQ8841");
            calculateMap.put(LIBSAQ8851, "LIBSAQ8851");
            calculateMap.put(LIBSAQ8861, "LIBSAQ8861");
            String codeId = selectTrueObject(calculateMap);

            return getMaqReportLibrary(map,codeId,langType);
        } catch (Exception e) {
            // Any exception, including a parse failure, is logged with its stack trace and turned
            // into a null result instead of being propagated.
            log.error("ResponseFidelityDiagnosisSAQ error:{}",e.getMessage(),e);
            return null;
        }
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
