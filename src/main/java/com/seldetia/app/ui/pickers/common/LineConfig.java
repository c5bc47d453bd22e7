package com.seldetia.app.ui.pickers.common;

/**
 * How a WheelView draws the lines around its selected row: shown or not, colour, thickness (px) and
 * corner radius (px, for the ROUND divider).
 */
public class LineConfig {
    public enum DividerType {
        FILL, WRAP, ROUND
    }

    private boolean visible = true;
    private int color = 0xFFDDDDDD;
    private float thick = 1f;
    private int radius;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getThick() {
        return thick;
    }

    public void setThick(float thick) {
        this.thick = thick;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
