/*
 * Holds process-wide state for a WebView-based client: the current WebView, server address, login
 * activity and time, push extra message, file cache and device-info JSON. onCreate sets up the
 * services in a fixed order: server address from resources, screen metrics, WeChat registration, a
 * device-property log, JPush start then pause, image loader and cache directory, the static
 * instance, and finally a background cache download. getInstance returns null until onCreate
 * assigns it, so loadClientPage and anything else using it must run after startup. Image, file and
 * default cache paths all resolve through getImageCacheDir.
 */
package com.evrinor.web.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.dh.until.ScreenUtils;
import com.evrinor.dh.until.SdkUtils;
import com.evrinor.web.R;
import com.evrinor.web.model.AppVersion;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.DeviceInfo;
import com.evrinor.web.model.JpushExtraMsg;
import com.evrinor.web.model.MineUserInfo;
import com.evrinor.web.model.Token;
import com.evrinor.web.service.BootReceiver;

import cn.com.i77.mobileclient.task.UrlCacheManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.Executors;

public class WebApplication extends Application {
	static final String TAG = WebApplication.class.getSimpleName();
	UrlCacheManager clientCache;
	private WebView currentWebView = null;
	private Boolean enabled = false;
	/**
	 * Placeholder default; onCreate replaces it with the server_address string resource before
	 * anything else runs.
	 */
	private String serverAddress = "203.0.113.10:8080";
	private Boolean active = false;
	private UrlCacheManager fileCache = null;
    private LoginActivity loginActivity = null;
    private Date loginTime = null;
    private MineUserInfo userInfo = null;
    private Boolean appReady = true;
    private JpushExtraMsg extraMsg;
    /**
     * Set near the end of onCreate, so it stays null during the earlier startup steps.
     */
    private static WebApplication instance;
    private String deviceInfoJson;
	public static WebApplication getInstance() {
		return instance;
	}
	/**
	 * Creates the directory that getImageCacheDir resolves to, which is the external cache dir or
	 * the internal webimg fallback.
	 */
	private void ensureCacheDir(){
		FileUtils.createDirectory(getImageCacheDir());
	}
	
	/**
	 * 全局的Extra消息参数
	 * @return
	 */
	public JpushExtraMsg getExtraMsg() {
		return extraMsg;
	}

	
	/**
	 * Any code at or below -9000 counts as expired: -9000 and -9500 give true, -8999 gives false.
	 */
	public Boolean isExpiredCode(int code){
		if (code<=-9000)
			return true;
		else
			return false;
	}
	
	/**
	 * 显示异常对话框
	 */
	public void showErrorDialog(Activity activity, DialogInterface.OnClickListener onClickListener, DialogInterface.OnCancelListener onCancelListener)
	{
		// The retry button calls onClickListener; back or an outside tap calls onCancelListener.
		// The activity must still have a live window when show runs.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(getString(R.string.Error_Text));
		builder.setMessage(getString(R.string.Error_NetworkFail));
		builder.setPositiveButton(R.string.Error_TryAgain, onClickListener);
		builder.setOnCancelListener(onCancelListener);
	 
		builder.show();
	}
    public void initImageLoader(Context context) {
    	
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
    
    	
    	com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder() .cacheOnDisk(true).cacheInMemory(true);
    	displayOptions.build();
      // The image loader's disk cache uses the same directory as the file cache and the overridden
      // getCacheDir.
      File cacheDir = new File(this.getImageCacheDir());
      Log.i(TAG,"cacheDir:"+ cacheDir);
        // Four loader threads at max priority; the disk size 367001600 is 350 × 1024 × 1024 bytes;
        // memory is a 150 MiB frequency-limited cache; downloads use a 15 s connect and a 30 s
        // read timeout; LIFO serves the newest request first; files are named by MD5 of the URI.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.MAX_PRIORITY)
                .threadPoolSize(4)
                .diskCacheSize(367001600)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(150 * 1024 * 1024))
                .memoryCacheSize(150 * 1024 * 1024)
                .diskCacheFileCount(200)
                .diskCache( new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir) )
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 15000, 30000))
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator( new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
                
                
        // Initialize ImageLoader with configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }
    
    


	public void setCurrentWebView(WebView currentWebView) {
		// A null argument is ignored, so the previously tracked WebView stays current.
		if (currentWebView != null){
			this.currentWebView = null;
			this.currentWebView = currentWebView;
		}
		
	}

    
    /**
     * Reads the saved token, installs AppWebViewClient, then loads the token's client URL through
     * loadUrl, which applies the WebView settings first. Afterwards the view is recorded as
     * current.
     */
    public void loadClientPage(WebView webView, Activity activity) {
    	
		Token token = AppPreferences.getToken(activity);
		
		webView.setWebViewClient(new AppWebViewClient(this,activity));
		
		
		String url = token.getClientUrl();
		WebApplication.getInstance().loadUrl(url, webView, activity);
		WebApplication.getInstance().setCurrentWebView(webView);
		
		
	}

	/**
     * 设置文件缓存
     * @param fileCache
     */
    public void setFileCache(UrlCacheManager fileCache) {
		this.fileCache = fileCache;
		// A non-null cache is trimmed right away. Passing null drops the reference, so the next
		// getFileCache builds a new manager.
		if (fileCache!=null)
			fileCache.clearIfOversized();
	}

	public void setLoginActivity(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
     * 设置全局的Extra消息
     * @param extraMsg
     */
	public void setExtraMsg(JpushExtraMsg extraMsg) {
		this.extraMsg = extraMsg;
	}

	public void setAppReady(Boolean appReady) {
		this.appReady = appReady;
	}
	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}
	public void loadUrl(String url, WebView webView,Context context) {
    	 
    	
    	// Settings are applied before loadUrl so this first load already runs with JavaScript on
    	// and no caching.
    	configureWebView(webView);
    	
    	webView.loadUrl(url );
    }

	

	public void setLoginTime(Date loginTime) {
		// The argument is dereferenced for logging before it is stored, so a null loginTime throws
		// here and is never saved.
		Log.i(TAG,"setLoginTime:"+loginTime.toGMTString());
		this.loginTime = loginTime;
	}
	
	public void pauseJpush(){
		Log.i(TAG,"PauseJpush");
		// Stops push delivery, then clears the alias and tags with an empty alias and an empty set
		// and removes posted notifications.
		cn.jpush.android.api.JPushInterface.stopPush(getApplicationContext());
		
		cn.jpush.android.api.JPushInterface.setAliasAndTags(this, "", new LinkedHashSet());
		cn.jpush.android.api.JPushInterface.clearAllNotifications(this);
	}

	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void configureWebView(WebView webView) 
    {
        WebSettings webSettings = webView.getSettings();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load go to the network. With file access turned off,
        // pages cannot read local files.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Text zoom is fixed at 100% only where SdkUtils reports support, so the system font scale
        // does not resize pages.
        if (SdkUtils.supportsTextZoom())
        	webSettings.setTextZoom(100);
    }
	public void setActive(Boolean active) {
		this.active = active;
	}

	public void saveSetting(String jsonSetting)
	{	
		// Stores the raw JSON that getAppVersion later parses.
		AppPreferences.saveAppVersionInfo(getBaseContext(), jsonSetting);
	}

    /**
     * 应用是否初始化完成
     * @return
     */
	public Boolean isAppReady() {
		return appReady;
	}
    /**
     * 用户登录时间
     * @return
     */
	public Date getLoginTime() {
		return loginTime;
	}
    /**
     * 登录界面
     * @return
     */
	public LoginActivity getLoginActivity() {
		return loginActivity;
	}

	public String getMenuDrawableDir()
	{
		// Only builds the path; the directory is not created here.
		return this.getBaseContext().getExternalCacheDir() + "/menudrawable";
	}
	public String getImageCacheDir()
	{
		
		String cacheDir = null;
		try {
			// getExternalCacheDir returns null when external storage is unavailable. toString then
			// throws, and the catch falls back to the internal files dir plus /webimg.
			cacheDir = getApplicationContext().getExternalCacheDir().toString();
		}catch (Exception ex){
			cacheDir = this.getBaseContext().getFilesDir().getAbsolutePath() + "/webimg";
		}
		return cacheDir;
	}
	/**
	 * Once the image cache directory exists, any code asking this application for its cache dir
	 * gets that directory. Otherwise it gets the framework default.
	 */
	@Override
	public File getCacheDir(){
		File cacheDir = new File(this.getImageCacheDir());
		Log.i("APP","getCacheDir:"+ cacheDir);
		if (cacheDir.exists()){
			Log.i("APP","exists getCacheDir:"+ cacheDir);
			return cacheDir;
		}
		else
			return super.getCacheDir();
	}
	public String getCameraDir()
	{
		
		String cameraDir = null; 
		String sdcard = FileUtils.getSdcardPath();
		// With an sdcard path of /sdcard the result is /sdcard/DCIM/Camera when that folder
		// exists, else /sdcard/DCIM. The result is null when no sdcard path is found.
		if (sdcard != null) {
			cameraDir = sdcard + "/" + Environment.DIRECTORY_DCIM;
			File testDir = new File(cameraDir + "/" +"Camera");
			if (testDir.exists())
				cameraDir += "/" +"Camera";
		}
		
		return cameraDir;
	}
	public UrlCacheManager getFileCache() {
		if (fileCache == null) {
			// Built lazily on first request, in the image cache directory.
			fileCache = new UrlCacheManager(this.getApplicationContext(), getImageCacheDir(), null );
		}
		return fileCache;
	}
	public Boolean isActive() {
		return active;
	}

	public String getServerAddress() {
		return serverAddress;
	}
	public BaseEntry<AppVersion> getAppVersion()
	{ 
		Context context = getBaseContext();
		// The type token keeps the generic AppVersion argument, which Gson needs to build a
		// BaseEntry<AppVersion> rather than raw maps.
		AppVersionTypeToken appVersionType = new AppVersionTypeToken(this);
    	Type appVersionTypeFull = appVersionType.getType();
        Gson gson = new Gson();
        BaseEntry<AppVersion> appVersion = gson.fromJson(AppPreferences.getAppVersionInfo(context), appVersionTypeFull);
		return appVersion;
	}
	public Boolean isSonyEricsson()
	{
		String manufacturer = android.os.Build.MANUFACTURER;
		// Trimmed, lowercased comparison, so "Sony Ericsson " also matches.
		if (manufacturer.toLowerCase().trim().equals("sony ericsson")) {
			return true;
		}return false;
	}
	/**
	 * Synchronized so concurrent first calls build the JSON only once. Model, manufacturer and
	 * release are then cached for the life of the process.
	 */
	public synchronized String getDeviceInfoJson() {
		if (this.deviceInfoJson == null){
	        DeviceInfoTypeToken deviceInfoTypeToken = new DeviceInfoTypeToken(this);
	    	Type deviceInfoType = deviceInfoTypeToken.getType();
	        Gson gson = new Gson();
	        DeviceInfo deviceInfo = new DeviceInfo();
	        deviceInfo.setModel(android.os.Build.MODEL);
	        deviceInfo.setManufacturer(android.os.Build.MANUFACTURER);
	        deviceInfo.setVersion(android.os.Build.VERSION.RELEASE);
	        this.deviceInfoJson = gson.toJson(deviceInfo, deviceInfoType);
		}
        Log.i(TAG,"deviceInfoJson:"+deviceInfoJson);
		return this.deviceInfoJson;
	}


	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
    public void onCreate() {
		Log.i("APP","onCreate APP!!");
		// Overrides the field default before any network-dependent setup.
		setServerAddress(getString(R.string.server_address));
		ScreenUtils.initMetrics(this);
		//进行Weixin APP的微信对接
		WXAPIFactory.createWXAPI(this.getApplicationContext(), null).registerApp("YOUR_WECHAT_APP_ID");
		// Builds a one-line summary of build and system properties for the log only.
		String PHONEINFO = "Product: " + android.os.Build.PRODUCT;
		PHONEINFO += ", CPU_ABI: " + android.os.Build.CPU_ABI;
		PHONEINFO += ", TAGS: " + android.os.Build.TAGS;
		PHONEINFO += ", VERSION_CODES.BASE: " + android.os.Build.VERSION_CODES.BASE;
		PHONEINFO += ", MODEL: " + android.os.Build.MODEL;
		PHONEINFO += ", SDK: " + android.os.Build.VERSION.SDK ;
		PHONEINFO += ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;
		PHONEINFO += ", DEVICE: " + android.os.Build.DEVICE;
		PHONEINFO += ", DISPLAY: " + android.os.Build.DISPLAY;
		PHONEINFO += ", BRAND: " + android.os.Build.BRAND;
		PHONEINFO += ", BOARD: " + android.os.Build.BOARD;
		PHONEINFO += ", FINGERPRINT: " + android.os.Build.FINGERPRINT;
		PHONEINFO += ", ID: " + android.os.Build.ID;
		PHONEINFO += ", MANUFACTURER: " + android.os.Build.MANUFACTURER;
		PHONEINFO += ", USER: " + android.os.Build.USER;
		PHONEINFO += ", HARDWARE: " + android.os.Build.HARDWARE;
		PHONEINFO += ", HOST: " + Build.HOST;
		PHONEINFO += ", CPU_ABI: " + Build.CPU_ABI;
		PHONEINFO += ", CODENAME: " + Build.VERSION.CODENAME;
		PHONEINFO += ", INCREMENTAL: " + Build.VERSION.INCREMENTAL;
		PHONEINFO += ", BOOTLOADER: " + Build.BOOTLOADER;
		PHONEINFO += ", TYPE: " + Build.TYPE;
		PHONEINFO += ", SERIAL: " + Build.SERIAL;
		PHONEINFO += ", getKernelVersion: " + MiscUtils.readKernelVersion();
		PHONEINFO += ", ro.miui.ui.version.name: " + MiscUtils.getSystemProperty("ro.miui.ui.version.name");
		PHONEINFO += ", ro.miui.ui.version.code: " + MiscUtils.getSystemProperty("ro.miui.ui.version.code");
		Log.i(TAG,"PHONEINFO:"+PHONEINFO);
        // Push is started and then paused at once, so the app comes up with push stopped and no
        // alias, tags or notifications.
        BootReceiver.startJPush(this);
        pauseJpush();
        super.onCreate();
		
		// 缓存目录的创建
		initImageLoader(getApplicationContext());
		// Runs after the image loader is configured, so the cache directory exists before the
		// background task runs.
		ensureCacheDir();
		// Published only after the caches are ready, and before the background task starts.
		instance = this;
		runBackgroundTask();
    }

	public void runBackgroundTask() {
		CacheDownloadTask cacheDownloadtask = new CacheDownloadTask(this);
		// Each call creates a new cached thread pool, and the task receives no parameters.
		cacheDownloadtask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
	}


}
