/*
 * Keeps a static registry of dictionaries: the constructor stores the activity and creates a
 * DreDictSetHelper in static fields. setSimplDicts must be called before any lookup, because
 * getDictByID iterates that list directly. Each lookup walks the list by ID, and a dictionary's
 * change table holds IDs that are resolved back to names or DictInfo entries.
 */
package com.evmelin.dreye;

import android.app.Activity;
import android.database.Cursor;

import com.evmelin.dreye.database.DreDictSetHelper;
import com.evmelin.dreye.database.IDreDictSetOperator;

import java.util.Iterator;
import java.util.List;

public class DictInfoManager
{
	public static IDreDictSetOperator helper;
	private static Activity myActivity;
	public static Cursor cursor;
	
	private static List<DictInfo> simplDicts;
	private static int simpDictNumble;

	public DictInfoManager(Activity activity)
	{
		myActivity = activity;
		helper = new DreDictSetHelper(myActivity);
	}

	/**
	 * 根据词典ID获取DictInfo数据，找不到时返回列表中的最后一个
	 * */
	public static DictInfo getDictByID(int dictID)
	{
		// An empty list returns null, so callers that call methods on the result then fail.
		DictInfo dict = null;
		for (Iterator<DictInfo> iterator = simplDicts.iterator(); iterator.hasNext();)
		{
			dict = iterator.next();
			if (dict.getId()== dictID){
				break;
			}
		}
		return dict;
	}

	public static int getDictDirectByLanguageType(int LanguageType)
	{
		// Language type 2 gives direction 1; every other type, including 1, gives 0.
		int direct=0;
		switch(LanguageType)
		{
		case 1:
			break;
		case 2:
			direct=1;
			break;
		}
		return direct;
	}

	public static String[] getSimplChgDictName(int Dict)
	{
		DictInfo dict = getDictByID(Dict);
		List<Integer> chgList = dict.getDictChangeTable();
		int count = chgList.size();
		String[] chgTable = new String[count];
		for(int i=0;i<count;i++)
		{
			int id = chgList.get(i);
			// An ID with no match resolves to the last dictionary's name.
			chgTable[i] = getDictByID(id).getDictName();
		}
		return chgTable;
	}
	
	public static DictInfo getSimplChgDictByIndex(int Dict,int Index)
	{	
		DictInfo dict = getDictByID(Dict);
		List<Integer> chgList = dict.getDictChangeTable();
		int count = chgList.size();
		
		// The index must lie in 0 to count-1; for example a table of 3 IDs returns null for index
		// 3 or -1.
		if(Index>=count || Index<0)
		{
			return null;
		}
		
		int id = chgList.get(Index);
		return getDictByID(id);
	}

	public static int getSimplDictNumble() {
		return simpDictNumble;
	}

	public static void setSimplDictNumble(int simpDictNumble) {
		DictInfoManager.simpDictNumble = simpDictNumble;
	}

	public static List<DictInfo> getSimplDicts() {
		return simplDicts;
	}

	public static void setSimplDicts(List<DictInfo> simplDicts) {
		DictInfoManager.simplDicts = simplDicts;
	}
}
