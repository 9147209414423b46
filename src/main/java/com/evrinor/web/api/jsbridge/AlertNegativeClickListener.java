/*
 * Handles the single-button alert click: it reports the callback name followed by "(0)" to the
 * bridge's jsListener when one is set, then dismisses the shared confirm dialog.
 */
package com.evrinor.web.api.jsbridge;

import android.view.View;

class AlertNegativeClickListener implements View.OnClickListener {
     final AlertDialogTask owner;
      private final String callback;
    AlertNegativeClickListener(AlertDialogTask owner, String callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    if(owner.owner.jsListener!=null){
      owner.owner.jsListener.onAlertResult(callback + "(0)");
    }
    owner.owner.confirmDialog.dismiss();
  }
}
