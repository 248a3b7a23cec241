/*
 * Builds the fill-in data for one report template from a map of precomputed scores. getParamList
 * lists the conditions the report needs: fixed message codes, two validity checks, a star level
 * and a bulleted note for each P_Com score, definition entries and an image code.
 * getTemplateParameters runs each condition against the score map and sorts its result into the
 * text, icon or image map of a ReportResultData. The three questionnaire fields are read from this
 * object by getTemplateParameters, so they must be set through their setters before it is called.
 * Conditions are built anew on each call, so state they keep while calculating never spans two
 * reports.
 */
package com.lantaza.project.tool.report.RuilinMAQ;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.enums.ReportTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;
import com.lantaza.project.tool.report.MAQ.condition.SimpleMessage;
import com.lantaza.project.tool.report.ReportResultData;
import com.lantaza.project.tool.report.RuilinMAQ.condition.NumberOfStars;
import com.lantaza.project.tool.report.RuilinMAQ.condition.NumberOfStarsContext;
import com.lantaza.project.tool.report.RuilinMAQ.condition.RuilinTestResultValidityDiagnosis;
import com.lantaza.project.tool.report.RuilinMAQ.condition.RuilinTestResultValidityDiagnosisContext;
import com.lantaza.project.tool.report.RuilinMAQ.condition.SimpleMessageDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuilinMAQReport {
    private static final Logger log = LoggerFactory.getLogger(RuilinMAQReport.class);

    /**
     * 问卷接收人姓名
     */
    private String questionnaireTaker;
    /**
     * 问卷检测ID
     */
    private String questionnaireID;
    /**
     * 问卷报告生成时间
     */
    private String reportGenerationDate;

    /**
     * 参数列表
     * @return
     */
    public List<BaseCondition> getParamList() {
        // Conditions are added in the order getTemplateParameters evaluates them, so when two
        // conditions report the same name, the one added later decides the text or icon entry.
        List<BaseCondition> paramList = new ArrayList<>();
        // 添加简单消息
        paramList.addAll(getSimpleMessageCoreIds().stream().map(p -> new SimpleMessage(p)).collect(Collectors.toList()));
        // 检测结果有效性诊断
        paramList.add(new RuilinTestResultValidityDiagnosis());
        // The validity check and its context read the same six scores independently, and neither
        // depends on the other having run first.
        paramList.add(new RuilinTestResultValidityDiagnosisContext());

        // 添加NumberOfStars
        paramList.addAll(getDataStartsInit().stream().map(item -> new NumberOfStars(item.split(",")[0])).collect(Collectors.toList()));
        // 添加 NumberOfStarsContext
        paramList.addAll(getDataStartsInit().stream().map(item -> {
            // Each entry is "scoreKey,libraryCode": index 0 is the key read from the score map and
            // index 1 is the code to show for a low score. For example, "P_Com1,RL010101" gives
            // NumberOfStarsContext("P_Com1", "RL010101"). An entry without a comma would make
            // split[1] throw ArrayIndexOutOfBoundsException.
            String[] split = item.split(",");
            return new NumberOfStarsContext(split[0], split[1]);
        }).collect(Collectors.toList()));
        // 注解
        paramList.addAll(getDefine().stream().map(item -> new SimpleMessageDefine(item)).collect(Collectors.toList()));
        // 添加图片
        paramList.addAll(getImage().stream().map(p -> new SimpleMessage(p)).collect(Collectors.toList()));
        // The list is new on every call, so no condition instance is shared between two reports.
        return paramList;
    }

    /**
     * The image code is wrapped as a SimpleMessage like the core codes, but it is added last.
     */
    private List<String> getImage() {
        return Arrays.asList("RL903002");
    }

    /**
     * Each code here becomes a SimpleMessageDefine rather than a SimpleMessage.
     */
    private List<String> getDefine() {
        return Arrays.asList(
                "RL000101", "RL000102", "RL000103", "RL000104",
                "RL000201", "RL000202", "RL000203", "RL000204",
                "RL000301", "RL000302", "RL000303", "RL000304",
                "RL000401", "RL000402", "RL000403",
                "RL000501", "RL000502", "RL000503",
                "RL000601", "RL000602", "RL000603",
                "RL000701", "RL000702", "RL000703",
                "RL000801", "RL000802", "RL000803",
                "RL000901", "RL000902", "RL000903",
                "RL001001", "RL001002", "RL001003", "RL001004",
                "RL001101", "RL001102", "RL001103",
                "RL001201", "RL001202", "RL001203",
                "RL800009", "RL800010", "RL800011"
        );
    }

    /**
     * 获取数据start初始化的类
     */
    private List<String> getDataStartsInit() {

        // 准备数组
        String[] str = {
                "P_Com1,RL010101",
                "P_Com2,RL010102",
                "P_Com3,RL010103",
                "P_Com4,RL010104",
                "P_Com5,RL010201",
                "P_Com6,RL010202",
                "P_Com7,RL010203",
                "P_Com8,RL010204",
                "P_Com9,RL010301",
                "P_Com10,RL010302",
                "P_Com11,RL010303",
                "P_Com12,RL010304",
                "P_Com13,RL010401",
                "P_Com14,RL010402",
                "P_Com15,RL010403",
                "P_Com16,RL010501",
                "P_Com17,RL010502",
                "P_Com18,RL010503",
                "P_Com19,RL010601",
                "P_Com20,RL010602",
                "P_Com21,RL010603",
                "P_Com22,RL010701",
                "P_Com23,RL010702",
                "P_Com24,RL010703",
                "P_Com25,RL010801",
                "P_Com26,RL010802",
                "P_Com27,RL010803",
                "P_Com28,RL010901",
                "P_Com29,RL010902",
                "P_Com30,RL010903",
                "P_Com31,RL011001",
                "P_Com32,RL011002",
                "P_Com33,RL011003",
                "P_Com34,RL011004",
                "P_Com35,RL011101",
                "P_Com36,RL011102",
                "P_Com37,RL011103",
                "P_Com38,RL011201",
                "P_Com39,RL011202",
                "P_Com40,RL011203"
        };
        // The array is wrapped as a fixed-size list covering P_Com1 through P_Com40. getParamList
        // reads it twice, once for the star levels and once for the notes.
        return Arrays.asList(str);
    }


    /**
     * 获取mSimpleMessageCoreId的对象
     *
     * @return
     */
    private List<String> getSimpleMessageCoreIds() {
        // Each code becomes one SimpleMessage, in this order.
        return Arrays.asList(
                "RL000000", "RL901001", "RL902001", "RL903001", "RL902002", "RL903003", "RL903004", "RL904001",
                "RL904002", "RL904003", "RL904004", "RL903005", "RL904005", "RL904006", "RL904007", "RL904008",
                "RL904009", "RL904010", "RL904011", "RL904012", "RL904013", "RL904014", "RL904015", "RL904016",
                "RL902003", "RL903006", "RL903007", "RL903008", "RL902004", "RL903009", "RL904017", "RL904018",
                "RL904019", "RL904020", "RL905001", "RL905002", "RL905003", "RL904021", "RL905004", "RL905005",
                "RL905006", "RL903010", "RL904022", "RL905007", "RL905008", "RL905009", "RL905010", "RL904023",
                "RL904024", "RL904025", "RL902005", "RL903011", "RL901002", "RL902006", "RL902007", "RL902008",
                "RL903012", "RL903013", "RL903014", "RL903015", "RL903016", "RL904026", "RL904027", "RL904028",
                "RL904029", "RL901003", "RL902009", "RL902010",

                "RL990101", "RL990102", "RL990103", "RL990104", "RL990201", "RL990202", "RL990203",
                "RL990204", "RL990301", "RL990302", "RL990303", "RL990304", "RL990401", "RL990402",
                "RL990403", "RL990501", "RL990502", "RL990503", "RL990601", "RL990602", "RL990603",
                "RL990701", "RL990702", "RL990703", "RL990801", "RL990802", "RL990803", "RL990901",
                "RL990902", "RL990903", "RL991001", "RL991002", "RL991003", "RL991004", "RL991101",
                "RL991102", "RL991103", "RL991201", "RL991202", "RL991203",

                "RL901004", "RL800001", "RL800002", "RL800002", "RL800004", "RL800005", "RL800006",
                "RL800007", "RL800008",

                "RL903017", "RL903018", "RL903019", "RL903020",

                "RL800003", "RL800012", "RL800013", "RL800014", "RL800015", "RL800016", "RL800017",
                "RL800018", "RL800019", "RL800020", "RL800021", "RL800022", "RL800023", "RL800024");
    }

    /**
     * 获取模版参数
     *
     * @param thaiCalculationMap
     * @param type
     * @return
     */
    public ReportResultData getTemplateParameters(Map<String, String> thaiCalculationMap, ReportTypeEnum type, LangTypeEnum langType) {

        // Raw maps: textMap collects placeholder text, iconMap collects icon values, and
        // waterDropsMap collects image parameters. They become the text, icon and image maps of
        // the result.
        Map textMap = new HashMap<>();
        Map iconMap = new HashMap<>();
        Map waterDropsMap = new HashMap<>();

        // 问卷接收人姓名
        textMap.put("questionnaireTaker", getQuestionnaireTaker());
        // 问卷检测ID
        textMap.put("questionnaireID", getQuestionnaireID());
        // 问卷报告生成时间
        textMap.put("reportGenerationDate", getReportGenerationDate());

        // calculate must run before getName and getMAQwaterDropsImages. The star conditions set
        // their name inside calculate, and the validity context fills its water-drop values there,
        // so reading them first would give a null name or "0" drops.
        getParamList().stream().forEach(p -> {
            // Every condition receives the whole score map and picks out its own keys.
            TLibraryCode calculate = p.calculate(thaiCalculationMap, langType);
            // A result whose dictType is "2" goes only to the icon map. Every other result,
            // including null, produces a text entry.
            if (Objects.nonNull(calculate) && Objects.equals(calculate.getDictType(), "2")) {
                iconMap.put(p.getName(), calculate.getIcon());
            } else {
                // A null result, or blank text for the requested language, becomes "N/A NONE", so
                // every evaluated condition leaves an entry under its name.
                textMap.put(p.getName(), Objects.isNull(calculate) || StringUtils.isBlank(calculate.getLangTypeContext(langType)) ? "N/A NONE" : calculate.getLangTypeContext(langType));
            }
            // Of the condition classes in this package, only the validity context returns a map
            // here; the others return null.
            if (Objects.nonNull(p.getMAQwaterDropsImages())) {
                waterDropsMap.putAll(p.getMAQwaterDropsImages());
            }
        });
        // This copy runs last, so any raw input key overwrites a computed entry of the same name,
        // including the three questionnaire fields. The star names avoid this through their
        // suffixes: for input key P_Com1 the computed entries are P_Com1S and P_Com1SS, while
        // P_Com1 keeps the raw score.
        textMap.putAll(thaiCalculationMap);
        ReportResultData reportResultData = new ReportResultData();
        reportResultData.setTextMap(textMap);
        reportResultData.setIconMap(iconMap);
        reportResultData.setImageMap(waterDropsMap);
        return reportResultData;
    }

    /**
     * An unset field is copied into the text map as null.
     */
    public void setQuestionnaireTaker(final String questionnaireTaker) {
        this.questionnaireTaker = questionnaireTaker;
    }

    public void setQuestionnaireID(final String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }

    public void setReportGenerationDate(final String reportGenerationDate) {
        this.reportGenerationDate = reportGenerationDate;
    }


    public String getQuestionnaireTaker() {
        return questionnaireTaker;
    }

    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public String getReportGenerationDate() {
        return reportGenerationDate;
    }
}
