/*
 * Start-up loading screen. If it is launched from the launcher while its task already has other
 * activities, it finishes at once. Otherwise it copies the saved account name and password into a
 * User, hides the root layout, wires the retry button, and starts VersionCheckTask with the
 * argument "3". The back key is consumed, so it cannot close this screen.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.model.AccountInfo;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.Token;
import com.evrinor.web.model.User;

public class LoadingUIActivity extends Activity {
	WebView webView;
	User user;
	RelativeLayout rootLayout;
	BaseEntry<Token> tokenEntry;
	private Button retryButton;

	public static void start(Context context) {
		Intent intent = new Intent(context, LoadingUIActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	private void autoLogin() {
		login();

	}

	public void login() {
		(new VersionCheckTask(this)).execute(new String[] { "3" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// When the task already has a root, a fresh launcher intent would stack a second copy on
		// top. Finishing here brings the existing task forward instead.
		if (!this.isTaskRoot()) {
			Intent mainIntent = getIntent();
			String action = mainIntent.getAction();
			if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}

		setContentView(R.layout.activity_loading);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		retryButton = (Button) findViewById(R.id.retry_button);
		webView = new WebView(this);

		AccountInfo usr = AppPreferences.getAccountInfo(this);
		user = new User();
		user.setUserName(usr.getUsrName());
		user.setPwd(usr.getPwd());
		// The root layout starts hidden, and only the retry listener is wired here.
		rootLayout.setVisibility(RelativeLayout.GONE);
		retryButton.setOnClickListener(new RetryClickListener(this));
		autoLogin();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key before the default handling can finish the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
