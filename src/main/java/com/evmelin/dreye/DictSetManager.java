/*
 * Keeps the dictionary settings in static fields shared by every caller, so all instances see the
 * same state. initSetting loads the first row of the settings table into a SetInfo. The getters
 * and setters then read and change only that in-memory copy, and saveDictSetting or saveFontIndex
 * write it back through the helper. The font setting is stored as an index from 1 to 6, which is
 * turned into a point size, a radio-button ID or a loop value. The constructor or initSetting must
 * run before the accessors, because most of them use setInfo without a null check.
 */
package com.evmelin.dreye;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.evmelin.dreye.database.DreDictSetHelper;
import com.evmelin.dreye.database.IDreDictSetOperator;

public class DictSetManager {
	public static IDreDictSetOperator helper;
	public static SetInfo setInfo;
	public static ContentValues values;
	public static Activity myActivity;
	public static Cursor cur;

	public DictSetManager(Activity myactivity) {
		myActivity = myactivity;
		helper = new DreDictSetHelper(myActivity);
		setInfo = new SetInfo();
		// initSetting builds its own helper and SetInfo, so the two objects created just above are
		// replaced at once.
		initSetting(myActivity);
	}
	
	public static void initSetting(Activity activity) {
		helper = new DreDictSetHelper(activity);
		setInfo = new SetInfo();
		
		// Only the first row is read. If the cursor is null or empty, setInfo keeps the values of
		// a freshly built SetInfo.
		cur = helper.getDictSettingInfo();
		if (cur != null && cur.getCount() > 0) {

			cur.moveToFirst();
			setInfo.setLanguageDict_EN(cur.getInt(cur
					.getColumnIndex("langugeDictEN")));
			setInfo.setLanguageDict_SCH(cur.getInt(cur
					.getColumnIndex("langugeDictSCH")));
			setInfo.setLanguageDict_JAP(cur.getInt(cur
					.getColumnIndex("langugeDictJAP")));
			setInfo.setDefaultFont(cur.getInt(cur
					.getColumnIndex("defaultFont")));
			setInfo.setSearch_all(cur.getInt(cur
					.getColumnIndex("search_all")));
			setInfo.setDefaultUIStyle(cur.getInt(cur.getColumnIndex("defaultUIStyle")));
			setInfo.setDefaultProfessionalDict(cur.getInt(cur.getColumnIndex("defaultProfessionalDict")));
			setInfo.setLastSessionProfessionalDict(cur.getInt(cur.getColumnIndex("lastSessionProfessionalDict")));
			setInfo.setProfDictChooseWay(cur.getInt(cur.getColumnIndex("profDictChooseWay")));
		}

		// Closing the cursor and clearing the field here means release finds no cursor still open
		// from loading.
		if (cur != null) {
			cur.close();
			cur = null;	
		}
		
	}
	
	public static String getDictNameByID(int dictID) {
		return helper.getDictNameByID(dictID);
	}
	
	/**
	 * Turns the stored index into a point size: for example, index 4 gives 32. An unknown index,
	 * or a null setInfo, gives 24.
	 */
	public static int getFontSize() {
		int fontSize = 24;
		int type;
		if (setInfo != null) {
			type = setInfo.getDefaultFont();
			switch (type) {
			case 1:
				fontSize = 12;
				break;
			case 2:
				fontSize = 16;
				break;
			case 3:
				fontSize = 24;
				break;
			case 4:
				fontSize = 32;
				break;
			case 5:
				fontSize = 48;
				break;
			case 6:
				fontSize = 64;
				break;
			default:
				fontSize = 24;
				break;
			}
		}
		return fontSize;

	}

	/**
	 * Works the other way from getFontSize and takes a point size, not an index: 48 stores 5. Any
	 * size not in the table stores 3, which is 24 points.
	 */
	public static void setFontSize(int Index) {
		if (setInfo != null) {
			switch (Index) {
			case 12:
				setInfo.setDefaultFont(1);
				break;
			case 16:
				setInfo.setDefaultFont(2);
				break;
			case 24:
				setInfo.setDefaultFont(3);
				break;
			case 32:
				setInfo.setDefaultFont(4);
				break;
			case 48:
				setInfo.setDefaultFont(5);
				break;
			case 64:
				setInfo.setDefaultFont(6);
				break;
			default:
				setInfo.setDefaultFont(3);
				break;
			}
		}
	}
	
	/**
	 * If release cleared setInfo, the settings are loaded again using the activity saved by the
	 * constructor, so a constructor call must have happened first.
	 */
	public static int getDefaultUIStyle() {
		if (setInfo == null) {
			setInfo = new SetInfo();
			initSetting(myActivity);
		}
		return setInfo.getDefaultUIStyle();
	}
	
	public static void setDefaultUIStyle(int UIStyle) {
		setInfo.setDefaultUIStyle(UIStyle);
	}
	
	/**
	 * This accessor and the similar ones below dereference setInfo directly and throw
	 * NullPointerException after release or before any load.
	 */
	public static int getSearch_All() {
		return setInfo.getSearch_all();
	}

	public static void setSearch_All(int type) {
		setInfo.setSearch_all(type);
	}
	
	
	public static int getFontIndex() {
		return setInfo.getDefaultFont();
	}
	
	
	public static int getEnglishDefaultDictID() {
		return setInfo.getLanguageDict_EN();
	}

	public static int getChineseDefaultDictID() {
		return setInfo.getLanguageDict_SCH();
	}

	public static int getJapneseDefaultDictID() {
		return setInfo.getLanguageDict_JAP();
	}

	public static SetInfo getSetInfo() {
		return setInfo;
	}

	public static void setSetInfo(SetInfo setInfo) {
		DictSetManager.setInfo = setInfo;
	}
	
	public static void setFontIndex(int fontIndex){
		setInfo.setDefaultFont(fontIndex);
	}
	
	/**
	 * Maps the stored index to the matching radio-button ID. An unknown index selects
	 * rdDictFontSize02.
	 */
	public static int getDefaultFont() {
		int fontIndex = 0;
		switch (setInfo.getDefaultFont()) {
		case 1:
			fontIndex = R.id.rdDictFontSize01;
			break;
		case 2:
			fontIndex = R.id.rdDictFontSize02;
			break;
		case 3:
			fontIndex = R.id.rdDictFontSize03;
			break;
		case 4:
			fontIndex = R.id.rdDictFontSize04;
			break;
		case 5:
			fontIndex = R.id.rdDictFontSize05;
			break;
		case 6:
			fontIndex = R.id.rdDictFontSize06;
			break;
		default:
			fontIndex = R.id.rdDictFontSize02;
			break;
		}

		return fontIndex;

	}

	 /**
	  * Writes back all nine columns that initSetting reads, so changes made through the setters
	  * last only once this is called.
	  */
	 public static void saveDictSetting() {
		 values = new ContentValues();
		 values.put("langugeDictEN",
		 setInfo.getLanguageDict_EN());
		 values.put("langugeDictSCH",
		 setInfo.getLanguageDict_SCH());
		 values.put("langugeDictJAP",
		 setInfo.getLanguageDict_JAP());
		 values.put("defaultFont",
		 setInfo.getDefaultFont());
		 values.put("search_all",
		 setInfo.getSearch_all());
		 values.put("defaultProfessionalDict", setInfo.getDefaultProfessionalDict());
		 values.put("lastSessionProfessionalDict", setInfo.getLastSessionProfessionalDict());
		 values.put("defaultUIStyle", setInfo.getDefaultUIStyle());
		 values.put("profDictChooseWay", setInfo.getProfDictChooseWay());
		 helper.updateDcitSettingInfo(values);
	 }
	 
	 /**
	  * Writes only the defaultFont column and does nothing when setInfo is null.
	  */
	 public static void saveFontIndex(){
		 if (setInfo != null) {
			 values = new ContentValues();
			 values.put("defaultFont",
					 setInfo.getDefaultFont());
			 helper.updateDcitSettingInfo(values);
		 }
	 }
	
	
	/**
	 * Indexes 1 to 5 copy straight across, 6 becomes 0, and anything else becomes 3.
	 */
	public static void setFontSizeLoop() {
		if (setInfo != null) {
			switch(setInfo.defaultFont) {
			case 1:
				DreRunInfo.fontSizeLoop = 1;
				break;
			case 2:
				DreRunInfo.fontSizeLoop = 2;
				break;
			case 3:
				DreRunInfo.fontSizeLoop = 3;
				break;
			case 4:
				DreRunInfo.fontSizeLoop = 4;
				break;
			case 5:
				DreRunInfo.fontSizeLoop = 5;
				break;
			case 6:
				DreRunInfo.fontSizeLoop = 0;
				break;
			default:
				DreRunInfo.fontSizeLoop = 3;
				break;
			}
			
		}
	}

	public void deleteAllUIContent(Activity activity) {
		helper = new DreDictSetHelper(activity);
	}

	public void insertUIContent(Activity activity, ContentValues value) {
		helper = new DreDictSetHelper(activity);
	}
	
		
	/**
	 * Language 1 searches for the English default, 2 for the SCH default and 4 for the JAP
	 * default, using a linear search of dictID that returns a position. Example: with {7,3,9} and
	 * an English default of 3 the result is 1; with a default of 5 the index reaches 3, which
	 * equals the length, so 0 is returned. The == comparison unboxes each element, so a null entry
	 * throws.
	 */
	public static int getDictIndexByLanguage(Integer[] dictID, int language) {
		int dictSize = dictID.length;
        int index = 0;
        int currentDictID = 0;
        switch (language) {
        case 1:        	
        	currentDictID = DictSetManager.getSetInfo().getLanguageDict_EN();
        	index = 0;
        	while (index < dictSize) {
				if (dictID[index] == currentDictID) {
					break;
				} else {
					index++;
				}
        	}
        	break;
        case 2:
        	currentDictID = DictSetManager.getSetInfo().getLanguageDict_SCH();
        	index = 0;
        	while ( index < dictSize) {
        		if (dictID[index] == currentDictID) {
        			break;
        		} else {
        			index++;
        		}
        	}
        	break;
        case 4:
        	currentDictID = DictSetManager.getSetInfo().getLanguageDict_JAP();
        	index = 0;
        	while (index < dictSize) {
        		if (dictID[index] == currentDictID) {
        			break;
        		} else {
        			index++;
        		}
        	}
        	break;
        default:
        	break;
        }
        // Any other language leaves index at 0, which is returned unchanged.
        if (index >= dictSize) { // 如果根据ID找不到，则知道找列表的第一个词典
        	index = 0;
        }
        return index;
	}
	
	/**
	 * Uses the same language codes as getDictIndexByLanguage and ignores any other code. The
	 * change stays in memory until saveDictSetting runs.
	 */
	public static void setDictByLanguage(int dictID, int language) {
        switch (language) {
        case 1:        	
        	DictSetManager.getSetInfo().setLanguageDict_EN(dictID);        	
        	break;
        case 2:
        	DictSetManager.getSetInfo().setLanguageDict_SCH(dictID);
        	break;
        case 4:
        	DictSetManager.getSetInfo().setLanguageDict_JAP(dictID);
        	break;
        default:
        	break;
        }
	}
	
	
	
	/**
	 * After this call, getDefaultUIStyle reloads the settings, and the font methods that check for
	 * null simply skip their work.
	 */
	public static void release() {
		helper = null;
		setInfo = null;
		values = null;
		if (cur != null) {
			cur.close();
			cur = null;
		}
		System.gc();
	}
}
