package com.lantaza.framework.web.controller;

/**
 * web层通用数据处理
 */
public class BaseController
{
}
