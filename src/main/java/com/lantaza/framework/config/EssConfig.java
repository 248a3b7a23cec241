/*
 * Holds file-system paths bound from properties with prefix ess, kept in static fields so static
 * getters work anywhere. The profile and upload paths are created as directories twice: once for
 * the defaults when the class loads, and again whenever a setter replaces them. The report
 * template and download paths are stored as given, and nothing is created for them. Relative paths
 * resolve against the process working directory.
 */
package com.lantaza.framework.config;

import java.io.File;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 读取项目相关配置 (ess.*); the defaults are relative to the repository root
 */
@Component
@ConfigurationProperties(prefix = "ess")
public class EssConfig
{
    /** 生成文件路径 */
    private static String profile = mkdirs("ess/profile");

    /** 报告图片素材路径 */
    private static String reportTemplates = "src/main/resources/report/";

    /** 上传路径 */
    private static String uploadPath = mkdirs("ess/upload/");

    /** 下载路径 */
    private static String downloadPath = "ess/download/";

    public static String getProfile()
    {
        return profile;
    }

    public void setProfile(String profile)
    {
        // Setters are instance methods so Spring's property binding can call them, yet each one
        // writes a static field that every caller shares.
        EssConfig.profile = mkdirs(profile);
    }

    public static String getReportTemplates()
    {
        return reportTemplates;
    }

    public void setReportTemplates(String reportTemplates)
    {
        EssConfig.reportTemplates = reportTemplates;
    }

    public static String getUploadPath()
    {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath)
    {
        EssConfig.uploadPath = mkdirs(uploadPath);
    }

    public static String getDownloadPath()
    {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath)
    {
        EssConfig.downloadPath = downloadPath;
    }

    /**
     * 代码会往这些目录写文件，目录不存在时先创建
     */
    private static String mkdirs(String path)
    {
        // Parent directories are created as well, and an existing directory is left as it is.
        new File(path).mkdirs();
        return path;
    }
}
