/*
 * Stand-in for the device's flash player view (com.android.flash.FlashView), which only the
 * device firmware has. It shows nothing; pause and stop have nothing to halt.
 */
package com.android.flash;

import android.content.Context;
import android.view.View;

public class FlashView extends View
{
	public FlashView(Context context)
	{
		super(context);
	}

	public void pause()
	{
	}

	public void stop()
	{
	}
}
