package com.lantaza.project.tool.sms;

/**
 * TODO skeleton
 */
public class InternationalMessage {

    public static String SendPost(String url, String command, String cpid, String cppwd, String da, String sm, String extra) {
        throw new UnsupportedOperationException("TODO");
    }
}
