/*
 * Builds and drives a paged dictionary shelf screen: it inflates one of two layouts by style and
 * fills a nested ViewFlipper with pages of DictView icons placed at fixed grid points. Records
 * arrive as "%"-joined strings, from DictUIManager or rebuilt from currentIndexInShelfs, which
 * keeps every dictionary's 1-based position in each of the four shelf types. currentDicts holds
 * the views of the shelf on screen, and the drag helpers reorder it and move views between pages.
 * saveCurrentDictPosition copies that order back into currentIndexInShelfs, and
 * saveDictIndexToDatabase persists it on exit. A background thread rotates the marquee text and
 * posts it through a Handler to the EditText.
 */
package com.evmelin.dreye.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.evmelin.dreye.DictEntryView;
import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.DictIndexInShelf;
import com.evmelin.dreye.database.DictUIManager;
import com.evmelin.dreye.database.DreDictSetHelper;

import java.util.ArrayList;

/**
 * The owning DictEntryView receives navigation requests through gotoDefine and setPivotIn. The
 * onMy* methods are lifecycle hooks that start and stop the marquee thread.
 */
public class DreEntryViewUI extends LinearLayout implements IViewSystem,IDreDictCFPlatform {
	// entry view layout linearlayout
	private LinearLayout entry_Lamp = null;   //lamp field [LinearLayout]

	private EditText entry_Et = null;         //marquee text

	private LinearLayout entry_Content = null;  //Shelf field [LinearLayout]

	private LinearLayout entry_Row_IndexLayout = null;  //indicate which row shouled be to scroll[LinearLayout]

	private LinearLayout entry_Bottom = null;  //bottom field [LinearLayout]

	private Button bt_Back = null;

	private Button bt_All_Dict = null;

	private Button bt_Oxfort_Dict = null;

	private Button bt_Special_Dict = null;

	private Button bt_Manager_Dict = null;

	// parameters
	private int currentStyleType = 0;
	
	public final int []viewType = {-1,1,2,3};

	// animation variables
	private ViewFlipper mShelfFlipper;   //work analog dictionary flip page animation and translate
	/**
	 * Refers to the shelf flipper most recently added to mShelfFlipper. Its children are page
	 * layouts whose ids equal their page numbers, and paging, page lookup and the page dots all
	 * rely on that.
	 */
	private ViewFlipper mDictCurrentFlipper = null; //work single dictionary flip page animation on sigle page
	private DictEntryView mainControl = null;

	private Activity myActivity = null;
	
	public int ROW_SIZE_ROW = 2;//number of row
	public int DICT_SIZE_COLUMN = 5;//number of column
	/**
	 * Computed once at field initialisation as 2*5 = 10. initialViewStructor recomputes it, so the
	 * three grid fields must be changed together.
	 */
	public int DICT_SIZE_SHELF = ROW_SIZE_ROW*DICT_SIZE_COLUMN;//number of Dictionaries on one shelf page
	
	private DictUIManager dbManager = null;

	// drag dict things
	public boolean isOverSteping = false;  //true when dictionary moved out of dictionary shelf
	/**
	 * A view's position in this list equals its global index (page * DICT_SIZE_SHELF + slot).
	 * causeByDictsResetLocation and dictResetLocation keep the two in step while icons are
	 * dragged.
	 */
	public ArrayList<DictView> currentDicts = null; // [DictView] current dictionary array
	private int currentViewType = -2;  // currentViewType[number]
										 // -2: not initialized
										// -1: all dictionary
										// 0:  all dictionary(DB sequence) 
										// 1:	 oxford dictionary
										// 2:  special dictionary
										// 3:	 dictionary manager
	
	private GestureDetector mGestureDetector = null;
	/**
	 * Changed by flings and shoulder keys and reset to 0 in initRowIndexLayout. The dots
	 * themselves follow the shown page's id, not this counter.
	 */
	private int currentRow = 0;
	private DreDictSetHelper helper = null;
	// marquee thread
	public LampThread lampThread = null;
	/**
	 * Written on the UI thread and read by LampThread on every tick. volatile makes a new text
	 * visible to the thread, and an empty text makes the thread exit.
	 */
	private volatile String lampString = "";
	private RelativeLayout layout_Relative = null;  //parent field [RelativeLayout]
	/**
	 * Built in the constructor from slide_down and attached to each page layout created after that
	 * point.
	 */
	private LayoutAnimationController layoutAnimation = null;
// ------------------------------------------------------------------------------------
// class
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
		/**
		 * onFling compares only the vertical distance against FLING_MIN_DISTANCE_Y.
		 */
		private static final int FLING_MIN_DISTANCE_X = 150, 
				FLING_MIN_VELOCIT_X = 70;
		private static final int FLING_MIN_DISTANCE_Y = 10,
				FLING_MIN_VELOCIT_Y = 70;
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// With either event missing there is nothing to measure, so the fling is ignored.
			if(e1 == null || e2 == null){
				return false;
			}
			float x1 = e1.getX();
			float y1 = e1.getY();
			float x2 = e2.getX();
			float y2 = e2.getY();
			// Only vertical travel of more than 10 pixels pages the shelf, and velocity is not
			// checked. Example: y1 = 300 and y2 = 200 give a distance of 100, and since y2 < y1
			// the next page is shown; a finger moving down shows the previous page.
			if(Math.abs(y2 - y1)> FLING_MIN_DISTANCE_Y){
				if(y2 > y1){
					shelfMainUp();
					currentRow--;
				}else{
					shelfMainDown();
					currentRow++;
				}
				// Resets the dots from the id of the page now shown. It runs even when no page
				// change happened at the first or last page.
				modifyRowIndex(mDictCurrentFlipper.getCurrentView().getId());
			}
			
			// Returning false does not matter here, because mLayoutOnTouchListener consumes the
			// touch anyway.
			return false;
		}
		
	}
	
	/**
	 * Message what 1 carries the rotated marquee text in obj and writes it into entry_Et. The
	 * Looper it is built on decides which thread touches the view.
	 */
	class LoadHandler extends Handler{

		public LoadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					String lamp = (String)msg.obj;
					entry_Et.setText(lamp);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Wakes every 5 ms, and on every 30th tick rotates the text by one character and posts it. The
	 * loop ends when flag_Runing is cleared or the lamp text is empty.
	 */
	class LampThread extends Thread{
		private LoadHandler mHandler;//处理消息
		public volatile boolean flag_Runing=true;
		@Override
		public void run() {
			// run() never calls Looper.prepare, so myLooper is normally null and the handler is
			// bound to the main looper, which lets handleMessage update the EditText on the UI
			// thread.
			Looper myLooper = Looper.myLooper();
			Looper mainLooper = Looper.getMainLooper();
			int count = 0;
			int position = 0;
			while(flag_Runing == true){
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(flag_Runing == false){
					break;
				}
				// Reading the field once per tick keeps length and substring working on the same
				// string even if setLampString runs meanwhile.
				String curLamp = lampString;
				if(curLamp.equals("")){
					break;
				}
				if(myLooper == null){
					mHandler = new LoadHandler(mainLooper);
				}else{
					mHandler = new LoadHandler(myLooper);
				}
				// count wraps from 1001 back to 1 so it stays small. Because of this, one gap
				// between rotations is 40 ticks (from 990 to 30) instead of 30.
				count++;
				if(count > 1000){
					count = 1;
				}
				if(count%30 == 0){
					// position is not reset when the text changes, and the modulo keeps it in
					// range. Example: "ABCD" with position 1 gives "BCDA", and position 5 on a
					// 3-character text becomes 6 % 3 = 0, which shows the text unrotated.
					position++;
					position = position%curLamp.length();
					String lampText = curLamp.substring(position) + curLamp.substring(0, position);
					//发送消息,填充要处理的HANDLER中的参数 
					Message message = mHandler.obtainMessage(1, 1, 1, lampText);
					mHandler.sendMessage(message);
				}
			}
		}
		
	}
//------------------------------------------------------------------------		
//*************** for mLayoutOnTouchListener ********************//
	private View.OnTouchListener mLayoutOnTouchListener  = new View.OnTouchListener(){
    	// allow onTouch event trigger
    	@Override
    	public boolean onTouch(View v,MotionEvent event){
    		// Every touch goes to the gesture detector, and the listener returns true so the view
    		// keeps receiving the rest of the gesture. The detector's own result is ignored.
    		if(mGestureDetector!= null){
    			if(mGestureDetector.onTouchEvent(event)){
    			}
    		}
    		return true;
    	}
    };
	
//----------------------------------------------------------------------------------
//*************** for btClickListener ********************//
// View.OnClickListener//
private View.OnClickListener btClickListener =new View.OnClickListener(){

    @Override
    public void onClick(View v) {
    	// Each type button runs the same order of steps. It saves positions while currentViewType
    	// still names the shelf being left, because saveCurrentDictPosition picks its index field
    	// from it. ReInitViewByType and shelfFlipperResetAnim also compare against the old type,
    	// which is why currentViewType is assigned last.
    	switch(v.getId()){
    			case R.id.entry_Back://exit button
	    			AlertDialog dlg =  exitWarningDialog();
	    			dlg.show();
					break;
				case R.id.entry_Btn_All://all dictionary button
					saveCurrentDictPosition();
					// modify string
					startLampByType(-1);
					ReInitViewByType(-1);
					shelfFlipperResetAnim(currentViewType,-1);// sliding animation the type of setView, no animation if the typeNum is same
					currentViewType = -1;
					break;
				case R.id.entry_Btn_Oxford://oxford dictionary button
					saveCurrentDictPosition();
					// modify string
					startLampByType(1);
					ReInitViewByType(1);
					shelfFlipperResetAnim(currentViewType,1);// slide animation the type of setView, no animation if the typeNum is same
					currentViewType = 1;
					break;
				case R.id.entry_Btn_Special://special dictionary button
					saveCurrentDictPosition();
					// modify string
					startLampByType(2);
					ReInitViewByType(2);
					shelfFlipperResetAnim(currentViewType,2);// slide animation the type of setView, no animation if the typeNum is same
					currentViewType = 2;
					break;
				case R.id.entry_Btn_Manager://dictionary management button
					saveCurrentDictPosition();
					// modify string
					startLampByType(3);
					ReInitViewByType(3);
					shelfFlipperResetAnim(currentViewType,3);// slide animation the type of setView, no animation if the typeNum is same
					currentViewType = 3;
					break;
				default:
					break;
    	}
    	// Runs after every click, including back, and repaints all four type buttons with the
    	// current type highlighted.
    	setViewTypeBackgroud(currentStyleType,currentViewType);
    }
};

// -------------------------------------------------------------------------
//*************** for database dictiondary (before sort) ********************//
	public ArrayList<DictIndexInShelf> currentIndexInShelfs = null;    // [DictIndexInShelf] dictionary array on current position

   /**
    * 构造方法，主要用来初始化各个VIEW
    */
	public DreEntryViewUI(Activity act, DictEntryView main,
			int StyleType) {
		// Order matters here. The grid size is set first, then the slot coordinates that depend on
		// it, then inflation and the first shelf (which use both), and finally backgrounds on the
		// inflated views.
		super(act);
		currentStyleType = StyleType;
		mainControl = main;
		myActivity = act;
		// 将各个需要的变量先初始化
		initialViewStructor(currentStyleType);
		initFixedLocations(currentStyleType);
		initialView();// 将view加入到layout中
		addBackGround(currentStyleType);//加载各个图片图片
		mGestureDetector = new GestureDetector(new MyGestureDetector());
		helper = new DreDictSetHelper(myActivity);
		// layoutAnimation is created only after initialView, so the pages of the first shelf are
		// built while it is still null.
		Animation animation = AnimationUtils.loadAnimation(myActivity, R.anim.slide_down);
		layoutAnimation = new LayoutAnimationController(animation);
		
	}

	/**
	 * initial view
	 */
	public void initialView() {
		LayoutInflater lt = myActivity.getLayoutInflater();
		LinearLayout view = null;
		// The style picks the inflated layout. Every id looked up below must exist in both
		// layouts.
		if(currentStyleType==0){
			view = (LinearLayout)lt.inflate(R.layout.shelf_normal, null);
		}else if(currentStyleType==1){
			view = (LinearLayout)lt.inflate(R.layout.shelf_good, null);
		}
		// add layout and lampEditText
		addView(view);
		//初始化各个变量
		entry_Lamp = (LinearLayout) view
				.findViewById(R.id.entry_Lamp_Layout);
		layout_Relative = (RelativeLayout)view.findViewById(R.id.entry_Relative_Layout);
		entry_Content = (LinearLayout) view
				.findViewById(R.id.entry_Shelf_Layout);
		entry_Row_IndexLayout = (LinearLayout)view.findViewById(R.id.entry_Index_Layout);
		entry_Bottom = (LinearLayout) view
				.findViewById(R.id.entry_Bottom_Layout);
		
		entry_Et = (EditText) view
				.findViewById(R.id.entry_Lamp_Text);
		
		// buttons
		bt_Back = (Button) view.findViewById(R.id.entry_Back);
		bt_All_Dict = (Button) view.findViewById(R.id.entry_Btn_All);
		bt_Oxfort_Dict = (Button) view.findViewById(R.id.entry_Btn_Oxford);
		bt_Special_Dict = (Button) view.findViewById(R.id.entry_Btn_Special);
		bt_Manager_Dict = (Button) view.findViewById(R.id.entry_Btn_Manager);
		
		mShelfFlipper = (ViewFlipper) view.findViewById(R.id.entry_Shelf_Flipper);
		
		//绑定监听事件
		entry_Content.setOnTouchListener(mLayoutOnTouchListener);
		
		bt_Back.setOnClickListener(btClickListener);
		bt_All_Dict.setOnClickListener(btClickListener);
		bt_Oxfort_Dict.setOnClickListener(btClickListener);
		bt_Special_Dict.setOnClickListener(btClickListener);
		bt_Manager_Dict.setOnClickListener(btClickListener);
		
		initAnim();//加载动画
		// currentViewType is still -2 at this point, so the guard in initViewByType passes and the
		// all-dictionary shelf is built from database rows.
		initViewByType(-1);// the key of initial all dictionary
		// shelf
		currentViewType = -1;
		// 初始化书架位置
		InitShelfIndex();
		startLampByType(-1);//切换跑马灯知识
		this.startLampThread();//开始跑马灯
	}
	/**
	 * Only changes the text the running marquee thread reads, so the thread picks it up on its
	 * next tick. Codes other than -1, 1, 2 and 3 leave the text unchanged.
	 */
	public void startLampByType(int viewType){
		switch(viewType){
			case -1:
				setLampString(myActivity.getString(R.string.AllDictLampText));
			break;
			case 1:
				setLampString(myActivity.getString(R.string.NiuJinDictLampText));
				break;
			case 2:
				setLampString(myActivity.getString(R.string.ZhuanYeDictLampText));
				break;
			case 3:
				setLampString(myActivity.getString(R.string.DictSettingLampText));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Each call starts a new thread. onMyPause, onMyStop and onMyDestroy stop it by clearing its
	 * flag and dropping the reference.
	 */
	public void startLampThread(){
		lampThread = new LampThread();
		lampThread.start();
	}
	private final int ANIM_DURATIONTIME = 400; //animation time
	private Animation shelfUpIn = null;
	private Animation shelfUpOut = null;
	private Animation shelfDownIn = null;
	private Animation shelfDownOut = null;
	private Animation shelfLeftIn = null;
	private Animation shelfLeftOut = null;
	private Animation shelfRightIn = null;
	private Animation shelfRightOut = null;
	/**
	 * Loads the eight animations shared by both flippers: the up/down pairs page within a shelf,
	 * and the left/right pairs switch shelf type.
	 */
	private void initAnim(){
		shelfUpIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_up_in);
		shelfUpOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_up_out);
		shelfDownIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_down_in);
		shelfDownOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_down_out);
		shelfLeftIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_left_in);
		shelfLeftOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_left_out);
		shelfRightIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_right_in);
		shelfRightOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_right_out);
	}
	 /**
	  * change the dictionary type animation(when leftsidebar is paged)
	  * <p>
	  * if oldDict<newDict, animation_ViewLeftIn
	  * else animation_ViewRightIn
	  */
	private void shelfFlipperResetAnim(int oldDict, int newDict){
		// Example: going from -1 to 2, the new shelf enters with shelfRightIn while the old one
		// leaves with shelfLeftOut; going from 2 to -1 uses the mirrored pair. showNext moves to
		// the shelf that ReInitViewByType just appended as the last child.
		if(oldDict == newDict){
			return;
		}
		if(oldDict < newDict){
			mShelfFlipper.setInAnimation(shelfRightIn);
			mShelfFlipper.setOutAnimation(shelfLeftOut);
		}else{
			mShelfFlipper.setInAnimation(shelfLeftIn);
			mShelfFlipper.setOutAnimation(shelfRightOut);
		}
		mShelfFlipper.showNext();
	}
	
	/**
	 * add background on view
	 * 
	 * */
	public void addBackGround(int StyleType){
		// Sets up the look at start-up, with the all-dictionary button pressed to match the first
		// shelf. The EditText is disabled so the marquee cannot be edited. Style 0 also sets the
		// button labels; style 1 sets only drawables, chosen by DreRunInfo.currentLanguageType.
		if (StyleType == 0) {
			entry_Lamp.setBackgroundResource(R.drawable.top_nomal);
			entry_Bottom.setBackgroundResource(R.drawable.bottom_normal);
			entry_Et.setBackgroundResource(R.drawable.top_nomal);
			entry_Et.setTextColor(Color.WHITE);
			entry_Et.setEnabled(false);
			bt_Back.setBackgroundResource(R.drawable.shelf_back_xml);
			bt_All_Dict.setBackgroundResource(R.drawable.shelf_type_down);
			bt_All_Dict.setText(R.string.entryAllDict);
			bt_Oxfort_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Oxfort_Dict.setText(R.string.entryOxfordDict);
			bt_Special_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Special_Dict.setText(R.string.entrySpecDict);
			bt_Manager_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Manager_Dict.setText(R.string.entryDictSetting);
		} else if (StyleType == 1) {
			entry_Lamp.setBackgroundResource(R.drawable.top_bg);
			entry_Bottom.setBackgroundResource(R.drawable.bottom_bg);
			entry_Et.setBackgroundResource(R.drawable.top_bg);
			entry_Et.setTextColor(Color.BLACK);
			entry_Et.setEnabled(false);
			bt_Back.setBackgroundResource(R.drawable.dreye_back_normal);
			if(DreRunInfo.currentLanguageType == DreRunInfo.SIMEPLE)
			{
				bt_All_Dict.setBackgroundResource(R.drawable.btn_all_down);
				bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_normal);
				bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_normal);
				bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_normal);
			}
			else
			{
				bt_All_Dict.setBackgroundResource(R.drawable.btn_all_down2);
				bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_normal2);
				bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_normal2);
				bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_normal2);
			}
		}
	}
	
	public AlertDialog exitWarningDialog(){
		// The dialog is shown here and shown again by both callers.
		AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
    	alertDialog.setTitle(R.string.dlg_warning);
		alertDialog.setMessage(myActivity.getResources().getString(R.string.dlg_exitdreye));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				myActivity.getResources().getString(R.string.ConfirmButtonText),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				// Confirm first persists the positions. It then compares the stored default UI
				// style with the style this view was built with: if they differ the whole process
				// is killed, otherwise only the activity finishes.
				saveDictIndexToDatabase();
				// The instance is not kept; only the static getDefaultUIStyle is read after it is
				// constructed.
				new DictSetManager(myActivity);
				int pos = DictSetManager.getDefaultUIStyle();
				if(currentStyleType != pos){
					android.os.Process.killProcess(android.os.Process.myPid());
				}else{
					myActivity.finish();
				}
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				myActivity.getResources().getString(R.string.CancelButtonText),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
		});
		alertDialog.show();
		return alertDialog;
	}
	
	/**
	 * modify the type background where was selected
	 * @param StyleType       [int] current UI style
	 * @param currentSelected [int] selected view type
	 */
	public void setViewTypeBackgroud(int StyleType,int currentSelected){
		// Works in two passes. The first resets all four buttons to their normal look for the
		// style and language, and the second switches the button for currentSelected to its
		// pressed drawable. Type 0 and unknown codes leave every button normal.
		if(StyleType == 0){
			bt_All_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_All_Dict.setText(R.string.entryAllDict);
			bt_Oxfort_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Oxfort_Dict.setText(R.string.entryOxfordDict);
			bt_Special_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Special_Dict.setText(R.string.entrySpecDict);
			bt_Manager_Dict.setBackgroundResource(R.drawable.shelf_type_xml);
			bt_Manager_Dict.setText(R.string.entryDictSetting);
		}else if(StyleType == 1){
			if(DreRunInfo.currentLanguageType == DreRunInfo.SIMEPLE){
				bt_All_Dict.setBackgroundResource(R.drawable.btn_all_normal);
				bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_normal);
				bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_normal);
				bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_normal);
			}else{
				bt_All_Dict.setBackgroundResource(R.drawable.btn_all_normal2);
				bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_normal2);
				bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_normal2);
				bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_normal2);
			}
		}
		if(StyleType == 0){
			switch(currentSelected){
				case -1:
					bt_All_Dict.setBackgroundResource(R.drawable.shelf_type_down);
					break;
				case 1:
					bt_Oxfort_Dict.setBackgroundResource(R.drawable.shelf_type_down);
					break;
				case 2:
					bt_Special_Dict.setBackgroundResource(R.drawable.shelf_type_down);
					break;
				case 3:
					bt_Manager_Dict.setBackgroundResource(R.drawable.shelf_type_down);
					break;
				default:
					break;
			}
		}else if(StyleType == 1){
			if(DreRunInfo.currentLanguageType == DreRunInfo.SIMEPLE){
				switch(currentSelected){
					case -1:
						bt_All_Dict.setBackgroundResource(R.drawable.btn_all_down);
						break;
					case 1:
						bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_down);
						break;
					case 2:
						bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_down);
						break;
					case 3:
						bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_down);
						break;
					default:
						break;
				}
			}else{
				switch(currentSelected){
					case -1:
						bt_All_Dict.setBackgroundResource(R.drawable.btn_all_down2);
						break;
					case 1:
						bt_Oxfort_Dict.setBackgroundResource(R.drawable.btn_oxford_down2);
						break;
					case 2:
						bt_Special_Dict.setBackgroundResource(R.drawable.btn_expert_down2);
						break;
					case 3:
						bt_Manager_Dict.setBackgroundResource(R.drawable.btn_manage_down2);
						break;
					default:
						break;
				}
			}
		}
		
	}
	
	
	public void initViewByType(int viewType){
		// Called from initialView for the first shelf. It reads rows straight from the database,
		// unlike ReInitViewByType, which rebuilds them from currentIndexInShelfs.
		if(currentViewType == viewType || mShelfFlipper == null){
			return;
		}
		// mShelfFlipper holds at most two shelves. When two exist, the older one at index 0 is
		// removed, so the new shelf always ends up last and showNext can reach it.
		if(mShelfFlipper.getChildCount() >= 2){
			mShelfFlipper.removeViewAt(0);
			mShelfFlipper.showPrevious();
		}
		ViewFlipper flipper = addContentView(viewType);
		// With no rows for the type nothing is added, and mDictCurrentFlipper keeps pointing at
		// the previous shelf.
		if(flipper == null){
			return;
		}
		flipper.setOnTouchListener(mLayoutOnTouchListener);
		// Creates one dot per page, starting on page 0 to match the new flipper, which shows its
		// first child.
		this.initRowIndexLayout(flipper.getChildCount());
		mShelfFlipper.addView(flipper);
		mDictCurrentFlipper = flipper;
	}
	
	public void ReInitViewByType(int viewType){
		if(currentViewType == viewType || mShelfFlipper == null){
			return;
		}
		if(mShelfFlipper.getChildCount() >= 2){
			mShelfFlipper.removeViewAt(0);
			mShelfFlipper.showPrevious();
		}
		ViewFlipper flipper = ReAddContentView(viewType);
		if(flipper == null){
			return;
		}
		flipper.setOnTouchListener(mLayoutOnTouchListener);
		this.initRowIndexLayout(flipper.getChildCount());
		mShelfFlipper.addView(flipper);
		mDictCurrentFlipper = flipper;
	}
	
	public ViewFlipper addContentView(int viewType){
		// Each record gives one DictView. Fields 0 to 3 are its positions in the -1, 1, 2 and 3
		// shelves, field 4 is the name, field 5 the id, and fields 6 and 7 are the icon values for
		// style 1 and style 0. Example with 10 slots: i = 13 lands on page 1, slot 3, global index
		// 13, at fixedLocations[3].
		String[] data = getDataByType(viewType);
		if(data == null){
			return null;
		}
		int len = data.length;
		MyAbsoluteLayout layout = null;
		ViewFlipper tempFlipper = new ViewFlipper(myActivity);
		if(currentDicts == null){
			currentDicts = new ArrayList<DictView>();
		}else{
			// The list is reused, so after the loop it holds only the views of the shelf being
			// built.
			currentDicts.clear();// 每次先清空当前列表.
		}
		int icon = 0;
		for(int i = 0;i < len; i++){
			String[] splitData = data[i].split("%");
			int dictIndex = i%DICT_SIZE_SHELF;// position on the current page
			int layoutIndex = i/DICT_SIZE_SHELF;
			// A new page starts at every multiple of DICT_SIZE_SHELF. Its id is the page number,
			// which shelfMainUp, shelfMainDown and getCurrentLayout rely on.
			if(dictIndex == 0){
				//加入新的页面.
				layout = new MyAbsoluteLayout(myActivity);
				layout.setId(i/DICT_SIZE_SHELF);
				if(currentStyleType == 0){
					layout.setBackgroundResource(R.drawable.shelf_normal);
				}else if(currentStyleType == 1){
					layout.setBackgroundResource(R.drawable.mid_bg);
				}
				layout.setLayoutAnimation(layoutAnimation);
				tempFlipper.addView(layout);
			}
			if(currentStyleType ==0){
				icon = Integer.parseInt(splitData[7]);
			}else if(currentStyleType ==1){
				icon = Integer.parseInt(splitData[6]);
			}
			DictView dict = new DictView(myActivity,this,null,icon,currentStyleType);
			dict.setLayoutId(layoutIndex);
			dict.setCurrentDictsIndex(DICT_SIZE_SHELF*layoutIndex + dictIndex);//此处的字典值为全局索引值.
			dict.resetLocation(fixedLocations.get(dictIndex));//设置当前字典的位置
			dict.setAlldictSquence(Integer.parseInt(splitData[0]));
			dict.oxfordShelfIndex = Integer.parseInt(splitData[1]);
			dict.specDictShelfIndex = Integer.parseInt(splitData[2]);
			dict.dictManShelfIndex = Integer.parseInt(splitData[3]);
			dict.setDictName(splitData[4]);
			dict.setDictID(Integer.parseInt(splitData[5]));
			currentDicts.add(dict);
			layout.addView(dict);
		}
		return tempFlipper;
	}
	
	public ViewFlipper ReAddContentView(int viewType){
		// Builds pages the same way as addContentView. The records come from currentIndexInShelfs
		// filtered by type and ordered by sortDictPosition, so positions stored by
		// saveCurrentDictPosition take effect without a database read.
		String[] data = getUIInfoByViewType(viewType);
		// sortDictPosition passes null through, so the check below covers both a missing list and
		// a type with no dictionaries.
		data = sortDictPosition(viewType, data);
		if(data == null){
			return null;
		}
		int len = data.length;
		MyAbsoluteLayout layout = null;
		ViewFlipper tempFlipper = new ViewFlipper(myActivity);
		if(currentDicts == null){
			currentDicts = new ArrayList<DictView>();
		}else{
			currentDicts.clear();// 每次先清空当前列表.
		}
		int icon = 0;
		for(int i = 0;i < len; i++){
			String[] splitData = data[i].split("%");
			int dictIndex = i%DICT_SIZE_SHELF;// position on the current page
			int layoutIndex = i/DICT_SIZE_SHELF;
			if(dictIndex == 0){
				//加入新的页面.
				layout = new MyAbsoluteLayout(myActivity);
				layout.setId(i/DICT_SIZE_SHELF);
				if(currentStyleType == 0){
					layout.setBackgroundResource(R.drawable.shelf_normal);
				}else if(currentStyleType == 1){
					layout.setBackgroundResource(R.drawable.mid_bg);
				}
				layout.setLayoutAnimation(layoutAnimation);
				tempFlipper.addView(layout);
			}
			if(currentStyleType ==0){
				icon = Integer.parseInt(splitData[7]);
			}else if(currentStyleType ==1){
				icon = Integer.parseInt(splitData[6]);
			}
			DictView dict = new DictView(myActivity,this,null,icon,currentStyleType);
			dict.setLayoutId(layoutIndex);
			dict.setCurrentDictsIndex(DICT_SIZE_SHELF*layoutIndex + dictIndex);//此处的字典值为全局索引值.
			dict.resetLocation(fixedLocations.get(dictIndex));//设置当前字典的位置
			dict.setAlldictSquence(Integer.parseInt(splitData[0]));
			dict.oxfordShelfIndex = Integer.parseInt(splitData[1]);
			dict.specDictShelfIndex = Integer.parseInt(splitData[2]);
			dict.dictManShelfIndex = Integer.parseInt(splitData[3]);
			dict.setDictName(splitData[4]);
			dict.setDictID(Integer.parseInt(splitData[5]));
			currentDicts.add(dict);
			layout.addView(dict);
		}
		return tempFlipper;
	}
	
	public String[] sortDictPosition(int viewType,String[] data){
		// Puts each record at the slot given by its 1-based position for the type, so position p
		// goes to index p-1. Example: records A, B and C with positions 2, 3 and 1 give indexList
		// [2,0,1] and the result C, A, B. Positions of 0 or less map to slot 0, and the positions
		// are expected to be a permutation of 1..count.
		String[] result = null;
		if(data == null){
			return result;
		}
		int count = data.length;
		if(count > 0){
			int[] indexList = new int[count];
			for(int i = 0;i < count;i++){
				String[] splitData = data[i].split("%");
				int temPos = 0;
				switch(viewType){
					case -1:
					case 0:
						temPos = Integer.parseInt(splitData[0]);
						break;
					case 1:
						temPos = Integer.parseInt(splitData[1]);
						break;
					case 2:
						temPos = Integer.parseInt(splitData[2]);
						break;
					case 3:
						temPos = Integer.parseInt(splitData[3]);
						break;
					default:
						// An unrecognised type returns null even after some records have been
						// read.
						return result;
				}
				if(temPos >= 1){
					indexList[temPos - 1] = i;
				}else{
					indexList[0] = i;
				}
			}
			result = new String[count];
			for(int i = 0;i < count;i++){
				result[i] = data[indexList[i]];
			}
			return result;
		}
		return result;
	}
	
	public String[] getUIInfoByViewType(int viewType){
		// Rebuilds the database record format, with shelfIndex appended as a ninth field, for each
		// dictionary whose shelfIndex equals the type; type -1 takes every dictionary.
		String[] curShelfResult = null;
		if(currentIndexInShelfs == null){
			return curShelfResult;
		}
		int rows = currentIndexInShelfs.size();
		if(rows <= 0){
			return curShelfResult;
		}
		String[] result = new String[rows];
		int curCount = 0;
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < rows;i++){
			DictIndexInShelf tempDict = currentIndexInShelfs.get(i);
			if(tempDict.shelfIndex == viewType || viewType == -1){
				// The buffer is emptied before each record so one StringBuffer serves the whole
				// loop.
				sb.delete(0, sb.length());
				sb.append(tempDict.allDictIndex).append("%");
				sb.append(tempDict.oxfordDictIndex).append("%");
				sb.append(tempDict.specDictIndex).append("%");
				sb.append(tempDict.dictManagerIndex).append("%");
				sb.append(tempDict.dictName).append("%");
				sb.append(tempDict.dictID).append("%");
				sb.append(tempDict.sourceRID1).append("%");
				sb.append(tempDict.sourceRID2).append("%");
				sb.append(tempDict.shelfIndex);
				result[curCount++] = sb.toString().trim();
			}
		}
		// Matches were packed into the front of a full-size array, and only the first curCount
		// entries are copied out. No match returns null.
		if(curCount <= 0){
			return null;
		}
		curShelfResult = new String[curCount];
		for(int i = 0;i < curCount;i++){
			curShelfResult[i] = result[i];
		}
		return curShelfResult;
	}

	/**
	 * read the dictionary UI records of the given view type from the database
	 */
	public String[] getDataByType(int viewType){
		// The database manager is created on the first call and reused after that.
		if(dbManager == null){
			dbManager = new DictUIManager(myActivity);
		}
		String[] result = dbManager.getUIByViewType(viewType);
		return result;
	}

	/**
	 * Analog dictionary list in every position's cord.
	 */
	public ArrayList<Point> fixedLocations;

	private void initFixedLocations(int StyleType) {
		// Adds one point per slot in row-major order. Style 0: slot 3 is at (3*97+50, 46) = (341,
		// 46). Style 1: slot 7 is column 2, row 1, at (2*141+35, 183+11) = (317, 194). Other
		// styles leave the list empty.
		if(fixedLocations == null){
			fixedLocations = new ArrayList<Point>();
		}else{
			fixedLocations.clear();
		}
		if(StyleType == 0){
			for (int i = 0; i < DICT_SIZE_SHELF; i++) {
				int x = i%DICT_SIZE_COLUMN * 97 + 50;
				int y = (i / DICT_SIZE_COLUMN)*185 + 46;
				fixedLocations.add(new Point(x, y));
			}
		} else if(StyleType == 1){
			for (int i = 0; i < DICT_SIZE_SHELF; i++) {
				int x = i % DICT_SIZE_COLUMN * 141 + 35;
				int y = (i / DICT_SIZE_COLUMN)*183 + 11;
				fixedLocations.add(new Point(x, y));
			}
		}
	}

	/**
	 * move the other dictionaries when the dragged dictionary touches one of them on the same page
	 * @param selectedDict
	 */
	public void checkDictTouchDicts(DictView selectedDict,ArrayList<DictView> dicts){
		// Only the dragged icon's centre counts, so an overlap that leaves the centre outside
		// another icon's rect moves nothing. The dragged icon itself and icons on other pages are
		// skipped.
		Point center = selectedDict.getCenterPoint();//取出当前字典图标的区域的中心点
		for(int i = 0;i < dicts.size();i++){
			DictView dv = dicts.get(i);
			//只处理同一页上的其他字典
			if(selectedDict.getLayoutId() != dv.getLayoutId() || selectedDict.getCurrentDictsIndex() == dv.getCurrentDictsIndex()){
				continue;
			}
			//用当前的字典中心点判断滑动的图标的字典是否在通过此字典范围以内
			if(isPointInsideRect(center,dv.getRect())){
				causeByDictsResetLocation(selectedDict,dv);
			}
		}
	}
	
	/**
	 * move together when dicts reset position
	 * @param dict DictView
	 * @param dv DictView
	 */
	private void causeByDictsResetLocation(DictView dict,DictView dv) {
		// Shifts every icon between the old and new global index by one slot toward the old index.
		// Example: dragging from 2 to 5 moves 3, 4 and 5 to 2, 3 and 4. The swaps in
		// dictResetLocation carry the dragged view along the list, so it ends at newIndex in
		// currentDicts as well.
		int oldIndex = dict.getCurrentDictsIndex();
		int newIndex = dv.getCurrentDictsIndex();
		Log.i("===dictMoveTo", oldIndex + " dict move to " + newIndex + " dict");
		if((oldIndex - newIndex) < 0){
			for(int i = oldIndex + 1;i <= newIndex;i++){
				DictView dvTemp = currentDicts.get(i);
				dictResetLocation(dvTemp, i,i-1);
			}
		}else{
			for(int i = oldIndex - 1;i >= newIndex;i--){
				DictView dvTemp = currentDicts.get(i);
				//set location and animation of the drag dictionary
				dictResetLocation(dvTemp, i, i + 1);
			}
		}
		dict.setCurrentDictsIndex(newIndex);
	}
	
	private void saveDictIndexToDatabase(){
		// The shown shelf's order is copied into currentIndexInShelfs first. Then all four
		// positions of each dictionary are written back, one update per dictionary id.
		saveCurrentDictPosition();
		if(currentIndexInShelfs == null){
			return;
		}
		int count = currentIndexInShelfs.size();
		if(count <= 0){
			return;
		}
		
		if(helper == null){
			helper = new DreDictSetHelper(myActivity);
		}
		for(int i = 0;i < count;i++){
			DictIndexInShelf tempView = currentIndexInShelfs.get(i);
			helper.updateAllSequence(tempView.dictID,tempView.allDictIndex,
					tempView.oxfordDictIndex,tempView.specDictIndex,tempView.dictManagerIndex);
		}
	}
	
	private void saveCurrentDictPosition(){
		// For each view on the current shelf, finds the record with the same dictionary id and
		// stores list index + 1 in the field for currentViewType. Example: the first view on the
		// type 2 shelf gets specDictIndex 1. Types other than -1, 1, 2 and 3 change nothing.
		int count = currentDicts.size();
		int curShelfDictCount = currentIndexInShelfs.size();
		if(count > 0 && curShelfDictCount >= 0){
			for(int i = 0;i < count;i++){
				DictView tempView = currentDicts.get(i);
				int dictID = tempView.getDictID();
				for(int j = 0;j < curShelfDictCount;j++){
					DictIndexInShelf dict = currentIndexInShelfs.get(j);
					int curID = dict.dictID;
					if(curID != dictID){
						continue;
					}
					switch(currentViewType){
						case -1:
							dict.allDictIndex = i + 1;//防止出现0的情况
							break;
						case 1:
							dict.oxfordDictIndex = i + 1;
							break;
						case 2:
							dict.specDictIndex = i + 1;
							break;
						case 3:
							dict.dictManagerIndex = i + 1;
							break;
						default:break;
					}
					// Only the first record with a matching id is updated.
					break;
				}
			}
		}
	}
	
	public void InitShelfIndex(){
		// Loads every dictionary (type -1) into currentIndexInShelfs. Field 8 is the shelf type a
		// dictionary belongs to, which getUIInfoByViewType filters on. A null result leaves the
		// list as it was.
		String[] data = getDataByType(-1);
		if(data == null){
			return;
		}
		int len = data.length;
		if(currentIndexInShelfs == null){
			currentIndexInShelfs = new ArrayList<DictIndexInShelf>();
		}else{
			currentIndexInShelfs.clear();
		}
		for(int i = 0;i < len; i++){
			String[] splitData = data[i].split("%");
			DictIndexInShelf dict = new DictIndexInShelf();
			int allIndex = Integer.parseInt(splitData[0]);
			int oxfordIndex = Integer.parseInt(splitData[1]);
			int specIndex= Integer.parseInt(splitData[2]);
			int dictManIndex= Integer.parseInt(splitData[3]);
			dict.dictName = splitData[4];
			int dictID = Integer.parseInt(splitData[5]);
			dict.sourceRID1 = Integer.parseInt(splitData[6]);
			dict.sourceRID2 = Integer.parseInt(splitData[7]);
			int shelfIndex = Integer.parseInt(splitData[8]);
			dict.setIndex(dictID,shelfIndex,allIndex,oxfordIndex,specIndex,dictManIndex);
			currentIndexInShelfs.add(dict);
		}
	}
	
	/**
	 * modify the other dictionary position when currently dictionary was been drag to other place
	 * @param dvTemp	[DictView] the drag dictionary
	 * @param start		[int]      start position of the drag dictionary 
	 * @param end       [int]	   end position of the drag dictionary 
	 */
	private void dictResetLocation(DictView dvTemp,int start,int end) {
		// Moves one icon a single slot from start to end, and swaps the two list entries so the
		// list order stays in step. Example with 10 slots: start 10 and end 9 moves the view from
		// slot 0 of page 1 to slot 9 of page 0, re-parenting it without animation.
		dvTemp.setCurrentDictsIndex(end);// 当前位置
		DictView startTemp = currentDicts.get(start);
		DictView endTemp = currentDicts.get(end);
		currentDicts.set(end, startTemp);// 交换这两个字典的位置
		currentDicts.set(start, endTemp);
		if((start%DICT_SIZE_SHELF == 0 && end%DICT_SIZE_SHELF == (DICT_SIZE_SHELF - 1))){
			//first slot of a page moves to the last slot of the previous page
			((MyAbsoluteLayout)dvTemp.getParent()).removeView(dvTemp);//移除当前DIctView;
			dvTemp.setLayoutId(dvTemp.getLayoutId()-1);
			((MyAbsoluteLayout)mDictCurrentFlipper.getChildAt(dvTemp.getLayoutId())).addView(dvTemp);//加入新的页面
			dvTemp.resetLocation(fixedLocations.get(DICT_SIZE_SHELF - 1));
		}else if( start%DICT_SIZE_SHELF == (DICT_SIZE_SHELF - 1) && end%DICT_SIZE_SHELF == 0){
			//last slot of a page moves to the first slot of the next page
			((MyAbsoluteLayout)dvTemp.getParent()).removeView(dvTemp);
			dvTemp.setLayoutId(dvTemp.getLayoutId()+1);
			((MyAbsoluteLayout)mDictCurrentFlipper.getChildAt(dvTemp.getLayoutId())).addView(dvTemp);
			dvTemp.resetLocation(fixedLocations.get(0));
		}else{
			// A move within one page slides the view to the point for the slot that getShelfIndex
			// reports, read after setCurrentDictsIndex(end) has run.
			Point p = fixedLocations.get(dvTemp.getShelfIndex());
			aMoveToB(dvTemp, dvTemp.getX_2(), dvTemp.getY_2(), p.x, p.y);
		}
	}
	
	/**
	 * aMoveToB
	 * @param dict
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	private void aMoveToB(DictView dict,int x1,int y1,int x2,int y2) {
		// The view is placed at its destination at once, and the translation runs from the old
		// spot's offset back to zero, so it appears to slide over 400 ms. Example: from (50,46) to
		// (147,46) the animation runs from an x offset of -97 to 0.
		dict.resetLocation(x2, y2);
		TranslateAnimation moveTo = new TranslateAnimation(x1 - x2, 0, y1 - y2, 0);
		moveTo.setDuration(ANIM_DURATIONTIME);
		dict.startAnimation(moveTo);
	}

	public boolean isPointInsideRect(Point p, Rect r) {
		// The left and right edges count as inside, but the top and bottom edges do not. For a
		// 10x10 rect at (0,0), (10,5) is inside while (5,0) and (5,10) are not.
		return p.x >= r.left && p.x <= r.left + r.width() && p.y > r.top
				&& p.y < r.top + r.height();
	}
	/**
	 *  move page down
	 *  @return whether the page changed
	 * */
	public boolean shelfMainDown(){//移动下一页.
		boolean ret = false;
		// Pages forward unless the shown page's id equals the last child index, which relies on
		// page ids matching their flipper positions.
		if((mDictCurrentFlipper.getChildCount() - 1) != mDictCurrentFlipper
				.getCurrentView().getId()) {
			mDictCurrentFlipper.setInAnimation(shelfDownIn);
			mDictCurrentFlipper.setOutAnimation(shelfUpOut);
			mDictCurrentFlipper.showNext();
			ret = true;
			int layerNum = mDictCurrentFlipper.getCurrentView().getId();
			modifyRowIndex(layerNum);
		} 
		return ret;
	}
	
	/**
	 *  move up page 
	 *  @return whether the page changed
	 * */
	public boolean shelfMainUp(){//移动上一页
		boolean ret = false;
		// Pages back unless page 0 is already shown.
		if(mDictCurrentFlipper.getCurrentView().getId() > 0) {
			mDictCurrentFlipper.setInAnimation(shelfUpIn);
			mDictCurrentFlipper.setOutAnimation(shelfDownOut);
			mDictCurrentFlipper.showPrevious();
			ret = true;
			int layerNum = mDictCurrentFlipper.getCurrentView().getId();
			modifyRowIndex(layerNum);
		}
		return ret;
	}
	
	/**
	 * Page and global index of the icon when it first leaves its page during a drag. They are
	 * recorded only while isOverSteping is false, and this class only ever sets that flag to true.
	 */
	public int layoutIdTemp = -1;
	public int dictIndexTemp = -1;
	public void overstepDown(DictView dv){
		// The view joins whatever page mDictCurrentFlipper is showing, and its layout id becomes
		// the old id plus one. Its current coordinates are kept.
		int layoutId = dv.getLayoutId();
		int index = dv.getCurrentDictsIndex();
		Log.i("!!!overstepDown", "layoutId: " + layoutId + ", index: " + index);
		if(!isOverSteping){
			layoutIdTemp = layoutId;
			dictIndexTemp = dv.getCurrentDictsIndex();
			isOverSteping = true;
		}
		((MyAbsoluteLayout)dv.getParent()).removeView(dv);
		
		((MyAbsoluteLayout)mDictCurrentFlipper.getCurrentView()).addView(dv);
		dv.setLayoutId(layoutId + 1);
		dv.resetLocation(dv.getX_2(), dv.getY_2());
	}
	
	public void overstepUp(DictView dv){
		// Mirrors overstepDown with the layout id decreased by one. The coordinates are read
		// before the view is detached.
		int layoutId = dv.getLayoutId();
		int index = dv.getCurrentDictsIndex();
		Log.i("!!!overstepDown", "layoutId: " + layoutId + ", index: " + index);
		if(!isOverSteping){
			layoutIdTemp = layoutId;
			dictIndexTemp = dv.getCurrentDictsIndex();
			isOverSteping = true;
		}
		int x = dv.getX_2();
		int y = dv.getY_2();
		((MyAbsoluteLayout)dv.getParent()).removeView(dv);
		
		((MyAbsoluteLayout)mDictCurrentFlipper.getCurrentView()).addView(dv);
		dv.setLayoutId(layoutId - 1);
		dv.resetLocation(x, y);
	}
	
	public MyAbsoluteLayout getCurrentLayout(int layoutID){
		// Finds a page by its number, which works because page ids equal child positions.
		return (MyAbsoluteLayout)mDictCurrentFlipper.getChildAt(layoutID);
	}
	
	public void initialViewStructor(int Style){
		// Style 0 gives 1 row of 7 (7 per page) and style 1 gives 2 rows of 5 (10 per page). Other
		// styles keep the 2x5 defaults. It must run before initFixedLocations and any shelf build.
		if(Style == 0){
			ROW_SIZE_ROW = 1;//number of row
			DICT_SIZE_COLUMN = 7;//number of column
			DICT_SIZE_SHELF = ROW_SIZE_ROW*DICT_SIZE_COLUMN;
		}else if(Style == 1){
			ROW_SIZE_ROW = 2;//number of row
			DICT_SIZE_COLUMN = 5;//number of column
			DICT_SIZE_SHELF = ROW_SIZE_ROW*DICT_SIZE_COLUMN;
		}
	}
	
	public void initRowIndexLayout(int rows){
		// Creates one 10x10 dot per page with a 3-pixel bottom margin. Zero pages or a missing dot
		// layout leave the old dots in place.
		if(rows <= 0 || entry_Row_IndexLayout == null){
			return;
		}
		entry_Row_IndexLayout.removeAllViews();
		currentRow = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10); 
		params.bottomMargin = 3;
		for(int i = 0;i<rows;i++){
			ImageButton ib = new ImageButton(myActivity);
			if(i ==currentRow){
				ib.setBackgroundResource(R.drawable.current_use_dot_normal);
			}else{
				ib.setBackgroundResource(R.drawable.current_unuse_dot_normal);
			}
			entry_Row_IndexLayout.addView(ib,params);
		}
		
	}
	
	public void modifyRowIndex(int row){
		// Marks only the dot at index row. A row at or beyond the dot count leaves every dot
		// unmarked.
		if(row < 0 || entry_Row_IndexLayout == null){
			return;
		}
		int len = entry_Row_IndexLayout.getChildCount();
		for(int i = 0;i <len;i++){
			ImageButton ib = (ImageButton)entry_Row_IndexLayout.getChildAt(i);
			if(i ==row){
				ib.setBackgroundResource(R.drawable.current_use_dot_normal);
			}else{
				ib.setBackgroundResource(R.drawable.current_unuse_dot_normal);
			}
		}
	}
	
	/**
	 * 跳转到关键词完整匹配界面.
	 * @param dictName [String]
	 * @param dictID   [int]
	 * @param keyWord  [String]
	 */
	public void gotoDefine(String dictName,int dictID,String keyWord){
		// Hands the selection to the owning DictEntryView: first the search is set up, then that
		// view is switched with initView(1).
		mainControl.gotoSearchInitial(dictName, dictID, keyWord);
		mainControl.initView(1);
	}
	
	public void setPivotIn(int pivotX,int pivotY){
		mainControl.setPivotIn(pivotX, pivotY);
	}
	
	public void setLampString(String currentLamp){
		// Does not restart the thread. If the thread already exited on an empty text, new text
		// appears only after startLampThread runs again.
		lampString = currentLamp;
		
	}
	
	public void onMyDestroy(){
		// Clears the run flag, sleeps one 5 ms tick so the loop can see it, then drops the
		// reference; the thread is not joined.
		if(lampThread != null){
			lampThread.flag_Runing = false;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			lampThread = null;
		}
	}

	public boolean onMyKeyDown(int keyCode, KeyEvent event){
		// The L1 and R1 keys page like a vertical fling, acting only on ACTION_DOWN, and back
		// opens the exit dialog. The method returns false for every key.
		switch(keyCode){
			case KeyEvent.KEYCODE_BUTTON_L1:
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					shelfMainUp();
					currentRow--;
					modifyRowIndex(mDictCurrentFlipper.getCurrentView().getId());
				}
				break;
			case KeyEvent.KEYCODE_BUTTON_R1:
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					shelfMainDown();
					currentRow++;
					modifyRowIndex(mDictCurrentFlipper.getCurrentView().getId());
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				AlertDialog dlg =  exitWarningDialog();
				dlg.show();
				break;
			default:
				break;
		}
		return false;
	}
	
	public void onMyPause(){
		// Stops the marquee the same way as onMyDestroy, so that onMyResume can start a fresh
		// thread.
		if(lampThread != null){
			lampThread.flag_Runing = false;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			lampThread = null;
		}
	}
	/**
	 * Nothing to restore here; the marquee is restarted in onMyResume.
	 */
	public void onMyRestart(){
		
	}
	public void onMyResume(){
		// A new thread starts only after lampThread was cleared. Its position begins at 0, so the
		// text starts unrotated.
		if(lampThread == null){
			this.startLampThread();
		}
	}
	public void onMyStart(){
		//DO NOTHING
	}
	public void onMyStop(){
		// Same stop sequence as onMyPause, leaving lampThread null for onMyResume.
		if(lampThread != null){
			lampThread.flag_Runing = false;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			lampThread = null;
		}
	}
}
