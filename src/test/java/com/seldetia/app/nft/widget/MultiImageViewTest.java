/*
 * Robolectric tests of MultiImageView's attribute and setter rules. The view is built the way a
 * layout would build it, with a shape type given as an XML attribute.
 */
package com.seldetia.app.nft.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldetia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Two checks: the shape type read from XML can be replaced with setType, and only center-crop is
 * accepted as scaling.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageViewTest {

    /**
     * Builds the view through its two-argument constructor with a miv_j_shape_type attribute, the
     * path layout inflation takes.
     */
    private MultiImageView inflate(String shapeType) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.miv_j_shape_type, shapeType)
                .build();
        return new MultiImageView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void shapeTypeComesFromTheLayoutAndSetTypeReplacesIt() {
        MultiImageView view = inflate("2");
        assertEquals(2, view.getType());
        view.setType(0);
        assertEquals(0, view.getType());
    }

    @Test
    public void onlyCenterCropIsAccepted() {
        MultiImageView view = inflate("1");
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
        // Any other scale type, or turning on adjustViewBounds, throws IllegalArgumentException
        // instead of being ignored.
        assertThrows(IllegalArgumentException.class, () -> view.setScaleType(ImageView.ScaleType.FIT_XY));
        assertThrows(IllegalArgumentException.class, () -> view.setAdjustViewBounds(true));
    }
}
