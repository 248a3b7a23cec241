/*
 * Builds the data for one CAQ report. getParamList creates a fresh list of conditions: one
 * SimpleMessage per fixed library code, then the three water-drop conditions.
 * getTemplateParameters runs each condition's calculate on the score map and reads its water-drop
 * values, gathering a text map and an image map into a ReportResultData. The conditions are new on
 * every call, so values kept by one calculate never carry into another report.
 */
package com.lantaza.project.tool.report.CAQ;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.enums.ReportTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.CAQ.condition.WaterDropletContentPAbstract;
import com.lantaza.project.tool.report.CAQ.condition.WaterDropletContentPCombined;
import com.lantaza.project.tool.report.CAQ.condition.WaterDropletContentPNumeric;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;
import com.lantaza.project.tool.report.MAQ.condition.SimpleMessage;
import com.lantaza.project.tool.report.ReportResultData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class CAQReport {

    private String fullName;

    private String reportDate;

    private String testToken;

    public ReportResultData getTemplateParameters(Map<String, String> thaiCalculationMap
            , ReportTypeEnum type, LangTypeEnum langType) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("fullName", this.fullName);
        infoMap.put("reportDate", this.reportDate);
        infoMap.put("testToken", this.testToken);

        Map textMap = new HashMap();
        Map waterDropsMap = new HashMap();
       // For each condition, calculate must run before getMAQwaterDropsImages, because the
       // water-drop conditions store the parsed score during calculate and report "0" without it.
       getParamList(type).stream().forEach(p -> {
            TLibraryCode calculate = p.calculate(thaiCalculationMap, langType);
            // A condition that returns null, or blank text for the requested language, is shown as
            // "N/A NONE"; for example, an unparsable P_Abstract puts that placeholder under
            // P_Abstract_context.
            textMap.put(p.getName(),
                    Objects.isNull(calculate) || StringUtils.isBlank(calculate.getLangTypeContext(langType)) ? "N/A NONE" : calculate.getLangTypeContext(langType));
            if (Objects.nonNull(p.getMAQwaterDropsImages())) {
                waterDropsMap.putAll(p.getMAQwaterDropsImages());
            }
       });

        // The raw input map is copied in last, so an input key equal to a condition name
        // overwrites that condition's text.
        textMap.putAll(thaiCalculationMap);
        ReportResultData reportResultData = new ReportResultData();
        reportResultData.setTextMap(textMap);
        reportResultData.setImageMap(waterDropsMap);
        return reportResultData;

    }

    public List<BaseCondition> getParamList(ReportTypeEnum reportTypeEnum) {
        return init(reportTypeEnum);
    }

    private List<BaseCondition> init(ReportTypeEnum reportTypeEnum) {
        //默认全部
        List<BaseCondition> paramList = new ArrayList<>();

            // The SimpleMessage entries come first, in the order of getSimpleMessageCoreIds, so
            // the three water-drop conditions are evaluated after them.
            paramList.addAll(getSimpleMessageCoreIds().stream().map(p -> new SimpleMessage(p)).collect(Collectors.toList()));
            //WD combined
            paramList.add(new WaterDropletContentPCombined());
            //WD abstract
            paramList.add(new WaterDropletContentPAbstract());
            //WD numeric
            paramList.add(new WaterDropletContentPNumeric());
        return paramList;
    }

    /**
     * Returns a fixed-size list from Arrays.asList; each id becomes one SimpleMessage.
     */
    private List<String> getSimpleMessageCoreIds() {
        //全部的极简型
        return Arrays.asList("LIBCAQ0005", "LIBCAQ0006", "LIBCAQ0007", "LIBCAQ0008", "LIBCAQ0010",
                "LIBCAQ0020", "LIBCAQ0030", "LIBCAQ0040", "LIBCAQ0050", "LIBCAQ0060",
                "LIBCAQ0070", "LIBCAQ0080", "LIBCAQ0090", "LIBCAQ0095", "LIBCAQ0100",
                "LIBCAQ0100", "LIBCAQ0110", "LIBCAQ0150", "LIBCAQ0001", "LIBCAQ0003",
                "LIBCAQ0004", "LIBCAQ0011", "LIBCAQ0015");
    }

    public String getFullName() {
        return fullName;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getTestToken() {
        return testToken;
    }

    public void setFullName(final String fullName) {
        this.fullName = fullName;
    }

    public void setReportDate(final String reportDate) {
        this.reportDate = reportDate;
    }

    public void setTestToken(final String testToken) {
        this.testToken = testToken;
    }

}
