package com.lantaza.project.tool.report.MAQ.base;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.common.utils.bean.BeanUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.CacheServiceFactory;

import java.util.Map;
import java.util.Objects;

/**
 * @description 报告条件的基类: a condition turns a score map into one library text, and may give
 * water-drop image values.
 */
public abstract class BaseCondition {

    public abstract String getName();

    public abstract TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType);

    public abstract Map<String, String> getMAQwaterDropsImages();

    /**
     * 从缓存取报告字典. The result is a copy, so callers may write into it. A code id "A,B" (as the
     * condition VOs build them) gives the texts of A and B joined; an unknown code gives null.
     */
    protected TLibraryCode getMaqReportLibrary(Map<String, String> map, String codeId, LangTypeEnum langType) {
        if (StringUtils.isBlank(codeId)) {
            return null;
        }
        TLibraryCode result = null;
        for (String code : codeId.split(",")) {
            TLibraryCode library = CacheServiceFactory.getInstance().getMAQReportLibrary(code);
            if (Objects.isNull(library)) {
                return null;
            }
            if (Objects.isNull(result)) {
                result = new TLibraryCode();
                BeanUtils.copyProperties(library, result);
            } else {
                result.setEnglistContent(StringUtils.defaultString(result.getEnglistContent()) + StringUtils.defaultString(library.getEnglistContent()));
                result.setChineseContent(StringUtils.defaultString(result.getChineseContent()) + StringUtils.defaultString(library.getChineseContent()));
                result.setThaiContent(StringUtils.defaultString(result.getThaiContent()) + StringUtils.defaultString(library.getThaiContent()));
            }
        }
        return result;
    }

    /**
     * true when any parameter is null or blank
     */
    protected boolean checkParamsIsNull(String... params) {
        return StringUtils.isAnyBlank(params);
    }

    /**
     * The value under key true of a map keyed by Boolean, or null.
     */
    protected String selectTrueObject(Map map) {
        return (String) map.get(true);
    }
}
