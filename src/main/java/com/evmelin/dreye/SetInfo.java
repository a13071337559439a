/*
 * Holds settings as plain int fields with matching getters and setters; no method checks or
 * converts a value, and each field is 0 until it is set.
 */
package com.evmelin.dreye;

public class SetInfo {

	// 默认设定
	public int defaultProfessionalDict;	//默认专业词库
	public int defaultUIStyle;	//默认UI风格样式
	public int defaultFont;	//默认字体大小
	
	//默认词库
	public int languageDict_EN;
	public int languageDict_JAP;
	public int languageDict_SCH;
	
	// 是否默认选择专业词库
	public int ProfDictChooseWay;
	//本次使用专业词库种类
	public int lastSessionProfessionalDict;

	public int search_all;
	
	/**
	 * The fields are public, so callers can bypass these accessors, and both routes reach the same
	 * storage.
	 */
	public int getSearch_all() {
		return search_all;
	}

	public void setSearch_all(int search_all) {
		this.search_all = search_all;
	}

	public int getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(int defaultFont) {
		this.defaultFont = defaultFont;
	}

	public int getDefaultProfessionalDict() {
		return defaultProfessionalDict;
	}

	public void setDefaultProfessionalDict(int defaultProfessionalDict) {
		this.defaultProfessionalDict = defaultProfessionalDict;
	}

	public int getProfDictChooseWay() {
		return ProfDictChooseWay;
	}

	public void setProfDictChooseWay(int profDictChooseWay) {
		// The field name starts with a capital letter and so differs from the parameter, which is
		// why no this prefix is needed.
		ProfDictChooseWay = profDictChooseWay;
	}

	public int getLastSessionProfessionalDict() {
		return lastSessionProfessionalDict;
	}

	public void setLastSessionProfessionalDict(int lastSessionProfessionalDict) {
		this.lastSessionProfessionalDict = lastSessionProfessionalDict;
	}

	/**
	 * The three language-dictionary fields are independent of each other: nothing here keeps them
	 * consistent with one another or with lastSessionProfessionalDict.
	 */
	public int getLanguageDict_EN() {
		return languageDict_EN;
	}

	public void setLanguageDict_EN(int languageDict_EN) {
		this.languageDict_EN = languageDict_EN;
	}

	public int getLanguageDict_SCH() {
		return languageDict_SCH;
	}

	public void setLanguageDict_SCH(int languageDict_SCH) {
		this.languageDict_SCH = languageDict_SCH;
	}

	public int getLanguageDict_JAP() {
		return languageDict_JAP;
	}

	public void setLanguageDict_JAP(int languageDict_JAP) {
		this.languageDict_JAP = languageDict_JAP;
	}

	public int getDefaultUIStyle() {
		return defaultUIStyle;
	}

	public void setDefaultUIStyle(int defaultUIStyle) {
		this.defaultUIStyle = defaultUIStyle;
	}


}
