/*
 * Phone-and-password login screen. launchWithMessage starts it only while WebApplication has no
 * registered login activity; onCreate registers this instance and onDestroy clears it. onClick
 * validates the input and runs LoginTask on a new cached thread pool, opens GettingPwdActivity for
 * a result, or opens RegisterActivity. When the "msg" extra is not empty, onCreate calls
 * pauseJpush, fills in the saved password and shows the message in a non-cancelable MessageDialog.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evrinor.dh.task.LoginTask;
import com.evrinor.dh.task.MessageDialog;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.R;
import com.evrinor.web.model.AccountInfo;
import com.evrinor.web.model.User;
import com.evrinor.web.widget.ClearEditText;

import java.util.concurrent.Executors;

public class LoginActivity extends Activity implements View.OnClickListener {
	private ClearEditText phoneEdit;
	private ClearEditText pwdEdit;
	private Button loginButton;
	private TextView forgetPwdView;
	private TextView registerView;
	private WebView webView;
	private static final String TAG = LoginActivity.class.getSimpleName();

	public static synchronized void launch(Context context) {
		// Passes an empty title and message, so onCreate shows no dialog.
		launchWithMessage(context, "", "");
	}

	public static synchronized void launchWithMessage(Context context,
			String title, String msg) {
		WebApplication app = WebApplication.getInstance();

		// Once a login activity is registered, further launches do nothing. Registration happens
		// in onCreate, not here.
		if (null == app.getLoginActivity()) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("msg", msg);
			intent.putExtra("title", title);

			context.startActivity(intent);
		}

	}

	/**
	 * Created in onCreate, so showDialog can only run after that.
	 */
	MessageDialog dialog = null;

	public void showDialog(String title, String content,
			View.OnClickListener yesOnclickListener) {

		// Only a confirm listener is supplied; the second listener is null.
		dialog.setContent(title, content, yesOnclickListener, null);
		Log.i("APP", "DIALOG isShowing():" + dialog.isShowing());

		// Calling show only when the dialog is hidden keeps repeated calls from showing it twice.
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:


			// Both values are trimmed before validation. For the phone number, only emptiness is
			// checked.
			String mobile = phoneEdit.getText().toString().trim();
			String pwd = pwdEdit.getText().toString().trim();

			if (TextUtils.isEmpty(mobile)) {

				MessageHelper.showToast(this, "请输入正确手机号");
				phoneEdit.getFocus();
				return;
			}

			if (TextUtils.isEmpty(pwd)) {
				MessageHelper.showToast(this, "请输入密码");
				return;
			}

			// The password is already trimmed here, so only inner spaces, as in "ab cdef", are
			// caught.
			if (pwd.contains(" ")) {

				MessageHelper.showToast(this, "密码不允许使用空格");
				return;
			}

			// Counts characters after trimming, so "12345" fails and "123456" passes.
			if (pwd.length() < 6) {
				MessageHelper.showToast(this, "密码长度要>=6位");
				pwdEdit.findFocus();
				pwdEdit.getFocus();
				return;
			}

			if (!MiscUtils.isPrintableAscii(pwd)) {
				MessageHelper.showToast(this, R.string.error_user_name_invalid);
				return;

			}

			User user = new User();
			// The User gets the untrimmed field text, while LoginTask below receives the trimmed
			// text.
			user.setUserName(phoneEdit.getText().toString());
			user.setPwd(pwdEdit.getText().toString());

			(new LoginTask(this, R.string.i77_logging_in, R.string.i77_login_success, phoneEdit.getText()
					.toString().trim(), pwdEdit.getText().toString().trim(),
					webView)).executeOnExecutor(Executors.newCachedThreadPool(),
					new User[] { user });
			break;
		case R.id.forgetPwdView:
			Intent getPwdIntent = new Intent(LoginActivity.this,
					GettingPwdActivity.class);
			// Request code 0. onActivityResult only calls super, so this screen takes no action on
			// the result.
			LoginActivity.this
					.startActivityForResult(
							getPwdIntent,
							0);
			break;

		case R.id.registerView:

			RegisterActivity.start(LoginActivity.this);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		Log.i(TAG, "LOGIN COME!");
		WebApplication app = WebApplication.getInstance();
		// Registering here is what makes later launchWithMessage calls skip starting another login
		// screen.
		app.setLoginActivity(this);

		registerView = (TextView) findViewById(R.id.registerView);
		forgetPwdView = (TextView) findViewById(R.id.forgetPwdView);

		phoneEdit = (ClearEditText) findViewById(R.id.phoneEdit);
		pwdEdit = (ClearEditText) findViewById(R.id.pwdEdit);

		webView = new WebView(LoginActivity.this);
		loginButton = (Button) findViewById(R.id.btnLogin);
		loginButton.setOnClickListener(this);

		forgetPwdView.setOnClickListener(this);
		registerView.setOnClickListener(this);

		dialog = new MessageDialog(this);
		// Not cancelable, so only the confirm listener, which calls hide, closes the dialog.
		dialog.setCancelable(false);
		// Assumes the screen was started through launchWithMessage. If the "msg" extra is missing,
		// msg is null and the equals check below throws.
		String msg = this.getIntent().getExtras().getString("msg");
		String title = this.getIntent().getExtras().getString("title");
		AccountInfo usr = AppPreferences.getAccountInfo(this);
		phoneEdit.setText(usr.getUsrName());
		// 有提示消息时，填入已保存的密码并弹出提示
		if (!msg.equals("")) {
			WebApplication.getInstance().pauseJpush();

			pwdEdit.setText(usr.getPwd());

			showDialog(title, msg, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// hide only makes the dialog invisible. onDestroy dismisses it for good.
					dialog.hide();
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy!");
		dialog.dismiss();
		// Clearing the registration lets the next launchWithMessage call start a new login screen.
		WebApplication.getInstance().setLoginActivity(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
