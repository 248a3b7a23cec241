/*
 * Returns a fixed library entry. The code given at construction is stored as name and looked up
 * through getMaqReportLibrary on every calculate call, whatever scores the map holds.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 简单的消息
 */
public class SimpleMessage extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(SimpleMessage.class);


    private String name;


    public SimpleMessage(String codeId) {
        this.name = codeId;
    }


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // The map is passed on unchanged, and setName changes which code later calls look up.
        return getMaqReportLibrary(map, this.name, langType);
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
