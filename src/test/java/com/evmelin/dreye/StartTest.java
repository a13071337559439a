package com.evmelin.dreye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launcherStartIsRefusedWithoutKeyFile()
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		DictEntryView activity = Robolectric.buildActivity(DictEntryView.class, launch).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.EncryptionPrompt1Text) + "3\n"
				+ activity.getString(R.string.EncryptionPrompt2Text), ShadowToast.getTextOfLatestToast());
	}
}
