package com.evmelin.dreye;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * A row of a definition: it shows its text and takes the caret and a selection, but its text is
 * never edited. Only the arrow keys move the caret here; every other key goes on to the activity,
 * where Shift starts a selection and Enter opens the cross search (DreDefineView).
 */
public class DreEditText extends EditText
{
	public DreEditText(Context context)
	{
		super(context);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return isArrow(keyCode) && super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return isArrow(keyCode) && super.onKeyUp(keyCode, event);
	}

	private static boolean isArrow(int keyCode)
	{
		return keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT;
	}
}
