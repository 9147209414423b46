package cn.com.i77.mobileclient.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import cn.com.i77.mobileclient.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrinor.web.menu.OptionMenuFactory;
import com.evrinor.web.model.MineMenuInfo;

import java.io.IOException;
import java.io.InputStream;

public class MineMenuGridAdapter extends ListDataAdapter<MineMenuInfo> {

	public MineMenuGridAdapter(Activity context) {
		super(context);
	}
	private void setIconResource(int rid,RadioButton rb){
		if (rid>0){
			Log.i("MineMenuGridAdapter", "rid:" + rid + "");
			Drawable img = activity.getResources().getDrawable(rid);
			Log.i("MineMenuGridAdapter", "drawable:" + img.getMinimumWidth() + "");
			img.setBounds(rb.getCompoundDrawables()[1].getBounds());
			rb.setCompoundDrawables(null, img, null, null);
		}
	}

	private void setIconFromUrl(String url,RadioButton rb){
		if (url!=null && !url.equals("") ) {
			Log.i("MineMenuGridAdapter", "ICON:" + url);
			String loadurl = url.trim();
			String asseticon=url.replace("http://","").replace("appweb","AppWeb");
			int slashIndex = asseticon.indexOf("/");
			if (slashIndex!=-1){
				asseticon = asseticon.subSequence(slashIndex+1, asseticon.length()).toString();
				BitmapDrawable img=null;
				try {
					Log.i("MineMenuGridAdapter", "edit:" + asseticon);
					InputStream asset = activity.getResources().getAssets().open(asseticon.trim());
					img = new BitmapDrawable(activity.getResources(),asset);
					asset.close();
				} catch (IOException e) {
					Log.i("MineMenuGridAdapter", "IOException e:" + e.getMessage());
					e.printStackTrace();
				}
				if (img!=null) {
					Log.i("MineMenuGridAdapter", "assets ICON:"+ asseticon);
					img.setBounds(rb.getCompoundDrawables()[1].getBounds());
					rb.setCompoundDrawables(null, img, null, null);
				}else{
					ImageLoader.getInstance().loadImage(loadurl,
							new IconLoadListener(this,rb));
				}
			}else{
				int iconid = OptionMenuFactory.getMenuIcon(url);
				setIconResource(iconid,rb);
			}
		}
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (v == null) {
			LayoutInflater inflater;
			if (activity!=null) {
				System.out.println("mcontext come");
				inflater = activity.getLayoutInflater();
			}else{
				inflater = LayoutInflater.from(context);
			}

			v = inflater.inflate(R.layout.menu_grid, null);
			viewHolder = new ViewHolder();
			viewHolder.radioButton = (RadioButton) v
					.findViewById(R.id.RadButtonMineMenu);
			v.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) v.getTag();
		}
		MineMenuInfo menuInfo = items.get(pos);
		viewHolder.radioButton.setText(menuInfo.getTitle());
		Log.i("MineMenuGridAdapter", "title:" + menuInfo.getTitle());
		setIconFromUrl(menuInfo.getImg(),viewHolder.radioButton);
		viewHolder.radioButton.setOnClickListener(new MineMenuClickListener(this,menuInfo));

		return v;
	}

}
