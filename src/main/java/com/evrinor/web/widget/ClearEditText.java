/*
 * Builds a compound input from an EditText and a clear button placed over the field's right end.
 * init creates both children and passes the XML attributes to the EditText. It also attaches a
 * text watcher and a selection callback, both of which hold this view. The EditText gets extra
 * right padding so typed text stays clear of the button. onMeasure sizes both children and
 * onLayout places the button inside the field. getFocus and ShowSoftInputTask share the editText
 * field: the first focuses it, and the second raises the keyboard after a delay.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.i77.mobileclient.R;

import com.evrinor.dh.until.ScreenUtils;

import java.util.Timer;

/**
 * 自定义的可以清除内容的EditText
 */
public class ClearEditText extends LinearLayout implements
		View.OnClickListener {

	private final static String TAG = ClearEditText.class.getSimpleName();
	
	TextView clearButton;
	EditText editText;
	/**
	 * Gap in dp between the clear button and the field's right edge. It is used in the padding sum
	 * as dp and converted to pixels in onLayout.
	 */
	private int rightPadding = 5;
	
	/**
	 * Created when the field is initialised, which happens before init runs, so it is ready when
	 * init attaches it.
	 */
	private TextWatcher textWatcher = new ClearEditTextWatcher(this);

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	public ClearEditText(Context context) {
		super(context);
		init(null);
	}
	
	public ClearEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		Log.i(TAG,"INIT VIEW!");

		Context context = getContext();
		
		clearButton = new TextView(context);
		clearButton.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		clearButton.setOnClickListener(this);
		clearButton.setVisibility(View.GONE);

		// The attribute set goes to the inner EditText, so XML attributes written on this view
		// style the inner field.
		editText = new EditText(context,attrs);
		editText.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		editText.addTextChangedListener(textWatcher);
		// Long press is turned off, so a long click does not start the system text selection.
		editText.setLongClickable(false);

		// setCustomSelectionActionModeCallback exists only from API level 11, hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			editText.setCustomSelectionActionModeCallback(new TextSelectionCallback(this));
		}
		
		// The EditText is added first, so the clear button, added after it, draws on top where
		// onLayout makes them overlap.
		addView(editText);
		addView(clearButton);
		
		// 初始化成默认表现形式
		setClearImageDrawableId(2130837512);
		// The clear image was set on the line above, and the field background is set here; both
		// must come before the margins. setEditTextMargins reads the width of the button's
		// background. Setting a background can also replace a view's padding, so the padding has
		// to be applied last.
		setEditTextBackGround(2130837612);
		// With rightPadding 5 and a clear image 24 dp wide, the field's right padding becomes 5 +
		// 24 + 2 = 31 dp.
		setEditTextMargins(3, 5, 2, 5);

		if (attrs != null) {

			context.obtainStyledAttributes(attrs, R.styleable.CustomAttr).recycle();
			
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				Log.i(TAG, attrs.getAttributeName(i) + ":" + attrs.getAttributeValue(i));
				
				// Reads android:focusable from the attributes; when it is true, the inner field is
				// focused during construction.
				if(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusable", false))
				{
					getFocus();
				}
				
				editText.setOnClickListener(new ClearEditFocusListener(this));
			}
		}

		// 文本框的内容改变时,会调用ClearEditTextWatcher的相关方法
	}

	public void setEditTextMargins(int left, int top, int right, int bottom) {
		
		// clearButton must already have a background, or getBackground returns null and this line
		// throws. Every term is in dp: the button gap, the image width converted from pixels, and
		// the caller's right value.
		int additionalRight = rightPadding + ScreenUtils.pxToDp(clearButton.getBackground().getIntrinsicWidth()) + right;
		
		// set pading to edittext
		ScreenUtils.setPaddingDp(editText, left, top, additionalRight, bottom);
	}

	/**
	 * Makes the inner field focusable and focuses it. Unless its input type is TYPE_NULL, it then
	 * schedules ShowSoftInputTask on a new Timer 400 ms later; the task cancels that timer when it
	 * runs.
	 */
	public void getFocus() {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		if(editText.getInputType() != android.text.InputType.TYPE_NULL)
		{
			Timer timer = new Timer();
			timer.schedule(new ShowSoftInputTask(this, timer), 400);
		}
	}

	public Editable getText() {
		return editText.getText();
	}

	/**
	 * 处理删除事件
	 */
	@Override
	public void onClick(View v) {
		// 清空内容
		editText.setText("");
	}

	/**
	 * 添加自写控件里的控件布局位置
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i(TAG, "onLayout!!");
		// The EditText takes its full measured width at the origin, so the button is placed inside
		// the field, not beside it.
		int w = editText.getMeasuredWidth();
		int clearWidth = clearButton.getMeasuredWidth();

		// 先布局EditText
		editText.layout(0, 0, w, editText.getMeasuredHeight());

		// Example: w 300 px, a 40 px button and rightPadding 5 dp at density 2 (10 px) give left
		// 250 and right 290. With a field height of 60 and a button height of 20, the top is (60 -
		// 20) >> 1 = 20, which centres the button.
		int clearButtonleft = w - clearWidth - ScreenUtils.dpToPx(rightPadding);

		int clearButtonTop = (editText.getMeasuredHeight() - clearButton
				.getMeasuredHeight()) >> 1;

		// 布局清除按钮,垂直居中于EditText
		clearButton.layout(clearButtonleft, clearButtonTop, w
				- ScreenUtils.dpToPx(rightPadding), clearButtonTop
				+ clearButton.getMeasuredHeight());
	}

	/**
	 * 一定要保留onMeasure,因为控件由Edittext和TextView布局组成,确定控件的distance
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super.onMeasure sizes this layout. measureChildren then measures each child against the
		// full specs, so a MATCH_PARENT EditText spans the width that onLayout gives it.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	public void setClearImageDrawableId(int resid) {
		clearButton.setBackgroundResource(resid);
	}

	public void setClearImageRightPading(int rightPadding)
	{
		this.rightPadding = rightPadding;
		// requestLayout moves the button in onLayout; the field's right padding is not recomputed
		// here.
		requestLayout();
	}
	
	public void setEditTextBackGround(int resid)
	{
		editText.setBackgroundResource(resid);
	}
	
	@Override
	public void setFocusable(boolean focusable) {
		Log.i(TAG, "setFocusable");
		super.setFocusable(focusable);
		requestLayout();
	}
	
	@Override
	public void setFocusableInTouchMode(boolean focusableInTouchMode) {
		Log.i(TAG, "setFocusableInTouchMode");
		super.setFocusableInTouchMode(focusableInTouchMode);
		requestLayout();
	}
	
	public void setInputType(int inputType)
	{
		editText.setInputType(inputType);
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// The listener goes to the inner EditText, the view that actually takes focus. It is not
		// set on this layout.
		this.editText.setOnFocusChangeListener(listener);
	}

	public void setText(String value)
	{
		editText.setText(value);
	}
	
	public void setTextColor(int color)
	{
		editText.setTextColor(color);
	}
	
	public void setTextColorSize(int size)
	{
		editText.setTextSize(size);
	}
	
	@Override
	public void setVisibility(int visibility) {
		Log.i(TAG, "setVisibility");
		super.setVisibility(visibility);
		requestLayout();
	}
}
