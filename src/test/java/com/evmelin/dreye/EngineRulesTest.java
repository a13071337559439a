package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;

import java.io.UnsupportedEncodingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine rules the word list and the lookups rest on, through DreRunInfo and DreEngine as
 * the app calls them, on the sample dictionary 0 of stubs/data: 12 English-Chinese words
 * (apple, big, book, cat, dog, good, light, run, small, water, write, zoo) and 10
 * Chinese-English ones.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest
{
	@Before
	public void openDictionaryZero()
	{
		DreRunInfo.SO_Path = System.getProperty("native.dir");
		DreRunInfo.prefixPath = System.getProperty("stubs.dir") + "/data/dreye/dict/Database/";
		DreRunInfo.initDictonary(0);
		DreRunInfo.setDirect(0);
	}

	@After
	public void closeDictionary()
	{
		DreRunInfo.releaseDictonary();
	}

	private static String words(int start, int count) throws UnsupportedEncodingException
	{
		byte[] buffer = new byte[8192];
		int written = DreRunInfo.getEng().getWordListByIdx(start, count, buffer, buffer.length,
				DreRunInfo.getDirect());
		return written + ":" + DreRunInfo.encodeTransfer(buffer);
	}

	private static int index(String key)
	{
		return DreRunInfo.getEng().getIndexByKey(key, key.length(), DreRunInfo.getDirect());
	}

	@Test
	public void lookupGivesTheNearestEntryAtOrAfterTheKey() throws UnsupportedEncodingException
	{
		assertEquals("1:apple", words(index("APP"), 1));
		assertEquals("1:cat", words(index("bz"), 1));
		assertEquals(0, index(""));
		assertEquals(DreRunInfo.TotalKeyCount - 1, index("zzz"));
	}

	@Test
	public void listWindowsAtEitherEnd() throws UnsupportedEncodingException
	{
		// a window that starts before the first entry holds the entries that exist
		assertEquals("12:apple#big#book#cat#dog#good#light#run#small#water#write#zoo",
				words(DreRunInfo.TotalKeyCount - 100, 100));
		assertEquals("2:write#zoo", words(10, 50));
		assertEquals("0:", words(DreRunInfo.TotalKeyCount, 50));
	}

	@Test
	public void directionBitPicksTheList() throws UnsupportedEncodingException
	{
		assertEquals(12, DreRunInfo.TotalKeyCount);
		assertEquals(10, DreRunInfo.getEng().getKeyCount(1));
		// A released engine is opened again from curID, whose bit 0 is the direction.
		DreRunInfo.releaseDictonary();
		DreRunInfo.curID = 1;
		DreRunInfo.getEng();
		assertEquals(1, DreRunInfo.getDirect());
		assertEquals("1:\u82f9\u679c", words(index("\u82f9"), 1));
	}
}
