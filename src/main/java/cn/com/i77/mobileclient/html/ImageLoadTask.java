/*
 * Fetches one remote image in the background for HtmlImageGetter and then makes the owner's
 * TextView rebuild its image spans. doInBackground hands the work to loadBitmap, and
 * onPostExecute, which runs on the UI thread, hands the result to applyDrawable.
 */
package cn.com.i77.mobileclient.html;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannedString;
import android.util.Log;

import com.evrinor.dh.until.BitmapDiskCache;

class ImageLoadTask extends AsyncTask {
	    final  HtmlImageGetter owner;
	    String url="";
	    public ImageLoadTask( HtmlImageGetter owner,String url) {
			this.owner = owner;
			this.url=url;
		}

	

protected BitmapDrawable loadBitmap(Void... params) {
	BitmapDiskCache bitmapDiskCache=new  BitmapDiskCache(owner.context, Integer.MAX_VALUE,Integer.MAX_VALUE);
	Bitmap bitmap=bitmapDiskCache.getBitmap(url);
	BitmapDrawable drawable = null;
	// A null bitmap ends the task without a re-render, so the placeholder stays.
	if(bitmap==null){Log.i(HtmlImageGetter.TAG, "src load sdcard bp==null:"+"url:"+url);return null;}else
		drawable = new BitmapDrawable(owner.context.getResources(), bitmap);
	return  drawable;
}

protected void applyDrawable(BitmapDrawable drawable) {
	if(drawable!=null){
		Log.i(HtmlImageGetter.TAG, "onPostExecute BitmapDrawable!=null");
		SpannedString original=new SpannedString(owner.textView.getText());//获取融合图片之前的原始字符串样式和内容
		// The loaded drawable is not inserted directly. The text is turned back into HTML and
		// parsed again with owner as the image getter, so every img passes through getDrawable
		// once more.
		owner.textView.setText(Html.fromHtml(Html.toHtml(original),owner, null));//再次融合图片
		super.onPostExecute(drawable);
	}
	}

@Override
protected Object doInBackground(Object... params) {
	return loadBitmap((Void[]) params);
}

@Override
protected void onPostExecute(Object result) {
	applyDrawable((BitmapDrawable) result);
}
}
