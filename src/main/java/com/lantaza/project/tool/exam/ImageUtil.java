/*
 * Draws report images with Java2D. The waterMarkByText overloads fill in defaults one step at a
 * time until they reach the full version, which draws rotated, semi-transparent text centred on a
 * transparent canvas. creteWaterDropPic builds a score bar: it loads the background chosen by key
 * through ExamUtil and the drop image from the template directory, draws the bar, places the drop
 * along it by score, writes the rounded score on the drop, and saves a PNG under the profile
 * directory. Both directories are read from EssConfig once, when the class loads. testSpliStr and
 * main are console demos.
 */
package com.lantaza.project.tool.exam;

import com.lantaza.common.utils.StringUtils;
import com.lantaza.framework.config.EssConfig;
import com.lantaza.framework.shiro.realm.UserRealm;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageUtil {

    public static int widthPic = 0;
    public static int heigthPic = 0;

    //根路径
    public static String profile = EssConfig.getProfile();
    //图片模板路径
    public static String reportTemplates = EssConfig.getReportTemplates();
    private static final Logger log = LoggerFactory.getLogger(UserRealm.class);

    /**
     * 生成水印图片
     * @param  width 画布宽
     * @param  heigth 画布高
     * @param  text 水印文本
     * @param  textColor 水印文本颜色
     * @param  textFont 水印文本字体
     * @param  alpha 文本透明度
     * @param  degree 文本倾斜角度
     * @return 水印图片
     */
    public static BufferedImage waterMarkByText(//
                                                final int width, //
                                                final int heigth,//
                                                final String text,//
                                                final Color textColor,//
                                                final Font textFont,//
                                                final Double degree,//
                                                final float alpha) {
        //添加水印效果代码 
        BufferedImage buffImg = new BufferedImage(width, heigth, BufferedImage.TYPE_INT_RGB);
        // The opaque RGB image is only a way to reach the device configuration; it is replaced by
        // a translucent compatible image, so untouched pixels stay transparent.
        Graphics2D g2d = buffImg.createGraphics();
        buffImg = g2d.getDeviceConfiguration().createCompatibleImage(width, heigth, Transparency.TRANSLUCENT);
        g2d.dispose();
        g2d = buffImg.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // A null degree draws the text level. Otherwise the canvas is rotated about its centre, so
        // the text stays centred, and a negative angle tilts it upward.
        if (null != degree) {
            // 设置水印旋转
            g2d.rotate(Math.toRadians(degree), (double) buffImg.getWidth() / 2, (double) buffImg.getHeight() / 2);
        }
        // 设置颜色
        g2d.setColor(textColor);
        // 设置 Font
        g2d.setFont(textFont);
        // 设置透明度
        AlphaComposite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        // The alpha applies to everything drawn after this line, which is only the text.
        g2d.setComposite(alphaComposite);

        //文字（图片）开始位置计算
        float realWidth = getRealFontWidth(text);
        float fontSize = textFont.getSize();

        // Centres by an estimated width rather than font metrics: for "AB中" with size 33 and width
        // 200, realWidth is 2.0, so x = 100 - 0.5*33*2 = 67.
        float x = 0.5f * width - 0.5f * fontSize * realWidth;
        // The baseline sits half a font size below the middle, so with height 150 and size 33, y =
        // 75 + 16.5 = 91.5.
        float y = 0.5f * heigth + 0.5f * fontSize;
        // 画出水印  
        g2d.drawString(text, x, y);
        // 释放资源
        g2d.dispose();
        return buffImg;

    }

    /**
     * 生成水印图片
     * @param  width 画布宽
     * @param  heigth 画布高
     * @param  text 水印文本
     * @param  textColor 水印文本颜色
     * @param  alpha 文本透明度
     * @return 水印图片
     */
    public static BufferedImage waterMarkByText(//
                                                final int width,//
                                                final int heigth,//
                                                final String text,//
                                                final Color textColor, final float alpha) {
        //设置默认字体
        Font font = new Font("Dialog", Font.PLAIN, 33);
        //设置默认旋转角度
        return waterMarkByText(width, heigth, text, textColor, font, -30.0, alpha);
    }

    /**
     * 生成水印图片 
     */
    public static BufferedImage waterMarkByText(//
                                                final int width,//
                                                final int heigth,//
                                                final String text,//
                                                final float alpha) {
        // The default chain runs 200x150 canvas, then alpha 0.2, then gray, then plain Dialog 33
        // at -30 degrees.
        return waterMarkByText(width, heigth, text, Color.GRAY, alpha);

    }

    /**
     * 生成水印图片
     */
    public static BufferedImage waterMarkByText(//
                                                final int width,//
                                                final int heigth,//
                                                final String text) {
        //设置默认透明度
        return waterMarkByText(width, heigth, text, 0.2F);

    }

    /**
     * 生成水印图片
     */
    public static BufferedImage waterMarkByText(//
                                                final String text) {
        //设置默认样式
        return waterMarkByText(200, 150, text);

    }

    /**
     * 设置文字在图片居中显示
     * @param text
     * @return
     */
    private static float getRealFontWidth(final String text) {
        float realWidth = 0.0f;
        int len = text.length();
        for (int i = 0; i < len; ++i) {
            char c = text.charAt(i);
            // Characters below 256 count as half a font width and all others as a full width,
            // which is the unit the centring formula multiplies by font size.
            if (c < 256) {
                realWidth += 0.5;
            } else {
                realWidth += 1;
            }
        }
        return realWidth;
    }

    /**
     * 根据case生成水滴图片
     * @param  key 水滴key
     * @param  waterDrop 水滴图片
     * @param  scorceF 分数 
     */
    public static void creteWaterDropPic(//
                                         final String key, //
                                         final String waterDrop, //
                                         final float scorceF, //
                                         final String member_id, //
                                         final String suffixDate//
    ) {
 
        // Defaults for factor bars: drop base x 6, full-score drop x 825 and bar top 30. Matching
        // keys override them below.
        int CANVAS_W = 1000;
        int CANVAS_H = 96;

        int waterDropImageX = 6;
        int waterDropImageY = 0;
        
        //100%时候 图片的x轴位置 
        int scorce100 = 825;
    
        //背景X轴
        int barImageX = 0;
        //背景Y轴
        int barImageY = 30;
      //计算出进度百分比
        float scorce = scorceF / 100;
        
        
        // Matching is by substring, so both the plain and the SAQ validity keys take these
        // offsets.
        if (key.indexOf("ResponseFidelityDiagnosis") != -1) {
            CANVAS_H = 105;
            waterDropImageX = 2;
            scorce100 = 812;
            barImageY = 5;

        }

        if (key.indexOf("RuilinTestResultValidityDiagnosisContext") != -1) {
            CANVAS_H = 105;
            waterDropImageX = 2;
            scorce100 = 730;
            barImageY = 5;

        }
        if (key.indexOf("RuilinTestResultValidityDiagnosisContext") != -1) {
            CANVAS_H = 105;
            waterDropImageX = 2;
            scorce100 = 730;
            barImageY = 5;

        }
        // The three CAQ keys need an exact match and use a full-score position of 811.
        if (Objects.equals(key, "Combined_waterDrops")
            || Objects.equals(key, "P_Abstract_context_waterDrops")
            || Objects.equals(key, "P_Numeric_context_waterDrops")) {
            CANVAS_H = 105;
            waterDropImageX = 2;
            scorce100 = 811;
            barImageY = 5;

        }

        //key 获取笔画水滴背景图片
        String barName = "";
        // The bar is chosen by the full key, so a key missing from ExamUtil's bar map leaves
        // barName empty and the path refers to the template directory itself.
        if (StringUtils.isNotEmpty(ExamUtil.getBarPictureMap(key))) {
            barName = ExamUtil.getBarPictureMap(key);

        } else {
            barName = "";

        }

        // Paths are joined by plain concatenation, so reportTemplates must end with a separator.
        BufferedImage barImage = getImage(reportTemplates + barName);
        BufferedImage waterDropImage = ImageUtil.getImage(reportTemplates + waterDrop); // 水滴图片

        //计算 画布高度
        int barHeight = barImage.getHeight();
        int waterDropHeight = waterDropImage.getHeight();
        CANVAS_H = barHeight + waterDropHeight;
        // This reduces to barImageY + barHeight: a bar 40 pixels high at y 30 gives a 70-pixel
        // canvas. The drop height does not enter the final value, and neither does the earlier
        // CANVAS_H.
        CANVAS_H = CANVAS_H - (CANVAS_H - barImageY - barHeight);
        //计算 画布宽度
        CANVAS_W = barImage.getWidth();

        // As in waterMarkByText, this image only supplies a device configuration for the
        // translucent canvas created below.
        BufferedImage image = new BufferedImage(CANVAS_W, CANVAS_H, BufferedImage.TYPE_USHORT_565_RGB);
        Graphics2D g2d = image.createGraphics();

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        image = g2d.getDeviceConfiguration().createCompatibleImage(CANVAS_W, CANVAS_H, Transparency.TRANSLUCENT);
        g2d.dispose();
        // Drawing order matters: the bar first, then the drop over it, then the score over the
        // drop.
        g2d = image.createGraphics();
        //设置笔画背景图片
        setBarPicture(barImageX, barImageY, g2d, barImage);

        //设置水滴图片
        int waterDropOffsetX = setWaterDrop(waterDrop, waterDropImageX, waterDropImageY, scorce100, scorce, g2d, waterDropImage);
        //设置分数
        setText(String.valueOf(Math.round(scorceF)), g2d, waterDropOffsetX);

        // The score is rounded for display, but the file name below uses the float form: score 50
        // gives "Combined_waterDrops_222_50.0_2020.png".
        g2d.dispose();
        //生成图片
        outputBarWaterImage(key + "_" + member_id + "_" + String.valueOf(scorceF) + "_" + suffixDate, image);

    }

    /**
     * 输出图片文件
     * @param  key 图片文件名
     * @param image 图片
     */
    private static void outputBarWaterImage(final String key, final BufferedImage image) {
        try {
            // 使用ImageIO将image对象转换成相应的图片文件
            File file = new File(profile + "/" + key + ".png");
            // A file with the same name is overwritten.
            ImageIO.write(image, "png", file);

        } catch (IOException e) {
            // A failed write reaches the caller of creteWaterDropPic.
            throw new UncheckedIOException(e);
        }

    }

    /**
     * 设置水滴上面的分数
     * @param  value 分数文本
     * @param g2d 图像Graphics2D
     * @param waterDropOffsetX 水滴偏移X 
     */
    private static void setText(final String value,
                                final Graphics2D g2d,
                                final int waterDropOffsetX//
    ) {
        // Text is always black bold 14 with its baseline at y 19, near the top of the drop.
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setColor(Color.BLACK);
        Font font = new Font("", Font.BOLD, 14);
        g2d.setFont(font);
        int numX = 0;
        int numY = 19;
        // The x nudge roughly centres the score on the drop by digit count: 18 for one digit, 12
        // for two, 8 for three, and 0 for any other length.
        if (value.length() == 2) {
            numX = 12;
        } else if (value.length() == 3) {
            numX = 8;
        } else if (value.length() == 1) {
            numX = 18;
        }
        g2d.drawString(value, numX + waterDropOffsetX, numY);

    }

    /**
     * 绘制水滴图片
     * @param  waterDrop 水滴图片
     * @param  waterDropImageX 水滴X轴基准
     * @param waterDropImageY 水滴Y轴
     * @param scorce100 100%图片偏移量
     * @param scorce 百分比
     * @param g2d 图像Graphics2D
     * @param waterDropImage 水滴图片
     * @return 水滴偏移X
     */
    private static int setWaterDrop(final String waterDrop,
                                    final int waterDropImageX,//
                                    final int waterDropImageY,//
                                    final int scorce100,//
                                    final float scorce,//
                                    final Graphics2D g2d,//
                                    final BufferedImage waterDropImage
                                    ) {
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The score is a fraction from 0 to 1. Default offsets with score 50 give round(825*0.5 +
        // 6) = round(418.5) = 419. A CAQ key gives round(811*0.5 + 2) = 408.
        int waterDropOffsetX = Math.round(((scorce100 * scorce) + waterDropImageX));

        AlphaComposite alphaWaterDrop = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1F);
        g2d.setComposite(alphaWaterDrop);
        // The drop is drawn at its own size at waterDropImageY, above the bar, which starts lower
        // at barImageY.
        g2d.drawImage(waterDropImage, waterDropOffsetX, waterDropImageY, waterDropImage.getWidth(), waterDropImage.getHeight(), null);
        return waterDropOffsetX;

    }

    /**
     * 绘制背景条纹图片
     * @param  barImageX 背景图片X
     * @param  barImageY 背景图片Y
     * @param g2d 图像Graphics2D
     * @param barImage 背景条纹图片
     */
    private static void setBarPicture(final int barImageX,//
                                      final int barImageY,//
                                      final Graphics2D g2d,//
                                      final BufferedImage barImage//
    ) {
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        AlphaComposite alphaBar = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1F);
        g2d.setComposite(alphaBar);
        // The bar is drawn unscaled, which is why the canvas width is taken from the bar width.
        g2d.drawImage(barImage, barImageX, barImageY, barImage.getWidth(), barImage.getHeight(), null);
    }

    /**
     * 获取图片资源 
     */
    public static BufferedImage getImage(final String path) {
        try {
            File file = new File(path);
            // A read failure logs the path and then throws a RuntimeException that wraps the
            // cause.
            return ImageIO.read(file);
        } catch (IOException e) {
            log.info("异常图片：" + path);
            throw new RuntimeException("获取图片资源异常", e);
        }
    }

    /**
     * Splits a string into text runs and "{start.png}" tokens, printing each piece in order.
     */
    public static void testSpliStr() {
        String str = "{start.png}0{start.png}2{start.png}{start.png}{start.png}5{start.png}";
        int position = 0;
        int poiter = 0;
        int end = str.length();
        int starLength = "{start.png}".length();
        while (position < end) {

            position = str.indexOf("{start.png}", position);
            String value = "";
            if (position == -1) {
                value = str.substring(poiter, end);
                System.out.println("最后文本：" + value);
                break;
            }

            // When a token starts right at the pointer, it is emitted with no preceding text, so
            // adjacent tokens such as "{start.png}{start.png}" print as two images.
            if (poiter == position) {
                position = position + starLength;
                value = str.substring(poiter, position);
                System.out.println("图片：" + value);
                poiter = position;
                continue;
            }
            // Otherwise the text before the token is printed, then the token, and both pointers
            // move past it.
            value = str.substring(poiter, position);
            System.out.println("文本：" + value);
            poiter = position;

            // When the string ends with a token, position reaches end and the loop exits, so the
            // final-text line is printed only when text follows the last token.
            position = poiter + starLength;
            value = str.substring(poiter, position);
            System.out.println("图片：" + value);
            poiter = position;

        }
    }

    // 测试
    public static void main(String[] args) {

        // Renders the three CAQ bars at 0, 50 and 100, the minimum, midpoint and full drop
        // positions. This needs the configured template and profile directories.
        creteWaterDropPic(
            "Combined_waterDrops", //
            "waterDropOrange.png", 
            0, //
            "222", //
            "2020");
        creteWaterDropPic(
            "P_Abstract_context_waterDrops", //
            "waterDropOrange.png", 
            50, //
            "222", //
            "2020");
        creteWaterDropPic(
            "P_Numeric_context_waterDrops", //
            "waterDropOrange.png", 
            100, //
            "222", //
            "2020");

        // Runs after the images; its output depends only on the hard-coded demo string.
        testSpliStr();
    }
}
