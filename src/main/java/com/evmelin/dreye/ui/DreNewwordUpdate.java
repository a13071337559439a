/*
 * Shows the dictionaries whose new-word lists can be updated, lets the user select them, and
 * downloads and imports the update files in the background. onCreate must run after construction:
 * it inflates the layout and then loads the rows from DreDictSetHelper into updateDictList, which
 * the list adapter shares. Every selection change is written both to that list and to the settings
 * database. The update button checks the SD card and the network, then starts a thread. For each
 * selected dictionary, the thread asks a SOAP service for file links newer than the stored
 * version, then downloads, imports and deletes each file in turn. mAddFileHandler then reports on
 * the UI thread.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.DreSoapAdapter;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.DreDictSetHelper;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LinearLayout screen hosted by DreSecondControlView; of the IViewSystem callbacks, only destroy
 * and the back key do any work here.
 */
public class DreNewwordUpdate extends LinearLayout implements IDreDictCFPlatform,IViewSystem{
	public Activity myActivity;
	private ListView newnotefileListView;
	private Button xzkc_menu_btn;//返回按钮
	private Button xzkc_selectall_btn;//全选按钮
	private Button xzkc_unselectall_btn;//取消全选按钮
	private Button xzkc_update_btn;//更新按钮
	private NoteFileListAdapter mFunctionAdapter;
	private ProgressDialog addfileProDialog;// 添加生词本提示框
	/* 更新结束后关闭提示框并显示结果 */
	private Handler mAddFileHandler = new Handler(){
		public void handleMessage(Message msg) {
			addfileProDialog.dismiss();
			xzkc_update_btn.setEnabled(true);
			String outInfo;
			// arg1 comes from addnewNoteFiles: 0 when at least one selected dictionary was
			// imported, otherwise a non-zero code.
			if( msg.arg1 == 0 ){
				outInfo = myActivity.getString(R.string.NewWordSuccessText);
			}else{
				outInfo = myActivity.getString(R.string.xzkcFailure);
			}
			new AlertDialog.Builder(myActivity)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.UpdatePromptText)
			.setMessage(outInfo)
			.setPositiveButton(
					R.string.newWord_Cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {}
					}).show();
			
		}
	};
	private final int SIMEPLE = 0; 								//区别简体
	private final int TRADITIONAL = 1;							//区别繁体
	private int currentLanguageType;
	private DreSecondControlView controlView = null;
	
	private Cursor updateCursor = null; //SQL返回分类更新内容
	private DreDictSetHelper helper = null;
	private final String localPath = DreRunInfo.getDatabasePath(myActivity) + "/";
	private int currentdictid = -1;
	private String fileName = "";
	public DreNewwordUpdate(Activity context,DreSecondControlView control){
		super(context);
		myActivity = context;
		this.controlView = control;
		}
	
	/**
	 * initLayout must come before getDatabaseInfo, because getDatabaseInfo looks up the ListView
	 * with findViewById, and it exists only after the inflated layout has been added.
	 */
	public void onCreate() {
		String filename = myActivity.getString(R.string.settingpath);		
		String[] filestring = filename.split("/");
		// Only the last path segment is compared, so "x/y/dictSetting.db" selects the simplified
		// type and any other file name selects traditional.
		if(filestring[filestring.length-1].equals("dictSetting.db")){
			currentLanguageType = SIMEPLE;
		}else{
			currentLanguageType = TRADITIONAL;
		}	
		initLayout();
		getDatabaseInfo();
		/* Set State bar Show */
		DreRunInfo.StateBarShow(myActivity);

	}
	
	/**
	 * Nulling the list and cursor makes the null checks in the listeners and handlers skip their
	 * work after this view is released.
	 */
	protected void onDestroy(){
		 if(updateDictList != null && updateDictList.size() > 0 ){
			 updateDictList.clear();
		 }
		 if( updateCursor != null ){
			 updateCursor.close();
		 }
		 updateDictList = null;
		 updateCursor = null;
		 helper = null;
		 /* Hide State bar */
		 DreRunInfo.StateBarHide(myActivity);
		 System.gc();
	 }
		
	private void initLayout(){
		LayoutInflater inflate = (LayoutInflater)myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout layout = null;
		int uiStyle = DictSetManager.getDefaultUIStyle();
		// A style of 0 picks the first layout and any other value picks the second, so both
		// layouts must contain every ID looked up below, because the results are used without null
		// checks.
		if(uiStyle == 0){
			layout = (LinearLayout)inflate.inflate(R.layout.newwordupdate, null);
		}else{
			layout = (LinearLayout)inflate.inflate(R.layout.newwordupdate2, null);
		}
		addView(layout);
		
		xzkc_menu_btn = (Button)layout.findViewById(R.id.xzkc_menu_btn);
		xzkc_menu_btn.setOnClickListener(menuButtonListener);
		
		xzkc_selectall_btn = (Button)layout.findViewById(R.id.xzkc_selectall_btn);
		xzkc_selectall_btn.setOnClickListener(selectAllButtonListener);
		
		xzkc_unselectall_btn = (Button)layout.findViewById(R.id.xzkc_unselectall_btn);
		xzkc_unselectall_btn.setOnClickListener(unselectAllButtonListener);
		
		xzkc_update_btn = (Button)layout.findViewById(R.id.xzkc_update_btn);
		xzkc_update_btn.setOnClickListener(updateButtonListener);
		
		newnotefileListView = (ListView)layout.findViewById(R.id.newnotefileListView);
		newnotefileListView.setOnItemClickListener(dictListItemClckListener);
		
		
	}
	
	/* 获得分类词典数据　*/
	public ArrayList <UpdateDictInfo> updateDictList; //类型数组
	public ListView mUpdateDictList; //分类显示的ListView
	/**
	 * Copies each cursor row into an UpdateDictInfo. The cursor is then kept open and also handed
	 * to the adapter, and it is closed only in onDestroy.
	 */
	private void getDatabaseInfo(){
		if( updateDictList != null ){
			updateDictList.clear();
		}
		updateDictList = new ArrayList<UpdateDictInfo>();
		if( helper == null ){
			helper = new DreDictSetHelper(myActivity);
		}
		updateCursor = helper.getCanBeUpdateDictInfo();
		if( updateCursor != null ){
			int dictCount = updateCursor.getCount();
			if( dictCount > 0 ){
				// Each pass reads the row at the cursor's current position and then advances, so
				// list index i matches adapter row i, which the item-click and checkbox listeners
				// depend on.
				for(int i=0;i<dictCount;i++){
					int tmpDictID = updateCursor.getInt(updateCursor.getColumnIndex("dictID"));
					String tmpDictName = updateCursor.getString(updateCursor.getColumnIndex("dictName"));
					int tmpDictSelectFlag = updateCursor.getInt(updateCursor.getColumnIndex("updateSelectFlag"));
					int tmpVersion = updateCursor.getInt(updateCursor.getColumnIndex("dictVersion"));
					String tmpDictNID = updateCursor.getString(updateCursor.getColumnIndex("dictNetID"));
					UpdateDictInfo tmpDictItem = new UpdateDictInfo();
					tmpDictItem.dictID = tmpDictID;
					tmpDictItem.dictName = tmpDictName;
					tmpDictItem.selectFlag = tmpDictSelectFlag;
					tmpDictItem.version = tmpVersion;
					tmpDictItem.dictNID = tmpDictNID;
					if( updateDictList != null ){
						updateDictList.add(tmpDictItem);
					}
					updateCursor.moveToNext();
				}
			}
			mFunctionAdapter = new NoteFileListAdapter(myActivity, updateCursor);
			mUpdateDictList = (ListView)findViewById(R.id.newnotefileListView);
			mFunctionAdapter.chkBoxClickListener = this.checkBoxListener;
			// The adapter gets this same list object, so the flag changes made by the listeners
			// appear once notifyDataSetChanged is called.
			mFunctionAdapter.curUpdateDictList = updateDictList;
			mUpdateDictList.setAdapter(mFunctionAdapter);
			mUpdateDictList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
		}
	}
	
	/*收集选中的词典，进行网络请求并下载更新生词文件，完成后通知界面*/
	private void preaddnewNoteFiles(){
		/*获得需要的 procode，lastnum ，dictcode 3个必要参数*/
		List<Map<String, Object>> dictinfoArr = new ArrayList<Map<String, Object>>(0);
		// Runs on the update thread. Only rows with selectFlag 1 are sent; if none are selected,
		// dictinfoArr stays empty and the handler receives -1, which is shown as a failure.
		if(updateDictList != null && updateDictList.size() > 0 ){
			int dictCount = updateDictList.size();
			for(int i=0;i<dictCount;i++){
				if( updateDictList.get(i).selectFlag == 1 ){
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("lastnum", updateDictList.get(i).version);
					temp.put("dictcode", updateDictList.get(i).dictNID);
					temp.put("dictID", updateDictList.get(i).dictID);
					dictinfoArr.add(temp);	
				}
			}
			int ret = addnewNoteFiles(dictinfoArr);
			Message msg = new Message();
			msg.arg1 = ret;
			// The result is passed through the handler because the progress dialog and alert may
			// only be touched on the UI thread.
			mAddFileHandler.sendMessage(msg);
		}
	}
	private int addnewNoteFiles(List<Map<String, Object>> dictinfoArr){
		// ret becomes 0 as soon as any dictionary reports 0 and never goes back, so per-dictionary
		// results of 1, 0, -1 still give 0.
		int ret = -1;
		if(dictinfoArr!=null&&dictinfoArr.size()>0){
			for(int i=0;i<dictinfoArr.size();i++){
				Map<String, Object> map = dictinfoArr.get(i);
				// The same product code is sent with every request.
				String procode = getProductDeviceID();
				String lastnum = map.get("lastnum").toString();
				String dictcode = map.get("dictcode").toString();				
				int dictID = Integer.parseInt(map.get("dictID").toString());
				if(predownloadNewFile(procode,lastnum,dictcode,dictID) == 0){
					ret = 0;
				}
			}
		}
		return ret;
	}	

	/*根据获得参数procode，lastum ，dictcode，此时进行SOAP网络请求，请求更多的生词本内容地址 []：
	 * 返回最后一个文件的处理结果，0为成功；没有可下载的内容时返回1*/
	private int predownloadNewFile(String procode,String lastnum,String dictcode,int dictID){
		// Starting at 1 means a dictionary with no files to download counts as not updated. After
		// the loop, only the last file's result is kept: with results 0 then -1, this returns -1.
		int ret = 1;
		String tmpUrl = myActivity.getString(R.string.DreyeNewwordUpdate);
		DreSoapAdapter soapAdapter = new DreSoapAdapter(tmpUrl);
		List<Map<String, Object>> curdictfilelist = soapAdapter.getAllNewnoteList(procode, lastnum, dictcode);
		if(curdictfilelist!=null&&curdictfilelist.size()>0){
			for (int i = 0; i < curdictfilelist.size(); i++) {
				Map<String, Object> temp = curdictfilelist.get(i);
				String netnum = temp.get("num").toString();								
				String netlink = temp.get("link").toString();
				// Files are handled in the order the service lists them, and each successful
				// import stores its num as the new version, so the last successful num is what the
				// next request sends as lastnum.
				ret = startDownloadNewFile(netlink, Integer.parseInt(netnum), dictcode, dictID);
			}
		}			
		return ret;
	}
	
	/*根据网络请求到的生词本内容地址，下载文件并更新生词本*/
	private int startDownloadNewFile(String remoteUrl,int num,String dictcode,int dictID){
		int ret = -1;
		// currentdictid and fileName are fields read later by updateNewWords and
		// deleteNewWordFile, so download, import and delete must run in this order for one file at
		// a time.
		currentdictid = dictID;
		// Only a complete download is imported; a broken one is asked for again next time.
		int updatre = -1;
		if (downloadNoteFile(remoteUrl) == 1) {
			updatre = updateNewWords();
		}
		// Only an import result of 0 records the new version and returns success; any other
		// download or import result leaves the stored version unchanged.
		if (updatre == 0) {
			saveLastdictNum(dictID,num);
			ret = 0;
		}
		/* 生词文件更新完成后 自动删除该生词文件 */
		deleteNewWordFile();
		return ret;
	}
	
	/*根据分地址下载文件,下载完成返回1*/
		private int downloadNoteFile(String remoteUrl) {
			int fileSize = -1;
			InputStream in = null;
			FileOutputStream out = null;
			try {
				String trimmedUrl = remoteUrl.trim();
				int idx1 = trimmedUrl.lastIndexOf("?") + 1;
				int idx2 = trimmedUrl.lastIndexOf("/") + 1; 
				String name;
				if (idx1 >= idx2) {
					name = trimmedUrl.substring(idx1);
				} else{
					name = trimmedUrl.substring(idx2);
				}
				// getName drops any directory part left in the name, so the file is always created
				// directly in localPath. An empty name, ".", or ".." is rejected and ends up as
				// -2.
				name = new File(name).getName();
				if (name.length() == 0 || name.equals(".") || name.equals("..")) {
					throw new IOException("invalid file name: " + name);
				}
				fileName = name;
				URL url = new URL(remoteUrl);
				URLConnection urlcon = url.openConnection();
				// URLConnection returns -1 when the length is unknown; in that case counter >=
				// filelength always holds, and any finished read, even zero bytes, counts as
				// complete.
				int filelength = urlcon.getContentLength();
				in = urlcon.getInputStream();
				File file = new File(localPath + fileName);
				// Deleting first means the append-mode stream starts from an empty file rather
				// than adding to an older copy.
				if (file.exists()) {
					file.delete();
				}
				out = new FileOutputStream(file, true);
				int counter = 0;
				int ch;
				byte[] buffer = new byte[1024];
				while ((ch = in.read(buffer)) != -1) {
					out.write(buffer, 0, ch);
					counter += ch;
				}
				out.flush();
				in.close();
				out.close();
				if (counter >= filelength) {
					fileSize = 1;  //下载完成为 1
				} else {
					fileSize = 0; // 下载没有完毕
				}
			} catch (MalformedURLException e) {
				System.out.println(" exception : MalformedURLException ");
				fileSize = -1;
				e.printStackTrace();
			} catch (Exception e) {
				System.out.println(" exception : IOException ");
				fileSize = -2;
				e.printStackTrace();
			} finally {
				// The second close covers the exception paths, where the streams may still be
				// open.
				try {
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return fileSize;
		}

	/*根据本地生词本地址 新生词内容*/
	// 更新生词本
		public int updateNewWords() {
			// Result codes: 0 imported, 1 no local database for this dictionary, 2 file missing, 3
			// empty path, 4 engine rejected the file.
			int result = 0;
			String path = localPath + fileName;
			if (!path.equals("")) {
				File file = new File(path);
				if (file != null && file.exists()) {
					int dataStatus = DreRunInfo.isDatabaseExist(currentdictid,
							myActivity);
					// The database location sets DreRunInfo.prefixPath before the engine is
					// initialised: status 2 uses the SD-card path, status 1 uses DreRunInfo.path,
					// and any other status stops with code 1.
					if (dataStatus == 2) {
						DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath + "Database/";
					} else if (dataStatus == 1) {
						DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
					} else {
						// This runs on the update thread; the toast is made on the UI thread.
						myActivity.runOnUiThread(new Runnable() {
							public void run() {
								Toast tmpToast = DreRunInfo.getToast(myActivity,
										myActivity.getString(R.string.DatabasePromptText),
										Toast.LENGTH_SHORT);
								if (tmpToast != null) {
									tmpToast.show();
								}
							}
						});
						result = 1;
						return result;// 当前机器词库不存在
					}
					// 先初始化字典
					DreRunInfo.initDictonary(currentdictid & (~0x00000001));
					// 再设置查询方向
					DreRunInfo.setDirect(currentdictid & (0x00000001));
					int temp = DreRunInfo.getEng().addNewWord(path);
					Log.i("WJS TEST:","temp=" +temp);
					// The engine's return values 0 and 1 are both accepted as success; any other
					// value maps to 4.
					if (temp == 0 || temp == 1) {
						result = 0;// 成功
					} else {
						result = 4;// 失败
					}
				} else {
					result = 2;// 文件不存在
				}
			} else {
				result = 3;// 文件路径为空
			}
			return result;			
		}
		

		/*添加完成后删除本地的临时用的生词本文件*/
		public int deleteNewWordFile(){			
			// Returns 0 once a delete has been attempted and 2 when the file is absent;
			// startDownloadNewFile ignores the result.
			int result = 0;
			String path = localPath + fileName;
			if (!path.equals("")) {
				File file = new File(path);
				if (file != null && file.exists()) {
					file.delete();
					result = 0;					
				} else {
					result = 2;// 文件不存在
				}
			} else {
				result = 1;// 文件路径为空
			}		
			return result;
			}
		
		/**
		 * Writes the version both to the database and to the in-memory list, so another update in
		 * the same session sends the newer lastnum. This runs on the update thread.
		 */
		private void saveLastdictNum(int dictid,int num){
			if( helper == null ){
				helper = new DreDictSetHelper(myActivity);
			}
			helper.setDictUpdateVersion(dictid, num);
			if( updateDictList != null && updateDictList.size() > 0 ){
				for(int i=0;i<updateDictList.size();i++){
					if( updateDictList.get(i).dictID == dictid ){
						updateDictList.get(i).version = num;
					}
				}
			}
		}	
	
	private String getProductDeviceID(){
		String productDeviceID = "R0w3NTA7ODAwKjQ4MDs7MDAwQUQwMDA=";
		return productDeviceID;
		
	}
	
	/** 检查是否联网 **/
	private boolean isNetworkVailable() {
		ConnectivityManager cManager = (ConnectivityManager) myActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if ((info != null) && info.isAvailable())
			return true;
		else
			return false;
	}
	
	/* 当没联网，用对话框提示用户 */
	private void showNoNetDialog(){
		new AlertDialog.Builder(myActivity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(
				R.string.nonettitle)
		.setMessage(R.string.nonetmessage)
		.setPositiveButton(
				R.string.newWord_Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {}
				}).show();
	}
	
	/** 检查SD卡是否可用 */
	private boolean isSDcardVailable() {
		// Only the MEDIA_MOUNTED state counts; states such as read-only mounts return false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/* SD卡不可用用对话框提示用户 */
	private void showNoSDcardDialog(){
		new AlertDialog.Builder(myActivity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(
				R.string.DictXzkc_Layout4)
		.setMessage(R.string.NoCardPromptText)
		.setPositiveButton(
				R.string.newWord_Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {}
				}).show();
	}
	
	/**
	 * Checks run in order: SD card, then network, then a non-empty list. Only the first failing
	 * check shows its message.
	 */
	private void initAddNewnoteFile(){
		if(myActivity == null){
			return ;
		}
		if (!isSDcardVailable()) {
			showNoSDcardDialog();
		} else {
			if (isNetworkVailable()) {
				if( updateDictList != null && updateDictList.size() > 0 ) {
					// Disabling the button stops a second thread from starting; only
					// mAddFileHandler turns it back on.
					xzkc_update_btn.setEnabled(false);
					addfileProDialog = ProgressDialog.show(myActivity,
							null,
							getResources().getString(
									R.string.DictXzkc_mention6));
					Thread t = new Thread() {
						public void run() {
							super.run();
							preaddnewNoteFiles();
						}
					};
					t.start();
				}else{
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(myActivity, getResources().getString(R.string.selectnotedict),
							0).show();
				}
	}
			else {
				showNoNetDialog();
			}
		}	
	}
	
	private View.OnClickListener menuButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Returns to the previous view first, then releases this view's cursor and list.
			controlView.moveViewBack();
			onDestroy();
		}
	};
	
	private View.OnClickListener selectAllButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if( updateDictList != null && updateDictList.size() > 0 ) {
				if( helper == null ) {
					helper = new DreDictSetHelper(myActivity);
				}
				for(int i=0;i<updateDictList.size();i++) {
					updateDictList.get(i).selectFlag = 1;
					helper.setDictUpdateSelectFlag(updateDictList.get(i).dictID, updateDictList.get(i).selectFlag);
				}
			}
			if( mFunctionAdapter != null ){
				mFunctionAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private View.OnClickListener unselectAllButtonListener = new View.OnClickListener() {		
		@Override
		public void onClick(View arg0) {
			if( updateDictList != null && updateDictList.size() > 0 ) {
				if( helper == null ) {
					helper = new DreDictSetHelper(myActivity);
				}
				for(int i=0;i<updateDictList.size();i++) {
					updateDictList.get(i).selectFlag = 0;
					helper.setDictUpdateSelectFlag(updateDictList.get(i).dictID, updateDictList.get(i).selectFlag);
				}
			}
			if( mFunctionAdapter != null ){
				mFunctionAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private View.OnClickListener updateButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			initAddNewnoteFile();			
		}
	};
	
	/* Dictionary select */
	private AdapterView.OnItemClickListener dictListItemClckListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			int pos = arg2;
			// The position is bounds-checked because the list may be null after onDestroy or
			// shorter than the adapter's rows.
			if( updateDictList != null && pos < updateDictList.size() ){
				if( updateDictList.get(pos).selectFlag == 1 ){
					updateDictList.get(pos).selectFlag = 0;
				} else {
					updateDictList.get(pos).selectFlag = 1;
				}
				if (helper == null) {
					helper = new DreDictSetHelper(myActivity);
				}
				helper.setDictUpdateSelectFlag(updateDictList.get(pos).dictID, updateDictList.get(pos).selectFlag);
			}
			if( mFunctionAdapter != null ){
				mFunctionAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private View.OnClickListener checkBoxListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			CheckBox check= (CheckBox) arg0;
			// The checkbox tag is parsed as the row index; a tag that is not a number throws
			// NumberFormatException.
			int pos = Integer.parseInt(check.getTag().toString());//获取当前点击的位置
			// Unlike an item click, which toggles the flag, this copies the checkbox state, so a
			// repeated click cannot invert it.
			final int selectFlag = check.isChecked()?1:0;//获取当前选择属性 未选择为0，选择为1
			if( updateDictList != null && pos < updateDictList.size() ){
					updateDictList.get(pos).selectFlag = selectFlag;
					if (helper == null) {
						helper = new DreDictSetHelper(myActivity);
					}
					helper.setDictUpdateSelectFlag(updateDictList.get(pos).dictID, updateDictList.get(pos).selectFlag);
			}
			if( mFunctionAdapter != null ){
				mFunctionAdapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * One updatable dictionary. version is the last imported file number, sent as lastnum; dictNID
	 * is sent as dictcode; selectFlag is 1 when selected and 0 when not.
	 */
	public class UpdateDictInfo{
		public int dictID;
		public String dictName;
		public String dictNID;
		public int version;
		public int selectFlag;
	}

	@Override
	public void onMyDestroy() {
		onDestroy();		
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
	public boolean onMyKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch(keyCode){
		// Consumes the back key by returning true. onDestroy runs both through onMyDestroy and
		// directly; the second call finds the list and cursor already null and skips them.
		case KeyEvent.KEYCODE_BACK:
			onMyDestroy();
			controlView.moveViewBack();
			onDestroy();
			result = true;
			break;
		default:
			break;
		}
		return result;
	}	
}
