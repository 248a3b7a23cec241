/*
 * Splits a comma-separated string into an array of its parts.
 */
package com.lantaza.common.utils.text;

import com.lantaza.common.utils.StringUtils;

/**
 * 类型转换器
 */
public class Convert
{
    /**
     * 转换为String数组，以逗号分隔，空值为空数组
     */
    public static String[] toStrArray(String str)
    {
        // Null or empty input gives an empty array, where split would give one empty element.
        if (StringUtils.isEmpty(str))
        {
            return new String[] {};
        }
        return str.split(",");
    }
}
