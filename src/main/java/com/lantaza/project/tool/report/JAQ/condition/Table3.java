/*
 * Holds one row of table 3: four display strings and a flag, written by setters and read back one
 * by one or as a column-ordered array through toRow.
 */
package com.lantaza.project.tool.report.JAQ.condition;

/**
 * Table 3 data
 *
 */
public class Table3 {
    private String rank;
    private String behavior;
    private String importanceFrequency;
    private String competency;
    /**
     * Excluded from the array toRow builds; only its getter exposes it.
     */
    private boolean whetherToMarkItInOchreRed;

    /**
     * The order differs from tables 1 and 2: competency comes last, after behavior and
     * importanceFrequency; null fields pass through as null elements.
     */
    public String[] toRow() {
        return new String[] {
                rank,
                behavior,
                importanceFrequency,
                competency
        };
    }

    public String getRank() {
        return rank;
    }

    public String getBehavior() {
        return behavior;
    }

    public String getImportanceFrequency() {
        return importanceFrequency;
    }

    public String getCompetency() {
        return competency;
    }

    public boolean isWhetherToMarkItInOchreRed() {
        return whetherToMarkItInOchreRed;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setImportanceFrequency(String importanceFrequency) {
        this.importanceFrequency = importanceFrequency;
    }

    public void setCompetency(String competency) {
        this.competency = competency;
    }

    public void setWhetherToMarkItInOchreRed(boolean whetherToMarkItInOchreRed) {
        this.whetherToMarkItInOchreRed = whetherToMarkItInOchreRed;
    }
}
