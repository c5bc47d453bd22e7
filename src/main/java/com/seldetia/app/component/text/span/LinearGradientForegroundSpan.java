/*
 * Paints the spanned text with a linear gradient sized to the given content string, and leaves the
 * paint unchanged when no colors were given.
 */
package com.seldetia.app.component.text.span;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * UpdateAppearance marks the span as affecting only how text is drawn, not its measurement.
 */
public class LinearGradientForegroundSpan extends CharacterStyle implements UpdateAppearance {
    private int[] colorArray;
    private String content = "";
    private Rect bounds = new Rect();

    public LinearGradientForegroundSpan(int[] colorArray, String content){
        this.colorArray = colorArray;
        this.content = content;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (colorArray == null){
            return;
        }
        // The bounds come from content, not from the spanned range, so the two should match for
        // the gradient to cover the text.
        ds.getTextBounds(content, 0, content.length(), bounds);
        Shader shader =  new LinearGradient(0, 0, bounds.width(), bounds.height(),
                colorArray, null, Shader.TileMode.CLAMP);
        ds.setShader(shader);
    }
}
