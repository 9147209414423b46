/*
 * Dialog with a progress wheel and a "current/total" image counter. setProgress takes a percentage
 * for the current image and advances the counter when that image reaches 100. setTotalPages sets
 * the total and shows or hides the counter. A touch outside the dialog does not cancel it.
 */
package com.evrinor.web.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.i77.mobileclient.R;

import com.todddavies.components.progressbar.ProgressWheel;

public class ImageProgressDialog extends Dialog {
	
	private final static String TAG = ImageProgressDialog.class.getSimpleName();

	private int totalPages = 1;
	private int currentPage = 1;
	private View contentView;
	
	private ProgressWheel progressWheel;
	private TextView pageIndicator;
	
	public ImageProgressDialog(Context context) {
		this(context, 2131296265);
	}
	
	public ImageProgressDialog(Context context, int theme) {
		
		 super(context,theme);
		 
		 contentView = getLayoutInflater().inflate(2130903057, null);
		 setContentView(contentView);
		 
		 progressWheel = (ProgressWheel) contentView.findViewById(R.id.wheel_progress);
		 
		 // Looked up on the dialog rather than on contentView; either finds it once the content
		 // view is set.
		 pageIndicator = (TextView)findViewById(R.id.tv_page_index);
		 
		 updatePageIndicator();
		 
		 this.setCanceledOnTouchOutside(false);
	}

	private void updatePageIndicator()
	{
		pageIndicator.setText("图片:"+currentPage + "/" + totalPages);
		
	}
	
	public void setTotalPages(int totalPages)
	{
		this.totalPages = totalPages;
		
		// A total of zero or less hides the counter; the stored total still changes.
		if(totalPages>0)
		{
			updatePageIndicator();
			pageIndicator.setVisibility(View.VISIBLE);
		}else {
			pageIndicator.setVisibility(View.GONE);
		}
	}
	
	public void setProgress(int progress)
	{
		Log.i(TAG, "setProgress:" + (int)(progress*3.6));
		// Maps 0–100 onto 0–360 on the wheel: 50 becomes 180 and 100 becomes 360.
		progressWheel.setProgress((int)(progress*3.6));
		
		// Progress must reach exactly 100 to advance. With 3 pages, reaching 100 on pages 1 and 2
		// moves the counter to 2 and then 3; on page 3 it stays. setTotalPages does not reset
		// currentPage.
		if(progress == 100 && currentPage != totalPages)
		{
			currentPage++;
			updatePageIndicator();
		}
	}
	
	}
