/*
 * Forwards each CRUD call on library code records to TLibraryCodeMapper, stamping the create time
 * on insert and the update time on update. The import method looks up each incoming code by its
 * libraryCode value. It inserts the code when no match exists, overwrites the first match when
 * updateSupport is set, and otherwise counts the code as a failure. Numbered result lines
 * separated by HTML line breaks accumulate for both outcomes. Failures are reported only after
 * every row has been attempted, and then the whole result becomes a BusinessException.
 */
package com.lantaza.project.exam.service.impl;

import com.lantaza.common.exception.BusinessException;
import com.lantaza.common.utils.DateUtils;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.common.utils.text.Convert;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.exam.mapper.TLibraryCodeMapper;
import com.lantaza.project.exam.service.ITLibraryCodeService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 报告交互代码字典Service业务层处理
 * 
 */
@Service("iTLibraryCodeService")
public class TLibraryCodeServiceImpl implements ITLibraryCodeService 
{
    private static final Logger log = LoggerFactory.getLogger(TLibraryCodeServiceImpl.class);
    @Autowired
    private TLibraryCodeMapper tLibraryCodeMapper;

    /**
     * 查询报告交互代码字典
     * 
     * @param id 报告交互代码字典ID
     * @return 报告交互代码字典
     */
    @Override
    public TLibraryCode selectTLibraryCodeById(Long id)
    {
        return tLibraryCodeMapper.selectTLibraryCodeById(id);
    }

    /**
     * 查询报告交互代码字典列表
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 报告交互代码字典
     */
    @Override
    public List<TLibraryCode> selectTLibraryCodeList(TLibraryCode tLibraryCode)
    {
        return tLibraryCodeMapper.selectTLibraryCodeList(tLibraryCode);
    }

    /**
     * 新增报告交互代码字典
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 结果
     */
    @Override
    public int insertTLibraryCode(TLibraryCode tLibraryCode)
    {
        // The timestamp is written onto the passed object itself, so the caller's instance,
        // including those passed in by importLibraryCodes, carries it afterwards.
        tLibraryCode.setCreateTime(DateUtils.getNowDate());
        return tLibraryCodeMapper.insertTLibraryCode(tLibraryCode);
    }

    /**
     * 修改报告交互代码字典
     * 
     * @param tLibraryCode 报告交互代码字典
     * @return 结果
     */
    @Override
    public int updateTLibraryCode(TLibraryCode tLibraryCode)
    {
        // As with insert, the caller's object is changed in place before the mapper runs.
        tLibraryCode.setUpdateTime(DateUtils.getNowDate());
        return tLibraryCodeMapper.updateTLibraryCode(tLibraryCode);
    }

    /**
     * 删除报告交互代码字典对象
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    @Override
    public int deleteTLibraryCodeByIds(String ids)
    {
        // Convert.toStrArray turns the ids string into the String array that the mapper's batch
        // delete takes.
        return tLibraryCodeMapper.deleteTLibraryCodeByIds(Convert.toStrArray(ids));
    }

    /**
     * 删除报告交互代码字典信息
     * 
     * @param id 报告交互代码字典ID
     * @return 结果
     */
    @Override
    public int deleteTLibraryCodeById(Long id)
    {
        return tLibraryCodeMapper.deleteTLibraryCodeById(id);
    }

    @Override
    public String importLibraryCodes(List<TLibraryCode> libraryCodes, boolean updateSupport) {
        // Null or empty input is rejected before any lookup, so an empty import never produces a
        // success message.
        if (StringUtils.isNull(libraryCodes) || libraryCodes.size() == 0)
        {
            throw new BusinessException("导入数据不能为空！");
        }
        // Each counter also numbers its own message lines; for example, the third success appends
        // "<br/>3、报告字典 X 导入成功".
        int successNum = 0;
        int failureNum = 0;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder failureMsg = new StringBuilder();
        for (TLibraryCode libraryCode : libraryCodes)
        {
            try
            {
                // 验证code是否存在
                TLibraryCode code = new TLibraryCode();
                code.setLibraryCode(libraryCode.getLibraryCode());
                // The probe object sets only libraryCode, and it is passed as the criteria for the
                // list query.
                List<TLibraryCode> codes = tLibraryCodeMapper.selectTLibraryCodeList(code);
                if (StringUtils.isNull(codes) || codes.size() == 0)
                {
                    // Goes through insertTLibraryCode rather than the mapper, so the create time
                    // gets stamped.
                    this.insertTLibraryCode(libraryCode);
                    successNum++;
                    successMsg.append("<br/>" + successNum + "、报告字典 " + libraryCode.getLibraryCode() + " 导入成功");
                }
                else if (updateSupport)
                {
                    // Only the first existing match is updated: its id is copied onto the incoming
                    // object so that updateTLibraryCode targets that row.
                    libraryCode.setId(codes.get(0).getId());
                    this.updateTLibraryCode(libraryCode);
                    successNum++;
                    successMsg.append("<br/>" + successNum + "、报告字典 " + libraryCode.getLibraryCode() + " 更新成功");
                }
                else
                {
                    failureNum++;
                    failureMsg.append("<br/>" + failureNum + "、报告字典 " + libraryCode.getLibraryCode() + " 已存在");
                }
            }
            catch (Exception e)
            {
                // An exception counts as one failure without stopping the loop, so later codes are
                // still tried; the message and stack trace also go to the log.
                failureNum++;
                String msg = "<br/>" + failureNum + "、报告字典 " + libraryCode.getLibraryCode() + " 导入失败：";
                failureMsg.append(msg + e.getMessage());
                log.error(msg, e);
            }
        }
        // Any failure, even among many successes, drops the success lines and throws. For example,
        // 5 codes with 1 already present and updateSupport false raise an exception reporting 1
        // failure.
        if (failureNum > 0)
        {
            failureMsg.insert(0, "很抱歉，导入失败！共 " + failureNum + " 条数据格式不正确，错误如下：");
            throw new BusinessException(failureMsg.toString());
        }
        else
        {
            // The header is prepended only after the loop because the total in successNum is known
            // only then.
            successMsg.insert(0, "恭喜您，数据已全部导入成功！共 " + successNum + " 条，数据如下：");
        }
        return successMsg.toString();
    }
}
