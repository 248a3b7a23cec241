package com.lantaza.project.exam.mapper;

import com.lantaza.project.exam.domain.TLibraryCode;

import java.util.List;

/**
 * 报告交互代码字典Mapper接口
 * 
 */
public interface TLibraryCodeMapper 
{
    /**
     * 查询报告交互代码字典
     * 
     * @param id 报告交互代码字典ID
     * @return 报告交互代码字典
     */
    public TLibraryCode selectTLibraryCodeById(Long id);

    /**
     * 查询报告交互代码字典列表
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 报告交互代码字典集合
     */
    public List<TLibraryCode> selectTLibraryCodeList(TLibraryCode tLibraryCode);

    /**
     * 新增报告交互代码字典
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 结果
     */
    public int insertTLibraryCode(TLibraryCode tLibraryCode);

    /**
     * 修改报告交互代码字典
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 结果
     */
    public int updateTLibraryCode(TLibraryCode tLibraryCode);

    /**
     * 删除报告交互代码字典
     * 
     * @param id 报告交互代码字典ID
     * @return 结果
     */
    public int deleteTLibraryCodeById(Long id);

    /**
     * 批量删除报告交互代码字典
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteTLibraryCodeByIds(String[] ids);
}
