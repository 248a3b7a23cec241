package com.lantaza.project.tool;

import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 命令行工具
 */
public class ShellTool {

    private static final Logger log = LoggerFactory.getLogger(ShellTool.class);

    /**
     * 用 LibreOffice 无界面转换文件格式，等待转换结束
     *
     * @param format 目标格式，如 pdf
     * @param file   源文件
     * @param outDir 输出目录
     * @throws IOException          转换失败（退出码非 0 或 LibreOffice 报错）
     * @throws InterruptedException 等待时被中断
     */
    public static void execLibreofficeCommand(String format, String file, String outDir)
            throws IOException, InterruptedException {
        Process process = new ProcessBuilder("soffice", "--headless", "--convert-to", format, "--outdir", outDir, file)
                .redirectErrorStream(true).start();
        String output = IoUtil.read(process.getInputStream(), Charset.defaultCharset());
        int exitCode = process.waitFor();
        log.info("soffice: {}", output);
        // soffice 对无法打开的文件也返回 0，只在输出里打印 "Error:"
        if (exitCode != 0 || output.contains("Error:")) {
            throw new IOException("LibreOffice 转换失败(" + exitCode + ")：" + output);
        }
    }
}
