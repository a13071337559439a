/*
 * Reads and writes dictionary records, icon layout and settings through the Activity's
 * ContentResolver, using the URIs and projections from DreDictSetTableInfo. Query methods store
 * the URI and cursor in the shared fields and move a non-empty cursor to its first row. They
 * return it open for the caller to read and close. getDictNameByID closes its own cursor. Update
 * methods match on one key column and return true when at least one row changed.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public   class DreDictSetHelper  implements  IDreDictSetOperator{
	/**
	 * Must be non-null; every call gets its ContentResolver from it.
	 */
	public  Activity  myActivity;
	public  Uri    uri;
	/**
	 * Each query replaces this reference without closing the previous cursor, so callers should
	 * close the returned value.
	 */
	public  Cursor cursor;
	public  String tag="DreDictSetHelper";
 
	
	public DreDictSetHelper(Activity  myActivity){
		this.myActivity=myActivity;
	}
	

	/**
	 * With sourceLanguage 1 and currentDictId 5 the clause is sourceLanguage = ? AND dictID <> ?
	 * with arguments "1" and "5". A currentDictId of 0 counts as a real ID and is excluded. The
	 * result may be null or empty.
	 */
	@Override
	public Cursor getDictInfoBySourceLanguage(int sourceLanguage,int currentDictId) {
		
		uri = DreDictSetTableInfo.DictInfoTable.CONTENT_URI;
		StringBuffer   where   =   new StringBuffer();
		where.append ("sourceLanguage");
		where.append ("  = ? ");  
		
		if(currentDictId >=0){
			where.append ("  AND  dictID");
		    where.append ("  <>  ? ");			
		}
				
		String[] selectionArgs;
		// This test must match the one above, because the ? placeholders and selection arguments
		// have to agree in number for the query to run.
		if(currentDictId >=0){
			selectionArgs = new String[]{new StringBuilder().append(sourceLanguage).toString(),new StringBuilder().append(currentDictId).toString()};
		}else{
			selectionArgs = new String[]{new StringBuilder().append(sourceLanguage).toString()};
		}
		
		cursor = myActivity.getContentResolver().query(uri,DreDictSetTableInfo.DictInfoTable.PROJECT, where.toString(), selectionArgs, null);
		if(cursor != null){
			if (cursor.getCount()>0){
				cursor.moveToFirst();
			}		
		}
		return  cursor;
		
	}
	
	/**
	 * Returns all columns, sorted by iconSerial, the column the sequence updates write. The int is
	 * concatenated rather than bound, so viewType 1 gives menuView  =  1.
	 */
	@Override
	public Cursor getUIContentInfoByViewType(int viewType) {
		
		uri = DreDictSetTableInfo.UIContentTable.CONTENT_URI;
		StringBuffer   where   =   new StringBuffer();
		where.append ("menuView");
		where.append ("  =  " + viewType);  	
		
		// a negative view type selects every row
		if(viewType < 0){
			cursor = myActivity.getContentResolver().query(uri, null, null, null, "iconSerial  ASC");		
				
		}else{
			cursor = myActivity.getContentResolver().query(uri, null, where.toString(), null, "iconSerial  ASC");		
			}

		if(cursor != null){
			if (cursor.getCount()>0){
				cursor.moveToFirst();
			}
		}else{
			Log.e("DreDictSetHelper : ","  is NULL !");
		}
		
		return  cursor;
		
	}

	/**
	 * No filter or ordering, so if several rows exist the first one is whichever the provider
	 * returns.
	 */
	@Override
	public Cursor getDictSettingInfo() {
		uri = DreDictSetTableInfo.DictSettingTable.CONTENT_URI;
		cursor = myActivity.getContentResolver().query(uri, DreDictSetTableInfo.DictSettingTable.PROJECT, null, null, null);
		if(cursor != null){
			if ( cursor.getCount()>0){
				cursor.moveToFirst();
			}
		}else{
			Log.e("getDictSettingInfo : ","  is NULL !");
		}
		return  cursor;
	}
	
	/**
	 * Touches only the row with _id 1 and returns false when that row is absent.
	 */
	@Override
	public boolean updateDcitSettingInfo(ContentValues values) {
				
	   boolean  success = false;
	   uri = DreDictSetTableInfo.DictSettingTable.CONTENT_URI;
       StringBuffer  where = new StringBuffer ();
	   where.append ("_id"); 		
	   where.append (" =  1"); 
	   int rows = myActivity.getContentResolver().update(uri,values,where.toString(), null);
	   if(rows > 0){
		   success = true;
	   }
	 
	   return  success;
		
	}
	
	/**
	 * Falls back to "Empty" when nothing matches and takes the first row when several do. The
	 * projection must include dictName, since getColumnIndex gives -1 for an absent column.
	 */
	@Override
	public String getDictNameByID(int dictID) {
		
		String  dictName = "Empty";
		
		uri = DreDictSetTableInfo.DictInfoTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("dictID");
		where.append ("  =  ? ");  	
		
		String [] selectionArgs = new String[]{""+dictID};
		cursor = myActivity.getContentResolver().query(uri, DreDictSetTableInfo.DictInfoTable.PROJECT, where.toString(), selectionArgs, null);
		if(cursor != null){
			if (cursor.getCount()>0){
				cursor.moveToFirst();
				dictName = cursor.getString(cursor.getColumnIndex("dictName"));
				
			}
		}
	
		if(cursor!= null){
		cursor.close();
		cursor =null;
		}
	
		return dictName;
	}

	/**
	 * Every row whose iconInfo equals dictID gets the new iconSerial, which moves it in
	 * getUIContentInfoByViewType's ordering.
	 */
	@Override
	public boolean updateSequence(int dictID, int newOrder) {
		
		boolean success =false;
		uri = DreDictSetTableInfo.UIContentTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("iconInfo");
		where.append ("  =  " + dictID); 

		ContentValues  value   = new  ContentValues();
		value.put("iconSerial", newOrder);
		
		int rows = myActivity.getContentResolver().update(uri,value,where.toString(),null);
		if(rows > 0){
			success = true;
		}
		
		return success;
	}
	
	/**
	 * All four order columns go in one update, so they change together on each matching row.
	 */
	@Override
	public boolean updateAllSequence(int dictID,int newOrderAllDict, int newOrderOxford, int newOrderSpec, int newOrderdictMan) {
		
		boolean success =false;
		uri = DreDictSetTableInfo.UIContentTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("iconInfo");
		where.append ("  =  " + dictID); 

		ContentValues  value   = new  ContentValues();
		value.put("iconSerial",           newOrderAllDict);
		value.put("oxfordIconIndex",      newOrderOxford);
		value.put("specDictIconIndex",    newOrderSpec);
		value.put("dictManagerIconIndex", newOrderdictMan);
		
		int rows = myActivity.getContentResolver().update(uri,value,where.toString(),null);
		if(rows > 0){
			success = true;
		}
		
		return success;
	}
	
	@Override
	public Cursor getCanBeUpdateDictInfo(){
		
		uri = DreDictSetTableInfo.DictInfoTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("updateFlag");
		where.append ("  =  ? ");
		String [] selectionArgs = new String[]{"1"};
		
		cursor = myActivity.getContentResolver().query(uri, DreDictSetTableInfo.DictInfoTable.PROJECT, where.toString(), selectionArgs, null);
		if((cursor != null) && (cursor.getCount()>0)){
			cursor.moveToFirst();
		}
		
		return cursor;		
		
	}
	
	@Override
	public boolean setDictUpdateSelectFlag(int dictID,int selFlag) {
		
		boolean success =false;
		uri = DreDictSetTableInfo.DictInfoTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("dictID");
		where.append ("  =  " + dictID); 

		ContentValues  value   = new  ContentValues();
		value.put("updateSelectFlag", selFlag);
		
		int rows = myActivity.getContentResolver().update(uri,value,where.toString(),null);
		if(rows > 0){
			success = true;
		}
		
		return success;
	}
	
	/**
	 * Returns false when no row has that dictID.
	 */
	@Override
	public boolean setDictUpdateVersion(int dictID,int ver) {
		
		boolean success =false;
		uri = DreDictSetTableInfo.DictInfoTable.CONTENT_URI;
		
		StringBuffer   where   =   new StringBuffer();
		where.append ("dictID");
		where.append ("  =  " + dictID); 

		ContentValues  value   = new  ContentValues();
		value.put("dictVersion", ver);
		
		int rows = myActivity.getContentResolver().update(uri,value,where.toString(),null);
		if(rows > 0){
			success = true;
		}
		
		return success;
	}
}
