/*
 * Supplies the index list: each string becomes a single-line, end-ellipsized TextView whose
 * background colour follows the default UI style. The row at DreRunInfo.curSelectPosition is
 * marked while DreRunInfo.isFirst is set, and this adapter never clears that flag. Callers fill
 * the list with add, can insert and remove at given positions, and clear it with deleteList.
 */
package com.evmelin.dreye;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DictIndexAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<String> coll;
	public DictIndexAdapter(Context context) {
		ctx = context;
		coll = new ArrayList<String>();
	}
	public int getCount() {
		return coll.size();
	}
	public Object getItem(int position) {
		// A negative position returns the first item; with an empty list both branches throw
		// IndexOutOfBoundsException.
		if(position < 0)
			return coll.get(0);
		else
			return coll.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// Any exception while building the row is logged, and an empty row is returned.
		try
		{
			// Fixed text settings are applied only to new rows; recycled rows keep them from their
			// first build.
			if (convertView == null) {
				tv = new TextView(ctx);
				tv.setTextSize(24);
				tv.setEllipsize(TextUtils.TruncateAt.END); //设定文字省略号的样式
				tv.setSingleLine(true);
				tv.setPadding(4, 0, 4, 0);
			}else {
				tv = (TextView)convertView;
			}
			if(DictSetManager.getDefaultUIStyle()== 0 )
			{
				DreRunInfo.setTextForamt(tv, coll.get(position), 0x9ebed5);
				tv.setBackgroundResource(R.drawable.selector);
				tv.setBackgroundColor(0xff9ebed5);
				tv.setTextColor(Color.rgb(48, 86, 108));
			}
			else
			{
				DreRunInfo.setTextForamt(tv, coll.get(position), 0xbccdd6);
				tv.setBackgroundResource(R.drawable.selector);
				tv.setBackgroundColor(0xffbccdd6);
				tv.setTextColor(Color.rgb(48, 86, 108));
			}
			
			tv.setHeight(42);
			// The selected row takes the selector drawable and black text in place of the style
			// colours set above.
			if(DreRunInfo.isFirst && position==DreRunInfo.curSelectPosition){
				tv.setBackgroundResource(R.drawable.selector);
				tv.setTextColor(0xff000000);	//黑色文本
			}
		}
		catch (java.lang.Exception e)
		{
			// Any failure still returns a blank TextView, so the list always receives a view for
			// the position.
			Log.e("!!!!!!!!!!!!!!!!!!!!!1WJS:","IndexAdapter: failed to build row", e);	
			tv = new TextView(ctx);
		}
		return tv;
	}
	public void add(String text) {
		coll.add(text);
	}
	/**
	 * Inserting or removing shifts the positions of every later item.
	 */
	public void add(int location, String text){
		coll.add(location, text);
	}
	public void remove(int location){
		coll.remove(location);
	}
	public void deleteList() {
		coll.clear();
	}
}
