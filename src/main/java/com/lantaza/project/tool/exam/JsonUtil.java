package com.lantaza.project.tool.exam;

/**
 * TODO skeleton
 */
public class JsonUtil {

    public static String toJSONString(Object object) {
        throw new UnsupportedOperationException("TODO");
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        throw new UnsupportedOperationException("TODO");
    }
}
