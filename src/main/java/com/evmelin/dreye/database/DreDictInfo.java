/*
 * Holds the integer IDs, display names and NID strings for each dictionary in a Simplified-Chinese
 * (S_) and a Traditional-Chinese (T_) set, plus codes for shelves, view types, update flags and
 * icon types. Everything is a static field with no methods. The ID and UI codes are final. The
 * name and NID strings are not, so an assignment anywhere changes the value for every later
 * reader.
 */
package com.evmelin.dreye.database;

public class DreDictInfo {
	
	/**
	 * Not final, unlike the IDs below. Passed as currentDictId to
	 * DreDictSetHelper.getDictInfoBySourceLanguage, -1 fails the >= 0 test, so the query keeps no
	 * dictID <> ? clause.
	 */
	public static int S_NOT_DICTIONARY = -1;
	
	//dictionary
	public  static final  int  LANGUAGE_ENGLISH = 1;
	public  static final  int  LANGUAGE_S_CHINESE = 2;
	public  static final  int  LANGUAGE_T_CHINESE = 3;
	public  static final  int  LANGUAGE_JAPANESE	= 4;
	
	/**
	 * All S_ IDs here are distinct. The language-pair ones come in adjacent numbers,
	 * English-Chinese first: 0/1, 12/13, 14/15, 16/17 and 20/21.
	 */
	public  static final  int  S_ENGLIST_CHINESE_ID	=0; 
	public  static final  int  S_CHINESE_ENGLISH_ID	=1;
	public  static final  int  S_JAPANESE_CHINESE_ID	=0x8002;
	public  static final  int  S_CHINESE_JAPANESE_ID	=0x8003;
	public  static final  int  S_CHINESE_DICTIONARY_ID =0x0804;
	public  static final  int  S_AUTO_DICTIONARY_ID	=0x0806;
	public  static final  int  S_TRADE_DICTIONARY_ID	=0x0808;
	public  static final  int  S_ARCHITECTURE_DICTIONARY_ID	=0x080A;
	public  static final  int  S_ENGLISH_CHINESE_LAW_ID	=12;
	public  static final  int  S_CHINESE_ENGLISH_LAW_ID	=13;
	public  static final  int  S_ENGLISH_CHINESE_FINANCE_ID =14;
	public  static final  int  S_CHINESE_ENGLISH_FINANCE_ID	=15;
	public  static final  int  S_ENGLISH_CHINESE_MANAGE_ID	=16;
	public  static final  int  S_CHINESE_ENGLISH_MANAGE_ID	=17;
	/**
	 * Declared Chinese-English first, but the English-Chinese entry still has the lower value, 20.
	 */
	public  static final  int  S_CHINESE_ENGLISH_POPD_ID	=21;
	public  static final  int  S_ENGLISH_CHINESE_POPD_ID	=20;
	public  static final  int  S_IDIOM_DICTIONARY_ID	=0x0816;
	public  static final  int  S_COPD_DICTIONARY_ID	=0x0812;
	public  static final  int  S_COED_DICTIONARY_ID	=0x0828;
	/**
	 * 0x002A and 0x002B are decimal 42 and 43, an English-Japanese / Japanese-English pair going
	 * by their display names.
	 */
	public  static final  int  S_COEJ_DICTIONARY_ID	=0x002A;
	public  static final  int  S_COJE_DICTIONARY_ID	=0x002B;
	public  static final  int  S_COEF_DICTIONARY_ID	=0x081E;
	public  static final  int  S_COEI_DICTIONARY_ID	=0x0820;
	public  static final  int  S_COES_DICTIONARY_ID	=0x0822;
	public  static final  int  S_COSE_DICTIONARY_ID	=0x0824;
	public  static final  int  S_PPPE_DICTIONARY_ID	=0x0818;
	public  static final  int  S_STU_DICTIONARY_ID	=0x081A;
	public  static final  int  S_CHINESE_DIALECT_WORD_ID	=0x081C;
	
	
	//zh_CN
	public  static  String  S_ENGLIST_CHINESE_NAME = "英汉辞典";
	public  static  String  S_CHINESE_ENGLISH_NAME =  "汉英辞典";
	public  static  String  S_JAPANESE_CHINESE_NAME      = "日汉辞典";
	public  static  String  S_CHINESE_JAPANESE_NAME		= "汉日辞典";
	public  static  String  S_CHINESE_DICTIONARY_NAME =  "汉语词典";
	public  static  String  S_AUTO_DICTIONARY_NAME="英汉汽车词典";
	public  static  String  S_TRADE_DICTIONARY_NAME  ="英汉商贸词典";
	public  static  String  S_ARCHITECTURE_DICTIONARY_NAME="英汉建筑词典";
	public  static  String  S_ENGLISH_CHINESE_LAW_NAME  =  "英汉法律词典";
	public  static  String  S_CHINESE_ENGLISH_LAW_NAME =  "汉英法律词典";	
	public  static  String  S_ENGLISH_CHINESE_FINANCE_NAME  =  "英汉金融词典";
	public  static  String  S_CHINESE_ENGLISH_FINANCE_NAME =  "汉英金融词典";
	public  static  String  S_ENGLISH_CHINESE_MANAGE_NAME  =  "英汉管理词典";
	public  static  String  S_CHINESE_ENGLISH_MANAGE_NAME =  "汉英管理词典";
	
	public  static  String  S_IDIOM_DICTIONARY_NAME =  "中华成语";
	public  static  String  S_COPD_DICTIONARY_NAME =  "牛津美语词典";
	public  static  String  S_COED_DICTIONARY_NAME =  "牛津英语词典";
	public  static  String  S_ENGLISH_CHINESE_POPD_NAME =  "牛津英汉词典";
	public  static  String  S_CHINESE_ENGLISH_POPD_NAME =  "牛津汉英词典";
	public  static  String  S_COEJ_DICTIONARY_NAME =  "牛津英日词典";
	public  static  String  S_COJE_DICTIONARY_NAME =  "牛津日英词典";
	public  static  String  S_COEF_DICTIONARY_NAME =  "牛津英法词典";
	public  static  String  S_COEI_DICTIONARY_NAME =  "牛津英意词典";
	public  static  String  S_COES_DICTIONARY_NAME  ="牛津英西词典";
	public  static  String  S_COER_DICTIONARY_NAME  ="牛津英俄词典";
	public  static  String  S_PPPE_DICTIONARY_NAME =  "汉英双解词典";
	public  static  String  S_STU_DICTIONARY_NAME =  "学生规范字典";
	public  static  String  S_CHINESE_DIALECT_WORD_NAME =  "地方语词库";
	public  static  String  S_CHINESE_DIALECT_SENTENCE_NAME =  "地方语句库";
	
	/**
	 * Names for the non-dictionary entries, which have counterparts among the negative ICONTYPE_
	 * codes further down.
	 */
	public  static  String  S_ONLINE_BOOK_NAME  ="在线词典";
	public  static  String  S_NEWWORD_NAME="生字笔记";
	public  static  String  S_DICTSETTING_NAME ="辞典设置";
	public  static  String  S_EXTEND_NAME  ="新字扩充";
	public  static  String  S_ABOUT_NAME   ="关于";
	public  static  String  S_SWUPDATE_NAME   ="软件升级";
	
	//zh_TW
	public  static  String  T_ENGLIST_CHINESE_NAME = "英漢辭典";
	public  static  String  T_CHINESE_ENGLISH_NAME =  "漢英辭典";
	public  static   String T_JAPANESE_CHINESE_NAME      = "日華辭典";
	public  static   String T_CHINESE_JAPANESE_NAME		= "華日辭典";
	public  static  String  T_CHINESE_DICTIONARY_NAME =  "國語詞典";
	public  static  String  T_AUTO_DICTIONARY_NAME="英漢汽車詞典";

	public  static  String  T_ENGLISH_CHINESE_FINANCE_NAME  = "英漢金融詞典";
	public  static  String  T_ENGLISH_CHINESE_MANAGE_NAME  =  "英漢管理詞典";
	public  static  String  T_CHINESE_ENGLISH_MANAGE_NAME =  "漢英管理詞典";

	public  static String  T_COED_DICTIONARY_NAME =  "牛津英語詞典";
	public  static String  T_COPD_DICTIONARY_NAME =  "牛津美語詞典";
	public  static String  T_COEJ_DICTIONARY_NAME =  "牛津英日詞典";
	public  static String  T_COJE_DICTIONARY_NAME =  "牛津日英詞典";
	public  static String  T_COEF_DICTIONARY_NAME =  "牛津英法詞典";
	public  static String  T_COEI_DICTIONARY_NAME =  "牛津英意詞典";
	public  static String  T_COES_DICTIONARY_NAME =  "牛津英西詞典";
	public  static String  T_COER_DICTIONARY_NAME =  "牛津英俄詞典";
	
	public  static String  T_CHINESE_DIALECT_WORD_NAME =  "地方語詞庫";
	public  static String  T_CHINESE_DIALECT_SENTENCE_NAME =  "地方語句庫";
	
	public  static String  T_ONLINE_BOOK_NAME  ="在線辭典";
	public  static String  T_NEWWORD_NAME      ="生字筆記";
	public  static String  T_DICTSETTING_NAME ="辭典設置";
	public  static String  T_EXTEND_NAME  ="新字擴充";
	public  static String  T_ABOUT_NAME   ="關於";
	public  static String  T_SWUPDATE_NAME   ="軟體升級";


	
	/**
	 * Shared with T_CORD_DICTIONARY_ID; 0xE826 is decimal 59430.
	 */
	public static final int S_CORD_DICTIONARY_ID = 0xE826;
	
	/**
	 * Many T_ IDs are the S_ value plus 0x4000: 0 becomes 0x4000, 0x8003 becomes 0xC003, 0x0804
	 * becomes 0x4804 and 0x0806 becomes 0x4806.
	 */
	public static final int T_ENGLIST_CHINESE_ID =0x4000;    // 16384  英漢辭典
	public static final int T_CHINESE_JAPANESE_ID =0xC003;   // 49155  華日辭典
	public static final int T_JAPANESE_CHINESE_ID =0xC002;    // 49154  日華辭典 
	public static final int T_CHINESE_ENGLISH_ID=0x4001;// 16385漢英辭典
	/**
	 * Written in decimal, but 16400 equals 0x4010, so it pairs with 0x4011 on the next line like
	 * the other consecutive language-pair IDs.
	 */
	public static final int T_ENGLISH_CHINESE_MANAGE_ID  =16400;
	public static final int T_CHINESE_ENGLISH_MANAGE_ID =0x4011;
	public static final int  T_CHINESE_DIALECT_WORD_ID	=0x481C;
	
	public static final int T_AUTO_DICTIONARY_ID =  0x4806; 
	

	/**
	 * The Oxford T_ IDs repeat the S_ values exactly, for example 0x0828 and 0x0812, so one of
	 * these numbers alone does not tell which set it came from.
	 */
	public static final int T_COED_DICTIONARY_ID = 0x0828;
	public static final int T_COJE_DICTIONARY_ID = 0x002B;
	public static final int T_COEJ_DICTIONARY_ID = 0x002A;
	public static final int T_COEF_DICTIONARY_ID = 0x081E;
	public static final int T_COEI_DICTIONARY_ID = 0x0820;
	public static final int T_COES_DICTIONARY_ID = 0x0822;
	public static final int T_COSE_DICTIONARY_ID = 0x0824;
	public static final int T_CORD_DICTIONARY_ID = 0xE826;
	public static final int T_ENGLISH_CHINESE_FINANCE_ID =  0x480E; 
	public static final int T_COPD_DICTIONARY_ID = 0x0812;
	
	
	
	public static final int T_CHINESE_DICTIONARY_ID =0x4804;
	/**
	 * NIDs are eight-character strings kept apart from the integer IDs. Because they are text,
	 * leading zeros and letters such as the A in "009A0201" are part of the value.
	 */
	public  static  String  S_ENGLIST_CHINESE_NID = "00010201";//英汉辞典
	public  static  String  S_CHINESE_ENGLISH_NID =  "00010102";//汉英辞典	
	public  static  String  S_JAPANESE_CHINESE_NID      = "00010204";//日汉辞典	
	public  static  String  S_CHINESE_JAPANESE_NID		= "00010402";//汉日辞典	
	public  static  String  S_CHINESE_DICTIONARY_NID =  "00010202";//汉语词典
	public  static  String  S_AUTO_DICTIONARY_NID="00980201";//英汉汽车词典
	public  static  String  S_TRADE_DICTIONARY_NID  ="00990201";//英汉商贸词典
	public  static  String  S_ARCHITECTURE_DICTIONARY_NID="009A0201";//英汉建筑词典
	public  static  String  S_ENGLISH_CHINESE_LAW_NID  =  "00920201";//英汉法律词典
	public  static  String  S_CHINESE_ENGLISH_LAW_NID =  "00920102";//汉英法律词典	
	public  static  String  S_ENGLISH_CHINESE_FINANCE_NID  =  "00960201";//英汉金融词典
	public  static  String  S_CHINESE_ENGLISH_FINANCE_NID =  "00960102";//汉英金融词典
	public  static  String  S_ENGLISH_CHINESE_MANAGE_NID  =  "00940201";//英汉管理词典
	public  static  String  S_CHINESE_ENGLISH_MANAGE_NID =  "00940102";	//汉英管理词典
	/**
	 * Both sets use the same Oxford NIDs; S_OXFORD_EF_NID and T_OXFORD_EF_NID are both "00110801".
	 */
	public  static  String S_OXFORD_AMERICA_NID="00110101";//牛津美语词典
	public  static  String S_OXFORD_EC_NID="00110201";//牛津英汉词典
	public  static  String S_OXFORD_CE_NID="00110102";//牛津汉英词典
	public  static  String S_OXFORD_EF_NID="00110801";//牛津英法词典	
	public  static  String S_OXFORD_EI_NID="00110901";//牛津英意词典
	public  static  String S_OXFORD_ES_NID="00110701";//牛津英西词典
	public  static  String S_OXFORD_ER_NID="00110A01";//牛津英俄词典
	public  static  String S_OXFORD_EJ_NID="00110401";//牛津英日词典
	public  static  String S_OXFORD_JE_NID="00110104";//牛津日英词典
	public  static  String S_OXFORD_EE_NID = "00120101";//牛津英英词典	
	public  static  String S_WANGHUAN_CE_DICTIONARY_NID = "00100202";
	public  static  String S_STU_CE_DICTIONARY_NID = "00110202"; //学生规范字典
	/**
	 * Same value in both sets, and unlike the other NIDs it does not begin with 00.
	 */
	public  static  String S_CHINESE_DIALECT_WORD_NID = "11111111"; //地方语词库
	public  static   String T_ENGLIST_CHINESE_NID = "00010301";
	public  static   String T_CHINESE_ENGLISH_NID = "00010103";
	public  static   String T_JAPANESE_CHINESE_NID = "00010304";
	public  static   String T_CHINESE_JAPANESE_NID = "00010403";
	public  static   String T_CHINESE_DICTIONARY_NID = "00010303";
	public  static   String T_AUTO_DICTIONARY_NID = "00980301";
	public  static   String T_ENGLISH_CHINESE_FINANCE_NID = "00960301";
	public  static   String T_ENGLISH_CHINESE_MANAGE_NID = "00940301";
	public  static   String T_CHINESE_ENGLISH_MANAGE_NID = "00940103";
	public  static   String T_CHINESE_DIALECT_WORD_NID		= "11111111";
	public   static  String T_OXFORD_AMERICA_NID = "00110101";
	public   static  String T_OXFORD_EF_NID= "00110801";
	public   static  String T_OXFORD_EI_NID= "00110901";
	public   static  String T_OXFORD_ES_NID= "00110701";
	public   static  String T_OXFORD_ER_NID= "00110A01";
	public   static  String T_OXFORD_EJ_NID= "00110401";
	public   static  String T_OXFORD_JE_NID = "00110104";
	public   static  String T_OXFORD_EE_NID = "00120101";
	
	//UI Info
	public  static final int  SHELF_ALL	=-1;
	public  static final int  SHELF_DICTIONARY	=0;
	public  static final int  SHELF_OXFORD	=1;
	public  static final int  SHELF_SPECIALDICTIONARY =2;
	public  static final int  SHELF_DICTMANAGER	=3;
	public  static final int  SHELF_MULTILANGUAGE	    =222;
	
	public  static final int VIEWTYPE_MAINVIEW	=0;
	public  static final int VIEWTYPE_SPECIALVIEW	=1;
	public  static final int DICTTYPE_COMMON	=0;
	public  static final int DICTTYPE_PROFESSIONAL	=1;
	/**
	 * UPDATE_VERSION and UPDATE_NO share 0, so they cannot be told apart by value. UPDATE_YES
	 * equals the "1" that getCanBeUpdateDictInfo matches in updateFlag.
	 */
	public  static final int UPDATE_VERSION	=0;
	public  static final int UPDATE_NO =0;
	public  static final int UPDATE_YES	=1;
	
	
	/**
	 * 0 marks a dictionary icon, and every other entry has a distinct negative code from -1 to -9,
	 * so a sign test separates dictionaries from the rest.
	 */
	public  static final int ICONTYPE_DICT=0;//词典图标
	public  static final int ICONTYPE_ONLINEDICT=-1;
	public  static final int ICONTYPE_PROFFESSIONALDICT=-2;
	public  static final int ICONTYPE_NEWWORD=-3;
	public  static final int ICONTYPE_DICTEXPANSION =-4;
	public  static final int ICONTYPE_DICTSETTING =-5;
	public  static final int ICONTYPE_OWNERWORD=-6;
	public  static final int ICONTYPE_LOCALSENTENCE=-7;
	public  static final int ICONTYPE_SWUPDATE=-8;
	public  static final int ICONTYPE_ABOUT=-9;

	
	/**
	 * Final, so unlike the S_ and T_ display names this one cannot be reassigned.
	 */
	public  static final int ADD_NEW_S_ENGLISH_CHINESE_LAW_ID	=284;
	public  static final String ADD_NEW_S_ENGLISH_CHINESE_LAW_NAME = "增补辞典";
	
}
