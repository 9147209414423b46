/*
 * Handles one button of the two-button alert: it reports the trimmed callback followed by ('0') to
 * jsListener if one is set, then dismisses the shared dialog. For example, " done " becomes
 * done('0').
 */
package com.evrinor.web.api.jsbridge;

import android.view.View;

class AlertPositiveClickListener implements View.OnClickListener {
     final AlertDialogTask owner;
      private final String callback;
    AlertPositiveClickListener(AlertDialogTask owner, String callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    if(owner.owner.jsListener!=null){
      owner.owner.jsListener.onAlertResult(callback.trim() + "('0')");
    }
    owner.owner.confirmDialog.dismiss();
  }
}
