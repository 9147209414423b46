package cn.com.i77.mobileclient.task;

import android.app.Activity;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.model.MenuItem;

public class UnReadCountTask extends AsyncTask<Void, Integer, BaseEntry<Integer>> {
	private Activity activity;
	private static final String TAG = UnReadCountTask.class.getSimpleName();
    protected int position ;
    protected MenuItem menuItem;
    private volatile Boolean stopped = false;
	public UnReadCountTask(Activity activity,int position,MenuItem item) {
        this.position = position;
        menuItem = item;
		this.activity = activity;
	}

	@Override
	protected BaseEntry<Integer> doInBackground(Void... voids) {
		Log.i(TAG,stopped + "|UnReadTask,doInBackground:"+ AppPreferences.isLogined(activity) + "");
		WebApi webapi = new ServerApiImpl(activity);
			LoginCookie loginCookie = AppPreferences.getLoginCookie(activity);
		long apiTime = menuItem.getApiTime();
		if (apiTime<5) apiTime =5;
		while (!stopped && AppPreferences.isLogined(activity)) {
			Log.i(TAG,"UnReadTask,isLogined:"+ menuItem.getApiTime() + "|" + AppPreferences.isLogined(activity) + "|UnReadTask sleep:" + apiTime);
			BaseEntry<Integer> entry = null;
			try {
				entry = webapi.getUnreadCount(menuItem.getApiUrl(), AppPreferences.getToken(activity),loginCookie);
				if (entry!=null && entry.getStatus() == 1) {
					if (entry.getData()!=null)
						publishProgress(entry.getData());
				}
			} catch (ExError e) {
				e.printStackTrace();
				Log.i(TAG,"UnReadTask EXERROR :" + e.getMessage());
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				Log.i(TAG,"UnReadTask Exception :" + e.getMessage());
				return null;
			}
			
			
			try {
				Thread.sleep(apiTime*1000);
			} catch (InterruptedException interruptedException) {
				interruptedException.printStackTrace();
				break; // cancelled with interruption
			}
		}
		Log.i(TAG, "Stop CoreUnRead!!!");
		return null;
	}

    public void cancel() {
        this.stopped = true;
    }

    @Override
    protected void onPostExecute(BaseEntry<Integer> integerBaseEntry) {
        super.onPostExecute(integerBaseEntry);
        this.stopped = true;
    }

    @Override
	protected void onProgressUpdate(Integer... values) {
	}

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.stopped = true;
    }
}
