package com.evrinor.web.activity;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.i77.mobileclient.task.UnReadCountTask;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.model.MenuItem;

class UnreadCountTask
  extends UnReadCountTask
{
  final WebContainerActivity activity2;
  private Boolean firstLoad = Boolean.valueOf(true);
  
  public UnreadCountTask(WebContainerActivity paramWebContainerActivity, Activity paramActivity, int paramInt, MenuItem paramMenuItem)
  {
    super(paramActivity, paramInt, paramMenuItem);
    this.activity2 = paramWebContainerActivity;
    Log.i(WebContainerActivity.TAG, "COME UnReadTask!!");
    this.firstLoad = Boolean.valueOf(true);
  }
  
  @Override
  protected void onProgressUpdate(Integer... paramVarArgs)
  {
    super.onProgressUpdate(paramVarArgs);
    TextView localTextView = (TextView)((ViewGroup)this.activity2.tabBar.getChildAt(this.position)).getChildAt(1);
    Log.i(WebContainerActivity.TAG, "UnReadTask,menuName:" + this.menuItem.getName() + "|value:" + paramVarArgs[0]);
    String str = String.valueOf(paramVarArgs[0]);
    if (paramVarArgs[0].intValue() > 99) {
      str = "99+";
    }
    // vibrate on a changed count, except for the first update
    if (!this.firstLoad.booleanValue())
    {
      if ((paramVarArgs[0].intValue() > 0) && (!localTextView.getTag().equals(String.valueOf(paramVarArgs[0]))) && ((!this.activity2.isTaskRoot()) || (this.activity2.viewFlipper.getDisplayedChild() == 1))) {
        MiscUtils.vibrate(this.activity2, 500);
      }
    }
    else {
      this.firstLoad = Boolean.valueOf(false);
    }
    localTextView.setTag(String.valueOf(paramVarArgs[0]));
    localTextView.setText(str);
    localTextView.setVisibility(paramVarArgs[0].intValue() > 0 ? 0 : 8);
  }
}
