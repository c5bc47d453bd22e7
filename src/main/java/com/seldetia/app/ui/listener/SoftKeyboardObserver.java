/*
 * Detects the soft keyboard opening or closing by reading the decor view's visible window height
 * on every global layout pass and reporting jumps to an optional listener. previousHeight, shared
 * with the layout callback, holds the last height accepted as a baseline.
 */
package com.seldetia.app.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardObserver {

	int previousHeight;
	private View decorView;
	private KeyboardListener listener;

	static {
		new StringBuilder().append("[").append(SoftKeyboardObserver.class.getSimpleName()).append("] ");
	}

	public SoftKeyboardObserver(Activity activity) {
		decorView = activity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						int currentHeight = rect.height();
						// 首次不要拿来比较
						if (0 == previousHeight) {
							previousHeight = currentHeight;
							return;
						}

						if (previousHeight == currentHeight) {
							return;
						}
						// 接下来比较，之前记录和现在一样就不动返回，之前比较大说明高度在下降 也就是软键盘弹出
						if (previousHeight - currentHeight > 200) {
							if (null != listener) {
								listener.onKeyboardShown(previousHeight - currentHeight);
							}
							previousHeight = currentHeight;
							return;
						}
						// 高度在增加 也就是软键盘收起
						if (currentHeight - previousHeight > 200) {
							if (null != listener) {
								listener.onKeyboardHidden(currentHeight - previousHeight);
							}
							previousHeight = currentHeight;
							return;
						}
					}
				}
		);
	}

	/**
	 * A null listener is allowed; the callback checks for it and still moves the baseline.
	 */
	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	public interface KeyboardListener {
		void onKeyboardShown(int keyboardHeight);

		void onKeyboardHidden(int keyboardHeight);
	}

}
