/*
 * PopupWindow subclass that maps a small touch-mode number onto the focus and touch flags and
 * routes two settings through hidden PopupWindow methods found by reflection on older platform
 * levels. Reflection failures are printed and otherwise ignored, leaving the popup with its
 * previous setting.
 */
package com.seldetia.app.ui.base;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class CompatPopupWindow extends PopupWindow {

    /**
     * Shared by all instances and filled on the first call below API 23.
     */
    static Method windowLayoutTypeMethod;

    public CompatPopupWindow(View contentView, int width, int height) {
        // The final false makes the popup start without focus.
        super(contentView, width, height, false);
    }

    // 0: no touch, 1: touchable only, 2: focusable and touchable outside
    public void setTouchMode(int mode) {
        // Any other mode, such as 3, changes no flag but still reaches update().
        switch (mode) {
            case 0:
                this.setFocusable(false);
                this.setOutsideTouchable(false);
                this.setTouchable(false);
                break;
            case 1:
                this.setFocusable(false);
                this.setOutsideTouchable(false);
                this.setTouchable(true);
                break;
            case 2:
                this.setFocusable(true);
                this.setOutsideTouchable(true);
                this.setTouchable(true);
        }

        // update applies the new flags to a popup that is already showing.
        this.update();
    }

    // Below API 23 checks for the hidden PopupWindow.setWindowLayoutType through reflection before calling it
    public void setWindowLayoutType(int layoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Public since API 23; a reflective call would dispatch back to this override.
            super.setWindowLayoutType(layoutType);
            return;
        }
        try {
            if (windowLayoutTypeMethod == null) {
                windowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType",
                        Integer.TYPE);
            }

            windowLayoutTypeMethod.setAccessible(true);
            super.setWindowLayoutType(layoutType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // On API 21+ the hidden setTouchModal is used instead
    @Override
    public void setOutsideTouchable(boolean touchable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Method touchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
                touchModalMethod.setAccessible(true);
                // The superclass setter is not called on this path, so only the touch-modal flag
                // changes; below API 21 the plain outside-touchable flag is set.
                touchModalMethod.invoke(this, touchable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.setOutsideTouchable(touchable);
        }

    }
}
