package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** J26: a launch from an e-book reader with eBookSearch and eBookLanguageType. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class EBookSearchTest
{
	@After
	public void close()
	{
		AppFixture.close();
	}

	private static Intent eBook(String key)
	{
		return new Intent(Intent.ACTION_MAIN).putExtra("eBookSearch", key).putExtra("eBookLanguageType", "2");
	}

	@Test
	public void traditionalKeyIsLookedUpSimplifiedInChineseEnglish()
	{
		// A touch-screen device starts in touch mode, so the first layout selects no row.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		DictEntryView activity = AppFixture.start(eBook("蘋果"));
		assertEquals("苹果", ((TextView) activity.findViewById(R.id.Et_KeyIn)).getText().toString());
		assertEquals(1, DreRunInfo.getDirect());
		assertEquals(0, DreRunInfo.curID);
	}

	@Test
	public void keyOverTwoHundredCharactersIsRefused()
	{
		StringBuilder key = new StringBuilder();
		while (key.length() <= 200)
		{
			key.append("apple ");
		}
		// Finished in onCreate, so the activity is neither started nor resumed.
		DictEntryView activity = AppFixture.create(eBook(key.toString()));
		assertEquals(activity.getString(R.string.PromptText) + " " + activity.getString(R.string.InputAndSearchPromptText),
				AppFixture.toastText());
	}
}
