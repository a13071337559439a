/*
 * Looks up a word in a voice directory's key index and key list, decompresses the matching
 * recorded sound from a numbered data file, writes it to a temporary file and plays it with
 * MediaPlayer. InitTrueVoice picks the directory and opens voice.idx and voice.lst. One of the
 * Find methods then binary-searches the index, checks the key for a match and stores the data file
 * number and offset in fields. Play reads and decodes that record, so the calls must run in that
 * order. The Find methods read the two list ints right where the last key read stopped. Ints and
 * shorts in these files are little-endian and get byte-swapped after reading.
 */
package com.evmelin.dreye;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class DrePlayTrueVoice {
	/**
	 * Directory prefix that every file name is joined to with concat, so no separator is added
	 * here; InitTrueVoice replaces this default.
	 */
	private String TrueVoicePath = new String(DreRunInfo.truePath);
	/**
	 * Index file: a little-endian key count at byte 0, and one int offset into the list file per
	 * key from byte 8 on.
	 */
	private RandomAccessFile indexinputstream;
	/**
	 * List file: each entry is a 16-bit key length, the key bytes, then two ints giving the data
	 * file number and the record offset.
	 */
	private RandomAccessFile listinputstream;
	private RandomAccessFile datafilestream;
	private RandomAccessFile voiceinputstream;
	/**
	 * Set by a successful Find call and read by Play and PlayFlash to pick voice<ID>.dat.
	 */
	private int DataFileID;
	/**
	 * Byte position of the record inside voice<ID>.dat, also set by the Find methods.
	 */
	private int DataFileOffset;
	private File voicefile;
	/**
	 * Last player created by Play or PlayDialect; CloseTrueVoice releases it.
	 */
	private MediaPlayer mp;
	
	/**
	 * Shared by every instance: when a clip ends, it releases that player and clears the global
	 * playing flag.
	 */
	static MediaPlayer.OnCompletionListener trueEndListener =new MediaPlayer.OnCompletionListener()
    {
        public void onCompletion(MediaPlayer mp)
        {
        	Log.e("", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        	mp.release();
        	DreRunInfo.playing = false;
        }
    };
	    
	/**
	 * Roles 1, 2 and 3 pick their own directories; any other value falls back to the default path.
	 * Returns false if either file cannot be opened.
	 */
	public boolean InitTrueVoice(int role)
	{
		try {
			if (role == 1) {
				TrueVoicePath = new String(DreRunInfo.truePathFemale);
			} else if (role == 2) {
				TrueVoicePath = new String(DreRunInfo.truePathFemaleCHS);
			} else if (role == 3) {
				TrueVoicePath = new String(DreRunInfo.flashPath);
			} else {
				TrueVoicePath = new String(DreRunInfo.truePath);
			}
			indexinputstream = new RandomAccessFile(TrueVoicePath.concat("voice.idx"), "r");	
			listinputstream = new RandomAccessFile(TrueVoicePath.concat("voice.lst"), "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;	
	}
	
	/**
	 * Closes the index, then the list; the first close that fails returns false at once, so the
	 * later stream is not closed.
	 */
	public boolean FreeTrueVoice()
	{
		if (indexinputstream != null)
		{
			try {
				indexinputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}	
		}
		
		if (listinputstream != null)
		{
			try {
				listinputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}	
		}
		return true;
	}
	
	public boolean FindTrueVoiceWave(String szWord, String szPhon)
	{
		
		// Sized by char count; the loop below walks one output byte per char of szPhon.
		byte[] tempbuf = new byte[szPhon.length()];
		byte[] bs = new byte[szPhon.length()];
		try {
			bs = szPhon.getBytes("GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return false;
		}
		// a 0xFA lead byte is skipped and the byte after it taken
		for(int i = 0,j = 0;i < szPhon.length();i++,j++)
		{
			// Example: bytes 0xFA 0x41 put 0x41 in tempbuf and advance j past both bytes.
			if(bs[j] == (byte) 0xfa){
				j++;
				tempbuf[i] = bs[j];
				continue;
			}
			tempbuf[i] = bs[j];
		}
		String tempstring = new String();
		for(int i = 0;i < szPhon.length();i++)
		{
			// Each byte is written as its signed decimal value, so 0x41 adds "65".
			tempstring = tempstring.concat(Integer.toString(tempbuf[i]));
		}
	    
		// Room for the word, '#', the digits and a 0 terminator; sized before the '@' suffix is
		// cut, so the 0 marks the real end.
		byte[] KeyWordTemp = new byte[szWord.length() + tempstring.length() + 2];
		byte[]  returnkeyword = new byte[256];
		int DataFileKeyNo;
		// Drops everything from the first '@' on.
		szWord = szWord.replaceFirst("@.*", "");
		// This getBytes form keeps only the low 8 bits of each char. Example: word "go" with
		// digits "6566" gives the key "go#6566" followed by 0.
		szWord.getBytes(0, szWord.length(), KeyWordTemp, 0);
		KeyWordTemp[szWord.length()] = '#';
		tempstring.getBytes(0, tempstring.length(), KeyWordTemp, szWord.length() + 1);
		
		KeyWordTemp[szWord.length() + tempstring.length() + 1] = '\0';
		
		DataFileKeyNo = GetKeyNumberByKeyWord(KeyWordTemp, returnkeyword);
		if (DataFileKeyNo == -1)
		{
			return false;
		}
		else{
			// The search can return the nearest key, so an exact match is checked here.
			if (CompareKey(KeyWordTemp, returnkeyword) != 0)
			{
				return false;
			}
			else{
				try {
					// The list stream still sits just past the key bytes read by the search, which
					// is where the file number and offset are stored.
					DataFileID = listinputstream.readInt();
					DataFileID = ChangeIntEnding(DataFileID);
					DataFileOffset = listinputstream.readInt();
					DataFileOffset = ChangeIntEnding(DataFileOffset);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;	
	}
	
	public boolean FindTrueVoiceWave(String szWord)
    {
		int DataFileKeyNo;
		byte[]  returnkeyword = new byte[256];
		
		// Two words are mapped to full keys that contain '#', so they go through CompareKey1
		// below.
		if(szWord.equals("A"))
		{
			szWord = "A#918493";
		}
		
		if (szWord.equals("fat"))
		{
			szWord = "fat#911056410293";
		}
		
		byte[] KeyWordTemp = new byte[szWord.length() + 1];

		// Each '@' becomes a 0 byte, so the key ends at the first '@' for the 0-terminated
		// comparisons.
		szWord = szWord.replace('@', (char)0);

		szWord.getBytes(0, szWord.length(), KeyWordTemp, 0);
		
		KeyWordTemp[szWord.length()] = '\0';
		
		DataFileKeyNo = GetKeyNumberByKeyWord(KeyWordTemp, returnkeyword);
		if (DataFileKeyNo == -1)
		{
			return false;
		}
		else
		{
			// With a '#', only the part before '#' must match, including its length; the rest of
			// the key is ignored.
			if (szWord.indexOf("#") != -1)
			{
			        if(CompareKey1(KeyWordTemp, returnkeyword) != 0)
			            return false;
			} 
			else
			{
				if (CompareKey(KeyWordTemp, returnkeyword) != 0)
				{
					return false;
				}
			}
			
			try {
				DataFileID = listinputstream.readInt();
				DataFileID = ChangeIntEnding(DataFileID);
				DataFileOffset = listinputstream.readInt();
				DataFileOffset = ChangeIntEnding(DataFileOffset);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
    }
	
	public boolean FindTrueVoiceWaveCHS(String szWord)
    {
        int DataFileKeyNo;
        szWord = szWord.replaceFirst("@.*", "");
        // The default buffer assumes two GBK bytes per char.
        byte[] KeyWordTemp = new byte[szWord.length() * 2 + 1];
        byte[] KeyWordTempCHS = null;
        byte[] returnkeyword = new byte[256];

		try {
			KeyWordTempCHS = szWord.getBytes("GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// For this dictionary, the buffer is sized from the actual GBK byte count instead.
		if(DreRunInfo.getDictID() == 2074){
			KeyWordTemp = new byte[KeyWordTempCHS.length + 1];
		}
        DreRunInfo.dreMemcpy(KeyWordTemp, KeyWordTempCHS, 0, KeyWordTempCHS.length);
        if(DreRunInfo.getDictID() == 2074){
        	KeyWordTemp[KeyWordTempCHS.length] = 0;
        }
        else{
            // Example: "你好" has 2 chars, so the 0 goes at index 4, just after its 4 GBK bytes.
            KeyWordTemp[szWord.length() * 2] = '\0';
        }
		DataFileKeyNo = GetKeyNumberByKeyWord(KeyWordTemp, returnkeyword);
		if (DataFileKeyNo == -1)
		{
			return false;
		}
		else
		{
			if (szWord.indexOf("#") != -1)
			{
			        if(CompareKey1(KeyWordTemp, returnkeyword) != 0)
			            return false;
			}
			else if(DreRunInfo.getDictID() == 2074)
			{
				// Stops at the first 0 in either key; both keys must end there.
				if (CompareKey3(KeyWordTemp, returnkeyword) != 0)
	                return false;
			}
			else
			{
				// Compares KeyWordTemp.length bytes, including its final 0, so the returned key
				// must hold the same bytes and have a 0 at that same spot.
				if (CompareKey2(KeyWordTemp, returnkeyword) != 0)
				{
					return false;
				}
			}
			
			try {
				DataFileID = listinputstream.readInt();
				DataFileID = ChangeIntEnding(DataFileID);
				DataFileOffset = listinputstream.readInt();
				DataFileOffset = ChangeIntEnding(DataFileOffset);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
    }

	/** Readies mp for voicefile; when it can't, mp and the temp file stream are released. */
	private void prepareVoice() throws IOException
	{
		try {
			mp.setDataSource(voicefile.toString());
			mp.setOnCompletionListener(trueEndListener);
			mp.prepare();
		} catch (IOException e) {
			mp.release();
			voiceinputstream.close();
			throw e;
		}
	}

	/**
	 * Reads the record header as two little-endian ints, the compressed size and the decoded size,
	 * then decompresses, writes truevoice.tmp and starts playback.
	 */
	public boolean Play()
	{
		int rawsize;
		int size;
    	byte[] rawbuffer;
    	byte[] buffer;
    	String trueFile;
		try {
	    	trueFile = "voice" + DataFileID +".dat";
			datafilestream = new RandomAccessFile(TrueVoicePath.concat(trueFile), "r");
			datafilestream.seek(DataFileOffset);
			rawsize = datafilestream.readInt();
			rawsize = ChangeIntEnding(rawsize);
			size = datafilestream.readInt();
			size = ChangeIntEnding(size);
			// One extra byte for the 0 that GetContent_LZM writes after the decoded data.
			size += 1;
			
			rawbuffer = new byte[rawsize];
			datafilestream.read(rawbuffer, 0, rawsize);
			datafilestream.close();
			
			buffer = new byte[size];
			// A decoder result of -1 means the output would not fit or the stream started with the
			// end code.
			if (GetContent_LZM(rawbuffer, rawsize, buffer, size) == -1)
				return false;
			
			File name = new File(TrueVoicePath.concat("truevoice.tmp"));
			// Opening and closing a FileWriter creates the temp file or cuts it to zero length
			// before the new data is written.
			FileWriter out = new FileWriter(name);
			out.close();
			
			voicefile = new File(TrueVoicePath.concat("truevoice.tmp"));
			voiceinputstream = new RandomAccessFile(voicefile, "rw");
			// Writes the whole buffer, including the spare byte at the end.
			voiceinputstream.write(buffer);
				mp = new MediaPlayer();
				prepareVoice();
				mp.start();
				DreRunInfo.playing = true;
			
			// Closed after start; the player was given the file by path in prepareVoice.
			voiceinputstream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
        
	}
	/**
	 * Reads and decodes the record the same way as Play, but only writes the buffer to flash.tmp.
	 * It creates no player, leaves the playing flag alone and does not check the decoder result.
	 */
	public boolean PlayFlash()
	{
		int rawsize;
		int size;
    	byte[] rawbuffer;
    	byte[] buffer;
    	String trueFile;
		try {
	    	trueFile = "voice" + DataFileID +".dat";
			datafilestream = new RandomAccessFile(TrueVoicePath.concat(trueFile), "r");
			datafilestream.seek(DataFileOffset);
			rawsize = datafilestream.readInt();
			rawsize = ChangeIntEnding(rawsize);
			size = datafilestream.readInt();
			size = ChangeIntEnding(size);
			size += 1;
			
			rawbuffer = new byte[rawsize];
			datafilestream.read(rawbuffer, 0, rawsize);
			datafilestream.close();
			
			buffer = new byte[size];
			GetContent_LZM(rawbuffer, rawsize, buffer, size);
			
			File name = new File(TrueVoicePath.concat("flash.tmp"));
			FileWriter out = new FileWriter(name);
			out.close();
			
			voicefile = new File(TrueVoicePath.concat("flash.tmp"));
			voiceinputstream = new RandomAccessFile(voicefile, "rw");
			voiceinputstream.write(buffer);
			
			voiceinputstream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
        
	}
	
	/**
	 * The clip is stored uncompressed: len bytes at offset start in one of four files, with type 1
	 * picking the sentence set and its directory. Any fileNum outside 1 to 4 uses the first file.
	 */
	public boolean PlayDialect(int type, int fileNum, int start, int len)
	{
                
    	byte[] rawbuffer;
    	String trueFile;
    	String truePathDialect;
		try {
			if(type == 1)
			{
				switch(fileNum)
				{
					case 1:
						trueFile = "TWSSound.data"; 
						break;
					case 2:
						trueFile = "ShSenSnd.data"; 
						break;
					case 3:
						trueFile = "CTSSound.data"; 
						break;
					case 4:
						trueFile = "SCSSound.data"; 
						break;
					default:
						trueFile = "TWSSound.data";
				}
				truePathDialect = DreRunInfo.truePathDialectSen; 
			}
			else
			{
				switch(fileNum)
				{
					case 1:
						trueFile = "TWWSound.data"; 
						break;
					case 2:
						trueFile = "SHWSound.data"; 
						break;
					case 3:
						trueFile = "CTWSound.data"; 
						break;
					case 4:
						trueFile = "SCWSound.data"; 
						break;
					default:
						trueFile = "TWWSound.data";
				}
				truePathDialect = DreRunInfo.truePathDialect;
			}
			
			datafilestream = new RandomAccessFile(truePathDialect.concat(trueFile), "r");
			datafilestream.seek(start);
			
			// The read may return fewer than len bytes; the whole array is written either way.
			rawbuffer = new byte[len];
			datafilestream.read(rawbuffer, 0, len);
			datafilestream.close();
			
			File name = new File(truePathDialect.concat("truevoice.tmp"));
			FileWriter out = new FileWriter(name);
			out.close();
			
			voicefile = new File(truePathDialect.concat("truevoice.tmp"));
			voiceinputstream = new RandomAccessFile(voicefile, "rw");
			voiceinputstream.write(rawbuffer);
			
			mp = new MediaPlayer();
			prepareVoice();
			mp.start();
			DreRunInfo.playing = true;
			voiceinputstream.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
        
	}
	
	/**
	 * Safe to call with no player yet; it also clears the playing flag.
	 */
	public void CloseTrueVoice()
	{
		if (mp != null)	
			mp.release();
		DreRunInfo.playing = false;
	}
	
	/**
	 * Returns the index of the exact match, or else of the nearest entry, and leaves that key in
	 * returnkeyword; it returns -1 on an empty index or a read error. Callers must still compare
	 * keys.
	 */
	public int GetKeyNumberByKeyWord(byte[] inputkeyword, byte[] returnkeyword)
	{
		int dwMin = 0;
		int dwMid = 0;
		int dwMax;
		int dwCount;
		int Result = 0;

		int curId = DreRunInfo.getCurDictID();
		
		try {
			indexinputstream.seek(0);
			dwCount = indexinputstream.readInt();
			dwCount = ChangeIntEnding(dwCount);
			// An empty index gives -1 before any key is read.
			if (dwCount == 0)
				return -1;
			dwMax = dwCount - 1;
			
			// binary search over the sorted key index
			while (dwMin <= dwMax) {
				dwMid = (dwMin + dwMax) >> 1;
				if (GetKeyByKeyNumber(dwMid, returnkeyword) == false)
					return -1;
				
				// these dictionaries compare keys as unsigned bytes
				if(curId==1||curId==1||curId==2052
					||curId==13||curId==15||curId==17||curId==21
					||curId==2072||curId==2074)
				{
					// Argument order is stored key then input, so a positive Result means the
					// stored key sorts after the input.
					Result = CompareKey4(returnkeyword, inputkeyword);
				}
				else
				{
					Result = CompareKey(returnkeyword, inputkeyword);
				}
				
				if (Result == 0) {
					return dwMid;
				}
				else if (Result > 0) {
					// Input sorts before entry 0, so entry 0 is returned.
					if (dwMid == 0)
						return 0;
					dwMax = dwMid - 1;
				}
				else
				{
					// Input sorts after the last entry, so the last index is returned.
					if (dwMid == (dwCount-1))
					return dwMid;
					dwMin = dwMid + 1;
				}
			}

			// Example: keys b, d, f and input c. Mid 1 (d) is greater, so max becomes 0; mid 0 (b)
			// is smaller, so min becomes 1. min and mid differ, so entry 1 is reloaded and 1 is
			// returned.
			if (dwMin == dwMid){
				return dwMin;
			}
			else
			{
				if (GetKeyByKeyNumber(dwMin, returnkeyword)==false)
					return -1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return dwMin;
	}
	
	/**
	 * Loads the key at dwKeyNo and then reads and byte-swaps the two ints after it into locals.
	 * Only a failure of that second read returns false; the id and offset parameters are not
	 * written.
	 */
	public boolean GetDataFileInfo(int dwKeyNo, byte[] keyword, int id, int offset)
	{
		int listoffset;

		GetKeyByKeyNumber(dwKeyNo, keyword);
		
		try {
			listoffset = listinputstream.readInt();
			dwKeyNo = listinputstream.readInt();
		
			listoffset = ChangeIntEnding(listoffset);
			dwKeyNo = ChangeIntEnding(dwKeyNo);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
	}
	
	public boolean GetKeyByKeyNumber(int dwKeyNo, byte[] keyword)
	{
		int listoffset;
		short keywordlength;
		
		try {
			// Offsets start after two leading ints, so key 0 is at byte 8 and key 3 at byte 20.
			indexinputstream.seek((dwKeyNo + 2) * 4);
			listoffset = indexinputstream.readInt();
			listoffset = ChangeIntEnding(listoffset);
			listinputstream.seek(listoffset);

			// readUnsignedShort reads big-endian; the swap below turns the stored little-endian
			// length into the right value.
			keywordlength = (short) listinputstream.readUnsignedShort();
			keywordlength = ChangeShortEnding(keywordlength);
			
			listinputstream.read(keyword, 0, keywordlength);

			// keyword needs keywordlength + 1 bytes; the callers pass 256-byte buffers. After this
			// read, the list stream is positioned at the two ints that follow the key.
			keyword[keywordlength] = 0;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	// LZW-style decoder: code 256 ends the stream, 257 widens the code size, 258 resets the table
	public int GetContent_LZM(byte[] inputbuffer, int inputsize, byte[] outputbuffer, int outputbuffersize)
	{
	    // Holds the input packed as 32-bit words and a bit cursor. nBits counts the unread bits
	    // left in lpCurChar[currentpos], and bits are taken from the high end down.
	    class DECODESTATUS
	    {
	        int  nBits;
	        int[]  lpCurChar;
	        int  intcounter;
	        int currentpos;
	        public DECODESTATUS(int inputsize)
	        {
	        	// Rounds up, so 10 input bytes give 3 words.
	        	if((inputsize % 4) > 0)
	        		intcounter = inputsize / 4 + 1; 
	        	else
	        		intcounter = inputsize / 4;
	        	lpCurChar = new int[intcounter];
	        	nBits = 0;
	        	currentpos = 0;
	        }
	        
	        public void changtointarray(byte[] input)
	        {
	        	// copyOf pads the tail with zero bytes. Each word is little-endian: bytes 01 02 03
	        	// 04 become 0x04030201.
	        	input = Arrays.copyOf(input, intcounter * 4);
	        	for(int i = 0;i < intcounter;i++)
	        	{
	        		lpCurChar[i] = ((input[i * 4 + 3] <<24)&0xFF000000)
	        				|((input[i * 4 + 2] << 16)&0x00FF0000)
	        				|((input[i * 4 + 1] << 8)&0x0000FF00)
	        				|(input[i * 4]&0x000000FF);
	        	}
	        }
	        
	        /**
	         * Used only to read the first code after a reset; the main loop does the same bit
	         * reading inline.
	         */
	        public short getCode(int nCurBits)
	        {
	        	int tempwCode;
	        	short wCode = 0;
	        	if(nBits > nCurBits)
        		{
        			// The left shift drops the bits already used, the arithmetic right shift
        			// brings the next nCurBits down, and the mask clears the copied sign bits.
        			// Example: nBits 23 and width 9 give bits 22 to 14.
        			tempwCode = lpCurChar[currentpos] << (32 - nBits);
        			tempwCode = tempwCode >> (32 - nCurBits);
					tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
					wCode = (short) tempwCode;
					nBits -= nCurBits;
        		}
        		else if(nBits == nCurBits)
        		{
        			tempwCode = lpCurChar[currentpos] << (32 - nCurBits);
        			tempwCode = tempwCode >> (32 - nCurBits);
					tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
					wCode = (short) tempwCode;
					currentpos += 1;
					nBits = 32;
        		}
        		else
        		{
        			// Split case: the old word supplies its last nBits as the high part of the
        			// code. Example: nBits 5 and width 9 take 5 high bits, then nBits becomes 28
        			// and the next word's top 4 bits fill the low part.
        			tempwCode = lpCurChar[currentpos] << (32 - nBits);
        			tempwCode = tempwCode >> (32 - nCurBits);
					tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
					wCode = (short) tempwCode;
					currentpos ++;
					nBits += 32 - nCurBits;
					// Going through the hex string gives the word's unsigned value, so the shift
					// brings in no sign bits.
					wCode |= Long.parseLong(Integer.toHexString(lpCurChar[currentpos]), 16) >> nBits;
        		}
	        	return wCode;
	        }
	        
	    }
	
		int curoutputpos = 0;
		
		DECODESTATUS DecodeStatus = new DECODESTATUS(inputsize);
		
	    // One dictionary string: wCount bytes starting at currentpoint inside lpStartPos, which
	    // ends up being the output buffer itself, so no bytes are copied into the table.
	    class EXPANDTABLEITEM
	    {
		    byte[] lpStartPos;
		    short wCount;
		    int currentpoint;
		    public EXPANDTABLEITEM()
		    {
		    	wCount = 0;
		    	currentpoint = 0;
		    }
	    }
	        
	    // Codes 0 to 255 are literals and 256 to 258 are control codes. Table entries run from 259
	    // to 4095.
	    EXPANDTABLEITEM[] pTable = new EXPANDTABLEITEM[4096];
	    byte[] lpCurOutput;
	    short wCode = 0;
	    short wNextCode  = 259;
	    int nCurBits = 9;
	    byte[] lpOldPos;
	    int oldpospos = 0;
	    int tempwCode;

	    lpCurOutput = outputbuffer;
	    // lpOldPos and oldpospos mark where the previously emitted string starts in the output.
	    lpOldPos = lpCurOutput;
	    oldpospos = curoutputpos;

	    DecodeStatus.changtointarray(inputbuffer);
	    // The first code is taken straight from the top 9 bits of word 0, which leaves 23 unread
	    // bits.
	    DecodeStatus.nBits = 23;

	    wCode = (short) ((DecodeStatus.lpCurChar[DecodeStatus.currentpos] >> 23) & 0x1FF);
	    // The first code is always stored as one byte, even when it is the end code.
	    lpCurOutput[curoutputpos] = (byte) wCode;
	    curoutputpos += 1;
	    if(wCode != 256)
	    {
		    while (true)
	            {
	                // Same three-way bit read as getCode. In the split case, the mask on the
	                // second word clears the sign bits instead.
	                if(DecodeStatus.nBits > nCurBits)
	                {
	        			tempwCode = DecodeStatus.lpCurChar[DecodeStatus.currentpos] << (32 - DecodeStatus.nBits);
	        			tempwCode = tempwCode >> (32 - nCurBits);
	        			tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
	        			wCode = (short)tempwCode;
	        			DecodeStatus.nBits -= nCurBits;
	                }
	                else if(DecodeStatus.nBits == nCurBits)
	                {
	        			tempwCode = DecodeStatus.lpCurChar[DecodeStatus.currentpos] << (32 - nCurBits);
	        			tempwCode = tempwCode >> (32 - nCurBits);
	        			tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
	        			wCode = (short)tempwCode;
	        			DecodeStatus.currentpos += 1;
	        			DecodeStatus.nBits = 32;
	                }
	                else
	                {
	        			tempwCode = DecodeStatus.lpCurChar[DecodeStatus.currentpos] << (32 - DecodeStatus.nBits);
	        			tempwCode = tempwCode >> (32 - nCurBits);
	        			tempwCode = tempwCode & ~(0xFFFFFFFF<<nCurBits);
	        			wCode = (short)tempwCode;
	        			DecodeStatus.currentpos ++;
	        			DecodeStatus.nBits += 32 - nCurBits;
	        			tempwCode = DecodeStatus.lpCurChar[DecodeStatus.currentpos] >> DecodeStatus.nBits;
	        			tempwCode = tempwCode & ~(0xFFFFFFFF << (32 - DecodeStatus.nBits));
	                    wCode |= tempwCode;
	                }
				if(wCode!=256)
				{
					if(wCode!=258)
					{
						if (wCode==257)
						{
							// The width grows by one bit and no table entry is added for this
							// code.
							nCurBits++;
							continue;
						}
						
						if(wNextCode<=4095)
						{
							pTable[wNextCode] = new EXPANDTABLEITEM();
							pTable[wNextCode].currentpoint = oldpospos;
							// The new entry is the previous string plus one byte, and that byte is
							// the first byte the current code is about to write at curoutputpos.
							pTable[wNextCode].wCount = (short) (curoutputpos - oldpospos + 1);
							pTable[wNextCode].lpStartPos = new byte[pTable[wNextCode].wCount];
							pTable[wNextCode].lpStartPos = lpOldPos;
							wNextCode++;
						}
						else if(wNextCode==4096)
						wNextCode++;
						
						// The code names the entry just made: the previous string is copied, then
						// its first byte is repeated. Example: previous "ab" writes "aba".
						if(wCode==wNextCode-1)
						{
							short   wCount=(short)(curoutputpos-oldpospos);
							// Any write that would reach outputbuffersize returns -1.
							if ( (curoutputpos+wCount+1) >= outputbuffersize)
							return -1;
							
							int cpcount = 0;
							for(cpcount = 0; cpcount < wCount; cpcount++)
							{
								lpCurOutput[curoutputpos+cpcount] = lpOldPos[oldpospos+cpcount];
							}
							lpOldPos = lpCurOutput;
							oldpospos = curoutputpos;
							
							curoutputpos += wCount;
							lpCurOutput[curoutputpos] = lpOldPos[oldpospos];
							curoutputpos++;
							continue;
						}

						if(wCode<256)
						{
							lpOldPos = lpCurOutput;
							oldpospos = curoutputpos;
							
							curoutputpos++;
							if (curoutputpos >= outputbuffersize)
							{
								return -1;
							}
							lpCurOutput[curoutputpos-1] = (byte) wCode;
						}
						else
						{
							lpOldPos = lpCurOutput;
							oldpospos = curoutputpos;
							
							// Copies the entry's bytes from their earlier place in the output
							// buffer.
							short   wCount=pTable[wCode].wCount;
							if (  (curoutputpos+wCount)>=outputbuffersize)
							{
								return -1;
							}
							int cpcount = 0;
							for(cpcount = 0; cpcount < wCount; cpcount++)
							{
								lpCurOutput[curoutputpos+cpcount] = pTable[wCode].lpStartPos[pTable[wCode].currentpoint+cpcount];
							}
							curoutputpos += wCount;
						}
						continue;
					}
					
					// Code 258 resets the table and the code width; the next code is read as a
					// literal at 9 bits.
					wNextCode=259;
					nCurBits=9;
					
					lpOldPos=lpCurOutput;
					oldpospos=curoutputpos;
					
					wCode=DecodeStatus.getCode(nCurBits);
					
					if(wCode!=256)
					{
						if(curoutputpos+1>=outputbuffersize)
						return -1;
						lpCurOutput[curoutputpos]=(byte)wCode;
						curoutputpos++;
						continue;
					}
				}
	            // Code 256 ends the stream: a 0 is written after the data and the length without
	            // it is returned.
	            lpCurOutput[curoutputpos] = 0;
	            int dwSize = curoutputpos;
	            return dwSize;
		    }
	    }
	    // Reached only when the very first code is 256.
	    return -1;
	}
	
	// swaps the byte order of a 32-bit value
	public int ChangeIntEnding(int changevalue)
	{
		int temp = changevalue;
		temp = ((temp << 24)&0xFF000000)	|
				((temp << 8)&0x00FF0000	  )	|
				((temp >> 8)&0x0000FF00	  )	|
				((temp >> 24)&0x000000FF  )	 ;     
		return temp;
	}
	
	// swaps the byte order of a 16-bit value
	public short ChangeShortEnding(short changevalue)
	{
		short temp = changevalue;
		temp = (short) (((temp << 8) & 0xFF00)|
						((temp >> 8) & 0x00FF));
		return temp;
    }
	
	/**
	 * Works like a C string compare on signed bytes up to the first 0 of the shorter key. When one
	 * key is a prefix of the other, the longer one sorts after. Returns 1, -1 or 0.
	 */
	public int CompareKey(byte[] front, byte[] end)
	{
		int length;
		if(getlength(front) > getlength(end))
			length = getlength(end);
		else
			length = getlength(front);	
		for (int i = 0; i < length; i++) {
			if (tolower(front[i]) != tolower(end[i])) {
				if (tolower(front[i]) > tolower(end[i]))
					return 1;
				else
					return -1;
			}
		}
		if (tolower(front[length]) != 0)
			return 1;
		else
		{
			if (tolower(end[length]) != 0)
				return -1;
			else
				return 0;
		}
	}
			
	/**
	 * Checks only equality: returns 0 when both keys match up to their first '#' and the parts
	 * before '#' have the same length.
	 */
	public int CompareKey1(byte[] front, byte[] end)
	{
		for(int i = 0;(front[i] != '#') && (end[i] != '#') && (front.length > 0) && (end.length > 0);i++)
		{
			if (front[i] != end[i])
				return 1;
		}
		if (getlengthPound(front) != getlengthPound(end))
			return 1;
			
		return 0;
		}
	    
    /**
     * Byte-by-byte equality over the shorter array's length; it returns 1 for any difference and
     * never -1.
     */
    public int CompareKey2(byte[] front, byte[] end)
    {
		for(int i = 0;(i < front.length) && (i < end.length);i++)
		{
			if (front[i] != end[i])
				return 1;
		}
		return 0;
	}
	
    /**
     * Equality only; it returns 1 for any difference, so it gives no order.
     */
    public int CompareKey3(byte[] front, byte[] end)
    {
    	int i;
    	for(i = 0;(front[i] != '\0') && (end[i] != '\0');i++)
		{
			if (front[i] != end[i])
				return 1;
		}
		
        return (front[i] == end[i]) ? 0 : 1;
	}
	    
    /**
     * Same as CompareKey but on unsigned bytes: 0xB0 counts as 176 and sorts after 'z', whereas
     * CompareKey reads it as -80 and puts it first.
     */
    public int CompareKey4(byte[] front, byte[] end)
    {
    	int length;
		if(getlength(front) > getlength(end))
			length = getlength(end);
		else
			length = getlength(front);	
		long InputTemp,ReturnTemp;
		for (int i = 0; i < length; i++) {
			if (tolower(front[i]) != tolower(end[i])) {
				InputTemp = Long.parseLong(Integer.toString(front[i]));
            	ReturnTemp = Long.parseLong(Integer.toString(end[i]));
            	if(InputTemp < 0)
            		InputTemp += 256;
            	if(ReturnTemp < 0)
            		ReturnTemp += 256;
            	
				if (InputTemp > ReturnTemp)
					return 1;
				else
					return -1;
			}
		}
		InputTemp = Long.parseLong(Integer.toString(front[length]));
    	ReturnTemp = Long.parseLong(Integer.toString(end[length]));
    	if(InputTemp < 0)
    		InputTemp += 256;
    	if(ReturnTemp < 0)
    		ReturnTemp += 256;
    	
		if (InputTemp > 0)
			return 1;
		else
		{
			if (ReturnTemp > 0)
				return -1;
			else
				return 0;
		}
	}
    
    /**
     * Returns the byte unchanged, so every comparison is case-sensitive.
     */
    public byte tolower(byte alphabet)
    {
    	return alphabet;
    }
	   
    /**
     * Returns the index of the first 0 byte; the array must contain one.
     */
    public int getlength(byte[] word)
    {
    	int length = 0;
    	while(word[length] != '\0')
    		length +=1;	
    	return length;
    }
    
    /**
     * Stops at the first 0 or '#', so for "go#65" it returns 2.
     */
    public int getlengthPound(byte[] word)
    {
    	int length = 0;
    	while((word[length] != '\0')&&(word[length] != '#'))
    		length += 1;
    	return length;
    }  	
}
