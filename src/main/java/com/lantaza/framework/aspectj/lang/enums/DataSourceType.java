package com.lantaza.framework.aspectj.lang.enums;

/**
 *数据源
 *
 */
public enum DataSourceType
{
    /**
     * 主库
     */
    MASTER,

    /**
     * 从库
     */
    SLAVE
}
