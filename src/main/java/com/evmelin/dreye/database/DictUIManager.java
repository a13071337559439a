/*
 * Loads icon and dictionary rows through a DreDictSetHelper and copies them out of cursors into
 * plain arrays or strings for the UI. initUIContent and getSwitchByDictID fill the shared iconID
 * and iconName arrays, and initUIContent also fills iconInfo; the getters then read these arrays
 * by index. getUIByViewType instead returns its own array of joined strings. Each method closes
 * its cursor before returning.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

public class DictUIManager {
	/**
	 * Static, so each new DictUIManager replaces the helper used by every existing instance.
	 */
	private static IDreDictSetOperator helper = null;
	private Activity activity = null;
	private Cursor cur = null;
	private Integer []iconID=null;
	private String []iconName=null;
	private Integer []iconInfo=null;
	
	public DictUIManager(Activity act) {
		activity = act;
		helper = new DreDictSetHelper(activity);
	}
	
	/**
	 * Fills the three parallel arrays with one entry per row; when the cursor is empty, the arrays
	 * keep whatever an earlier call left in them.
	 */
	public void initUIContent(int view){
		
		cur = helper.getUIContentInfoByViewType(view);
		
		if(cur!=null)
		{
			if (cur.getCount() > 0) {
				
				cur.moveToFirst();
				int rows = cur.getCount();
				iconID=new Integer[rows];
				iconName=new String[rows];
				iconInfo=new Integer[rows];
				for(int i=0;i<rows;i++)
				{	
					iconID[i]=cur.getInt(cur.getColumnIndex("iconSource1"));
					iconName[i]=cur.getString(cur.getColumnIndex("iconName"));
					iconInfo[i]=cur.getInt(cur.getColumnIndex("iconInfo"));
					cur.moveToNext();
				} 
		
		    }
		} else {
			Log.e("DictUIManager : ", "  database is Null!");
		}
		
		if (cur!= null) {
			cur.close();
			cur = null;
		}
	}
	
	public void getSwitchByDictID(int sourFlag, int dictID)
	{
		// Replaces iconID and iconName only; iconInfo still holds the earlier initUIContent
		// result, so its length can differ from theirs.
		cur = helper.getDictInfoBySourceLanguage(sourFlag, dictID);
		
		if(cur!=null)
		{
			if (cur.getCount() > 0) {
				
				cur.moveToFirst();
				int rows = cur.getCount();
				iconID=new Integer[rows];
				iconName=new String[rows];
				for(int i=0;i<rows;i++)
				{	
					iconID[i]=cur.getInt(cur.getColumnIndex("dictID"));
					iconName[i]=cur.getString(cur.getColumnIndex("dictName"));
					cur.moveToNext();
				} 
		
		    }
		} else {
			Log.e("DictUIManager : ", "  database is Null!");
		}
		
		if (cur!= null) {
			cur.close();
			cur = null;
		}
	}
	
	/**
	 * Joins nine columns per row with '%' as
	 * iconSerial%oxfordIconIndex%specDictIconIndex%dictManagerIconIndex%iconName%iconInfo%iconSource1%iconSource2%menuView,
	 * and a null column is appended as the text "null". Returns null when there is no cursor or no
	 * row. The local iconInfo hides the field, so this method leaves the shared arrays alone.
	 */
	public String[] getUIByViewType(int viewType){
		String []iconInfo = null;
		cur = helper.getUIContentInfoByViewType(viewType);
		if (cur != null) {
			
			int rows = cur.getCount();
			if (rows > 0) {
				cur.moveToFirst();
				iconInfo = new String[rows];
				StringBuffer temp = new StringBuffer();
				for (int i = 0; i < rows; i++) {
					temp.delete(0, temp.length());
					temp.append(cur.getString(cur.getColumnIndex("iconSerial")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("oxfordIconIndex")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("specDictIconIndex")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("dictManagerIconIndex")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("iconName")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("iconInfo")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("iconSource1")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("iconSource2")));
					temp.append("%");
					temp.append(cur.getString(cur.getColumnIndex("menuView")));
					iconInfo[i] = temp.toString().trim();
					cur.moveToNext();
				}
				
				cur.close();
				cur=null;
			}else {
				iconInfo = null;
				cur.close();
				cur=null;
			}
		} else {
			iconInfo = null;
		}
		
		return iconInfo;
	}
	
	 public  Integer[] getIconID(){
		 return iconID;
	 }
	 
	 public String[] getIconName(){
		 return iconName;
	 }
	 
	 public Integer[] getIconInfo(){
		 return iconInfo;
	 }
	 
	 /**
	  * Needs a prior successful load, because the array is null before one; an index outside
	  * 0..rows-1 throws.
	  */
	 public Integer getIconIDByIndex(int index){
		return iconID[index];
	 }
	 
	 public String getIconNameByIndex(int index){
		 return iconName[index];
	 }
	 
	 public Integer getIconInfoByIndex(int index){
		 return iconInfo[index];
	 }
		
	 public void release() {
			iconID = null;
			iconName = null;
			iconInfo = null;
			if (cur != null) {
				cur.close();
				cur = null;
			}
			System.gc();
		}		
}
