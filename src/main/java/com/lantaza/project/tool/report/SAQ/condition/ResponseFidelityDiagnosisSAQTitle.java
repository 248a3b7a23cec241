/*
 * Applies the same six rules as ResponseFidelityDiagnosisSAQ to the same six input keys but yields
 * the codes ending in 0, LIBSAQ8810 to LIBSAQ8860. It keeps the first-group scores in fields
 * instead of the second group. calculate reads and null-checks the six values, parses them,
 * evaluates the rules, picks a code through selectTrueObject and resolves it with
 * getMaqReportLibrary. It supplies no water-drop images.
 */
package com.lantaza.project.tool.report.SAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseFidelityDiagnosisSAQTitle extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(ResponseFidelityDiagnosisSAQTitle.class);
    private String name = "ResponseFidelityDiagnosisSAQTitle";

    /**
     * First-group scores, filled by calculate and exposed only through the getters; the
     * second-group values stay local to calculate.
     */
    private Double P_SDE_T1;
    private Double P_IM_T1;
    private Double P_INCON_T1;


    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        // Returns null, not an empty map, so this condition contributes no water-drop values.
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
            if(checkParamsIsNull(p_sde_t1,p_im_t1,p_incon_t1,p_sde23,p_im24,p_incon25)){
                return null;
            }
            // A malformed number throws here, and the T1 fields may already hold the values parsed
            // before the failure, since they are assigned one at a time.
            P_SDE_T1 = Double.valueOf(p_sde_t1);
            P_IM_T1 = Double.valueOf(p_im_t1);
            P_INCON_T1 = Double.valueOf(p_incon_t1);
            Double P_SDE23 =  Double.valueOf(p_sde23);
            Double  P_IM24 =  Double.valueOf(p_im24);
            Double  P_INCON25 = Double.valueOf(p_incon25);


            // With all first-group scores below 95 and P_SDE23 = 50, P_IM24 = 50, P_INCON25 = 50,
            // only LIBSAQ8850 holds; if P_SDE23 were 5 instead, LIBSAQ8860 would hold, since the
            // low band includes 5.
            boolean LIBSAQ8810 = (P_SDE_T1>=95 ||P_IM_T1>=95 ||P_INCON_T1>=95) && (P_SDE23>=95 ||P_IM24>=95||P_INCON25>=95);
            boolean LIBSAQ8820 = (P_SDE_T1>=95 ||P_IM_T1>=95 ||P_INCON_T1>=95) &&
                    (5<P_SDE23&& P_SDE23<95) &&(5<P_IM24&& P_IM24<95)&& P_INCON25<95;
            boolean LIBSAQ8830 = (P_SDE_T1>=95 ||P_IM_T1>=95 ||P_INCON_T1>=95) &&
                    (P_SDE23<=5 ||P_IM24<=5)&& P_INCON25<95;
            boolean LIBSAQ8840 = P_SDE_T1<95 && P_IM_T1<95 &&P_INCON_T1<95&&
                    (P_SDE23>=95 ||P_IM24>=95||P_INCON25>=95);
            boolean LIBSAQ8850 = P_SDE_T1<95 && P_IM_T1<95 &&P_INCON_T1<95&&
                    (5<P_SDE23&& P_SDE23<95) &&(5<P_IM24&& P_IM24<95)&& P_INCON25<95;
            boolean LIBSAQ8860 = P_SDE_T1<95 && P_IM_T1<95 &&P_INCON_T1<95&& (P_SDE23<=5 ||P_IM24<=5)&& P_INCON25<95;


            // Only the true and false keys survive these puts; the code stored under true is that
            // of the last rule put which evaluated true, and a NaN input makes every rule false,
            // so no true key exists.
            Map calculateMap = new HashMap();
            calculateMap.put(LIBSAQ8810,"LIBSAQ8810");
            calculateMap.put(LIBSAQ8820,"LIBSAQ8820");
            calculateMap.put(LIBSAQ8830,"LIBSAQ8830");
            calculateMap.put(LIBSAQ8840,"LIBSAQ8840");
            calculateMap.put(LIBSAQ8850,"LIBSAQ8850");
            calculateMap.put(LIBSAQ8860,"LIBSAQ8860");
            String codeId = selectTrueObject(calculateMap);
            return getMaqReportLibrary(map, codeId, langType);
        } catch (Exception e) {
            // Errors are logged and fall through to the null return after the try block.
            log.error("ResponseFidelityDiagnosisSAQTitle error:{}",e.getMessage(),e);
        }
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
