package com.evrinor.web.activity;

import android.util.Log;

import cn.com.i77.mobileclient.task.MenuIconTask;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.TabMenu;

import java.util.concurrent.Executors;

class MenuLoadTask
  extends AsyncTask<String, Integer, BaseEntry<TabMenu>>
{
  final WebContainerActivity activity;
  
  MenuLoadTask(WebContainerActivity paramWebContainerActivity)
  {
    this.activity = paramWebContainerActivity;
  }
  
  @Override
  protected BaseEntry<TabMenu> doInBackground(String... paramVarArgs)
  {
    WebApi localServerApi = new ServerApiImpl(this.activity);
    try
    {
      LoginCookie localLoginCookie = AppPreferences.getLoginCookie(this.activity);
      return localServerApi.getTabMenu(localLoginCookie.getuID(), localLoginCookie.getShopID(), paramVarArgs[0], paramVarArgs[1], paramVarArgs[2], localLoginCookie.getPubSessionKey());
    }
    catch (ExError localExError)
    {
      localExError.printStackTrace();
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  protected void handleMenuResult(BaseEntry<TabMenu> paramBaseEntry)
  {
    if (paramBaseEntry == null)
    {
      this.activity.homeButton.setVisibility(0);
      this.activity.splashView.setVisibility(8);
      MessageHelper.showToast(this.activity, 2131230749);
      return;
    }
    if (paramBaseEntry.getStatus() != 1)
    {
      this.activity.homeButton.setVisibility(0);
      this.activity.splashView.setVisibility(8);
      MessageHelper.showToast(this.activity.getApplicationContext(), paramBaseEntry.getMsg());
      return;
    }
    if ((paramBaseEntry.getData() == null) || (paramBaseEntry.getData().getMenuItem() == null) || (paramBaseEntry.getData().getMenuItem().isEmpty()))
    {
      this.activity.homeButton.setVisibility(0);
      this.activity.splashView.setVisibility(8);
      MessageHelper.showToast(this.activity, 2131230749);
      return;
    }
    if (paramBaseEntry.getData() != null)
    {
      this.activity.menuItems = paramBaseEntry.getData().getMenuItem();
      Log.i(WebContainerActivity.TAG, "MenuTask menuitem size:" + (this.activity.menuItems == null ? 0 : this.activity.menuItems.size()));
      if ((this.activity.menuItems != null) && (this.activity.menuItems.size() > 0))
      {
        // load the tab icons, then build the tabs
        MenuIconTask localMenuIconTask = new MenuIconTask(this.activity, this.activity.menuItems, this.activity.tabBar, new MenuLoadedListener(this));
        this.activity.pendingCallbacks.add(localMenuIconTask);
        localMenuIconTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
      }
    }
    cancel(true);
  }
  
  @Override
  protected void onPostExecute(BaseEntry<TabMenu> paramBaseEntry)
  {
    handleMenuResult(paramBaseEntry);
  }
  
  @Override
  protected void onPreExecute()
  {
    this.activity.splashView.setVisibility(0);
    this.activity.homeButton.setVisibility(8);
  }
}
