/*
 * Builds list rows from curUpdateDictList, one per entry, each showing the entry's name, an icon
 * and a check box that follow its selectFlag. The caller assigns curUpdateDictList and
 * chkBoxClickListener directly after construction, and getView reads both on every call. While the
 * list is null, getCount returns 0 and no rows are drawn.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmelin.dreye.R;

import java.util.ArrayList;

public class NoteFileListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private Cursor cur = null;

	public View.OnClickListener chkBoxClickListener = null;
	/**
	 * Supplies both the row count and each row's contents; null means no rows.
	 */
	public ArrayList<DreNewwordUpdate.UpdateDictInfo> curUpdateDictList = null;

	public NoteFileListAdapter(Activity content,Cursor cursor) {
		mContext = content;
		cur = cursor;
		cur.moveToFirst();
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		int count=0;
		if(curUpdateDictList != null)
		{
			count = curUpdateDictList.size();
		}
		return count;
	}
	/**
	 * No per-row object or id is exposed: every position yields null and 0.
	 */
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout listLayout = null;
		
		// A recycled row is reused when given, so every widget state must be set again on each
		// call.
		if (convertView != null) {
			listLayout = (LinearLayout) convertView;
		} 
		else {
			listLayout = (LinearLayout) mInflater.inflate(R.layout.notefile_list_item, null);
		}
		ImageView imgView=(ImageView) listLayout.findViewById(R.id.download_icon);
		TextView tv = (TextView) listLayout.findViewById(R.id.notedict_name);
		CheckBox check=(CheckBox) listLayout.findViewById(R.id.notedict_check);
		
		if( curUpdateDictList != null && curUpdateDictList.size() > 0 && position < curUpdateDictList.size() )
		{
			// selectFlag 1 shows the download icon and a ticked box; any other value shows
			// download_other and an unticked box.
			if(curUpdateDictList.get(position).selectFlag == 1)
			{
				tv.setText( curUpdateDictList.get(position).dictName );
				imgView.setBackgroundResource(R.drawable.download);
				check.setChecked(true);
			}
			else
			{
				tv.setText( curUpdateDictList.get(position).dictName );
				imgView.setBackgroundResource(R.drawable.download_other);
				check.setChecked(false);
			}
		}
		// Kept unfocusable so the list row itself still receives item clicks; the position tag
		// lets the single shared listener tell which row's box was clicked.
		check.setFocusable(false);
		check.setOnClickListener(chkBoxClickListener);
		check.setClickable(true);
		check.setTag(position);
		
		tv.setTextColor(0xff4c4c4c);
		listLayout.setPadding(4, 4, 2, 4);
		return listLayout;
	}
}
