package cn.com.i77.mobileclient.task;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.activity.LoginActivity;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MineMenuInfo;
import com.evrinor.web.model.Token;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MineMenuLoadTask extends AsyncTask<Void, Void, BaseEntry<ArrayList<MineMenuInfo>>> {

	private Activity activity;
	private String returnUrl;
	public MineMenuLoadTask(Activity activity) {
		this.activity=activity;
	}

    private void filterMenusByToken(Token token,ArrayList<MineMenuInfo> dataMenus){
        ArrayList<MineMenuInfo> removedMenus = new ArrayList<MineMenuInfo>();
        for (MineMenuInfo menuInfo:dataMenus){
            Log.i("MineMenuObjTask","childMenus Info:"+ menuInfo.getName() + " child shoptype:" + menuInfo.getShopType() + "| token shoptype:" + token.getShopType());
            if (((token.getAgentType()!=menuInfo.getAgentType()) && menuInfo.getAgentType()!=0) || ((token.getShopType() != menuInfo.getShopType()) && menuInfo.getShopType()!=0)) {
                removedMenus.add(menuInfo);
                continue;
            }else{
                Log.i("MineMenuObjTask", "add childMenus Info:" + menuInfo.getName());
            }
            filterMenusByToken(token,menuInfo.getChildMenus());
        }
        dataMenus.removeAll(removedMenus);
    }

	private Boolean saveMenus(BaseEntry<ArrayList<MineMenuInfo>> currentList){
        Token token = AppPreferences.getToken(activity);
        Log.i("MineMenuObjTask","Token shoptype:" + token.getShopType() + "|agenttype:" + token.getAgentType());
        filterMenusByToken(token,currentList.getData());
		Type type = new MenuListTypeToken(this).getType();
		Gson gson = new Gson();
		String json = gson.toJson(currentList, type);
        AppPreferences.saveLoginMenus(WebApplication.getInstance(),json);
		return true;
	}
	
	@Override
	protected BaseEntry<ArrayList<MineMenuInfo>> doInBackground(Void... params) {
		BaseEntry<ArrayList<MineMenuInfo>> defMenuInfos=null;
		String defmenus = AppPreferences.getDefaultMenus(activity);
		if (!defmenus.equals("")) {
            Log.i("MineMenuObjTask","def mine menus:" + defmenus);
			Type type = new MenuEntryTypeToken(this).getType();
			Gson gson = new Gson();
			defMenuInfos = gson.fromJson(defmenus, type);
			if (defMenuInfos.getData().size()==0){
			    defMenuInfos = null;
            }else{
                if (WebApplication.getInstance().getAppVersion().getData().getMyMenuVersion() != null) {
                    Log.i("MineMenuObjTask", "def minemenuversion:" + defMenuInfos.getData().get(0).getMyMenuVersion() +"|current version:"+ WebApplication.getInstance().getAppVersion().getData().getMyMenuVersion() +  "|compare:"+defMenuInfos.getData().get(0).getMyMenuVersion().compareTo(WebApplication.getInstance().getAppVersion().getData().getMyMenuVersion()) + "");
                    if (MiscUtils.compareVersions(defMenuInfos.getData().get(0).getMyMenuVersion(), WebApplication.getInstance().getAppVersion().getData().getMyMenuVersion()) < 0) {
                        WebApi webapi = new ServerApiImpl(activity);
                        try {
                            //读取最新
                            BaseEntry<ArrayList<MineMenuInfo>> currentList = webapi.getMineMenus();
                            saveMenus(currentList);
                            return currentList;
                        } catch (ExError exError) {
                            exError.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                saveMenus(defMenuInfos);
            }

		}
		return defMenuInfos;
	}
	@Override
	protected void onPostExecute(BaseEntry<ArrayList<MineMenuInfo>> menus) {
		super.onPostExecute(menus);
		if (menus!=null){
			WebApplication.getInstance().setAppReady(false);
			WebContainerActivity.start(activity, WebApplication.getInstance().getAppVersion());
			activity.finish();
			if (WebApplication.getInstance().getLoginActivity()!=null)
				WebApplication.getInstance().getLoginActivity().finish();
		}else{
			LoginActivity.launchWithMessage(activity, "",returnUrl);
		}
	}
}
