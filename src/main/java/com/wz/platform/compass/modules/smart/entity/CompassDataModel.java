package com.wz.platform.compass.modules.smart.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A pan dial: its rings from the centre outwards, the centre picture and text, and an optional
 * pointer picture fixed to the dial at pointStartAngel degrees (clockwise from north).
 */
public class CompassDataModel {
    private final Bitmap centerBitmap;
    private final List<CompassSingleLevelData> levels;
    private String centerStr = "";
    private float centerTextSize;
    private int centerTextColor = 0xFF8C5005;
    private Bitmap pointBmp;
    private float pointStartAngel;

    public CompassDataModel(Bitmap centerBitmap, List<CompassSingleLevelData> levels) {
        this.centerBitmap = centerBitmap;
        this.levels = levels;
    }

    public Bitmap getCenterBitmap() { return centerBitmap; }

    public List<CompassSingleLevelData> getLevels() { return levels; }

    public String getCenterStr() { return centerStr; }

    public void setCenterStr(String centerStr) { this.centerStr = centerStr; }

    public float getCenterTextSize() { return centerTextSize; }

    public void setCenterTextSize(float centerTextSize) { this.centerTextSize = centerTextSize; }

    public int getCenterTextColor() { return centerTextColor; }

    public void setCenterTextColor(int centerTextColor) { this.centerTextColor = centerTextColor; }

    public Bitmap getPointBmp() { return pointBmp; }

    public void setPointBmp(Bitmap pointBmp) { this.pointBmp = pointBmp; }

    public float getPointStartAngel() { return pointStartAngel; }

    public void setPointStartAngel(float pointStartAngel) { this.pointStartAngel = pointStartAngel; }
}
