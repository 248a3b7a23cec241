package com.lantaza.project.tool.exam;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * TODO skeleton
 */
public class ZipUtil {

    public static void toZip(List<File> srcFiles, OutputStream out) {
        throw new UnsupportedOperationException("TODO");
    }
}
