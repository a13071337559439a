package com.evmelin.dreye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import com.evmelin.dreye.ui.DreDefineView;
import java.io.File;
import java.io.UnsupportedEncodingException;

public class DreRunInfo implements SurfaceHolder.Callback {
	/**
	 * The paths below are built once when the class loads; reassigning path later does not change
	 * them.
	 */
	public static String path="/dreye/dict/";

	public static String dictSdCardPath = "/sdcard" + path;
	
	public static String prefixPath=path + "Database/";
	private static String suffixPath="/";
	
	
	public static String ttsResource=path + "TTS/Resource.irf";
	public static String ttsPath=path + "TTS/OutPCM.wav";
	
	public static int TotalKeyCount=0;
	public static int curID=0;
	public static int curDirect=0;
	public static int curKeyIndex=0;
	public static int fontSizeLoop = 0;
	public static float fontSize;
	public static float textsize;
	public static boolean isSelect = false;
	public static String currentKeyWord="";
	public static int start;
	public static int stop;
	private static String curSelectString;
	public static boolean playing = false;
	
	public static MotionEvent motionEvent;
	public static DreTTS dreTTS;
	private static MediaPlayer mp;
	private static DreEngine eng;
	
	
	public static int pic_down;
	public static int pic_up;
	public static Activity curActivity;
	
	private static EditText curEditText; 
	private static DreCommonDialog dlg;
	
	private static View.OnClickListener moreDefineClickListener = new View.OnClickListener() {
		
		public void onClick(View v){
			
			try {
				String webSite = "";
				String urlKey = "";
				String hiddenCodepage = "";
				String bytesStr = "";
				
				String keyWord = currentKeyWord;
				
				if(curDirect != 0){
					urlKey = "";
					// 将关键字的UTF-8字节编码为%XX形式
					byte[] currrentKeyWordStream = keyWord.getBytes("UTF-8");
					for(int i = 0; i <currrentKeyWordStream.length; i++){
						// A negative byte is sign-extended, so toHexString gives eight digits and
						// only the last two are kept. For example, 0xE4 gives "ffffffe4", which
						// becomes "%e4".
						bytesStr = Integer.toHexString(currrentKeyWordStream[i]);
						bytesStr = bytesStr.substring(bytesStr.length() - 2);
						urlKey += "%" + bytesStr;
					}
					
					// When curDirect is non-zero the keyword is sent percent-encoded with codepage
					// "03"; otherwise it is sent as is with "01".
					hiddenCodepage = "03";
				} else {
					urlKey = keyWord;
					hiddenCodepage = "01";
				} 
				
				webSite = curActivity.getString(R.string.DictDreyeWebSite) + "?w=" + urlKey + "&hidden_codepage=" + hiddenCodepage + "&ua=dc_cont&project=nd";
				
				Uri webdreye = Uri.parse(webSite);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(webdreye);
				curActivity.startActivity(intent);
				
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	};

	private static int isOn8 = 0;
	private static int isOn7 = 0;
	private static int isOn6 = 0;
	private static int isOn5 = 0;
	private static int isOn4 = 0;
	private static int isOn3 = 0;
	private static int isOn2 = 0;
	private static int isOn1 = 0;
	private static int isOn9 = 0;
	private static int is2On7 = 0;
	private static int is2On6 = 0;
	private static int is2On5 = 0;
	private static int is2On4 = 0;
	private static int is2On3 = 0;
	private static int is2On2 = 0;
	private static int is2On1 = 0;
	private static int flagContent = 0;
	private static int isECOn6 = 0;
	private static int isECOn5 = 0;
	private static int isECOn4 = 0;
	private static int isECOn3 = 0;
	private static int isECOn2 = 0;
	private static int isECOn1 = 0;
	private static int is2ECOn4 = 0;
	private static int is2ECOn3 = 0;
	private static int is2ECOn2 = 0;
	private static int is2ECOn1 = 0;
	private static int isEFOn9 = 0;
	private static int isEFOn8 = 0;
	private static int isEFOn7 = 0;
	private static int isEFOn6 = 0;
	private static int isEFOn5 = 0;
	private static int isEFOn4 = 0;
	private static int isEFOn3 = 0;
	private static int isEFOn2 = 0;
	private static int isEFOn1 = 0;
	private static int is2EFOn4 = 0;
	private static int is2EFOn3 = 0;
	private static int is2EFOn2 = 0;
	private static int is2EFOn1 = 0;
	private static int isEIOn9 = 0;
	private static int isEIOn8 = 0;
	private static int isEIOn7 = 0;
	private static int isEIOn6 = 0;
	private static int isEIOn5 = 0;
	private static int isEIOn4 = 0;
	private static int isEIOn3 = 0;
	private static int isEIOn2 = 0;
	private static int isEIOn1 = 0;
	private static int is2EIOn4 = 0;
	private static int is2EIOn3 = 0;
	private static int is2EIOn2 = 0;
	private static int is2EIOn1 = 0;
	private static int isESOn10 = 0;
	private static int isESOn9 = 0;
	private static int isESOn8 = 0;
	private static int isESOn7 = 0;
	private static int isESOn6 = 0;
	private static int isESOn5 = 0;
	private static int isESOn4 = 0;
	private static int isESOn3 = 0;
	private static int isESOn2 = 0;
	private static int isESOn1 = 0;
	private static int is2ESOn2 = 0;
	private static int is2ESOn1 = 0;
	private static int isEROn8 = 0;
	private static int isEROn7 = 0;
	private static int isEROn6 = 0;
	private static int isEROn5 = 0;
	private static int isEROn4 = 0;
	private static int isEROn3 = 0;
	private static int isEROn2 = 0;
	private static int isEROn1 = 0;
	private static int is2EROn1 = 0;
	private static int isEEOn7 = 0;
	private static int isEEOn6 = 0;
	private static int isEEOn5 = 0;
	private static int isEEOn4 = 0;
	private static int isEEOn3 = 0;
	private static int isEEOn2 = 0;
	private static int isEEOn1 = 0;
	private static int is2EEOn5 = 0;
	private static int is2EEOn4 = 0;
	private static int is2EEOn3 = 0;
	private static int is2EEOn2 = 0;
	private static int is2EEOn1 = 0;
	private static int isEJOn11 = 0;
	private static int isEJOn10 = 0;
	private static int isEJOn9 = 0;
	private static int isEJOn8 = 0;
	private static int isEJOn7 = 0;
	private static int isEJOn6 = 0;
	private static int isEJOn5 = 0;
	private static int isEJOn4 = 0;
	private static int isEJOn3 = 0;
	private static int isEJOn2 = 0;
	private static int isEJOn1 = 0;
	private static int is2EJOn1 = 0;

	public static Typeface freeSans = null;
	public static Typeface gbSans = null;

	public static void initSize(int fontSizeIndex) {
		// 根据字体大小的种类设定要显示的文字的大小
		switch (fontSizeIndex) {
		case 1:
			fontSize = 12.0f;
			fontSizeLoop = 1;
			break;
		case 2:
			fontSize = 16.0f;
			fontSizeLoop = 2;
			break;
		case 3:
			fontSize = 24.0f;
			fontSizeLoop = 3;
			break;
		case 4:
			fontSize = 32.0f;
			fontSizeLoop = 4;
			break;
		case 5:
			fontSize = 48.0f;
			fontSizeLoop = 5;
			break;
		case 6:
			fontSize = 64.0f;
			// The largest size sets fontSizeLoop back to 0, while the other sizes store their own
			// index. Indexes outside 1..6 fall back to size 3 (24).
			fontSizeLoop = 0;
			break;
   
		default:
			fontSize = 24.0f;
			fontSizeLoop = 3;
			break;
		}
		// 根据字体大小取得对应的图片
		
		textsize= fontSize;
		pic_down = getSentensePictureByTextSize((int)textsize,1);
		pic_up = getSentensePictureByTextSize((int)textsize,2);
	}
	/**
	 * Rebuilds textsize and the pictures from the current fontSize without touching fontSizeLoop.
	 */
	public static void initAlterSize(){
		textsize = fontSize;
		pic_down= getSentensePictureByTextSize((int)textsize,1);
		pic_up = getSentensePictureByTextSize((int)textsize,2);
	}

	public static DreEngine getEng() {
		if(eng==null){
			Log.e("WJS -----------", "eng==null!");
			int mDictID = getDictID();
			// Bit 0 of the dictionary id is the direction and the rest picks the dictionary. For
			// example, id 0x0819 loads dictionary 0x0818 with direction 1.
			initDictonary(mDictID& 0xFFFFFFFE);
			setDirect(mDictID&1);
		}
		return eng;
	}
	public static int getDictID(){
		return curID;
	}

	public static void setDirect(int i){
		curDirect=i;
	}
	public static int getDirect(){
		return curDirect;
	}
	public static void setKeyIndex(int i){
		curKeyIndex=i;
	}
	public static int getKeyIndex(){
		return curKeyIndex;
	}
	
	public static String parsePath(int id)
	{
		
		// The id is written as four upper-case hex digits. For example, 24 gives
		// "/dreye/dict/Database/0018/".
		String szPath=prefixPath+String.format("%04X", id)+suffixPath;
	
		return szPath;
	}
	
	public static void initDictonary(int id)
	{
		
		
		// Only one engine is held; the old one is destroyed before the new one is created.
		if(eng != null){
			eng.destroy();
			eng=null;
		}
		// Bit 11 (0x0800) is cleared for the engine and its folder. For example, id 0x0818 opens
		// "Database/0018/", but curID keeps the full id.
		int id_temp = (id&0xF7FF);
		eng=new DreEngine();
		int res=eng.initEngine(parsePath(id_temp),id_temp);
		if (res == -1){
			Log.e("Engine", "init error");
		}
		curID=id;
		
		// The key count is taken for the direction in bit 0 of id. Ids coming from getEng always
		// have that bit cleared.
		TotalKeyCount= eng.getKeyCount(id&1);
		
	}
	public static void releaseDictonary(){
		if(eng!=null)
		{
			eng.destroy();
			eng=null;
		}
		
	}
	
	public static int isDatabaseExist(int ID,Activity myActivity)
	{
		int rtn = 0;
		//判断用户要查询的字库是否存在：在SD卡路径下存在返回2，在内部路径下存在返回1，否则返回0
		String[][] DatabasePath = TradDatabase;
		//库数组下标
		int index = 0;
		//DatabasePath[下标][文件名下标]
		switch ( ID ) {
		case 12:
			index = 6;
			break;
		case 2072:
			index = 9;
			break;
		case 14:
			index = 7;
			break;
		case 2074:
			index = 10;
			break;
		case 18460:
			index = 18;
			break;
		case 2076:
			index = 11;
			break;
		case 16384:
			index = 12;
			break;
		case 20:
			index = 20;
			break;
		case 2056:
			index = 4;
			break;
		case 2058:
			index = 5;
			break;
		case 2054:
			index = 3;
			break;
		case 2088:
			index = 23;
			break;
		case 16400:
			index = 17;
			break;
		case 18446:
			index = 16;
			break;
		case 2066:
			index = 19;
			break;
		case 49154:
			index = 13;
			break;
		case 42:
			index = 24;
			break;
		case 59430:
			index = 26;
			break;
		case 18436:
			index = 14;
			break;
		case 18438:
			index = 15;
			break;
		case 32770:
			index = 1;
			break;
		case 2078:
			index = 21;
			break;
		case 2082:
			index = 25;
			break;
		// Id -7 selects the dialect entry, which is checked by its own paths below. Any id not
		// listed keeps index 0.
		case -7:
			index =27;
			break;
		case 0:
			index =0;
			break;
		case 2052:
			index = 2;
			break;
		case 16:
			index = 8;
			break;
		case 2080:
			index = 22;
			break;
		}
		
		
		//方言库：dialectpath存在返回2，dialectpath1存在返回1，否则返回0
		if(index == 27) {
			String path = myActivity.getString(R.string.dialectpath);
			File file = new File(path);
			if(!file.exists()){
				String path1 = myActivity.getString(R.string.dialectpath1);
				File file1 = new File(path1);				
				rtn = file1.exists()?1:0;
			}else{
				rtn = 2;
			}
			return rtn;
		}
		boolean tempStatus;
		String dPath = dictSdCardPath;
		tempStatus = true;
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// 检测SD卡路径下所有字典文件是否存在
			for (int i = 1; i < DatabasePath[index].length; i++) {
				String p = dPath + "Database/"
						+ String.format("%04X", Integer.parseInt(DatabasePath[index][0])&0xF7FF)
						+ "/";
				File f = new File(p + DatabasePath[index][i]);
				if (!f.exists())
					tempStatus = false;
			}
			if (tempStatus) {
				return 2;
			}
			
		}
		else
		{
			// Without mounted external storage only the internal path is checked.
			tempStatus = false;	
		}
		//SD卡中不存在，检测内部路径
				if (!tempStatus) {
					dPath = path;
					tempStatus = true;
					// 检测所有字典文件是否存在
					for (int i = 1; i < DatabasePath[index].length; i++) {
						String p = dPath + "Database/"
								+ String.format("%04X", Integer.parseInt(DatabasePath[index][0])&0xF7FF)
								+ "/";
						File f = new File(p + DatabasePath[index][i]);
						if (!f.exists())
							tempStatus = false;
					}
				}
				
				if (tempStatus) {
					rtn = 1;
				} else {
					rtn = 0;
				}
		return rtn;
	}
	
	public static byte[] getBuffer(byte[] sor){
		int i = 0;
		// 查找结尾的0字节
		for(i = 0; sor[i] != 0 ; i++){
			
		}

		byte[] temp = new byte[i];
		for (int j = 0; j < i; j++) {
			temp[j] = sor[j];
		}
		
		return temp;
	}
	public static void initTTS(){
		dreTTS = new DreTTS();
		short rtn = dreTTS.initTTS(ttsPath,ttsResource);
		// On failure the instance is kept, so getTTS still returns it.
		if(rtn != dreTTS.OK){
			Log.e("TTS", "TTS init error");
		}
	}
	public static void freeTTS(){
		// initTTS must have run first, since dreTTS is only created there.
		dreTTS.destroy();
	}

	public static DreTTS getTTS(){
		return dreTTS;
	}
	
	public static boolean parseTTS(String strTTS){
		byte[] temp = null;
		try {
			// UTF-16LE is a charset every Java platform must support, so temp is not left null
			// here.
			temp = strTTS.getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		
		// 含有大于128的字符时返回true
        for (int i = 0; i < temp.length; i = i+2) {
        	// Each UTF-16LE code unit is low byte first, so value = high*256 + low. For example,
        	// 'é' gives 0*256 + 233 = 233 > 128, so it returns true; exactly 128 does not.
        	if(((int)(temp[i+1]&0xFF))*256+((int)(temp[i]&0xFF)) > 128){
        		return true;
        	}
		}
		return false;
	}
	private static View.OnClickListener crossBnListener = new View.OnClickListener(){
		public void onClick(View v) {
			switch(v.getId()){
			// Button id 0 acts on the dialog's selected row. Row 0 cross-searches the selected
			// text, row 1 speaks and closes, and row 2 speaks and leaves the dialog open.
			case 0:
				int index = dlg.getSelectPosition();
				switch(index){
				case 0:
					curEditText = field_Edit;
					DreDefineView.setCrossSearch(curEditText,curSelectString);
					dlg.initSelectPosition();
					dlg.dismiss();
					break;
				case 1:
					getVoice();
					dlg.initSelectPosition();
					dlg.dismiss();
					break;
				case 2: 
					getVoice();
					break;
				}
				break;
			case 1:
				dlg.initSelectPosition();
				dlg.dismiss();
				break;
			// Ids other than 0 and 1 close the dialog without resetting its selected position.
			default:
				dlg.dismiss();
				break;
			}
			
			
		}
		
	};
	

	private static AdapterView.OnItemClickListener dialogListListener = new AdapterView.OnItemClickListener(){
		public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		}
	};
    
    public static void setTTSCompletion(){
		// mp is nulled after release, so a second call only resets playing.
		if (mp != null) {
            mp.release();
            mp = null;
        }
		playing = false;
    }


	public static View alterView = new View(curActivity);
	public static EditText field_Edit = null;
	
	public static boolean isSelected = false;
	public static boolean isKeySelect = true;
	public static int temp;
	public static View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) { 
			boolean eventConsumed = false;
			field_Edit = null;
			View myView = v;
			field_Edit = (EditText)myView;
			// v is cast to EditText, so this listener may only be attached to EditText views. A
			// down on the view last released (alterView) with a non-empty selection replays down
			// and up so the EditText moves its caret to the tap. That caret decides whether the
			// tap hit the selection.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if( alterView.getId() == v.getId() ){
					start = field_Edit.getSelectionStart();
					stop = field_Edit.getSelectionEnd();
					if(start != stop){
						
						motionEvent = event;
						v.onTouchEvent(event);
						// motionEvent is the same object as event, so setAction also changes
						// event. Every later onTouchEvent(event) in this branch delivers
						// ACTION_UP, not the original down.
						motionEvent.setAction(MotionEvent.ACTION_UP);
						field_Edit.onTouchEvent(motionEvent);
						v.onTouchEvent(motionEvent);
						field_Edit.onTouchEvent(event);
						temp = field_Edit.getSelectionEnd();
						// The selection can run backwards after a leftward drag; swapping keeps
						// start <= stop for the range test and for getSelectedContent.
						if(start > stop){
							int chg = stop;
							stop = start;
							start = chg;
							
						} 
						// 点击位置在已选中的文字内时弹出对话框
						if(temp>=start&&temp<=stop) {
							isSelected = true;
							field_Edit.setSelection(start, stop);
							String str=getSelectedContent(start,stop);
							field_Edit.setSelection(start, stop);
							showDialog(str);
							eventConsumed = true;
						} 
						else { 
							field_Edit.onTouchEvent(event);
							start = field_Edit.getSelectionStart();
							stop = field_Edit.getSelectionEnd();
							field_Edit.setSelection(start, stop);
							eventConsumed = true;
						} 
					} else {
						motionEvent = event;
						v.onTouchEvent(event);
						motionEvent.setAction(MotionEvent.ACTION_UP);
						field_Edit.onTouchEvent(motionEvent);
						v.onTouchEvent(motionEvent);
						field_Edit.onTouchEvent(event);
						start = field_Edit.getSelectionStart();
						stop = field_Edit.getSelectionEnd();
						eventConsumed = true;
					}  
				} else {
					motionEvent = event;
					v.onTouchEvent(event);
					motionEvent.setAction(MotionEvent.ACTION_UP);
					field_Edit.onTouchEvent(motionEvent);
					field_Edit.onTouchEvent(event);
					v.onTouchEvent(motionEvent);
					start = field_Edit.getSelectionStart();
					stop = field_Edit.getSelectionEnd();
					eventConsumed = true;
				}
			} else if(event.getAction() == MotionEvent.ACTION_MOVE){
				if(isSelected) {
					isSelected = true;
					field_Edit.setSelection(start, stop);
				} else {
					motionEvent = event;
					// A down/up pair is replayed at the move position so the EditText places its
					// caret there. The new caret becomes stop, which extends the selection from
					// the fixed start.
					motionEvent.setAction(MotionEvent.ACTION_UP);
					field_Edit.onTouchEvent(motionEvent);
					motionEvent.setAction(MotionEvent.ACTION_DOWN);
					field_Edit.onTouchEvent(motionEvent);
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
				}
				eventConsumed = true;
			} else if(event.getAction() == MotionEvent.ACTION_UP){
				if(isSelected){
					isSelected = false;
					field_Edit.setSelection(start, stop);
				} else {
					field_Edit.onTouchEvent(event);
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
				}
				// Remembered so that the next ACTION_DOWN on the same view is checked against the
				// current selection.
				alterView = v;
				eventConsumed = true;
			}
			return eventConsumed;
		} 
	};
	private static View.OnKeyListener crossSearchEnter = new View.OnKeyListener(){

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean b = false;
			// The key action is not checked, so Enter runs this on both key down and key up. The
			// selected position is not reset here.
			if(keyCode == KeyEvent.KEYCODE_ENTER ){
				int index = dlg.getSelectPosition();
				switch(index){
				case 0:
					curEditText = field_Edit;
					DreDefineView.setCrossSearch(curEditText,curSelectString);
					dlg.dismiss();
					break;
				case 1:
					getVoice();
					dlg.dismiss();
					break;
				case 2: 
					getVoice();
					break;
				}
				DreDefineView.isCrossSearchEnter =true;
				b = true;
			}
			return b;
		}
		
	};

	// 用方向键左右扩展选中范围
	private static View.OnKeyListener selectKey = new View.OnKeyListener(){

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			field_Edit = null;
			View myView = v;
			field_Edit = (EditText)myView;
			if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
				// Each arming of isSelect allows one step; the end moves by one character within
				// 0..length and isSelect is cleared.
				if(isSelect){
					if(stop + 1 <= field_Edit.length()){
						field_Edit.setSelection(stop + 1);
					}
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
					isSelect = false;
					return true;
				}
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isSelect){
				if(stop - 1 >= 0){
					field_Edit.setSelection(stop - 1);
				}
				stop = field_Edit.getSelectionEnd();
				field_Edit.setSelection(start, stop);
				isSelect = false;
				return true;
			}
			return false;
		}
		
	};
	
}
