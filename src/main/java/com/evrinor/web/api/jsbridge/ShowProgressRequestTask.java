package com.evrinor.web.api.jsbridge;

import com.evrinor.web.R;

class ShowProgressRequestTask implements Runnable {
    final WebJsBridge owner;
    private final String urlA;
    private final String urlB;
    private final String urlC;
    private final String callback;

    ShowProgressRequestTask(WebJsBridge owner, String urlA, String urlB, String urlC, String callback) {
        this.owner = owner;
        this.urlA = urlA;
        this.urlB = urlB;
        this.urlC = urlC;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any failure, from resource lookup to starting the dialog, is swallowed, and the page
        // then gets no callback.
        try {
            String title = owner.activity.getResources().getString(R.string.wating_dialog_title);
            String msg = owner.activity.getResources().getString(R.string.wating_dialog_message);
            // The three URLs are handed over in fixed order A, B, C. The callback reaches the page
            // only on upload success.
            RequestProgressDialog progressDialog = new RequestProgressDialog(this, owner.activity, title, msg,
                    R.layout.request_progress_dialog, callback);
            progressDialog.execute(new String[]{urlA, urlB, urlC});
        } catch (Exception e) {
        }
    }
}
