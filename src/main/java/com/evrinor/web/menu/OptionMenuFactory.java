/*
 * Maps a menu icon file name to a bundled drawable resource id using exact, case-sensitive
 * comparisons. For example, "optionAdd.png" gives R.drawable.optionadd. A name not in the list
 * returns 0, and a null name throws at the first equals.
 */
package com.evrinor.web.menu;

import android.util.Log;
import com.evrinor.web.R;

public class OptionMenuFactory {

	
	public static int getMenuIcon(String menufilename){
		Log.i("OptionMenuFactory", "menufilename:"+menufilename);
		if(menufilename.equals("m12.png")){
			return R.drawable.m12;
		}
		if(menufilename.equals("m32.png")){
			return R.drawable.m32;
		}
		
		if(menufilename.equals("m22.png")){
			return R.drawable.m22;
		}
		if(menufilename.equals("m42.png")){
			return R.drawable.m42;
		}
		
		if(menufilename.equals("optionAdd.png")){
			return R.drawable.optionadd;
		}
		
		if(menufilename.equals("optionEdit.png")){
			return R.drawable.optionedit;
		}
		
		if(menufilename.equals("optionMenu.png")){
			return R.drawable.optionmenu;
		}
		
		if(menufilename.equals("optionMore.png")){
			return R.drawable.optionmore;
		}
		
		if(menufilename.equals("optionSys.png")){
			return R.drawable.optionsys;
		}
		
		if(menufilename.equals("optionHouse.png")){
			return R.drawable.optionhouse;
		}
		
		if(menufilename.equals("optionShare.png")){
			return R.drawable.optionshare;
		}
		
		if(menufilename.equals("optionSearch.png")){
			return R.drawable.optionsearch;
		}
		
		
		// 0 is never a valid resource id, so callers can test for it to detect an unknown name.
		return 0;
	}
	
}
