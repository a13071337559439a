/*
 * Holds one dictionary's id, name and its positions in several lists; setIndex fills six of these
 * fields at once and leaves sourceRID1, sourceRID2 and dictName untouched.
 */
package com.evmelin.dreye.database;

public class DictIndexInShelf {
	public int dictID;
	public int sourceRID1;
	public int sourceRID2;
	public String dictName;
	public int shelfIndex;
	public int allDictIndex;
	public int oxfordDictIndex;
	public int specDictIndex;
	public int dictManagerIndex;
	public void setIndex(int dictid,int shelfindex,int allIndex,int oxfordIndex,int specIndex,int dictManIndex){
		dictID=dictid;
		shelfIndex=shelfindex;
		allDictIndex=allIndex;
		oxfordDictIndex=oxfordIndex;
		specDictIndex=specIndex;
		dictManagerIndex=dictManIndex;
	}
}
