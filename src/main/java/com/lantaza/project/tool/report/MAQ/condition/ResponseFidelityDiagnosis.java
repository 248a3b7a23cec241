/*
 * Picks one of six response fidelity codes from two score groups and looks up its library entry
 * through getMaqReportLibrary. calculate parses all six inputs and stores P_SDE23, P_IM24 and
 * P_INCON25 in fields, which getMAQwaterDropsImages then turns into water drop values. The images
 * therefore reflect the last calculate call that got past the null check, and an instance carries
 * state between calls. Flagged inputs give null, and exceptions are logged and give null.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description picks the response fidelity library code and keeps the P_SDE23, P_IM24 and P_INCON25 scores for the water drop images
 */
public class ResponseFidelityDiagnosis extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(ResponseFidelityDiagnosis.class);


    private String name = "ResponseFidelityDiagnosis";


    /**
     * This and the next two fields are set by calculate or their setters and are null until then,
     * which getMAQwaterDropsImages reports as "0".
     */
    private Double P_SDE23;


    private Double P_IM24;


    private Double P_INCON25;


    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        // Keys are the current name plus _waterDrops and 1 to 3, so setName changes them. Values
        // use Double's text form, so a score of 87 becomes "87.0".
        Map map = new HashMap();
        map.put(this.name + "_waterDrops" + "1", Objects.isNull(P_SDE23) ? "0" : String.valueOf(P_SDE23));
        map.put(this.name + "_waterDrops" + "2", Objects.isNull(P_IM24) ? "0" : String.valueOf(P_IM24));
        map.put(this.name + "_waterDrops" + "3", Objects.isNull(P_INCON25) ? "0" : String.valueOf(P_INCON25));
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

            // An early return here leaves the three fields as the previous call set them.
            if (checkParamsIsNull(p_sde_t1, p_im_t1, p_incon_t1, p_sde23, p_im24, p_incon25)) return null;


            Double P_SDE_T1 = Double.valueOf(p_sde_t1);
            Double P_IM_T1 = Double.valueOf(p_im_t1);
            Double P_INCON_T1 = Double.valueOf(p_incon_t1);
            this.P_SDE23 = Double.valueOf(p_sde23);
            this.P_IM24 = Double.valueOf(p_im24);
            this.P_INCON25 = Double.valueOf(p_incon25);


            // The T1 scores split into any at 95 or above versus all below 95. The second group
            // splits into high (any at 95 or above), middle (SDE23 and IM24 strictly between 5 and
            // 95, with INCON25 below 95) and low (SDE23 or IM24 at most 5, with INCON25 below 95).
            // The six flags are the crossings of those groups.
            boolean LIBMAQ88011 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95)
                    && (this.P_SDE23 >= 95 || this.P_IM24 >= 95 || this.P_INCON25 >= 95);

            boolean LIBMAQ88021 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95)
                    && (5 < this.P_SDE23 && this.P_SDE23 < 95)
                    && (5 < this.P_IM24 && this.P_IM24 < 95)
                    && (this.P_INCON25 < 95);


            boolean LIBMAQ88031 = (P_SDE_T1 >= 95 || P_IM_T1 >= 95 || P_INCON_T1 >= 95)
                    && (this.P_SDE23 <= 5 || this.P_IM24 <= 5) && (this.P_INCON25 < 95);


            boolean LIBMAQ88041 = (P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95)
                    && (this.P_SDE23 >= 95 || this.P_IM24 >= 95 || this.P_INCON25 >= 95);


            boolean LIBMAQ88051 = (P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95)
                    && (5 < this.P_SDE23 && this.P_SDE23 < 95)
                    && (5 < this.P_IM24 && this.P_IM24 < 95)
                    && (this.P_INCON25 < 95);


            boolean LIBMAQ88061 = (P_SDE_T1 < 95 && P_IM_T1 < 95 && P_INCON_T1 < 95)
                    && (this.P_SDE23 <= 5 || this.P_IM24 <= 5) && (this.P_INCON25 < 95);

            // The flags are keys, so when two are true the later put wins under true. SDE23 97,
            // IM24 3 and INCON25 10 make both the high and the low flag true, and the low code is
            // kept, so the order of these puts matters.
            Map calculateMap = new HashMap();
            calculateMap.put(LIBMAQ88011, "LIBMAQ88011");
            calculateMap.put(LIBMAQ88021, "LIBMAQ88021");
            calculateMap.put(LIBMAQ88031, "LIBMAQ88031");
            calculateMap.put(LIBMAQ88041, "LIBMAQ88041");
            calculateMap.put(LIBMAQ88051, "LIBMAQ88051");
            calculateMap.put(LIBMAQ88061, "LIBMAQ88061");

            String codeId = selectTrueObject(calculateMap);
            return getMaqReportLibrary(map, codeId, langType);
        } catch (Exception e) {
            log.error("ResponseFidelityDiagnosis error:{}", e.getMessage(), e);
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

    public void setName(String name) {
        this.name = name;
    }

    public void setP_SDE23(Double p_SDE23) {
        P_SDE23 = p_SDE23;
    }

    public void setP_IM24(Double p_IM24) {
        P_IM24 = p_IM24;
    }

    public void setP_INCON25(Double p_INCON25) {
        P_INCON25 = p_INCON25;
    }
}
