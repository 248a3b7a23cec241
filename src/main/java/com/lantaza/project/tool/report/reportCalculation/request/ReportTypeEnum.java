package com.lantaza.project.tool.report.reportCalculation.request;

/**
 * Calculation request type; MaqRequest sends the code.
 */
public enum ReportTypeEnum {
    firstPath("firstPath");

    private final String code;

    ReportTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
