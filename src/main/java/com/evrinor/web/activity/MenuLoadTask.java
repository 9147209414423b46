/*
 * Loads the tab menu for the logged-in user and starts building the tab bar from it. onPreExecute
 * shows the splash view and hides the home button. doInBackground reads the saved login cookie and
 * asks the server for the menu, adding three caller-supplied strings. onPostExecute passes the
 * reply to handleMenuResult. Every failure path restores the home button, hides the splash and
 * shows a toast. On success, the menu items are stored on the activity and a MenuIconTask is
 * started, whose MenuLoadedListener finishes the setup.
 */
package com.evrinor.web.activity;

import android.util.Log;
import android.view.View;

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
  
  MenuLoadTask(WebContainerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  protected BaseEntry<TabMenu> doInBackground(String... params)
  {
    WebApi webApi = new ServerApiImpl(this.activity);
    try
    {
      LoginCookie cookie = AppPreferences.getLoginCookie(this.activity);
      // params must hold at least three values. Any exception is logged and yields null, which
      // handleMenuResult treats as a failed load.
      return webApi.getTabMenu(cookie.getuID(), cookie.getShopID(), params[0], params[1], params[2], cookie.getPubSessionKey());
    }
    catch (ExError e)
    {
      e.printStackTrace();
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void handleMenuResult(BaseEntry<TabMenu> response)
  {
    if (response == null)
    {
      this.activity.homeButton.setVisibility(View.VISIBLE);
      this.activity.splashView.setVisibility(View.GONE);
      MessageHelper.showToast(this.activity, 2131230749);
      return;
    }
    // A status other than 1 is a refusal from the server, so the server's own message is shown
    // instead of the fixed resource string.
    if (response.getStatus() != 1)
    {
      this.activity.homeButton.setVisibility(View.VISIBLE);
      this.activity.splashView.setVisibility(View.GONE);
      MessageHelper.showToast(this.activity.getApplicationContext(), response.getMsg());
      return;
    }
    if ((response.getData() == null) || (response.getData().getMenuItem() == null) || (response.getData().getMenuItem().isEmpty()))
    {
      this.activity.homeButton.setVisibility(View.VISIBLE);
      this.activity.splashView.setVisibility(View.GONE);
      MessageHelper.showToast(this.activity, 2131230749);
      return;
    }
    if (response.getData() != null)
    {
      this.activity.menuItems = response.getData().getMenuItem();
      Log.i(WebContainerActivity.TAG, "MenuTask menuitem size:" + (this.activity.menuItems == null ? 0 : this.activity.menuItems.size()));
      if ((this.activity.menuItems != null) && (this.activity.menuItems.size() > 0))
      {
        // load the tab icons, then build the tabs
        MenuIconTask iconTask = new MenuIconTask(this.activity, this.activity.menuItems, this.activity.tabBar, new MenuLoadedListener(this));
        // The icon task is added to the activity's pendingCallbacks list before it starts.
        this.activity.pendingCallbacks.add(iconTask);
        iconTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
      }
    }
    // cancel is reached only on the path that got past all three failure checks.
    cancel(true);
  }
  
  @Override
  protected void onPostExecute(BaseEntry<TabMenu> response)
  {
    handleMenuResult(response);
  }
  
  @Override
  protected void onPreExecute()
  {
    this.activity.splashView.setVisibility(View.VISIBLE);
    this.activity.homeButton.setVisibility(View.GONE);
  }
}
