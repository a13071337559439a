/*
 * Keeps two word lists per dictionary, a new-words list and a lookup history, and reads and writes
 * them through the content resolver of the Activity passed to the constructor. Query methods build
 * a selection and a sort order and return a cursor. Delete methods match rows by dictionary ID,
 * keyword or row id and return the provider's deleted-row count, or -1 when the call throws.
 * addWord ties the helpers together: it checks table size with getTableLength, looks for existing
 * rows with the private getWordByKey, then inserts a row or raises the "times" column in one or
 * both tables and returns a state code for the path taken. The cursor field cur is shared by most
 * methods, and each helper that queries overwrites it, so addWord closes and nulls it between
 * steps.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 字典数据保存帮助类,主要实现生词及查词翻译记录
 */
public class DreDatabaseHelper implements IDreDictSaveOperator {
	/** 当前界面 */
	private static Activity myActivity;
	/**
	 * Overwritten by getWords, getTableLength, getDictLength, deleteOldWord and addWord, so a
	 * cursor handed out by getWords is the same object this field holds until the next call
	 * replaces it.
	 */
	private Cursor cur;
	/**
	 * Static and reassigned inside addWord; it is re-pointed to the new-words table just before
	 * that table's times column is updated.
	 */
	private static Uri uri;
	/**
	 * A new instance is created before each insert or update in addWord, so values from an earlier
	 * call do not carry over.
	 */
	private static ContentValues value;
	private static String tag = "DatabaseHelper";

	/**
	 * The Activity is kept in a static field, so creating a second helper makes every existing
	 * instance use the newer Activity's content resolver.
	 */
	public DreDatabaseHelper(Activity activity) {
		myActivity = activity;
	}

	/**
	 * Returns rows of one dictionary from the table chosen by index (0 new words, 1 history), with
	 * the cursor already on its first row. Sort order defaults to "createdTime DESC" when either
	 * sort argument is null. The dictID is written straight into the selection, so dictID 3 gives
	 * "dictID  =  3". Any other table index ends in IllegalArgumentException.
	 */
	@Override
	public Cursor getWords(TableName tableName, int dictID, String SortColumn,
			SortType sortType) {
		Uri uri;
		StringBuffer where;
		StringBuffer sort;
		switch (tableName.getMydex()) {
		case 0:
			if (SortColumn == null || sortType == null)
				sort = new StringBuffer("createdTime DESC");
			else {
				sort = new StringBuffer(SortColumn.trim());
				// Type number 100 maps to DESC and 101 to ASC, and any other number throws. For
				// example, SortColumn " times " with 101 gives "times ASC" after trimming.
				switch (sortType.getMyNum()) {
				case 100:
					sort.append(" ").append("DESC");
					break;
				case 101:
					sort.append(" ").append("ASC");
					break;
				default:
					throw new IllegalArgumentException("sort "
							+ "  is error! have not this sort type ");
				}
			}
			where = new StringBuffer();
			where.append("dictID".trim()).append("  =  ").append(dictID);
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				// moveToFirst is called so callers can read a row at once. If the query returns
				// null, the resulting exception is caught and printed.
				cur = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, where.toString(),null, sort.toString());
				cur.moveToFirst();
				return cur;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// a failed query falls through to the history table
		case 1:
			if (SortColumn == null || sortType == null)
				sort = new StringBuffer("createdTime DESC");
			else {
				sort = new StringBuffer(SortColumn.trim());
				switch (sortType.getMyNum()) {
				case 100:
					sort.append("  DESC");
					break;
				case 101:
					sort.append("  ASC");
					break;
				default:
					throw new IllegalArgumentException("sort "
							+ "  is error! have not this sort type ");
				}
			}
			where = new StringBuffer();
			where.append("dictID".trim()).append("  =  ").append("" + dictID);
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				cur = myActivity.getContentResolver().query(uri, DreDatabaseInfo.HISTORY_PROJECTION, where.toString(),null, sort.toString());
				cur.moveToFirst();
				return cur;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Reached for a table index other than 0 or 1, and also when the history query throws.
		throw new IllegalArgumentException("getWord "
				+ "by dictIndex   is error! have not this table ");
	}

	/**
	 * Same sort rules as the per-dictionary version, but with no selection, so every row of the
	 * chosen table is returned, across all dictionaries.
	 */
	@Override
	public Cursor getWords(TableName tableName, String SortColumn,
			SortType sortType) {
		Uri uri;
		StringBuffer sort;
		switch (tableName.getMydex()) {
		case 0:
			if (SortColumn == null || sortType == null)
				sort = new StringBuffer("createdTime DESC");
			else {
				sort = new StringBuffer(SortColumn.trim());
				switch (sortType.getMyNum()) {
				case 100:
					sort.append(" ").append("DESC");
					break;
				case 101:
					sort.append(" ").append("ASC");
					break;
				default:
					throw new IllegalArgumentException("sort "
							+ "  is error! have not this sort type ");
				}
			}
			// The cursor is returned already on its first row and is also kept in cur. The caller
			// must close it, because a later call here replaces the field.
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				cur = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, null, null, sort.toString());
				cur.moveToFirst();
				return cur;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// a failed query falls through to the history table
		case 1:
			if (SortColumn == null || sortType == null)
				sort = new StringBuffer("createdTime DESC");
			else {
				sort = new StringBuffer(SortColumn.trim());
				switch (sortType.getMyNum()) {
				case 100:
					sort.append(" ").append("DESC");
					break;
				case 101:
					sort.append(" ").append("ASC");
					break;
				default:
					throw new IllegalArgumentException("sort "
							+ "  is error! have not this sort type ");
				}
			}
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				cur = myActivity.getContentResolver().query(uri, DreDatabaseInfo.HISTORY_PROJECTION, null,null, sort.toString());
				cur.moveToFirst();
				return cur;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Reached for an unknown table index, or after the history query throws.
		throw new IllegalArgumentException("getWords "
				+ "All   is error! have not this table ");
	}


	/**
	 * Adds a keyword to the new-words table (index 0) or the history table (index 1) and returns a
	 * state code. 1 means the new-words table was over its limit and nothing was added. 2 is a new
	 * word with times 1. 3 is a new word copying times from history. 4 means the word already
	 * exists in new words. 5 is a history insert with no new-word match. 6 is a history insert
	 * plus a new-word times bump. 7 is a history times bump only. 8 bumps both. Any other index
	 * throws.
	 */
	@Override
	public int addWord(TableName tableName, String keyWord, int dictID,String dictName, int DBIndex) {
		int stateValue = 0;
		switch (tableName.getMydex()) {
		case 0:// 添加到新词列表
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			// Uses a strict greater-than, so a table holding exactly NEWWORDSIZE rows still
			// accepts one more insert.
			int tableLength = getTableLength(TableName.TABLE_NEWWORD);
			if (tableLength > DreDatabaseInfo.NEWWORDSIZE) {
				stateValue = 1;
				if (cur != null) {
					cur.close();
					cur = null;
				}
				break;
			}
			// Matches by both dictID and trimmed keyword. A failed query returns a null cursor,
			// which counts as zero rows here and leads to an insert.
			cur = getWordByKey(TableName.TABLE_NEWWORD, dictID,keyWord);
			int keyLength=0;
			if(cur!=null)//查询词是否存在于当前词库，如果存在则不能加入
				keyLength=cur.getCount();
			if (keyLength == 0) {// 数据库中不存在相同的英文词目
				int keyLength2 = 0;
				if (cur != null) {
					cur.close();
					cur = null;
				}
				// The history lookup decides whether the new entry starts at times 1 or inherits
				// the count the word already built up in history.
				cur = getWordByKey(TableName.TABLE_HISTORY, dictID, keyWord);
				if (cur != null)
					keyLength2 = cur.getCount();
				
				if (keyLength2 == 0) {//历史表中不存在
					value = new ContentValues();
					value.put("keyword", keyWord);
					value.put("dictID", dictID);
					value.put("dictName", dictName);
					value.put("times", 1);
					value.put("dbIndex", DBIndex);
					Date currentTime = new Date();
					// New words get a day-only "yyyy-MM-dd" stamp, while history uses seconds.
					// Words added on the same day tie under the "createdTime DESC" ordering used
					// elsewhere.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String dateString = formatter.format(currentTime);
					value.put("createdTime", dateString);

					// An insert failure is only logged. The state code below is set even when the
					// insert threw.
					try {
						myActivity.getContentResolver().insert(uri, value);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(tag, "insert  " + keyWord + "  is exception !  >>" + e.toString());
					}
					stateValue = 2;
				} else {// 历史表中存在
					// getWordByKey sorts by createdTime DESC, so the count is copied from the
					// newest matching history row.
					cur.moveToFirst();
					int times = cur.getInt(cur.getColumnIndex("times"));
					value = new ContentValues();
					value.put("keyword", keyWord);
					value.put("times", times);
					value.put("dbIndex", DBIndex);
					value.put("dictID", dictID);
					value.put("dictName", dictName);

					Date currentTime = new Date();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					String dateString = formatter.format(currentTime);
					value.put("createdTime", dateString);
					try {
						myActivity.getContentResolver().insert(uri, value);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(tag, "insert  " + keyWord + "  is exception !  >>" + e.toString());
					}
					stateValue = 3;
				}
			} else {// 数据库中存在相同的英文词目
				stateValue = 4;
			}
			if (cur != null) {
				cur.close();
				cur = null;
			}
			break;
		case 1:// 添加到历史列表
			// When the history table is over HISTORYSIZE, the single row with the oldest
			// createdTime is deleted before the insert. The table size therefore stays near the
			// limit instead of blocking new entries.
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			int tableLength1 = getTableLength(TableName.TABLE_HISTORY);
			if (tableLength1 > DreDatabaseInfo.HISTORYSIZE) {
				// deleteOldWord leaves a cursor in cur through getWords, which is why it is closed
				// right after.
				deleteOldWord(TableName.TABLE_HISTORY);
				if (cur != null) {
					cur.close();
					cur = null;
				}
			}
			cur = getWordByKey(TableName.TABLE_HISTORY, dictID, keyWord);
			int keyLength1 = 0;
			if (cur != null)
				keyLength1 = cur.getCount();
			if (keyLength1 == 0) { // 历史列表中不存在相同的英文词目
				value = new ContentValues();
				value.put("keyword", keyWord);
				value.put("times", 1);
				value.put("dbIndex", DBIndex);
				value.put("dictID", dictID);
				value.put("dictName", dictName);
				Date currentTime = new Date();
				// Zero-padded, fixed-width fields keep the text stamp in chronological order when
				// it is compared as a string. The two spaces between date and time are part of the
				// stored value.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
				String dateString = formatter.format(currentTime);
				value.put("createdTime", dateString);
				try {
					myActivity.getContentResolver().insert(uri, value);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(tag, "insert  " + keyWord + "  is exception !  >>"+ e.toString());
				}

				if (cur != null) {
					cur.close();
					cur = null;
				}

				// After a new history entry, the same word in the new-words table of this
				// dictionary also gets its lookup count raised.
				cur = getWordByKey(TableName.TABLE_NEWWORD, dictID, keyWord);

				int keyLength2 = 0;
				if (cur != null)
					keyLength2 = cur.getCount();

				if (keyLength2 == 0)
					stateValue = 5;
				else {
					uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
					cur.moveToFirst();
					// Example: a new-word row with times 3 is updated to 4. Only times is written,
					// so createdTime and the other columns stay as they were.
					int times = cur.getInt(cur.getColumnIndex("times")) + 1;
					value = new ContentValues();
					value.put("times", times);
					Date currentTime1 = new Date();
					SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
					formatter1.format(currentTime1);
					try {
						StringBuffer where = new StringBuffer();
						where.append("dictID".trim()).append(" = ? ");
						where.append(" and ");
						where.append("keyword".trim()).append(" = ? ");
						// Unlike getWordByKey, this selection binds dictID and the trimmed keyword
						// as arguments, so quotes in the word need no escaping.
						myActivity.getContentResolver().update(uri, value, where.toString(),new String[] { String.valueOf(dictID).trim(), keyWord.trim() });
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(tag, "insert  " + keyWord + "  is exception !  >>" + e.toString());
					}
					stateValue = 6;
				}

			} else {// 历史列表中存在相同的英文词目
				// A repeat lookup raises the existing history row's count, for example from 1 to
				// 2, instead of adding a second row for the word.
				uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
				cur.moveToFirst();
				int times = cur.getInt(cur.getColumnIndex("times")) + 1;
				value = new ContentValues();
				value.put("times", times);
				try {
					StringBuffer where = new StringBuffer();
					where.append("dictID".trim());
					where.append(" = ? ");
					where.append(" and ");
					where.append("keyword".trim());
					where.append(" = ? ");
					myActivity.getContentResolver().update(uri, value,where.toString(),
							new String[] { String.valueOf(dictID).trim(), keyWord.trim() });
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(tag, "insert  " + keyWord + "  is exception !  >>"+ e.toString());
				}
				if (cur != null) {
					cur.close();
					cur = null;
				}
				// The word's row in the new-words table, if any, is raised by one in the same way
				// as in the branch above.
				cur = getWordByKey(TableName.TABLE_NEWWORD, dictID, keyWord);
				if (cur.getCount() == 0)
					stateValue = 7;
				else {
					uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
					cur.moveToFirst();
					int timesNew = cur.getInt(cur.getColumnIndex("times")) + 1;
					value = new ContentValues();
					value.put("times", timesNew);
					try {
						StringBuffer where = new StringBuffer();
						where.append("dictID".trim());
						where.append(" = ? ");
						where.append(" and ");
						where.append("keyword".trim());
						where.append(" = ? ");
						myActivity.getContentResolver().update(uri, value,  where.toString(),
								new String[] { String.valueOf(dictID).trim(),
										keyWord.trim() });
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(tag, "insert  " + keyWord + "  is exception !  >>" + e.toString());
					}
					stateValue = 8;
				}
			}

			if (cur != null) {
				cur.close();
				cur = null;
			}
			break;
		default:
			Log.e(tag, "insert  " + keyWord + "  is error!  have not this table ");
			throw new IllegalArgumentException("addWord  " + keyWord+ "  is error! have not this table ");
		}
		return stateValue;
	}

	/**
	 * Walks the cursor from the first row and returns the 1-based position of the first row whose
	 * keyword equals keyWord exactly, case included. Example: rows "a","b","c" with "b" give 2.
	 * With "z" the counter reaches 4, which exceeds the count of 3, so the result is -1. A null or
	 * empty cursor gives -2. The caller's cursor is left on the matched row or past the last row.
	 */
	@Override
	public int getWordLocation(Cursor cursorName, String keyWord, int methodflag) {
		int keyPosion = 1;
		// This local shadows the shared field, so the field is not touched here.
		Cursor cur = cursorName;
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				String str = cur.getString(cur.getColumnIndex("keyword"));
				if (str.equals(keyWord)) {
					break;
				} else {
					keyPosion++;
					cur.moveToNext();
				}
			}
			if (keyPosion > cur.getCount())
				keyPosion = -1;// 词表没有当前的英文词目
		} else {
			keyPosion = -2;// 单词表为空
		}
		return keyPosion;
	}

	/**
	 * Deletes every row of the chosen table and returns the provider's count. It returns -1 if the
	 * delete threw, and throws for an unknown table index.
	 */
	@Override
	public int deleteWords(TableName tableName) {
		int state = -1;
		switch (tableName.getMydex()) {
		case 0:
			Uri uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri1, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("deleteWord  " + " is error! have not this table ");
		}
		return state;
	}

	/**
	 * Deletes all rows of one dictionary, with the ID passed as a bound argument. Returns the
	 * deleted count, or -1 on an exception.
	 */
	@Override
	public int deleteWords(TableName tableName, int dictID) {
		int state = -1;
		StringBuffer where;
		switch (tableName.getMydex()) {
		case 0:
			where = new StringBuffer();
			where.append("dictID".trim()).append(" = ?");
			String[] whereArgs = { String.valueOf(dictID) };
			Uri uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			where = new StringBuffer();
			where.append("dictID".trim()).append(" = ?");
			String[] whereArgs1 = { String.valueOf(dictID) };
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri1,where.toString(), whereArgs1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("getWords  " + " is error! have not this table ");
		}
		return state;
	}

	/**
	 * Deletes the rows matching a dictionary and a trimmed keyword. A null keyword returns 0
	 * before the provider is called.
	 */
	@Override
	public int deleteWord(TableName tableName, int dictID, String keyWord) {
		int state = -1;
		StringBuffer where;
		String[] whereArgs;
		String key=keyWord;
		switch (tableName.getMydex()) {
		case 0:
			where = new StringBuffer();
			where.append("dictID".trim());
			where.append(" = ? ");
			where.append(" and ");
			where.append("keyword".trim());
			where.append(" = ? ");
			if(keyWord==null)
				return 0;
			 whereArgs = new String[] {
					String.valueOf(dictID).trim(), key.trim() };
			Uri uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			where = new StringBuffer();
			where.append("dictID".trim());
			where.append(" = ? ");
			where.append(" and ");
			where.append("keyword".trim());
			where.append(" = ? ");
			if(keyWord==null)
				return 0;
			whereArgs = new String[] {String.valueOf(dictID).trim(), key.trim() };
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri1,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("getWords  " + " is error! have not this table ");
		}
		return state;
	}

	/**
	 * Deletes by row id, but only if that row also belongs to the given dictionary. Otherwise the
	 * provider's count is 0.
	 */
	@Override
	public int deleteWord(TableName tableName, int dictID, int id) {
		int state = -1;
		StringBuffer where;
		String[] whereArgs;
		// Negative ids are clamped to 0, so -5 becomes "0" in the selection.
		int mID=id<0?0:id;
		switch (tableName.getMydex()) {
		case 0:
			where = new StringBuffer();
			where.append("dictID".trim());
			where.append(" = ? ");
			where.append(" and ");
			where.append("myRowId".trim());
			where.append(" = ? ");
			whereArgs = new String[] {String.valueOf(dictID).trim(), String.valueOf(mID).trim() };
			Uri uri =DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			where = new StringBuffer();
			where.append("dictID".trim()).append(" = ? ");
			where.append(" and ");
			where.append("myRowId".trim()).append(" = ? ");
			whereArgs = new String[] { String.valueOf(dictID).trim(), String.valueOf(mID).trim() };
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri1,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("deleteWordById  "+ " is error! have not this table ");
		}
		return state;
	}

	/**
	 * Deletes by row id alone, in any dictionary, with the same negative-to-0 clamp.
	 */
	@Override
	public int deleteWord(TableName tableName, int id) {
		int state = -1;
		StringBuffer where;
		String[] whereArgs;
		int mID=id<0?0:id;
		switch (tableName.getMydex()) {
		case 0:
			where = new StringBuffer();
			where.append("myRowId".trim()).append("  = ? ");
			whereArgs = new String[] {String.valueOf(mID).trim() };
			Uri uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			where = new StringBuffer();
			where.append("myRowId".trim()).append(" = ? ");
			whereArgs = new String[] { String.valueOf(mID).trim() };
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				state = myActivity.getContentResolver().delete(uri1,where.toString(), whereArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("deleteWordById  "+ " is error! have not this table ");
		}
		return state;
	}

	/**
	 * Counts all rows of a table and closes the cursor before returning. A query that throws, or a
	 * null cursor whose getCount throws, is caught, so the result is 0.
	 */
	private int getTableLength(TableName tableName) {
		int length = 0;
		switch (tableName.getMydex()) {
		case 0:
			Uri uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			try {
				cur = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, null, null, null);
				length = cur.getCount();
				if (cur != null) {
					cur.close();
					cur = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return length;
		case 1:
			Uri uri1 = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			try {
				cur = myActivity.getContentResolver().query(uri1, DreDatabaseInfo.HISTORY_PROJECTION, null, null, null);
				length = cur.getCount();
				if (cur != null) {
					cur.close();
					cur = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return length;
		default:
			break;
		}
		throw new IllegalArgumentException("getTableLength  " + " is error! have not this table ");
	}

	/**
	 * Counts rows of one dictionary. The cursor is not closed here and stays in cur until another
	 * method closes or replaces it.
	 */
	private int getDictLength(TableName tableName, int dictID) {
		Uri uri;
		StringBuffer where;
		switch (tableName.getMydex()) {
		case 0:
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			where = new StringBuffer();
			where.append("dictID".trim()).append(" =  ").append(dictID);
			try {
				cur = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, where.toString(), null, null);
				int n = cur.getCount();
				return n;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// a failed query falls through to the history table
		case 1:
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			where = new StringBuffer();
			where.append("dictID".trim()).append(" = ").append(dictID);
			try {
				cur = myActivity.getContentResolver().query(uri, DreDatabaseInfo.HISTORY_PROJECTION, where.toString(), null, null);
				int n = cur.getCount();
				return n;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		throw new IllegalArgumentException("getDictLength  "+ " is error! have not this table ");
	}

	/**
	 * Exact match on dictID and trimmed keyword, newest first. The keyword is embedded as a quoted
	 * literal, so "it's" becomes 'it''s'. A null keyword throws before the query, because trim
	 * runs outside the try. A failed query returns null, and the returned cursor is not moved to
	 * its first row.
	 */
	private Cursor getWordByKey(TableName tableName, int dictID, String keyWord) {
		Cursor cursor = null;
		Uri uri;
		StringBuffer where;
		switch (tableName.getMydex()) {
		case 0:
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			where = new StringBuffer();
			where.append("dictID".trim()).append("  =  ");
			where.append(String.valueOf(dictID).trim()).append("  and  ");
			where.append("keyword".trim()).append("  =  ");

			// quotes in the word are escaped for the SQL literal
			where.append("'" + keyWord.trim().replace("'", "''") + "'");

			try {
				cursor = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, where.toString(), null, "createdTime DESC");
			} catch (Exception e) {
				Log.e(tag, e.toString());
				e.printStackTrace();
			}
			break;
		case 1:
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			where = new StringBuffer();
			where.append("dictID".trim()).append(" =  ");
			where.append(String.valueOf(dictID).trim()).append( "  AND  ");
			where.append("keyword".trim()).append(" =  ");
			where.append("'" + keyWord.trim().replace("'", "''") + "'");
			try {
				cursor = myActivity.getContentResolver().query(uri, DreDatabaseInfo.HISTORY_PROJECTION, where.toString(), null, "createdTime DESC");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("getWordByKey  " + " is error! have not this table ");
		}
		return cursor;
	}

	/**
	 * Searches every dictionary for the keyword plus five suffixed forms built by getQueryWhere,
	 * newest first. It returns null if the query throws, and the caller owns and must close the
	 * cursor.
	 */
	@Override
	public Cursor getWordByKey(TableName tableName, String keyWord) {
		Cursor cursor = null;
		Uri uri;
		String where;
		switch (tableName.getMydex()) {
		case 0:
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			where = getQueryWhere("keyword".trim(), keyWord, 5);
			try {
				cursor = myActivity.getContentResolver().query(uri,DreDatabaseInfo.NEWWORDS_PROJECTION, where.toString(),null, "createdTime DESC");
			} catch (Exception e) {
				Log.e(tag, e.toString());
				e.printStackTrace();
			}
			break;
		case 1:
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			where = getQueryWhere("keyword".trim(), keyWord, 5);
			try {
				cursor = myActivity.getContentResolver().query(uri, DreDatabaseInfo.HISTORY_PROJECTION, where.toString(), null, "createdTime DESC");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("getWordByKey  "+ " is error! have not this table ");
		}
		return cursor;
	}

	/**
	 * Removes the oldest row of one dictionary. It fetches the rows by createdTime ascending and
	 * deletes the first row's id, read from column 0 of the projection. It returns the deleted
	 * count, or 0 without deleting when the dictionary has no rows.
	 */
	private int deleteOldWord(TableName tableName, int dictID) {
		int stateValue;
		Uri uri;
		StringBuffer where;
		switch (tableName.getMydex()) {
		case 0:
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			where = new StringBuffer();
			// The cursor from getWords stays in cur, so the caller should close it, as addWord
			// does after the table-wide variant.
			cur = getWords(TableName.TABLE_NEWWORD, dictID,"createdTime", SortType.ASC);
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				int id = cur.getInt(0);
				where.append("myRowId".trim()).append("  =  ");
				where.append(id + "");
				try {
					stateValue = myActivity.getContentResolver().delete(uri,where.toString(), null);
					return stateValue;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				where.append("myRowId".trim());
				where.append(" =  (select min(_id) from ");
				where.append("(select * from NewWordsTable ");
				where.append("where ");
				where.append("dictID".trim());
				where.append(" =  "+dictID+" ))");
				return 0;
			}
			// a failed delete falls through to the history table
		case 1:
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			where = new StringBuffer();
			cur = getWords(TableName.TABLE_HISTORY, dictID,"createdTime", SortType.ASC);
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				int id = cur.getInt(0);
				where.append("myRowId".trim()).append("  =  ");
				where.append(id + "");
				try {
					stateValue = myActivity.getContentResolver().delete(uri,where.toString(), null);
					return stateValue;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				where.append("myRowId".trim());
				where.append(" =  (select min(_id) from ");
				where.append("(select * from HistoryTable ");
				where.append("where ");
				where.append("dictID".trim());
				where.append(" =  "+dictID+" ))");
				return 0;
			}
			// a failed delete ends in the error below
		default:
			throw new IllegalArgumentException("deleteOldWord  "+ " is error! have not this table ");
		}

	}

	/**
	 * Same as the per-dictionary version, but the oldest row is taken across all dictionaries.
	 * addWord uses it to trim the history table.
	 */
	private int deleteOldWord(TableName tableName) {
		int stateValue;
		Uri uri;
		StringBuffer where;
		switch (tableName.getMydex()) {
		case 0:
			uri = DreDatabaseInfo.NewWordsTable.CONTENT_URI;
			where = new StringBuffer();
			// createdTime ascending puts the oldest row first. For new words, rows from the same
			// day tie, and the provider's order among them decides which one goes.
			cur = getWords(TableName.TABLE_NEWWORD,"createdTime", SortType.ASC);
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				int id = cur.getInt(0);
				where.append("myRowId".trim()).append("  =  ");
				where.append(id + "");
				try {
					stateValue = myActivity.getContentResolver().delete(uri,where.toString(), null);
					return stateValue;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				where.append("myRowId".trim());
				where.append(" =  (select min(_id) from NewWordsTable )");
				return 0;
			}
			// a failed delete falls through to the history table
		case 1:
			uri = DreDatabaseInfo.HistoryTable.CONTENT_URI;
			where = new StringBuffer();
			cur = getWords(TableName.TABLE_HISTORY, "createdTime",SortType.ASC);
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				int id = cur.getInt(0);
				where.append("myRowId".trim()).append("  =  ");
				where.append(id + "");
				try {
					stateValue = myActivity.getContentResolver().delete(uri,where.toString(), null);
					return stateValue;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				where.append("myRowId".trim());
				where.append(" =  (select min(_id) from HistoryTable )");
				return 0;
			}
			// a failed delete ends in the error below
		default:
			throw new IllegalArgumentException("deleteOldWord  "+ " is error! have not this table ");
		}

	}

	/**
	 *
	 * @param keyWordColumn 表中存储词目的列名称
	 * @param keyWord 词目的内容
	 * @param num 精确查询的扩展个数
	 */
	private String getQueryWhere(String keyWordColumn, String keyWord, int num) {
		// Builds an OR chain of exact matches on the escaped keyword and its "@1".."@num" forms.
		// For example, column "keyword", word "run" and num 2 give "keyword  =  'run' or keyword
		// =  'run@1' or keyword  =  'run@2'".
		StringBuffer where = new StringBuffer();
		// quotes in the word are escaped for the SQL literal
		String escaped = keyWord.trim().replace("'", "''");
		where.append(keyWordColumn.trim()).append("  =  ");
		where.append("'" + escaped + "'");
		// With num 0 or less the loop body does not run, and only the exact match remains.
		for (int i = 1; i <= num; i++) {
			where.append(" or " + keyWordColumn.trim()).append("  =  ");
			where.append("'" + escaped + "@" + i + "'");
		}
		return where.toString();
	}
}
