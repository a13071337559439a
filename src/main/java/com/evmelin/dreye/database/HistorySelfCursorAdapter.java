/*
 * Shows the rows of a Cursor in a list. For each row view, it copies the column named from[i] into
 * the TextView with id to[i] and applies alternating backgrounds and a fixed text size and colour.
 * The cursor is shared state, and both getItem and getView move it to the requested position. Row
 * 0 is highlighted once, while DreRunInfo.isFirst is set, and release drops the held references.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmelin.dreye.DreRunInfo;

public class HistorySelfCursorAdapter extends BaseAdapter
{
	public int layoutID;

	public Cursor cur;

	public LinearLayout layout;

	public String[] from;

	public int[] to;

	public LayoutInflater mInflater ;

	public Activity myActivty;

	public HistorySelfCursorAdapter(Activity activty, int layout, Cursor c, String[] from, int[] to)
	{
		super();
		this.myActivty = activty;
		this.layoutID = layout;
		this.cur = c;
		this.from = from;
		this.to = to;
		this.mInflater = (LayoutInflater) this.myActivty
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{

		return this.cur.getCount();
	}

	@Override
	public Object getItem(int position)
	{

		// The same cursor object is returned for every position, so a caller must read it before
		// the next getItem or getView moves it.
		this.cur.moveToPosition(position);
		return this.cur;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		int n;
		TextView tv;
		LinearLayout listLayout;

		try
		{

			if (null != convertView)
			{
				// reuse the recycled row view
				listLayout = (LinearLayout) convertView;
			}
			else
			{
				layout = (LinearLayout) mInflater.inflate(layoutID, null);
				listLayout = layout;
			}

			this.cur.moveToPosition(position);

			// Only the length of from sets the loop count, so to must hold at least as many ids as
			// from has names.
			n = from.length;

			// fill each bound text view and apply the alternating row colours
			for (int i = 0; i < n; i++)
			{

				tv = (TextView) listLayout.findViewById(to[i]);
				tv.setText(cur.getString(cur.getColumnIndex(from[i])));

				if (position % 2 == 0)
				{
					listLayout.setBackgroundColor(0xffe4eff5);
					DreRunInfo.setTextForamt(tv, cur.getString(cur.getColumnIndex(from[i])), 15003637);
				}
				else
				{
					listLayout.setBackgroundColor(0xfff0fafc);
					DreRunInfo.setTextForamt(tv, cur.getString(cur.getColumnIndex(from[i])), 15792892);
				}

				tv.setTextSize(22);

				tv.setTextColor(Color.BLACK);
			}

			listLayout.setId(position);

			if (position == 0)
			{
				// Clearing the flag makes the highlight happen once: later redraws of row 0 keep
				// the even-row colours.
				if (DreRunInfo.isFirst)
				{
					listLayout.setBackgroundColor(0xff638eb1);
					for (int i = 0; i < n; i++)
					{
						tv = (TextView) listLayout.findViewById(to[i]);
						tv.setTextColor(Color.WHITE);
					}
					DreRunInfo.isFirst = false;
				}
			}
		}
		catch (Exception exception)
		{
			// Any exception, including a missing view id or column, is logged and gives an empty row.
			Log.e("!!!!!!!!!!!!!!!!!1DEV:", "SelfCursorAdapter: failed to bind row " + position, exception);
			listLayout = new LinearLayout(myActivty);
		}

		return listLayout;
	}

	public void release()
	{
		myActivty = null;
		cur = null;
		from = null;
		to = null;
		mInflater = null;
	}
}
