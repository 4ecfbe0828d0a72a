package com.wz.platform.compass.modules.smart.entity;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.List;

/**
 * One ring of a pan dial, listed from the centre outwards: either a plain solid band of a given
 * height, or a ring of equal cells holding labels (Strings) or pictures (Bitmaps). Cell i is centred
 * at startAngle + i * 360 / items.size() degrees, clockwise from north.
 */
public class CompassSingleLevelData {
    private final boolean solid;
    private final List<?> items;
    private final float startAngle;
    private final int bgColor;
    private final boolean showDivider;
    private int height;
    private int lineColor = 0xFF8C5005;
    private int textColor = 0xFF8C5005;
    private float textSize;
    private int padding = -1;
    private boolean bold;

    /** A solid band: [solid] is always true, [height] in px. */
    public CompassSingleLevelData(boolean solid, int height, int bgColor) {
        this.solid = solid;
        this.height = height;
        this.bgColor = bgColor;
        this.items = Collections.emptyList();
        this.startAngle = 0f;
        this.showDivider = false;
    }

    /** A ring of cells holding [items] (labels or Bitmaps); [showDivider] draws a line between cells. */
    public CompassSingleLevelData(List<?> items, float startAngle, int bgColor, boolean showDivider) {
        this.solid = false;
        this.items = items;
        this.startAngle = startAngle;
        this.bgColor = bgColor;
        this.showDivider = showDivider;
    }

    public boolean isSolid() { return solid; }

    public List<?> getItems() { return items; }

    public boolean hasBitmaps() { return !items.isEmpty() && items.get(0) instanceof Bitmap; }

    public float getStartAngle() { return startAngle; }

    public int getBgColor() { return bgColor; }

    public boolean getShowDivider() { return showDivider; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getLineColor() { return lineColor; }

    public void setLineColor(int lineColor) { this.lineColor = lineColor; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float textSize) { this.textSize = textSize; }

    public int getPadding() { return padding; }

    public void setPadding(int padding) { this.padding = padding; }

    public boolean getBold() { return bold; }

    public boolean isBold() { return bold; }

    public void setBold(boolean bold) { this.bold = bold; }
}
