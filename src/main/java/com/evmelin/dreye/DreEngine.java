/*
 * Declares the Java side of a native dictionary engine: every method is implemented in a shared
 * library that the static initializer loads when the class is first used. Most lookups follow one
 * pattern: the caller allocates a byte array, passes it together with its length, and gets back an
 * int whose meaning the native side defines.
 */
package com.evmelin.dreye;

import android.util.Log;

// Native bindings to the dictionary engine library loaded from DreRunInfo.SO_Path
public class DreEngine {

	public native int initEngine(String rcFilePathName, int cnFlag);

	public native void destroy();

	public native void reset();
	
	/**
	 * The caller owns bbOutBuff and states its capacity in outBuffLen.
	 */
	public native int getDefineByKey(String key, byte[] bbOutBuff, int outBuffLen);
	
	public native int getDefineByIdx(int dictEntryIndex, byte[] bbOutStr, int outBuffLen);
	
	public native int getWordListByIdx(int dictEntryIndex, int charCompareType, byte[] bbOutStr, int outBuffLen, int branchIdx);
	
	public native int getWordListByKey(String bbKey, int KeyLen, int charCompareType, byte[] bbOutStr, int outBuffLen, int branchIdx);
	
	public native int getIndexByKey(String bbKey, int KeyLen,  int charCompareType);

	public native int getKeyCount(int charCompareType);
	
	public native int scWildcard(String bbKeyName, byte[] bbOutBuff, int outBuffLen, int nKeyType, int nMaxMatch);
	
	public native int scCorrect(String tszKeyBuff, byte[] bbBuff, int nMaxBuff, int nKeyType);
	
	public native boolean isSCcorrect(String szKey, int charCompareType,  int index);
	
	public native boolean isSCwildcard(String szKey, int charCompareType);
	
	public native int getKeyWordByIdx(int dictEntryIndex ,byte[] bbOutBuff, int outBuffLen, int charCompareType);
	
	public native int getKeyWordLength(int dictEntryIndex, int charCompareType);
	
	public native int getOwnerWordCount(int charCompareType);
	
	public native int getOwnerWord(int dictEntryIndex, byte[] userWordInfo, int bbLen);

	public native int getOwnerWordContent( String key, byte[] userWordContent, int bbLen);
			
	public native int exportOwerWordFromFile(String szFileName, int charCompareType);

	public native int importOwerWordFromFile(String szFileName, int charCompareType);

	public native int addNewWord(String dwInfor);

	public native int addOwerWord(String key, int charLen, String tone, int dwColor, int fontSize);
	
	public native int delOwerWord(String szKey, int charLen);
	
	public native int getTone(byte[] tszWord, int entry2, int[] pToneData);

	public native int getSubCount(int nEntryIdx);
	
	public native int getSubName(int nEntryIdx, int[] pSubSize, byte[] bbBuff, int nBuffSize, int nCountType);

	public native int getSubPage(int nEntryIdx, int nToneItem, byte[] bbBuff, int nBuffLen);
	
	public native int getSubPageSize(int nEntryIdx,  int nToneItem, int charCompareType);
	
	public native boolean isExistSubPage(int nEntryIdx, int nToneItem, int charCompareType);
	
	static {
		try {
			// System.load takes a full file path, so the library is loaded from SO_Path instead of
			// the app's default library directory that System.loadLibrary searches.
			String path = DreRunInfo.SO_Path + "/libDreEngine_jni.so";
			System.load(path);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Dict", e.toString());
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.e("Dict", e.toString());
		}
	}
}
