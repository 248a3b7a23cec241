package com.lantaza.common.utils.bean;

/**
 * Bean 工具类, copyProperties(source, target) from Spring
 */
public class BeanUtils extends org.springframework.beans.BeanUtils
{
}
