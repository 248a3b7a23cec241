/*
 * Builds response maps for JSON output: success sets code 0, a fixed message and the data; error
 * sets code 500 and the caller's message.
 */
package com.lantaza.framework.web.domain;

import java.util.HashMap;

/**
 * 操作消息提醒
 */
public class AjaxResult extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    /**
     * 返回成功消息
     *
     * @param data 数据对象
     */
    public static AjaxResult success(Object data)
    {
        AjaxResult result = new AjaxResult();
        result.put("code", 0);
        result.put("msg", "操作成功");
        result.put("data", data);
        return result;
    }

    /**
     * 返回错误消息
     *
     * @param msg 错误内容
     */
    public static AjaxResult error(String msg)
    {
        AjaxResult result = new AjaxResult();
        // No data entry is put, so error responses carry only code and msg.
        result.put("code", 500);
        result.put("msg", msg);
        return result;
    }
}
