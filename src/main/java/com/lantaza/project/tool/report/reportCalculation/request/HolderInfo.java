/*
 * Identifies the test taker and the calculation kind for a request; the calculation kind is set
 * from CalculationTypeEnum but kept as a string.
 */
package com.lantaza.project.tool.report.reportCalculation.request;

public class HolderInfo {
    private String fullName;
    private String accessCode;
    private String calculationType;
    private String testTakerNo;
    private String titleOfThePosition;

    /**
     * Stores name(), so CalculationTypeEnum.MAQ becomes the string "MAQ"; a null argument throws
     * NullPointerException. There is no String setter for this field, only this enum-taking one.
     */
    public void setCalculationType(CalculationTypeEnum calculationTypeEnum) {
        this.calculationType = calculationTypeEnum.name();
    }

    public String getFullName() {
        return fullName;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getCalculationType() {
        return calculationType;
    }

    public String getTestTakerNo() {
        return testTakerNo;
    }

    public String getTitleOfThePosition() {
        return titleOfThePosition;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setTestTakerNo(String testTakerNo) {
        this.testTakerNo = testTakerNo;
    }

    public void setTitleOfThePosition(String titleOfThePosition) {
        this.titleOfThePosition = titleOfThePosition;
    }
}
