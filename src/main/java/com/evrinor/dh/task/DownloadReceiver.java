/*
 * Updates the UpdateDialog's widgets from the download_state, percent and url extras of the
 * downloader's broadcasts. Only broadcasts whose url equals the dialog's downloadUrl are handled,
 * so other downloads on the same action are ignored. State 4 moves the progress bar, states 2 and
 * 5 return to the detail view, and state 1 switches the dialog to install mode by setting
 * downloaded, which DownloadClickListener reads on the next tap.
 */
package com.evrinor.dh.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DownloadReceiver extends BroadcastReceiver {
	final UpdateDialog dialog;
	DownloadReceiver(UpdateDialog dialog) {
      this.dialog = dialog;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
      // A missing int extra reads as 0. No branch handles that value, but the receiver is still
      // unregistered below if the url matches.
      int downloadState = intent.getExtras().getInt("download_state");
      int percent = intent.getExtras().getInt("percent");
      String url = intent.getExtras().getString("url");
      
      if (url != null && url.equals(dialog.downloadUrl)) {
          if (downloadState == 4) {
        	  dialog.progressBar.setProgress(percent);
        	  dialog.progressText.setText(percent + "%");
          } else if (downloadState == 2) {
        	  dialog.downloaded = false;
        	  // State 2 also dismisses the wait dialog that RetryClickListener shows.
        	  dialog.showDetailView();
        	  dialog.progressDialog.dismiss();
          } else if (downloadState == 5) {
        	  dialog.downloaded = false;
        	  dialog.showDetailView();
        	  Toast.makeText(dialog.context, "下载失败，请联系技术人员.", Toast.LENGTH_SHORT).show();
          } else if (downloadState == 1) {
        	  // The wait dialog is only up if a retry was started, so it is checked before it is
        	  // dismissed.
        	  if (dialog.progressDialog.isShowing()) {
        		  dialog.progressDialog.dismiss();
        	  }
        	  dialog.progressBar.setProgress(100);
        	  dialog.progressText.setVisibility(View.GONE);
        	  dialog.statusText.setText("升级包下载完成");
        	  dialog.installButton.setText("开始安装");
        	  dialog.progressBar.setVisibility(View.GONE);
        	  dialog.cancelButton.setVisibility(View.GONE);
        	  dialog.installButton.setVisibility(View.VISIBLE);
        	  dialog.downloaded = true;
          }
          // 1, 2 and 5 end the download; the next tap on download registers a new receiver
          if (downloadState != 4) {
        	  dialog.context.unregisterReceiver(this);
          }
      }
  }
};
