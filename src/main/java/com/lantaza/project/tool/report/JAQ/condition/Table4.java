/*
 * Holds one row of table 4, a competency and a list of topic numbers, which toRow flattens into a
 * two-cell array; a third text field is kept only for its getter.
 */
package com.lantaza.project.tool.report.JAQ.condition;

import java.util.List;

/**
 * Table 4 data
 *
 */
public class Table4 {
    private String competency;
    private List<String> listOfTopicNumbers;
    /**
     * Not included in toRow, so it never reaches the row array.
     */
    private String examplesOfHighPerformancePerformers;

    public String[] toRow() {
        // Each list entry is followed by a newline, so ["3", "7"] becomes "3\n7\n" with a trailing
        // newline, and an empty list gives "". A null list makes the stream call below throw
        // NullPointerException, so setListOfTopicNumbers must be called before toRow.
        StringBuffer stringBuffer = new StringBuffer();
        listOfTopicNumbers.stream().forEach(v -> {
            stringBuffer.append(v);
            stringBuffer.append("\n");
        });
        return new String[] {
                competency,
                stringBuffer.toString()
        };
    }

    public String getCompetency() {
        return competency;
    }

    public List<String> getListOfTopicNumbers() {
        return listOfTopicNumbers;
    }

    public String getExamplesOfHighPerformancePerformers() {
        return examplesOfHighPerformancePerformers;
    }

    public void setCompetency(String competency) {
        this.competency = competency;
    }

    public void setListOfTopicNumbers(List<String> listOfTopicNumbers) {
        this.listOfTopicNumbers = listOfTopicNumbers;
    }

    public void setExamplesOfHighPerformancePerformers(String examplesOfHighPerformancePerformers) {
        this.examplesOfHighPerformancePerformers = examplesOfHighPerformancePerformers;
    }
}
