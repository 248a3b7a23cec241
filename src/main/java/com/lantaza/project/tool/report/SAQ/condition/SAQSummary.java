/*
 * Builds one combined summary text by running each SAQSummaryCondition in turn and joining the
 * texts they return. Conditions that return null, such as those with mid-range scores, are
 * skipped. If nothing remains, a fixed no-strength-or-weakness note is used for English, Chinese
 * and Thai. The result is a new TLibraryCode whose text is set only for the requested language.
 */
package com.lantaza.project.tool.report.SAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAQSummary extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(SAQSummary.class);
    private String name;
    /**
     * Fixed at construction; the order of this list is the order of entries in the summary.
     */
    private final List<SAQSummaryCondition> paramList;

    public SAQSummary(String name, List<SAQSummaryCondition> paramList) {
        this.name = name;
        this.paramList = paramList;
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // A null or empty list yields null, not an empty summary.
        if (Objects.isNull(paramList) || paramList.isEmpty())
            return null;

        // StringBuffer is mutable, so the lambda below can append to it while the variable itself
        // stays effectively final.
        StringBuffer context = new StringBuffer();

        paramList.stream().forEach(item -> {
            TLibraryCode calculate = item.calculate(map, langType);
            if (Objects.nonNull(calculate)) {
                context.append(calculate.getLangTypeContext(langType));
                // The "%line-feed%" marker follows every entry, including the last, e.g. two
                // entries A and B give "A%line-feed%B%line-feed%".
                context.append("%line-feed%");
            }
        });
        TLibraryCode maqReportLibrary = new TLibraryCode();
        // English and Thai receive the same English note; any other language leaves the text
        // empty.
        if (StringUtils.isBlank(context)) {
            if (langType == LangTypeEnum.English) {
                context.append("Mid-range on all these scales." +
                        "Implications Notes: No strength and weakness was found.");
            } else if (langType == LangTypeEnum.Chinese) {
                context.append("所有维度的分数都在中等范围，没有高分和低分项。");
            } else if (langType == LangTypeEnum.Thai) {
                context.append("Mid-range on all these scales." +
                        "Implications Notes: No strength and weakness was found.");
            }
        }
        maqReportLibrary.setLangTypeContext(context.toString(), langType);
        return maqReportLibrary;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<SAQSummaryCondition> getParamList() {
        return paramList;
    }

    @Override
    public String getName() {
        return name;
    }
}
