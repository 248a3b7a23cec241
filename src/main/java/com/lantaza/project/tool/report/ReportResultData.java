/*
 * Carries the three untyped maps a report template is filled from; CAQReport sets the text and
 * image maps and leaves iconMap null.
 */
package com.lantaza.project.tool.report;

import java.util.Map;

public class ReportResultData {

    private Map textMap;
    private Map iconMap;
    private Map imageMap;

    public Map getTextMap() {
        return textMap;
    }

    public Map getIconMap() {
        return iconMap;
    }

    public Map getImageMap() {
        return imageMap;
    }

    public void setTextMap(final Map textMap) {
        this.textMap = textMap;
    }

    public void setIconMap(final Map iconMap) {
        this.iconMap = iconMap;
    }

    public void setImageMap(final Map imageMap) {
        this.imageMap = imageMap;
    }

}
