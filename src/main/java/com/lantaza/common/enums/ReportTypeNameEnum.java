/*
 * Short template codes per report type and per language. Codes repeat: Brief, RuiLin, CAQ and JAQ
 * all share "GS", and Complete and SAQ share "IA". A code therefore cannot be mapped back to one
 * constant.
 */
package com.lantaza.common.enums;

/**
 * @class: ReportTypeNameEnum 加载报告模板枚举 类
 */
public enum ReportTypeNameEnum {
    Brief("GS", "简易版"),
    Complete("IA", "详细版"),
    SAQ("IA", "SAQ报告"),
    RuiLin("GS", "睿邻报告"),
    CAQ("GS", "CAQ报告"),
    Chinese("CN", "中文报告"),
    English("EN", "英文报告"),
    Thai("TH", "泰文报告"),
    JAQ("GS", "JAQ报告"),
    ;

    private final String code;
    private final String message;


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    ReportTypeNameEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
