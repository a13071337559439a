/*
 * Opens a read-only SQLite database and returns cursors over its category, sentence-list and
 * content tables. The path comes from one of two string resources. openSQLiteDB must succeed
 * before any lookup returns data. Until then mDBHandle is null and every query helper returns
 * null. getAllRecords and getRecordsByWhere do all the querying. The other getters build an
 * integer where clause and pass the stored handle. Returned cursors are never closed here, so
 * callers must close them.
 */
package com.evmelin.dreye.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;

import java.util.ArrayList;

public class LocalAccentsDBInterface {
	public String dialectDBPath = "";
	public ArrayList dbookArray;
	public SQLiteDatabase mDBHandle;
	public final ArrayList mDBookArray = null;

	public boolean openSQLiteDB(Activity myActivity) {
		boolean bRet;
		try {
			// A result of 2 from the existence check selects the dialectpath resource; any other
			// result falls back to dialectpath1.
			if(DreRunInfo.isDatabaseExist(-7, myActivity) == 2){
				dialectDBPath = myActivity.getString(R.string.dialectpath);
			}else{
				dialectDBPath = myActivity.getString(R.string.dialectpath1);
			}
			mDBHandle = SQLiteDatabase.openDatabase(dialectDBPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			Log.e("open", e.toString());
			e.printStackTrace();
			bRet = false;
			return bRet;
		}

		bRet = (mDBHandle != null);
		return bRet;
	}

	public void closeSqliteDB() {
		if (mDBHandle != null) {
			try {
				SQLiteDatabase.releaseMemory();
				mDBHandle.close();
			} catch (Exception e) {
				Log.e("Close", e.toString());
				e.printStackTrace();
			}
		}
	}

	public Cursor getAllRecords(SQLiteDatabase dbHandle, String tabName) {
		Cursor curCursor = null;

		// A missing handle returns a null cursor without querying.
		if (dbHandle == null || tabName == "")
			return curCursor;

		try {
			// Null columns and null selection return every column of every row.
			curCursor = dbHandle.query(tabName, null, null, null, null, null,
					null);
		} catch (Exception e) {
			// Query errors are logged and swallowed, so callers get null instead of an exception.
			Log.e("Query", e.toString());
			e.printStackTrace();
		}

		return curCursor;
	}

	public Cursor getRecordsByWhere(SQLiteDatabase dbHandle, String tabName,
			String condition) {
		Cursor curCursor = null;

		if (dbHandle == null || tabName == "")
			return curCursor;

		try {
			curCursor = dbHandle.query(tabName, null, condition, null, null,
					null, null);
		} catch (Exception e) {
			Log.e("Query", e.toString());
			e.printStackTrace();
		}

		return curCursor;
	}

	public Cursor getRootList() {
		if (mDBHandle == null) {
			return null;
		} else {
			Cursor myCursor = getAllRecords(mDBHandle, "SRData_Cate");
			return myCursor;
		}
	}

	public Cursor getSencondPhaseListByIndex(int rootIndex) {
		// The clause is built by concatenation, so rootIndex 3 gives "cid=3".
		String whereCon = "cid=" + rootIndex;

		Cursor myCursor = getRecordsByWhere(mDBHandle,
				"SRData_SEN_List", whereCon);
		return myCursor;
	}

	public Cursor getSencondPhaseListById(int rootIndex) {
		String whereCon = "id=" + rootIndex;
		Cursor myCursor = getRecordsByWhere(mDBHandle,
				"SRData_SEN_List", whereCon);
		return myCursor;
	}

	public Cursor getLearnContentByIndex(int senIndex) {
		String whereCon = "sid=" + senIndex;
		Cursor myCursor = getRecordsByWhere(mDBHandle,
				"SRData", whereCon);
		return myCursor;
	}

}
