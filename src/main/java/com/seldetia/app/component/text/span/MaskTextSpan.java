/*
 * A clickable span that hides its text behind a solid mask color and flips between hidden and
 * shown on each click. Each span's state is seeded from, and written back to, one shared LRU cache
 * keyed by the span's flag string. As a result, spans recreated with the same flag keep the last
 * toggled state. Null keys, keys not in the cache and a cache not yet created all read as hidden.
 */
package com.seldetia.app.component.text.span;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public class MaskTextSpan extends ClickableSpan {
    private String flag;
    /**
     * True while the text is masked.
     */
    private AtomicBoolean hideState;
    private final int mask_color;

    public MaskTextSpan(String flag) {
        this(Color.parseColor("#AEAEB4"), flag);
    }

    public boolean getHideState() {
        return hideState.get();
    }

    @Override
    public void onClick(@NonNull View widget) {
        boolean newValue = !hideState.get();
        // The new state is cached first, so any span later built with the same flag starts in the
        // toggled state.
        MaskTextSpanStateManager.getInstance().cache(flag, newValue);
        hideState.set(newValue);
        // Invalidating makes updateDrawState run again with the flipped state.
        widget.invalidate(widget.getLeft(), widget.getTop(), widget.getRight(), widget.getBottom());//刷新
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // When hidden, the glyph and link colors become transparent and the background takes the
        // mask color, leaving a solid block.
        if(hideState.get()){
            ds.setTextSkewX(0);
            ds.setColor(Color.TRANSPARENT);
            ds.bgColor = mask_color;
            ds.linkColor = Color.TRANSPARENT;
            ds.setColorFilter(new PorterDuffColorFilter(mask_color, PorterDuff.Mode.SRC_OVER));
        }else {
            // When shown, the paint keeps its current color and only the background is cleared.
            ds.setColor(ds.getColor());
            ds.bgColor = Color.TRANSPARENT;
        }
        // Applied in both states so no shadow or underline outlines the text.
        ds.clearShadowLayer();
        ds.setUnderlineText(false);
    }

    public MaskTextSpan(@ColorInt int mask_color, String flag){
        this.mask_color = mask_color;
        this.flag = flag;
        // A span starts hidden unless its flag was last cached as shown.
        hideState = new AtomicBoolean(MaskTextSpanStateManager.getInstance().get(flag));
    }

    //管理类
    public static class MaskTextSpanStateManager{
        /**
         * Created lazily on the first cache call and capped at 100 entries. The least recently
         * used flag is evicted past that, which makes it read as hidden again.
         */
        private LruCache<String, Boolean> lruCache;
        private MaskTextSpanStateManager(){}
        private static volatile MaskTextSpanStateManager mInstance;
        /**
         * Double-checked locking on the volatile field creates a single shared manager.
         */
        public static MaskTextSpanStateManager getInstance(){
            if (mInstance == null){
                synchronized (MaskTextSpanStateManager.class){
                    if (mInstance == null){
                        mInstance = new MaskTextSpanStateManager();
                    }
                }
            }
            return mInstance;
        }

        public void cache(String key, boolean value){
            // Null flags are never stored, so spans without a flag always start hidden.
            if (key == null){
                return;
            }

            if (lruCache == null) {
                int cacheSize = 100;
                lruCache = new LruCache<>(cacheSize);
            }

            lruCache.put(key, value);
        }

        public void clear(){
            if (lruCache != null){
                lruCache.evictAll();
            }
        }

        /**
         * Returns the old state and stores its inverse: an unseen key returns true, and afterwards
         * reads false.
         */
        public boolean getAndRevert(String key){
            boolean temp = get(key);
            cache(key, !temp);
            return temp;
        }
        public boolean get(String key){
            if (key == null){
                return true;
            }
            if (lruCache == null){
                return true;
            }
            Boolean value = lruCache.get(key);
            // A cached value is returned as is; every miss falls through to hidden.
            if (value != null){
                return value == true;
            }
            return true;
        }
    }
}
