/*
 * ViewPager whose paging can be switched off with setCanScroll. While paging is off, it neither
 * pages nor consumes touches. It still watches each gesture in onInterceptTouchEvent, and when a
 * gesture ends moving mainly toward larger x, it calls the RefreshListener.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomViewPager extends ViewPager {

	private boolean canScroll = true;
	private RefreshListener onRightFilingListener = null;
	/**
	 * Reset to 0 on ACTION_DOWN and stays 0 until a move passes the slop; 2 means the finger moved
	 * toward larger x.
	 */
	private int scrollState = 0; // 1-left,2-right,3-other
	private float lastX;
	private float lastY;
	/**
	 * Paging slop in pixels, taken from the device configuration; moves at or below it are not
	 * counted.
	 */
	private final int touchSlop;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this.getContext()));
	}

	/**
	 * lastX and lastY move only when a direction is recognised, so small steps add up until one
	 * passes the slop. Example: slop 16, lastX 100, curX 130 and y unchanged give 30 > 16 and 30 >
	 * 0, so the state becomes 2.
	 */
	private void detectScrollDirection(float curX, float curY) {
		boolean xMoved = (int) Math.abs(curX - this.lastX) > touchSlop;
		boolean yMoved = (int) Math.abs(curY - this.lastY) > touchSlop;

		if (xMoved && (int) Math.abs(curX - this.lastX) > (int) Math.abs(curY - this.lastY)) {
			if (curX > this.lastX) {
				this.scrollState = 2;
			} else {
				this.scrollState = 1;
			}
			this.lastX = curX;
			this.lastY = curY;
		} else if (yMoved) {
			this.scrollState = 3;
			this.lastX = curX;
			this.lastY = curY;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!this.canScroll) {
			final int action = MotionEventCompat.getActionMasked(event);
			final float x = event.getX();
			final float y = event.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.scrollState = 0;
				this.lastX = x;
				this.lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				this.detectScrollDirection(x, y);
				break;
			case MotionEvent.ACTION_UP:
				if (this.scrollState == 2) // 向右滑动
					if (this.onRightFilingListener != null) {
						this.onRightFilingListener.onRefresh();
					}
				break;
			}
			// Returning false leaves every event with the children, so the page content keeps its
			// own touches.
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.canScroll)
			return false;
		return super.onTouchEvent(event);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setOnRightFilingListener(RefreshListener onRightFilingListener) {
		this.onRightFilingListener = onRightFilingListener;
	}
}
