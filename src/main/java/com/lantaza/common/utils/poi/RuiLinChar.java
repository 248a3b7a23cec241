/*
 * A functional interface whose implementations read a data map and fill the caller-supplied list
 * of chart CTNumVal values; results come back only through that list, since the method returns
 * nothing.
 */
package com.lantaza.common.utils.poi;

import java.util.List;
import java.util.Map;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumVal;

@FunctionalInterface
public interface RuiLinChar {

    /**
     * @param data 接口数据
     * @param ruilinChartList 返回封装完成
     * */
    void setRuilinChartList(Map<String,Object> data,List<CTNumVal> ruilinChartList);

}
