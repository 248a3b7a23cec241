/*
 * Per-language report-title pattern and name-field label, looked up by language strings that match
 * LangTypeEnum codes.
 */
package com.lantaza.common.enums;

/**
 * 报告标题处理
 */
public enum ReportTitle {
    ZH("姓名", "Chinese", "%s的%s测评报告"),
    US("Name", "English", "%s's %s Report"),
    TAI("ชื่อ", "Thai", "รายงานการประเมิน %s ของ %s"),
    ;
    public final String field;
    public final String langType;
    public final String reportTitle;

    ReportTitle(String field, String langType, String reportTitle) {
        this.field = field;
        this.langType = langType;
        this.reportTitle = reportTitle;
    }

    /**
     * Linear scan calling equals on the stored code, so null or unknown input such as "Thai "
     * returns an empty string instead of throwing.
     */
    public static String getReportTitle(String langType){
        for (ReportTitle type : values()) {
            if (type.langType.equals(langType)){
                return type.reportTitle;
            }
        }
        return "";
    }

    /**
     * Same lookup for the name label; for example, "English" gives "Name".
     */
    public static String getField(String langType){
        for (ReportTitle type : values()) {
            if (type.langType.equals(langType)){
                return type.field;
            }
        }
        return "";
    }
}
