package com.lantaza.framework.interceptor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解防止表单重复提交
 *
 */
@Inherited // 允许子类继承父类中的注解
@Target(ElementType.METHOD)// 表明注解范围 METHOD: 方法
@Retention(RetentionPolicy.RUNTIME) // 声明这个注解将会在运行时被JVM和反射所保留。
@Documented
public @interface RepeatSubmit
{

}
