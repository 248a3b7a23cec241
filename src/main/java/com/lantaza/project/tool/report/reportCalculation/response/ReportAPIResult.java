/*
 * Response bean that ClientSocket parses from one JSON line: status strings, holder info, two raw
 * maps and four typed table lists. Every field has a plain getter and setter, and nothing is
 * derived or validated here, so a field absent from the parsed JSON keeps its default null.
 */
package com.lantaza.project.tool.report.reportCalculation.response;

import com.lantaza.project.tool.report.JAQ.condition.Table1;
import com.lantaza.project.tool.report.JAQ.condition.Table2;
import com.lantaza.project.tool.report.JAQ.condition.Table3;
import com.lantaza.project.tool.report.JAQ.condition.Table4;
import com.lantaza.project.tool.report.reportCalculation.request.HolderInfo;

import java.util.List;
import java.util.Map;

public class ReportAPIResult {

    /**
     * Status fields are plain strings; this class gives their values no meaning and checks none of
     * them.
     */
    private String code;
    private String message;
    private String signal;

    private HolderInfo info;
    /**
     * Raw Maps: their keys and value types are whatever the parser produced from the JSON, with no
     * generics to constrain them.
     */
    private Map answerData;
    private Map data;

    /**
     * Lists of the JAQ condition table types; each list's element type comes from the generic type
     * declared on its field and setter.
     */
    private List<Table1> table1;
    private List<Table2> table2;
    private List<Table3> table3;
    private List<Table4> table4;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setInfo(HolderInfo info) {
        this.info = info;
    }

    public void setAnswerData(Map answerData) {
        this.answerData = answerData;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setTable1(List<Table1> table1) {
        this.table1 = table1;
    }

    public void setTable2(List<Table2> table2) {
        this.table2 = table2;
    }

    public void setTable3(List<Table3> table3) {
        this.table3 = table3;
    }

    public void setTable4(List<Table4> table4) {
        this.table4 = table4;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSignal() {
        return signal;
    }

    public HolderInfo getInfo() {
        return info;
    }

    public Map getAnswerData() {
        return answerData;
    }

    public Map getData() {
        return data;
    }

    public List<Table1> getTable1() {
        return table1;
    }

    public List<Table2> getTable2() {
        return table2;
    }

    public List<Table3> getTable3() {
        return table3;
    }

    public List<Table4> getTable4() {
        return table4;
    }
}
