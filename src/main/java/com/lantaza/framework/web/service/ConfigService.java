/*
 * A Spring bean named "config" that lets page templates look up configuration values by key. Each
 * call goes straight to IConfigService, with no caching or checks in this class.
 */
package com.lantaza.framework.web.service;

import com.lantaza.project.system.config.service.IConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * html调用 thymeleaf 实现参数管理
 */
@Service("config")
public class ConfigService
{
    @Autowired
    private IConfigService configService;

    /**
     * 根据键名查询参数配置信息
     * 
     * @param configKey 参数名称
     * @return 参数键值
     */
    public String getKey(String configKey)
    {
        return configService.selectConfigByKey(configKey);
    }
}
