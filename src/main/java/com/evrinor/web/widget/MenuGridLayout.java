/*
 * One menu cell inflated from mine_menu_cell. setMineMenuInfo fills in the title and icon. It then
 * shows either a grid of child menus or a single clickable item whose background and arrow depend
 * on the neighbouring items. Icons are first looked up among the bundled assets, and otherwise
 * downloaded through ImageLoader with IconLoadListener. The context must be an Activity, because
 * it is cast to one.
 */
package com.evrinor.web.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.i77.mobileclient.adapter.MineMenuGridAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.web.R;
import com.evrinor.web.api.jsbridge.WebJsBridge;
import com.evrinor.web.model.MineMenuInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MenuGridLayout extends LinearLayout {
	private LinearLayout arrowLayout;
	private GridView childGrid;
	private TextView clickHintView;
	private LinearLayout backgroundLayout;
	private TextView titleView;
	private TextView subtitleView;
	private RelativeLayout menuItemLayout;
	private MineMenuInfo leftMenuInfo;
	private MineMenuInfo rightMenuInfo;
	/**
	 * Package-private so that IconLoadListener can set the downloaded icon. Likewise, jsBridge is
	 * used by MenuEventClickListener.
	 */
	ImageView iconView;
	WebJsBridge jsBridge;

	public MenuGridLayout(Context context) {
		super(context);
		initViews();
		
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.mine_menu_cell, this);
		titleView = (TextView) this.findViewById(R.id.title);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		iconView = (ImageView) this.findViewById(R.id.iconImgView);
		menuItemLayout = (RelativeLayout) this
				.findViewById(R.id.menu_item_layout);
		backgroundLayout = (LinearLayout) this
				.findViewById(R.id.background_layout);
		arrowLayout = (LinearLayout) this.findViewById(R.id.arrow_layout);
		childGrid = (GridView) this.findViewById(R.id.childGrid);
		clickHintView = (TextView) this.findViewById(R.id.click_hint);
		// Hidden by default. Only the no-children branch of setMineMenuInfo makes the single item
		// visible.
		menuItemLayout.setVisibility(GONE);
		// Casting to Activity throws ClassCastException for any other kind of context.
		jsBridge= WebJsBridge.getInstance((Activity)getContext(),null);
	}
	
	private void loadIcon(String uri){
    	
    	if(uri==null || uri.equals("")){
    		return;
    	}
    	
    	String trimmedUri=uri.trim();
    	String assetPath = uri.replace("http://", "").replace("appweb", "AppWeb");
    	int slashIndex=assetPath.indexOf("/");
    	// With no slash there is no path part, so the method returns without even trying the
    	// network fallback.
    	if(slashIndex==-1){
    		return;
    	}
    	assetPath=assetPath.subSequence(slashIndex+1, assetPath.length()).toString();
    	
    	BitmapDrawable imageDrawable=null;
		// A missing asset throws IOException and leaves imageDrawable null, which sends the URI to
		// the download branch below.
		try {
			Log.i("MenuGridLayout","edit:"+assetPath);
			InputStream asset=getResources().getAssets().open(assetPath.trim());
			imageDrawable=new BitmapDrawable(getResources(),asset);
			asset.close();
		} catch (IOException e) {
			Log.i("MenuGridLayout","IOException e:"+e.getMessage());
			e.printStackTrace();
		}
		if(imageDrawable!=null){

			Log.i("MenuGridLayout","assets ICON:"+assetPath);
			
			Drawable iconBackground =getResources().getDrawable(R.drawable.menu_iconbgimg);
			
			// The scaling matches IconLoadListener, so asset icons and downloaded icons end up the
			// same size.
			Bitmap scaledIcon=BitmapUtils.scaleBitmap(imageDrawable.getBitmap(),
					((float)iconBackground.getIntrinsicWidth())/imageDrawable.getBitmap().getWidth(), 
					((float)iconBackground.getIntrinsicHeight())/imageDrawable.getBitmap().getHeight(), 
					false);
		    iconView.setImageBitmap(scaledIcon);
		}else{
			// Loads asynchronously. The icon appears later, when IconLoadListener receives the
			// bitmap.
			ImageLoader
			.getInstance().loadImage(trimmedUri, new IconLoadListener(this));
		}

    }
	/**
	 * The neighbours are stored before setMineMenuInfo runs, because its no-children branch reads
	 * them. When setMineMenuInfo is called directly, it uses whatever neighbours were stored last,
	 * which are null at first.
	 */
	public void setMenuInfo(MineMenuInfo info, MineMenuInfo leftInfo,
			MineMenuInfo rightInfo) {
		this.leftMenuInfo=leftInfo;
		this.rightMenuInfo=rightInfo;
		setMineMenuInfo(info);
	}
	
	public void setMineMenuInfo(MineMenuInfo info) {
		
		titleView.setText(info.getTitle());
		subtitleView.setText(info.getTitle());
		loadIcon(info.getImg());
		ArrayList<MineMenuInfo> list = info.getChildMenus();
		if (list != null && list.size() > 0) {
			MineMenuGridAdapter adapter = new MineMenuGridAdapter(
					(Activity) getContext());
			adapter.setItems(list);
			childGrid.setAdapter(adapter);
			// A single child takes the whole row. Other counts keep the column setting from the
			// layout.
			if(list.size() == 1){
				childGrid.setNumColumns(1);
			}
			// In grid mode the title is hidden only when it is null or blank.
			if(info.getTitle() == null || info.getTitle().trim().equals("")){
				titleView.setVisibility(GONE);
			}
		} else {
			// A leaf item: the child grid and the title are hidden, and the clickable item layout
			// is shown instead.
			childGrid.setVisibility(GONE);
			menuItemLayout.setVisibility(VISIBLE);
			titleView.setVisibility(GONE);
			backgroundLayout.setVisibility(VISIBLE);
			
			// A leaf whose left neighbour is also a leaf gets a different background resource.
			if (leftMenuInfo != null && leftMenuInfo.getChildMenus().size() == 0) {
				backgroundLayout.setBackgroundResource(2131099672);
			}
			// The arrow is shown when there is no right neighbour or when the right neighbour has
			// children.
			if (rightMenuInfo == null || rightMenuInfo.getChildMenus().size() > 0) {
				arrowLayout.setVisibility(VISIBLE);
			}

			// An event without "/" is treated as a command and handled by MenuEventClickListener,
			// with the click hint hidden. Otherwise the click goes to MineMenuClickListener.
			if (!info.getEvent().contains("/")) {
				
				Log.i("MenuGridLayout","event:"+info.getEvent());
				
				clickHintView.setVisibility(GONE);
				menuItemLayout
						.setOnClickListener(new MenuEventClickListener(this,
								info));
			} else {
				menuItemLayout
						.setOnClickListener(new MineMenuClickListener(this,
								info));
			}
		}
	}
}
