/*
 * Shows the .dnw new-word files found in the sdcard directory as a checklist and imports the
 * checked ones into the dictionary engine. onCreate picks simplified or traditional mode from the
 * settings path, inflates one of two layouts and sets the button states from the storage state;
 * the scan button rebuilds the list. Checkbox i has id selectitemid + i and is matched to entry i
 * of a fresh directory listing each time, so listing, selection and import all depend on that
 * listing staying the same. Confirming runs the import on a worker thread, which fills the result
 * lists and updateState; mUpdateResults then reports the outcome, deletes the imported files and
 * rebuilds the list.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreCommonDialog;
import com.evmelin.dreye.DreEngine;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Implements IViewSystem so a host control view can forward lifecycle and key events to it; its
 * Runnable run only asks the activity for the progress dialog.
 */
public class DreUpdateView extends LinearLayout implements IDreDictCFPlatform, Runnable, IViewSystem {
	private Button xzkc_update_bt;
	private Button xzkc_scan_bt;
	private Button xzkc_openweb_bt;
	private Button xzkc_menu_bt;
	private RadioButton xzkc_select_all_bt;
	private RadioButton xzkc_select_null_bt;

	private CheckBox updatefileitem;
	private LinearLayout UpdateItmeCollect;
	private RadioGroup xzkc_radio_group;
	private ProgressDialog mProgressDialog;
	private Thread updateThread = null;
	@SuppressWarnings("unused")
	private DreEngine engin = null;
	/**
	 * Base view id for the file checkboxes: checkbox i gets 0x7ff00000 + i, so the third file's
	 * box is 0x7ff00002, and every findViewById lookup uses the same sum.
	 */
	private final int selectitemid = 0x7ff00000;
	private final int DIALOG1_KEY = 0;
	private final int DIALOG2_KEY = 1;
	private Button handWriting;
	
	private int selectItemCount = 0;
	private Toast gNewWordToast = null;

	private final int SIMEPLE = 0;
	private final int TRADITIONAL = 1;
	/**
	 * Set once in onCreate from the settings path; it picks the dictionary id used for import and
	 * the header byte that the file filter rejects.
	 */
	private int currentLanguageType = SIMEPLE;
	
	/**
	 * Filled by the worker during an import: paths of imported files and display names of rejected
	 * ones, with one pair of lists per database location; mUpdateResults reads the pair that
	 * updateState names.
	 */
	private ArrayList<String> sdcardSuccessPath = null;
	private ArrayList<String> dreyeSuccessPath = null;
	private ArrayList<String> sdcardFailName = null;
	private ArrayList<String> dreyeFailName = null;
	private final int UPDATESUCCESS = 0;
	private final int UPDATENOFILE = 1;
	private final int UPDATESDCARD = 2;
	private final int UPDATEDREYE = 3;
	
	private DreSecondControlView controlView = null;
	/**
	 * Starts at UPDATESUCCESS, which mUpdateResults does not report on; only UpdateNewWordFiles
	 * changes it.
	 */
	private int updateState = UPDATESUCCESS;

	public Activity myActivity;
	
	public DreUpdateView(Activity context, DreSecondControlView controlView) {
		super(context);
		myActivity = context;
		this.controlView = controlView;
	}

	public void onCreate() {
		String[] str;
		// The last path segment decides the language: 'dictSetting.db' means simplified and any
		// other name means traditional. For example 'a/b/dictSetting.db' splits into [a, b,
		// dictSetting.db] and gives SIMEPLE.
		str = myActivity.getString(R.string.settingpath).split("/");
		if (str[str.length - 1].equals("dictSetting.db"))
			currentLanguageType = SIMEPLE;
		else
			currentLanguageType = TRADITIONAL;
		
		// Must run before the button-state calls below, because they dereference the buttons and
		// radio buttons it creates.
		initLayout();
		
		DreRunInfo.StateBarShow(myActivity);
		
		/**判断SDCARD是否存在 ，存在的话，扫描SDCARD中的新词文件**/
		disableRadioBt();
		// Everything is disabled first. With storage mounted, this call rebuilds the list, which
		// enables the buttons when files are found or leaves only scan usable when there are none.
		controlBtState();
	}



	protected void onDestroy() {
		DreRunInfo.StateBarHide(myActivity);
		// Detaches the toast's custom view before cancelling the toast.
		if (gNewWordToast != null) {
			gNewWordToast.setView(null);
			gNewWordToast.cancel();
		}
		System.gc();
	}



	private void initLayout() {
		LayoutInflater inflate = (LayoutInflater) myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = null;
		// Style 0 inflates dictupdate and any other value inflates dictupdate2; both layouts must
		// provide the view ids looked up below.
		int i = DictSetManager.getDefaultUIStyle();

		if (i == 0) {
			layout = (LinearLayout) inflate.inflate(R.layout.dictupdate, null);
		} else {
			layout = (LinearLayout) inflate.inflate(R.layout.dictupdate2, null);
		}
		
		addView(layout);
		
		UpdateItmeCollect = (LinearLayout) layout.findViewById(R.id.UpdateItmeCollect);
		xzkc_radio_group = (RadioGroup) layout.findViewById(R.id.xzkc_RadioGroup);
		// Needs xzkc_radio_group assigned just above, since it adds the two selection radio
		// buttons to that group.
		CreateFileSelector();
		xzkc_update_bt = (Button) layout.findViewById(R.id.xzkc_update);
		xzkc_update_bt.setOnClickListener(updateButtonListener);
		xzkc_scan_bt = (Button) layout.findViewById(R.id.xzkc_scan);
		xzkc_scan_bt.setOnClickListener(scanButtonListener);
		xzkc_openweb_bt = (Button) layout.findViewById(R.id.xzkc_openweb);
		xzkc_openweb_bt.setOnClickListener(openwebButtonListener);
		// The web button is wired but hidden, so its listener runs only if something makes the
		// button visible again.
		xzkc_openweb_bt.setVisibility(View.GONE);
		xzkc_menu_bt = (Button) layout.findViewById(R.id.xzkc_menu);
		xzkc_menu_bt.setOnClickListener(menuButtonListener);
		
	}

	private DreCommonDialog dlg;
	private View.OnClickListener updateButtonListener = new OnClickListener() {

		// Counts the checked boxes by walking a fresh listing. With at least one checked, it asks
		// for confirmation in a dialog whose buttons go to updateBnListener; otherwise it shows a
		// toast asking the user to select a file.
		public void onClick(View v) {
			selectItemCount = 0;
			File f;
			// No children means no scan has produced boxes yet, so the count stays 0 and the toast
			// path is taken.
			if (UpdateItmeCollect.getChildCount() != 0) {
				f = new File("sdcard/");
				File[] files = f.listFiles(new filter());
				for (int i = 0; i < files.length; i++) {
					updatefileitem = (CheckBox) myActivity.findViewById(selectitemid + i);
					if (updatefileitem != null && updatefileitem.isChecked()) {
						selectItemCount++;
					}
				}
			}
			if (selectItemCount > 0) {
				String[] button = {myActivity.getString(R.string.ConfirmButtonText),
						myActivity.getString(R.string.CancelButtonText)};
				TextView tv = new TextView(myActivity);
				tv.setText(myActivity.getString(R.string.DictXzkc_mention1));
				dlg = new DreCommonDialog(myActivity);
				dlg.setDialogSize(306, 140);
				dlg.setTitle(myActivity.getString(R.string.UpdatePromptText));
				dlg.setDialogView(tv);
				// The labels are passed in confirm, cancel order; updateBnListener treats view id
				// 0 as confirm and 1 as cancel.
				dlg.setButtonBar(button, 2, updateBnListener);
				dlg.show();
				
			} else {
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.SelectNewWordFileText), Toast.LENGTH_SHORT);
				if (gNewWordToast != null) {
					gNewWordToast.show();
				}
			}

		}

	};
	
	private View.OnClickListener updateBnListener = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case 0:
				if (dlg != null && dlg.isShowing()) {
					dlg.dismiss();
					dlg = null;
				}
				// A confirm while an earlier import still runs starts no second one.
				if (updateThread != null && updateThread.isAlive())
					break;
				// The dialog is cancelable, but cancelling it only closes the dialog; the worker
				// thread keeps running.
				mProgressDialog = new ProgressDialog(myActivity);
				mProgressDialog.setMessage(myActivity.getString(R.string.DictXzkc_mention6));
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
				
				updateThread = new Thread(new Runnable() {
					public void run() {
						// Gives the worker thread a Looper, which Android requires before a
						// Handler, and so a Toast, can be created on that thread.
						Looper.prepare();
						UpdateNewWordFiles();
						mProgressDialog.dismiss();
						// Posting through mHandler moves the report and its UI changes off the
						// worker thread.
						mHandler.post(mUpdateResults);

					}
				});
				updateThread.start();
				break;

			case 1:
				if (dlg != null && dlg.isShowing()) {
					dlg.dismiss();
					dlg = null;
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Imports each checked file into the engine and records the outcome; it runs on the worker
	 * thread and leaves its result in updateState and in the list pair for the chosen database
	 * location.
	 */
	private void UpdateNewWordFiles() {
		File f;
		f = new File("sdcard/");
		File[] files = f.listFiles(new filter());
		int i;
		int fileNumbler = files.length;
		// An empty listing sets UPDATENOFILE, which mUpdateResults reports with the put-files
		// toast.
		if (fileNumbler <= 0) {
			updateState = UPDATENOFILE;
			return;
		}
		
		// Traditional mode uses 16384 and simplified uses 0. dictID & ~1 and dictID & 1 split off
		// the low bit: 16384 gives 16384 and 0, and 0 gives 0 and 0, so the direction passed is 0
		// in both modes.
		int dictID = (currentLanguageType == TRADITIONAL) ? 16384 : 0;
		int dataStatus = DreRunInfo.isDatabaseExist(dictID, myActivity);
		// A status of 2 selects the database under dictSdCardPath; any other status uses
		// DreRunInfo.path. Apart from that, both branches do the same work.
		if (dataStatus == 2) {
			updateState = UPDATESDCARD;
			// Fresh lists on each run, so results from an earlier import are not reported again.
			sdcardSuccessPath = null;
			sdcardSuccessPath = new ArrayList<String>();
			sdcardFailName = null;
			sdcardFailName = new ArrayList<String>();
			
			// prefixPath is shared static state and is set before initDictonary runs.
			DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath + "Database/";
			DreRunInfo.initDictonary(dictID & ~1);	
			DreRunInfo.setDirect(dictID & 1);
			
			
			for (i = 0; i < fileNumbler; i++) {
				
				updatefileitem = (CheckBox) myActivity.findViewById(selectitemid + i);
				if (updatefileitem != null && updatefileitem.isChecked()) {
					String path = "/sdcard/" + files[i].getName();
					// A return of 0 or 1 counts as success and records the full path, which
					// mUpdateResults later deletes; any other value records the checkbox text, the
					// file name, as a failure.
					int temp = DreRunInfo.getEng().addNewWord(path);
					if (temp == 0 || temp == 1) {
						sdcardSuccessPath.add(path);
					} else
						sdcardFailName.add(updatefileitem.getText().toString());
				}
			}
		} else {
			updateState = UPDATEDREYE;
			dreyeSuccessPath = null;
			dreyeSuccessPath = new ArrayList<String>();
			dreyeFailName = null;
			dreyeFailName = new ArrayList<String>();
			
			DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
			DreRunInfo.initDictonary(dictID & ~1);	
			DreRunInfo.setDirect(dictID & 1);
			
			
			for (i = 0; i < fileNumbler; i++) {
				
				updatefileitem = (CheckBox) myActivity.findViewById(selectitemid + i);
				if (updatefileitem != null && updatefileitem.isChecked()) {
					String path = "/sdcard/" + files[i].getName();
					int temp = DreRunInfo.getEng().addNewWord(path);
					if (temp == 0 || temp == 1) {
						dreyeSuccessPath.add(path);
					} else
						dreyeFailName.add(updatefileitem.getText().toString());
				}
			}
		}
	}
	
	/**
	 * Builds the indeterminate, cancelable import progress dialog for DIALOG1_KEY; any other id
	 * gives null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG1_KEY:
			mProgressDialog = new ProgressDialog(myActivity);
			mProgressDialog.setMessage(myActivity.getString(R.string.DictXzkc_mention6));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(true);
			dialog = mProgressDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Rebuilds the checklist from a fresh listing and returns whether any file was found. Each box
	 * starts checked and select-all is set to match; with no files the list stays empty and only
	 * scan remains enabled.
	 */
	private boolean CreateUpdateFileLayout() {
		File f;
		// Old boxes are removed first so that ids selectitemid + i are not duplicated across
		// rebuilds.
		UpdateItmeCollect.removeAllViews();
		f = new File("sdcard/");
		File[] files = f.listFiles(new filter());
		int len = files.length;
		if (len > 0) {
			enableRadioBt();
			for (int i = 0; i < len; i++) {
				updatefileitem = new CheckBox(myActivity);
				updatefileitem.setButtonDrawable(R.drawable.dreyecheckbox);
				updatefileitem.setTextColor(0xff000000);
				updatefileitem.setId(selectitemid + i);
				updatefileitem.setTextSize(22.0F);
				updatefileitem.setText(files[i].getName());
				updatefileitem.setChecked(true);
				// A manual toggle clears both radio buttons through checkBoxClickListener.
				updatefileitem.setOnClickListener(checkBoxClickListener);
				UpdateItmeCollect.addView(updatefileitem);
			}
			xzkc_select_all_bt.setChecked(true);
			return true;
		} else {
			hasSDCardDisBt();
			return false;
		}
		
		
	}

	/**
	 * Adds the select-all and select-none radio buttons to the group; both share
	 * selectButtonListener.
	 */
	private void CreateFileSelector() {

		xzkc_select_all_bt = new RadioButton(myActivity);
		xzkc_select_all_bt.setButtonDrawable(R.drawable.dreyeradiobutton);
		xzkc_select_all_bt.setTextColor(0xff000000);
		xzkc_select_all_bt.setTextSize(22.0F);
		xzkc_select_all_bt.setText(myActivity.getString(R.string.DictXzkc_mention7));
		xzkc_select_all_bt.setOnClickListener(selectButtonListener);
		xzkc_select_all_bt.setTag("all");
		xzkc_radio_group.addView(xzkc_select_all_bt);

		xzkc_select_null_bt = new RadioButton(myActivity);
		xzkc_select_null_bt.setButtonDrawable(R.drawable.dreyeradiobutton);
		xzkc_select_null_bt.setTextColor(0xff000000);
		xzkc_select_null_bt.setTextSize(22.0F);
		xzkc_select_null_bt.setText(myActivity.getString(R.string.DictXzkc_mention8));
		xzkc_select_null_bt.setOnClickListener(selectButtonListener);
		xzkc_select_all_bt.setTag("null");
		xzkc_radio_group.addView(xzkc_select_null_bt);
	}

	/**
	 * xzkc_scan扫描按钮事件
	 */
	private View.OnClickListener scanButtonListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Rebuilds the list only when storage is mounted; otherwise disableRadioBt also
			// disables the scan button itself.
			if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				if (!CreateUpdateFileLayout()) {
					gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.PutNewWordFileToCardText), Toast.LENGTH_SHORT);
					if (gNewWordToast != null) {
						gNewWordToast.show();
					}

				}

			} else {
				disableRadioBt();
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.NoCardPromptText), Toast.LENGTH_SHORT);
				if (gNewWordToast != null) {
					gNewWordToast.show();
				}

			}

		}

	};

	/**
	 * 选择全部/全不选事件
	 */
	private View.OnClickListener selectButtonListener = new View.OnClickListener() {

		// Reads which radio button is checked after the click: select-all checks every box, and
		// anything else clears every box. Setting both radio buttons explicitly makes them
		// exclusive again after checkBoxClickListener has cleared them.
		public void onClick(View v) {
			File f = new File("sdcard/");
			File[] files = f.listFiles(new filter());
			// Does nothing until a scan has produced boxes.
			if (UpdateItmeCollect.getChildCount() != 0) {
				if (xzkc_select_all_bt.isChecked()) {
					xzkc_select_all_bt.setChecked(true);
					xzkc_select_null_bt.setChecked(false);
					for (int i = 0; i < files.length; i++) {

						updatefileitem = (CheckBox) myActivity.findViewById(selectitemid + i);
						if (updatefileitem != null)
							updatefileitem.setChecked(true);

					}
				} else {
					xzkc_select_all_bt.setChecked(false);
					xzkc_select_null_bt.setChecked(true);
					for (int i = 0; i < files.length; i++) {
						updatefileitem = (CheckBox) myActivity.findViewById(selectitemid + i);
						if (updatefileitem != null)
							updatefileitem.setChecked(false);
					}
				}
			}

		}

	};
	
	private View.OnClickListener openwebButtonListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Opens the update site URL from resources with a VIEW intent, so whatever app on the
			// device handles that URL receives it.
			Uri webdreye = Uri.parse(myActivity.getString(R.string.DictUpdateWebSite));
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(webdreye);
			myActivity.startActivity(intent);
		}

	};
	
	private View.OnClickListener menuButtonListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Returns to the previous view without the cleanup that the back key runs through
			// onMyDestroy.
			controlView.moveViewBack();
		}

	};
	
	/**
	 * 选择过滤接口，获取sdcard中以.dnw结尾且文件头有效的文件
	 */
	class filter implements FilenameFilter {
		/**
		 * Accepts only names ending in .dnw whose header passes checkFile; the directory listing
		 * calls this for each entry.
		 */
		public boolean accept(File dir, String filename) {
			boolean b = false;
			if (filename.endsWith(".dnw")) {
				String path = dir + "/" + filename;
				b = checkFile(path);
			}
			return b;
		}

		/**
		 * Reads up to the first 10 bytes. Bytes 0 to 3 must match a fixed signature, and bytes 8
		 * and 9 must both differ from 2 in traditional mode or from 3 in simplified mode. Any
		 * exception while opening or reading rejects the file.
		 */
		public boolean checkFile(String filePath) {
			boolean b = false;
			FileInputStream fr = null;
			try {
				byte[] buf = new byte[10];
				fr = new FileInputStream(new File(filePath));
				fr.read(buf);
				if (currentLanguageType == TRADITIONAL) {
					if (buf[0] == 0x57 && buf[1] == 0x4e && buf[2] == 0x42 && buf[3] == 0x45
					 && buf[8] != 0x02 && buf[9] != 0x02)
						b = true;
				} else {
					if (buf[0] == 0x57 && buf[1] == 0x4e && buf[2] == 0x42 && buf[3] == 0x45
					  && buf[8] != 0x03 && buf[9] != 0x03)
						b = true;
				}	
			} catch (Exception e) {
				e.printStackTrace();
				b = false;
			} finally {
				// The stream is closed on every path out of the try; a failure to close is only
				// logged.
				if (fr != null) {
					try {
						fr.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return b;
		}
	}

	/**
	 * 所有按钮设置为不可点击
	 * 
	 */
	public void disableRadioBt() {
		// Grey text marks the disabled buttons; the menu button is left untouched.
		xzkc_select_all_bt.setEnabled(false);
		xzkc_select_null_bt.setEnabled(false);

		xzkc_scan_bt.setEnabled(false);
		xzkc_scan_bt.setTextColor(Color.GRAY);
		xzkc_update_bt.setEnabled(false);
		xzkc_update_bt.setTextColor(Color.GRAY);
	}

	/**
	 * 没checkbox可选择，则所有按钮除扫描不可点击继续外，其它设置为不可点击
	 */
	public void hasSDCardDisBt() {
		xzkc_select_all_bt.setEnabled(false);
		xzkc_select_null_bt.setEnabled(false);

		xzkc_scan_bt.setEnabled(true);
		// Scan stays enabled with white text so the user can rescan after copying files to the
		// card.
		xzkc_scan_bt.setTextColor(Color.WHITE);
		xzkc_update_bt.setEnabled(false);
		xzkc_update_bt.setTextColor(Color.GRAY);
	}

	/**
	 * 所有按钮全部可点
	 * 
	 */
	public void enableRadioBt() {
		xzkc_select_all_bt.setEnabled(true);
		xzkc_select_null_bt.setEnabled(true);

		xzkc_scan_bt.setEnabled(true);
		xzkc_scan_bt.setTextColor(Color.WHITE);
		xzkc_update_bt.setEnabled(true);
		xzkc_update_bt.setTextColor(Color.WHITE);
	}

	/**
	 * 判断SDCARD是否存在 ，按扭状态
	 * 
	 */
	public void controlBtState() {
		// With no mounted storage everything stays disabled; otherwise the list is rebuilt, which
		// also sets the button states.
		if (false == android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			disableRadioBt();
		} else
			CreateUpdateFileLayout();
	}

	public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// After a manual toggle the boxes may no longer be all on or all off, so neither radio
			// button stays checked.
			xzkc_select_all_bt.setChecked(false);
			xzkc_select_null_bt.setChecked(false);
		}
	};
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes the key on unchanged; back handling for this embedded view is done in
		// onMyKeyDown.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Created during construction, so it posts to the looper of the thread that built this view.
	 */
	final Handler mHandler = new Handler();
	
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Reset so that no stale toast is shown when updateState produces no message.
			gNewWordToast = null;
			
			StringBuffer sb = new StringBuffer();
			if (updateState == UPDATENOFILE) {
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.PutNewWordFileToCardText), Toast.LENGTH_SHORT);
				
			} else if (updateState == UPDATESDCARD) {
				
				int len;
				// Each imported file is deleted and its name is listed; a path that no longer
				// exists is neither deleted nor named. For example, a.dnw imported and c.dnw
				// rejected gives 'a.dnw', the success text, 'c.dnw' and the failure text, one per
				// line.
				if (sdcardSuccessPath != null && sdcardSuccessPath.size() > 0) {
					len = sdcardSuccessPath.size();
					for (int i = 0; i < len; i++) {
						File file = new File(sdcardSuccessPath.get(i));
						if (file != null && file.exists()) {
							file.delete();
							sb.append(file.getName() + "\n");
						}
						
					}
					sb.append(myActivity.getString(R.string.NewWordSuccessText) + "\n");
				}
				
				if (sdcardFailName != null && sdcardFailName.size() > 0) {
					len = sdcardFailName.size();
					for (int i = 0; i < len; i++) {
						sb.append(sdcardFailName.get(i) + "\n");
					}
					sb.append(myActivity.getString(R.string.NewWordFailText));
				}
				
				gNewWordToast = DreRunInfo.getUpdateToast(myActivity, sb.toString(), Toast.LENGTH_SHORT);
				
			} else if (updateState == UPDATEDREYE) {
				// Same report as the sdcard branch, built from the list pair filled when the other
				// database location was used.
				int len;
				if (dreyeSuccessPath != null && dreyeSuccessPath.size() > 0) {
					len = dreyeSuccessPath.size();
					for (int i = 0; i < len; i++) {
						File file = new File(dreyeSuccessPath.get(i));
						if (file != null && file.exists()) {
							file.delete();
							sb.append(file.getName() + "\n");
						}
						
					}
					sb.append(myActivity.getString(R.string.NewWordSuccessText) + "\n");
				}
				
				if (dreyeFailName != null && dreyeFailName.size() > 0) {
					len = dreyeFailName.size();
					for (int i = 0; i < len; i++) {
						sb.append(dreyeFailName.get(i) + "\n");
					}
					sb.append(myActivity.getString(R.string.NewWordFailText));
				}
				
				gNewWordToast = DreRunInfo.getUpdateToast(myActivity, sb.toString(), Toast.LENGTH_SHORT);
				
			}
			if (gNewWordToast != null)
				gNewWordToast.show();
			
			// Rebuilding from a fresh listing drops the deleted files from the checklist and
			// resets the selection to all.
			CreateUpdateFileLayout();
			
		}
	};
	
	public void release() {
		// Destroys the engine only if one is held, then clears the field so a second call does
		// nothing.
		if (engin != null)
			engin.destroy();
		engin = null;
	}

	@Override
	public void onMyDestroy() {
		// Lifecycle teardown from the host is routed to onDestroy.
		this.onDestroy();
	}

	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) {
		// Back tears the view down, asks the control view to step back and consumes the key; other
		// keys return false so the host can handle them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onMyDestroy();
			controlView.moveViewBack();
			return true;
		}
		return false;
	}

	@Override
	public void onMyPause() {
		
	}

	@Override
	public void onMyRestart() {
		
	}

	@Override
	public void onMyResume() {
		
	}

	@Override
	public void onMyStart() {
		
	}

	@Override
	public void onMyStop() {
		
	}

	@Override
	public void run() {
		// Asks the activity to show dialog id DIALOG1_KEY, which is 0, through the activity's own
		// dialog handling.
		myActivity.showDialog(DIALOG1_KEY);
	}
	
}
