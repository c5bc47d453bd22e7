/*
 * Image view that hands zoom, pan, rotation and scale-type handling to a PhotoViewAttacher built
 * over itself, with most public methods forwarding to it. The view itself is pinned to the MATRIX
 * scale type so the attacher's matrix is what gets drawn, while the requested scale type is kept
 * by the attacher. Changes to bounds or image content tell the attacher to update. Touch events
 * also feed a running maximum of simultaneous pointers.
 */
package com.seldetia.app.ui.gallery.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.photoview.OnMatrixChangedListener;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.OnScaleChangedListener;
import com.luck.picture.lib.photoview.OnSingleFlingListener;
import com.luck.picture.lib.photoview.OnViewDragListener;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {

	/**
	 * Null while the superclass constructor runs, which is why several overrides check it.
	 */
	private PhotoViewAttacher attacher;

	/**
	 * Holds a scale type requested before attacher exists, as during the superclass constructor;
	 * having no initializer, it keeps that value until init reads it.
	 */
	private ImageView.ScaleType pendingScaleType;

	/**
	 * Largest pointer count seen on a down event; it only grows, since its one assignment takes a
	 * max.
	 */
	private int maxTouchCount;

	public PhotoView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public PhotoView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		attacher = new PhotoViewAttacher(this);
		// Calls the superclass directly because the override would route to the attacher; the view
		// must draw with MATRIX for the attacher's transforms to apply.
		super.setScaleType(ImageView.ScaleType.MATRIX);
		if (pendingScaleType != null) {
			setScaleType(pendingScaleType);
			pendingScaleType = null;
		}
	}

	public PhotoViewAttacher getAttacher() {
		return attacher;
	}

	public RectF getDisplayRect() {
		return attacher.getDisplayRect();
	}

	@Override
	public Matrix getImageMatrix() {
		return attacher.getImageMatrix();
	}

	public int getMaxTouchCount() {
		return maxTouchCount;
	}

	public float getMaximumScale() {
		return attacher.getMaximumScale();
	}

	public float getMediumScale() {
		return attacher.getMediumScale();
	}

	public float getMinimumScale() {
		return attacher.getMinimumScale();
	}

	public float getScale() {
		return attacher.getScale();
	}

	/**
	 * Reports the attacher's scale type, not the MATRIX type the view actually uses.
	 */
	@Override
	public ImageView.ScaleType getScaleType() {
		return attacher.getScaleType();
	}

	/**
	 * On down events updateMaxTouchCount returns true, so the short-circuit skips
	 * super.onTouchEvent; all other events reach the superclass.
	 */
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		return updateMaxTouchCount(event) || super.onTouchEvent(event);
	}

	public void setAllowParentInterceptOnEdge(boolean allow) {
		attacher.setAllowParentInterceptOnEdge(allow);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Only a real bounds change makes the attacher recompute for the new size.
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) attacher.update();
		return changed;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// attacher is null if the superclass constructor sets an initial image, so no update runs
		// then.
		if (attacher != null) attacher.update();
	}

	@Override
	public void setImageResource(int drawable) {
		super.setImageResource(drawable);
		if (attacher != null) attacher.update();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) attacher.update();
	}

	public void setMaximumScale(float s) {
		attacher.setMaximumScale(s);
	}

	public void setMediumScale(float s) {
		attacher.setMediumScale(s);
	}

	public void setMinimumScale(float s) {
		attacher.setMinimumScale(s);
	}

	/**
	 * Click and long-click listeners go to the attacher instead of being stored by View.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		attacher.setOnClickListener(l);
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener o) {
		attacher.setOnDoubleTapListener(o);
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		attacher.setOnLongClickListener(l);
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener l) {
		attacher.setOnMatrixChangeListener(l);
	}

	public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener l) {
		attacher.setOnOutsidePhotoTapListener(l);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener l) {
		attacher.setOnPhotoTapListener(l);
	}

	public void setOnScaleChangeListener(OnScaleChangedListener l) {
		attacher.setOnScaleChangeListener(l);
	}

	public void setOnSingleFlingListener(OnSingleFlingListener l) {
		attacher.setOnSingleFlingListener(l);
	}

	public void setOnViewDragListener(OnViewDragListener l) {
		attacher.setOnViewDragListener(l);
	}

	public void setOnViewTapListener(OnViewTapListener l) {
		attacher.setOnViewTapListener(l);
	}

	public void setRotationBy(float degree) {
		attacher.setRotationBy(degree);
	}

	public void setRotationTo(float degree) {
		attacher.setRotationTo(degree);
	}

	public void setScale(float scale) {
		attacher.setScale(scale);
	}

	@Override
	public void setScaleType(ImageView.ScaleType scaleType) {
		// A null attacher means construction is still in progress; the value is parked and applied
		// at the end of init.
		if (attacher == null) {
			pendingScaleType = scaleType;
		} else {
			attacher.setScaleType(scaleType);
		}
	}

	public void setZoomTransitionDuration(int milliseconds) {
		attacher.setZoomTransitionDuration(milliseconds);
	}

	public void setZoomable(boolean zoomable) {
		attacher.setZoomable(zoomable);
	}

	private boolean updateMaxTouchCount(@NonNull MotionEvent event) {
		int pointerCount = event.getPointerCount();

		// getAction is compared unmasked, so only pointer indexes 0 and 1 match; a second finger
		// gives pointerCount 2 and raises maxTouchCount from 1 to 2.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
				maxTouchCount = Math.max(maxTouchCount, pointerCount);
				return true;
		}

		return false;
	}
}
