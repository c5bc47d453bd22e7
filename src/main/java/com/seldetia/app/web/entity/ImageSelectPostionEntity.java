/*
 * Carries a single tapped index for an image selection.
 */
package com.seldetia.app.web.entity;

public class ImageSelectPostionEntity {
    public int tapIndex;
}
