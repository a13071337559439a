/*
 * Backs a dialog list of strings, building each row as a single-line TextView with alternating
 * striped backgrounds. Row 0 is highlighted only while the shared DreRunInfo.isFirst flag is set,
 * and drawing it clears that flag.
 */
package com.evmelin.dreye;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DictDialogAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<String> coll;
	
	private static TextView myTV = null;
	
	public DictDialogAdapter(Context context) {
		ctx = context;
		coll = new ArrayList<String>();
	}
	public int getCount() {
		return coll.size();
	}
	public Object getItem(int position) {
		return coll.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Reuses the recycled TextView when given one, then resets every style so no setting from its
	 * earlier row carries over.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(ctx);
		}else {
			tv = (TextView)convertView;
		}
		tv.setTextColor(0xff000000);
		
		tv.setPadding(4, 4, 4, 4);
		tv.setTextSize(24);
		tv.setHeight(35);
		
		tv.setText(coll.get(position));
		tv.setSingleLine(true);
		tv.setId(position);
		// Even positions get one stripe colour and odd positions the other, so neighbouring rows
		// always differ.
		if(position%2==0){
			tv.setBackgroundColor(0xffe4eff5);
		}else{
			tv.setBackgroundColor(0xfff0fafc);
		}
		
		{
			// Drawing row 0 clears the shared flag, so only its first drawing is highlighted; a
			// later redraw of row 0 gets the plain stripe again.
			if(position==0 && DreRunInfo.isFirst){
				tv.setBackgroundColor(0xff638eb1);
				tv.setTextColor(0xffffffff);
				tv.setId(position);
				DreRunInfo.isFirst = false;
			}
		}
		return tv;
	}
	public void add(String text) {
		coll.add(text);
	}
	public void deleteList() {
		coll.clear();
	}
	
}
