/*
 * Shows the owner's shared confirm dialog with a title, a message and one or two buttons. It hands
 * each button a listener that reports a result string back through the owner's jsListener.
 */
package com.evrinor.web.api.jsbridge;

import android.util.Log;

class AlertDialogTask implements Runnable {
     final WebJsBridge owner;
      private final String text;
      private final String message;
      private final String title;
      private final String callback;
    AlertDialogTask(WebJsBridge owner, String text, String message,
        String title, String callback) {
    this.owner = owner;
    this.text = text;
    this.message = message;
    this.title = title;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Does nothing while the dialog is already showing, so a second request is dropped instead of
    // replacing the open one.
    if (!owner.confirmDialog.isShowing()) {
      Log.i(WebJsBridge.TAG, "Alert btnText:" + text + "|text:" + message + "|title:" + title
          + "|callBack:" + callback);
      // A text such as "OK|Cancel" splits on the escaped pipe into two labels. "OK|" splits to one
      // part, because split drops trailing empty strings, so no dialog shows.
      if (text.contains("|")) {
        String[] btnTexts = text.split("\\|");
        Log.i(WebJsBridge.TAG, "Alert btnTexts:" + text.length());
        if (btnTexts.length >= 2) {
          owner.confirmDialog.setFullContent(title, message, btnTexts[0],
            btnTexts[1], new AlertPositiveClickListener(this, callback),new AlertSafePositiveClickListener(this, callback));
          owner.confirmDialog.show();
        }
      } else {
        // Without a pipe, the whole text is the only label and the second listener is null.
        owner.confirmDialog.setFullContent(title, message, text, "",new AlertNegativeClickListener(this, callback),null);
        owner.confirmDialog.show();
      }
    }
  }

}
