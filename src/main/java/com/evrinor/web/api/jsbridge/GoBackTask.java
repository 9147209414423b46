package com.evrinor.web.api.jsbridge;

class GoBackTask implements Runnable {
  final WebJsBridge owner;
      private final boolean needConfirm;
    GoBackTask(WebJsBridge owner, boolean needConfirm) {
    this.owner = owner;
    this.needConfirm = needConfirm;
  }

  @Override
  public void run() {
    // The flag is forwarded unchanged and dropped when no listener exists.
    if (owner.jsListener != null) {
      owner.jsListener.goBack(needConfirm);
    }
  }

}
