/*
 * Shrinks image files toward a size limit given in kilobytes. The single-file commpressPicForScale
 * copies a file that already fits; otherwise it rewrites the file once through Thumbnailator at
 * full scale and hands the result to commpressPicCycle. commpressPicCycle keeps scaling that file
 * down in place until it fits. The folder overload runs the single-file path on each entry of a
 * source directory.
 */
package com.lantaza.project.tool.exam;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnails;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图片压缩工具类
 */
public class PicUtils {

    private static final Logger log = LoggerFactory.getLogger(PicUtils.class);

    public static void main(String[] args) {
        commpressPicForScale("/Users/demo/Downloads/1.jpg", "/Users/demo/Downloads/2.jpg",20,0.5);
    }


    /**
     * 按质量压缩比例进行压缩
     *
     * @param srcPath 原图片地址
     * @param desPath 目标图片地址
     * @param desFileSize 指定图片大小,单位kb
     * @param accuracy 精度,根据源图片大小自动收缩
     * @return 是否处理成功
     */
    public static boolean commpressPicForScale(String srcPath, String desPath, long desFileSize,
                                               double accuracy) {
        // srcPath is trimmed before the try block, so a null srcPath throws a NullPointerException
        // instead of returning false.
        if ("".equals(srcPath.trim()) || "".equals(srcPath.trim())) {
            return false;
        }
        try {
            File srcFile = new File(srcPath);
            // 原文件不存在，则不进行处理，返回false
            if (!srcFile.exists()) {
                return false;
            }
            // 获得原文件大小
            long srcFileSizeJPG = srcFile.length();
            // desFileSize is in kilobytes and the length is in bytes, so a 20 KB target compares
            // against 20480 bytes; a file of exactly that size is copied unchanged.
            if (srcFileSizeJPG <= desFileSize * 1024) {
                // 原文件小于指定大小无需压缩,直接拷贝到指定目录
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                File desFile = new File(desPath);
                try (FileInputStream fis = new FileInputStream(srcFile);
                     FileOutputStream fos = new FileOutputStream(desFile)) {
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                    }
                }
                return true;
            } else {
                // 先按原比例输出到目标文件，再循环压缩
                Thumbnails.of(srcPath).scale(1f).toFile(desPath);
                commpressPicCycle(desPath, desFileSize, accuracy);
            }
            return true;
        } catch (Exception e) {
            log.error("失败的文件" + srcPath);
            log.error(e.getMessage());
            return false;
        }
    }

    /**
     * 循环使用压缩比例进行压缩
     *
     * @param desPath     目标图片地址
     * @param desFileSize 指定图片大小,单位kb
     * @param accuracy    精度,根据源图片大小自动收缩
     */
    private static void commpressPicCycle(String desPath, long desFileSize, double accuracy) throws IOException {
        File srcFileJPG = new File(desPath);
        long srcFileSizeJPG = srcFileJPG.length();
        if (srcFileSizeJPG <= desFileSize * 1024) {
            return;
        }
        // Each pass multiplies both sides by accuracy and truncates, so with 0.5 a 1001x800 image
        // becomes 500x400 and then 250x200; accuracy also sets the output quality. The file at
        // desPath is overwritten and measured again on the next call, which stops once it is
        // within desFileSize kilobytes.
        BufferedImage bim = ImageIO.read(srcFileJPG);
        int srcWdith = bim.getWidth();
        int srcHeigth = bim.getHeight();
        int desWidth = new BigDecimal(srcWdith).multiply(
                new BigDecimal(accuracy)).intValue();
        int desHeight = new BigDecimal(srcHeigth).multiply(
                new BigDecimal(accuracy)).intValue();
        Thumbnails.of(desPath).size(desWidth, desHeight).outputQuality(accuracy)
                .toFile(desPath);
        commpressPicCycle(desPath, desFileSize, accuracy);
    }

    /**
     * 图片批量压缩
     *
     * @param fileOriginalPath 原始图片文件夹
     * @param filePath 目标图片文件夹
     * @return 两个路径都是文件夹时返回true
     */
    public static boolean commpressPicForScale(String fileOriginalPath, String filePath) {
        File fileSrcDir = new File(fileOriginalPath);
        File fileDesDir = new File(filePath);
        //是否文件夹
        if (!fileSrcDir.isDirectory() || !fileDesDir.isDirectory()) {
            return false;
        } else {
            // Every entry of the source folder gets a 5 KB target and accuracy 0.5. The target
            // is the file of the same name inside filePath.
            for (File file : fileSrcDir.listFiles()) {
                //循环使用按质量压缩进行压缩文件
                commpressPicForScale(file.getPath(), new File(fileDesDir, file.getName()).getPath(), 5L, 0.5);
            }
            // This true only reports that both paths were folders; the results of the per-file
            // calls are not checked.
            return true;
        }
    }
}
