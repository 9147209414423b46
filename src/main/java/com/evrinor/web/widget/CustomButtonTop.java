/*
 * Title bar that inflates its layout into itself and then looks up the top button, close button,
 * menu button and title text by id. Callers work only through the setters, which pass text,
 * listeners, backgrounds and visibility on to those children. initViews must therefore run in
 * every constructor before any setter is called.
 */
package com.evrinor.web.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.i77.mobileclient.R;

public class CustomButtonTop extends LinearLayout {

	private static final String TAG = CustomButtonTop.class.getSimpleName();

	private Button topButton;
	private Button closeButton;
	private Button menuButton;
	private TextView titleView;

	public CustomButtonTop(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public CustomButtonTop(Context context) {
		super(context);

		initViews();
	}

	private void initViews() {
		// Inflating with this view as the root attaches the layout's views as children, which the
		// findViewById calls below rely on.
		LayoutInflater.from(getContext()).inflate(2130903058,
				this);

		topButton = (Button) findViewById(R.id.topButton);

		closeButton = (Button) findViewById(R.id.closeButton);

		menuButton = (Button) findViewById(R.id.menu);
		titleView = (TextView) findViewById(R.id.customtitle);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private int getScrollRange() {
		// Takes the scaled height, floored, minus the padded content height, and never goes below
		// 0. Example: height 100, scaleY 1.5 and paddings of 10 and 10 give 150 - 80 = 70.
		return (int) Math.max(0.0F, FloatMath.floor(getHeight()
				* getScaleY())
				- (getHeight() - getPaddingBottom() - getPaddingTop()));
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden button frees its space in the bar; a null
	 * Boolean throws on unboxing.
	 */
	public void setTopButtonVisible(Boolean isVisible) {
		if (isVisible) {
			topButton.setVisibility(View.VISIBLE);
		} else {
			topButton.setVisibility(View.GONE);
		}
	}

	public void setCloseButtonVisible(Boolean isVisible) {
		if (isVisible) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}
	}

	public Button getMenuButton() {
		return menuButton;
	}

	public String getTitle() {
		return this.titleView.getText().toString();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}

	public void setCloseButtonClickEvent(OnClickListener onClickListener) {

		closeButton.setOnClickListener(onClickListener);
	}

	public void setCloseButtonText(String value) {
		this.closeButton.setText(value);
	}

	public void setMenuBtnVisible(boolean visible) {
		this.menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setMenuButtonBackGround(int resid) {
		this.menuButton.setBackgroundResource(resid);
	}
	
	@SuppressWarnings("deprecation")
	public void setMenuButtonBackGround(Drawable drawable)
	{
		// The Drawable overload uses the older setBackgroundDrawable call, which is marked
		// deprecated.
		this.menuButton.setBackgroundDrawable(drawable);
	}
	
	
	public void setMenuButtonText(String value) {
		this.menuButton.setText(value);
	}

	public void setMenuClickListener(OnClickListener onClickListener) {
		this.menuButton.setOnClickListener(onClickListener);

	}

	/**
	 * Sets the same menu button listener as setMenuClickListener, so whichever of the two runs
	 * last wins.
	 */
	public void setRadioCheckChangeEvent(OnClickListener onClickListener) {

		menuButton.setOnClickListener(onClickListener);

	}

	public void setTitle(String value) {
		// Leading and trailing whitespace is dropped; a null value throws NullPointerException.
		this.titleView.setText(value.trim());
	}

	public void setTopButtonClickEvent(OnClickListener onClickListener) {

		this.topButton.setOnClickListener(onClickListener);

	}

	public void setTopButtonText(String value) {
		this.topButton.setText(value);
	}

}
