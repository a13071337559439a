/*
 * Exposes three settings tables (dictionary info, UI content and dictionary setting) through a
 * content provider, one table per URI path. Each of delete, insert, query and update first sets
 * the shared helper's mDatabasePath from the settingpath string resource and takes a writable
 * database into mDB. It then maps the URI through sUriMatcher to a table name. An unmatched URI
 * throws IllegalArgumentException, which the surrounding catch turns into a logged failure. The
 * nested helper builds the schema and seeds each table on creation, picking one of two seed data
 * sets by database file name, and drops and rebuilds everything on a version change.
 */
package com.evmelin.dreye.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.evmelin.dreye.R;

/**
 * This class provides storage and access of the dictionary settings
 */
public class DreDictSetProvider extends ContentProvider
{

	/** database exemplar of this class */
	private SQLiteDatabase mDB;

	/** map to define the unique URI */
	private static final UriMatcher sUriMatcher;

	/** mark for diffrent table,DICTINFOTABLE represent DICT INFO table */
	private static final int DICTINFOTABLE = 1;

	/** mark for diffrent table,UICONTENTTABLE represent UI CONTENT table */
	private static final int UICONTENTTABLE = 2;

	/** mark for diffrent table,DICTSETTINGTABLE represent DICT SETTING table */
	private static final int DICTSETTINGTABLE = 3;

	/** class name */
	private static String tag = "DreDictSettingProvider";

	/**
	 * Set by the helper each time it resolves the database path: true when the file name is
	 * dictSetting.db, false otherwise. initDictSettingTable reads it to pick the seed arrays;
	 * being public and static, it holds whatever value was computed last.
	 */
	public static Boolean flag_ST = false;
	
	/*
	 * create unique URI
	 */
	static
	{
		// Any other URI makes match return NO_MATCH, which falls to the default branch of every
		// switch below. Each path equals the last segment of the matching table's CONTENT_URI, so
		// those URIs resolve here.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(DreDictSetTableInfo.AUTHORITY, "dictInfoTable", DICTINFOTABLE);
		sUriMatcher.addURI(DreDictSetTableInfo.AUTHORITY, "UIContentTable", UICONTENTTABLE);
		sUriMatcher.addURI(DreDictSetTableInfo.AUTHORITY, "dictSettingTable", DICTSETTINGTABLE);
	}

	@Override
	public boolean onCreate()
	{
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Assigned only in onCreate, so every CRUD method depends on onCreate having run first.
	 */
	private DatabaseHelper mOpenHelper;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// Resetting the path on every call ensures the helper holds this resource value whenever
		// getWritableDatabase(0) runs, whatever it held before.
		String path = getContext().getString(R.string.settingpath);
		mOpenHelper.mDatabasePath = path;
		mDB = mOpenHelper.getWritableDatabase(0);
		
		int count = 0;
		try
		{
			// Only the dictionary info and UI content tables can be deleted from. A
			// dictSettingTable URI reaches default, and the exception it throws is caught below,
			// leaving count at 0.
			switch (sUriMatcher.match(uri))
			{
				case DICTINFOTABLE:
					count = mDB
							.delete(DreDictSetTableInfo.DictInfoTable.TABLENAME, selection, selectionArgs);
					break;
				case UICONTENTTABLE:
					count = mDB.delete(DreDictSetTableInfo.UIContentTable.TABLENAME, selection,
							selectionArgs);
					break;
				default:
					throw new IllegalArgumentException("delete Unknown URI " + uri);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This runs after the try/catch whatever the outcome, so observers of the URI are notified
		// even when nothing was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri)
	{
		// Needs no database, unlike the CRUD methods. Nothing here catches the exception, so an
		// unknown URI throws straight to the caller.
		switch (sUriMatcher.match(uri))
		{
			case DICTINFOTABLE:
				return DreDictSetTableInfo.DictInfoTable.CONTENT_TYPE;
			case UICONTENTTABLE:
				return DreDictSetTableInfo.UIContentTable.CONTENT_TYPE;
			case DICTSETTINGTABLE:
				return DreDictSetTableInfo.DictSettingTable.CONTENT_TYPE;
			default:
				throw new IllegalArgumentException("getType Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues)
	{
		String path = getContext().getString(R.string.settingpath);
		mOpenHelper.mDatabasePath = path;		
		mDB = mOpenHelper.getWritableDatabase(0);
		
		long rowId = 0;
		Uri contentUri = null;
		try
		{
			switch (sUriMatcher.match(uri))
			{
				case DICTINFOTABLE:
					rowId = mDB.insert(DreDictSetTableInfo.DictInfoTable.TABLENAME, null,
							initialValues);
					if (rowId > 0)
					{
						contentUri = ContentUris
								.withAppendedId(DreDictSetTableInfo.DictInfoTable.CONTENT_URI, rowId);
						getContext().getContentResolver().notifyChange(contentUri, null);
						break;
					}
					throw new SQLException("Failed to insert row into " + uri);
				case UICONTENTTABLE:
					rowId = mDB.insert(DreDictSetTableInfo.UIContentTable.TABLENAME, null, initialValues);
					if (rowId > 0)
					{
						contentUri = ContentUris.withAppendedId(
								DreDictSetTableInfo.UIContentTable.CONTENT_URI, rowId);
						getContext().getContentResolver().notifyChange(contentUri, null);
						break;
					}
					throw new SQLException("Failed to insert row into " + uri);
				case DICTSETTINGTABLE:
					rowId = mDB.insert(DreDictSetTableInfo.DictSettingTable.TABLENAME, null,
							initialValues);
					if (rowId > 0)
					{
						contentUri = ContentUris
								.withAppendedId(DreDictSetTableInfo.DictSettingTable.CONTENT_URI,
										rowId);
						getContext().getContentResolver().notifyChange(contentUri, null);
						break;
					}
					throw new SQLException("Failed to insert row into " + uri);
				default:
					throw new IllegalArgumentException("insert Unknown URI " + uri);
			}
		}
		catch (Exception e)
		{
			// Both the SQLException from a failed insert and the IllegalArgumentException for an
			// unknown URI end here, so callers only ever see a null return.
			e.printStackTrace();
			contentUri = null;
		}
		return contentUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder)
	{
		
		String path = getContext().getString(R.string.settingpath);
		mOpenHelper.mDatabasePath = path;			
		mDB = mOpenHelper.getWritableDatabase(0);
		Cursor cursor = null;
		
		try
		{
			switch (sUriMatcher.match(uri))
			{
				case DICTINFOTABLE:
					cursor = mDB.query(DreDictSetTableInfo.DictInfoTable.TABLENAME,
							projection, selection, selectionArgs, null, null, sortOrder);
					// Registering the table URI lets the cursor's observers hear about the
					// notifyChange calls that delete and update make on that same URI.
					cursor.setNotificationUri(getContext().getContentResolver(), uri);
					break;
				case UICONTENTTABLE:
					// The UI content query has its own catch that logs and returns null at once,
					// skipping setNotificationUri. The other two tables reach the same null result
					// through the outer catch.
					try
					{
						cursor = mDB.query(DreDictSetTableInfo.UIContentTable.TABLENAME,
								projection, selection, selectionArgs, null, null, sortOrder);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Log.e("Query Exception : ", "printStackTrace : " + e.toString());
						return null;
					}
					cursor.setNotificationUri(getContext().getContentResolver(), uri);
					break;
				case DICTSETTINGTABLE:
					cursor = mDB.query(DreDictSetTableInfo.DictSettingTable.TABLENAME,
							projection, selection, selectionArgs, null, null, sortOrder);
					cursor.setNotificationUri(getContext().getContentResolver(), uri);
					break;
				default:
					throw new IllegalArgumentException("query Unknown URI " + uri);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			cursor = null;
		}
		// Returns the local result, or null when the query failed.
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Starts at -1 rather than 0, so a failed or unmatched update can be told apart from one
		// that matched no rows.
		int count = -1;
		
		String path = getContext().getString(R.string.settingpath);
		mOpenHelper.mDatabasePath = path;			
		mDB = mOpenHelper.getWritableDatabase(0);
		
		try
		{
			switch (sUriMatcher.match(uri))
			{
				case DICTINFOTABLE:
					count = mDB.update(DreDictSetTableInfo.DictInfoTable.TABLENAME, values,
							selection, selectionArgs);
					break;
				case UICONTENTTABLE:
					count = mDB.update(DreDictSetTableInfo.UIContentTable.TABLENAME, values,
							selection, selectionArgs);
					break;
				case DICTSETTINGTABLE:
					count = mDB.update(DreDictSetTableInfo.DictSettingTable.TABLENAME, values,
							selection, selectionArgs);
					break;
				default:
					throw new IllegalArgumentException("update Unknown URI " + uri);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * this class helps open, create, and upgrade the database file.
	 */
	private static class DatabaseHelper extends DreDatabaseUtil
	{
		
		/**
		 * Static, so the path resolved by the latest constructor call persists across helper
		 * instances. initDictSettingTable overwrites it again from mDatabasePath.
		 */
		public static String path = null;
		
		/***
		 * public constructor: set the database path and pick the init data set
		 * 
		 * @param context
		 *            mandatory
		 */
		DatabaseHelper(Context context)
		{
			// Java requires the superclass call to come first, so it receives the static path as
			// it stood before this constructor resolves it below. The resolved path is then stored
			// in mDatabasePath.
			super(context, path, null, DreDictSetTableInfo.DATABASE_VERSION);
			
			path = context.getString(R.string.settingpath);
			// After splitting on '/', the last element is the file name. For
			// /data/files/dictSetting.db that element is dictSetting.db, so flag_ST becomes true.
			String[] paths = path.split("/");
			if(paths[paths.length-1].equals("dictSetting.db"))
			{
				flag_ST = true;
			}
			else
			{
				flag_ST = false;
			}
			mDatabasePath = path;
			
		}

		/***
		 * when the provider is first created,create table for saving the data
		 * 
		 * @param dbMust
		 *            mandatory
		 */
		@Override
		public void onCreate(SQLiteDatabase dbMust)
		{
			// Seeding runs only after all three tables exist. If any statement throws, the
			// exception is printed and the remaining steps are skipped, leaving whatever tables
			// and rows were already written.
			try
			{
				createTable(dbMust);
				initDictSettingTable(dbMust);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/***
		 * when the provider is to upgrade,drop the tables and create them again
		 * 
		 * @param dbMust
		 *            mandatory
		 * @param oldVersionMust
		 *            mandatory
		 * @param newVersionMust
		 *            mandatory
		 */
		@Override
		public void onUpgrade(SQLiteDatabase dbMust, int oldVersionMust, int newVersionMust)
		{
			// The version numbers are only logged: every upgrade recreates and reseeds all three
			// tables, so stored settings are replaced by the seed data.
			Log.e(
					tag,
					"Upgrading database from version " + oldVersionMust + " to " + newVersionMust
							+ ", which will destroy all old data");

			// drop the tables
			dropTable(dbMust);

			// create the new table
			onCreate(dbMust);
		}

		/**
		 * create table
		 * 
		 * @param dbMust
		 *            mandatory
		 */

		private void createTable(SQLiteDatabase dbMust)
		{
			// create dict info table
			dbMust.execSQL("CREATE TABLE " + DreDictSetTableInfo.DictInfoTable.TABLENAME + " ("
					+ DreDictSetTableInfo.DictInfoTable._ID + " INTEGER PRIMARY KEY "
					+ "AUTOINCREMENT, " + DreDictSetTableInfo.DictInfoTable.DICTID + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.DICTNAME + "  TEXT, "
					+ DreDictSetTableInfo.DictInfoTable.DICTTYPE + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.SOURCELANGUAGE + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.CURRENTLANGUAGE + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.UPDATEFLAG + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.UPDATESELECTFLAG + "  INTEGER, "
					+ DreDictSetTableInfo.DictInfoTable.UPDATENETID + "  TEXT, "
					+ DreDictSetTableInfo.DictInfoTable.UPDATEVERSION + "  INTEGER );");

			// create UI content table
			dbMust.execSQL("CREATE TABLE " + DreDictSetTableInfo.UIContentTable.TABLENAME
					+ " (" + DreDictSetTableInfo.UIContentTable._ID + "  INTEGER PRIMARY KEY " + "AUTOINCREMENT, "
					+ DreDictSetTableInfo.UIContentTable.ICONSERIAL + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.ICONOXFORDINDEX + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.ICONSPECDICTINDEX + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.ICONDICTMANAGERINDEX + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.ICONSOURCE1 + "  TEXT, "
					+ DreDictSetTableInfo.UIContentTable.ICONSOURCE2 + "  TEXT, "
					+ DreDictSetTableInfo.UIContentTable.ICONNAME + "  TEXT, "
					+ DreDictSetTableInfo.UIContentTable.ICONINFO + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.CURRENTLANGUAGE + "  INTEGER, "
					+ DreDictSetTableInfo.UIContentTable.MENUVIEW + "  INTEGER );");

			// create dict setting table
			dbMust.execSQL("CREATE TABLE " + DreDictSetTableInfo.DictSettingTable.TABLENAME + " ("
					+ DreDictSetTableInfo.DictSettingTable._ID + " INTEGER PRIMARY KEY "
					+ "AUTOINCREMENT, " + DreDictSetTableInfo.DictSettingTable.LANGUGEDICTEN
					+ " INTEGER, " + DreDictSetTableInfo.DictSettingTable.LANGUGEDICTSCH
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.LANGUGEDICTJAP
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.DEFAULTFONT
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.SEARCH_ALL
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.DEFAULTUISTYLE
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.DEFAULTPROFESSIONALDICT
					+ "  INTEGER, "
					+ DreDictSetTableInfo.DictSettingTable.LASTSESSIONPROFESSIONALDICT
					+ "  INTEGER, " + DreDictSetTableInfo.DictSettingTable.PROFDICTCHOOSEWAY
					+ "  INTEGER );");
		}

		/**
		 * drop table
		 * 
		 * @param dbMust
		 *            mandatory
		 */
		private void dropTable(SQLiteDatabase dbMust)
		{
			// IF EXISTS lets this succeed when a table was never created, for example after an
			// onCreate that stopped part way.
			dbMust.execSQL("DROP TABLE IF EXISTS " + DreDictSetTableInfo.DictInfoTable.TABLENAME);
			dbMust.execSQL("DROP TABLE IF EXISTS " + DreDictSetTableInfo.DictSettingTable.TABLENAME);
			dbMust.execSQL("DROP TABLE IF EXISTS " + DreDictSetTableInfo.UIContentTable.TABLENAME);
		}

		/**
		 * Re-derives flag_ST from mDatabasePath so the seed data matches the file being created:
		 * the plain arrays for dictSetting.db, the T_ arrays otherwise.
		 */
		private void initDictSettingTable(SQLiteDatabase db)
		{
			int length = 0;
			path = mDatabasePath ;
			
			String[]paths = path.split("/");
			if(paths[paths.length-1].equals("dictSetting.db"))
			{
				flag_ST = true;
			}
			else
			{
				flag_ST = false;
			}
			
			//================Dict Info Table============
			String[][] DICTINFOTABLE;
			if(flag_ST)
			{
				DICTINFOTABLE = DreDictSetInitInfo.DICTINFOTABLE;
			}
			else
			{
				DICTINFOTABLE = DreDictSetInitInfo.T_DICTINFOTABLE;
			}
			length = DICTINFOTABLE.length;

			String sqlStr = null;
			for (int i = 0; i < length; i++)
			{
				// Each seed row is a string array in column order. Cells 1 and 7 are quoted as
				// text, and the other seven go through Integer.parseInt, which throws
				// NumberFormatException on a non-numeric cell and ends seeding via onCreate's
				// catch. _ID is left to AUTOINCREMENT.
				sqlStr = "insert  into  dictInfoTable ( " + "dictID " + "," + "dictName "
						+ "," + "dictType " + "," + "sourceLanguage " + ","
						+ "currentLanguage " + "," + "updateFlag " + "," + "updateSelectFlag "
						+ "," + "dictNetID " + "," + "dictVersion " + ") " + "values "
						+ " ( " + Integer.parseInt(DICTINFOTABLE[i][0]) + ", " + " '"
						+ DICTINFOTABLE[i][1] + "', " + Integer.parseInt(DICTINFOTABLE[i][2])
						+ ", " + Integer.parseInt(DICTINFOTABLE[i][3]) + ", "
						+ Integer.parseInt(DICTINFOTABLE[i][4]) + ", "
						+ Integer.parseInt(DICTINFOTABLE[i][5]) + ", "
						+ Integer.parseInt(DICTINFOTABLE[i][6]) + ", " + "'" + DICTINFOTABLE[i][7]
						+ "', " + Integer.parseInt(DICTINFOTABLE[i][8]) + " "
						+ ");";
				db.execSQL(sqlStr);
			}

			//================UI CONTENT TABLE=================
			String[][] UICONTENTTABLE;
			if(flag_ST)
			{
				UICONTENTTABLE = DreDictSetInitInfo.UICONTENTTABLE;
			}
			else
			{
				UICONTENTTABLE = DreDictSetInitInfo.T_UICONTENTTABLE;
			}
			length = UICONTENTTABLE.length;

			for (int i = 0; i < length; i++)
			{
				// UI content rows need ten cells. Cells 4 to 6 are quoted as text and the rest are
				// parsed as integers, in the same order as the listed columns.
				sqlStr = "insert  into  UIContentTable ( " + "iconSerial " + ","
						+ "oxfordIconIndex " + "," + "specDictIconIndex " + ","
						+ "dictManagerIconIndex " + "," + "iconSource1 " + "," + "iconSource2 "
						+ "," + "iconName " + "," + "iconInfo " + "," + "currentLanguage " + ","
						+ "menuView " + ") " + "values " + " ( "
						+ Integer.parseInt(UICONTENTTABLE[i][0]) + ", "
						+ Integer.parseInt(UICONTENTTABLE[i][1]) + ", "
						+ Integer.parseInt(UICONTENTTABLE[i][2]) + ", "
						+ Integer.parseInt(UICONTENTTABLE[i][3]) + ", " + " '"
						+ UICONTENTTABLE[i][4] + "', " + "'" + UICONTENTTABLE[i][5] + "', " + "'"
						+ UICONTENTTABLE[i][6] + "', " + Integer.parseInt(UICONTENTTABLE[i][7])
						+ ", " + Integer.parseInt(UICONTENTTABLE[i][8]) + ", " + " "
						+ Integer.parseInt(UICONTENTTABLE[i][9]) + " " + ");";
				db.execSQL(sqlStr);
			}

			//==================DICT SETTING TABLE===================
			int[][] DICTSETTABLE;
			if(flag_ST)
			{
				DICTSETTABLE = DreDictSetInitInfo.DICTSETTABLE;
			}
			else
			{
				DICTSETTABLE = DreDictSetInitInfo.T_DICTSETTABLE;
			}
			length = DICTSETTABLE.length;

			for (int i = 0; i < length; i++)
			{
				// These rows are already ints, so nothing is parsed. Each row must supply nine
				// values for the nine listed columns.
				sqlStr = "insert  into  dictSettingTable ( " + "langugeDictEN " + ", "
						+ "langugeDictSCH " + ", " + "langugeDictJAP " + ", " + "defaultFont "
						+ ", " + "search_all " + ", " + "defaultUIStyle " + ", "
						+ "defaultProfessionalDict " + ", " + "lastSessionProfessionalDict " + ", "
						+ "profDictChooseWay " + ") " + "values " + " ( "
						+ DICTSETTABLE[i][0] + ", " + " " + DICTSETTABLE[i][1] + ", "
						+ DICTSETTABLE[i][2] + ", " + DICTSETTABLE[i][3] + ", "
						+ DICTSETTABLE[i][4] + ", " + " " + DICTSETTABLE[i][5] + ", "
						+ DICTSETTABLE[i][6] + ", " + DICTSETTABLE[i][7] + ", "
						+ DICTSETTABLE[i][8] + " " + ");";
				db.execSQL(sqlStr);
			}
		}
	}
}
