// Stand-in for DSBridge v3 (the app's fork), which the registry does not serve: the black full-screen
// container that a page's full-screen view (e.g. video) is put in; it keeps touches from the views below.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FullscreenHolder extends FrameLayout {
    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
