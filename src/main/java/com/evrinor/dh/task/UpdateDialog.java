/*
 * Shows an available app version and drives its download and install. setVersion has to be called
 * before the dialog is first shown. onCreate only fills the title and detail text and wires the
 * install button when a version is set, and DownloadClickListener needs downloadUrl. The
 * package-private widgets, the downloaded flag, apkPath and progressDialog are shared state that
 * the listeners and DownloadReceiver read and write directly.
 */
package com.evrinor.dh.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrinor.dh.R;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.widget.InflatedDialog;

public class UpdateDialog extends Dialog {

	Context context = null;

	private AppVersion version = null;

	private TextView versionTitle;
	TextView detailText;
	TextView progressText;
	TextView statusText;

	LinearLayout progressLayout = null;
	ProgressBar progressBar = null;

	Button installButton;

	Button cancelButton;

	/**
	 * Set to true only when DownloadReceiver sees state 1. It decides whether a tap on install
	 * starts a download or opens the APK.
	 */
	Boolean downloaded = false;

	String apkPath;

	String downloadUrl = null;

	InflatedDialog progressDialog = null;

	public UpdateDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Every download uses this same fixed file name in the external cache directory as its
		// target path.
		apkPath = this.context.getExternalCacheDir() + "/app-update.apk";
		progressDialog = new InflatedDialog(this.context,
				R.layout.waite_dialog);
		// Because the wait dialog is not cancelable, the back key does not close it;
		// DownloadReceiver dismisses it.
		progressDialog.setCancelable(false);
	}

	/**
	 * Restores the pre-download layout after states 2 and 5 by hiding the progress area and cancel
	 * button and showing the details and install button again.
	 */
	final void showDetailView() {
		cancelButton.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		detailText.setVisibility(View.VISIBLE);
		installButton.setVisibility(View.VISIBLE);
	}

	public void setVersion(AppVersion version) {
		this.version = version;
		downloadUrl = this.version.getDownloadUrl();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_update_dialog);
		versionTitle = (TextView) findViewById(R.id.new_version_title);
		detailText = (TextView) findViewById(R.id.dialog_content);
		progressText = (TextView) findViewById(R.id.progress_text);
		statusText = (TextView) findViewById(R.id.progress_status);
		progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setMax(100);
		installButton = (Button) findViewById(R.id.install_btn);

		cancelButton = (Button) findViewById(R.id.cancel_btn);
		cancelButton.setVisibility(View.GONE);

		progressText.setText("0%");

		if (version != null) {

			Log.i("VS", "mVersion.getVersionDetail():"
					+ version.getVersionDetail());
			versionTitle.setText("发现新版本：" + version.getVersion());
			detailText.setText(version.getVersionDetail());
			installButton.setOnClickListener(new DownloadClickListener(this));
		}
	}
}
