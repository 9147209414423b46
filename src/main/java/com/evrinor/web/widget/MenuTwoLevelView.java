/*
 * Turns a list of menu entries into stacked MenuGridLayout rows, giving each row its own entry
 * plus its neighbours. Each call appends rows, and rows from earlier calls stay.
 */
package com.evrinor.web.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.evrinor.web.model.MineMenuInfo;

import java.util.ArrayList;

public class MenuTwoLevelView extends LinearLayout {

	public MenuTwoLevelView(Context context) {
		super(context);
	}

	public MenuTwoLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuTwoLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMineMenuInfo(ArrayList<MineMenuInfo> infos) {


		if (infos != null) {
			
			Log.i("MenuTwoLevelView","infos size:" + infos.size());
			
			for (int i = 0; i < infos.size(); i++) {

				Log.i("MenuTwoLevelView","grid");
				MenuGridLayout gridLayout = new MenuGridLayout(getContext());
				// Neighbours past the ends are null. For three entries, row 0 gets (null, 1), row
				// 1 gets (0, 2) and row 2 gets (1, null).
				MineMenuInfo preInfo = (i-1<0?null:infos.get(i - 1));
				MineMenuInfo afterInfo = (i+1<infos.size()?infos.get(i + 1):null);
				gridLayout.setMenuInfo(infos.get(i),preInfo, afterInfo);	
				
				this.addView(gridLayout);
			}
		}

	}
}
