/*
 * Posts one countdown message per second to the activity's handler and blocks for about a minute,
 * so it must run off the UI thread.
 */
package com.evrinor.web.activity;

import android.os.Bundle;
import android.os.Message;

class CountdownRunnable implements Runnable {
    final GettingPwdActivity activity;

    CountdownRunnable(GettingPwdActivity activity) {
        this.activity = activity;
    }

    public void run() {

        // 倒数60秒
        for (int i = 60; i >= 0; i--) {
            Message msg = new Message();
            Bundle data = new Bundle();
            if(i!=0){
                msg.what = 0;
                data.putString("msgkey", String.format("%d秒后重发",i));
            }else{
                msg.what = 1;
                data.putString("msgkey", "重新获取");
            }
            // 设置msg信息
            msg.setData(data);
            activity.handler.sendMessage(msg);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
