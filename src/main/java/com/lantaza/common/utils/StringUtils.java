/*
 * Inherits all Apache Commons Lang string helpers and adds a plain null check.
 */
package com.lantaza.common.utils;

/**
 * 字符串工具类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils
{
    /**
     * 判断一个对象是否为空
     */
    public static boolean isNull(Object object)
    {
        return object == null;
    }
}
