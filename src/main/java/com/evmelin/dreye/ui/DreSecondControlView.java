/*
 * Builds the second-level screen for a chosen dictionary or menu entry and relays navigation
 * requests from that screen back to the DictEntryView. getShowLayout picks what to build from the
 * numeric id: a non-negative id is a dictionary whose database must be found first, while other
 * ids are compared with DreDictInfo icon constants. Each created view receives this object, so it
 * can call moveViewBack, gotoDefine or setPivotIn, which forward to the main control.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evmelin.dreye.DictEntryView;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.DreDictInfo;

public class DreSecondControlView
{
	private Activity myActivity = null;
	private DictEntryView mainControl = null;
	
	private int currentTyle = 0;
	private Toast gNewWordToast = null;
	public DreSecondControlView(Activity parent, DictEntryView mainC ,int styletype)
	{
		myActivity = parent;
		mainControl = mainC;
		currentTyle = styletype;
	}
	
	public LinearLayout getShowLayout(String seq, int dictid ,String keyword)
	{
		LinearLayout PlayView = null;
		if (dictid >= 0) 
		{
			int temp_id = 0;
			// Clearing the lowest bit makes a pair of ids share one database check, e.g. 5 &
			// 0xfffffffe gives 4, the same as for id 4.
			temp_id = dictid & 0xfffffffe;
			int result = DreRunInfo.isDatabaseExist(temp_id, myActivity);
			// A result of 2 selects the SD card location and 1 the application path; the static
			// prefixPath is set before DreMainView is created.
			if (result == 2) {
				DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath
						+ "Database/";
			} else if (result == 1) {
				DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
			} else {
				gNewWordToast = DreRunInfo.getToast(
						myActivity,
						myActivity.getString(R.string.DatabasePromptText),
						Toast.LENGTH_SHORT);
				if (gNewWordToast != null) {
					gNewWordToast.show();
				}
				// With no database found, a toast is shown and no view is returned.
				return null;
			}

			PlayView = new DreMainView(myActivity,this);
			((DreMainView) PlayView).onCreate(seq, dictid, keyword);
		}
		else if(dictid == DreDictInfo.ICONTYPE_ONLINEDICT)
		{
			// Opens the web site in an external viewer through ACTION_VIEW; PlayView stays null,
			// so the caller gets no layout.
			Uri uri = Uri.parse(myActivity.getString(R.string.DictDreyeWebSite));
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			myActivity.startActivity(intent);
		}
		else if(dictid == DreDictInfo.ICONTYPE_DICTEXPANSION)
		{
			PlayView = new DreNewwordUpdate(myActivity,this);
			((DreNewwordUpdate) PlayView).onCreate();
		}
		else if(dictid == DreDictInfo.ICONTYPE_DICTSETTING)
		{
			PlayView = new DictSettingView(myActivity,this);
			((DictSettingView) PlayView).onCreate();
		}
		else if(dictid == DreDictInfo.ICONTYPE_NEWWORD)
		{
			PlayView = new DreNewWordNoteView(myActivity,this);
			((DreNewWordNoteView) PlayView).onCreate();
		}
		else if(dictid == DreDictInfo.ICONTYPE_PROFFESSIONALDICT || dictid == DreDictInfo.ICONTYPE_OWNERWORD)
		{
			// no view for these entries
		}
		else if(dictid == DreDictInfo.ICONTYPE_LOCALSENTENCE)
		{
			int result = DreRunInfo.isDatabaseExist(DreDictInfo.ICONTYPE_LOCALSENTENCE, myActivity);			
			if(result == 2 || result == 1)
			{
				PlayView = new LocalSentenceEntryView(myActivity,this);
				((LocalSentenceEntryView) PlayView).onCreate();
			}
			else 
			{
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.DatabasePromptText), Toast.LENGTH_SHORT);
				if (gNewWordToast != null) 
				{
					gNewWordToast.show();
				}
				PlayView = null;
			}
			
		}
		else if(dictid == DreDictInfo.ICONTYPE_SWUPDATE)
		{
			PlayView = new DreVersionUpdateView(myActivity,this);
			((DreVersionUpdateView) PlayView).onCreate();
		}
		else if(dictid == DreDictInfo.ICONTYPE_ABOUT)
		{
			PlayView = new DreAboutView(myActivity,this);
			((DreAboutView) PlayView).onCreate();
		}
		// Null here means no view for the id: an unmatched id, the online entry, the two skipped
		// types or a missing sentence database.
		return PlayView;
	}
	
	public void moveViewBack()
	{
		mainControl.fromSecondToFirst();
	}
	
	public void gotoDefine(String seq, String input, int id)
	{
		// The search state is set up first, and only then is the main control switched with
		// initView(2).
		mainControl.gotoSearchInitial(seq, id,input);
		mainControl.initView(2);
	}
	
	public void setPivotIn(int x, int y)
	{
		mainControl.setPivotIn(x, y);
	}
}
