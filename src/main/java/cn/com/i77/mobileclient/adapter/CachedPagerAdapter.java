package cn.com.i77.mobileclient.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CachedPagerAdapter<T> extends PagerAdapter {
	protected HashMap<Integer, View> viewCache = null;
	protected HashMap<Integer, T> items = null;

	public CachedPagerAdapter() {
		super();
		viewCache = new HashMap<Integer, View>();
		items = new HashMap<Integer, T>();
	}

	public View getCachedView(int position) {
		return viewCache != null && viewCache.containsKey(position) ? viewCache.get(position) : null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return getOrCreateView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		if (viewCache.containsKey(position)) {
			viewCache.remove(position);
		}
	}

	public abstract View createView(ViewGroup container, int position);

	public View getOrCreateView(ViewGroup container, int position) {
		View view = createView(container, position);
		if (!viewCache.containsKey(position))
			viewCache.put(position, view);
		return view;
	}


	public void setItems(ArrayList<T> newItems) {
		items.clear();
		for (int i = 0; i < newItems.size(); i++) {
			items.put(i,newItems.get(i));
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

}
