package com.evrinor.web.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import cn.com.i77.mobileclient.adapter.FragmentTabAdapter;
import cn.com.i77.mobileclient.task.ImageUploadBase;
import cn.com.i77.mobileclient.task.SessionRefreshRunnable;
import cn.com.i77.mobileclient.task.MenuIconTask;
import cn.com.i77.mobileclient.upload.UploadCallback;
import cn.com.i77.mobileclient.upload.UploadTask;

import com.google.zxing.BarcodeFormat;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.R;
import com.evrinor.web.api.jsbridge.PushTagManager;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MenuItem;
import com.evrinor.web.model.PhotoItem;
import com.evrinor.web.service.CheckLoginService;
import com.evrinor.web.service.UpContactService;
import com.evrinor.web.widget.CustomViewPager;
import com.evrinor.web.widget.CustomWebViewLayout;
import com.evrinor.web.widget.InflatedDialog;
import com.evrinor.web.widget.RefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class WebContainerActivity extends android.support.v4.app.FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, RefreshListener {
    public static final String TAG = WebContainerActivity.class.getSimpleName();

    CustomWebViewLayout webViewLayout;

    ViewFlipper viewFlipper;
    View splashView;

    LinearLayout tabBar;

    protected InflatedDialog loadingDialog;

    private FragmentTabAdapter pagerAdapter;
    private CustomViewPager viewPager;

    View homeButton;

    List<MenuItem> menuItems = new ArrayList<MenuItem>();
    private int currentPosition = 0;
    private final static int TABSIZE = 5;

    public Fragment currentFragment = null;
    
    public MenuItem currentMenuItem = null;
    
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public static final void start(Context context, BaseEntry<AppVersion> appVersion) {
        final Intent intent = new Intent(context, WebContainerActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("appversion", appVersion);
        context.startActivity(intent);
    }

    private RadioButton getTabButton(int pos) {
        if (pos >= 0 && pos <= TABSIZE - 1) {
            final ViewGroup parent = (ViewGroup) tabBar.getChildAt(pos);
            return (RadioButton) parent.getChildAt(0);
        }
        return null;
    }

    private MenuItem getMenuItem(int pos) {
        if (menuItems != null) {
            if (pos < menuItems.size()) {
                return menuItems.get(pos);
            }
        }

        return null;
    }

    // 设置当前页
    private void selectTab(int tabPos) {

        getTabButton(tabPos).setChecked(true);
        currentFragment = pagerAdapter.getItem(tabPos);
        currentMenuItem = getMenuItem(tabPos);
        Log.i(TAG, "chkposition:" + currentPosition + "|index:" + tabPos);
        if (currentPosition == tabPos) {
            resumeCurrentFragment();
        }
        viewPager.setCurrentItem(tabPos, false);
        notifyCurrentFragment();
    }

    private void startUpContact() {
        // start the UpContactService, delayed on the first start.
        int delayMillis = 0;
        if (isFirstStart) {
            delayMillis = 15000;
            isFirstStart = false;
        }
        UpContactService.start(this, delayMillis);
    }

    private void notifyCurrentFragment() {
        if (currentFragment instanceof WebMenuFragment) {
            WebMenuFragment fragment = (WebMenuFragment) currentFragment;
            fragment.addJsInterface();
        }
    }

    final void initView() {
        splashView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < (menuItems.size() > TABSIZE ? TABSIZE
                : menuItems.size()); i++) {
            final MenuItem item = getMenuItem(i);
            Log.i(TAG, "menu name:" + item.getName().trim());
            Fragment fragment = null;
            if (item.getName().trim().toLowerCase().equals("mine")) {
                fragment = new MineMenuFragment();
            } else {
                fragment = WebMenuFragment.newInstance(getMenuItem(i));
            }
            fragments.add(fragment);
        }
        Log.i(TAG, "initView");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // setAdapter creates the pages at once: the shown page loads only for the current menu item
        currentMenuItem = getMenuItem(currentPosition);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnRightFilingListener(this);
        // 设置第一页
        selectTab(currentPosition);

    }

    private void releaseCallbacks() {
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            for (MenuIconTask task : pendingCallbacks) {
                task.cancel(true);
            }
            pendingCallbacks.clear();
        }
    }

    ArrayList<MenuIconTask> pendingCallbacks = new ArrayList<MenuIconTask>();

    /**
     * start the unread count updating task.
     */
    final void startUnreadTasks() {
        synchronized (menuItems) {
            if (tabBar.getVisibility() == View.VISIBLE) {
                cancelUnreadTasks();
                for (int i = 0; i < (menuItems.size() > TABSIZE ? TABSIZE
                        : menuItems.size()); i++) {
                    Log.i(TAG, "menuitem index:" + i);
                    if (menuItems.get(i).getApiTime() > 0) {
                        UnreadCountTask task = new UnreadCountTask(this,
                                WebContainerActivity.this, i, menuItems
                                        .get(i));
                        unreadTasks.add(task);
                        task.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }

            }
        }
    }

    private ArrayList<UnreadCountTask> unreadTasks = new ArrayList<UnreadCountTask>();

    /**
     * cancel the unread count tasks.
     */
    private void cancelUnreadTasks() {
        // 取消掉失效的未读消息数组。
        if (unreadTasks != null && unreadTasks.size() > 0) {
            for (UnreadCountTask task : unreadTasks) {
                Log.i(TAG, "clear unreadtask!!!size:" + unreadTasks.size());
                task.cancel();
                task.cancel(true);
            }
        }
        unreadTasks.clear();
    }

    /**
     * clear all resources related to this activity
     */
    private void releaseResources() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        WebApplication.getInstance().pauseJpush();
        releaseCallbacks();
        stopAllServices();
        if (WebApplication.getInstance().getFileCache() != null) {
            WebApplication.getInstance().getFileCache().stopSync();
        }
    }
    
	private void cancelBackgroundTasks() {
		cancelUnreadTasks();
		stopUpContactService();
	}

    private void resetUserSession() {
        AppPreferences.setAutoLogin(this, false);
        AppPreferences.setLogined(this, false);
    }

    /**
     * stop the UpContactService.
     */
    private void stopUpContactService() {
        try {
            final Intent intent = new Intent(this, UpContactService.class);
            stopService(intent);
        } catch (Exception e) {
            Log.i(TAG, "e stopUpContactService:" + e.getMessage());
        }
    }

    /**
     * stop all resident services.
     */
    private void stopAllServices() {
        stopUpContactService();
        stopCheckLoginService();
    }

    /**
     * stop the CheckLoginService
     */
    private void stopCheckLoginService() {
        try {
            final Intent intent = new Intent(this, CheckLoginService.class);
            Log.i(TAG, "stopCheckLoginService");
            stopService(intent);
        } catch (Exception e) {
            Log.i(TAG, "e stopCheckService:" + e.getMessage());
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 设置当前页
        selectTab(position);
        // 取消正在显示的
        if (currentPosition >= 0 && currentPosition <= TABSIZE - 1) {
            getTabButton(currentPosition).setChecked(false);
        }
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void showWebPage(String url, String title) {
        webViewLayout.resetView();
        showNextView();
        webViewLayout.setUrl(this, url, title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void showDuplicateLogin(String message) {
        if (!message.equals("")) {
            handleDuplicateLogin("", message);
        } else {
            handleDuplicateLogin("", "用户从其他终端设备登陆.");
        }
    }

    public void handleDuplicateLogin(String title, String message) {
        resetUserSession();
        finish();
        LoginActivity.launchWithMessage(this, title, message);
        Log.i(TAG, "AppDuplicateLogin!");
    }

    public void showNextView() {
        viewFlipper.showNext();
    }

    public void showPreviousView() {
    	notifyCurrentFragment();
        viewFlipper.showPrevious();
    }
    
    public void checkAppVersion(){
        BaseEntry<AppVersion> result = (BaseEntry<AppVersion>) getIntent()
                .getExtras().getSerializable("appversion");
        if (result != null && result.getData() != null) {
            Log.i(TAG, "Menu version:" + result.getData().getMenuVersion());
            Log.i(TAG,
                    "result.getData().getReloginTimespan():"
                            + result.getData().getReloginTimespan());
            if (result.getData().getReloginTimespan() > 0) {
                final Intent intentReloginService = new Intent(
                        WebContainerActivity.this, CheckLoginService.class);
                intentReloginService.putExtra("time_seconds",
                        result.getData().getReloginTimespan());
                startService(intentReloginService);
            }
            MenuLoadTask loadTask = new MenuLoadTask(this);
            loadTask.executeOnExecutor(Executors.newCachedThreadPool(),
                    "3",
                    result.getData().getVersion(), result.getData()
                            .getMenuVersion());
        } else {
            LoadingUIActivity.start(this);
        }
    }

    /**
     * 调用Fragment中的相应的方法（目前包括显示、隐藏webView）
     */
	public void resumeCurrentFragment() {
		if (currentFragment instanceof WebMenuFragment) {
            WebMenuFragment fragment = (WebMenuFragment) currentFragment;
            fragment.resumeWebView();
        }
	}

	public void logout() {
		resetUserSession();
        new Thread(new SessionRefreshRunnable()).start();
        finish();
        LoginActivity.launch(this);
	}

	public void showProgressDialog() {
		try {
            if (loadingDialog == null) {
                loadingDialog = new InflatedDialog(this,
                        R.layout.view_loading_dialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            ;
        }
	}
	
	public void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
	}
	
	@Override
	public void onRefresh() {
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "webcontainer RESULT CODE:"+resultCode);
        if (currentFragment!=null) {
        	if (resultCode == 1) {
        		String codeResult = data.getExtras().getString("capture");
        		if (data.getExtras().getString("codetype").trim().equals(BarcodeFormat.QR_CODE.name())) {
            		new ScriptCallTask(this, this, R.string.load_title, R.string.loading, data.getExtras().getInt("TYPE"))
    				.execute(new String[] {data.getExtras().getString("capture")});
            	} else {
            		new ScriptRunTask(this, this, R.string.load_title, R.string.loading, data.getExtras().getInt("TYPE"))
            		.execute(new String[] {data.getExtras().getString("capture")});
            	}
				Log.i(TAG, "COME currentFragment not null!" + currentFragment.getTag() + "|type:"+data.getExtras().getInt("TYPE") + "|ct:"+data.getExtras().getString("capture")+"|codetyp:"+data.getExtras().getString("codetype").trim()+"|"+BarcodeFormat.QR_CODE+"|"+(data.getExtras().getString("codetype").equals(BarcodeFormat.QR_CODE.name())));
            } else if (resultCode == 2) {
            	Log.i(TAG, "url:"+data.getExtras().getString("url"));
            	String url = data.getExtras().getString("url");
            	Log.i(TAG,"callback:"+data.getExtras().getString("callback"));
            	String callback = data.getExtras().getString("callback");
            	Log.i(TAG,"base64callback:"+data.getExtras().getString("base64CallBack"));
            	String base64CallBack = data.getExtras().getString("base64CallBack");
            	Log.i(TAG,"maxcount:"+data.getExtras().getInt("maxsize"));
            	int requesttype = data.getExtras().getInt("requesttype");
            	@SuppressWarnings("unchecked")
				ArrayList<String> result = 
            			(ArrayList<String>) data.getExtras().getSerializable("selphoto");
                if (result.size()>0) {
                	UploadTask ut = new UploadTask(WebContainerActivity.this, result, url, callback);
                    ut.setCallback(photoCallback);
                ut.executeOnExecutor(Executors.newCachedThreadPool(), (Void[]) null);
                }
            } else if (resultCode == 99) {
            	String callBack = data.getExtras().getString("callback");
            	if (webViewLayout != null && !callBack.equals("")) {
            		Log.i(TAG, "EDIT CALLBACK:javascript:"+callBack);
            		webViewLayout.setUrl(WebContainerActivity.this, null, "javascript:"+callBack+";");
                }
            } else if (resultCode == 4) {
            	Log.i(TAG, "url:"+data.getExtras().getString("url"));
            	String url = data.getExtras().getString("url");
            	Log.i(TAG,"callback:"+data.getExtras().getString("callback"));
            	String callback = data.getExtras().getString("callback");
            	Log.i(TAG,"base64callback:"+data.getExtras().getString("base64CallBack"));
            	String base64CallBack = data.getExtras().getString("base64CallBack");
            	Log.i(TAG,"maxcount:"+data.getExtras().getInt("maxsize"));
            	int requesttype = data.getExtras().getInt("requesttype");
            	final byte[] buffer = data.getByteArrayExtra("selphoto");
            	Log.i(TAG, "bitmapbytes size:"+buffer.length);
            	Bitmap bmp = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            	UploadTask ut = new UploadTask(WebContainerActivity.this, bmp,
            			url, callback);
            	ut.setCallback(photoCallback);
            	ut.executeOnExecutor(Executors.newCachedThreadPool(),
                        (Void[]) null);
            	
            }
        }
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tab_button_setting:
			selectTab(0);
			break;
		case R.id.tab_button_homepage:
			selectTab(1);
			break;
		case R.id.tab_button_service:
			selectTab(2);			
			break;
		case R.id.tab_button_explore:
			selectTab(3);			
			break;
		case R.id.tab_button_mine:
			selectTab(4);			
			break;
		case R.id.btn_home:
            checkAppVersion();
			break;
		default:
			break;
		}
	}


	private IntentFilter reloginFilter;
    private WarningMsgReceiver reloginReceiver;
	private SmsSentReceiver smsReceiver;
	private IntentFilter smsFilter;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isReload=true;
        reloginReceiver= new WarningMsgReceiver(this);
        smsReceiver = new SmsSentReceiver(this);
        reloginFilter = new IntentFilter("com.web.relogin");
        smsFilter = new IntentFilter("SENT_SMS_ACTION");
        registerReceiver(smsReceiver, smsFilter);
        setContentView(R.layout.activity_bottom);
        Log.i(TAG, "onCreate");
        this.tabBar = (LinearLayout) findViewById(R.id.tabbar);
        this.homeButton = findViewById(R.id.btn_home);
        this.viewPager = (CustomViewPager) findViewById(R.id.frag_viewpager);
        viewPager.removeAllViews();
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCanScroll(false);
        this.splashView = findViewById(R.id.loading_screen);
        this.viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        this.webViewLayout = (CustomWebViewLayout) findViewById(R.id.web_container);

        findViewById(R.id.tab_button_setting).setOnClickListener(this);
        findViewById(R.id.tab_button_homepage).setOnClickListener(this);
        findViewById(R.id.tab_button_service).setOnClickListener(this);
        findViewById(R.id.tab_button_explore).setOnClickListener(this);
        findViewById(R.id.tab_button_mine).setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        if (WebApplication.getInstance().isAppReady()) {
            finish();
            LoadingUIActivity.start(WebContainerActivity.this);
        } else {
            pushTagManager = new PushTagManager(this);
            AppPreferences.setLogined(this, true);
            checkAppVersion();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        WebApplication.getInstance().setAppReady(true);
        if (isReload && reloginReceiver != null) {
			try {
				unregisterReceiver(reloginReceiver);
			} catch (Exception e) {
			}
        }
        webViewLayout.destroy();
        webViewLayout.destroyDrawingCache();
        webViewLayout = null;
        fragments.clear();
        fragments = null;
        viewPager.destroyDrawingCache();
        viewPager.removeAllViews();
        viewPager = null;
        releaseResources();
        Log.i(TAG, "destory!!");
        super.onDestroy();
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (viewFlipper.getCurrentView().getId() == webViewLayout.getId())
        		webViewLayout.onBackPressed();
        	else {
        		Intent home = new Intent(Intent.ACTION_MAIN);
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				home.addCategory(Intent.CATEGORY_HOME);
				startActivity(home);
        	}
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        if (reloginReceiver != null)
			unregisterReceiver(reloginReceiver);
        super.onPause();
    }
    
    
    public Boolean isReload = false;
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.currentPosition = savedInstanceState.getInt("position");
        isReload=savedInstanceState.getBoolean("isReload");
        this.isReload = savedInstanceState.getBoolean("isReload");
        Log.i(TAG, "position:"+savedInstanceState.getInt("position")+"|fragments size:"+fragments.size());
    }
    public Boolean isSavingState = false;
    public Boolean isFirstStart = true;
    @Override
    protected void onResume() {
    	super.onResume();
        Log.i(TAG, "onResume display child:"+viewFlipper.getDisplayedChild());
        if (WebApplication.getInstance().getExtraMsg() != null) {
            if (viewFlipper.getDisplayedChild() == 0) {
            	String url = WebApplication.getInstance().getExtraMsg().getUrl();
                showWebPage(url, url);
            }
            WebApplication.getInstance().setExtraMsg(null);
        }
        isSavingState = false;
		WebApplication.getInstance().pauseJpush();
		registerReceiver(reloginReceiver, reloginFilter);
	}

	private PushTagManager pushTagManager = null;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.clear();
		super.onSaveInstanceState(outState);
		isSavingState = true;
		outState.putInt("position", currentPosition);
		outState.putBoolean("isReload", true);
		outState.putBoolean("isShowWebViewLayout",
				viewFlipper.getDisplayedChild() == 1 ? true : false);
        Log.i(TAG, "onSaveInstanceState!!");
	}
	
    private UploadCallback photoCallback = new JsCallListener(this);
    
    
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
		startUpContact();
	    startUnreadTasks();
	}

	@Override
	protected void onStop(){
		Log.i(TAG, "onStop");
		if (isSavingState) {
			pushTagManager.setTags();
		}
		cancelBackgroundTasks();
		super.onStop();
	}


	
	
	ImageUploadBase imageUploader = new ImageUploadBase(); 

}
