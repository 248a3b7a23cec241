/*
 * Report types as code strings with Chinese labels, where each code equals its constant's name and
 * codeOf turns a stored code back into the constant.
 */
package com.lantaza.common.enums;

import java.util.Objects;

/**
 * @class: ReportTypeEnum 测评报告类型
 */
public enum ReportTypeEnum {
    Brief("Brief", "简易版"),
    Complete("Complete", "完整版"),
    SAQ("SAQ", "SAQ报告"),
    RuiLin("RuiLin", "睿邻报告"),
    CAQ("CAQ", "CAQ报告"),
    JAQ("JAQ", "JAQ报告"),
    MAQ("MAQ", "MAQ报告"),
    ;

    private final String code;
    private final String message;


    ReportTypeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Objects.equals lets a null code be compared; anything unmatched, null included, throws
     * RuntimeException.
     */
    public static ReportTypeEnum codeOf(String code){
        for (ReportTypeEnum reportType : values()){
            if (Objects.equals(reportType.getCode(), code)){
                return reportType;
            }
        }
        throw new RuntimeException("The Report is not supported!");
    }


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
