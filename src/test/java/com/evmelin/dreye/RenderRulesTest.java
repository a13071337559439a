package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.Charset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules definitions are drawn by: contentFormat's default branch and its Oxford (20) branch,
 * the inline style markers and entities of parseSpanString*, and subDiffParse's split of page 4.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderRulesTest
{
	private static final Charset GBK = Charset.forName("GBK");

	private Activity activity;
	private LinearLayout layout;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new LinearLayout(activity);
		layout.setTag("NewWordNote");
		DreRunInfo.subPageNum = 0;
	}

	/** Dictionary 0 E-C folds each example pair under its sense behind a button; C-E shows it. */
	@Test
	public void defaultBranchFoldsExamplesInEnglishChineseOnly() throws Exception
	{
		String entry = "run\r\n~Iv. 跑\r\n~KHe runs.\r\n~L他跑。\r\n~Jrun out\r\n~";
		render(0, 0, entry);
		assertEquals("run", DreRunInfo.currentKeyWord);
		ViewGroup sense = (ViewGroup) layout.getChildAt(0);
		assertEquals("v. 跑", text(sense.getChildAt(0)));
		assertEquals(View.VISIBLE, sense.getChildAt(1).getVisibility());
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
		assertEquals(View.GONE, layout.getChildAt(2).getVisibility());
		assertEquals("run out", text(layout.getChildAt(3)));
		assertEquals(View.VISIBLE, layout.getChildAt(3).getVisibility());

		render(0, 1, entry);
		assertEquals("v. 跑", text(layout.getChildAt(0)));
		assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
		assertEquals("他跑。", text(layout.getChildAt(2)));
	}

	/** Oxford (20): the meaning page ends at the first ~V or ~T part; page 1 is the ~V part. */
	@Test
	public void oxfordBranchSplitsPartsAndCountsExamples() throws Exception
	{
		String entry = "act\r\n~Bact /akt/\r\n~I1 n. deed\r\n~KIt was an act.\r\n~L那是。\r\n~Yin the act\r\n"
				+ "~V复合词\r\n~Hact of God\r\n~I天灾\r\n~T派生词\r\n~Hactor\r\n~";
		render(20, 0, entry);
		assertEquals(View.GONE, ((ViewGroup) layout.getChildAt(0)).getChildAt(1).getVisibility());
		View senseButton = ((ViewGroup) layout.getChildAt(1)).getChildAt(1);
		assertEquals(View.VISIBLE, senseButton.getVisibility());
		assertEquals(1, senseButton.getTag());
		assertEquals(View.GONE, layout.getChildAt(2).getVisibility());
		assertEquals("in the act", text(layout.getChildAt(4)));
		assertFalse(texts().contains("act of God"));

		DreRunInfo.subPageNum = 1;
		render(20, 0, entry);
		assertTrue(texts().startsWith("复合词\nact of God\n天灾\n"));
		assertFalse(texts().contains("actor"));
		assertEquals(0, DreRunInfo.subPageNum);
	}

	/** A marker toggles a style from there on, also past the end of a line; entities decode. */
	@Test
	public void inlineMarkersToggleStylesAndEntitiesDecode() throws Exception
	{
		DreRunInfo.curID = 20;
		DreRunInfo.showContent = new DreEditText(activity);
		DreRunInfo.parseSpanStringEC(null, "a~@b~@c&#x00e9;~*d");
		Spanned shown = DreRunInfo.showContent.getText();
		assertEquals("abcéd", shown.toString());
		assertEquals(Color.RED, only(shown, 1, ForegroundColorSpan.class).getForegroundColor());
		assertEquals(0, shown.getSpans(0, 1, ForegroundColorSpan.class).length);
		only(shown, 3, DreRunInfo.TypefaceSpan_new.class);
		only(shown, 4, DreRunInfo.TypefaceSpan_new.class);
		DreRunInfo.parseSpanStringEC(null, "x~*y");
		shown = DreRunInfo.showContent.getText();
		only(shown, 0, DreRunInfo.TypefaceSpan_new.class);
		assertEquals(0, shown.getSpans(1, 2, DreRunInfo.TypefaceSpan_new.class).length);

		DreRunInfo.parseSpanString(null, "p\007\003q\007\003r&#X00E9;");
		shown = DreRunInfo.showContent.getText();
		assertEquals("pqré", shown.toString());
		assertEquals(Typeface.BOLD, only(shown, 1, StyleSpan.class).getStyle());
		assertEquals(0, shown.getSpans(2, 3, StyleSpan.class).length);
		only(shown, 3, DreRunInfo.TypefaceSpan_new.class);

		// 2080's markers: "~^" turns on arial bold italic, and the second one turns it off
		DreRunInfo.parseSpanStringEI(null, "a~^b~^c");
		shown = DreRunInfo.showContent.getText();
		assertEquals("abc", shown.toString());
		assertEquals(2, shown.getSpans(1, 2, StyleSpan.class).length);
		assertEquals(0, shown.getSpans(2, 3, StyleSpan.class).length);
	}

	/** 2070: the text between 【 and 】 is red, also when 】 ends the field. */
	@Test
	public void bracketMarksAreRedUpToTheClosingMark() throws Exception
	{
		render(2070, 0, "word\r\n~B【名】\r\n~Bab【cd】ef\r\n~Bend\r\n~");
		Spanned first = ((TextView) layout.getChildAt(0)).getEditableText();
		assertEquals(3, first.getSpanEnd(only(first, 0, ForegroundColorSpan.class)));
		Spanned second = ((TextView) layout.getChildAt(1)).getEditableText();
		assertEquals(6, second.getSpanEnd(only(second, 2, ForegroundColorSpan.class)));
	}

	/** Page 2 of 2082 and 59430 is the ~E part, with or without a ~Y part before it. */
	@Test
	public void subPage2ShowsTheExampleRecords() throws Exception
	{
		for (int dict : new int[] {2082, 59430})
		{
			DreRunInfo.subPageNum = 2;
			render(dict, 0, "word\r\n~Isense\r\n~Yidiom\r\n~Eone\r\n~Etwo\r\n~");
			assertEquals("one\ntwo\n", texts());
			DreRunInfo.subPageNum = 2;
			render(dict, 0, "word\r\n~Isense\r\n~Eone\r\n~");
			assertEquals("one\n", texts());
		}
	}

	/** Text of 42 and 43 is tagged Shift_JIS, which crossSearch reads to search it in direction 0. */
	@Test
	public void japaneseTextIsTaggedShiftJis() throws Exception
	{
		DreRunInfo.curID = 42;
		DreRunInfo.showContent = new DreEditText(activity);
		DreRunInfo.encodeTransfer("x", 0);
		assertEquals("Shift_JIS", DreRunInfo.showContent.getTag());
	}

	/** Page 4 splits at "~*" followed by the GBK antonym heading; -1 when it has none. */
	@Test
	public void subDiffParseFindsTheAntonymHeading()
	{
		assertEquals(20, DreRunInfo.subDiffParse(page("\r\n~*同义词\r\n~Qfine\r\n~*反义词\r\n~Qbad\r\n~")));
		assertEquals(2, DreRunInfo.subDiffParse(page("\r\n~*反义词\r\n~Qdark\r\n~")));
		assertEquals(-1, DreRunInfo.subDiffParse(page("\r\n~*同义词\r\n~Qfine\r\n~")));
	}

	private void render(int dictId, int direction, String entry) throws Exception
	{
		DreRunInfo.curID = dictId;
		DreRunInfo.setDirect(direction);
		DreRunInfo.contentFormat(page(entry), layout, activity);
	}

	/** The text as the engine hands it over: GBK, NUL-terminated. */
	private static byte[] page(String text)
	{
		byte[] bytes = text.getBytes(GBK);
		byte[] page = new byte[bytes.length + 1];
		System.arraycopy(bytes, 0, page, 0, bytes.length);
		return page;
	}

	/** The one span of this type over the character at index, covering just its run. */
	private static <T> T only(Spanned text, int index, Class<T> type)
	{
		T[] spans = text.getSpans(index, index + 1, type);
		assertEquals(1, spans.length);
		return spans[0];
	}

	private static String text(View view)
	{
		return ((TextView) view).getText().toString().trim();
	}

	private String texts()
	{
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			View row = layout.getChildAt(i);
			if (row instanceof TextView && !"Online".equals(row.getTag()))
			{
				all.append(text(row)).append('\n');
			}
		}
		return all.toString();
	}
}
