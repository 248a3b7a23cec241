/*
 * Classifies a person into one of four leadership style quadrants from the P_Task31 and P_People32
 * scores, each split at 50, and returns the library entry that getMaqReportLibrary gives for the
 * chosen code. If checkParamsIsNull flags the two inputs, the result is null. Any exception, such
 * as NumberFormatException from unparsable text, is logged and also gives null.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description picks the leadership style library code from the task and people scores
 */
public class PrimaryLeadershipStyle  extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(PrimaryLeadershipStyle.class);


    private String name = "PrimaryLeadershipStyle";


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        try {
            String p_task31 = map.get("P_Task31");
            String p_people32 = map.get("P_People32");

            if (checkParamsIsNull(p_task31, p_people32)) return null;

            Double P_task31 = Double.valueOf(p_task31);
            Double P_people32 = Double.valueOf(p_people32);

            String codeId = null;
            // Both scores count as high from 50 up. So task 50 with people 49.9 gives LIBMAQ25010,
            // and task 62 with people 80 gives LIBMAQ25020.
            if (P_task31 >= 50 && P_people32 < 50) {
                codeId = "LIBMAQ25010";
            } else if (P_task31 >= 50 && P_people32 >= 50) {
                codeId = "LIBMAQ25020";
            } else if (P_task31 < 50 && P_people32 >= 50) {
                codeId = "LIBMAQ25030";
            } else if (P_task31 < 50 && P_people32 < 50) {
                codeId = "LIBMAQ25040";
            } else {
                // Reached only when a score parses to NaN, as from the text "NaN", because every
                // comparison with NaN is false. The entry then carries NONE in all three languages
                // instead of a library lookup.
                TLibraryCode libraryCode = new TLibraryCode();
                String briefContent = "NONE";
                libraryCode.setEnglistContent(briefContent);
                libraryCode.setChineseContent(briefContent);
                libraryCode.setThaiContent(briefContent);
                return libraryCode;
            }
            return getMaqReportLibrary(map, codeId, langType);
        } catch (Exception e) {
            log.error("PrimaryLeadershipStyle error:{}", e.getMessage(), e);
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
