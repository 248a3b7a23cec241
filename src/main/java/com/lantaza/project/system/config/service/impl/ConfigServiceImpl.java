/*
 * Answers configuration lookups by key by passing them straight to the injected mapper, with no
 * caching or checks in between.
 */
package com.lantaza.project.system.config.service.impl;

import com.lantaza.project.system.config.mapper.ConfigMapper;
import com.lantaza.project.system.config.service.IConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 参数配置 服务层实现
 */
@Service
public class ConfigServiceImpl implements IConfigService
{
    /**
     * Field injection: Spring sets the mapper after construction, so use the service only as a
     * container bean.
     */
    @Autowired
    private ConfigMapper configMapper;

    /**
     * 根据键名查询参数配置信息
     *
     * @param configKey 参数键名
     * @return 参数键值
     */
    @Override
    public String selectConfigByKey(String configKey)
    {
        return configMapper.selectConfigByKey(configKey);
    }
}
