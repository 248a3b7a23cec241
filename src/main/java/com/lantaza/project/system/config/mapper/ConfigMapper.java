package com.lantaza.project.system.config.mapper;

/**
 * 参数配置 数据层
 */
public interface ConfigMapper
{
    /**
     * 根据键名查询参数键值
     *
     * @param configKey 参数键名
     * @return 参数键值
     */
    public String selectConfigByKey(String configKey);
}
