/*
 * Exercises the app's two content providers through the application's ContentResolver under
 * Robolectric. The words provider serves the new-words and history tables, and the setting
 * provider serves the dictionary info, UI content and setting tables. Before each test, files in
 * the run directory whose names begin with "dict" are deleted, so each provider must create and
 * seed its file again on first use. The tests check content types, returned row URIs, update and
 * delete counts and seeded rows. They also check how each provider answers a URI it does not
 * serve: the words provider throws, while the setting provider returns null, -1 or 0.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.evmelin.dreye.database.DreDatabaseInfo;
import com.evmelin.dreye.database.DreDatabaseInfo.HistoryTable;
import com.evmelin.dreye.database.DreDatabaseInfo.NewWordsTable;
import com.evmelin.dreye.database.DreDictSetInitInfo;
import com.evmelin.dreye.database.DreDictSetTableInfo;
import com.evmelin.dreye.database.DreDictSetTableInfo.DictInfoTable;
import com.evmelin.dreye.database.DreDictSetTableInfo.DictSettingTable;
import com.evmelin.dreye.database.DreDictSetTableInfo.UIContentTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: the two providers the manifest declares, through a ContentResolver as the app uses them. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest
{
	/**
	 * Set in freshDatabases before each test, after the old database files are gone.
	 */
	private ContentResolver resolver;

	@Before
	public void freshDatabases()
	{
		// Only files starting with "dict" are removed. Starting from no file makes row ids restart
		// at 1, which the insert check in the first test relies on.
		for (File db : AppFixture.RUN.listFiles((dir, name) -> name.startsWith("dict")))
		{
			db.delete();
		}
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	@Test
	public void wordsProviderKeepsNewWordsAndHistoryInItsFile()
	{
		// Both tables share one content type and one column set, so the same steps check each of
		// them.
		for (Uri table : new Uri[] {NewWordsTable.CONTENT_URI, HistoryTable.CONTENT_URI})
		{
			assertEquals(NewWordsTable.CONTENT_TYPE, resolver.getType(table));
			// In a fresh table the first row gets id 1, and insert returns the table URI with that
			// id appended.
			assertEquals(ContentUris.withAppendedId(table, 1), resolver.insert(table, word("apple", 1)));
			resolver.insert(table, word("book", 1));
			ContentValues times = new ContentValues();
			times.put("times", 5);
			// Only the "apple" row matches, so the count is 1. Its times becomes 5, which the
			// query below reads back.
			assertEquals(1, resolver.update(table, times, "keyword = ?", new String[] {"apple"}));
			assertEquals(1, resolver.delete(table, "keyword = ?", new String[] {"book"}));
			// Columns are read by index in NEWWORDS_PROJECTION order: index 1 is the keyword and
			// index 4 is the times value.
			try (Cursor rows = resolver.query(table, DreDatabaseInfo.NEWWORDS_PROJECTION, null, null, null))
			{
				assertEquals(1, rows.getCount());
				rows.moveToFirst();
				assertEquals("apple", rows.getString(1));
				assertEquals(5, rows.getInt(4));
			}
		}
		// The file named by the recordingpath string must exist in the run directory once the
		// words provider has been used.
		assertTrue(new File(AppFixture.RUN, RuntimeEnvironment.getApplication().getString(R.string.recordingpath)).isFile());
	}

	@Test
	public void wordsProviderRefusesOtherUrisAndBadRows()
	{
		// A settings table path under the words authority and a single-row URI are both outside
		// what the words provider matches. Each of the five calls must throw
		// IllegalArgumentException.
		Uri other = Uri.parse("content://" + DreDatabaseInfo.AUTHORITY + "/dictInfoTable");
		Uri row = ContentUris.withAppendedId(NewWordsTable.CONTENT_URI, 1);
		for (Uri uri : new Uri[] {other, row})
		{
			refused(() -> resolver.getType(uri));
			refused(() -> resolver.insert(uri, word("apple", 1)));
			refused(() -> resolver.query(uri, null, null, null, null));
			refused(() -> resolver.update(uri, word("apple", 1), null, null));
			refused(() -> resolver.delete(uri, null, null));
		}
		// The extra "meaning" column does not exist in the table, so the insert must fail with
		// SQLException rather than store the row.
		ContentValues bad = word("apple", 1);
		bad.put("meaning", "fruit");
		try
		{
			resolver.insert(HistoryTable.CONTENT_URI, bad);
			fail("a row with an unknown column was stored");
		}
		catch (SQLException expected)
		{
		}
	}

	@Test
	public void settingProviderCreatesItsFileSeededFromTheInitInfo()
	{
		// Expected "id name" strings come from seed columns 0 and 1. They are compared with an SQL
		// concatenation used as the projection, ordered by _id, so the seed order is checked as
		// well.
		List<String> dicts = new ArrayList<String>();
		for (String[] seed : DreDictSetInitInfo.DICTINFOTABLE)
		{
			dicts.add(seed[0] + " " + seed[1]);
		}
		assertEquals(dicts, strings(DictInfoTable.CONTENT_URI, "dictID || ' ' || dictName"));
		List<String> icons = new ArrayList<String>();
		for (String[] seed : DreDictSetInitInfo.UICONTENTTABLE)
		{
			// Column 6 of each UI content seed row must match the ICONNAME column, in _id order.
			icons.add(seed[6]);
		}
		assertEquals(icons, strings(UIContentTable.CONTENT_URI, UIContentTable.ICONNAME));
		try (Cursor setting = resolver.query(DictSettingTable.CONTENT_URI, DictSettingTable.PROJECT, null, null, null))
		{
			assertEquals(DreDictSetInitInfo.DICTSETTABLE.length, setting.getCount());
			setting.moveToFirst();
			// The first column of the projection is skipped. The remaining columns must equal the
			// first DICTSETTABLE seed row, value by value.
			int[] values = new int[setting.getColumnCount() - 1];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = setting.getInt(i + 1);
			}
			assertArrayEquals(DreDictSetInitInfo.DICTSETTABLE[0], values);
		}
		assertTrue(new File(AppFixture.RUN, RuntimeEnvironment.getApplication().getString(R.string.settingpath)).isFile());
	}

	@Test
	public void settingProviderWritesItsThreeTablesAndSwallowsErrors()
	{
		// tables and columns are paired by index: each table is written through the column at the
		// same position.
		Uri[] tables = {DictInfoTable.CONTENT_URI, UIContentTable.CONTENT_URI, DictSettingTable.CONTENT_URI};
		String[] columns = {DictInfoTable.UPDATEVERSION, UIContentTable.MENUVIEW, DictSettingTable.DEFAULTFONT};
		for (int i = 0; i < tables.length; i++)
		{
			assertEquals(DictInfoTable.CONTENT_TYPE, resolver.getType(tables[i]));
			ContentValues value = new ContentValues();
			value.put(columns[i], 7);
			Uri added = resolver.insert(tables[i], value);
			// The new row's id is the last path segment of the returned URI, and it becomes the
			// _id selection argument.
			String[] id = {added.getLastPathSegment()};
			value.put(columns[i], 8);
			assertEquals(1, resolver.update(tables[i], value, "_id = ?", id));
			// Deleting by _id removes the row in the first two tables. The setting table reports
			// 0, and afterwards it must hold 2 rows.
			assertEquals(i < 2 ? 1 : 0, resolver.delete(tables[i], "_id = ?", id));
		}
		assertEquals(2, count(DictSettingTable.CONTENT_URI));

		// A path the setting provider does not serve: getType throws, but insert, update and
		// delete answer with null, -1 and 0 instead of throwing.
		Uri other = Uri.parse("content://" + DreDictSetTableInfo.AUTHORITY + "/NewWordsTable");
		refused(() -> resolver.getType(other));
		ContentValues value = new ContentValues();
		value.put(DictSettingTable.DEFAULTFONT, 1);
		assertNull(resolver.insert(other, value));
		assertEquals(-1, resolver.update(other, value, null, null));
		assertEquals(0, resolver.delete(other, null, null));
		// The unknown "colour" column makes insert return null and update return -1 even on a
		// served table. The unchanged count shows nothing was written.
		value.put("colour", 1);
		assertNull(resolver.insert(DictSettingTable.CONTENT_URI, value));
		assertEquals(-1, resolver.update(DictSettingTable.CONTENT_URI, value, null, null));
		assertEquals(2, count(DictSettingTable.CONTENT_URI));
	}

	/**
	 * Builds a complete row for either words table; only keyword and times vary between calls.
	 */
	private static ContentValues word(String keyword, int times)
	{
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		values.put("dictID", 0);
		values.put("dictName", "英汉辞典");
		values.put("times", times);
		values.put("dbIndex", 8888);
		values.put("createdTime", "2024-01-01");
		return values;
	}

	/**
	 * Reads one column (or expression) of every row in _id order; an empty table gives an empty
	 * list.
	 */
	private List<String> strings(Uri table, String column)
	{
		List<String> values = new ArrayList<String>();
		try (Cursor rows = resolver.query(table, new String[] {column}, null, null, "_id"))
		{
			while (rows.moveToNext())
			{
				values.add(rows.getString(0));
			}
		}
		return values;
	}

	private int count(Uri table)
	{
		try (Cursor rows = resolver.query(table, null, null, null, null))
		{
			return rows.getCount();
		}
	}

	/**
	 * Fails unless call throws IllegalArgumentException; any other exception escapes and fails the
	 * test as well.
	 */
	private static void refused(Runnable call)
	{
		try
		{
			call.run();
			fail("an unknown URI was served");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
