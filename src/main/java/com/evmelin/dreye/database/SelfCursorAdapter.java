/*
 * Binds each cursor row to an inflated row layout. Each column named in from is copied into the
 * TextView at the same index in to. Rows alternate two background colours, and the row at
 * currentSelectPosition gets a darker background and white text. Checked rows are shared with the
 * owning page: checkboxes read and write page.checked, keyed by the row's first column, and each
 * click calls page.updateSelectNumber. Every getView call also shows or hides the page's delete
 * controls according to page.currentState.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;
import com.evmelin.dreye.ui.DreNewWordNoteView;

import java.util.ArrayList;

public class SelfCursorAdapter extends BaseAdapter {
	/**
	 * Remember our context so we can use it when constructing views.
	 */
	public Activity myActivty;

	public int layoutID;

	public Cursor cur;

	public String[] from;

	/**
	 * Must hold at least as many view ids as from has column names.
	 */
	public int[] to;

	public LayoutInflater mInflater;

	public LinearLayout layout;

	public DreNewWordNoteView page = null;

	/**
	 * Row drawn with the highlight colours in getView.
	 */
	public int currentSelectPosition = 0;

	public SelfCursorAdapter(DreNewWordNoteView page, Activity myActivty,
			int layout, Cursor cur, String[] from, int[] to) {
		this.page = page;

		this.myActivty = myActivty;
		this.layoutID = layout;

		this.cur = cur;
		this.from = from;
		this.to = to;
		mInflater = (LayoutInflater) myActivty
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null cursor, including after release, makes the list empty.
		return (null == cur) ? 0 : cur.getCount();
	}

	@Override
	public Object getItem(int position) {
		if (null == cur) {
			return null;
		} else {
			// The shared cursor is moved and returned, so the item stays valid only until the next
			// move.
			cur.moveToPosition(position);
			return cur;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ArrayList<Integer> checked = page.checked;
		LinearLayout listLayout = null;
		TextView tv = null;
		if (convertView != null) {
			listLayout = (LinearLayout) convertView;
		} else {
			this.layout = listLayout = (LinearLayout) mInflater.inflate(
					layoutID, null);
		}
		// The cursor must be positioned before columns are read, because getItem and other rows
		// move it.
		cur.moveToPosition(position);
		int len = from.length;
		for (int i = 0; i < len; i++) {
			tv = (TextView) listLayout.findViewById(to[i]);
			tv.setText(cur.getString(cur.getColumnIndex(from[i])));
			// Even rows get the lighter colour. The same colour without its alpha byte goes to
			// setTextForamt.
			if (position % 2 == 0) {
				listLayout.setBackgroundColor(0xffe4eff5);
				DreRunInfo.setTextForamt(tv, cur.getString(cur
						.getColumnIndex(from[i])), 0xe4eff5);
			} else {
				listLayout.setBackgroundColor(0xfff0fafc);
				DreRunInfo.setTextForamt(tv, cur.getString(cur
						.getColumnIndex(from[i])), 0xf0fafc);
			}
			// Size and black colour are reset on every call, so a recycled row that was
			// highlighted goes back to normal.
			tv.setTextSize(22);
			tv.setTextColor(Color.BLACK);
		}

		CheckBox checkBox = (CheckBox) listLayout
				.findViewById(R.id.newWord_check_item5);
		if (checkBox != null) {
			checkBox.setButtonDrawable(R.drawable.dreyecheckbox2);
			checkBox.setFocusable(false);
			checkBox.setOnClickListener(delBnListener);
			// Checked state is restored from page.checked on every call, since recycled views keep
			// the previous row's state.
			int _id = cur.getInt(0);
			if (checked.contains(_id)) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			checkBox.setTag(_id);
		}

		// Delete mode shows the title and checkboxes and disables search; any other state reverses
		// this.
		if (page.currentState == DreNewWordNoteView.NEWWORD_DELETE) {
			page.scbj_Delete_Title.setVisibility(View.VISIBLE);
			page.field_Search.setEnabled(false);
			page.scbj_query_bt.setEnabled(false);
			if (checkBox != null) {
				checkBox.setVisibility(View.VISIBLE);
			}
		} else {
			page.scbj_Delete_Title.setVisibility(View.GONE);
			page.field_Search.setEnabled(true);
			page.scbj_query_bt.setEnabled(true);
			if (checkBox != null) {
				checkBox.setVisibility(View.GONE);
			}
		}

		listLayout.setId(position);
		// Runs after the alternating colour, so the highlight overrides it.
		if (position == currentSelectPosition) {
			listLayout.setBackgroundColor(0xff638eb1);
			for (int j = 0; j < len; j++) {
				tv = (TextView) listLayout.findViewById(to[j]);
				tv.setTextColor(Color.WHITE);
			}
		}

		return listLayout;
	}

	private View.OnClickListener delBnListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			CheckBox bookCheckBox = (CheckBox) view;

			// The tag holds the row id set in getView.
			int _id = Integer.parseInt(bookCheckBox.getTag().toString());
			if (bookCheckBox.isChecked()) {
				page.checked.add(_id);
			} else {
				// The cast to Object removes by value. For id 5 it removes the element 5, not the
				// element at index 5.
				page.checked.remove((Object) _id);
			}

			page.updateSelectNumber();
		}
	};

	/**
	 * After this call getCount reports zero.
	 */
	public void release() {
		myActivty = null;
		cur = null;
		from = null;
		to = null;
		mInflater = null;
	}
}
