/*
 * Checks the shelf lookup flow on the sample dictionaries: tapping a dictionary, typing, browsing,
 * wildcard and spelling dialogs, opening definitions, switching dictionaries, font size and a
 * search launch. Input helpers act as the device does, and each then drains the main looper, so
 * assertions see what the handlers posted. Reading helpers flatten what is on screen: the word
 * list up to its first empty row, the visible text of a layer, and the latest dialog's list.
 * Assertions name layers by number: 0 the shelf, 1 the word list with preview, 2 the definition.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelin.dreye.ui.DreMainView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

/**
 * J2, J3, J4, J5, J9, J10 and J24: looking words up from the shelf, behind the licence check, on
 * the sample dictionaries of stubs/data (dictionary 0 English-Chinese: apple, big, book, cat,
 * dog, good, light, run, small, water, write, zoo; 20 Oxford English-Chinese: act, bank, care,
 * deep, face, give, kind, line), on the device's 800x480 screen (robolectric.properties). Keys
 * go to the window as the device sends them; text is typed into the focused input.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupJobsTest
{
	/**
	 * Runs after every test, pass or fail, closing what the launch set up.
	 */
	@After
	public void close()
	{
		AppFixture.close();
	}

	/**
	 * The headwords of sample dictionary 0 in list order, joined by spaces as words() returns
	 * them.
	 */
	private static final String EC_WORDS = "apple big book cat dog good light run small water write zoo";

	/**
	 * Replaced by each open, start or restart; every helper reads and drives this activity.
	 */
	private DictEntryView activity;

	/** Launches the app and taps the shelf icon of the dictionary. */
	private void open(int dictID)
	{
		activity = AppFixture.launch();
		AppFixture.tapShelf(activity, dictID);
	}

	private void key(int keyCode)
	{
		// Down and then up, so a handler acting on either edge sees a full press; draining the
		// looper afterwards runs the work they posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		ShadowLooper.idleMainLooper();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The input is focused, as a finger on it does, and the text typed in. */
	private void type(String text)
	{
		// AppFixture.type writes into the focused input, so focus has to come first.
		input().requestFocus();
		AppFixture.type(activity, text);
	}

	private EditText input()
	{
		return (EditText) activity.findViewById(R.id.Et_KeyIn);
	}

	private ListView wordList()
	{
		// The first ListView under the main layer is taken as the word list.
		return AppFixture.find(activity.findViewById(R.id.main_DreMain), ListView.class);
	}

	private String selectedWord()
	{
		// String.valueOf turns a missing selection into "null" instead of throwing, so the
		// assertion reports it.
		return String.valueOf(wordList().getSelectedItem());
	}

	/** The words in the list, up to the first empty row. */
	private String words()
	{
		StringBuilder words = new StringBuilder();
		ListView list = wordList();
		// The list is padded past its words: j2 finds getCount equal to DreMainView.allItems while
		// only twelve words come before the first "" row.
		for (int i = 0; i < list.getCount() && !list.getItemAtPosition(i).equals(""); i++)
		{
			words.append(i > 0 ? " " : "").append(list.getItemAtPosition(i));
		}
		return words.toString();
	}

	/** The text shown in a layer's preview or definition. */
	private static String text(View view)
	{
		// Hidden or gone parts give no text, so text that is laid out but not shown cannot satisfy
		// an assertion.
		if (view.getVisibility() != View.VISIBLE)
		{
			return "";
		}
		if (view instanceof TextView)
		{
			// The "|" closes each TextView's text, so contains("n. 猫|") matches a whole line
			// rather than the start of a longer one.
			return ((TextView) view).getText() + "|";
		}
		StringBuilder text = new StringBuilder();
		// A ListView inside a layer is skipped, so its rows never mix into the preview or
		// definition text.
		if (view instanceof ViewGroup && !(view instanceof ListView))
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				text.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	private String preview()
	{
		return text(activity.findViewById(R.id.PreviewLayout));
	}

	/** Taps the row of the shown dialog's list that reads choice, then its first button, Confirm. */
	private static void choose(String choice)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = AppFixture.find(dialog.getWindow().getDecorView(), ListView.class);
		for (int i = 0; i < list.getCount(); i++)
		{
			if (list.getItemAtPosition(i).equals(choice))
			{
				// getChildAt takes the on-screen index, hence the subtraction of the first visible
				// position; every row whose text equals choice is clicked, with its position as
				// id.
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
			}
		}
		// The first Button found depth-first in the dialog is the one pressed, and the dialog must
		// be closed afterwards.
		AppFixture.find(dialog.getWindow().getDecorView(), Button.class).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	private static String dialogWords()
	{
		// Reads every adapter position, not only the rows laid out, so the whole suggestion list
		// is compared.
		ListView list = AppFixture.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
		{
			words.append(i > 0 ? " " : "").append(list.getItemAtPosition(i));
		}
		return words.toString();
	}

	@Test
	public void j2TappingADictionaryShowsItsWordListAndPreview()
	{
		open(0);
		// Tapping dictionary 0 opens layer 1 with its name, its full list, the first word in the
		// input and that word's preview.
		assertEquals(1, AppFixture.shownLayer(activity));
		assertEquals(DictSetManager.getDictNameByID(0),
				((TextView) activity.findViewById(R.id.dictCategory)).getText().toString());
		assertEquals(EC_WORDS, words());
		assertEquals(DreMainView.allItems, wordList().getCount());
		assertEquals("apple", input().getText().toString());
		assertTrue(preview(), preview().contains("n. 苹果；苹果树|"));
	}

	@Test
	public void j3TypingBrowsingPagingAndDelete()
	{
		open(0);
		type("ca");
		// Selection goes to the first headword not below the input ("ca" lands on cat), while the
		// typed text stays as typed.
		assertEquals("cat", selectedWord());
		assertEquals("ca", input().getText().toString());
		assertTrue(preview(), preview().contains("n. 猫|"));

		key(KeyEvent.KEYCODE_DPAD_DOWN);
		// Browsing with a key, by contrast, writes the selected word into the input.
		assertEquals("dog", selectedWord());
		assertEquals("dog", input().getText().toString());
		assertTrue(preview(), preview().contains("n. 狗|"));
		// The up button reacts to a bare ACTION_UP touch and steps back from dog to cat.
		activity.findViewById(R.id.up).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowLooper.idleMainLooper();
		assertEquals("cat", input().getText().toString());

		// R1 pages forward and reaches zoo, the last of the twelve words; L1 pages back to cat.
		key(KeyEvent.KEYCODE_BUTTON_R1);
		assertEquals("zoo", selectedWord());
		key(KeyEvent.KEYCODE_BUTTON_L1);
		assertEquals("cat", selectedWord());

		// A letter after browsing starts fresh input: "cat" becomes "w", which selects water.
		key(KeyEvent.KEYCODE_W);
		assertEquals("w", input().getText().toString());
		assertEquals("water", selectedWord());
		type("zzz");
		// No headword sorts at or after "zzz", so the selection settles on the last one, zoo.
		assertEquals("zoo", selectedWord());

		click(R.id.inputDelete_main);
		// Deleting the input restores the full list and the first word's preview.
		assertEquals("", input().getText().toString());
		assertEquals(EC_WORDS, words());
		assertTrue(preview(), preview().contains("n. 苹果；苹果树|"));
	}

	@Test
	public void j4WildcardAndSpellingSuggestionsFillTheInput()
	{
		open(0);
		type("b*");
		click(R.id.display);
		// The wildcard "b*" offers big and book; choosing one fills the input and stays on layer
		// 1.
		assertEquals("big book", dialogWords());
		choose("book");
		assertEquals("book", input().getText().toString());
		assertEquals(1, AppFixture.shownLayer(activity));

		type("aple");
		key(KeyEvent.KEYCODE_ENTER);
		// A misspelling with Enter opens the same kind of dialog, listing the suggestion apple.
		assertEquals("apple", dialogWords());
		choose("apple");
		assertEquals("apple", input().getText().toString());
	}

	@Test
	public void j5EnterOrTheDisplayButtonOpensTheDefinition()
	{
		open(0);
		type("dog");
		key(KeyEvent.KEYCODE_ENTER);
		// An exact headword with Enter opens the definition layer, whose text holds both the word
		// and its meaning.
		assertEquals(2, AppFixture.shownLayer(activity));
		String definition = text(activity.findViewById(R.id.main_DreDefine));
		assertTrue(definition, definition.contains("dog|") && definition.contains("n. 狗|"));

		key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, AppFixture.shownLayer(activity));
		type("Light");
		click(R.id.display);
		assertEquals(2, AppFixture.shownLayer(activity));
		definition = text(activity.findViewById(R.id.main_DreDefine));
		// "Light" typed with a capital still opens the definition of light.
		assertTrue(definition, definition.contains("light|"));
	}

	@Test
	public void missingWordOrEmptyInputStaysWithAPrompt()
	{
		open(1);
		type("猫咪");
		click(R.id.display);
		// A word absent from dictionary 1 leaves layer 1 in place and gives a toast naming the
		// word.
		assertEquals(1, AppFixture.shownLayer(activity));
		assertEquals(activity.getString(R.string.PromptText) + " 猫咪"
				+ activity.getString(R.string.InputAgainPromptText), AppFixture.toastText());

		click(R.id.inputDelete_main);
		DreRunInfo.isCouldShowToast = true; // two seconds on, as the toast throttle wants
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(1, AppFixture.shownLayer(activity));
		// Empty input with Enter gives the plain input prompt instead.
		assertEquals(activity.getString(R.string.PromptText) + " " + activity.getString(R.string.InputPromptText),
				AppFixture.toastText());
	}

	@Test
	public void j9SwitchingDictionaryLooksTheInputUpInTheNewOne()
	{
		open(0);
		type("do");
		click(R.id.dict_switch);
		choose(DictSetManager.getDictNameByID(20));
		assertEquals(20, DreRunInfo.getCurDictID());
		assertEquals(DictSetManager.getDictNameByID(20),
				((TextView) activity.findViewById(R.id.dictCategory)).getText().toString());
		assertEquals("act bank care deep face give kind line", words());
		// In dictionary 20, "do" falls between deep and face, so face is the first headword not
		// below it and becomes the input, the selection and the preview.
		assertEquals("face", input().getText().toString());
		assertEquals("face", selectedWord());
		assertTrue(preview(), preview().contains("n. 脸"));
	}

	@Test
	public void j10FontSizeCycleIsRememberedInTheSettings()
	{
		open(0);
		// The style button steps the size from 24 to 32, and the definition view the app creates
		// with id 1003 takes the new size at once.
		assertEquals(24f, DreRunInfo.fontSize, 0f);
		click(R.id.style);
		assertEquals(32f, DreRunInfo.fontSize, 0f);
		TextView meaning = (TextView) activity.findViewById(1003);
		assertEquals(32f, meaning.getTextSize(), 0f);

		key(KeyEvent.KEYCODE_BACK);
		// Zeroing the static field before the restart shows that the 32 read back comes from the
		// saved settings, not from memory.
		DreRunInfo.fontSize = 0f;
		activity = AppFixture.restart();
		AppFixture.tapShelf(activity, 0);
		assertEquals(32f, DreRunInfo.fontSize, 0f);
	}

	@Test
	public void j24SearchLaunchOpensTheWordAndBackFinishes()
	{
		// The device's touch screen starts in touch mode, as Robolectric's views not yet shown do.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// A launch carrying a search key, a dictionary id and "Enter" opens dictionary 0 at layer
		// 1 with dog typed and previewed.
		activity = AppFixture.start(new Intent().putExtra("DreyeSearchKey", "dog").putExtra("DreyeId", "0")
				.putExtra("WAY", "Enter"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, AppFixture.shownLayer(activity));
		assertEquals(DictSetManager.getDictNameByID(0),
				((TextView) activity.findViewById(R.id.dictCategory)).getText().toString());
		assertEquals("dog", input().getText().toString());
		assertTrue(preview(), preview().contains("n. 狗|"));

		shadowOf(activity).resetIsFinishing(); // the refused licence check finished it first
		key(KeyEvent.KEYCODE_BACK);
		// Back from a search launch finishes the activity instead of returning to the shelf.
		assertTrue(activity.isFinishing());
	}
}
