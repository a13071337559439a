/*
 * Hosts three stacked layers in one ViewFlipper: entry (0), second (1) and third (2), with
 * currentView holding the shown index. onCreate picks the language from the settings file name,
 * checks rights, reads the default style, and opens layer 1 directly for a search intent or layer
 * 0 otherwise. showViewSystem is the shown layer's view, and activity lifecycle and key events are
 * forwarded to it. The static fromSearchFlag records how the activity was launched and decides
 * whether going back from layer 1 returns to the entry layer or finishes.
 */
package com.evmelin.dreye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.evmelin.dreye.entry.DreEntryViewUI;
import com.evmelin.dreye.entry.IViewSystem;
import com.evmelin.dreye.ui.DreSecondControlView;
import com.evmelin.dreye.ui.DreThirdControlView;

public class DictEntryView extends Activity
{
	/**
	 * 常量类
	 * */
	public static int WINDOW_HEIGHT_FULL = 480;
	public static int WINDOW_HEIGHT_UNFULL = 440;
	public static int WINDOW_WIDTH = 800;

	/**
	 * 成员变量
	 * */
	// 三个界面的父容器
	private ViewFlipper mainFlipper = null;
	private LinearLayout main_Entry = null;
	private LinearLayout main_DreMain = null;
	private LinearLayout main_DreDefine = null;

	// 界面风格
	private int currentStyleType = 0;

	// 查询信息
	private String dictName = "";
	private int dictID = 0;
	private String keyWord = "";
	
	//当前界面
	private int currentView = 0;
	
	//界面切换动画
	private Animation enterDict;
	private Animation exitDict;
	
	//是否全屏幕
	public boolean mFullScrFlag = false;
	
	private RelativeLayout myLayout = null;
	LinearLayout layout = null;
	
	//放大缩小动画锚点
	private int pivotX_IN = 0 ;
	private int pivotY_IN = 0 ;
	/**
	 * 400 and 240 are half of WINDOW_WIDTH 800 and WINDOW_HEIGHT_FULL 480, so the third layer
	 * scales from the screen centre.
	 */
	private int pivotX_OUT= 400;
	private int pivotY_OUT= 240;
	
	//更改底部条的自定义参数
	ViewGroup.LayoutParams mFullParams;
	ViewGroup.LayoutParams mUnFullParams;
	RelativeLayout.LayoutParams mBottomBarParams;
	
	/**
	 * 0 for a normal launch, 1 for a search launch or after clearDictSearchStyle, 2 for a search
	 * launched with WAY "Enter"; it is static, so every instance shares it.
	 */
	private static int fromSearchFlag = 0;
	
	/**
	 * The layer that receives lifecycle and key callbacks; it stays null when the rights check
	 * fails, and each forwarding method then skips it.
	 */
	private IViewSystem showViewSystem = null;
	private IViewSystem privousView = null;
	private DictSetManager manager = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		super.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题栏
		DreRunInfo.StateBarShow(this);	
		
		// Only the last path segment is compared; for example "a/b/dictSetting.db" gives
		// "dictSetting.db" and selects simplified, while any other file name selects traditional.
		String path = this.getString(R.string.settingpath);
		String[] Temp = path.split("/");
		String filename = Temp[Temp.length-1];
		if(filename.equals("dictSetting.db"))
		{
			DreRunInfo.currentLanguageType = DreRunInfo.SIMEPLE;
		}
		else
		{
			DreRunInfo.currentLanguageType = DreRunInfo.TRADITIONAL;
		}		
		
		setFullScr();
		
		setContentView(R.layout.main);
		
		// Without the right the activity finishes here and no layer is built.
		if(!DreRunInfo.isHasRight(this))
		{
			this.finish();
		}
		else
		{
			manager = new DictSetManager(this);
			int default_style = DictSetManager.getDefaultUIStyle();
			//init style
			currentStyleType = default_style;
			currentView = 0;
			
			/** layout stuff */
			getViews();
			
			/** event send stuff */
			// 完成将entryView添加进容器里面
			if(isSearchKeyBarCome()) 
			{
				// The search launch skips layer 0 entirely; currentView is still 0, so the layer-1
				// guard in initView passes.
				initView(1);			
			}
			else
			{
				// The flag is static, so it is reset here; otherwise a value left by an earlier
				// search launch would survive.
				fromSearchFlag = 0;
				initView(currentView);
			}
			DreRunInfo.gbSans = Typeface.createFromAsset(getAssets(), "Dr.eye gb symbol.ttf" );
		}
	}
	
	/**
	 * Both DreyeSearchKey and DreyeId must be present, or eBookSearch. WAY "Enter" sets the flag to
	 * 2, anything else sets 1. A non-numeric DreyeId makes parseInt throw NumberFormatException.
	 */
	public boolean isSearchKeyBarCome()
	{
		Intent intent = this.getIntent();
		if(intent!=null)
		{
			String sKeyTag = intent.getStringExtra("DreyeSearchKey");
			String sIdTag  = intent.getStringExtra("DreyeId");
			String way = intent.getStringExtra("WAY");
			if(sKeyTag!=null && sIdTag != null)
			{
				if(way != null && way.equals("Enter"))
				{
					fromSearchFlag = 2;
				}
				else
				{
					fromSearchFlag = 1;
				}
				dictID = Integer.parseInt(sIdTag);
				keyWord  = sKeyTag;
				dictName = DictSetManager.getDictNameByID(dictID);
				return true;
			}
			else if(intent.getStringExtra("eBookSearch") != null)
			{
				// An e-book lookup: layer 1 opens and DreMainView.isEBookSearch picks the dictionary.
				fromSearchFlag = 1;
				return true;
			}
			else
			{
				return false;
			}
		}
		// A missing intent counts as a normal launch.
		return false;
	}
	
	public static int getDictSearchStyle()
	{
		return fromSearchFlag;
	}
	
	public static void clearDictSearchStyle()
	{
		// Sets 1, not 0, so fromSecondToFirst still finishes the activity instead of returning to
		// the entry layer.
		fromSearchFlag = 1;
	}
	
	/** 
	 * 根据ID拿到布局对象
	 * 
	 * */
	public void getViews()
	{
		mainFlipper = (ViewFlipper) findViewById(R.id.main_Flipper);

		main_Entry = (LinearLayout) findViewById(R.id.main_Entry);
		main_DreMain = (LinearLayout) findViewById(R.id.main_DreMain);
		main_DreDefine = (LinearLayout) findViewById(R.id.main_DreDefine);
	}

	/**
	 * 
	 * 根据传入参数来确定是显示哪一个界面
	 * 
	 * */
	public void initView(int UIType)
	{
		// Layer 0 is rebuilt on every call; layers 1 and 2 are built only when not already shown,
		// and each stops the outgoing view before flipping forward.
		switch (UIType)
		{
		case 0:
				//显示第一个view
				if(main_Entry != null)
				{
					main_Entry.removeAllViews();
					DreEntryViewUI entry = new DreEntryViewUI(this,this,currentStyleType);	
					if(entry != null)
					{	
						showViewSystem = entry;
						privousView    = showViewSystem;
						main_Entry.addView(entry);
					}
					currentView = 0;
				}
			break;
		case 1:
				if(main_DreMain != null && currentView != 1)
				{
					// 添加第二层
					main_DreMain.removeAllViews();
					
					// After a search launch the entry container has no child, so this is null and
					// the stop call is skipped.
					IViewSystem view = (IViewSystem) main_Entry.getChildAt(0);
					if(view != null)
					{
						view.onMyStop(); 
					}
					
					DreSecondControlView second = new DreSecondControlView(this,this,currentStyleType);
					LinearLayout layout = second.getShowLayout(dictName,dictID,keyWord);

					if(layout != null)
					{
						//设置view并加入动画
						showViewSystem = (IViewSystem) layout;
						main_DreMain.addView(layout);
						setUnFullScr();
						
						mainFlipper.showNext();
						
						// Only normal launches animate: the entry layer fades over 800 ms while
						// layer 1 grows from the entry pivot over 600 ms.
						if(fromSearchFlag == 0)
						{
							AlphaAnimation alpha = new AlphaAnimation(1,0);
							alpha.setDuration(800);
							main_Entry.startAnimation(alpha);
							
							ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivotX_IN,pivotY_IN);
							scale.setDuration(600);
							main_DreMain.startAnimation(scale);	
						}
						// Set only when a layout was produced; otherwise currentView and the
						// flipper stay unchanged.
						currentView = 1;
					}
				}
				break;
				
		case 2:
				// The outgoing view is stopped and kept in privousView; unlike layer 1, the flip
				// and animations run even when no layout is returned.
				if(main_DreDefine != null && currentView != 2)
				{
					// 添加第三层
					setUnFullScr();
					main_DreDefine.removeAllViews();
				
					if(showViewSystem != null)
					{
						showViewSystem.onMyStop();
						privousView = showViewSystem;
						showViewSystem = null;
					}
					DreThirdControlView third = new DreThirdControlView(this,this,currentStyleType);
					LinearLayout layout = third.getShowLayout(dictName,dictID,keyWord);
					
					if(layout != null)
					{
						//设置view并加入动画
						showViewSystem = (IViewSystem) layout;
						main_DreDefine.addView(layout);
					}
					mainFlipper.showNext();
					
					ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivotX_OUT,pivotY_OUT);
					scale.setDuration(200);
					main_DreDefine.startAnimation(scale);
								
					AlphaAnimation alpha = new AlphaAnimation(1,0);
					alpha.setDuration(300);
					main_DreMain.startAnimation(alpha);

					currentView = 2;
				}
				break;
		}
	}
	
	/**
	 * Loads the enter and exit animations from resources and sets them as the flipper's in and out
	 * animations.
	 */
	private void initMainFlipper()
	{
		enterDict = AnimationUtils.loadAnimation(this, R.anim.enter_dict);
		exitDict = AnimationUtils.loadAnimation(this, R.anim.exit_dict);
		mainFlipper.setInAnimation(enterDict);
		mainFlipper.setOutAnimation(exitDict);
	}
	
	/**
	 * 启动动画
	 * 
	 * */
	public void startAnimate(int currentView,int moveToView)
	{
		// Moves one step toward the target, whatever the distance; for example 0 to 2 performs a
		// single showNext.
		if(currentView != moveToView)
		{	
			if((currentView > moveToView))
			{
				mainFlipper.showPrevious();
			}
			else
			{
				mainFlipper.showNext();
			}
		}
	}
	
	/**
	 * 第二层到第一层
	 * */
	public void fromSecondToFirst()
	{
		// A search launch has no entry layer to return to, so back from layer 1 hides the status
		// bar and closes the activity.
		if(fromSearchFlag != 0)
		{
			DreRunInfo.StateBarHide2(this);
			finish();
		}
		else
		{
			setFullScr();
			
			if(currentView != 0)
			{
				mainFlipper.showPrevious();				
				//起动画
				IViewSystem view = (IViewSystem) main_Entry.getChildAt(0);
				// The entry view was stopped when layer 1 opened, so it is resumed before it
				// becomes the forwarding target again.
				view.onMyResume();
				showViewSystem = view;
				currentView = 0;
				ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivotX_IN,pivotY_IN);
				scale.setDuration(200);
				main_Entry.startAnimation(scale);
									
				AlphaAnimation alpha = new AlphaAnimation(1,0);
				alpha.setDuration(300);
				main_DreMain.startAnimation(alpha);
			}
		}
	}
	
	/**
	 * 第三层到第二层
	 * */
	public void fromThirdToSecond()
	{
		if(currentView != 1)
		{	
			// Restores the direction and dictionary name from the DreRunInfo temporary copies
			// before layer 1 shows again.
			DreRunInfo.setDirect(DreRunInfo.tempDirect);
			DreRunInfo.setCurDictName(DreRunInfo.tempDictName);
						
			currentView = 1;
			mainFlipper.showPrevious();	
			//起动画
			IViewSystem view = (IViewSystem) main_DreMain.getChildAt(0);
			view.onMyResume();
			showViewSystem = view;
			
			ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivotX_IN,pivotY_IN);
			scale.setDuration(200);
			main_DreMain.startAnimation(scale);
								
			AlphaAnimation alpha = new AlphaAnimation(1,0);
			alpha.setDuration(300);
			main_DreDefine.startAnimation(alpha);
		}
	}
	
	/**
	 * 过度地从搜索到索引的 直接进入显示
	 * @param dictName
	 * 		词典名字
	 * @param dictID
	 * 		词典ID
	 * */
	public void gotoSearchInitial(String dictName,int dictID,String keyWord)
	{
		// Stores the query that the next initView(1) or initView(2) passes to getShowLayout, so it
		// must be called before that.
		this.dictName = dictName;
		this.dictID   = dictID;
		this.keyWord  = keyWord;
	}

	// 全屏切换目前不做任何操作
	public void setFullScr()
	{	
	}
	
	public void setUnFullScr()
	{
	}
	
	/**
	 * set pivot
	 * 
	 * */
	public void setPivotIn(int pivotX,int pivotY)
	{
		// Sets the anchor from which layer 1, and the entry layer on return, scale in.
		this.pivotX_IN = pivotX;
		this.pivotY_IN = pivotY;
	}
	
	protected void onDestroy()
	{
		// Lets the shown layer release its resources before the activity is destroyed.
		if(showViewSystem != null)
		{
			showViewSystem.onMyDestroy();
		}
		super.onDestroy();
	}
	
	/*** 系统基本函数  ***/
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back on layers 1 and 2 is always consumed, whatever the view returns, so the activity is
		// not closed; on layer 0 the view's answer is returned.
		if(keyCode==KeyEvent.KEYCODE_BACK
				&& showViewSystem != null && currentView != 0 ) 
		{
			showViewSystem.onMyKeyDown(keyCode, event);
			return true;
		}
		else if(showViewSystem != null)
		{
			return showViewSystem.onMyKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Key releases reach the shown layer's view as its own onKeyUp, as presses reach onMyKeyDown. */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// A null view fails the instanceof test, so the default handling runs.
		if(showViewSystem instanceof View && ((View) showViewSystem).onKeyUp(keyCode, event))
		{
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
 
	protected void onPause()
	{
		// Each lifecycle method calls the shown layer's matching hook before the superclass
		// method.
		if(showViewSystem != null)
		{
			showViewSystem.onMyPause();
		}
		
		super.onPause();
	}
	
	protected void onRestart()
	{
		if(showViewSystem != null)
		{
			showViewSystem.onMyRestart();
		}		
		super.onRestart();
	}
	
	protected void onResume()
	{
		if(showViewSystem != null)
		{
			showViewSystem.onMyResume();
		}
		super.onResume();
	}
	
	protected void onStart()
	{
		if(showViewSystem != null)
		{
			showViewSystem.onMyStart();
		}		
		super.onStart();
	}
	
	protected void onStop()
	{
		if(showViewSystem != null)
		{
			showViewSystem.onMyStop();
		}		
		super.onStop();
	}
}
