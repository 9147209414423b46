/*
 * Opens SendSmsActivity with the given phone, body, name and callback, but only when the bridge
 * has an activity.
 */
package com.evrinor.web.api.jsbridge;

import com.evrinor.web.activity.SendSmsActivity;

class SendSmsTask implements Runnable {
  final WebJsBridge owner;
  private final String phone;
  private final String body;
  private final String name;
  private final String callback;

  SendSmsTask(WebJsBridge owner, String phone, String body, String name,
      String callback) {
    this.owner = owner;
    this.phone = phone;
    this.body = body;
    this.name = name;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      if (owner.activity != null) {
        // start takes callback before name, the reverse of this constructor's order. Any exception
        // from starting is swallowed.
        SendSmsActivity.start(owner.activity, phone, body, callback, name);
      }
    } catch (Exception e) {
    }

  }

}
