package com.evmelin.dreye;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

/**
 * A layout button that flashes briefly when the code reports a click on it.
 */
public class ColorButton extends Button
{
	public ColorButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void animateClickFeedback()
	{
		AlphaAnimation flash = new AlphaAnimation(0.3f, 1.0f);
		flash.setDuration(200);
		startAnimation(flash);
	}
}
