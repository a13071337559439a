/*
 * Fixed indexes 0 to 9 naming each dictionary setting field, in the order id, name, abbreviation,
 * type, path, change table, cross table, language, local, local type.
 */
package com.evmelin.dreye;

class DictColumn
{
	public static int id = 0;
	public static int dictName = 1;
	public static int dictAbbreviate = 2;
	public static int dictType = 3;
	public static int dictpath = 4;
	public static int dictChangeTable = 5;
	public static int dictCrossTable = 6;
	public static int languageType = 7;
	public static int dictLocal = 8;
	public static int localType = 9;
}
