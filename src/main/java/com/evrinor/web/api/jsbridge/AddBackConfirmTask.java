package com.evrinor.web.api.jsbridge;

// 通知关闭
class AddBackConfirmTask implements Runnable {
     final WebJsBridge owner;
    AddBackConfirmTask(WebJsBridge owner) {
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
