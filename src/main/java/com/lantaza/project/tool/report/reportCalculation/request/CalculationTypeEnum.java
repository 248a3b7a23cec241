/*
 * Names of the calculation kinds; HolderInfo keeps the chosen constant's name.
 */
package com.lantaza.project.tool.report.reportCalculation.request;

public enum CalculationTypeEnum {
    MAQ,
    SAQ,
    RUILIN,
    CAQ,
    JAQ;
}
