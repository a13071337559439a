/*
 * Shows whether a newer app package is available and lets the user download and install it.
 * onCreate inflates one of two layouts, wires three buttons and builds an AppInfo that is handed
 * mAddFileHandler, then queues READING_VERSION_MSG so the first version check starts when the
 * handler runs. showVersionInfo and downloadApk each run their AppInfo work on a new thread and
 * post the result code in arg1 to mAddFileHandler. The handler then updates the text, the update
 * button and the progress dialogs on its own thread. onCreate must run before any message is
 * handled, since the handler uses appInfo, versionInfo and bt_updateVersion.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;
import com.evmelin.dreye.entry.IViewSystem;

public class DreVersionUpdateView extends LinearLayout implements IViewSystem{
	public Activity myActivity;
	public Context myContext;
	
	private Button bt_back;
	private Button bt_readUpdateVersion;
	private Button bt_updateVersion;
	
	private TextView versionInfo;
	private AppInfo appInfo;
	
	/**
	 * Passed together with updateVersionType and updateVersionLang to both apk_init and
	 * apk_checkUpdateVersion.
	 */
	private String updateVersionPCode = "OzgwMCo0ODA7OzAwMEFEMDAw";
	private String updateVersionType = "dict";
	/**
	 * Default only; onCreate always overwrites it with SC or TC.
	 */
	private String updateVersionLang = "TC";

	/**
	 * Codes read from msg.what in mAddFileHandler.
	 */
	private final int SHOW_INFO_MSG = 0;
	private final int DOWNLOADING_APK_MSG = 1;
	private final int DOWNLOADED_APK_MSG = 2;
	private final int READING_VERSION_MSG = 3;
	
	/**
	 * Codes carried in msg.arg1; SHOW_INFO_MSG turns each into the text shown in versionInfo.
	 */
	private final int RET_SUCCESS = 0;
	private final int RET_NOSDCARD = 1;
	private final int RET_NONETWORK = 2;
	private final int RET_NOINTERMEMORY = 3;
	private final int RET_NOEXTMEMORY = 4;
	private final int RET_NOUPDATEVER = 5;
	private final int RET_UNKONWNERROR = 6;
	
	private DreSecondControlView controlView =null;
	
	// initialized before the constructor assigns myActivity
	private final String localPath = DreRunInfo.getDatabasePath(myActivity)+"/";

	public DreVersionUpdateView(Activity context, DreSecondControlView controlview) {
		super(context);
		myActivity = context;
		controlView = controlview;
	}
	
	public void onCreate() {
		LayoutInflater mInflater = (LayoutInflater) myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int pos = DictSetManager.getDefaultUIStyle();
		RelativeLayout layout = null;
		// A default UI style of 0 picks dictversionupdate and any other value picks
		// dictversionupdate2, so both layouts must hold every id looked up below.
		if(pos==0)
			layout = (RelativeLayout) mInflater.inflate(R.layout.dictversionupdate, null);
		else
			layout = (RelativeLayout) mInflater.inflate(R.layout.dictversionupdate2, null);
		
		addView(layout);
		
		// A version string containing SC selects SC; anything else selects TC.
		if (myActivity.getString(R.string.version).contains("SC"))
		{
			updateVersionLang = "SC";
		}
		else
		{
			updateVersionLang = "TC";
		}
		
		versionInfo = (TextView) layout.findViewById(R.id.versionInfo);
		
		// AppInfo receives the handler, so it can post to it as well; it must exist before the
		// queued message below is handled.
		appInfo = new AppInfo(myActivity, mAddFileHandler);
		appInfo.apk_init(updateVersionPCode, updateVersionType, updateVersionLang);
		
		bt_back = (Button) layout.findViewById(R.id.versionBack);
		bt_back.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						controlView.moveViewBack();
					}
				});
		
		bt_updateVersion = (Button) layout.findViewById(R.id.updateVersion);
		bt_updateVersion.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						downloadApk();
					}
				});
		
		bt_readUpdateVersion = (Button) layout.findViewById(R.id.readNewVersion);
		bt_readUpdateVersion.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						showVersionInfo();
					}
				});

		// Queued instead of calling showVersionInfo directly, so the check starts only after
		// onCreate returns and every field is assigned.
		Message msg = new Message();
		msg.what = READING_VERSION_MSG;
		mAddFileHandler.sendMessage(msg);
	}
	
	public void onMyDestroy() {}
	public void onMyRestart() {}
	public void onMyStart() {}
	public void onMyResume() {}
	public void onMyStop() {}
	public void onMyPause() {}
	
	/**
	 * Back returns to the previous view; every key, Back included, yields false.
	 */
	public boolean onMyKeyDown(int keyCode,KeyEvent event){
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	onMyDestroy();
			controlView.moveViewBack();
	 
	    	break;
	    default:
	    	break;
	    }
		return false;
	}
	
	private int currentdictid=-1;
	private String fileName ="";
	
	/**
	 * Handler() without a Looper argument binds to the thread that creates this view, so the
	 * worker threads' results are handled there, where views may be changed.
	 */
	private Handler mAddFileHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_INFO_MSG:
				Log.i("update version:","SHOW_INFO_MSG ret="+msg.arg1);
				appInfo.dismissCheckVersionProgressDialog();
				
				int ret = msg.arg1;
				String dispInfo = "";
				// Only success shows the update button; for example ret 2 (RET_NONETWORK) hides it
				// and shows the nonettitle string instead.
				if( ret == RET_SUCCESS )
				{
					dispInfo = appInfo.apk_getUpdateVersionDispInfo();
					//update availble
					versionInfo.setText(dispInfo);
					bt_updateVersion.setVisibility(VISIBLE);
				}
				else 
				{
					//update not availble
					bt_updateVersion.setVisibility(GONE);
					// Both memory codes share the nomemory text, and RET_NOUPDATEVER shares
					// nomodifyversion with every unlisted code.
					if( ret == RET_NOSDCARD )
							dispInfo = myActivity.getResources().getString(R.string.nosdcardmessage);
					else if( ret == RET_NONETWORK )
						dispInfo = myActivity.getResources().getString(R.string.nonettitle);
					else if( ret == RET_NOINTERMEMORY )
						dispInfo = myActivity.getResources().getString(R.string.nomemory);
					else if( ret == RET_NOEXTMEMORY )
						dispInfo = myActivity.getResources().getString(R.string.nomemory);
					else if( ret == RET_NOUPDATEVER )
						dispInfo = myActivity.getResources().getString(R.string.nomodifyversion);
					else //RET_UNKONWNERROR
						dispInfo = myActivity.getResources().getString(R.string.nomodifyversion);
					versionInfo.setText(dispInfo);
				}

				
				break;
			case DOWNLOADING_APK_MSG:
				Log.i("update version:","DOWNLOAD_APK_MSG ret="+msg.arg1);

				// Forwards arg2 first, then arg1, to the progress dialog.
				appInfo.setProgressDialogValue(msg.arg2, msg.arg1);
				
				break;
			case DOWNLOADED_APK_MSG:
				Log.i("update version:","DOWNLOADED_APK_MSG ret="+msg.arg1);

				appInfo.dismissProgressDialog();
				// The dialog closes on any result, but installation starts only on RET_SUCCESS.
				if( msg.arg1 ==  RET_SUCCESS )
				{
					appInfo.apk_installApk();
				}
				break;
			case READING_VERSION_MSG:
				showVersionInfo();
				break;
			default:
				break;
			}
		}
	};
	
	//checks for a newer version on a background thread
	public void showVersionInfo()
	{
		// This dialog is dismissed when SHOW_INFO_MSG arrives, whatever the result.
		appInfo.showCheckVersionProgressDialog();
		new Thread() {
			public void run() {
				super.run();
				
				// Runs off the handler's thread, so the result reaches the views only through the
				// message below.
				int ret = appInfo.apk_checkUpdateVersion(updateVersionPCode, updateVersionType, updateVersionLang);
				
				Message msg = new Message();
				msg.what = SHOW_INFO_MSG;
				msg.arg1 = ret;
				mAddFileHandler.sendMessage(msg);
			}
		}.start();
	}
	
	//called by click on the update button
	public void downloadApk()
	{
		// Dismissed by the DOWNLOADED_APK_MSG case whatever the download returns.
		appInfo.showProgressDialog();
		new Thread() {
			public void run() {
				super.run();

				int ret = appInfo.apk_downloadApk();
				
				Message msg = new Message();
				msg.what = DOWNLOADED_APK_MSG;
				msg.arg1 = ret;
				mAddFileHandler.sendMessage(msg);
			}
		}.start();
	}

}
