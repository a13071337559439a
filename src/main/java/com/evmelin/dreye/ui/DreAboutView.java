/*
 * Shows the about screen inside this LinearLayout. onCreate inflates one of two layouts according
 * to the UI style and wires the back button to DreSecondControlView.moveViewBack. It then fills
 * the info text from a formatted string resource that carries the version number.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.R;
import com.evmelin.dreye.entry.IViewSystem;

/**********************************************************************************************
 DreAboutView
 關於系統之介紹, 介紹文字直接修改string.xml裡的aboutinfo這個名稱的值即可
 **********************************************************************************************/
public class DreAboutView extends LinearLayout implements IViewSystem
{
	public Context myContext;
	private Button bt_back;
	private TextView aboutInfo;
	private DreSecondControlView controlView=null;
	
	public DreAboutView(Activity activity,DreSecondControlView controlView)
	{
		super(activity);
		myActivity=activity;
		this.controlView=controlView;
	}
	
	public Activity myActivity;

	public void onCreate()
	{
		RelativeLayout aboutView;
		LayoutInflater inflate=(LayoutInflater)myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Style 0 uses dictabout and any other value uses dictabout2; the root of either layout
		// must be a RelativeLayout for the cast to succeed.
		int pos=DictSetManager.getDefaultUIStyle();
		if (pos==0)
			aboutView=(RelativeLayout) inflate.inflate(R.layout.dictabout, null);
		else
			aboutView=(RelativeLayout) inflate.inflate(R.layout.dictabout2, null);
		
	
		addView(aboutView);
		bt_back = (Button)aboutView.findViewById(R.id.aboutBack);
		bt_back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				controlView.moveViewBack();
			}
		});
		//aboutview裡的介紹由字串資料庫裡的aboutinfo取得唷
		Resources res=myActivity.getResources();
		// Removes every 'Version ' occurrence, so only the remaining part of the version string is
		// passed as the format argument.
		String vVersion=res.getString(R.string.version).replaceAll("Version ", "");
		// getString with an argument substitutes vVersion into the format placeholder of
		// aboutinfo.
		String s=myActivity.getResources().getString(R.string.aboutinfo,vVersion);
		aboutInfo=(TextView)aboutView.findViewById(R.id.aboutInfo);
		aboutInfo.setText(s);
	}
	
	@Override
	public void onMyStart() {}

	@Override
	public void onMyStop() {}

	@Override
	public void onMyDestroy()
	{
	}

	@Override
	public void onMyResume() {}

	@Override
	public void onMyRestart() {}

	@Override
	public void onMyPause() {}

	/**
	 * The back key runs the empty onMyDestroy and moves back, yet the returned flag stays false
	 * for every key code, back included.
	 */
	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isNeedMoveDictMainView=false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				onMyDestroy();
				controlView.moveViewBack();
				break;
			default:
				break;
		}
		return isNeedMoveDictMainView;
	}
}
