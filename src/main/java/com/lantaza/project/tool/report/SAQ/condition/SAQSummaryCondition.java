/*
 * Scores one summary scale from a single input-map value and returns a library entry headed by a
 * strength or weakness marker. The value falls into one of four bands: at most 5 ("--"), above 5
 * up to 30 ("-"), 70 up to below 95 ("+"), and 95 or more ("++"). Anything strictly between 30 and
 * 70 gives null. The band picks the SAQConditionVO target at index 0, 1, 4 or 5, which is resolved
 * through getMaqReportLibrary, and the title for the language is bolded in front of the returned
 * text. The parsed value is kept for getMAQwaterDropsImages.
 */
package com.lantaza.project.tool.report.SAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAQSummaryCondition extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(SAQSummaryCondition.class);
    private String name;
    private SAQConditionVO conditionVO;
    /**
     * Last value parsed by calculate, or null before any successful parse, in which case
     * getMAQwaterDropsImages reports "0".
     */
    private Double conditionValue;

    public SAQSummaryCondition(SAQConditionVO conditionVO) {
        this.name = conditionVO.getName();
        this.conditionVO = conditionVO;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        HashMap<String, String> map = new HashMap<>();
        // Single entry keyed by the scale name, e.g. "Flexibility_1_waterDrops".
        map.put(name + "_waterDrops", Objects.isNull(conditionValue) ? "0" : String.valueOf(conditionValue));
        return map;
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        try {
            String conditionKey = conditionVO.getConditionKey();

            String conValue = map.get(conditionKey);
            // A key absent from the input map leaves conValue null.
            if(checkParamsIsNull(conValue)){
                return  null;
            }
            conditionValue = Double.valueOf(conValue);

            List<String> conditionTarget = conditionVO.getConditionTarget();

            // The four bands never overlap, so at most one flag is true; a NaN value fails every
            // comparison and ends with a null prefix.
            boolean jianjian = conditionValue <= 5;
            boolean jian = 5 < conditionValue && conditionValue <= 30;
            boolean jia = 70 <= conditionValue && conditionValue < 95;
            boolean jiajia = conditionValue >= 95;

            String prefix = getPrefix(jianjian, jian, jia, jiajia);

            // Mid-range values produce no summary entry
            if(Objects.isNull(prefix)){
                return null;
            }

            // For a value of 82 only jia is true, so the true key maps to the target at index 4,
            // which with prefix "LIBMAQ10" is "LIBMAQ1051,LIBMAQ1052"; the three false flags share
            // one key and overwrite each other.
            Map calculateMap = new HashMap();
            calculateMap.put(jianjian, conditionTarget.get(0));
            calculateMap.put(jian, conditionTarget.get(1));
            calculateMap.put(jia, conditionTarget.get(4));
            calculateMap.put(jiajia, conditionTarget.get(5));



            String codeId = selectTrueObject(calculateMap);


            TLibraryCode library = getMaqReportLibrary(map, codeId, langType);

            String split = getTitleByLang(conditionVO.getTitle(), langType);
            // With prefix "+" and English title "Flexibility", the text becomes
            // "<BoldText>+Flexibility</BoldText> " followed by the library text for that language.
            String context = "<BoldText>" + prefix + split + "</BoldText> " + library.getLangTypeContext(langType);
            library.setLangTypeContext(context, langType);
            return library;
        } catch (Exception e) {
            // Exceptions, such as a non-numeric value or a title without a comma read in Chinese,
            // are logged with the key and targets and give null.
            log.error("MAQCondition error name={},conditionKey={},conditionTarget={} error:{}",
                    name, conditionVO.getConditionKey(), conditionVO.getConditionTarget(),e.getMessage(), e);
            return null;
        }
    }

    // Title holds "English,Chinese"
    private String getTitleByLang(String title, LangTypeEnum langType) {
        // Only English and Chinese are mapped; Thai and any other language get the literal
        // "noConfiguration" in the heading.
        String[] split = title.split(",");
        if (langType == LangTypeEnum.English) {
            return split[0];
        } else if (langType == LangTypeEnum.Chinese) {
            return split[1];
        } else {
            return "noConfiguration";
        }

    }

    /**
     * Checks the flags from the lowest band to the highest and returns null when none is set,
     * which calculate treats as the mid range.
     */
    private String getPrefix(boolean jianjian, boolean jian, boolean jia, boolean jiajia) {
        String prefix = "";
        if (jianjian) {
            prefix = "--";
        } else if (jian) {
            prefix = "-";
        } else if (jia) {
            prefix = "+";
        } else if (jiajia) {
            prefix = "++";
        } else {
            prefix = null;
        }
        return prefix;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setConditionVO(final SAQConditionVO conditionVO) {
        this.conditionVO = conditionVO;
    }

    public void setConditionValue(final Double conditionValue) {
        this.conditionValue = conditionValue;
    }

    @Override
    public String getName() {
        return name;
    }

    public SAQConditionVO getConditionVO() {
        return conditionVO;
    }

    public Double getConditionValue() {
        return conditionValue;
    }
}
