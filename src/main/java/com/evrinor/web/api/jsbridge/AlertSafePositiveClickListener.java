/*
 * Handles the other button of the two-button alert, reporting the trimmed callback followed by
 * ('1') instead of ('0').
 */
package com.evrinor.web.api.jsbridge;

import android.view.View;

class AlertSafePositiveClickListener implements View.OnClickListener {
     final AlertDialogTask owner;
      private final String callback;
    AlertSafePositiveClickListener(AlertDialogTask owner, String callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
	  // Any exception from reporting or dismissing is swallowed; if reporting throws, the dialog
	  // stays open.
	  try{
    if(owner.owner.jsListener!=null){
      owner.owner.jsListener.onAlertResult(callback.trim() + "('1')");
    }
    owner.owner.confirmDialog.dismiss();
	  }catch(Exception e){
		  
	  }
  }
}
