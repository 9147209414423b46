/*
 * Worker thread that sends the signed order string through the AliPay SDK, using the bridge's
 * activity and the helper's handler. It parses the returned string with Result and forwards the
 * raw result to the helper's handler as message what=1. Only when the status code is "9000" does
 * it call the helper's pay() and then the bridge's SetPayDoneUrl with the callback URL.
 */
package com.evrinor.web.api.jsbridge;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;
import com.alipay.android.msp.demo.Result;

class AlipayThread extends Thread {
    final AlipayTask alipayTask;

    private final String payDoneUrl;

    private final String payInfo;

    AlipayThread(final AlipayTask alipayTask, final String payInfo, final String payDoneUrl) {
        this.alipayTask = alipayTask;
        this.payInfo = payInfo;
        this.payDoneUrl = payDoneUrl;
    }

    public void run() {
        // start the pay.
        final String info = payInfo;
        final String url = payDoneUrl;

        String result = new AliPay(alipayTask.owner.activity,
                alipayTask.owner.alipayHelper.handler).pay(info);

        Result resultObj = new Result(result);
        resultObj.parseResult();

        Log.i(WebJsBridge.TAG, "result = " + result + "|resultStatusCode："
                + resultObj.resultStatusCode);
        // The raw result is sent to the handler before the status check, so it arrives whether or
        // not the status is "9000".
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        alipayTask.owner.alipayHelper.handler.sendMessage(msg);

        if (resultObj.resultStatusCode.equals("9000")) {
            alipayTask.owner.alipayHelper.pay();

            // SetPayDoneUrl posts a task to the bridge's handler, so the URL is applied on that
            // handler's thread rather than on this worker.
            alipayTask.owner.SetPayDoneUrl(url);
        }
    }
}
