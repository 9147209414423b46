package com.evrinor.web.api.jsbridge;

// 通知回调
class SetOptionTask implements Runnable {
  final WebJsBridge owner;
  private final String key;
  private final String value;
  SetOptionTask(WebJsBridge owner, String key, String value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override
  public void run() {
    // Key and value go to setOptionButton in that order, and are dropped without a listener.
    if (owner.jsListener != null) {
      owner.jsListener.setOptionButton(key, value);
    }
  }

}
