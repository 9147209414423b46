/*
 * Updates the unread badge of one tab whenever the base UnReadCountTask publishes a count. The
 * badge is the second child of the tab view at this task's position in the tab bar. Its tag holds
 * the last count as a string, so a change can be noticed.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.i77.mobileclient.task.UnReadCountTask;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.model.MenuItem;

class UnreadCountTask
  extends UnReadCountTask
{
  final WebContainerActivity activity;
  private Boolean firstLoad = Boolean.valueOf(true);
  
  public UnreadCountTask(WebContainerActivity activity, Activity context, int position, MenuItem item)
  {
    super(context, position, item);
    this.activity = activity;
    Log.i(WebContainerActivity.TAG, "COME UnReadTask!!");
    this.firstLoad = Boolean.valueOf(true);
  }
  
  @Override
  protected void onProgressUpdate(Integer... values)
  {
    super.onProgressUpdate(values);
    TextView badge = (TextView)((ViewGroup)this.activity.tabBar.getChildAt(this.position)).getChildAt(1);
    Log.i(WebContainerActivity.TAG, "UnReadTask,menuName:" + this.menuItem.getName() + "|value:" + values[0]);
    String text = String.valueOf(values[0]);
    // Counts above 99 show as "99+". For example, 150 displays "99+" while the tag still stores
    // "150".
    if (values[0].intValue() > 99) {
      text = "99+";
    }
    // vibrate on a changed count, except for the first update
    if (!this.firstLoad.booleanValue())
    {
      // Vibration needs a positive count that differs from the stored tag. In addition, the
      // activity must either not be the task root or have its flipper showing child 1.
      if ((values[0].intValue() > 0) && (!badge.getTag().equals(String.valueOf(values[0]))) && ((!this.activity.isTaskRoot()) || (this.activity.viewFlipper.getDisplayedChild() == 1))) {
        MiscUtils.vibrate(this.activity, 500);
      }
    }
    else {
      this.firstLoad = Boolean.valueOf(false);
    }
    badge.setTag(String.valueOf(values[0]));
    badge.setText(text);
    badge.setVisibility(values[0].intValue() > 0 ? View.VISIBLE : View.GONE);
  }
}
