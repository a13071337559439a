/*
 * Builds the third-level definition view for a dictionary entry and lets that view step back to
 * the second level through the main control.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evmelin.dreye.DictEntryView;

public class DreThirdControlView
{
	private Activity myActivity = null;
	private DictEntryView mainControl = null;
	
	private int currentTyle = 0;
	private Toast gNewWordToast = null;
	public DreThirdControlView(Activity parent, DictEntryView mainC ,int styletype)
	{
		myActivity = parent;
		mainControl = mainC;
		currentTyle = styletype;
	}
	
	public LinearLayout getShowLayout(String seq, int dictid, String keyword)
	{
		LinearLayout DefineView = null;

		// Only non-negative dictionary ids get a definition view; any other id returns null.
		if (dictid >= 0) {
			DefineView = new DreDefineView(myActivity,this);
			((DreDefineView) DefineView).onCreate(seq, dictid, keyword);
		}
		return DefineView;
	}
	
	public void moveViewBack()
	{
		mainControl.fromThirdToSecond();
	}
}
