/*
 * Builds new IMAP session properties on each call, reading the host and port from JVM system
 * properties at call time so later changes to them take effect.
 */
package com.lantaza.project.tool.email.utils;

import java.util.Properties;

/**
 * 收信（IMAP）会话属性；服务器地址和端口取系统属性 mail.imap.host / mail.imap.port，默认本机 127.0.0.1:3143
 */
public class DefaultConfigurer {

    public static Properties getIMAP() {
        Properties props = new Properties();
        props.put("mail.store.protocol", "imap");
        props.put("mail.imap.host", System.getProperty("mail.imap.host", "127.0.0.1"));
        props.put("mail.imap.port", System.getProperty("mail.imap.port", "3143"));
        return props;
    }
}
