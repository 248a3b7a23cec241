/*
 * Keeps the Spring application context in a static field once Spring injects it, so code that is
 * not a bean can fetch beans by name and type through getObject.
 */
package com.lantaza.project.tool;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class AppUtil implements ApplicationContextAware {
    private static ApplicationContext applicationContext;

    public static <T> T getObject(String id, Class clazz) {
        // Calling this before Spring has set the context fails with a NullPointerException.
        T object = (T) applicationContext.getBean(id, clazz);
        return object;
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }
}
