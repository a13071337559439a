/*
 * Tests the history panel, adding words to the notebook and the notebook screen, all reached from
 * the shelf. History and notebook rows are seeded straight through the content resolver with
 * insert(), then checked with count() and rows(). click() and back() drain the main looper after
 * each action, so assertions see the work those actions posted. column() and cells() read
 * TextViews from a ListView's laid-out children, so they see only rows that are on screen. find()
 * walks a dialog's view tree for the first view of a type, optionally with a given text.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelin.dreye.database.DreDatabaseInfo.HistoryTable;
import com.evmelin.dreye.database.DreDatabaseInfo.NewWordsTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J15 history panel, J16 add to notebook, J17 notebook screen, driven from the shelf. */
@RunWith(RobolectricTestRunner.class)
public class NotebookHistoryTest
{
	@After
	public void close()
	{
		AppFixture.close();
	}

	@Test
	public void historyPanelShowsLookupsNewestFirstWithinTheCap()
	{
		DictEntryView activity = AppFixture.launch();
		ContentResolver resolver = activity.getContentResolver();
		// Seeds 500 history rows in dictionary 20 plus one newer zoo row in dictionary 0, so the
		// lookup of apple brings the table to 502 rows before any trimming.
		for (int i = 0; i < 500; i++)
		{
			// Hour i/60 and minute i%60, zero-padded, so the stamps rise with i: w0 is 00:00 and
			// w499 is 08:19, and w0 is the oldest.
			String created = String.format("2020-01-01  %02d:%02d:00", i / 60, i % 60);
			insert(resolver, HistoryTable.CONTENT_URI, "w" + i, 20, "", 1, created);
		}
		insert(resolver, HistoryTable.CONTENT_URI, "zoo", 0, "", 1, "2021-01-01  00:00:00");
		AppFixture.tapShelf(activity, 0);
		lookUp(activity, "apple");
		back(activity);
		assertEquals(501, count(resolver, HistoryTable.CONTENT_URI, null));
		// The table stays at 501 rows and w0 has gone, so the oldest row was dropped.
		assertEquals(0, count(resolver, HistoryTable.CONTENT_URI, "w0"));

		click(activity, R.id.history);
		ListView panel = (ListView) activity.findViewById(R.id.hislist);
		// Newest first: apple, then zoo; none of the dictionary-20 rows show while dictionary 0 is
		// open.
		assertEquals(Arrays.asList("apple", "zoo"), column(panel, R.id.itema));
		click(activity, R.id.histransbtn);
		// The panel's translate button opens apple's definition, and its delete button then leaves
		// only zoo.
		assertEquals("apple", definitionWord(activity));
		back(activity);
		click(activity, R.id.hisdelbtn);
		assertEquals(Arrays.asList("zoo"), column(panel, R.id.itema));
		click(activity, R.id.hisretbtn);
		assertFalse(activity.findViewById(R.id.hisdialog).isShown());
		// Returning hides the panel and enables the input again.
		assertTrue(activity.findViewById(R.id.Et_KeyIn).isEnabled());
	}

	@Test
	public void addToNotebookTakesAnExactHeadwordOnceUntilFull()
	{
		DictEntryView activity = AppFixture.launch();
		ContentResolver resolver = activity.getContentResolver();
		AppFixture.tapShelf(activity, 0);
		AppFixture.type(activity, "appl");
		click(activity, R.id.myAddNewWord);
		// "appl" is no exact headword, so it is refused with a toast naming it and nothing is
		// stored.
		assertTrue(AppFixture.toastText().contains("appl" + activity.getString(R.string.InputAgainPromptText)));
		AppFixture.type(activity, "apple");
		click(activity, R.id.myAddNewWord);
		// Pressing add twice for apple stores it only once.
		click(activity, R.id.myAddNewWord);
		lookUp(activity, "book");
		// The definition layer has its own add button; searching inside main_DreDefine reaches
		// that one and not the list layer's button.
		activity.findViewById(R.id.main_DreDefine).findViewById(R.id.myAddNewWord).performClick();
		ShadowLooper.idleMainLooper();
		// Rows come sorted by keyword as keyword, dictID and dictName.
		assertEquals(Arrays.asList("apple 0 英汉辞典", "book 0 英汉辞典"), rows(resolver));

		for (int i = 0; i < 499; i++)
		{
			insert(resolver, NewWordsTable.CONTENT_URI, "w" + i, 20, "", 1, "2020-01-01");
		}
		back(activity);
		AppFixture.type(activity, "water");
		click(activity, R.id.myAddNewWord);
		// With apple, book and 499 seeded rows the table holds 501 rows, and water is refused at
		// that size.
		assertEquals(501, count(resolver, NewWordsTable.CONTENT_URI, null));
		assertEquals(0, count(resolver, NewWordsTable.CONTENT_URI, "water"));
	}

	@Test
	public void notebookListsSortsSearchesSpeaksShowsAndDeletes()
	{
		DictEntryView activity = AppFixture.launch();
		ShadowEnvironment.setExternalStorageState("mounted");
		ContentResolver resolver = activity.getContentResolver();
		insert(resolver, NewWordsTable.CONTENT_URI, "act", 20, "牛津英汉词典", 1, "2024-01-03");
		insert(resolver, NewWordsTable.CONTENT_URI, "apple", 0, "英汉辞典", 3, "2024-01-01");
		insert(resolver, NewWordsTable.CONTENT_URI, "大", 1, "汉英辞典", 2, "2024-01-02");
		// Shelf entry -3 is the notebook; a row's cells read dictionary name, word, look-up count
		// and date.
		AppFixture.tapShelf(activity, -3);
		ListView list = (ListView) activity.findViewById(R.id.ListViewOwnerWord);
		assertEquals(Arrays.asList("act", "apple", "大"), column(list, R.id.item2));
		assertEquals(Arrays.asList("牛津英汉词典", "act", "1", "2024-01-03"), cells(list.getChildAt(0)));

		int[] columns = {R.id.scbj_cidian, R.id.scbj_shengci, R.id.scbj_cxcs, R.id.scbj_jrrq};
		// The ascending order for each column; for the count column that is act (1), 大 (2), apple
		// (3), and for the date column apple, 大, act.
		List<List<String>> ascending = Arrays.asList(Arrays.asList("apple", "大", "act"),
				Arrays.asList("act", "apple", "大"), Arrays.asList("act", "大", "apple"),
				Arrays.asList("apple", "大", "act"));
		// The direction flag is shared by all columns, so either of the two clicks may be ascending.
		for (int i = 0; i < columns.length; i++)
		{
			click(activity, columns[i]);
			List<String> first = column(list, R.id.item2);
			click(activity, columns[i]);
			List<String> second = column(list, R.id.item2);
			// Whichever of the two clicks gave the ascending order is checked, and the other must
			// be exactly its reverse.
			assertEquals(ascending.get(i), first.equals(ascending.get(i)) ? first : second);
			Collections.reverse(second);
			assertEquals(first, second);
		}

		((EditText) activity.findViewById(R.id.ScbjEdit)).setText("act");
		click(activity, R.id.scbj_query);
		// Searching act opens its definition in dictionary 20, the dictID stored with that row.
		assertTrue(activity.findViewById(R.id.scrollview).isShown());
		assertEquals(20, DreRunInfo.getDictID());
		back(activity);
		assertTrue(list.isShown());

		// The row is located by word, because its position depends on the sort applied last.
		int apple = column(list, R.id.item2).indexOf("apple");
		list.performItemClick(list.getChildAt(apple), apple, apple);
		String voice = DreRunInfo.truePath + "truevoice.tmp";
		AppFixture.playable(voice, 500);
		click(activity, R.id.scbj_speak);
		assertTrue(DreRunInfo.playing);
		assertTrue(new File(voice).length() > 0);
		// After a second of idling the 500 clip has ended and playback has stopped.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(DreRunInfo.playing);
		click(activity, R.id.scbj_lookDefine);
		assertTrue(activity.findViewById(R.id.scrollview).isShown());
		// Looking up the chosen row opens apple in dictionary 0, its stored dictID.
		assertEquals(0, DreRunInfo.getDictID());
		click(activity, R.id.scbj_OwnerWordMenu);

		click(activity, R.id.scbj_OwnerWordDelete);
		Button delete = (Button) activity.findViewById(R.id.newWord_Delete_Record);
		click(activity, R.id.newWord_SelectAll);
		// The delete button's label carries the number of ticked rows: 3 after select all, 0 after
		// select none.
		assertEquals(activity.getString(R.string.newWord_Delete, 3), delete.getText().toString());
		click(activity, R.id.newWord_SelectNone);
		assertEquals(activity.getString(R.string.newWord_Delete, 0), delete.getText().toString());
		int big = column(list, R.id.item2).indexOf("大");
		CheckBox box = (CheckBox) list.getChildAt(big).findViewById(R.id.newWord_check_item5);
		assertTrue(box.isShown());
		box.performClick();
		click(activity, R.id.newWord_Delete_Record);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the alert deletes only the ticked 大 row, leaving two rows.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, list.getCount());
		assertFalse(column(list, R.id.item2).contains("大"));
	}

	/** A search that finds a word in two dictionaries offers both; the list keeps its delete mode. */
	@Test
	public void notebookSearchChooserOpensTheChosenDictionary()
	{
		DictEntryView activity = AppFixture.launch();
		ContentResolver resolver = activity.getContentResolver();
		insert(resolver, NewWordsTable.CONTENT_URI, "apple", 0, "英汉辞典", 1, "2024-01-01");
		// The same word stored under two dictionaries makes the search offer a chooser with two
		// rows.
		insert(resolver, NewWordsTable.CONTENT_URI, "apple", 20, "牛津英汉词典", 1, "2024-01-02");
		AppFixture.tapShelf(activity, -3);
		((EditText) activity.findViewById(R.id.ScbjEdit)).setText("apple");
		click(activity, R.id.scbj_query);
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView found = (ListView) find(chooser.getWindow().getDecorView(), ListView.class, null);
		assertEquals(2, found.getCount());
		// Confirming without tapping a row opens the definition in dictionary 20.
		find(chooser.getWindow().getDecorView(), Button.class, activity.getString(R.string.RequestText)).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(chooser.isShowing());
		assertTrue(activity.findViewById(R.id.scrollview).isShown());
		assertEquals(20, DreRunInfo.getDictID());
		back(activity);

		click(activity, R.id.scbj_OwnerWordDelete);
		ListView list = (ListView) activity.findViewById(R.id.ListViewOwnerWord);
		// Entering delete mode after coming back shows the tick boxes on the list rows.
		assertTrue(list.getChildAt(0).findViewById(R.id.newWord_check_item5).isShown());
	}

	private static void lookUp(DictEntryView activity, String word)
	{
		AppFixture.type(activity, word);
		click(activity, R.id.display);
	}

	private static void click(DictEntryView activity, int id)
	{
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void back(DictEntryView activity)
	{
		// Calls the activity's onKeyDown directly instead of dispatching through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	private static String definitionWord(DictEntryView activity)
	{
		View define = activity.findViewById(R.id.main_DreDefine);
		assertTrue(define.isShown());
		// The definition layer has its own input, which holds the word being defined; the layer
		// has to be shown.
		return ((TextView) define.findViewById(R.id.Et_KeyIn)).getText().toString();
	}

	private static void insert(ContentResolver resolver, Uri table, String word, int dictID, String dictName, int times,
			String created)
	{
		ContentValues values = new ContentValues();
		values.put("keyword", word);
		values.put("dictID", dictID);
		values.put("dictName", dictName);
		values.put("times", times);
		// Each seeded row gets the same dbIndex; only keyword, dictID, dictName, times and
		// createdTime vary.
		values.put("dbIndex", 8888);
		values.put("createdTime", created);
		resolver.insert(table, values);
	}

	private static int count(ContentResolver resolver, Uri table, String word)
	{
		// A null word counts the whole table; otherwise only rows whose keyword matches exactly
		// are counted.
		try (Cursor cursor = word == null ? resolver.query(table, null, null, null, null)
				: resolver.query(table, null, "keyword = ?", new String[] {word}, null))
		{
			return cursor.getCount();
		}
	}

	private static List<String> rows(ContentResolver resolver)
	{
		List<String> rows = new ArrayList<String>();
		try (Cursor cursor = resolver.query(NewWordsTable.CONTENT_URI, null, null, null, "keyword"))
		{
			while (cursor.moveToNext())
			{
				// Columns are read by position, so they follow the table's column order; the test
				// expects "apple 0 英汉辞典".
				rows.add(cursor.getString(1) + " " + cursor.getInt(2) + " " + cursor.getString(3));
			}
		}
		return rows;
	}

	private static List<String> column(ListView list, int id)
	{
		List<String> texts = new ArrayList<String>();
		// Uses laid-out children, not the adapter, so only rows on screen are read, in their
		// on-screen order.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static List<String> cells(View row)
	{
		List<String> texts = new ArrayList<String>();
		for (int id : new int[] {R.id.item1, R.id.item2, R.id.item3, R.id.item4})
		{
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static View find(View view, Class<?> type, String text)
	{
		// A text match casts to TextView, so pass text only for TextView types such as Button; the
		// first match in depth-first order wins, and null is returned when nothing matches.
		if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText())))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
