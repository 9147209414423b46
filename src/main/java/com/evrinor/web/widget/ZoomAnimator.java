/*
 * Animates a ClipZoomImageView toward a target scale in fixed multiplicative steps about a focus
 * point. It reposts itself every 16 ms until the target is passed. A final corrective scale then
 * lands exactly on the target and clears the view's animating flag.
 */
package com.evrinor.web.widget;

class ZoomAnimator implements Runnable {

	final ClipZoomImageView zoomView;

	private float targetScale;

	private float stepScale;

	private float focusX;

	private float focusY;

	public ZoomAnimator(ClipZoomImageView imageView, float scale, float x,
			float y) {
		zoomView = imageView;
		this.targetScale = scale;
		this.focusX = x;
		this.focusY = y;
		// The direction is fixed here: 1.07 per frame to zoom in, 0.93 to zoom out. A scale
		// already equal to the target takes the 0.93 branch, and the final correction scales it
		// back.
		if (imageView.getScale() < targetScale) {
			stepScale = 1.07f;
		} else {
			stepScale = 0.93f;
		}
	}

	@Override
	public void run() {

		zoomView.drawMatrix.postScale(stepScale, stepScale,
				focusX, focusY);
		zoomView.updateImage();
		zoomView.setImageMatrix(zoomView.drawMatrix);

		float currentScale = zoomView.getScale();

		boolean needScale = false;
		if (stepScale > 1.0f && currentScale < targetScale) {
			needScale = true;
		}
		if (stepScale < 1.0f && targetScale < currentScale) {
			needScale = true;
		}

		if (needScale)
			zoomView.postDelayed(this, 16);
		else {
			// The final step undoes any overshoot, e.g. reaching 2.1 with a target of 2.0 applies
			// 2.0/2.1 ≈ 0.952.
			float deltalScale = targetScale / currentScale;
			zoomView.drawMatrix.postScale(deltalScale, deltalScale,
					focusX, focusY);
			zoomView.updateImage();
			zoomView.setImageMatrix(zoomView.drawMatrix);
			zoomView.animating = false;
		}

	}

}
