/*
 * Tests ImageUtil's PNG output, which is written under EssConfig.getProfile() with a name made
 * from the key, the id, the score and the suffix. Each test deletes its expected files first, so
 * the images it reads were written by that run; inked counts visible non-white pixels to show
 * something was drawn. The write-failure test changes the static ImageUtil.profile and restores
 * it, since every test shares that state.
 */
package com.lantaza.project.tool.exam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantaza.framework.config.EssConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageUtilTest {

    private static void delete(String... names) {
        for (String name : names) {
            // The result of delete is ignored, so a file that does not exist yet is not an error.
            new File(EssConfig.getProfile() + "/" + name + ".png").delete();
        }
    }

    /** Number of pixels in the image that are not fully transparent and not white. */
    private static int inked(BufferedImage image) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int argb = image.getRGB(x, y);
                // The unsigned shift gives the alpha value 0 to 255 and the mask the RGB bits, so
                // pixels that are transparent or pure white are not counted.
                if ((argb >>> 24) != 0 && (argb & 0xFFFFFF) != 0xFFFFFF) {
                    count++;
                }
            }
        }
        return count;
    }

    private static BufferedImage written(String name) throws Exception {
        return ImageIO.read(new File(EssConfig.getProfile() + "/" + name + ".png"));
    }

    @Test
    void creteWaterDropPicForFactorAndDiagnosisKeys() throws Exception {
        delete("Flexibility_1_waterDrops_111_73.0_t", "ResponseFidelityDiagnosis_waterDrops3_111_5.0_t");
        // The score is passed as 73 but the file name holds 73.0, so it is formatted as a double.
        ImageUtil.creteWaterDropPic("Flexibility_1_waterDrops", ExamUtil.getWaterDropPictureMap("Flexibility"),
                73, "111", "t");
        BufferedImage factor = written("Flexibility_1_waterDrops_111_73.0_t");
        assertEquals(1000, factor.getWidth());
        assertEquals(96, factor.getHeight());
        assertTrue(inked(factor) > 20);

        ImageUtil.creteWaterDropPic("ResponseFidelityDiagnosis_waterDrops3",
                ExamUtil.getWaterDropPictureMap("ResponseFidelityDiagnosis"), 5, "111", "t");
        // Diagnosis keys give a taller picture, 105 pixels against 96 for factor keys.
        assertEquals(105, written("ResponseFidelityDiagnosis_waterDrops3_111_5.0_t").getHeight());
    }

    @Test
    void creteWaterDropPicThrowsWhenThePictureCannotBeWritten() {
        String profile = ImageUtil.profile;
        // A folder that does not exist makes the PNG write fail.
        ImageUtil.profile = EssConfig.getProfile() + "/missing";
        try {
            // The write failure must surface as an UncheckedIOException rather than a checked one.
            assertThrows(UncheckedIOException.class, () -> ImageUtil.creteWaterDropPic("Flexibility_1_waterDrops",
                    ExamUtil.getWaterDropPictureMap("Flexibility"), 73, "222", "t"));
        } finally {
            // Restored in finally, so later tests write to the real folder even if the assertion
            // fails.
            ImageUtil.profile = profile;
        }
    }

    @Test
    void waterMarkByTextDrawsText() {
        BufferedImage mark = ImageUtil.waterMarkByText("Sample");
        // The text watermark has a fixed 200 by 150 size, whatever the text.
        assertEquals(200, mark.getWidth());
        assertEquals(150, mark.getHeight());
        assertTrue(inked(mark) > 50);
    }

    @Test
    void mainWritesItsThreeImages() throws Exception {
        String[] keys = {"Combined_waterDrops_222_0.0_2020", "P_Abstract_context_waterDrops_222_50.0_2020",
                "P_Numeric_context_waterDrops_222_100.0_2020"};
        delete(keys);
        // main with no arguments writes these three files, each expected to be 105 pixels tall.
        ImageUtil.main(new String[0]);
        for (String key : keys) {
            assertEquals(105, written(key).getHeight());
        }
    }
}
