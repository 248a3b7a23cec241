/*
 * Runtime field annotation marking a field for spreadsheet export, with its column name and
 * whether it is exported and imported or exported only.
 */
package com.lantaza.framework.aspectj.lang.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义导出Excel数据注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Excel
{
    /**
     * 导出到Excel中的名字.
     */
    String name() default "";

    /**
     * 字段类型（0：导出导入；1：仅导出）
     */
    Type type() default Type.ALL;

    /**
     * ALL means export and import; EXPORT means export only.
     */
    enum Type
    {
        ALL, EXPORT
    }
}
