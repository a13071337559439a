/*
 * Drives the dialect-sentence entry of the shelf, entry -7, through Robolectric. The first test
 * goes from the category list into a group and opens one sentence. It then plays that sentence's
 * Cantonese version and backs out level by level to the shelf. The second test deletes the
 * sentence database first, then checks that tapping the entry adds no screen and shows the
 * database prompt toast.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelin.dreye.ui.LocalSentenceEntryView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the dialect sentences of shelf entry -7. */
@RunWith(RobolectricTestRunner.class)
public class DialectSentenceTest
{
	/**
	 * JUnit runs this after every test, pass or fail, so whatever AppFixture.launch set up is
	 * closed before the next test.
	 */
	@After
	public void close()
	{
		AppFixture.close();
	}

	@Test
	public void categorySentenceDialectAndBackToTheShelf() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		// The played clip is written here under this name; the test reads it back after playing to
		// check it is one whole WAV file.
		File voice = new File(DreRunInfo.truePathDialectSen, "truevoice.tmp");
		AppFixture.playable(voice.toString(), 1000);
		AppFixture.tapShelf(activity, -7);
		LinearLayout layer = (LinearLayout) activity.findViewById(R.id.main_DreMain);
		LocalSentenceEntryView screen = (LocalSentenceEntryView) layer.getChildAt(0);
		ListView list = (ListView) screen.findViewById(R.id.my_show);
		TextView title = (TextView) screen.findViewById(R.id.view1);
		TextView mandarin = (TextView) screen.findViewById(R.id.uniqueCn);
		TextView dialect = (TextView) screen.findViewById(R.id.view2);
		// The category level shows three rows under the group_text1 title.
		assertEquals(3, list.getCount());
		assertEquals(activity.getString(R.string.localSentence_group_text1), title.getText().toString());

		// Tapping the second category swaps the list for its sentences, whose first row is a
		// Mandarin sentence, and the title becomes group_text2.
		click(list, 1);
		assertEquals("这个多少钱？", list.getItemAtPosition(0));
		assertEquals(activity.getString(R.string.localSentence_group_text2), title.getText().toString());
		click(list, 0);
		assertEquals("这个多少钱？", mandarin.getText().toString());
		// Until a dialect button is pressed, the dialect view holds the button-info prompt, not a
		// translation.
		assertEquals(activity.getString(R.string.localSentence_bt_info), dialect.getText().toString());

		screen.findViewById(R.id.yueyu).performClick();
		assertEquals("呢个几多钱？", dialect.getText().toString());
		assertTrue(DreRunInfo.playing);
		// the Cantonese recording, one whole WAV file cut from CTSSound.data
		byte[] wav = Files.readAllBytes(voice.toPath());
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		// The RIFF size field at bytes 4 to 7 counts everything after the 8-byte header, so a
		// 1,000-byte clip stores 992 there.
		assertEquals(wav.length, ByteBuffer.wrap(wav, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() + 8);

		// Leaving the sentence clears the Mandarin view and brings back a two-row list; each later
		// Back goes up one more level, to the three categories and then to shelf layer 0.
		screen.findViewById(R.id.sentenseBack).performClick();
		assertEquals("", mandarin.getText().toString());
		assertEquals(2, list.getCount());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(3, list.getCount());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, AppFixture.shownLayer(activity));
	}

	@Test
	public void withoutTheDatabaseTheEntryPromptsAndStaysOnTheShelf()
	{
		DictEntryView activity = AppFixture.launch();
		new File(AppFixture.DATA, "dreye/dict/Database/DialectSentence.db").delete();
		// Opens the toast throttle, so the missing-database prompt can be shown and read.
		DreRunInfo.isCouldShowToast = true;
		AppFixture.tapShelf(activity, -7);
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.main_DreMain)).getChildCount());
		assertEquals(0, AppFixture.shownLayer(activity));
		String text = AppFixture.toastText();
		assertTrue(text, text.contains(activity.getString(R.string.DatabasePromptText)));
	}

	private static void click(ListView list, int position)
	{
		// The row view is built fresh by the adapter, so the click needs no laid-out child;
		// position and item id are passed as a real tap passes them.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}
}
