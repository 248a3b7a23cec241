package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;
import com.lantaza.project.tool.report.MAQ.base.MAQConditionVO;

import java.util.Map;

/**
 * TODO skeleton
 */
public class KeyPointsCautions extends BaseCondition {

    public KeyPointsCautions() {
    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        throw new UnsupportedOperationException("TODO");
    }
}
