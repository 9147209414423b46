package cn.com.i77.mobileclient.task;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;

public class SessionRefreshRunnable implements Runnable{
    @Override
    public void run() {
        WebApi api = new ServerApiImpl(null);
        try {
            api.logout(AppPreferences.getLoginCookie(WebApplication.getInstance()).getEntSessionKey(),AppPreferences.getLoginCookie(WebApplication.getInstance()).getPubSessionKey(),AppPreferences.getToken(WebApplication.getInstance()));

        } catch (ExError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
