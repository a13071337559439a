/*
 * Lays out each child that is not GONE at the x,y of its MyLayoutParams, at the size its own
 * measurement gives. Params of any other type fail checkLayoutParams, so the framework swaps them
 * for MyLayoutParams that keep the width and height and place the child at 0,0.
 */
package com.evmelin.dreye.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A shelf page: each child sits at the x,y of its MyLayoutParams, with the given width and height.
 */
public class MyAbsoluteLayout extends ViewGroup
{
	public MyAbsoluteLayout(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// The group's own size does not depend on its children: it is the suggested minimum
		// resolved against the parent's specs, so an EXACTLY spec of 480 gives 480.
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() != GONE)
			{
				MyLayoutParams lp = (MyLayoutParams) child.getLayoutParams();
				// Coordinates are relative to this group and ignore padding and the l,t arguments;
				// a child at x=10 measured 50 wide spans 10 to 60.
				child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
	{
		return p instanceof MyLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		return new MyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
	{
		return new MyLayoutParams(p.width, p.height, 0, 0);
	}

	public static class MyLayoutParams extends ViewGroup.LayoutParams
	{
		public int x;
		public int y;

		public MyLayoutParams(int width, int height, int x, int y)
		{
			super(width, height);
			this.x = x;
			this.y = y;
		}
	}
}
