package com.evmelin.dreye.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.evmelin.dreye.entry.IViewSystem;

/**
 * The dialect sentence screen (shelf entry -7).
 */
public class LocalSentenceEntryView extends LinearLayout implements IViewSystem
{
	public Activity myActivity;
	private DreSecondControlView controlView = null;

	public LocalSentenceEntryView(Activity activity, DreSecondControlView controlView)
	{
		super(activity);
		myActivity = activity;
		this.controlView = controlView;
	}

	public void onCreate()
	{
	}

	public void onMyPause() {}
	public void onMyStop() {}
	public void onMyDestroy() {}
	public void onMyResume() {}
	public void onMyRestart() {}
	public void onMyStart() {}

	public boolean onMyKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
}
