package com.evrinor.web.api.jsbridge;

// 通知回调
class SetOptionTask implements Runnable {
  final WebJsBridge owner;
  private final String icon;
  private final String url;
  SetOptionTask(WebJsBridge owner, String icon, String url) {
    this.owner = owner;
    this.icon = icon;
    this.url = url;
  }

  @Override
  public void run() {
    // Icon and url go to setOptionButton in that order, and are dropped without a listener.
    if (owner.jsListener != null) {
      owner.jsListener.setOptionButton(icon, url);
    }
  }

}
