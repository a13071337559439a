package com.evmelin.dreye.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 
 * This interface is transaction-class interface which connect the database
 * operation class and the UI class of DreDictUISet class.
 */
public interface IDreDictSetOperator
{
	/***
	 * this interface method is to get dictInfo name by dictID
	 * 
	 * @param dictID
	 * @return the dictName.
	 */
	public String getDictNameByID(int dictID);

	/***
	 * this interface method is to get selected and updated dictionaries to
	 * update.
	 * 
	 * @return cursor - the result cursor.
	 */
	public Cursor getCanBeUpdateDictInfo();

	/***
	 * this method is to set the update select flag in DictInfo Table
	 * 
	 * @param dictID
	 *            - the dictionary id
	 * 
	 * @param value
	 *            - updateSelectFlag value.
	 * 
	 * @return result - true or false
	 */
	public boolean setDictUpdateSelectFlag(int dictID, int value);

	/***
	 * this interface method is to set the dictionary version.
	 * 
	 * @param dictID
	 *            - the dictionary id
	 * 
	 * @param value
	 *            - the updated dict version.
	 * 
	 * @return result - return the update result.
	 */
	public boolean setDictUpdateVersion(int dictID, int value);

	/***
	 * this interface method is to reset update sequence to DictInfo Table
	 * 
	 * @param dictID1
	 *            - the main data
	 * 
	 * @param sequence1
	 *            - the main data
	 * 
	 * @param dictID2
	 *            - participant data
	 * 
	 * @param sequence2
	 *            - participant data
	 * 
	 * @param type
	 *            - the sort type
	 * 
	 * @return result - return the reset result
	 */
	public boolean updateAllSequence(int dictID1,
			int sequence1,
			int dictID2,
			int sequence2,
			int type);

	/***
	 * this interface method is to update the dict setting information
	 * 
	 * @param value
	 *            - new dict setting values.
	 * 
	 * @return result - if update succeed, return true, else false
	 */
	public boolean updateDcitSettingInfo(ContentValues value);

	/***
	 * this interface method is to get DictInfo Table information by change
	 * language item
	 * 
	 * @param sourceLanguageType
	 * @param currentLanguage
	 * 
	 * @return cursor - the result cursor.
	 */
	public Cursor getDictInfoBySourceLanguage(int sourceLanguageType, int currentLanguage);

	/***
	 * this method is to get DictSetting information from DictSetting table
	 * 
	 * @return cursor-the result cursor.
	 */
	public Cursor getDictSettingInfo();

	/***
	 * this interface method is to reset update sequence to DictInfo Table
	 * 
	 * @param sequence
	 *            - the sequence.
	 * 
	 * @param value
	 *            - updateFlag value.
	 * 
	 * @return result - reset result, true or false
	 */
	public boolean updateSequence(int sequence, int value);

	/***
	 * this interface method is to get UIContent Info by ViewType
	 * 
	 * @param type
	 *            - the view Type.
	 * 
	 * @return cursor - the result cursor.
	 */
	public Cursor getUIContentInfoByViewType(int type);
}
