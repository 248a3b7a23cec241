package com.lantaza.project.tool;

/**
 * TODO skeleton
 */
public class ShellTool {

    public static void execLibreofficeCommand(String format, String file, String outDir) {
        throw new UnsupportedOperationException("TODO");
    }
}
