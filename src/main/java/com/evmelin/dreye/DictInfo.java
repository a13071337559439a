package com.evmelin.dreye;

import java.util.List;

/**
 * Settings for one dictionary. Its fields correspond to the DictColumn positions.
 */
public class DictInfo
{
	private int id;
	private String dictName;
	private String dictAbbreviate;
	private String dictpath;
	/**
	 * Ids of other dictionaries. DictInfoManager resolves each one with getDictByID to list the
	 * alternate dictionaries.
	 */
	private List<Integer> dictChangeTable;
	private List<Integer> dictCrossTable;
	private int dictType;
	private int languageType;
	private int local;
	private int localType;
	
	public int getLocalType() {
		return localType;
	}


	public void setLocalType(int localType) {
		this.localType = localType;
	}


	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}


	/**
	 * @return the dictName
	 */
	public String getDictName() {
		return dictName;
	}


	/**
	 * @param dictName the dictName to set
	 */
	public void setDictName(String dictName) {
		this.dictName = dictName;
	}


	/**
	 * @return the dictAbbreviate
	 */
	public String getDictAbbreviate() {
		return dictAbbreviate;
	}


	/**
	 * @param dictAbbreviate the dictAbbreviate to set
	 */
	public void setDictAbbreviate(String dictAbbreviate) {
		this.dictAbbreviate = dictAbbreviate;
	}


	/**
	 * @return the dictpath
	 */
	public String getDictpath() {
		return dictpath;
	}


	/**
	 * @param dictpath the dictpath to set
	 */
	public void setDictpath(String dictpath) {
		this.dictpath = dictpath;
	}


	/**
	 * @return the dictChangeTable
	 */
	public List<Integer> getDictChangeTable() {
		return dictChangeTable;
	}


	/**
	 * @param dictChangeTable the dictChangeTable to set
	 */
	public void setDictChangeTable(List<Integer> dictChangeTable) {
		this.dictChangeTable = dictChangeTable;
	}


	/**
	 * @return the dictCrossTable
	 */
	public List<Integer> getDictCrossTable() {
		return dictCrossTable;
	}


	/**
	 * @param dictCrossTable the dictCrossTable to set
	 */
	public void setDictCrossTable(List<Integer> dictCrossTable) {
		this.dictCrossTable = dictCrossTable;
	}


	/**
	 * @return the dictType
	 */
	public int getDictType() {
		return dictType;
	}


	/**
	 * @param dictType the dictType to set
	 */
	public void setDictType(int dictType) {
		this.dictType = dictType;
	}


	/**
	 * @return the languageType
	 */
	public int getLanguageType() {
		return languageType;
	}


	/**
	 * @param languageType the languageType to set
	 */
	public void setLanguageType(int languageType) {
		this.languageType = languageType;
	}


	/**
	 * @return the local
	 */
	public int getLocal() {
		return local;
	}


	/**
	 * @param local the local to set
	 */
	public void setLocal(int local) {
		this.local = local;
	}
}
