/*
 * Request body the clients serialize with fastjson: holder info, answer map and a report type code
 * string.
 */
package com.lantaza.project.tool.report.reportCalculation.request;

import java.util.Map;

public class MaqRequest {
    private HolderInfo info;
    private Map data;
    private String type;

    /**
     * Keeps only the enum's getCode() value; a null argument throws NullPointerException.
     */
    public void setType(ReportTypeEnum reportTypeEnum) {
        this.type = reportTypeEnum.getCode();
    }

    public HolderInfo getInfo() {
        return info;
    }

    public Map getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setInfo(HolderInfo info) {
        this.info = info;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
