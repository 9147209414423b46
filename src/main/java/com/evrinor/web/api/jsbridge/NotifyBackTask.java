package com.evrinor.web.api.jsbridge;

// 通知关闭
class NotifyBackTask implements Runnable {
     final WebJsBridge owner;
    NotifyBackTask(WebJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Close requests are dropped when no listener is registered.
        if (owner.jsListener != null) {
            owner.jsListener.addBackConfirm();
        }
    }
}
