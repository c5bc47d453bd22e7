/*
 * Callback pair that reports a drag's state and x, y position, then its end.
 */
package app.popup.callback;

/**
 * Description: 触摸拖拽监听
 */
public interface DragListener {
    void onDrag(int state, float x, float y);

    void onDragEnd();
}
