/*
 * ViewPager subclass used as a picture gallery, built from XML attributes, that declares its own
 * click and long-click listener types.
 */
package com.seldetia.app.component.picgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerGallery extends ViewPager {
    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGalleryOnLongClickListener(GalleryLongClickListener listener){
        
    }

    /**
     * This overloads rather than overrides View.setOnClickListener, because the parameter type is
     * GalleryClickListener and not View.OnClickListener.
     */
    public void setOnClickListener(GalleryClickListener listener){
        
    }

    public interface GalleryLongClickListener{
        
    }


    public interface GalleryClickListener{
        
    }
}
