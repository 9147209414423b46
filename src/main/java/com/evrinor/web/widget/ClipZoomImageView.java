/*
 * Keeps a picture filling the square crop frame while the user pinches, drags or double-taps it,
 * then cuts out the framed square as a bitmap. Layout computes the scale at which the image just
 * covers the frame and centres it there, which also resets any earlier zoom. Every gesture edits
 * the one shared drawMatrix, calls updateImage to push the image back over any gap, then hands the
 * matrix to the view. While animating is set, pinches and drags are ignored so they cannot fight
 * an animation over that matrix.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import gesture.DragGestureDetector;
import gesture.DragListener;

/**
 * Image under the square frame of FrameMaskView (horizontal padding on both sides, centred
 * vertically). The image always covers the frame: minScale is the scale at which it just does,
 * maxScale four times that. Double tap zooms (DoubleTapZoomListener/ZoomAnimator), two fingers
 * pinch, one finger drags.
 */
public class ClipZoomImageView extends ImageView implements
		ScaleGestureDetector.OnScaleGestureListener, DragListener {

	/**
	 * Set in onLayout: the smallest scale that leaves no gap in the frame, and four times that.
	 */
	float minScale = 1.0f;
	float maxScale = 4.0f;
	boolean animating;
	final Matrix drawMatrix = new Matrix();

	/**
	 * Reused buffer for getScale, so reading the scale allocates nothing.
	 */
	private final float[] matrixValues = new float[9];
	private int horizontalPadding;
	private Drawable fittedDrawable;
	private final GestureDetector tapDetector;
	private final ScaleGestureDetector scaleDetector;
	private final DragGestureDetector dragDetector;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		tapDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
		scaleDetector = new ScaleGestureDetector(context, this);
		dragDetector = new DragGestureDetector(context);
		dragDetector.setListener(this);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	float getScale() {
		drawMatrix.getValues(matrixValues);
		// Every postScale in this class uses one factor for both axes, so the X scale stands for
		// both.
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		// Skipping when the same drawable is laid out again without a size change keeps the user's
		// zoom and pan across ordinary layout passes.
		if (d == null || getWidth() == 0 || (d == fittedDrawable && !changed)) {
			return;
		}
		// centre the image and scale it to just cover the frame
		fittedDrawable = d;
		float side = getWidth() - horizontalPadding * 2;
		// Taking the larger ratio makes both sides at least side long. Example: width 1080 and
		// padding 60 give side 960; a 1920x1080 image gives max(0.5, 0.889) = 0.889, so it is
		// drawn about 1707x960.
		minScale = Math.max(side / d.getIntrinsicWidth(), side / d.getIntrinsicHeight());
		maxScale = minScale * 4;
		drawMatrix.reset();
		drawMatrix.postTranslate((getWidth() - d.getIntrinsicWidth()) / 2f,
				(getHeight() - d.getIntrinsicHeight()) / 2f);
		// Scaling about the view centre after centring keeps the image centred.
		drawMatrix.postScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);
		setImageMatrix(drawMatrix);
	}

	/**
	 * Moves drawMatrix so that the image leaves no gap inside the frame.
	 */
	void updateImage() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float side = getWidth() - horizontalPadding * 2;
		float frameTop = (getHeight() - side) / 2;
		float dx = 0;
		float dy = 0;
		// Scale never drops below minScale, so the image is at least as large as the frame and can
		// have a gap on one side per axis at most. Example: left edge at 100 with padding 60 gives
		// dx = -40.
		if (rect.left > horizontalPadding) {
			dx = horizontalPadding - rect.left;
		} else if (rect.right < horizontalPadding + side) {
			dx = horizontalPadding + side - rect.right;
		}
		if (rect.top > frameTop) {
			dy = frameTop - rect.top;
		} else if (rect.bottom < frameTop + side) {
			dy = frameTop + side - rect.bottom;
		}
		// Changes only the matrix; callers must still call setImageMatrix.
		drawMatrix.postTranslate(dx, dy);
	}

	/**
	 * Returns the part of the image inside the frame.
	 */
	public Bitmap clip() {
		// Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		int side = getWidth() - horizontalPadding * 2;
		// Crops the frame square, for example 960x960 at (60, (height - 960) / 2).
		return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - side) / 2, side, side);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tapDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);
		// While a pinch is running, drags are not fed, so two fingers do not also pan the image.
		if (!scaleDetector.isInProgress()) {
			dragDetector.onTouchEvent(event);
		}
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null || animating) {
			return true;
		}
		float scale = getScale();
		float factor = detector.getScaleFactor();
		// Clamps the step so the scale stays within range. Example: scale 1.0, minScale 0.889 and
		// factor 0.8 give a factor of 0.889.
		if (scale * factor < minScale) {
			factor = minScale / scale;
		}
		if (scale * factor > maxScale) {
			factor = maxScale / scale;
		}
		drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		updateImage();
		setImageMatrix(drawMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on reporting onScale.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (getDrawable() == null || animating) {
			return;
		}
		drawMatrix.postTranslate(dx, dy);
		updateImage();
		setImageMatrix(drawMatrix);
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}
}
