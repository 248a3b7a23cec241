/*
 * Holds static lookup tables and small conversion helpers for the exam and report code. On class
 * load, the static block fills three public maps: product names to question-type codes, indicator
 * keys to drop images, and indicator keys to bar backgrounds. The two picture getters read the
 * picture maps and return "" instead of null. The other helpers convert scores, durations and
 * answer lists to and from display strings, strip HTML to plain text, and read, merge or remove
 * entries in per-language JSON objects keyed by language name through JsonUtil.
 */
package com.lantaza.project.tool.exam;

import com.lantaza.common.utils.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 考试工具类
 */
public class ExamUtil {
    /**
     * Public, mutable and shared by every caller; it is filled once by setProductTypeMap when the
     * class loads.
     */
    public static Map<String, String> productTypeMap = new HashMap<String, String>();
    /**
     * Keyed by indicator name or by a full CAQ key such as "Combined_waterDrops"; values are bare
     * file names that ImageUtil resolves against its template directory.
     */
    public static Map<String, String> waterDropPictureMap = new HashMap<String, String>();
    /**
     * Keyed by the full key that ImageUtil.creteWaterDropPic receives, so a bar lookup must use
     * the exact suffix form stored here.
     */
    public static Map<String, String> barPictureMap = new HashMap<String, String>();
    /**
     * 根据key获取水滴图片名称
     */

    public static String getWaterDropPictureMap(String key) {
        // A null or empty key short-circuits to "" without touching the map.
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        String value = waterDropPictureMap.get(key);
        // A missing key and a key mapped to an empty value both produce "", so callers never
        // receive null.
        if (StringUtils.isNotEmpty(value)) {
            return value;

        } else {
            return "";
        }

    }
    /**
     * 根据key 获取水滴背景图片名称
     */

    public static String getBarPictureMap(String key) {
        // Same contract as getWaterDropPictureMap: "" for an empty key, a missing key or an empty
        // value.
        if (StringUtils.isEmpty(key)) {
            return "";

        }
        String value = barPictureMap.get(key);
        if (StringUtils.isNotEmpty(value)) {
            return value;

        } else {
            return "";

        }

    }

    /**
     * 答案分隔符
     */
    private static final String ANSWER_SPLIT = ",";
    /**
     * Used by lastNum to find where the trailing number starts.
     */
    private static final String FORM_ANSWER_SPLIT = "_";

    /**
     * Returns the live static map, so a caller's writes change the lookups for everyone.
     */
    public static Map<String, String> getProudctTypeMap() {
        return productTypeMap;
    }

    static {
        // Both maps are filled before any static method can run, so getters never see a half-built
        // map.
        setProductTypeMap();
        setWaterDropAndBar();
    }

    /*
     * 产品对应试题型map 
     */
    private static void setProductTypeMap() {
        //性格
        productTypeMap.put("personality", "MAQ");
        //动机
        productTypeMap.put("job", "JAQ");
        //瑞兰
        productTypeMap.put("RuiLin", "RuiLin");
        // Type codes map to themselves, so either a product name or a code can be looked up.
        productTypeMap.put("MAQ", "MAQ");
        productTypeMap.put("SAQ", "SAQ");
        productTypeMap.put("JAQ", "JAQ");

    }

    /*
     * 水滴和背景的图片map 
     */
    private static void setWaterDropAndBar() {
        //指标1准确度
        waterDropPictureMap.put("ResponseFidelityDiagnosis", "waterDropDarkBlue.png");
        // The validity indicators all use the same dark blue drop; the SAQ variant is a separate
        // key.
        waterDropPictureMap.put("ResponseFidelityDiagnosisSAQ", "waterDropDarkBlue.png");
        waterDropPictureMap.put("RuilinTestResultValidityDiagnosisContext", "waterDropDarkBlue.png");

        //指标名称
        //Social & Emotional Awareness 
        //外向性
        waterDropPictureMap.put("PersonalEnergy", "waterDropRed.png");
        waterDropPictureMap.put("SociallyOpen", "waterDropRed.png");
        //领导能力
        waterDropPictureMap.put("LeadingOthers", "waterDropRed.png");
        //影响能力
        waterDropPictureMap.put("Influencing", "waterDropRed.png");
        //尽责性
        waterDropPictureMap.put("AchievementOrientation", "waterDropGreed.png");
        //依据性
        waterDropPictureMap.put("Dependability", "waterDropGreed.png");
        //缜密度
        waterDropPictureMap.put("Thoroughness", "waterDropGreed.png");
        //毅力
        waterDropPictureMap.put("Persistence", "waterDropGreed.png");
        //主动性
        waterDropPictureMap.put("Initiative", "waterDropGreed.png");
        //计划组织能力
        waterDropPictureMap.put("PlanningandOrganizing", "waterDropGreed.png");
        //信任正直
        waterDropPictureMap.put("TrustandIntegrity", "waterDropGreed.png");
        //Cognitive & Thinking

        //灵活度
        waterDropPictureMap.put("Flexibility", "waterDropOrange.png");
        //创造性
        waterDropPictureMap.put("Creativity", "waterDropOrange.png");
        //分析法
        waterDropPictureMap.put("AnalyticalApproach", "waterDropOrange.png");
        //独立性
        waterDropPictureMap.put("Independence", "waterDropOrange.png");
        //自我调整
        waterDropPictureMap.put("Self", "waterDropLilac.png");
        //压力管理
        waterDropPictureMap.put("ManagingStress", "waterDropLilac.png");
        //正念与专注
        waterDropPictureMap.put("Mindfulness", "waterDropLilac.png");
        //Human Interaction
        //共情能力
        waterDropPictureMap.put("Empathetic", "waterDropLightBlue.png");
        //集体主义
        waterDropPictureMap.put("CooperationTeamwork", "waterDropLightBlue.png");
        //得体能力
        waterDropPictureMap.put("PoliteTactful", "waterDropLightBlue.png");

        //CAQ指标
        //笔画背景指标
        barPictureMap.put("ResponseFidelityDiagnosis_waterDrops1", "Bar1.png");
        // Validity bars use the form "<indicator>_waterDropsN", where N selects one of the three
        // bar variants.
        barPictureMap.put("ResponseFidelityDiagnosis_waterDrops2", "Bar1.png");
        barPictureMap.put("ResponseFidelityDiagnosis_waterDrops3", "Bar2.png");
        barPictureMap.put("ResponseFidelityDiagnosisSAQ_waterDrops1", "Bar1.png");
        barPictureMap.put("ResponseFidelityDiagnosisSAQ_waterDrops2", "Bar1.png");
        barPictureMap.put("ResponseFidelityDiagnosisSAQ_waterDrops3", "Bar2.png");
        // The Ruilin validity bar has its own images, which matches the narrower 100% position
        // ImageUtil uses for this key.
        barPictureMap.put("RuilinTestResultValidityDiagnosisContext_waterDrops1", "RuiLin1.png");
        barPictureMap.put("RuilinTestResultValidityDiagnosisContext_waterDrops2", "RuiLin1.png");
        barPictureMap.put("RuilinTestResultValidityDiagnosisContext_waterDrops3", "RuiLin2.png");

        //Factor
        barPictureMap.put("Flexibility_1_waterDrops", "Bar3.png");
        // Factor bars use a different form, "<indicator>_<n>_waterDrops", where n numbers the
        // factor from 1 to 22.
        barPictureMap.put("Creativity_2_waterDrops", "Bar3.png");
        barPictureMap.put("AnalyticalApproach_3_waterDrops", "Bar3.png");
        barPictureMap.put("Independence_4_waterDrops", "Bar3.png");
        barPictureMap.put("AchievementOrientation_5_waterDrops", "Bar4.png");
        barPictureMap.put("Initiative_6_waterDrops", "Bar4.png");
        barPictureMap.put("Persistence_7_waterDrops", "Bar4.png");
        barPictureMap.put("Thoroughness_8_waterDrops", "Bar4.png");
        barPictureMap.put("Dependability_9_waterDrops", "Bar4.png");
        barPictureMap.put("PlanningandOrganizing_10_waterDrops", "Bar4.png");
        barPictureMap.put("TrustandIntegrity_11_waterDrops", "Bar4.png");
        barPictureMap.put("PersonalEnergy_12_waterDrops", "Bar5.png");
        barPictureMap.put("SociallyOpen_13_waterDrops", "Bar5.png");
        barPictureMap.put("LeadingOthers_14_waterDrops", "Bar5.png");
        barPictureMap.put("Influencing_15_waterDrops", "Bar5.png");
        barPictureMap.put("CooperationTeamwork_16_waterDrops", "Bar6.png");
        barPictureMap.put("Empathetic_17_waterDrops", "Bar6.png");
        barPictureMap.put("PoliteTactful_18_waterDrops", "Bar6.png");
        // These bar keys spell "Self_Regulation" and "Self_Confidence", while the drop map has a
        // single "Self" key, so drop and bar lookups for these indicators use different strings.
        barPictureMap.put("Self_Regulation_19_waterDrops", "Bar7.png");
        barPictureMap.put("ManagingStress_20_waterDrops", "Bar7.png");
        barPictureMap.put("Self_Confidence_21_waterDrops", "Bar7.png");
        barPictureMap.put("Mindfulness_22_waterDrops", "Bar7.png");

        //Social & Emotional Awareness 
        //标尺背景
        barPictureMap.put("Combined_waterDrops", "CAQBar1.png");
        //标尺背景
        barPictureMap.put("P_Abstract_context_waterDrops", "CAQBar1.png");
        //标尺背景
        barPictureMap.put("P_Numeric_context_waterDrops", "CAQBar1.png");

        //CAQ指标
        //Social & Emotional Awareness
        //水滴指标名称
        waterDropPictureMap.put("Combined_waterDrops", "waterDropOrange.png");
        //水滴指标名称
        waterDropPictureMap.put("P_Abstract_context_waterDrops", "waterDropOrange.png");
        //水滴指标名称
        waterDropPictureMap.put("P_Numeric_context_waterDrops", "waterDropOrange.png");
    }

    /*
     * 值类型转换 
     */
    public static String scoreToVM(final Integer score) {
        // The score is stored times ten, so a multiple of ten prints as a whole number: 80 gives
        // "8". score must be non-null, or unboxing throws.
        if (score % 10 == 0) {
            return String.valueOf(score / 10);
        }
        // Other values keep one decimal: 85 gives "8.5" and -85 gives "-8.5". String.format uses
        // the default locale for the decimal mark.
        return String.format("%.1f", Double.valueOf((double) score / 10));

    }

    /**
     * Returns the raw value with no division by ten, unlike scoreToVM.
     */
    public static String originalScoreToVM(final Integer score) {
        return String.valueOf(score);
    }

    public static Integer scoreFromVM(final String score) {
        if (score == null) {
            return null;
        }
        // Inverse of scoreToVM: "8.5" gives 85. The int cast truncates toward zero, and text that
        // is not a number throws NumberFormatException.
        return (int) (Float.parseFloat(score) * 10);
    }

    /**
     * 秒转时间
     */
    public static String secondToVM(final Integer second) {
        // Each unit is taken from the remainder of the next larger unit. For 3725: days 0, hours
        // 1, minutes 125/60 = 2, seconds 5, giving "1时 2分 5秒".
        long days = second / 86400;
        long hours = (second % 86400) / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        // 输出结果
        String dateTimes;
        // Leading zero units are dropped, but smaller units are kept even when zero, so 3600 gives
        // "1时 0分 0秒".
        if (days > 0) {
            dateTimes = days + "天 " + hours + "时 " + minutes + "分 " + seconds + "秒";
        } else if (hours > 0) {
            dateTimes = hours + "时 " + minutes + "分 " + seconds + "秒";

        } else if (minutes > 0) {
            dateTimes = minutes + "分 " + seconds + "秒";

        } else {

            // Only this seconds-only form puts a space before the unit, so 45 gives "45 秒".
            dateTimes = seconds + " 秒";
        }
        return dateTimes;
    }

    /*
     * 排序后用逗号拼接
     */
    public static String contentToString(final List<String> contentArray) {
        // Sorting first makes the result independent of list order: ["C","A"] and ["A","C"] both
        // give "A,C". An empty list gives "".
        return contentArray.stream().
            sorted().collect(Collectors.joining(ANSWER_SPLIT));
    }

    /*
     * 按逗号拆分字符串
     */
    public static List<String> contentToArray(final String content) {

        // The result is fixed-size, so add and remove throw. split drops trailing empty parts
        // ("A,B," gives [A, B]), and an empty input gives [""].
        return Arrays.asList(content.split(ANSWER_SPLIT));
    }

    /*
     * 获取最后一个下划线后的数字
     */
    public static Integer lastNum(final String str) {
        // For "q_3_12" the last "_" is at index 3, so "12" is parsed to 12. With no "_", start is
        // -1 and the whole string is parsed. A non-numeric tail throws NumberFormatException.
        Integer start = str.lastIndexOf(FORM_ANSWER_SPLIT);
        return Integer.parseInt(str.substring(start + 1));
    }

    /**
     * Html2Text:去除HTML标签.
     * @param inputString html格式的字符串.
     * @return 去掉html标签的字符串.
     */
    public static String html2Text(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        Matcher m_script;
        java.util.regex.Pattern p_xml;
        Matcher m_xml;
        java.util.regex.Pattern p_style;
        Matcher m_style;

        java.util.regex.Pattern p_html;
        Matcher m_html;

        try {
            // The three block patterns match an opening tag, its content and its closing tag
            // lazily, so each script, xml or style block is removed one at a time, content
            // included.
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }
            String regEx_xml = "<[\\s]*?xml[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?xml[\\s]*?>";
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

            // Blocks are removed before the generic tag pass; otherwise that pass would strip only
            // their tags and leave script or style bodies in the text.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签

            p_xml = Pattern.compile(regEx_xml, Pattern.CASE_INSENSITIVE);
            m_xml = p_xml.matcher(htmlStr);
            htmlStr = m_xml.replaceAll("");

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

            textStr = htmlStr;

        } catch (Exception e) {
            // On any failure the error is printed and textStr stays "", so the method returns ""
            // rather than partly stripped text.
            System.err.println("Html2Text: " + e.getMessage());
        }
        // Collapses runs of plain spaces only; tabs and newlines are left alone.
        textStr = textStr.replaceAll("[ ]+", " ");

        // Multiline mode lets ^ and $ match at each line, so lines with only whitespace are
        // removed together with their line break.
        textStr = textStr.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");

        return textStr; //返回文本字符串
    }

    /**
     * 将内容按语言类型写入map并转为JSON
     */
    public static String getStringMapJson(final String langType, final String content, Map<String, String> map) {
        // Empty content leaves the map as given and serialises it unchanged.
        if (StringUtils.isEmpty(content)) {
            return JsonUtil.toJSONString(map);
        }
        if (Objects.isNull(map)) {
            map = new HashMap<>();

        }
        // Writes into the caller's map when one is passed, so the caller sees the new entry too.
        map.put(langType, content);

        return JsonUtil.toJSONString(map);

    }

    /**
     * 将内容按语言类型合并到原有的多语言JSON中
     */
    public static String getStringMapJson(final String langType, final String content, final String srcContent) {
        // An empty language always yields "", even when the contents are not empty.
        if (StringUtils.isEmpty(langType)) {
            return "";
        }
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(srcContent)) {
            return "";
        }

        Map<String, String> map = null;
        if (StringUtils.isEmpty(srcContent)) {
            map = new HashMap<>();

        } else {
            // srcContent must be a JSON object of language to text; whatever that does not parse
            // to is replaced by an empty map just below.
            map = JsonUtil.parseObject(srcContent, HashMap.class);

        }
        if (Objects.isNull(map)) {
            map = new HashMap<>();

        }
        Map<String, String> mapNew = null;
        // With no new content, the stored map is returned re-serialised, unchanged.
        if (StringUtils.isEmpty(content)) {
            return JsonUtil.toJSONString(map);

        } else {
            // content may be a JSON object of languages or plain text; the branches below handle
            // both.
            mapNew = JsonUtil.parseObject(content, HashMap.class);

        }
        if (Objects.isNull(map) && Objects.isNull(mapNew)) {
            return srcContent;
        }
        // If content does not parse to a map, it is stored as plain text under langType.
        if (Objects.isNull(mapNew)) {
            map.put(langType, content);

        } else {

            // langType 为 ALL 时合并全部语言
            if (StringUtils.equals(langType, "ALL") || StringUtils.isEmpty(langType)) {
                // "ALL" copies every language from content, overwriting any that srcContent
                // already had.
                map.putAll(mapNew);

            } else if (Objects.nonNull(mapNew) && StringUtils.isNotEmpty(mapNew.get(langType))) {
                // Otherwise only the requested language is taken from the parsed content: with
                // srcContent {"English":"Hi"}, langType "Chinese" and content {"Chinese":"你好"},
                // the result holds both entries.
                map.put(langType, mapNew.get(langType));

            } else {
                // If the parsed content has no value for langType, the raw JSON text itself is
                // stored under that language.
                map.put(langType, content);

            }

        }
        return JsonUtil.toJSONString(map);

    }

    public static String getLangString(final String langType, final String contentMapJson) {
        // Empty JSON gives "", and an empty language gives the whole JSON back unchanged.
        if (StringUtils.isEmpty(contentMapJson)) {
            return "";
        }
        if (StringUtils.isEmpty(langType)) {
            return contentMapJson;
        }

        Map<String, String> contentMap = JsonUtil.parseObject(contentMapJson, HashMap.class);
        if (Objects.isNull(contentMap)) {
            // If the JSON does not parse to a map, the raw input is returned.
            return contentMapJson;
        }
        if (StringUtils.isNotEmpty(contentMap.get(langType))) {
            return contentMap.get(langType);
        }

        // Fallback order: the requested language, then "English", then any stored value.
        if (StringUtils.isNotEmpty(contentMap.get("English"))) {
            return contentMap.get("English");
        }

        if (contentMap.isEmpty()) {
            return "";
        }

        // HashMap order is unspecified, so when neither language is present the chosen value may
        // differ between calls.
        return contentMap.values().stream().findFirst().get();
    }

    /**
     * Strict version of getLangString: no fallback, so a missing or empty entry gives "".
     */
    public static String getStringByLang(final String langType, final String contentMapJson) {
        if (StringUtils.isEmpty(contentMapJson)) {
            return "";
        }
        if (StringUtils.isEmpty(langType)) {
            return contentMapJson;
        }

        Map<String, String> contentMap = JsonUtil.parseObject(contentMapJson, HashMap.class);
        if (Objects.isNull(contentMap)) {
            return contentMapJson;
        }
        if (StringUtils.isNotEmpty(contentMap.get(langType))) {
            return contentMap.get(langType);
        }

        return "";
    }

    /**
     * Removes one language from a per-language JSON object and returns the re-serialised map.
     */
    public static String deleteLangString(final String langType, final String contentMapJson) {
        if (StringUtils.isEmpty(contentMapJson)) {
            return "";
        }
        Map<String, String> contentMap = JsonUtil.parseObject(contentMapJson, HashMap.class);
        if (Objects.isNull(contentMap)) {
            return contentMapJson;
        }
        // Checked after parsing, so an empty language returns the input unchanged even when it is
        // valid JSON.
        if (StringUtils.isEmpty(langType)) {
            return contentMapJson;
        }
        // Removing a key that is not present is allowed; the map is still re-serialised, possibly
        // with a different key order.
        contentMap.remove(langType);
        return JsonUtil.toJSONString(contentMap);
    }

    /**
     * 判断List为空
     * @param objList
     * @return
     */
    public static boolean isListEmpty(final List<?> objList) {
        // null counts as empty, so callers need no separate null check.
        if (Objects.isNull(objList)) {
            return true;
        }

        return objList.isEmpty();
    }

    /**
     * 判断List不为空
     * @param objList
     * @return
     */
    public static boolean isListNotEmpty(final List<?> objList) {
        return !isListEmpty(objList);
    }

    /**
     * @desc 两个日期之间相差时间
     * startDate 较小的日期
     * endDate 较大的日期
     * @return 时间差的秒
     */
    public static long timeSpent(final Date startDate, final Date endDate) {
        // If either date is null the result is 0, the same as two equal dates.
        if (Objects.isNull(startDate) || Objects.isNull(endDate)) {
            return 0;
        }
        long startTime = startDate.getTime();
        // The result is negative when endDate is before startDate. Division by 1000 truncates
        // toward zero: 1999 ms gives 1, and -1500 ms gives -1.
        long endTime = endDate.getTime();
        //计算出两个日期相隔的毫秒数

        long timeDifference = endTime - startTime;
        // 将毫秒转换为秒
        return timeDifference / 1000;

    }

}
