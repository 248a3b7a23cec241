package com.lantaza.project.tool.email.utils;

import java.util.Properties;

/**
 * TODO skeleton
 */
public class DefaultConfigurer {

    public static Properties getIMAP() {
        throw new UnsupportedOperationException("TODO");
    }
}
