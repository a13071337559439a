package com.evmelin.dreye.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class define the constants to be used to access the provider.
 */
public class DreDictSetTableInfo
{
	/** unique authority to access this provider */
	public static final String AUTHORITY = "com.evmelin.provider.setting";

	/** name of the Database */
	public static final String DATABASE_NAME = "dictSetting.db";

	/** version number of the Database */
	public static final int DATABASE_VERSION = 46;

	/**
	 * this class defines the constants to access the DICT INFO TABLE for use to
	 * get information about the dictionary used.
	 * 
	 */
	public static final class DictInfoTable implements BaseColumns
	{

		/** prevent accidental instantiation */
		private DictInfoTable()
		{
		}

		/** URI for the DICT INFO TABLE */
		public static final Uri CONTENT_URI = Uri.parse("content://" + DreDictSetTableInfo.AUTHORITY
				+ "/dictInfoTable");

		/** Content type */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.note";

		/** Content item type */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.note";

		/** the name of the table */
		public static final String TABLENAME = "dictInfoTable";

		public static final String DICTID = "dictID";

		public static final String DICTNAME = "dictName";

		public static final String DICTTYPE = "dictType";

		public static final String SOURCELANGUAGE = "sourceLanguage";

		public static final String CURRENTLANGUAGE = "currentLanguage";

		public static final String UPDATEFLAG = "updateFlag";

		public static final String UPDATESELECTFLAG = "updateSelectFlag";

		/**
		 * The provider's seed SQL writes "dictNetID" and "dictVersion" literally, so changing
		 * these values means changing that SQL too.
		 */
		public static final String UPDATENETID = "dictNetID";

		public static final String UPDATEVERSION = "dictVersion";

		/** the names of all columns in the table */
		public static final String[] PROJECT =
		{ _ID, DICTID, DICTNAME, DICTTYPE, SOURCELANGUAGE, CURRENTLANGUAGE, UPDATEFLAG,
				UPDATESELECTFLAG, UPDATENETID, UPDATEVERSION };
	}

	/**
	 * this class defines the constants to access the DICT SETTING TABLE for
	 * use.
	 * 
	 */
	public static final class DictSettingTable implements BaseColumns
	{

		/** prevent accidental instantiation */
		private DictSettingTable()
		{
		}

		/** URI for the DICT SETTING TABLE */
		public static final Uri CONTENT_URI = Uri.parse("content://" + DreDictSetTableInfo.AUTHORITY
				+ "/dictSettingTable");

		/** Content type */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.note";

		/** Content item type */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.note";

		/** the name of the table */
		public static final String TABLENAME = "dictSettingTable";

		/**
		 * The "languge" spelling is the real column name, and the provider's seed SQL spells it
		 * the same way literally.
		 */
		public static final String LANGUGEDICTEN = "langugeDictEN";

		public static final String LANGUGEDICTSCH = "langugeDictSCH";

		public static final String LANGUGEDICTJAP = "langugeDictJAP";

		public static final String DEFAULTFONT = "defaultFont";

		public static final String SEARCH_ALL = "search_all";

		public static final String DEFAULTUISTYLE = "defaultUIStyle";

		public static final String DEFAULTPROFESSIONALDICT = "defaultProfessionalDict";

		public static final String LASTSESSIONPROFESSIONALDICT = "lastSessionProfessionalDict";

		public static final String PROFDICTCHOOSEWAY = "profDictChooseWay";

		/** the names of all columns in the table */
		public static final String[] PROJECT =
		{ _ID, LANGUGEDICTEN, LANGUGEDICTSCH, LANGUGEDICTJAP, DEFAULTFONT, SEARCH_ALL,
				DEFAULTUISTYLE, DEFAULTPROFESSIONALDICT, LASTSESSIONPROFESSIONALDICT,
				PROFDICTCHOOSEWAY };
	}

	/**
	 * this class defines the constants to access the UICONTENT TABLE for use.
	 * 
	 */
	public static final class UIContentTable implements BaseColumns
	{

		/** prevent accidental instantiation */
		private UIContentTable()
		{
		}

		/** URI for the UICONTENT TABLE */
		public static final Uri CONTENT_URI = Uri.parse("content://" + DreDictSetTableInfo.AUTHORITY
				+ "/UIContentTable");

		/** Content type */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.note";

		/** Content item type */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.note";

		/** the name of the table */
		public static final String TABLENAME = "UIContentTable";

		/** the sort order for the main and detail views */
		public static final String DEFAULT_SORT_ORDER = UIContentTable.ICONSERIAL + " " + " ASC";

		/**
		 * DEFAULT_SORT_ORDER above refers to this compile-time constant, so it becomes "iconSerial
		 * ASC", with two spaces.
		 */
		public static final String ICONSERIAL = "iconSerial";

		public static final String ICONOXFORDINDEX = "oxfordIconIndex";

		public static final String ICONSPECDICTINDEX = "specDictIconIndex";

		public static final String ICONDICTMANAGERINDEX = "dictManagerIconIndex";

		public static final String ICONSOURCE1 = "iconSource1";

		public static final String ICONSOURCE2 = "iconSource2";

		public static final String ICONNAME = "iconName";

		public static final String ICONINFO = "iconInfo";

		/**
		 * This has the same column name as DictInfoTable.CURRENTLANGUAGE; the two live in separate
		 * tables.
		 */
		public static final String CURRENTLANGUAGE = "currentLanguage";

		public static final String MENUVIEW = "menuView";

		/** the names of all columns in the table */
		public static final String[] PROJECT =
		{ _ID, ICONSERIAL, ICONOXFORDINDEX, ICONSPECDICTINDEX, ICONDICTMANAGERINDEX, ICONSOURCE1,
				ICONSOURCE2, ICONNAME, ICONINFO, CURRENTLANGUAGE, MENUVIEW };
	}
}
