/*
 * Builds a checked and unchecked icon for each menu item from cached image files and installs
 * them, with titles, on the radio buttons of the tab container. doInBackground returns one
 * StateListDrawable per menu item in the same order. onPostExecute passes that list to
 * applyDrawables, which matches entries to tabs by index. The listener is told once the tabs are
 * updated.
 */
package cn.com.i77.mobileclient.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuIconTask
        extends AsyncTask
{

    private static final String logTag = MenuIconTask.class.getSimpleName();

    private Activity activity;

    private List<MenuItem> menuItems;

    private ViewGroup container;

    private IconLoadListener listener;

    public MenuIconTask(Activity activity, List<MenuItem> menuItems, ViewGroup container,
                        IconLoadListener listener)
    {
        this.activity = activity;
        this.menuItems = menuItems;
        this.container = container;
        this.listener = listener;
    }

    // Only the first five tabs of the container hold a radio button.
    private RadioButton getRadioButton(int index)
    {
        if (index < 0 || index > 4) {
            return null;
        }
        // Each tab is a ViewGroup whose first child is the RadioButton.
        ViewGroup group = (ViewGroup) container.getChildAt(index);
        return (RadioButton) group.getChildAt(0);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return buildStateDrawables((Void[]) params);
    }

    protected ArrayList<StateListDrawable> buildStateDrawables(Void... params)
    {
        ArrayList<StateListDrawable> list = new ArrayList<StateListDrawable>();
        for (MenuItem item : menuItems) {
            Log.i(logTag, "BitmapTask menuitem:" + item.getName());
            StateListDrawable icon = new StateListDrawable();
            try {
                // A fresh cache is built for each item and pointed at the menu drawable directory,
                // and both images are looked up by the item's image names.
                BitmapDiskCache cache = new BitmapDiskCache(activity, Integer.MAX_VALUE,
                        Integer.MAX_VALUE);
                cache.setCacheDir(WebApplication.getInstance().getMenuDrawableDir());
                Bitmap normalIcon = cache.getBitmap(item.getImage());
                Log.i(logTag, "BitmapTask normalIcon:" + item.getImage());
                Bitmap checkIcon = cache.getBitmap(item.getActiveImage());
                Log.i(logTag, "BitmapTask checkIcon:" + item.getActiveImage());
                // The checked state is added before the empty state set, because a
                // StateListDrawable uses the first matching entry and the empty set matches every
                // state.
                if (checkIcon != null) {
                    icon.addState(new int[]{android.R.attr.state_checked}, new BitmapDrawable(
                            activity.getResources(), checkIcon));
                }
                if (normalIcon != null) {
                    icon.addState(new int[]{}, new BitmapDrawable(activity.getResources(),
                            normalIcon));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(logTag, "BitmapTask e:" + e.getMessage());
            }
            // The drawable is added even when loading failed, so the list stays index-aligned with
            // menuItems; a drawable with no states has a null current drawable.
            list.add(icon);
        }
        return list;
    }

    protected void applyDrawables(ArrayList<StateListDrawable> results)
    {
        if (results == null || results.size() <= 0) {
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            RadioButton radioBtn = getRadioButton(i);
            // Tab 0's top drawable supplies the bounds for every tab, so all icons share one size.
            RadioButton titleBtn = getRadioButton(0);
            Log.i(logTag, "radioBtn index:" + i);
            if (radioBtn != null) {
                Log.i(logTag, "radioBtn != null:" + radioBtn.getCompoundDrawables()[1].getBounds());
                if (results.get(i).getCurrent() != null) {
                    // setCompoundDrawables uses the drawable's existing bounds, so the bounds must
                    // be set before it.
                    results.get(i).setBounds(titleBtn.getCompoundDrawables()[1].getBounds());
                    radioBtn.setCompoundDrawables(null, results.get(i), null, null);
                } else {
                    radioBtn.getCompoundDrawables()[1].setBounds(titleBtn.getCompoundDrawables()[1]
                            .getBounds());
                    radioBtn.setCompoundDrawables(null, radioBtn.getCompoundDrawables()[1], null,
                            null);
                    Log.i(logTag, "else");
                }
                radioBtn.setText(menuItems.get(i).getTitle());
            }
        }
        // Called after all tabs are processed, but not when the result list is null or empty.
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.applyDrawables((ArrayList<StateListDrawable>) result);
    }

}
