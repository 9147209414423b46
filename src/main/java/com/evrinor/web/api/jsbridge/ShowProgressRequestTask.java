/*
 * Starts an image upload from the bridge. It loads the waiting dialog's title and message from
 * resources and runs a RequestProgressDialog that reaches jsListener through this task's owner.
 */
package com.evrinor.web.api.jsbridge;

import com.evrinor.web.R;

class ShowProgressRequestTask implements Runnable {
    final WebJsBridge owner;
    private final String ownerId;
    private final String sessionKey;
    private final String imageUrl;
    private final String callback;

    ShowProgressRequestTask(WebJsBridge owner, String ownerId, String sessionKey, String imageUrl, String callback) {
        this.owner = owner;
        this.ownerId = ownerId;
        this.sessionKey = sessionKey;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception from loading resources, building the task or executing it is swallowed,
        // and no callback is sent.
        try {
            // Resources come from the bridge's activity, so a null activity ends in the swallowed
            // exception.
            String title = owner.activity.getResources().getString(R.string.wating_dialog_title);
            String msg = owner.activity.getResources().getString(R.string.wating_dialog_message);
            // Owner id, session key and image URL are handed over in that order. The callback
            // reaches the page only on upload success.
            RequestProgressDialog progressDialog = new RequestProgressDialog(this, owner.activity, title, msg,
                    R.layout.request_progress_dialog, callback);
            progressDialog.execute(new String[]{ownerId, sessionKey, imageUrl});
        } catch (Exception e) {
        }
    }
}
