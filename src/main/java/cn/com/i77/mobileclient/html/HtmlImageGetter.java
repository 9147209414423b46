/*
 * Supplies inline images for Html.fromHtml, which calls getDrawable once for each img source.
 * Remote http and https sources come from the disk cache. On a cache miss an ImageLoadTask is
 * started and a placeholder is returned; when the task finishes it re-parses the TextView's text,
 * so getDrawable runs again. Other sources are looked up in the bitmaps and serverUrls maps passed
 * to setData, keyed by the trimmed source string. Any failure yields a null drawable.
 */
package cn.com.i77.mobileclient.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.web.activity.WebApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HtmlImageGetter implements Html.ImageGetter {
	 static final String TAG=HtmlImageGetter.class.getSimpleName();
	Context context;
	TextView textView;
	/**
	 * Keyed by source URL. An entry is added once per URL and never removed in this class, so each
	 * remote image is fetched at most once per getter.
	 */
	private HashMap<String, ImageLoadTask> pendingTasks = new HashMap<String, ImageLoadTask>();

	public HashMap<String, String> serverUrls=new HashMap<String, String>();//键是图片引用，值是图片上传服务器地址
	public HashMap<String, Bitmap> bitmaps;//键是图片引用
	
	public HtmlImageGetter(Context context, TextView textView) {
		super();
		this.context = context;
		this.textView=textView;
	}
	
	/**
	 * Both maps are kept by reference, so the rewrite of serverUrls inside getDrawable is visible
	 * to the caller.
	 */
	public void setData(HashMap<String, Bitmap> bitmaps,HashMap<String, String> serverUrls) {
		this.serverUrls=serverUrls;
		this.bitmaps=bitmaps;
	}
	
	@Override
	public Drawable getDrawable(String src) {
		Log.i(TAG, "src url:"+src);
		Drawable drawable = null;
		try {
			// A case-insensitive substring check, so a source containing http: or https: anywhere
			// takes the remote path.
			if(src.toLowerCase().contains("http:")||src.toLowerCase().contains("https:")){
				BitmapDiskCache bitmapDiskCache=new BitmapDiskCache(context, Integer.MAX_VALUE,Integer.MAX_VALUE);
				Bitmap bitmap=bitmapDiskCache.loadFromDisk(src);
				if(bitmap==null){
					if (!pendingTasks.containsKey(src)) {
						ImageLoadTask task = new ImageLoadTask(this,src);
						pendingTasks.put(src, task);
						task.execute(new Void[0]);
					}
					Log.i(TAG, "src load hand!!!:");
					// placeholder image shown until the download finishes
					drawable=context.getResources().getDrawable(2130837574);
					// The placeholder returns early at its intrinsic size and skips the tripling
					// applied to loaded images.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					return drawable;
				}else{
					Log.i(TAG, "src load sd card!!!:");
					drawable = new BitmapDrawable(context.getResources(), bitmap);
			
					if(WebApplication.getInstance().isSonyEricsson()){
						Log.i(TAG, "isSonyEricsson!!!!");
						// Under this device check the cached image is drawn at half its pixel size
						// and returns early, skipping the tripling below.
						drawable.setBounds(0, 0, bitmap.getWidth()/2, bitmap.getHeight()/2);
						return drawable;
					}
				}
			}else{
				if (bitmaps != null&&serverUrls!=null) {
					for (Iterator iterator = bitmaps.entrySet().iterator(); iterator.hasNext();) {
						Map.Entry entry = (Map.Entry) iterator.next();
						Log.i(TAG, "item url:" + entry.getKey() + "|bitmap:"+ ((Bitmap) entry.getValue()).getWidth());
					}

					// A source missing from serverUrls or bitmaps makes this lookup or a later one
					// throw, and the catch turns that into a null drawable.
					StringBuffer storedUrl=new StringBuffer(serverUrls.get(src.trim()));
					// a re-render finds the address already cut at '$'
					StringBuffer serverURL=storedUrl.indexOf("$")==-1?storedUrl:storedUrl.delete(storedUrl.indexOf("$"), storedUrl.length());
					Log.i(TAG, bitmaps.size()+"|BP |serverURL:" + serverURL);
					serverUrls.remove(src.trim());
					serverUrls.put(src.trim(), serverURL.toString());
					
					// Scales the bitmap to a width of 120: a bitmap 480 pixels wide gets a scale
					// of 0.25 on both axes, which keeps its aspect ratio.
					float scale=(float)120/bitmaps.get(src.trim()).getWidth();
					Log.i(TAG, "BP WIDHT:"+bitmaps.get(src.trim()).getWidth()+"|scale:"+scale);
					drawable = new BitmapDrawable(context.getResources(),BitmapUtils.scaleBitmap(bitmaps.get(src.trim()), scale, scale,true));
				}
			}
			// Cache hits and local images are drawn at three times their intrinsic size. If
			// neither branch set a drawable, as with null maps, this throws and the catch returns
			// null.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*3, drawable.getIntrinsicHeight()*3);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "URL E:" + e.getMessage());
			drawable = null;
		}
		return drawable;
	}
}
