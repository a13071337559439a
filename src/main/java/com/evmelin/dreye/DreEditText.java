package com.evmelin.dreye;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text view that shows a definition's rows and takes the key input.
 */
public class DreEditText extends EditText
{
	public DreEditText(Context context)
	{
		super(context);
	}

	public DreEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
