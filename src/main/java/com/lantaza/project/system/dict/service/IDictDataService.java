package com.lantaza.project.system.dict.service;

import com.lantaza.project.system.dict.domain.DictData;

import java.util.List;

/**
 * 字典 业务层
 */
public interface IDictDataService
{
    /**
     * 根据字典类型查询字典数据
     *
     * @param dictType 字典类型
     * @return 字典数据集合信息
     */
    public List<DictData> selectDictDataByType(String dictType);

    /**
     * 根据字典类型查询字典数据, 标签为指定语言
     *
     * @param dictType 字典类型
     * @param langType 语言类型
     * @return 字典数据集合信息
     */
    public List<DictData> selectDictDataByTypeAndLangType(String dictType, String langType);

    /**
     * 根据字典类型和字典键值查询字典数据信息
     *
     * @param dictType 字典类型
     * @param dictValue 字典键值
     * @return 字典标签
     */
    public String selectDictLabel(String dictType, String dictValue);
}
