package cn.com.i77.mobileclient.adapter;

import android.view.View;

import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.model.MineMenuInfo;

class MineMenuClickListener implements View.OnClickListener{

    private final MineMenuInfo info;
    final MineMenuGridAdapter adapter;

    MineMenuClickListener(MineMenuGridAdapter mineMenuGridAdapter, MineMenuInfo menuInfo) {
        adapter = mineMenuGridAdapter;
        info = menuInfo;
    }

    @Override
    public void onClick(View v) {
        ((WebContainerActivity)adapter.activity).showWebPage(info.getEvent(),info.getEvent());
    }

}
