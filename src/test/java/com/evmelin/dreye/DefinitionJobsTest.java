package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The definition screen (layer 2) as a user drives it: tabs (J6), selection, cross search and
 * speech (J7), example rows (J8), online lookup (J13), the Oxford copyright (J14) and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class DefinitionJobsTest
{
	@After
	public void close()
	{
		AppFixture.close();
	}

	private DictEntryView activity;

	/** J6: dictionary 0 enables the tabs from the entry's sub-pages and splits page 4 in two, in
	 * both directions. */
	@Test
	public void tabsShowTheSubPagesOfAnEntry()
	{
		open(0);
		define("good");
		assertTrue(button(R.id.change).isEnabled() && button(R.id.phrase).isEnabled());
		assertTrue(button(R.id.synonymous).isEnabled() && button(R.id.opposite).isEnabled());
		button(R.id.change).performClick();
		assertTrue(shown().contains("比较级: better"));
		button(R.id.phrase).performClick();
		assertTrue(shown().contains("for good"));
		button(R.id.synonymous).performClick();
		assertTrue(shown().contains("fine; nice"));
		assertFalse(shown().contains("bad"));
		button(R.id.opposite).performClick();
		assertTrue(shown().contains("bad"));
		assertFalse(shown().contains("fine; nice"));
		button(R.id.mean).performClick();
		assertTrue(shown().contains("好的；优良的"));

		back();
		define("light");
		assertFalse(button(R.id.change).isEnabled() || button(R.id.synonymous).isEnabled());
		assertTrue(button(R.id.opposite).isEnabled());

		open(1);
		define("大");
		assertTrue(button(R.id.synonymous).isEnabled() && button(R.id.opposite).isEnabled());
		button(R.id.synonymous).performClick();
		assertTrue(shown().contains("巨大"));
		button(R.id.opposite).performClick();
		assertTrue(shown().contains("小"));
		assertFalse(shown().contains("巨大"));
		back();
		define("书");
		assertTrue(button(R.id.phrase).isEnabled());
		button(R.id.phrase).performClick();
		assertTrue(shown().contains("读书"));
	}

	/** J6 for Oxford (20): the compound and derivative tabs come from the ~V and ~T markers. */
	@Test
	public void oxfordTabsShowMarkedParts()
	{
		open(20);
		define("act");
		assertTrue(button(R.id.change).isEnabled() && button(R.id.phrase).isEnabled());
		assertEquals(View.INVISIBLE, button(R.id.synonymous).getVisibility());
		button(R.id.change).performClick();
		assertTrue(shown().contains("act of God"));
		assertFalse(shown().contains("actor"));
		button(R.id.phrase).performClick();
		assertTrue(shown().contains("actor"));
		button(R.id.mean).performClick();
		assertTrue(shown().contains("行为；行动"));
	}

	/** J6 for a general dictionary (12): the tabs of the entry's sub-pages are enabled and open
	 * them; the others stay hidden. */
	@Test
	public void generalDictionaryTabsOpenTheSubPages()
	{
		open(12);
		define("contract");
		assertTrue(button(R.id.change).isEnabled() && button(R.id.phrase).isEnabled());
		assertEquals(View.GONE, button(R.id.synonymous).getVisibility());
		assertEquals(View.GONE, button(R.id.opposite).getVisibility());
		button(R.id.phrase).performClick();
		assertTrue(shown().contains("breach of contract"));
		button(R.id.change).performClick();
		assertTrue(shown().contains("复数: contracts"));

		back();
		define("court");
		assertEquals(View.GONE, button(R.id.change).getVisibility());
		assertTrue(button(R.id.synonymous).isEnabled() && button(R.id.opposite).isEnabled());
		button(R.id.synonymous).performClick();
		assertTrue(shown().contains("tribunal"));
		button(R.id.opposite).performClick();
		assertTrue(shown().contains("arbitration"));
		assertFalse(shown().contains("tribunal"));

		back();
		// sub page 3 alone enables the tabs of sub page 4, which is not there to show
		define("law");
		button(R.id.opposite).performClick();
		button(R.id.synonymous).performClick();
		assertTrue(shown().contains("n. 法律；法规"));
	}

	/** J7 and Back: the caret put by touch, Shift and Left select a word, the keys reaching the
	 * focused row first; it is looked up in the direction its charset implies. */
	@Test
	public void keySelectionCrossSearchesAndBackRestoresLayerOne()
	{
		open(0);
		define("cat");
		EditText line = row("n. 猫");
		touch(line, MotionEvent.ACTION_DOWN, line.getWidth());
		touch(line, MotionEvent.ACTION_UP, line.getWidth());
		press(KeyEvent.KEYCODE_SHIFT_LEFT);
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		press(KeyEvent.KEYCODE_ENTER);
		assertEquals("n. 猫", line.getText().toString().trim());
		choose(0);
		assertEquals("猫", text(R.id.Et_KeyIn));
		assertEquals(DictSetManager.getDictNameByID(1), text(R.id.dictCategory));
		assertEquals(1, DreRunInfo.getDirect());
		assertTrue(shown().contains("一只黑猫"));

		back();
		assertEquals(0, DreRunInfo.getDirect());
		assertEquals(DictSetManager.getDictNameByID(0), DreRunInfo.getCurDictName());
		assertTrue(activity.findViewById(R.id.main_DreMain).isShown());
	}

	/** J7: a line selected by a touch drag, touched again, is spoken. */
	@Test
	public void touchSelectionIsSpoken()
	{
		AppFixture.playable(DreRunInfo.ttsPath, 500);
		open(0);
		define("good");
		button(R.id.phrase).performClick();
		ShadowLooper.idleMainLooper();
		EditText line = row("for good");
		touch(line, MotionEvent.ACTION_DOWN, 0);
		touch(line, MotionEvent.ACTION_MOVE, line.getWidth());
		touch(line, MotionEvent.ACTION_UP, line.getWidth());
		assertEquals("for good", line.getText().subSequence(line.getSelectionStart(), line.getSelectionEnd()).toString());
		touch(line, MotionEvent.ACTION_DOWN, 0);
		choose(1);
		assertTrue(new File(DreRunInfo.ttsPath).length() > 44);
		assertTrue(DreRunInfo.playing);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(DreRunInfo.playing);
	}

	/** J8: one row's button shows and hides its example; the expand button does all rows. */
	@Test
	public void exampleRowsExpandAndCollapse()
	{
		open(0);
		define("book");
		EditText example = row("I am reading a book.");
		EditText second = row("We booked a table for two.");
		assertEquals(View.GONE, example.getVisibility());
		View rowButton = ((ViewGroup) row("n. 书；书籍").getParent()).getChildAt(1);
		rowButton.performClick();
		assertEquals(View.VISIBLE, example.getVisibility());
		assertEquals(View.GONE, second.getVisibility());
		rowButton.performClick();
		assertEquals(View.GONE, example.getVisibility());

		Button all = button(R.id.myExpand);
		assertTrue(all.isEnabled());
		all.performClick();
		assertEquals(View.VISIBLE, example.getVisibility());
		assertEquals(View.VISIBLE, second.getVisibility());
		all.performClick();
		assertEquals(View.GONE, example.getVisibility());
		assertEquals(View.GONE, second.getVisibility());
	}

	/** J13: the online button and the definition's online row open the site with the query, the
	 * row with the word shown in each kind of dictionary; shelf icon -1 opens the site. */
	@Test
	public void onlineLookupOpensTheSite()
	{
		open(1);
		define("好");
		String site = activity.getString(R.string.DictDreyeWebSite);
		button(R.id.online).performClick();
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(site + "?w=%e5%a5%bd&hidden_codepage=02&ua=dc_cont&project=nd", browse.getDataString());
		row(activity.getString(R.string.onlineContent)).performClick();
		browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(site + "?w=%e5%a5%bd&hidden_codepage=03&ua=dc_cont&project=nd", browse.getDataString());
		open(20);
		define("face");
		row(activity.getString(R.string.onlineContent)).performClick();
		assertEquals(site + "?w=face&hidden_codepage=01&ua=dc_cont&project=nd", shadowOf(activity).getNextStartedActivity().getDataString());
		open(2076);
		define("朋友");
		row(activity.getString(R.string.onlineContent)).performClick();
		assertEquals(site + "?w=朋友&hidden_codepage=01&ua=dc_cont&project=nd", shadowOf(activity).getNextStartedActivity().getDataString());

		open(-1);
		browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(site, browse.getDataString());
	}

	/** J14: an Oxford dictionary's copyright button shows its version text. */
	@Test
	public void oxfordCopyrightDialog()
	{
		open(20);
		Button copyright = (Button) activity.findViewById(R.id.Copyright);
		assertTrue(copyright.isShown());
		copyright.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.niujincn)));
	}

	private void open(int dictId)
	{
		activity = AppFixture.launch();
		AppFixture.tapShelf(activity, dictId);
	}

	/** Types the word into layer 1's input and presses Enter there. */
	private void define(String word)
	{
		AppFixture.type(activity, word);
		layer(R.id.main_DreMain).findViewById(R.id.Et_KeyIn).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ShadowLooper.idleMainLooper();
		assertTrue(layer(R.id.main_DreDefine).isShown());
	}

	/** A key pressed and released, delivered through the window as the device delivers it. */
	private void press(int key)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	private void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** Taps a row of the cross-search dialog, then its confirm button. */
	private void choose(int row)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView choices = AppFixture.find(dialog.getWindow().getDecorView(), ListView.class);
		choices.performItemClick(choices.getChildAt(row), row, row);
		dialog.getWindow().getDecorView().findViewById(0).performClick();
		ShadowLooper.idleMainLooper();
	}

	private LinearLayout layer(int id)
	{
		return (LinearLayout) activity.findViewById(id);
	}

	private Button button(int id)
	{
		return (Button) layer(R.id.main_DreDefine).findViewById(id);
	}

	private String text(int id)
	{
		return ((TextView) layer(R.id.main_DreDefine).findViewById(id)).getText().toString();
	}

	/** The text of the definition's rows. */
	private String shown()
	{
		return texts(layer(R.id.main_DreDefine).findViewById(R.id.PreviewLayout));
	}

	private EditText row(String text)
	{
		return find(layer(R.id.main_DreDefine).findViewById(R.id.PreviewLayout), text);
	}

	private static void touch(View view, int action, float x)
	{
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, view.getHeight() / 2f, 0));
	}

	private static String texts(View view)
	{
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
		{
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup && !(view instanceof ListView))
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	private static EditText find(View view, String text)
	{
		if (view instanceof EditText && ((EditText) view).getText().toString().trim().equals(text))
		{
			return (EditText) view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				EditText found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
