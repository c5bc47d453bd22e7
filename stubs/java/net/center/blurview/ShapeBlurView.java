// Stand-in for ShapeBlurView (com.github.centerzx, package net.center.blurview; JitPack, not in the
// registry): a rectangle that shows what lies behind it blurred. It reuses the RealtimeBlurView stand-in
// (stubs/java/com/github/mmin18/widget) for the blurring, with a light overlay.
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;

public class ShapeBlurView extends RealtimeBlurView {
    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverlayColor(0x33FFFFFF);
    }
}
