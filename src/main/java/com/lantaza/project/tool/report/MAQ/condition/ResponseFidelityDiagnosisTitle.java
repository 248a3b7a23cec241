/*
 * Applies the same six-way test as ResponseFidelityDiagnosis to the T1 and second-group scores,
 * but maps the result to the LIBMAQ8801 to LIBMAQ8806 codes and looks up that entry through
 * getMaqReportLibrary. calculate stores P_SDE_T1, P_IM_T1 and P_INCON_T1 in fields that the
 * getters expose afterwards, while the second-group scores stay local. No water drop images are
 * supplied. Flagged inputs give null, and exceptions are logged and give null.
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
 * @description picks the response fidelity title library code and keeps the P_SDE_T1, P_IM_T1 and P_INCON_T1 scores
 */
public class ResponseFidelityDiagnosisTitle extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(ResponseFidelityDiagnosisTitle.class);


    private String name = "ResponseFidelityDiagnosisTitle";


    /**
     * This and the next two fields are null until calculate parses its inputs or a setter runs. A
     * call that returns at the null check keeps the previous values.
     */
    private Double P_SDE_T1;


    private Double P_IM_T1;


    private Double P_INCON_T1;


    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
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

            // All six scores are required, even though only the T1 ones are kept.
            if (checkParamsIsNull(p_sde_t1, p_im_t1, p_incon_t1, p_sde23, p_im24, p_incon25))
                return null;


            this.P_SDE_T1 = Double.valueOf(p_sde_t1);
            this.P_IM_T1 = Double.valueOf(p_im_t1);
            this.P_INCON_T1 = Double.valueOf(p_incon_t1);
            Double P_SDE23 = Double.valueOf(p_sde23);
            Double P_IM24 = Double.valueOf(p_im24);
            Double P_INCON25 = Double.valueOf(p_incon25);


            // T1 high means any T1 score is at 95 or above; otherwise all three are below 95. Each
            // second-group band is combined with that split. For example, T1 scores 96, 20 and 10
            // with second-group scores 50, 60 and 40 make only LIBMAQ8802 true.
            boolean LIBMAQ8801 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95)
                    && (P_SDE23 >= 95 || P_IM24 >= 95 || P_INCON25 >= 95);

            boolean LIBMAQ8802 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95) && (5 < P_SDE23 && P_SDE23 < 95)
                    && (5 < P_IM24 && P_IM24 < 95) && (P_INCON25 < 95);


            boolean LIBMAQ8803 = (this.P_SDE_T1 >= 95 || this.P_IM_T1 >= 95 || this.P_INCON_T1 >= 95) && (P_SDE23 <= 5 || P_IM24 <= 5) && (P_INCON25 < 95);


            boolean LIBMAQ8804 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) && (P_SDE23 >= 95 || P_IM24 >= 95 || P_INCON25 >= 95);


            boolean LIBMAQ8805 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) && (5 < P_SDE23 && P_SDE23 < 95)
                    && (5 < P_IM24 && P_IM24 < 95) && (P_INCON25 < 95);


            boolean LIBMAQ8806 = (this.P_SDE_T1 < 95 && this.P_IM_T1 < 95 && this.P_INCON_T1 < 95) && (P_SDE23 <= 5 || P_IM24 <= 5) && (P_INCON25 < 95);

            // Boolean keys mean a later true flag replaces an earlier one. If the high and low
            // bands both hold, as with P_SDE23 at 97 and P_IM24 at 3, the low code is used.
            Map calculateMap = new HashMap();
            calculateMap.put(LIBMAQ8801, "LIBMAQ8801");
            calculateMap.put(LIBMAQ8802, "LIBMAQ8802");
            calculateMap.put(LIBMAQ8803, "LIBMAQ8803");
            calculateMap.put(LIBMAQ8804, "LIBMAQ8804");
            calculateMap.put(LIBMAQ8805, "LIBMAQ8805");
            calculateMap.put(LIBMAQ8806, "LIBMAQ8806");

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

    public Double getP_SDE_T1() {
        return P_SDE_T1;
    }

    public Double getP_IM_T1() {
        return P_IM_T1;
    }

    public Double getP_INCON_T1() {
        return P_INCON_T1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP_SDE_T1(Double p_SDE_T1) {
        P_SDE_T1 = p_SDE_T1;
    }

    public void setP_IM_T1(Double p_IM_T1) {
        P_IM_T1 = p_IM_T1;
    }

    public void setP_INCON_T1(Double p_INCON_T1) {
        P_INCON_T1 = p_INCON_T1;
    }
}
