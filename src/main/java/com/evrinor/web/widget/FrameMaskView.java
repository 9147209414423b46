/*
 * Draws a translucent dark mask around a centred square window and outlines that square with a
 * white stroke. Each onDraw works out the square from the current width and the padding given to
 * setHorizontalPadding. The padding therefore has to be set before the view draws.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class FrameMaskView extends View {
	private Paint paint;
	private int horizontalPadding;
	private int innerWidth;
	private int verticalPadding;
	private int strokeWidth = 1;
	private int strokeColor = Color.parseColor("#FFFFFF");

	public FrameMaskView(Context context) {
		this(context, null);
	}

	public FrameMaskView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FrameMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The stroke width of 1 is read as dp and converted to pixels, e.g. 3 px on a screen with
		// density 3.0.
		strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources()
						.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		innerWidth = getWidth() - horizontalPadding * 2;
		// Example: a 1080x1920 view with padding 40 gives a 1000 px square and 460 px mask bands
		// above and below.
		verticalPadding = (getHeight() - innerWidth) / 2;

		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// left
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// right
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		// top
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalPadding, paint);
		// bottom
		canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
				getWidth() - horizontalPadding, getHeight(), paint);

		// The outline is drawn after the four fills, centred on the square's edge, so half the
		// stroke lies over the mask.
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
				- horizontalPadding, getHeight() - verticalPadding, paint);

	}

	/**
	 * Only stores the value and does not invalidate, so the new square appears at the next draw.
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

}
