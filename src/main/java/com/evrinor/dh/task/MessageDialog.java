/*
 * A dialog with a title, a scrollable message and up to two buttons, whose content can be supplied
 * before or after its views exist. Once onCreate has looked the views up, setFullContent writes
 * straight to them; before that it only stores the values, and onCreate applies them through
 * refreshViews. setContent is the short form with empty button texts. Empty texts keep the
 * layout's button labels and hide the negative button and the button bar.
 */
package com.evrinor.dh.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageDialog extends Dialog {
	private Context context = null;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private int gravity = Gravity.CENTER;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private LinearLayout buttonBar;

	public MessageDialog(Context context) {
		super(context, 2131296265);
		this.context = context;
	}

	/**
	 * Applies stored content once the views exist. An empty positiveText keeps the layout's label,
	 * and an empty negativeText hides the button bar and the negative button; a blank title keeps
	 * the layout's title. A null listener hides its button. If setFullContent was never called,
	 * the text fields are null and the first equals call throws, so the catch leaves the views
	 * with their layout defaults.
	 */
	private void refreshViews() {
		try {
			if (!positiveText.equals("")) {
				positiveButton.setText(positiveText);
			}
			if (!negativeText.equals("")) {
				negativeButton.setText(negativeText);
			} else {
				buttonBar.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
			}
			if (!title.trim().equals("")) {
				titleView.setText(title);
			}
			messageView.setText(message);
			messageView.setGravity(gravity);

			if (positiveListener != null) {
				positiveButton.setOnClickListener(positiveListener);
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			if (negativeListener != null) {
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setOnClickListener(negativeListener);
			} else {
				negativeButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

	public void setContent(String title, String message,
			View.OnClickListener positiveListener,
			View.OnClickListener negativeListener) {
		setFullContent(title, message, "", "", positiveListener,
				negativeListener);
	}

	/**
	 * When the views exist, an empty title or button text leaves the current text. An empty
	 * negativeText hides the negative button and the bar; otherwise both are shown and
	 * negativeListener is attached. Before onCreate, only the values are stored.
	 */
	public void setFullContent(String title, String message,
			String positiveText, String negativeText,
			View.OnClickListener positiveListener,
			View.OnClickListener negativeListener) {

		this.positiveText = positiveText;
		this.negativeText = negativeText;

		if (titleView != null) {
			if (!title.equals("")) {
				titleView.setText(title);
			}
		} else {
			this.title = title;
		}
		if (messageView != null) {
			messageView.setText(message);
		} else {
			this.message = message;
		}

		if (positiveButton != null) {
			if (!positiveText.equals("")) {
				positiveButton.setText(positiveText);
			}
			positiveButton.setOnClickListener(positiveListener);
		} else {
			this.positiveListener = positiveListener;
		}

		if (negativeButton != null) {
			if (!negativeText.equals("")) {
				negativeButton.setText(negativeText);
				buttonBar.setVisibility(View.VISIBLE);
				negativeButton.setVisibility(View.VISIBLE);
				negativeButton.setOnClickListener(negativeListener);
			} else {
				if (buttonBar != null)
					buttonBar.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
			}

		} else {
			this.negativeListener = negativeListener;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, as Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903065);

		titleView = (TextView) this
				.findViewById(2131361888);

		messageView = (TextView) this
				.findViewById(2131361911);
		positiveButton = (Button) this
				.findViewById(2131361912);
		negativeButton = (Button) this
				.findViewById(2131361914);

		buttonBar = (LinearLayout) this
				.findViewById(2131361913);

		// Lets a long message scroll inside its TextView.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

		refreshViews();

		Log.i("CoreI77", "onCreate!!");
	}

	@Override
	public void show() {
		super.show();

		Log.i("CoreI77", "show!!");
	}

}
