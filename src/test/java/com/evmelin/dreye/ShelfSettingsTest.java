/*
 * Drives the app's entry screen through AppFixture: the dictionary shelf with its category tabs,
 * paging, drag reordering, running lamp text and exit dialog, plus the settings, UI style and
 * about screens opened from the shelf. Tests act through clicks, key codes passed straight to
 * onKeyDown and synthetic touch events. Most of them then confirm the exit dialog and restart the
 * app to check what was stored. Expected shelf contents come from
 * DreDictSetInitInfo.UICONTENTTABLE: column 7 is the dictionary id, column 9 the tab type, columns
 * 0 to 3 the position in each tab, and columns 4 and 5 the icon for each UI style.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evmelin.dreye.database.DreDictSetInitInfo;
import com.evmelin.dreye.database.DreDictSetTableInfo;
import com.evmelin.dreye.entry.DictView;
import com.evmelin.dreye.entry.DreEntryViewUI;
import com.evmelin.dreye.ui.DictSettingView;
import com.evmelin.dreye.ui.DreAboutView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J1 the shelf, J19 settings, J20 the UI style, J22 about; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShelfSettingsTest
{
	/** Ends the marquee thread, which would otherwise post into the next test's main looper. */
	@After
	public void closeTheApp()
	{
		AppFixture.close();
	}

	// ---- J1 shelf

	@Test
	public void categoryTabsShowTheIconsUIContentTableHoldsForEach()
	{
		// Tabs and types are paired by index. The All tab maps to -1, which seeded reads as every
		// row ordered by column 0.
		DictEntryView activity = AppFixture.launch();
		DreEntryViewUI shelf = shelf(activity);
		int[] tabs = {R.id.entry_Btn_Oxford, R.id.entry_Btn_Special, R.id.entry_Btn_Manager, R.id.entry_Btn_All};
		int[] types = {1, 2, 3, -1};
		for (int i = 0; i < tabs.length; i++)
		{
			activity.findViewById(tabs[i]).performClick();
			assertEquals(seeded(types[i]), shown(shelf));
			// After each tab switch the first icon of the new set must be visible.
			assertTrue(shelf.currentDicts.get(0).isShown());
			for (DictView dict : shelf.currentDicts)
			{
				// In the default UI style, each icon's background is the drawable stored in column
				// 4 of its seed row.
				assertEquals(Integer.parseInt(seededRow(dict.getDictID())[4]), resource(dict));
			}
		}

		// with no icon rows at all the shelf starts empty
		activity.getContentResolver().delete(DreDictSetTableInfo.UIContentTable.CONTENT_URI, null, null);
		// The restart builds the shelf from the now empty UI content table, so the flipper gets no
		// pages.
		ViewFlipper empty = (ViewFlipper) AppFixture.restart().findViewById(R.id.entry_Shelf_Flipper);
		assertEquals(0, empty.getChildCount());
	}

	@Test
	public void pagingByFlingAndL1R1()
	{
		DictEntryView activity = AppFixture.launch();
		ViewFlipper pages = pages(shelf(activity));
		// The seeded shelf fills four pages in the default style; the other style needs five.
		assertEquals(4, pages.getChildCount());
		// R1 moves one page forward. L1 pressed twice from page 1 still ends on page 0, so paging
		// back stops at the first page.
		key(activity, KeyEvent.KEYCODE_BUTTON_R1);
		assertEquals(1, pages.getDisplayedChild());
		key(activity, KeyEvent.KEYCODE_BUTTON_L1);
		key(activity, KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals(0, pages.getDisplayedChild());
		// An upward fling (negative dy) moves one page forward and a downward one moves back: 0 to
		// 2 after two flings, then back to 1.
		fling(pages, -200);
		fling(pages, -200);
		assertEquals(2, pages.getDisplayedChild());
		fling(pages, 200);
		assertEquals(1, pages.getDisplayedChild());
	}

	@Test
	public void dragReorderIsSavedOnExit() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		DreEntryViewUI shelf = shelf(activity);
		// a drag the shelf takes over is cancelled: the icon goes back to its slot, unpressed
		DictView icon = shelf.currentDicts.get(0);
		// Pressed at 60,60 in the icon's own coordinates and held 350 ms before the move, as in
		// drag, so the move is taken as a drag before the cancel.
		touch(icon, MotionEvent.ACTION_DOWN, 60, 60);
		Thread.sleep(350);
		touch(icon, MotionEvent.ACTION_MOVE, 100, 60);
		touch(icon, MotionEvent.ACTION_CANCEL, 100, 60);
		assertFalse(icon.isSelected());
		// After the cancel the icon is back at the first fixed slot location.
		assertEquals(shelf.fixedLocations.get(0), icon.getXY());
		// The seeded order starts 0, 1, 32770, 32771. Moving the first icon right by two 141-pixel
		// slots drops it into slot 2, and the two icons after it shift left.
		drag(shelf.currentDicts.get(0), 2 * 141, 0);
		assertEquals(Arrays.asList(1, 32770, 0, 32771), shown(shelf).subList(0, 4));
		// Back opens the exit dialog and confirm presses its positive button. The restarted app
		// must show the same order, so the order is stored on exit.
		key(activity, KeyEvent.KEYCODE_BACK);
		confirm();
		assertEquals(Arrays.asList(1, 32770, 0, 32771), shown(shelf(AppFixture.restart())).subList(0, 4));
	}

	@Test
	public void marqueeRunsTheTextOfTheTab() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		EditText lamp = (EditText) activity.findViewById(R.id.entry_Lamp_Text);
		// Waits until the lamp shows a true rotation of the tab's text; after the tab switch the
		// text must change to the second string.
		awaitRotationOf(activity.getString(R.string.AllDictLampText), lamp);
		activity.findViewById(R.id.entry_Btn_Oxford).performClick();
		awaitRotationOf(activity.getString(R.string.NiuJinDictLampText), lamp);
	}

	@Test
	public void backOpensTheExitDialog()
	{
		DictEntryView activity = AppFixture.launch();
		key(activity, KeyEvent.KEYCODE_BACK);
		// The newest dialog must be the exit dialog, carrying the dlg_exitdreye message.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.dlg_exitdreye), shadowOf(dialog).getMessage());
		// The negative button closes the dialog without leaving, so the shelf is still shown.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(shelf(activity).isShown());
	}

	// ---- the rules J1 rests on

	@Test
	public void reorderingBackwardAndAcrossPagesIsTheSavedSequence() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		DreEntryViewUI shelf = shelf(activity);
		// Moving icon 2 left by two slots puts 32770 first and pushes 0 and 1 right by one.
		drag(shelf.currentDicts.get(2), -2 * 141, 0);
		assertEquals(Arrays.asList(32770, 0, 1, 32771), shown(shelf).subList(0, 4));
		DictView dragged = shelf.currentDicts.get(0);
		// A move of 320 down, then 298 up. Afterwards page 1 is displayed and the icon sits at
		// index 10 on that page, while index 9 stays on page 0, so page 0 holds indices 0 to 9.
		drag(dragged, 0, 320, 0, -298);
		assertEquals(1, pages(shelf).getDisplayedChild());
		assertEquals(32770, shelf.currentDicts.get(10).getDictID());
		assertEquals(pages(shelf).getChildAt(1), dragged.getParent());
		assertEquals(pages(shelf).getChildAt(0), shelf.currentDicts.get(9).getParent());
		key(activity, KeyEvent.KEYCODE_BACK);
		confirm();
		// After the restart the icon is gone from the front (0, 1, 32771 lead) and is stored at
		// index 10.
		List<Integer> saved = shown(shelf(AppFixture.restart()));
		assertEquals(Arrays.asList(0, 1, 32771), saved.subList(0, 3));
		assertEquals(32770, (int) saved.get(10));
	}

	@Test
	public void eachTabKeepsItsOwnOrderUntilExitAndAfter() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		activity.findViewById(R.id.entry_Btn_Oxford).performClick();
		// A one-slot drag in one tab must not change the All tab. The dragged order comes back
		// both when returning to the tab and after a restart, so each tab stores its own order.
		drag(shelf(activity).currentDicts.get(0), 141, 0);
		List<Integer> oxford = shown(shelf(activity));
		activity.findViewById(R.id.entry_Btn_All).performClick();
		assertEquals(seeded(-1), shown(shelf(activity)));
		activity.findViewById(R.id.entry_Btn_Oxford).performClick();
		assertEquals(oxford, shown(shelf(activity)));
		key(activity, KeyEvent.KEYCODE_BACK);
		confirm();
		activity = AppFixture.restart();
		assertEquals(seeded(-1), shown(shelf(activity)));
		activity.findViewById(R.id.entry_Btn_Oxford).performClick();
		assertEquals(oxford, shown(shelf(activity)));
	}

	@Test
	public void categoryRecordsFilterAndSortByTheirStoredPositions()
	{
		DreEntryViewUI shelf = shelf(AppFixture.launch());
		// Records are "%"-separated strings whose last field is the tab type. Type 3 gives four
		// records, -1 gives one record per seed row, and a type with no rows gives null.
		String[] manager = shelf.getUIInfoByViewType(3);
		assertEquals(4, manager.length);
		for (String record : manager)
		{
			assertTrue(record, record.endsWith("%3"));
		}
		assertEquals(seeded(-1).size(), shelf.getUIInfoByViewType(-1).length);
		assertNull(shelf.getUIInfoByViewType(5));
		// Sorting with 1 orders by the second field, so the values 2, 3, 1 come out as 1, 2, 3.
		// Sorting with 4 gives null, and so do null records.
		String[] records = {"9%2%0%0%b", "9%3%0%0%c", "9%1%0%0%a"};
		assertEquals(Arrays.asList("9%1%0%0%a", "9%2%0%0%b", "9%3%0%0%c"), Arrays.asList(shelf.sortDictPosition(1, records)));
		assertNull(shelf.sortDictPosition(4, records));
		assertNull(shelf.sortDictPosition(1, null));
	}

	// ---- J19 settings, J20 UI style, J22 about

	@Test
	public void settingsAreSavedWhenLeavingAndReadBackOnTheNextStart() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		// In the manager tab, icon id -5 opens the settings screen (id -9 opens about), shown as
		// layer 1.
		View settings = open(activity, R.id.entry_Btn_Manager, -5);
		assertTrue(settings instanceof DictSettingView);
		assertLaidOut(settings);
		((RadioButton) settings.findViewById(R.id.rdDictFontSize05)).performClick();
		CheckBox searchAll = (CheckBox) settings.findViewById(R.id.search_checkbox);
		// The search box starts checked, and the click clears it; after the restart it must still
		// be clear.
		assertTrue(searchAll.isChecked());
		searchAll.performClick();
		select(settings, R.id.spinnerDictionary_EN, "牛津英汉词典");
		select(settings, R.id.spinnerDictionary_SCh, "牛津汉英词典");
		select(settings, R.id.spinnerDictionary_Jap, "牛津日英词典");
		// settingBack returns to the shelf; back there opens the exit dialog, whose confirmation
		// saves the settings.
		settings.findViewById(R.id.settingBack).performClick();
		key(activity, KeyEvent.KEYCODE_BACK);
		confirm();

		activity = AppFixture.restart();
		assertEquals(48, DictSetManager.getFontSize());
		settings = open(activity, R.id.entry_Btn_Manager, -5);
		assertEquals(R.id.rdDictFontSize05, ((RadioGroup) settings.findViewById(R.id.rdDictFontSize)).getCheckedRadioButtonId());
		assertFalse(((CheckBox) settings.findViewById(R.id.search_checkbox)).isChecked());
		assertEquals("牛津英汉词典", ((Spinner) settings.findViewById(R.id.spinnerDictionary_EN)).getSelectedItem());
		assertEquals("牛津汉英词典", ((Spinner) settings.findViewById(R.id.spinnerDictionary_SCh)).getSelectedItem());
		assertEquals("牛津日英词典", ((Spinner) settings.findViewById(R.id.spinnerDictionary_Jap)).getSelectedItem());
		assertTrue(settings.findViewById(R.id.spinnerDictionary_EN).isEnabled());
	}

	@Test
	public void settingsRoundTripWithTheirFallbacks()
	{
		DictEntryView activity = AppFixture.launch();
		// Writes values through the static setters and saves them. Building a new DictSetManager
		// reads them back into the static state queried below.
		DictSetManager.setFontSize(30);
		DictSetManager.setDictByLanguage(43, 4);
		DictSetManager.setDictByLanguage(2054, 3);
		DictSetManager.getSetInfo().setProfDictChooseWay(1);
		DictSetManager.saveDictSetting();
		new DictSetManager(activity);
		// A stored font size of 30 is read back as 24 with option 03 checked.
		assertEquals(24, DictSetManager.getFontSize());
		assertEquals(R.id.rdDictFontSize03, DictSetManager.getDefaultFont());
		// A Japanese default of 43 is kept. A Chinese default of 2054 is read back as 1.
		assertEquals(43, DictSetManager.getJapneseDefaultDictID());
		assertEquals(1, DictSetManager.getChineseDefaultDictID());
		assertEquals(1, DictSetManager.getSetInfo().getProfDictChooseWay());
		// For language 4, the dictionary list {32770, 49154} gives index 0.
		assertEquals(0, DictSetManager.getDictIndexByLanguage(new Integer[] {32770, 49154}, 4));
		// With font index 6, setFontSizeLoop sets DreRunInfo.fontSizeLoop to 0.
		DictSetManager.setFontIndex(6);
		DictSetManager.setFontSizeLoop();
		assertEquals(0, DreRunInfo.fontSizeLoop);
	}

	@Test
	public void uiStylePicksTheOtherLayoutsAndDrawablesAfterARestart() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		DreEntryViewUI shelf = shelf(activity);
		// In the default style the lamp uses top_bg, the icons use column 4 and the settings
		// header uses cdsz_bg2. After the style is picked and the app restarts, these become
		// top_nomal, column 5 and cdsz_bg, and the shelf has five pages.
		assertEquals(R.drawable.top_bg, resource(shelf.findViewById(R.id.entry_Lamp_Text)));
		assertEquals(Integer.parseInt(DreDictSetInitInfo.UICONTENTTABLE[0][4]), resource(shelf.currentDicts.get(0)));
		View settings = open(activity, R.id.entry_Btn_Manager, -5);
		assertEquals(R.drawable.cdsz_bg2, resource(((LinearLayout) settings).getChildAt(0)));
		select(settings, R.id.UIStyle, "经典");
		// The first back leaves settings and the second opens the exit dialog; the new style takes
		// effect only after the restart.
		key(activity, KeyEvent.KEYCODE_BACK);
		key(activity, KeyEvent.KEYCODE_BACK);
		confirm();

		activity = AppFixture.restart();
		shelf = shelf(activity);
		assertEquals(R.drawable.top_nomal, resource(shelf.findViewById(R.id.entry_Lamp_Text)));
		assertEquals(Integer.parseInt(DreDictSetInitInfo.UICONTENTTABLE[0][5]), resource(shelf.currentDicts.get(0)));
		assertEquals(5, pages(shelf).getChildCount());
		settings = open(activity, R.id.entry_Btn_Manager, -5);
		assertEquals(R.drawable.cdsz_bg, resource(((LinearLayout) settings).getChildAt(0)));
		assertLaidOut(settings);
	}

	@Test
	public void aboutShowsTheVersion()
	{
		DictEntryView activity = AppFixture.launch();
		View about = open(activity, R.id.entry_Btn_Manager, -9);
		assertTrue(about instanceof DreAboutView);
		// The about text is the aboutinfo string formatted with the version "1.0.0.SC".
		assertEquals(activity.getString(R.string.aboutinfo, "1.0.0.SC"), ((TextView) about.findViewById(R.id.aboutInfo)).getText().toString());
		about.findViewById(R.id.aboutBack).performClick();
		assertTrue(shelf(activity).isShown());
	}

	// ---- helpers

	private static DreEntryViewUI shelf(DictEntryView activity)
	{
		// The shelf is the first child of the main_Entry layout.
		return (DreEntryViewUI) ((LinearLayout) activity.findViewById(R.id.main_Entry)).getChildAt(0);
	}

	private static ViewFlipper pages(DreEntryViewUI shelf)
	{
		// An icon's parent is a shelf page, and that page's parent is the page flipper.
		return (ViewFlipper) shelf.currentDicts.get(0).getParent().getParent();
	}

	private static List<Integer> shown(DreEntryViewUI shelf)
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (DictView dict : shelf.currentDicts)
		{
			ids.add(dict.getDictID());
		}
		return ids;
	}

	/**
	 * Finds the seed row whose column 7 equals the id, and throws AssertionError when no row has
	 * it.
	 */
	private static String[] seededRow(int dictID)
	{
		for (String[] row : DreDictSetInitInfo.UICONTENTTABLE)
		{
			if (Integer.parseInt(row[7]) == dictID)
			{
				return row;
			}
		}
		throw new AssertionError(dictID);
	}

	/** The dictionary ids UIContentTable seeds for a tab, in that tab's order. */
	private static List<Integer> seeded(int type)
	{
		// For the All tab (-1), every row is kept and ordered by column 0. For tab t, only rows
		// with column 9 equal to t are kept, ordered by column t; type 2 sorts by column 2.
		int column = type < 0 ? 0 : type;
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row : DreDictSetInitInfo.UICONTENTTABLE)
		{
			if (type < 0 || Integer.parseInt(row[9]) == type)
			{
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingInt(row -> Integer.parseInt(row[column])));
		List<Integer> ids = new ArrayList<Integer>();
		for (String[] row : rows)
		{
			ids.add(Integer.parseInt(row[7]));
		}
		return ids;
	}

	private static int resource(View view)
	{
		// The shadow of the background drawable reports the resource id it was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void key(DictEntryView activity, int code)
	{
		// Calls onKeyDown directly rather than dispatching the key. Idling the main looper then
		// runs posted work, such as showing a dialog.
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		ShadowLooper.idleMainLooper();
	}

	private static void confirm()
	{
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so the dialog's click handling, such as saving and leaving, finishes before the
		// next check.
		ShadowLooper.idleMainLooper();
	}

	private static void touch(View view, int action, float x, float y)
	{
		// Down time and event time are both now, with meta state 0. The coordinates are in the
		// receiving view's own frame.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A vertical fling on the shelf beside the last column of icons. */
	private static void fling(View view, int dy)
	{
		// x = 750 lies beside the last column of icons. Pauses of 20 ms between the down, halfway
		// and final points give the gesture a finite speed.
		touch(view, MotionEvent.ACTION_DOWN, 750, 200);
		SystemClock.sleep(20);
		touch(view, MotionEvent.ACTION_MOVE, 750, 200 + dy / 2);
		SystemClock.sleep(20);
		touch(view, MotionEvent.ACTION_UP, 750, 200 + dy);
	}

	/** Holds an icon past its hold time and drags it by each dx, dy in turn, as the finger moves over the icon. */
	private static void drag(View icon, int... moves) throws InterruptedException
	{
		// The 350 ms hold lets the press turn into a drag. Each move is an offset from the press
		// point, and the release is at the press point again.
		touch(icon, MotionEvent.ACTION_DOWN, 60, 60);
		Thread.sleep(350);
		for (int i = 0; i < moves.length; i += 2)
		{
			touch(icon, MotionEvent.ACTION_MOVE, 60 + moves[i], 60 + moves[i + 1]);
		}
		touch(icon, MotionEvent.ACTION_UP, 60, 60);
	}

	/** Picks a tab, taps the icon of the given dictionary id and returns what layer 1 shows. */
	private static View open(DictEntryView activity, int tab, int dictID)
	{
		activity.findViewById(tab).performClick();
		AppFixture.tapShelf(activity, dictID);
		// Layer 1 is the first child of main_DreMain.
		return ((LinearLayout) activity.findViewById(R.id.main_DreMain)).getChildAt(0);
	}

	/** Every control of the settings screen is laid out on the 800x480 screen, big enough to see and touch. */
	private static void assertLaidOut(View settings)
	{
		// Runs posted layout work first, so the widths and heights read below are final.
		ShadowLooper.idleMainLooper();
		int[] controls = {R.id.settingBack, R.id.rdDictFontSize01, R.id.rdDictFontSize02, R.id.rdDictFontSize03,
				R.id.rdDictFontSize04, R.id.rdDictFontSize05, R.id.rdDictFontSize06, R.id.search_checkbox,
				R.id.spinnerDictionary_EN, R.id.spinnerDictionary_SCh, R.id.spinnerDictionary_Jap, R.id.UIStyle};
		for (int id : controls)
		{
			View control = settings.findViewById(id);
			assertTrue(control.toString(), control.getWidth() > 0 && control.getHeight() > 0);
		}
	}

	private static void select(View screen, int spinnerId, String item)
	{
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		// Selects the matching item, then idles so the selection listener runs. The final
		// assertion fails when no item matched.
		for (int i = 0; i < spinner.getCount(); i++)
		{
			if (item.equals(spinner.getItemAtPosition(i)))
			{
				spinner.setSelection(i);
			}
		}
		ShadowLooper.idleMainLooper();
		assertEquals(item, spinner.getSelectedItem());
	}

	private static void awaitRotationOf(String text, EditText lamp) throws InterruptedException
	{
		String shown = "";
		// Polls up to 250 times at 20 ms, about five seconds. It stops once the shown text has the
		// same length, occurs in the text doubled and differs from the text: for "abc", "bca" is
		// found in "abcabc".
		for (int i = 0; i < 250 && !(shown.length() == text.length() && (text + text).contains(shown) && !shown.equals(text)); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			shown = lamp.getText().toString();
		}
		assertEquals(text.length(), shown.length());
		assertTrue(shown, (text + text).contains(shown));
		assertFalse("the marquee stands still", shown.equals(text));
	}
}
