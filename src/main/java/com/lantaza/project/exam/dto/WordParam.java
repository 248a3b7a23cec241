/*
 * Describes one item to write into a Word document: a start position, picture width and height,
 * text content, spacing from the top, and a flag for whether the cursor moves.
 */
package com.lantaza.project.exam.dto;

/**
 * Word写入对象
 */
public class WordParam {

    private double x;//开始位置x
    private double y;//开始位置y
    private double picWidth;//图片宽
    private double picHeight;//图片高
    private String content;//内容
    private int topPosition;//距离上方距离
    /**
     * The flag defaults to true for every instance, whichever constructor creates it, until
     * setMove changes it.
     */
    private boolean isMove = true;//移动光标

    /**
     * Starts at position 0,0 with a 20 by 20 picture, top spacing 0 and null content.
     */
    public WordParam() {
        super();
        this.x = 0;
        this.y = 0;
        this.picWidth = 20;
        this.picHeight = 20;
        this.topPosition = 0;
    }

    /**
     * Sets only position, picture size and content, so topPosition stays at the int default 0 and
     * isMove keeps its initializer value true.
     */
    public WordParam(double x, double y, double picWidth, double picHeight, String content) {
        super();
        this.x = x;
        this.y = y;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.content = content;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getPicWidth() {
        return picWidth;
    }

    public double getPicHeight() {
        return picHeight;
    }

    public String getContent() {
        return content;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setPicWidth(double picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(double picHeight) {
        this.picHeight = picHeight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }
}
