/*
 * Report template types whose codes and labels match ReportTypeEnum one for one; codeOf resolves a
 * stored code string.
 */
package com.lantaza.common.enums;

import java.util.Objects;

/**
 * @class: TemplateTypeEnum 报告模板类型
 */
public enum TemplateTypeEnum {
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


    TemplateTypeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Exact match that accepts null; an unknown code throws RuntimeException with the same
     * report-not-supported text that ReportTypeEnum uses.
     */
    public static TemplateTypeEnum codeOf(String code){
        for (TemplateTypeEnum templateType : values()){
            if (Objects.equals(templateType.getCode(), code)){
                return templateType;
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
