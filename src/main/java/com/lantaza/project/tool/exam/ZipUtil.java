/*
 * Packs a list of files into one zip written to the given stream, and always closes that stream
 * afterwards.
 */
package com.lantaza.project.tool.exam;

import cn.hutool.core.io.IoUtil;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 压缩工具类
 */
public class ZipUtil {

    /**
     * 把多个文件压缩到一个 zip 中（不含目录），完成后关闭输出流
     *
     * @param srcFiles 需要压缩的文件
     * @param out      zip 输出流
     */
    public static void toZip(List<File> srcFiles, OutputStream out) {
        try {
            // false keeps the directory prefix out of entry names, and the null filter includes
            // every file.
            cn.hutool.core.util.ZipUtil.zip(out, StandardCharsets.UTF_8, false, null, srcFiles.toArray(new File[0]));
        } finally {
            // Closing in finally releases the stream even when zipping throws.
            IoUtil.close(out);
        }
    }
}
