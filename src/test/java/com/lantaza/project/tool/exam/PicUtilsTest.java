/*
 * Tests PicUtils.commpressPicForScale in its single-file and folder forms. picture fills an image
 * with seeded random colours and saves it as JPEG; noise compresses poorly, so bigger images give
 * large files, and the same seed gives the same picture on every run. A file already under the
 * target size must be copied byte for byte, while a larger one must shrink to at most that size.
 */
package com.lantaza.project.tool.exam;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PicUtilsTest {

    /** A noisy picture, so its JPEG is large. */
    private static File picture(Path dir, String name, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the pictures, and so the file sizes, the same on each run.
        Random random = new Random(5);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        File file = dir.resolve(name).toFile();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    void commpressPicForScaleCopiesSmallAndShrinksLarge(@TempDir Path dir) throws Exception {
        File small = picture(dir, "small.jpg", 20);
        File smallOut = dir.resolve("small_out.jpg").toFile();
        // The target is 20 KB and the accuracy 0.5; a 20 by 20 picture is far under 20 KB, so the
        // output must equal the input exactly.
        assertTrue(PicUtils.commpressPicForScale(small.getPath(), smallOut.getPath(), 20, 0.5));
        assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(smallOut.toPath()));

        File large = picture(dir, "large.jpg", 600);
        // Precondition: the large picture is over 100 KB, so the shrinking path runs rather than
        // the copy.
        assertTrue(large.length() > 100 * 1024);
        File largeOut = dir.resolve("large_out.jpg").toFile();
        assertTrue(PicUtils.commpressPicForScale(large.getPath(), largeOut.getPath(), 20, 0.5));
        assertTrue(largeOut.length() > 0 && largeOut.length() <= 20 * 1024);
    }

    @Test
    void commpressPicForScaleFolderDoesEveryFile(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectory(dir.resolve("src"));
        Path des = Files.createDirectory(dir.resolve("des"));
        picture(src, "a.jpg", 10);
        picture(src, "b.jpg", 300);
        // The folder form gets a target that ends with a separator here, and one without it below;
        // both must receive every file.
        assertTrue(PicUtils.commpressPicForScale(src.toString(), des + File.separator));
        // a target folder without a trailing separator takes the files inside it too
        Path bare = Files.createDirectory(dir.resolve("bare"));
        assertTrue(PicUtils.commpressPicForScale(src.toString(), bare.toString()));
        for (Path folder : new Path[] {des, bare}) {
            for (String name : new String[] {"a.jpg", "b.jpg"}) {
                long length = folder.resolve(name).toFile().length();
                // Every output, including the 300 by 300 picture, must end up between 1 byte and 5
                // KB.
                assertTrue(length > 0 && length <= 5 * 1024, folder + " " + name + " " + length);
            }
        }
    }
}
