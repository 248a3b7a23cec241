/*
 * Thin fastjson wrapper: serialization passes straight through, while parsing catches any
 * exception and returns null.
 */
package com.lantaza.project.tool.exam;

import com.alibaba.fastjson.JSON;

/**
 * JSON 工具类
 */
public class JsonUtil {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 解析 JSON，不是该类型的 JSON 文本时返回 null
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            // Callers therefore cannot tell malformed text from a JSON null.
            return null;
        }
    }
}
