package com.lantaza.project.tool.report.MAQ.base;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;

import java.util.Map;

/**
 * TODO skeleton
 */
public abstract class BaseCondition {

    public abstract String getName();

    public abstract TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType);

    public abstract Map<String, String> getMAQwaterDropsImages();

    protected TLibraryCode getMaqReportLibrary(Map<String, String> map, String codeId, LangTypeEnum langType) {
        throw new UnsupportedOperationException("TODO");
    }

    protected boolean checkParamsIsNull(String... params) {
        throw new UnsupportedOperationException("TODO");
    }

    protected String selectTrueObject(Map map) {
        throw new UnsupportedOperationException("TODO");
    }
}
