/*
 * Stacks a zoomable image view and a framing mask over the same area and gives both the same
 * horizontal padding. This keeps the mask's frame in line with the region that ClipZoomImageView
 * cuts out in clip. Callers set the image with setImage and read the cropped result with
 * getClipBitmap.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView zoomImageView;
	private FrameMaskView  borderView;

	/**
	 * 水平边距,默认20dp,构造时换算为像素
	 */
	private int horizontalPadding = 20;
	
	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new FrameMaskView(context);

		android.view.ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(zoomImageView, lp);
		// Added second, the mask draws above the image.
		this.addView(borderView, lp);

		// The 20 dp default becomes pixels here; for example, it is 40 px at density 2.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
				getResources().getDisplayMetrics());

		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 对外公布设置边距的方法
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		// Unlike the constructor, this setter passes the value on as given, with no dp conversion.
		this.horizontalPadding = horizontalPadding;
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}


	/**
	 * 裁切图片
	 */
	public Bitmap getClipBitmap()
	{

		return zoomImageView.clip();
	}

	/**
	 * 对外设置图片的Drawable
	 */
	public void setImage(BitmapDrawable drawable)
	{
		zoomImageView.setImageDrawable(drawable);
	}

}
