package com.lantaza.project.system.config.service;

/**
 * 参数配置 服务层
 */
public interface IConfigService
{
    /**
     * 根据键名查询参数配置信息
     *
     * @param configKey 参数键名
     * @return 参数键值
     */
    public String selectConfigByKey(String configKey);
}
