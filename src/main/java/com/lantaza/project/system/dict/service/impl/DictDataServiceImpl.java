/*
 * Serves dictionary data by passing calls to the mapper. The language variant fetches a type's
 * rows, replaces each row's label with the message helper's text for the requested language, and
 * returns the same list.
 */
package com.lantaza.project.system.dict.service.impl;

import com.lantaza.common.utils.MessageUtils;
import com.lantaza.project.system.dict.domain.DictData;
import com.lantaza.project.system.dict.mapper.DictDataMapper;
import com.lantaza.project.system.dict.service.IDictDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典 业务层处理
 */
@Service
public class DictDataServiceImpl implements IDictDataService
{
    @Autowired
    private DictDataMapper dictDataMapper;

    /**
     * 根据字典类型查询字典数据
     *
     * @param dictType 字典类型
     * @return 字典数据集合信息
     */
    @Override
    public List<DictData> selectDictDataByType(String dictType)
    {
        return dictDataMapper.selectDictDataByType(dictType);
    }

    /**
     * 根据字典类型查询字典数据, 标签翻译为指定语言
     *
     * @param dictType 字典类型
     * @param langType 语言类型
     * @return 字典数据集合信息
     */
    @Override
    public List<DictData> selectDictDataByTypeAndLangType(String dictType, String langType)
    {
        // An empty list skips the loop and comes back unchanged.
        List<DictData> dictData = dictDataMapper.selectDictDataByType(dictType);
        for (DictData dictDatum : dictData)
        {
            // The whole row and the language go to the helper, and its result overwrites dictLabel
            // on that same object, so the returned rows no longer carry their stored labels.
            dictDatum.setDictLabel(MessageUtils.messageByDefineLangType(dictDatum, langType));
        }
        return dictData;
    }

    /**
     * 根据字典类型和字典键值查询字典数据信息
     *
     * @param dictType 字典类型
     * @param dictValue 字典键值
     * @return 字典标签
     */
    @Override
    public String selectDictLabel(String dictType, String dictValue)
    {
        // Returns only the label string, not the whole row.
        return dictDataMapper.selectDictLabel(dictType, dictValue);
    }
}
