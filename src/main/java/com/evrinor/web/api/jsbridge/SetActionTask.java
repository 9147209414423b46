/*
 * Runnable that hands an action button's text, icon and callback from the page to the bridge's
 * listener on the handler thread. It does nothing when no listener is set.
 */
package com.evrinor.web.api.jsbridge;

class SetActionTask implements Runnable {
    final WebJsBridge owner;

    private final String callback;

    private final String icon;

    private final String text;

    SetActionTask(WebJsBridge jsBridge, String text, String icon, final String callback) {
        this.owner = jsBridge;
        this.text = text;
        this.icon = icon;
        this.callback = callback;
    }

    public void run() {
        if (owner.jsListener != null)
            owner.jsListener.setActionButton(text, icon, callback);
    }
}
