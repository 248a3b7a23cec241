/*
 * Holds styling for one table as a table number plus a map from integer keys to colour strings,
 * exposed through plain getters and setters that store and return the values without checks or
 * copies.
 */
package com.lantaza.project.exam.dto;

import java.util.Map;

/**
 * 表格样式
 */
public class JAQTableStyle {

    /**
     * 第几个表格
     */
    private Integer tableNum;

    /**
     * 表格单元格颜色
     * key:单元格序列 value:颜色
     */
    private Map<Integer, String> rowColorMap;

    public Integer getTableNum() {
        return tableNum;
    }

    public Map<Integer, String> getRowColorMap() {
        return rowColorMap;
    }

    public void setTableNum(Integer tableNum) {
        this.tableNum = tableNum;
    }

    public void setRowColorMap(Map<Integer, String> rowColorMap) {
        this.rowColorMap = rowColorMap;
    }
}
