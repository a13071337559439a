/*
 * Exposes two tables, new words and history, through a content provider whose UriMatcher resolves
 * each URI to one of two match codes. Every insert, query, update and delete first reads the
 * database file path from a string resource and hands it to the DatabaseHelper. It then reopens
 * the database with flag 0, so each call works on a freshly opened connection kept in mDB. Changes
 * are announced through the content resolver, so observers registered on the same URI are told to
 * requery.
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

public class DreDatabaseDictionaryProvider extends ContentProvider {
	private static final String tag = "DictionaryPrivater";

	/**
	 * Supplies the table schema to DreDatabaseUtil, which calls onCreate when the file's stored
	 * version is 0 and onUpgrade on any other mismatch with DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends DreDatabaseUtil {
		public static String path = null;

		DatabaseHelper(Context context) {
			// path is static, so the first helper built passes null here, and only the later
			// assignment puts the real file location into mDatabasePath.
			super(context, path, null, DreDatabaseInfo.DATABASE_VERSION);
			path = context.getString(R.string.recordingpath);
			super.mDatabasePath = path;
		}

		@Override
		public void onCreate(SQLiteDatabase db)// 重写数据的创建方法（当你第一次创建数据库）
		{

			// Both tables get identical columns with an autoincrementing myRowId as key;
			// HistoryTable is created the same way just below.
			db.execSQL("CREATE TABLE " + DreDatabaseInfo.TABLE_NEWWORD + " (" + DreDatabaseInfo.NewWordsTable._ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," + DreDatabaseInfo.NewWordsTable.KEYWORD
					+ "  TEXT, " + DreDatabaseInfo.NewWordsTable.DICTID + " INTEGER, " + DreDatabaseInfo.NewWordsTable.DICTNAME + " TEXT, "
					+ DreDatabaseInfo.NewWordsTable.TIMES + " INTEGER, " + DreDatabaseInfo.NewWordsTable.DBINDEX + " INTEGER, "
					+ DreDatabaseInfo.NewWordsTable.CREATEDTIME + " TEXT" + ");");

			db.execSQL("CREATE TABLE " + DreDatabaseInfo.TABLE_HISTORY + " (" + DreDatabaseInfo.HistoryTable._ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," + DreDatabaseInfo.HistoryTable.KEYWORD
					+ "  TEXT, " + DreDatabaseInfo.HistoryTable.DICTID + " INTEGER, " + DreDatabaseInfo.HistoryTable.DICTNAME + " TEXT, "
					+ DreDatabaseInfo.HistoryTable.TIMES + " INTEGER, " + DreDatabaseInfo.HistoryTable.DBINDEX + " INTEGER, "
					+ DreDatabaseInfo.HistoryTable.CREATEDTIME + " TEXT" + ");");

		}

		/**
		 * Drops and recreates both tables, so every stored new word and history entry is lost on
		 * any version change.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(tag, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DreDatabaseInfo.TABLE_NEWWORD);
			db.execSQL("DROP TABLE IF EXISTS " + DreDatabaseInfo.TABLE_HISTORY);
			onCreate(db);
		}
	}

	// UriMatcher  类使用方法
	// 常量UriMatcher.NO_MATCH表示不匹配任何路径的返回码
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	// 如果match()方法匹配 content://com.evmelin.provider.Words/NewWordsTable路径，返回匹配码为1
	private static final int NEWWORDSTABLE = 1;
	// 如果match()方法匹配 content://com.evmelin.provider.Words/HistoryTable格式的路径，返回匹配码为2
	private static final int HISTORYTABLE = 2;
	static {
		// 调用addURI()方法, 传入指定的authority和path, 返回的code等于给定的code, 这样就可以通过code来确定Uri
		sUriMatcher.addURI(DreDatabaseInfo.AUTHORITY, DreDatabaseInfo.TABLE_NEWWORD, NEWWORDSTABLE);
		// Only the bare table paths are registered, so a URI with a row id appended, such as the
		// one insert returns, matches neither code.
		sUriMatcher.addURI(DreDatabaseInfo.AUTHORITY, DreDatabaseInfo.TABLE_HISTORY, HISTORYTABLE);
	}

	public static String alterPath = "/dreye/dict/Database/dictRecording.db";
	private SQLiteDatabase mDB;
	private DatabaseHelper mOpenHelper;

	/**
	 * Only builds the helper; each data call opens the database itself.
	 */
	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Both match codes report the same directory MIME type string.
	 */
	@Override
	public String getType(Uri uri) {
		switch (sUriMatcher.match(uri)) {
		case NEWWORDSTABLE:
		case HISTORYTABLE:
			return DreDatabaseInfo.NewWordsTable.CONTENT_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		long rowId = 0;

		String path = getContext().getString(R.string.recordingpath);
		mOpenHelper.mDatabasePath = path;
		// Flag 0 makes the helper close any open connection and open the file again, running
		// onCreate or onUpgrade if the file's version differs.
		mDB = mOpenHelper.getWritableDatabase(0);
		// 检查uri特征值匹配，每个uri会返回不用的匹配码，利用基匹配码，相当于ID值的概念
		// 分别有对应的处理
		Uri rowUri = null;
		switch (sUriMatcher.match(uri)) {
		case NEWWORDSTABLE:
			rowId = mDB.insert(DreDatabaseInfo.TABLE_NEWWORD, null,
					initialValues);

			// SQLiteDatabase.insert returns -1 on failure, so any id that is not positive is
			// reported as an SQLException.
			if (rowId > 0) {
				rowUri = ContentUris.withAppendedId(
						DreDatabaseInfo.NewWordsTable.CONTENT_URI, rowId);
				// Observers are notified with the new row's URI, built from the table's
				// CONTENT_URI and the new id.
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}

			throw new SQLException("Failed to insert row into " + uri);
		case HISTORYTABLE:
			rowId = mDB.insert(DreDatabaseInfo.TABLE_HISTORY, null,
					initialValues);

			if (rowId > 0) {
				rowUri = ContentUris.withAppendedId(
						DreDatabaseInfo.HistoryTable.CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}

			throw new SQLException("Failed to insert row into " + uri);
		default:
			Log.e(tag, "Unknown URI " + uri);
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String path = getContext().getString(R.string.recordingpath);
		mOpenHelper.mDatabasePath = path;
		mDB = mOpenHelper.getWritableDatabase(0);

		Cursor cursor = null;
		// 检查uri特征值匹配，每个uri会返回不用的匹配码，利用基匹配码，相当于ID值的概念
		// 分别有对应的处理
		switch (sUriMatcher.match(uri)) {
		case NEWWORDSTABLE:
			// Projection, selection and sort order are passed through unchanged; no default sort
			// order is applied when sortOrder is null.
			cursor = mDB.query(DreDatabaseInfo.TABLE_NEWWORD, projection, selection,
					selectionArgs, null, null, sortOrder);

			// Tell the cursor what uri to watch, so it knows when its source
			// data changes
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			break;
		case HISTORYTABLE:
			cursor = mDB.query(DreDatabaseInfo.TABLE_HISTORY, projection, selection,
					selectionArgs, null, null, sortOrder);
			// Tell the cursor what uri to watch, so it knows when its source
			// data changes
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		int count;
		String path = getContext().getString(R.string.recordingpath);
		mOpenHelper.mDatabasePath = path;
		mDB = mOpenHelper.getWritableDatabase(0);
		switch (sUriMatcher.match(uri)) {
		case NEWWORDSTABLE:
			count = mDB.update(DreDatabaseInfo.TABLE_NEWWORD, values, where,
					whereArgs);
			break;
		case HISTORYTABLE:
			count = mDB.update(DreDatabaseInfo.TABLE_HISTORY, values, where,
					whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// The notification goes out even when no row changed, so observers of the table URI
		// requery after every update.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * A null where clause is passed to SQLiteDatabase.delete, which then removes every row of the
	 * matched table.
	 */
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {

		int count;
		String path = getContext().getString(R.string.recordingpath);
		mOpenHelper.mDatabasePath = path;
		mDB = mOpenHelper.getWritableDatabase(0);
		switch (sUriMatcher.match(uri)) {
		case NEWWORDSTABLE:
			count = mDB.delete(DreDatabaseInfo.TABLE_NEWWORD, where, whereArgs);
			break;
		case HISTORYTABLE:
			count = mDB.delete(DreDatabaseInfo.TABLE_HISTORY, where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
