/*
 * Click handler for a menu grid item; it opens the item's event as a web page in the hosting
 * WebContainerActivity.
 */
package com.evrinor.web.widget;

import android.view.View;

import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.model.MineMenuInfo;

class MineMenuClickListener implements View.OnClickListener {
	
	final MenuGridLayout itemView;
	
	MineMenuClickListener(MenuGridLayout itemView,MineMenuInfo data)
	{
		this.itemView = itemView;
		this.menuInfo = data;
	}
	
	private final MineMenuInfo menuInfo;

	@Override
	public void onClick(View v) {

		// In any other context the click does nothing; the event value is passed as both arguments
		// of showWebPage.
		if (itemView.getContext() instanceof WebContainerActivity) {
			((WebContainerActivity) itemView.getContext()).showWebPage(
					menuInfo.getEvent(), menuInfo.getEvent());
		}
	}

}
