/*
 * Looks up a library text entry by its code and returns it with the text for the requested
 * language prefixed by a bullet, adding no images.
 */
package com.lantaza.project.tool.report.RuilinMAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleMessageDefine extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(SimpleMessageDefine.class);
    private String name;

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * The code id serves both as the lookup code in calculate and as the name getName reports.
     */
    public SimpleMessageDefine(String codeId) {
        this.name = codeId;
    }

    @Override
    public TLibraryCode calculate(final Map<String, String> calculationMap, final LangTypeEnum langType) {
        TLibraryCode library = getMaqReportLibrary(calculationMap, name, langType);
        if (Objects.nonNull(library)) {
            String langTypeContext = library.getLangTypeContext(langType);
            if (StringUtils.isNotBlank(langTypeContext)) {
                // Writes back into the same entry, so 'Calm' becomes '●  Calm'; a null entry or
                // blank text is returned as is.
                library.setLangTypeContext("●  "+langTypeContext, langType);
            }
        }
        return library;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }
}
