package com.lantaza.framework.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Email配置信息
 */
@Component
@ConfigurationProperties(prefix = "mail")
public class EmailConfig {



}
