package com.evrinor.web.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.model.MenuItem;
import com.evrinor.web.model.Token;
import com.evrinor.web.widget.CustomWebViewLayout;

public class WebMenuFragment
  extends Fragment
{
  static final String TAG = WebMenuFragment.class.getSimpleName();
  private CustomWebViewLayout webLayout;
  private View rootView;
  private MenuItem menuItem = null;
  private boolean viewCreated = false;
  private boolean pageReady = false;
  private boolean loaded = false;
  private Boolean visibleToUser = Boolean.valueOf(false);
  private Boolean pendingLoad = Boolean.valueOf(false);
  private ProgressDialog progressDialog = null;
  String url = "";
  
  public static WebMenuFragment newInstance(MenuItem paramMenuItem)
  {
    WebMenuFragment localWebMenuFragment = new WebMenuFragment();
    Log.i(TAG, "FRAGMENT ID:" + localWebMenuFragment.getId());
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("menu", paramMenuItem);
    localWebMenuFragment.setArguments(localBundle);
    return localWebMenuFragment;
  }
  
  // loads the page only when the fragment is shown and belongs to the current menu item
  private void loadUrl(String paramString)
  {
    if ((this.visibleToUser.booleanValue()) && (this.webLayout != null))
    {
      this.pendingLoad = Boolean.valueOf(false);
      Log.i(TAG, "currentItem:" + ((WebContainerActivity)getActivity()).currentMenuItem.getName());
      this.visibleToUser = Boolean.valueOf(false);
      Token localToken = AppPreferences.getToken(getActivity());
      if ((this.webLayout.getUrl() == null) && (((WebContainerActivity)getActivity()).currentMenuItem.getName().trim().equals(this.menuItem.getName().trim())))
      {
        ((WebContainerActivity)getActivity()).currentFragment = this;
        if (((WebContainerActivity)getActivity()).isReload)
        {
          ((WebContainerActivity)getActivity()).isReload = false;
          Log.i(TAG, "TOKEN GETcookies:" + localToken.getClientUrl());
        }
        this.webLayout.setUrl(getActivity(), this.url, paramString);
      }
      else
      {
        this.pendingLoad = Boolean.valueOf(true);
      }
    }
  }
  
  public void addJsInterface()
  {
    if (this.webLayout != null) {
      this.webLayout.addJsInterface();
    }
  }
  
  public void resumeWebView()
  {
    if (this.webLayout != null) {
      this.webLayout.reloadPage();
    }
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Log.i(TAG, "onCreateView!!!");
    CookieSyncManager.createInstance(getActivity());
    this.rootView = paramLayoutInflater.inflate(2130903042, paramViewGroup, false);
    this.rootView.setOverScrollMode(2);
    this.webLayout = ((CustomWebViewLayout)this.rootView.findViewById(2131361820));
    this.webLayout.setTopLayoutVisible(8);
    this.webLayout.setSinglePageModel(true);
    this.webLayout.setCallback(new WebMenuPageListener(this), Boolean.valueOf(true));
    this.pageReady = true;
    this.viewCreated = true;
    this.url = this.menuItem.getWebUrl().replaceFirst("\\{0\\}/", AppPreferences.getWebUrl(getActivity()));
    Log.i(TAG, this.menuItem.getName() + "|IsShow:" + this.visibleToUser);
    Log.i(TAG, this.menuItem.getName() + "|IsShow:" + this.visibleToUser);
    loadUrl(this.url);
    this.rootView.setFocusable(false);
    this.rootView.setSelected(false);
    return this.rootView;
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt2 == 1)
    {
      Log.i(TAG, "capture data msg: " + paramIntent.getStringExtra("capture"));
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
  }
  
  @Override
  public void onHiddenChanged(boolean paramBoolean)
  {
    Log.i(TAG, "onHiddenChanged:" + paramBoolean);
    super.onHiddenChanged(paramBoolean);
  }
  
  @Override
  public void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    if (paramBoolean)
    {
      this.visibleToUser = Boolean.valueOf(true);
      if ((this.pageReady) && (this.menuItem != null))
      {
        Log.i(TAG, this.menuItem.getName() + "|SETHINT:" + paramBoolean);
        loadUrl(this.url);
      }
      return;
    }
    this.visibleToUser = Boolean.valueOf(false);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    paramBundle = getArguments();
    if (paramBundle != null) {
      this.menuItem = ((MenuItem)paramBundle.getParcelable("menu"));
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onDestroyView()
  {
    this.pageReady = false;
    this.webLayout.destroy();
    super.onDestroyView();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    Log.i(TAG, "onDestroy!!");
  }
}
