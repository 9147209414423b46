package com.evrinor.web.api.jsbridge;

class GoBackTask implements Runnable {
  final WebJsBridge owner;
      private final boolean suc;
    GoBackTask(WebJsBridge owner, boolean suc) {
    this.owner = owner;
    this.suc = suc;
  }

  @Override
  public void run() {
    // The flag is forwarded unchanged and dropped when no listener exists.
    if (owner.jsListener != null) {
      owner.jsListener.goBack(suc);
    }
  }

}
