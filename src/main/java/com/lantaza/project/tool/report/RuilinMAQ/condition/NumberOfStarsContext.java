/*
 * Produces a bulleted note for one P_Com score below 70. It looks up the library code passed in as
 * target and prefixes its non-blank text in the requested language with a bullet. The entry is
 * named by the score key plus "S", a name set during calculate.
 */
package com.lantaza.project.tool.report.RuilinMAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NumberOfStarsContext extends BaseCondition {
    /**
     * target参数 目标参数
     */
    private String target;
    /**
     * condition key 条件key
     */
    private String conditionKey;
    private String name;

    public NumberOfStarsContext(String conditionKey, String target) {
        this.conditionKey = conditionKey;
        this.target = target;
    }


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // Set on every calculate. For example, "P_Com3" gives "P_Com3S", which differs from the
        // "P_Com3SS" of NumberOfStars and from the raw "P_Com3" input key.
        name = conditionKey + "S";
        String conditionValue = map.get(conditionKey);
        if (checkParamsIsNull(conditionValue)) return null;
        Double score = Double.valueOf(conditionValue);
        // The map holds a single entry. A score of 65 gives true → target, while 80 gives false →
        // target, so nothing sits under true once the score reaches 70.
        boolean library = score < 70;
        Map calculateMap = new HashMap();
        calculateMap.put(library, this.target);
        String codeId = selectTrueObject(calculateMap);
        TLibraryCode maqReportLibrary = getMaqReportLibrary(map, codeId, langType);
        if (Objects.nonNull(maqReportLibrary)) {
            String langTypeContext = maqReportLibrary.getLangTypeContext(langType);
            if (StringUtils.isNotBlank(langTypeContext)) {
                // The bullet is written back into the looked-up entry for this language only.
                // Blank text is left untouched so that getTemplateParameters still replaces it
                // with "N/A NONE" rather than printing a bare bullet.
                maqReportLibrary.setLangTypeContext("●  " + langTypeContext, langType);
            }
        }
        return maqReportLibrary;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    public String getTarget() {
        return target;
    }

    public String getConditionKey() {
        return conditionKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public void setConditionKey(final String conditionKey) {
        this.conditionKey = conditionKey;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
