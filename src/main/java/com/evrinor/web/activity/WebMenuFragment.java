/*
 * Shows one tab's web page inside the container and loads it only once the fragment has a view and
 * is visible. newInstance stores the MenuItem in the arguments, and onCreate reads it back.
 * onCreateView builds the web layout, resolves the page url and tries a load. setUserVisibleHint
 * records visibility and retries once pageReady is set. loadUrl checks the flags and the
 * container's current menu item before handing the url to the layout.
 */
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
  /**
   * Set by setUserVisibleHint and consumed by loadUrl, so each visible hint triggers at most one
   * load attempt.
   */
  private Boolean visibleToUser = Boolean.valueOf(false);
  private Boolean pendingLoad = Boolean.valueOf(false);
  private ProgressDialog progressDialog = null;
  String url = "";
  
  public static WebMenuFragment newInstance(MenuItem menuItem)
  {
    WebMenuFragment fragment = new WebMenuFragment();
    Log.i(TAG, "FRAGMENT ID:" + fragment.getId());
    Bundle args = new Bundle();
    args.putParcelable("menu", menuItem);
    fragment.setArguments(args);
    return fragment;
  }
  
  // loads the page only when the fragment is shown and belongs to the current menu item
  private void loadUrl(String url)
  {
    if ((this.visibleToUser.booleanValue()) && (this.webLayout != null))
    {
      this.pendingLoad = Boolean.valueOf(false);
      Log.i(TAG, "currentItem:" + ((WebContainerActivity)getActivity()).currentMenuItem.getName());
      // The flag is cleared before the remaining checks, so a later attempt needs a fresh visible
      // hint.
      this.visibleToUser = Boolean.valueOf(false);
      Token token = AppPreferences.getToken(getActivity());
      // Loads only into a web layout with no url yet, and only for the menu item the container
      // marks as current, with both names compared after trimming. Otherwise pendingLoad is set
      // instead.
      if ((this.webLayout.getUrl() == null) && (((WebContainerActivity)getActivity()).currentMenuItem.getName().trim().equals(this.menuItem.getName().trim())))
      {
        ((WebContainerActivity)getActivity()).currentFragment = this;
        // The container's isReload flag is cleared by the first matching fragment that loads after
        // it was set. Here it only leads to logging the token's client url.
        if (((WebContainerActivity)getActivity()).isReload)
        {
          ((WebContainerActivity)getActivity()).isReload = false;
          Log.i(TAG, "TOKEN GETcookies:" + token.getClientUrl());
        }
        this.webLayout.setUrl(getActivity(), this.url, url);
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Log.i(TAG, "onCreateView!!!");
    CookieSyncManager.createInstance(getActivity());
    this.rootView = inflater.inflate(2130903042, container, false);
    this.rootView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    this.webLayout = ((CustomWebViewLayout)this.rootView.findViewById(2131361820));
    this.webLayout.setTopLayoutVisible(View.GONE);
    this.webLayout.setSinglePageModel(true);
    this.webLayout.setCallback(new WebMenuPageListener(this), Boolean.valueOf(true));
    this.pageReady = true;
    this.viewCreated = true;
    // Example: a menu url "{0}/order/list" with a stored web url "BASE" becomes "BASEorder/list",
    // because the slash after {0} is replaced too. Only the first occurrence is replaced.
    this.url = this.menuItem.getWebUrl().replaceFirst("\\{0\\}/", AppPreferences.getWebUrl(getActivity()));
    Log.i(TAG, this.menuItem.getName() + "|IsShow:" + this.visibleToUser);
    Log.i(TAG, this.menuItem.getName() + "|IsShow:" + this.visibleToUser);
    // If setUserVisibleHint ran before the view existed, visibleToUser is still set, so this call
    // performs that deferred load.
    loadUrl(this.url);
    this.rootView.setFocusable(false);
    this.rootView.setSelected(false);
    return this.rootView;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 1)
    {
      Log.i(TAG, "capture data msg: " + data.getStringExtra("capture"));
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }
  
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    Log.i(TAG, "onHiddenChanged:" + hidden);
    super.onHiddenChanged(hidden);
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser)
    {
      this.visibleToUser = Boolean.valueOf(true);
      if ((this.pageReady) && (this.menuItem != null))
      {
        Log.i(TAG, this.menuItem.getName() + "|SETHINT:" + isVisibleToUser);
        loadUrl(this.url);
      }
      return;
    }
    // Hiding the tab clears the flag, so a view created while hidden does not load.
    this.visibleToUser = Boolean.valueOf(false);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      this.menuItem = args.getParcelable("menu");
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onDestroyView()
  {
    // pageReady is cleared before the layout is destroyed, so later visibility hints no longer try
    // to load into it.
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
