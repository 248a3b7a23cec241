/*
 * Holds one row of table 2 with the same shape as table 1: four display strings, set one by one
 * and returned together by toRow, plus a flag kept outside that row.
 */
package com.lantaza.project.tool.report.JAQ.condition;

/**
 * Table 2 data
 *
 */
public class Table2 {
    private String rank;
    private String competency;
    private String average;
    private String range;
    /**
     * Left out of toRow, so a caller reads it separately through its getter.
     */
    private boolean whetherToMarkItInOchreRed;

    /**
     * Returns a fresh array with rank, competency, average and range in that order; a field never
     * set yields a null element.
     */
    public String[] toRow() {
        return new String[] {
                rank,
                competency,
                average,
                range
        };
    }

    public String getRank() {
        return rank;
    }

    public String getCompetency() {
        return competency;
    }

    public String getAverage() {
        return average;
    }

    public String getRange() {
        return range;
    }

    public boolean isWhetherToMarkItInOchreRed() {
        return whetherToMarkItInOchreRed;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setCompetency(String competency) {
        this.competency = competency;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setWhetherToMarkItInOchreRed(boolean whetherToMarkItInOchreRed) {
        this.whetherToMarkItInOchreRed = whetherToMarkItInOchreRed;
    }
}
