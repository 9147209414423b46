/*
 * Double-tap handler for a ClipZoomImageView that starts an animated zoom centred on the tap
 * point. It zooms to the view's max scale, or back to min scale once max is reached.
 */
package com.evrinor.web.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapZoomListener extends
		GestureDetector.SimpleOnGestureListener {
	final ClipZoomImageView zoomView;

	DoubleTapZoomListener(ClipZoomImageView view) {
		zoomView = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {

		// The animating flag is cleared by ZoomAnimator when it finishes, so taps that arrive
		// mid-animation never start a second animator.
		if (!zoomView.animating) {
			float x = e.getX();
			float y = e.getY();

			if (zoomView.getScale() < zoomView.maxScale) {
				zoomView.postDelayed(new ZoomAnimator(zoomView,
						zoomView.maxScale, x, y), 16);
				zoomView.animating = true;
			} else {
				zoomView.postDelayed(new ZoomAnimator(zoomView,
						zoomView.minScale, x, y), 16);
				zoomView.animating = true;
			}
		}

		return true;
	}

}
