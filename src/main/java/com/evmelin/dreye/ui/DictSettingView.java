/*
 * Builds the dictionary settings screen inside this LinearLayout and keeps its widgets in step
 * with the static settings held by DictSetManager. onCreate inflates one of two layouts, looks up
 * the widgets and attaches the listeners. Only after that does it seed each widget from stored
 * values, so seeding can fire the same listeners that write user changes back. Each language's
 * dictionary list comes from a DictUIManager query, and each spinner position indexes a parallel
 * ID array. Leaving by the back button or the back key runs onMyDestroy, which saves settings and
 * releases resources, before DreSecondControlView moves back.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;
import com.evmelin.dreye.SetInfo;
import com.evmelin.dreye.database.DictUIManager;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.File;

/**********************************************************************************************
    DictSetting 用來設定字典字型大小、預設字典與介面風格
    @包含RadioGroup CheckBox Spinner
        RadioGroup字型大小
        CheckBox是否搜尋全部字典
        Spinner三個語系的預設字典選單及介面風格選單
**********************************************************************************************/
public class DictSettingView extends LinearLayout implements IViewSystem
{
	public Spinner spinner_DefaultDict,spinner_DefaultDict_EN,spinner_DefaultDict_SCh,spinner_DefaultDict_Jap;//预设三个语系的字典菜单
	public Button backBn;//回上层菜单按钮
	public RadioGroup rg_DictDefaultFont;
	public SetInfo setInfo;
	public DictUIManager ui;
	public Context myContext;
	/**
	 * Parallel to each spinner's item list: the listener maps a chosen position to the dictionary
	 * ID at the same index, so each array must match its adapter's order and length.
	 */
	public Integer[] dictID_EN,dictID_SCH,dictID_JAP;
	public Spinner spinner_InputLanguage;
	public String[] arrStr=null;//用来装字典IconName
	public ArrayAdapter<String> spinnerInput=null;
	public DictSetManager manager;
	public CheckBox search_checkBox=null;
	public TextView title_EN=null,title_CN=null,title_JP=null;
	private DreSecondControlView controlView=null;
	public Spinner spinner_UIStyle=null;
	public Activity myActivity;
	
	
	public DictSettingView(Activity activity,DreSecondControlView controlView) 
	{
		super(activity);
		myActivity=activity;
		this.controlView=controlView;
	}

	public void onCreate()
	{
		//加载dictsetting view
		LinearLayout dictView;
		LayoutInflater inflate=(LayoutInflater)myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Style 0 selects the dictsetting layout and any other value selects dictsetting2; both
		// layouts must define every ID that getViews looks up.
		int pos=DictSetManager.getDefaultUIStyle();
		if (pos==0)
			dictView=(LinearLayout) inflate.inflate(R.layout.dictsetting, null);
		else
			dictView=(LinearLayout) inflate.inflate(R.layout.dictsetting2, null);
		addView(dictView);
		//初始化字型 字典选单 按钮
		ui=new DictUIManager(myActivity);
		getViews(dictView);//获取所有控件对象
		// Listeners are attached before the widgets are seeded below, so the programmatic check,
		// setChecked and setSelection calls can fire them and write values back through
		// DictSetManager setters.
		addEvents();		//绑定事件
		// Runs before the init calls because those read their starting state through
		// DictSetManager getters.
		DictSetManager.initSetting(myActivity);
		initRadioGroup();	//初始化radioGroup
		initSpinner();		//初始化下拉式选单spinner
		initCheckBox();		//初始化checkbox
		
		// Paired with StateBarHide and the flag reset in onMyDestroy.
		DreRunInfo.StateBarShow(myActivity);
        IntentFilter intentFilter = new IntentFilter();
        
        DreRunInfo.isInSettingView=true;
    }
	
	public void getViews(LinearLayout view)
	{
		rg_DictDefaultFont=(RadioGroup)view.findViewById(R.id.rdDictFontSize);
		backBn=(Button) view.findViewById(R.id.settingBack);
		spinner_DefaultDict_EN=(Spinner) view.findViewById(R.id.spinnerDictionary_EN);
		spinner_DefaultDict_SCh=(Spinner) view.findViewById(R.id.spinnerDictionary_SCh);
		spinner_DefaultDict_Jap=(Spinner) view.findViewById(R.id.spinnerDictionary_Jap);
		spinner_UIStyle=(Spinner) view.findViewById(R.id.UIStyle);
		search_checkBox=(CheckBox) view.findViewById(R.id.search_checkbox);
		title_EN=(TextView) view.findViewById(R.id.title_EN);
		title_CN=(TextView) view.findViewById(R.id.title_CN);
		title_JP=(TextView) view.findViewById(R.id.title_JP);
	}
	public void addEvents()
	{
		rg_DictDefaultFont.setOnCheckedChangeListener(rgChangeLisner);
		backBn.setOnClickListener(settingBackMenu);
		spinner_DefaultDict_EN.setOnItemSelectedListener(spinner_SelectListener);
		spinner_DefaultDict_SCh.setOnItemSelectedListener(spinner_SelectListener);
		spinner_DefaultDict_Jap.setOnItemSelectedListener(spinner_SelectListener);
		spinner_UIStyle.setOnItemSelectedListener(spinner_SelectListener);
		search_checkBox.setOnCheckedChangeListener(search_checkedChangeListener);
	}
	/**
	 * Repeats one pattern per language: select a language code in ui, then read icon names and IDs
	 * from that same query, so the names shown and the IDs stored line up by position. The codes
	 * are 1 for English, 2 or 3 for Chinese and 4 for Japanese; arrStr and spinnerInput are
	 * overwritten each time.
	 */
	public void initSpinner()
	{
		//語系為英语
			ui.getSwitchByDictID(1, -1);//1代表为英文的字典,-1代表全部显示
			arrStr=ui.getIconName();
			spinnerInput=new ArrayAdapter<String>(myActivity, 
					android.R.layout.simple_spinner_item, arrStr);
			spinnerInput.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_DefaultDict_EN.setAdapter(spinnerInput);
			// Filled before the spinner can report a selection, since the listener indexes this
			// array by position.
			dictID_EN=ui.getIconID();
			spinner_DefaultDict_EN.setSelection(DictSetManager.getDictIndexByLanguage(dictID_EN, 1));
				
		//語系為中文
			String get=myActivity.getString(R.string.settingpath);
			// Only the last path segment matters. For example, 'a/b/dictSetting.db' yields
			// 'dictSetting.db', which picks Chinese code 2 with simplified style labels; any other
			// name picks code 3 with traditional labels.
			String[] stringSplit=get.split("/");
			String now=stringSplit[stringSplit.length-1];
			String[] style={"经典","科技"};
			if (now.equals("dictSetting.db"))
			{
				ui.getSwitchByDictID(2, -1);
				style[0]="经典";style[1]="科技";
			}else{
				ui.getSwitchByDictID(3, -1);
				style[0]="經典";style[1]="科技";
			}
			arrStr=ui.getIconName();
			spinnerInput=new ArrayAdapter<String>(myActivity, 
					android.R.layout.simple_spinner_item, arrStr);
			spinnerInput.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_DefaultDict_SCh.setAdapter(spinnerInput);
			dictID_SCH=ui.getIconID();
			// Looked up under language 2 even when the list came from code 3, matching what the
			// listener stores.
			spinner_DefaultDict_SCh.setSelection(DictSetManager.getDictIndexByLanguage(dictID_SCH, 2));
				
		//語系為日本语
			ui.getSwitchByDictID(4, -1);
			arrStr=ui.getIconName();
			spinnerInput=new ArrayAdapter<String>(myActivity,
					android.R.layout.simple_spinner_item, arrStr);
			spinnerInput.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_DefaultDict_Jap.setAdapter(spinnerInput);
			dictID_JAP=ui.getIconID();
			spinner_DefaultDict_Jap.setSelection(DictSetManager.getDictIndexByLanguage(dictID_JAP, 4));
			
		//UI Style為 科技 或 經典
		ArrayAdapter<String> styleUI=new ArrayAdapter<String>(myActivity,
					android.R.layout.simple_spinner_item, style);
			styleUI.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_UIStyle.setBackgroundResource(R.drawable.spinner_enable);
			// The style index read here doubles as the spinner position, so the label order must
			// match style values 0 and 1.
			new DictSetManager(myActivity);
			int pos=DictSetManager.getDefaultUIStyle();
			spinner_UIStyle.setAdapter(styleUI);
			spinner_UIStyle.setSelection(pos);
	}
	
	public void initRadioGroup()
	{
		// RadioGroup.check takes a view ID, so a button shows as checked only when the stored
		// value equals one of the rdDictFontSize button IDs.
		rg_DictDefaultFont.check(DictSetManager.getDefaultFont());
	}
	
	public void initCheckBox()
	{
		//當資料庫不存在時字典預設要disable變灰
		if(!isFileExist())
		{
			search_checkBox.setChecked(true);
			search_checkBox.setEnabled(false);
			disableDefaultSearchDictSelect();
		}else
		{
			search_checkBox.setEnabled(true);
			// Stored value 0 means per-language defaults and 1 means search all; any other value
			// changes neither the checkbox nor the spinners.
			int type=DictSetManager.getSearch_All();
			
			if (type==0)
			{
				search_checkBox.setChecked(false);
				enableDefaultSearchDictSelect();
			}else if(type==1)
			{
				search_checkBox.setChecked(true);
				disableDefaultSearchDictSelect();
			}
		}
	
		
	}
	
	
	/**
	 * Maps the six font buttons to indexes 1 through 6; any other checked ID, including the -1
	 * reported when the group is cleared, falls back to index 2.
	 */
	public RadioGroup.OnCheckedChangeListener rgChangeLisner=new RadioGroup.OnCheckedChangeListener() 
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) 
		{
			
			switch (group.getId()) 
			{
				case R.id.rdDictFontSize:
				
				switch (checkedId) 
				{
					case R.id.rdDictFontSize01:
						DictSetManager.setFontIndex(1);
						break;
			
					case R.id.rdDictFontSize02:
						DictSetManager.setFontIndex(2);
						break;
					case R.id.rdDictFontSize03:
						DictSetManager.setFontIndex(3);
						break;
					case R.id.rdDictFontSize04:
						DictSetManager.setFontIndex(4);
						break;
					case R.id.rdDictFontSize05:
						DictSetManager.setFontIndex(5);
						break;
					case R.id.rdDictFontSize06:
						DictSetManager.setFontIndex(6);
						break;
				
					default:
						DictSetManager.setFontIndex(2);
						break;
					}
				break;
				
				default:
					break;
			
			}
		}
	};
	
	/**
	 * Each toggle both stores the search-all flag and restyles the widgets, because the enable and
	 * disable methods write the flag themselves.
	 */
	public CompoundButton.OnCheckedChangeListener  search_checkedChangeListener =new CompoundButton.OnCheckedChangeListener() 
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked==true)
			{
				disableDefaultSearchDictSelect();
			}else {
				enableDefaultSearchDictSelect();
			}
		}
	};
	
	public AdapterView.OnItemSelectedListener spinner_SelectListener =new AdapterView.OnItemSelectedListener() 
	{
		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedView,
				int position, long id) 
		{
			// Dispatches on the spinner's view ID because one listener serves all four spinners;
			// the dictionary cases pass the ID at the chosen position along with language codes 1,
			// 2 and 4.
			switch (parentView.getId())
			{
			case R.id.spinnerDictionary_EN:
				DictSetManager.setDictByLanguage(dictID_EN[position], 1);
				break;
				
			case R.id.spinnerDictionary_SCh:
				DictSetManager.setDictByLanguage(dictID_SCH[position], 2);
				break;
				
			case R.id.spinnerDictionary_Jap:
				DictSetManager.setDictByLanguage(dictID_JAP[position], 4);
				break;
				
			case R.id.UIStyle:
				// Only stored here; the layout is picked in onCreate, so a new style appears the
				// next time this view is created.
				DictSetManager.setDefaultUIStyle(position);
				break;
				
			default:
				break;
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	};
	
	/**
	 * Stores search-all as 0, enables the three language spinners and shows their titles in black
	 * while graying the checkbox text.
	 */
	public void enableDefaultSearchDictSelect()
	{
		DictSetManager.setSearch_All(0);
		
		spinner_DefaultDict_EN.setEnabled(true);
		spinner_DefaultDict_SCh.setEnabled(true);
		spinner_DefaultDict_Jap.setEnabled(true);
		spinner_DefaultDict_EN.setBackgroundResource(R.drawable.spinner_enable);
		spinner_DefaultDict_SCh.setBackgroundResource(R.drawable.spinner_enable);
		spinner_DefaultDict_Jap.setBackgroundResource(R.drawable.spinner_enable);
		title_EN.setTextColor(Color.BLACK);
		title_CN.setTextColor(Color.BLACK);
		title_JP.setTextColor(Color.BLACK);
		search_checkBox.setTextColor(Color.GRAY);
	}
	
	/**
	 * Stores search-all as 1 and does the reverse of enableDefaultSearchDictSelect: spinners
	 * disabled with the disabled background, titles gray, checkbox text black.
	 */
	public void disableDefaultSearchDictSelect()
	{
		DictSetManager.setSearch_All(1);
		
		spinner_DefaultDict_EN.setEnabled(false);
		spinner_DefaultDict_SCh.setEnabled(false);
		spinner_DefaultDict_Jap.setEnabled(false);
		spinner_DefaultDict_EN.setBackgroundResource(R.drawable.spinner_disable);
		spinner_DefaultDict_SCh.setBackgroundResource(R.drawable.spinner_disable);
		spinner_DefaultDict_Jap.setBackgroundResource(R.drawable.spinner_disable);
		title_EN.setTextColor(Color.GRAY);
		title_CN.setTextColor(Color.GRAY);
		title_JP.setTextColor(Color.GRAY);
		search_checkBox.setTextColor(Color.BLACK);
	}
	
	public OnClickListener settingBackMenu =new OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			onMyDestroy();
			controlView.moveViewBack();
		}
	};

	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) 
	{
		boolean isNeedMoveDictMainView=false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				onMyDestroy();
				controlView.moveViewBack();
				isNeedMoveDictMainView=true;
				break;
			default:
				break;
		}
		// True only for the back key, telling the caller the key was handled here.
		return isNeedMoveDictMainView;
	}
	
    public boolean isFileExist() 
    {
        String path = getCurrentDataBasePath();
        boolean isExist = false;
        File mFile = new File(path);
        if (mFile.exists()) {
            isExist = true;
        }
        return isExist;
    }
    
    /**
     * First tries the DataBasePath string appended to the external storage root, when storage is
     * mounted and that file exists. Otherwise it tries the same string as a path on its own, and
     * returns an empty string when neither file exists.
     */
    public String getCurrentDataBasePath() {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcarPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath().trim();
            final String DatabasePath= myActivity.getString(R.string.DataBasePath);
            path = sdcarPath + DatabasePath;

            System.out.println("SCARD Have myActivity DB ==========="+ path);

            File mFile = new File(path);
            if (mFile.exists()) {
                return path;
            } else {
                System.out.println("SCARD Have not myActivity DB ===========");
            }
        }

        final String Database= myActivity.getString(R.string.DataBasePath);
        path = Database;
        File mFile = new File(path);
        System.out.println("Dreye Have myActivity DB ==========="+ path);
        if (!mFile.exists()) {
            path = "";
            System.out.println("Dreye Have not myActivity DB ===========");
        }
        return path;
    }
	@Override
	public void onMyStart() {}
	@Override
	public void onMyStop() 
	{
		// Stop and pause both save the settings, so leaving the app also persists them; resources
		// are released in onMyDestroy.
		DictSetManager.saveDictSetting();
	}
	@Override
	public void onMyDestroy() 
	{
			DictSetManager.saveDictSetting();//保存字典设定
			DictSetManager.setFontSizeLoop();//处理字体回圈
			DreRunInfo.StateBarHide(myActivity);
			DreRunInfo.isInSettingView=false;
    	
			// ui is only assigned in onCreate, so this check covers a destroy without a prior
			// create.
			if (ui!=null)
	        	ui.release();
			DreRunInfo.releaseDictonary();
			System.gc();
		
	}
	@Override
	public void onMyResume() {}
	@Override
	public void onMyRestart() {}
	@Override
	public void onMyPause() 
	{
		DictSetManager.saveDictSetting();
	}
}
