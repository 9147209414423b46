/*
 * Base for tasks that show a progress dialog while a server call runs, then report the outcome by
 * toast or through a subclass callback. onPreExecute builds the dialog from dialogLayoutId and
 * attaches a TaskCancelListener to it. onPostExecute dismisses the dialog and routes a non-null
 * result to onResult, or a null one to showError. Progress updates carry ExError values and go to
 * onError, which toasts the first error's message, cancels the task and dismisses the dialog. Once
 * a subclass sets errorMessage, it takes precedence over errorResId in the failure toast.
 */
package com.evrinor.dh.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evrinor.dh.until.AsyncTask;
import com.evrinor.web.api.ExError;
import com.evrinor.web.widget.InflatedDialog;

public abstract class BaseApiTask<InputParam, Result>
		extends AsyncTask<InputParam, ExError, Result> {

	protected String errorMessage;
	protected String title;
	private String cancelMessage = "操作被取消";
	protected boolean cancelable = true;
	private int toastDuration = 2500;
	protected Context context;
	protected Activity activity;

	protected int errorResId;
	private int messageResId;
	protected int failResId;
	protected InflatedDialog progressDialog;
	/**
	 * Default value; subclass constructors overwrite it, and it is only read when onPreExecute
	 * builds the dialog.
	 */
	protected int dialogLayoutId = 2130903067;

	public BaseApiTask(Activity activity, int messageResId, int errorResId) {
		// Passing -1 as failResId makes showCancelled fall back to cancelMessage.
		this(activity, messageResId, errorResId, -1);
	}

	public BaseApiTask(Activity activity, int messageResId, int errorResId, int failResId) {
		this.activity = activity;
		this.context = this.activity;
		this.messageResId = messageResId;
		this.errorResId = errorResId;
		this.failResId = failResId;
	}

	/**
	 * Here errorMessage starts as message, so showError shows this text rather than errorResId.
	 */
	public BaseApiTask(Activity activity, String title, String message, int layoutId) {
		this.dialogLayoutId = layoutId;
		this.init(activity, title, message);
	}

	private void init(Activity activity, String title, String message) {

		this.errorMessage = message;
		this.title = title;
		this.activity = activity;
	}

	protected void showError() {
		if (this.errorMessage != null) {
			Toast.makeText(activity, errorMessage, toastDuration).show();
		} else {
			Toast.makeText(activity, this.errorResId, toastDuration).show();
		}
	}

	protected void onError(ExError... params) {
		Toast toast = Toast.makeText(context, params[0].getMessage(), Toast.LENGTH_LONG);
		toast.show();
		this.cancel(true);
		progressDialog.dismiss();
		super.onProgressUpdate(params);
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onPostExecute(Result result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		progressDialog = null;

		if (result != null)
			this.onResult(result);
		else
			this.showError();
		this.cancel(true);
	}

	public abstract void onResult(Result result);

	@Override
	protected void onProgressUpdate(ExError... values) {
		this.onError(values);
	}

	protected void showCancelled() {
		if (this.failResId != -1) {
			Toast.makeText(activity, this.failResId, toastDuration).show();
		} else {
			Toast.makeText(activity, this.cancelMessage, toastDuration).show();
		}
	}

	@Override
	public void onPreExecute() {
		String message = "";
		if (this.title != null)
			message = this.title;
		else
			message = this.activity.getString(this.messageResId);

		progressDialog = new InflatedDialog(this.activity, this.dialogLayoutId);
		progressDialog.setOnCancelListener(new TaskCancelListener(this));
		progressDialog.show();
		super.onPreExecute();
	}
}
