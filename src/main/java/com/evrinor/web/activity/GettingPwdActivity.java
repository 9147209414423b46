/*
 * Login by SMS verification code. The user enters an 11-character phone number and taps send-code,
 * which runs SmsCodeTask with that number. The user then enters the received code and taps next,
 * which runs LoginTask with a User carrying the trimmed phone number and the code. startCountdown
 * runs CountdownRunnable on its own thread, and handler is a CountdownHandler created in onCreate.
 * When a child screen returns result code 101, this screen returns 101 to its own caller and
 * finishes.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.R;
import com.evrinor.web.model.User;
import com.evrinor.web.widget.ClearEditText;
import com.evrinor.web.widget.CustomButtonTop;

public class GettingPwdActivity extends Activity implements View.OnClickListener {

	// 定义事件的处理器
	Handler handler;
	private Button submitButton;
	Button sendCodeButton;
	private CustomButtonTop topBar;
	private ViewFlipper flipper;
	ClearEditText phoneEdit;
	ClearEditText codeEdit;
	private static final String TAG = GettingPwdActivity.class
			.getSimpleName();

	/**
	 * Each call starts a new thread running a new CountdownRunnable bound to this activity.
	 */
	final void startCountdown() {
		Runnable runnable = new CountdownRunnable(
				GettingPwdActivity.this);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult resultCode:" + resultCode
				+ "|RESULT_MOBILE_LOGIN:101");
		super.onActivityResult(requestCode, resultCode, data);

		// 101 is forwarded unchanged, so the screen that launched this one also sees result 101.
		if (resultCode == 101) {
			setResult(101);
			finish();

		}
	}

	// 实现界面监听器
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topButton:
			onBackPressed();
			break;
		case R.id.send_code_button:

			// Only the length is checked, on the untrimmed text. Any 11 characters pass, while a
			// 10-digit number or one with a trailing space is rejected.
			if (phoneEdit.getText().toString().length() != 11) {
				MessageHelper.showToast(this, "请输入11位手机号！");
				return;
			}
			new SmsCodeTask(this, this,
					R.string.i77_loading, R.string.i77_update_success).execute(new String[] { phoneEdit.getText().toString() });
			break;
		case R.id.next_button:

			if (phoneEdit.getText().toString().length() != 11) {
				MessageHelper.showToast(this, "请输入11位手机号！");
				return;

			}

			// Only emptiness is checked. The code is not trimmed, so a single space passes.
			if (codeEdit.getText().length() == 0) {
				MessageHelper.showToast(this, "请输入验证码！");
				return;
			}

			User user = new User();
			// The phone number is trimmed here, although the length check above used the untrimmed
			// text.
			user.setPhoneNum(phoneEdit.getText().toString().trim());
			user.setVcode(codeEdit.getText().toString());

			new LoginTask(GettingPwdActivity.this, this,
					R.string.i77_loading, R.string.i77_update_success).execute(new User[] { user });

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.getting_password_nextstep);

		submitButton = (Button) findViewById(R.id.next_button);
		sendCodeButton = (Button) findViewById(R.id.send_code_button);
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		topBar = (CustomButtonTop) findViewById(R.id.topBar);

		phoneEdit = (ClearEditText) findViewById(R.id.phone_edit);
		codeEdit = (ClearEditText) findViewById(R.id.code_edit);

		// Created once views exist, on the UI thread, so the handler is bound to the main looper.
		handler = new CountdownHandler(this);
		topBar.setTitle("手机验证码方式登陆");
		topBar.setTopButtonClickEvent(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
}
