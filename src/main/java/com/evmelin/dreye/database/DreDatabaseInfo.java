/*
 * Collects the names shared by the provider and its helper: the provider authority, the table and
 * column names, the projections and content URIs for the new-word and history tables, and the
 * schema version that decides when the helper rebuilds the database.
 */
package com.evmelin.dreye.database;

import android.net.Uri;

/**
 * The class is final and its constructor private, so only its constants are used.
 */
public final class DreDatabaseInfo {

	private DreDatabaseInfo() {
	}

	// 此静态常量定义了URI常量的Authority字段内容
	// 此静态常量定义了ContentProvider的唯一标识符，当其他程序想访问此ContentProvider时就要用到它
	public static final String AUTHORITY = "com.evmelin.provider.Words";

	public static final String DATABASE_NAME = "dictionary.db";

	/**
	 * Compared with the file's stored version on each open; any difference makes the provider's
	 * helper drop and recreate both tables.
	 */
	public static final int DATABASE_VERSION = 56;
	public static final int HISTORYPERDICTSIZE = 100;
	public static final int HISTORYSIZE = 500;
	public static final int NEWWORDPERDICTSIZE = 100;
	public static final int NEWWORDSIZE = 500;

	public static final String TABLE_NEWWORD = "NewWordsTable";
	public static final String TABLE_HISTORY = "HistoryTable";
	public static final int NEWWORD_TABLE = 0;
	public static final int HISTORY_TABLE = 1;
	public static final int DICTINDEX_TABLE = 2;
	public static final int SORT_DESC = 100;
	public static final int SORT_ASC = 101;

	/**
	 * Lists all seven columns in the order onCreate declares them, so column index 0 is myRowId
	 * and index 6 is createdTime.
	 */
	public static final String[] NEWWORDS_PROJECTION = new String[] {
			NewWordsTable._ID, NewWordsTable.KEYWORD, NewWordsTable.DICTID,
			NewWordsTable.DICTNAME, NewWordsTable.TIMES, NewWordsTable.DBINDEX,
			NewWordsTable.CREATEDTIME };

	public static final String[] HISTORY_PROJECTION = new String[] {
			HistoryTable._ID, HistoryTable.KEYWORD, HistoryTable.DICTID,
			HistoryTable.DICTNAME, HistoryTable.TIMES, HistoryTable.DBINDEX,
			HistoryTable.CREATEDTIME };

	public static final class NewWordsTable {

		private NewWordsTable() {
		}
		
		/**
		 * The path segment equals TABLE_NEWWORD, which is the path the provider's UriMatcher
		 * registers for this table.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/NewWordsTable");

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.note";

		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.note";

		/**
		 * Both tables use this primary key name in place of the usual _id column.
		 */
		public static final String _ID = "myRowId";
		public static final String KEYWORD = "keyword";
		public static final String DICTID = "dictID";
		public static final String DICTNAME = "dictName";
		public static final String TIMES = "times";
		public static final String DBINDEX = "dbIndex";
		public static final String CREATEDTIME = "createdTime";

		/**
		 * The default sort order for this table
		 */
		public static final String DEFAULT_SORT_ORDER = CREATEDTIME + " DESC";
	}

	/**
	 * Column names match NewWordsTable exactly, so code that reads one table's rows can read the
	 * other's with the same names.
	 */
	public static final class HistoryTable {

		private HistoryTable() {
		}
		
		 //The content:// style URL for this table 
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/HistoryTable");

		
		 // The MIME type of {@link #CONTENT_URI} providing a directory of notes.
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.note";
		//The MIME type of a {@link #CONTENT_URI} sub-directory of a single note. 
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.note";

		public static final String _ID = "myRowId";
		public static final String KEYWORD = "keyword";
		public static final String DICTID = "dictID";
		public static final String DICTNAME = "dictName";
		public static final String TIMES = "times";
		public static final String DBINDEX = "dbIndex";
		public static final String CREATEDTIME = "createdTime";

		/**
		 * The default sort order for this table
		 */
		public static final String DEFAULT_SORT_ORDER = CREATEDTIME + " DESC";
	}

}
