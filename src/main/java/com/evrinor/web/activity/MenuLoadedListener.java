/*
 * Finishes the menu setup once the icon task calls onComplete: the activity builds its views, then
 * starts its unread-count tasks.
 */
package com.evrinor.web.activity;

import cn.com.i77.mobileclient.task.IconLoadListener;

class MenuLoadedListener
  implements IconLoadListener
{
  final MenuLoadTask task;
  
  MenuLoadedListener(MenuLoadTask task)
  {
    this.task = task;
  }
  
  @Override
  public void onComplete()
  {
    this.task.activity.initView();
    this.task.activity.startUnreadTasks();
  }
}
