package cn.com.i77.mobileclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public  abstract class ListDataAdapter<T> extends BaseAdapter {
	protected Activity activity;
	protected ArrayList<T> items;
	protected Context context;
	public ListDataAdapter(Activity activity){
		this.activity = activity;
	}
	public void setItems(ArrayList<T> items){
		System.out.println("COme lll");
		this.items=items;
		this.notifyDataSetChanged();
		System.out.println("notifyDataSetChanged");

	}
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
