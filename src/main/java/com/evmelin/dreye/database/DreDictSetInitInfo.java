/*
 * Static lookup tables for a dictionary app, kept as public mutable String and int arrays with no
 * methods, so other code reads them directly and can overwrite cells at run time. Each dictionary
 * table row has nine cells: a numeric ID, a display name, and NID taken from DreDictInfo. The UI
 * content tables point back into those rows through their eighth cell. For example, UI row "3"
 * holds "32770", which is the ID of the Japanese-Chinese dictionary row. Negative values such as
 * "-1" or "-9" in that cell have no dictionary row. Each S_ table has a T_ twin that uses
 * DreDictInfo's T_ names and its own IDs.
 */
package com.evmelin.dreye.database;

/**
 * Holds two parallel sets of tables, the S_-named ones and the T_-prefixed ones, and code has to
 * pick a set before looking up an ID, because some IDs appear in both. Every non-negative eighth
 * cell in UICONTENTTABLE matches an ID in DICTINFOTABLE, and the same holds between
 * T_UICONTENTTABLE and T_DICTINFOTABLE. Any row added to a UI table needs a matching dictionary
 * row in its own set. In DICTINFOTABLE the fourth and fifth cells hold 1, 2 or 4, the same values
 * as the language IDs in DICTLANGUAGETABLE. The T_ tables also use 3, which has no language row.
 * DICTSETTABLE begins with 0, 1 and 32770, the first three dictionary IDs, and repeats the auto
 * dictionary ID 2054 twice. T_DICTSETTABLE follows the same pattern with 16384, 16385, 49154 and
 * 18438.
 */
public class DreDictSetInitInfo {
	// 字典表初始信息：ID，字典名称，…，NID，…
	public static String[][] DICTINFOTABLE ={
		// 英汉
		{"0", DreDictInfo.S_ENGLIST_CHINESE_NAME, "0","1","1","1","1",DreDictInfo.S_ENGLIST_CHINESE_NID,"0" },
		// 汉英
		{"1", DreDictInfo.S_CHINESE_ENGLISH_NAME, "0","2","2","1","1",DreDictInfo.S_CHINESE_ENGLISH_NID,"0" },
		// 日汉
		{"32770", DreDictInfo.S_JAPANESE_CHINESE_NAME, "0","4","4","0","1",
			DreDictInfo.S_JAPANESE_CHINESE_NID,"0" },
		// 汉日
		{"32771", DreDictInfo.S_CHINESE_JAPANESE_NAME, "0","2","2","0","1",
			DreDictInfo.S_CHINESE_JAPANESE_NID,"0" },
        // 汉汉
		{"2052", DreDictInfo.S_CHINESE_DICTIONARY_NAME, "0","2","2","0","0",
			DreDictInfo.S_CHINESE_DICTIONARY_NID,"0" },
		{"2054", DreDictInfo.S_AUTO_DICTIONARY_NAME, "1","1","1","0","0",
			DreDictInfo.S_AUTO_DICTIONARY_NID,"0" },
		{"2056", DreDictInfo.S_TRADE_DICTIONARY_NAME,"1","1","1","0","0",
			DreDictInfo.S_TRADE_DICTIONARY_NID,"0" },
		{"2058", DreDictInfo.S_ARCHITECTURE_DICTIONARY_NAME,"1","1","1","0","0",
			DreDictInfo.S_ARCHITECTURE_DICTIONARY_NID,"0" },
		{
			// 英汉法律
			"12", DreDictInfo.S_ENGLISH_CHINESE_LAW_NAME, "1","1","1","0","0",
			DreDictInfo.S_ENGLISH_CHINESE_LAW_NID,"0" },
		{
			//  英汉金融
			"14", DreDictInfo.S_ENGLISH_CHINESE_FINANCE_NAME, "1","1","1","0","0",
			DreDictInfo.S_ENGLISH_CHINESE_FINANCE_NID,"0" },
		{
			//  英汉商务
			"16", DreDictInfo.S_ENGLISH_CHINESE_MANAGE_NAME, "1","1","1","0","0",
			DreDictInfo.S_ENGLISH_CHINESE_MANAGE_NID,"0" },
		{
			// 汉英法律
			"13", DreDictInfo.S_CHINESE_ENGLISH_LAW_NAME, "1","2","1","0","0",
			DreDictInfo.S_CHINESE_ENGLISH_LAW_NID,"0" },
		{
			// 汉英金融
			"15", DreDictInfo.S_CHINESE_ENGLISH_FINANCE_NAME, "1","2","1","0","0",
			DreDictInfo.S_CHINESE_ENGLISH_FINANCE_NID,"0" },
		{
			// 汉英商务
			"17", DreDictInfo.S_CHINESE_ENGLISH_MANAGE_NAME, "1","2","1","0","0",
			DreDictInfo.S_CHINESE_ENGLISH_MANAGE_NID,"0" },
        //英-英词典          
		{ "2066", DreDictInfo.S_COPD_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.S_OXFORD_AMERICA_NID,"0" },
		//英-英词典          
		{ "2088", DreDictInfo.S_COED_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.S_OXFORD_EE_NID,"0" },
			{ "20", DreDictInfo.S_ENGLISH_CHINESE_POPD_NAME, "0","1","1","0","0",
			DreDictInfo.S_OXFORD_EC_NID,"0" },
			{ "21", DreDictInfo.S_CHINESE_ENGLISH_POPD_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_CE_NID,"0" },
		{ "42", DreDictInfo.S_COEJ_DICTIONARY_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_EJ_NID,"0" },
		{ "43", DreDictInfo.S_COJE_DICTIONARY_NAME, "0","4","1","0","0",
			DreDictInfo.S_OXFORD_JE_NID,"0" },
			{ "2078", DreDictInfo.S_COEF_DICTIONARY_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_EF_NID,"0" },
			{ "2080", DreDictInfo.S_COEI_DICTIONARY_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_EI_NID,"0" },
			{ "2082", DreDictInfo.S_COES_DICTIONARY_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_ES_NID,"0" },
			{ "59430", DreDictInfo.S_COER_DICTIONARY_NAME, "0","2","1","0","0",
			DreDictInfo.S_OXFORD_ER_NID,"0" },
		{ "2072", DreDictInfo.S_PPPE_DICTIONARY_NAME,"0","2","2","0","0",
			DreDictInfo.S_WANGHUAN_CE_DICTIONARY_NID,"0" },
			{ "2074", DreDictInfo.S_STU_DICTIONARY_NAME, "0","2","2","0","0",
			DreDictInfo.S_STU_CE_DICTIONARY_NID,"0" },
			// 方言字词
		{ "2076", DreDictInfo.S_CHINESE_DIALECT_WORD_NAME, "0","2","1","0","0",
			DreDictInfo.S_CHINESE_DIALECT_WORD_NID,"0" },
		};
	
	/**
	 * Same nine-cell layout as DICTINFOTABLE but with 18 rows instead of 27, and with its own IDs
	 * for the core dictionaries, for example 16384 where the other table uses 0. The law, trade,
	 * architecture and two POPD rows have no counterpart here. The Oxford rows keep the same IDs
	 * as DICTINFOTABLE (2066, 2088, 42, 43, 2078, 2080, 2082, 59430) but pair them with T_ names
	 * and T_ NIDs. A lookup of 2066 therefore gives a different name depending on which table is
	 * searched. Several rows also differ in the fourth cell, where 1 or 2 in the other table
	 * becomes 1 or 3 here.
	 */
	public static String[][] T_DICTINFOTABLE ={
		// 英汉
		{"16384", DreDictInfo.T_ENGLIST_CHINESE_NAME, "0","1","1","1","1",DreDictInfo.T_ENGLIST_CHINESE_NID,"0" },
		// 汉英
		{"16385", DreDictInfo.T_CHINESE_ENGLISH_NAME, "0","3","2","1","1",DreDictInfo.T_CHINESE_ENGLISH_NID,"0" },
		// 日汉
		{"49154", DreDictInfo.T_JAPANESE_CHINESE_NAME, "0","4","4","1","1",
		DreDictInfo.T_JAPANESE_CHINESE_NID,"0" },
		// 汉日
		{"49155", DreDictInfo.T_CHINESE_JAPANESE_NAME, "0","3","2","1","1",
		DreDictInfo.T_CHINESE_JAPANESE_NID,"0" },
        // 汉汉
		{"18436", DreDictInfo.T_CHINESE_DICTIONARY_NAME, "0","3","2","0","0",
			DreDictInfo.T_CHINESE_DICTIONARY_NID,"0" },
		{ "18438", DreDictInfo.T_AUTO_DICTIONARY_NAME, "1","1","1","0","0",
			DreDictInfo.T_AUTO_DICTIONARY_NID,"0" },
		//  英汉金融
		{"18446", DreDictInfo.T_ENGLISH_CHINESE_FINANCE_NAME, "1","1","1","0","0",
			DreDictInfo.T_ENGLISH_CHINESE_FINANCE_NID,"0" },
		//  英汉商务
		{"16400", DreDictInfo.T_ENGLISH_CHINESE_MANAGE_NAME, "1","1","1","0","0",
			DreDictInfo.T_ENGLISH_CHINESE_MANAGE_NID,"0" },
		// 汉英商务
		{"16401", DreDictInfo.T_CHINESE_ENGLISH_MANAGE_NAME, "1","3","1","0","0",
			DreDictInfo.T_CHINESE_ENGLISH_MANAGE_NID,"0" },
		// 方言字词
		{ "18460", DreDictInfo.T_CHINESE_DIALECT_WORD_NAME, "0","3","1","0","0",
			DreDictInfo.T_CHINESE_DIALECT_WORD_NID,"0" },
        //英-英词典          
		{ "2066", DreDictInfo.T_COPD_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_AMERICA_NID,"0" },
		//英-英词典          
		{ "2088", DreDictInfo.T_COED_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_EE_NID,"0" },
		{ "42", DreDictInfo.T_COEJ_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_EJ_NID,"0" },
		{ "43", DreDictInfo.T_COJE_DICTIONARY_NAME, "0","4","1","0","0",
			DreDictInfo.T_OXFORD_JE_NID,"0" },
		{ "2078", DreDictInfo.T_COEF_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_EF_NID,"0" },
		{ "2080", DreDictInfo.T_COEI_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_EI_NID,"0" },
		{ "2082", DreDictInfo.T_COES_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_ES_NID,"0" },
		{ "59430", DreDictInfo.T_COER_DICTIONARY_NAME, "0","1","1","0","0",
			DreDictInfo.T_OXFORD_ER_NID,"0" },
	};



	// UI主界面table内容：第5、6列为图片资源id，第7列为名称，第8列为关联字典ID
	public static String[][] UICONTENTTABLE ={
		{"1", "0", "0","0", "2130837678", "2130837542", DreDictInfo.S_ENGLIST_CHINESE_NAME, "0","1","0"},
		{"2", "0", "0","0", "2130837594", "2130837545", DreDictInfo.S_CHINESE_ENGLISH_NAME, "1","1","0" },
		{"3", "0", "0","0", "2130837693", "2130837548", DreDictInfo.S_JAPANESE_CHINESE_NAME, "32770","1","0" },
		{"4", "0", "0","0", "2130837595", "2130837551", DreDictInfo.S_CHINESE_JAPANESE_NAME, "32771","1","0" },
		{"5", "0", "0","0", "2130837596", "2130837555", DreDictInfo.S_CHINESE_DICTIONARY_NAME, "2052","1","0" },
		{"6", "0", "0","0", "2130837696", "2130837570", DreDictInfo.S_CHINESE_DIALECT_WORD_NAME, "2076","1","0" },
		{"7", "0", "0","0", "2130837695", "2130837573", DreDictInfo.S_CHINESE_DIALECT_SENTENCE_NAME, "-7","1","0" },
		{"8", "1", "0","0", "2130837728", "2130837716", DreDictInfo.S_COPD_DICTIONARY_NAME, "2066","1","1" },
		{"9", "2", "0","0", "2130837730", "2130837719", DreDictInfo.S_ENGLISH_CHINESE_POPD_NAME, "20","1","1" },
		{"10", "3", "0","0", "2130837729", "2130837722", DreDictInfo.S_CHINESE_ENGLISH_POPD_NAME, "21","1","1" },
		{"11", "4", "0","0", "2130837600", "2130837603", DreDictInfo.S_COED_DICTIONARY_NAME, "2088","1","1" },
		{"12", "5", "0","0", "2130837616", "2130837618", DreDictInfo.S_COEJ_DICTIONARY_NAME, "42","1","1" },
		{"13", "6", "0","0", "2130837628", "2130837630", DreDictInfo.S_COJE_DICTIONARY_NAME, "43","1","1" },
		{"14", "7", "0","0", "2130837605", "2130837607", DreDictInfo.S_COEF_DICTIONARY_NAME, "2078","1","1" },
		{"15", "8", "0","0", "2130837612", "2130837614", DreDictInfo.S_COEI_DICTIONARY_NAME, "2080","1","1" },
		{"16", "9", "0","0", "2130837624", "2130837626", DreDictInfo.S_COES_DICTIONARY_NAME, "2082","1","1" },
		{"17", "10", "0","0", "2130837620", "2130837622", DreDictInfo.S_COER_DICTIONARY_NAME, "59430","1","1" },
		{"18", "0", "0","0", "2130837590", "2130837558", DreDictInfo.S_PPPE_DICTIONARY_NAME, "2072","1","0" },
		{"19", "0", "0","0", "2130837784", "2130837561", DreDictInfo.S_STU_DICTIONARY_NAME, "2074","1","0" },
		{"20", "0", "1","0", "2130837676", "2130837945", DreDictInfo.S_ENGLISH_CHINESE_LAW_NAME, "12","1","2" },
		{"21", "0", "2","0", "2130837592", "2130837948", DreDictInfo.S_CHINESE_ENGLISH_LAW_NAME, "13","1","2" },
		{"22", "0", "3","0", "2130837675", "2130837951", DreDictInfo.S_ENGLISH_CHINESE_FINANCE_NAME, "14","1","2" },
		{"23", "0", "4","0", "2130837591", "2130837954", DreDictInfo.S_CHINESE_ENGLISH_FINANCE_NAME, "15","1","2" },
		{"24", "0", "5","0", "2130837677", "2130837957", DreDictInfo.S_ENGLISH_CHINESE_MANAGE_NAME, "16","1","2" },
		{"25", "0", "6","0", "2130837593", "2130837960", DreDictInfo.S_CHINESE_ENGLISH_MANAGE_NAME, "17","1","2" },
		{"26", "0", "7","0", "2130837673", "2130837963", DreDictInfo.S_AUTO_DICTIONARY_NAME, "2054","1","2" },
		{"27", "0", "8","0", "2130837679", "2130837966", DreDictInfo.S_TRADE_DICTIONARY_NAME, "2056","1","2" },
		{"28", "0", "9","0", "2130837674", "2130837969", DreDictInfo.S_ARCHITECTURE_DICTIONARY_NAME, "2058","1","2" },
		{"29", "0", "0","0", "2130837725", "2130837564", DreDictInfo.S_ONLINE_BOOK_NAME, "-1","1","0" },
		{"30", "0", "0","0", "2130837713", "2130837567", DreDictInfo.S_NEWWORD_NAME, "-3","1","0" },
		{"31", "0", "0","1", "2130837774", "2130837787", DreDictInfo.S_DICTSETTING_NAME, "-5","1","3" },
		{"32", "0", "0","2", "2130837712", "2130837790", DreDictInfo.S_EXTEND_NAME, "-4","1","3" },
		{"33", "0", "0","3", "2130837739", "2130837741", DreDictInfo.S_SWUPDATE_NAME, "-8","1","3" },
		{"34", "0", "0","4", "2130837735", "2130837736", DreDictInfo.S_ABOUT_NAME, "-9","1","3" }
	};
	
	// T_ 版本的UI主界面table内容，列含义同 UICONTENTTABLE
	public static String[][] T_UICONTENTTABLE ={
		{"1", "0", "0","0", "2130837891", "2130837823", DreDictInfo.T_ENGLIST_CHINESE_NAME, "16384","1","0"},
		{"2", "0", "0","0", "2130837850", "2130837802", DreDictInfo.T_CHINESE_ENGLISH_NAME, "16385","1","0" },
		{"3", "0", "0","0", "2130837892", "2130837820", DreDictInfo.T_JAPANESE_CHINESE_NAME, "49154","1","0" },
		{"4", "0", "0","0", "2130837851", "2130837799", DreDictInfo.T_CHINESE_JAPANESE_NAME, "49155","1","0" },
		{"5", "0", "0","0", "2130837852", "2130837808", DreDictInfo.T_CHINESE_DICTIONARY_NAME, "18436","1","0" },
		{"6", "0", "0","0", "2130837894", "2130837793", DreDictInfo.T_CHINESE_DIALECT_WORD_NAME, "18460","1","0" },
		{"7", "0", "0","0", "2130837893", "2130837796", DreDictInfo.T_CHINESE_DIALECT_SENTENCE_NAME, "-7","1","0" },
		{"8", "1", "0","0", "2130837898", "2130837811", DreDictInfo.T_COPD_DICTIONARY_NAME, "2066","1","1" },
		{"9", "2", "0","0", "2130837899", "2130837814", DreDictInfo.T_COEF_DICTIONARY_NAME, "2078","1","1" },
		{"10", "3", "0","0", "2130837900", "2130837817", DreDictInfo.T_COEI_DICTIONARY_NAME, "2080","1","1" },
		{"11", "4", "0","0", "2130837856", "2130837859", DreDictInfo.T_COED_DICTIONARY_NAME, "2088","1","1" },
		{"12", "5", "0","0", "2130837873", "2130837875", DreDictInfo.T_COEJ_DICTIONARY_NAME, "42","1","1" },
		{"13", "6", "0","0", "2130837885", "2130837887", DreDictInfo.T_COJE_DICTIONARY_NAME, "43","1","1" },
		{"14", "7", "0","0", "2130837881", "2130837883", DreDictInfo.T_COES_DICTIONARY_NAME, "2082","1","1" },
		{"15", "8", "0","0", "2130837877", "2130837879", DreDictInfo.T_COER_DICTIONARY_NAME, "59430","1","1" },
		{"16", "0", "1","0", "2130837889", "2130837829", DreDictInfo.T_ENGLISH_CHINESE_FINANCE_NAME, "18446","1","2" },
		{"17", "0", "2","0", "2130837890", "2130837826", DreDictInfo.T_ENGLISH_CHINESE_MANAGE_NAME, "16400","1","2" },
		{"18", "0", "3","0", "2130837849", "2130837805", DreDictInfo.T_CHINESE_ENGLISH_MANAGE_NAME, "16401","1","2" },
		{"19", "0", "4","0", "2130837888", "2130837832", DreDictInfo.T_AUTO_DICTIONARY_NAME, "18438","1","2" },
		{"20", "0", "0","0", "2130837897", "2130837835", DreDictInfo.T_ONLINE_BOOK_NAME, "-1","1","0" },
		{"21", "0", "0","0", "2130837896", "2130837838", DreDictInfo.T_NEWWORD_NAME, "-3","1","0" },
		{"22", "0", "0","1", "2130837901", "2130837841", DreDictInfo.T_DICTSETTING_NAME, "-5","1","3" },
		{"23", "0", "0","2", "2130837895", "2130837844", DreDictInfo.T_EXTEND_NAME, "-4","1","3" },
		{"24", "0", "0","3", "2130837903", "2130837905", DreDictInfo.T_SWUPDATE_NAME, "-8","1","3" },
		{"25", "0", "0","4", "2130837846", "2130837847", DreDictInfo.T_ABOUT_NAME, "-9","1","3" }
	};
	
	//  主界面字典设置
	public static int[][] DICTSETTABLE={
		{
			0, 1, 32770, 3, 1, 1, 2054, 2054,
			2 }
	};

	//  T_ 版本的主界面字典设置
	public static int[][] T_DICTSETTABLE={
		{
			16384, 16385, 49154, 3, 1, 1, 18438,
			18438,2
		 }
	};
	//  UISTYLETABLE主界面风格设置内容
	public static String[][] UISTYLETABLE  = { {}, {} };
	// （语言Id,  语言名称，语种, 字典ID）
	public static String[][] DICTLANGUAGETABLE ={
		{"1",  "英文", "英文语种", "0"},
		{"2",  "中文", "中文语种", "1"},
		{"4",  "日文", "日文语种", "32770"}
	};
}
