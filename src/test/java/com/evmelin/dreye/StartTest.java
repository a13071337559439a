/*
 * Runs the main activity under Robolectric in two ways: once from a bare launcher intent, where it
 * must finish at once with a two-part prompt toast, and once through AppFixture.launch, where the
 * entry area's first child must show a non-empty list of dictionary views. The fixture is closed
 * after each test.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.evmelin.dreye.entry.DictView;
import com.evmelin.dreye.entry.DreEntryViewUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J0: the start as the launcher makes it, and the shelf behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@After
	public void close()
	{
		AppFixture.close();
	}

	@Test
	public void launcherStartIsRefusedWithoutKeyFile()
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Only create() is driven, so the finish and the toast checked below must both come out of
		// onCreate.
		DictEntryView activity = Robolectric.buildActivity(DictEntryView.class, launch).create().get();
		System.out.println("DictEntryView shows the toast: " + ShadowToast.getTextOfLatestToast()
				+ (activity.isFinishing() ? " and finishes" : ""));
		assertTrue(activity.isFinishing());
		// The expected toast is the first prompt string, the literal 3 and a newline, then the
		// second prompt string.
		assertEquals(activity.getString(R.string.EncryptionPrompt1Text) + "3\n"
				+ activity.getString(R.string.EncryptionPrompt2Text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void behindTheCheckTheShelfShowsTheDictionaries()
	{
		DictEntryView activity = AppFixture.launch();
		LinearLayout entry = (LinearLayout) activity.findViewById(R.id.main_Entry);
		DreEntryViewUI shelf = (DreEntryViewUI) entry.getChildAt(0);
		assertTrue(shelf.isShown());
		assertFalse(shelf.currentDicts.isEmpty());
		DictView first = shelf.currentDicts.get(0);
		assertTrue(first.isShown());
		// Each shown view's name must match what DictSetManager gives for its ID.
		assertEquals(DictSetManager.getDictNameByID(first.getDictID()), first.getDictName());
	}
}
