/*
 * Password-setting screen. Tapping the edit bar validates the new password against the
 * confirmation field; if every check passes, EditPwdTask runs on a new cached thread pool with the
 * trimmed password. The checks run in order and the first failure shows a toast and stops: not
 * blank, no space anywhere, at least 6 characters after trimming, printable ASCII according to
 * MiscUtils, and equal to the trimmed confirmation. The back key does nothing here, and the top
 * button is hidden.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.R;
import com.evrinor.web.widget.ClearEditText;
import com.evrinor.web.widget.CustomButtonTop;

import java.util.concurrent.Executors;

public class EditPwdActivity extends Activity implements View.OnClickListener {

	ClearEditText newPwdEdit;
	private ClearEditText confirmPwdEdit;
	/**
	 * Created in onCreate but never added to the layout.
	 */
	WebView webView;

	/**
	 * context must be an Activity or the cast throws; request code is 2.
	 */
	public static final void start(Context context, String userName) {
		Intent intent = new Intent(context, EditPwdActivity.class);
		intent.putExtra("user_name", userName);
		((Activity) context).startActivityForResult(intent, 2);
	}

	/**
	 * Left empty on purpose, so pressing the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.topButton:
			finish();
			break;
		case R.id.edit_bar:

			// Trims first, so input made only of spaces, such as "   ", counts as empty.
			if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {

				MessageHelper.showToast(this, "请输入密码");
				return;
			}

			// Checks the untrimmed text, so a leading or trailing space, as in " abcdef", is
			// rejected here even though trimming would hide it.
			if (newPwdEdit.getText().toString().contains(" ")) {

				MessageHelper.showToast(this, "密码不允许使用空格");
				return;
			}
			// Counts characters after trimming, so "abcde" (5 characters) fails and "abcdef"
			// passes.
			if (newPwdEdit.getText().toString().trim().length() < 6) {
				MessageHelper.showToast(this, "密码长度要>=6位");
				newPwdEdit.getFocus();
				return;
			}

			if (!MiscUtils.isPrintableAscii(newPwdEdit.getText().toString()
					.trim())) {
				MessageHelper.showToast(this, R.string.error_user_name_invalid);
				newPwdEdit.getFocus();
				return;
			}

			// The two fields are compared after trimming both of them.
			if (!newPwdEdit.getText().toString().trim()
					.equals(confirmPwdEdit.getText().toString().trim())) {

				MessageHelper.showToast(this, "密码不一致，请重新输入");

				confirmPwdEdit.getFocus();
				return;
			}

			(new EditPwdTask(EditPwdActivity.this, EditPwdActivity.this,
					R.string.i77_loading, R.string.i77_update_success,
					R.string.i77_update_failed)).executeOnExecutor(
					Executors.newCachedThreadPool(), new String[] { newPwdEdit.getText()
							.toString().trim() });

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editpwd);

		CustomButtonTop top = (CustomButtonTop) findViewById(R.id.top);
		webView = new WebView(this);

		top.setTitle("设置密码");
		top.setMenuBtnVisible(false);
		top.setTopButtonClickEvent(this);
		// The top button is hidden but still gets this class as its click handler, so finish()
		// runs if it is made visible and tapped.
		top.setTopButtonVisible(false);
		findViewById(R.id.edit_bar).setOnClickListener(this);
		newPwdEdit = (ClearEditText) findViewById(R.id.retrievefaul2);
		confirmPwdEdit = (ClearEditText) findViewById(R.id.retrievefaul3);

	}

}
