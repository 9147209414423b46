package cn.com.i77.mobileclient.task;

import com.google.gson.reflect.TypeToken;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.MineMenuInfo;

import java.util.ArrayList;

class MenuListTypeToken extends TypeToken<BaseEntry<ArrayList<MineMenuInfo>>> {
    final MineMenuLoadTask task;

    MenuListTypeToken(MineMenuLoadTask mineMenuLoadTask) {
        task = mineMenuLoadTask;
    }
}
