package com.lantaza.project.system.dict.mapper;

import com.lantaza.project.system.dict.domain.DictData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 字典表 数据层
 */
public interface DictDataMapper
{
    /**
     * 根据字典类型查询字典数据
     *
     * @param dictType 字典类型
     * @return 字典数据集合信息
     */
    public List<DictData> selectDictDataByType(String dictType);

    /**
     * 根据字典类型和字典键值查询字典数据信息
     *
     * @param dictType 字典类型
     * @param dictValue 字典键值
     * @return 字典标签
     */
    public String selectDictLabel(@Param("dictType") String dictType, @Param("dictValue") String dictValue);
}
