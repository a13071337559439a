/*
 * Builds a dialog entirely in code from optional pieces: a title bar, a block of text lines, a
 * scrolling message, a list and a button bar. Each piece is made by its own setter and kept in a
 * field until show() runs showUI, which stacks the pieces that exist vertically in a fixed order
 * and makes them the content view. setDialogSize must be called first, because every setter sizes
 * its views from the width and heights it stores. List rows are highlighted by a click listener
 * and a selection listener that share static state across all instances: the previously
 * highlighted row, the selected position, the first-click flag and the button count.
 */
package com.evmelin.dreye;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class DreCommonDialog extends Dialog {
	private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	private LinearLayout.LayoutParams layout_paramWW = new LinearLayout.LayoutParams(WC, WC); 
	private Activity myActivity = null;
	private int curUIStyle;
	private int winWidth = 0;
	private int	winHeigh = 0;
	private int titleHeight = 0;
	private int bottomHeight = 0;
	private int buttonHeight = 0;
	private int midHeight = 0;
	private int bnWidth = 0;
	private int space = 0;
	private int x_position = 0;
	private int y_position = 0;
	/**
	 * When true, a touch that reaches the dialog dismisses it; see onTouchEvent.
	 */
	private boolean isMenu = false;	
	/**
	 * Only when true does showUI attach the click listener to a list installed by
	 * setDialogView(ListView); setListViewAgain attaches it regardless.
	 */
	private boolean hasListClick = false;
	private LinearLayout dlgLayout = null;
	private LinearLayout titleLayout = null;
	private ListView listView = null;
	private LinearLayout textViewLayout = null; 
	private ScrollView scroll = null;
	private LinearLayout bnLayout = null;
	private LinearLayout viewLayout = null;
	/**
	 * Row count taken once, when a list is installed; later adapter changes do not update it.
	 */
	public int listLength;
	
	/**
	 * Static, so the last click or selection in any dialog instance is what getSelectPosition
	 * reports for all of them.
	 */
	public static int currentSelectPosition = 0;
	
	public DreCommonDialog(Activity act) {
		super(act);
		myActivity = act;
		// isFirstClick is static, so creating any dialog resets it for every instance.
		isFirstClick = true;  
		curUIStyle = DictSetManager.getDefaultUIStyle();
		
	}

	public void setDialogSize(int width, int height) {
		Window w = this.getWindow();

		if (curUIStyle == 0)
			w.setBackgroundDrawableResource(R.drawable.dlgbackground);
		else
			w.setBackgroundDrawableResource(R.drawable.dlgbackground2);

		WindowManager.LayoutParams wl = w.getAttributes();
		wl.width = width;
		wl.height = height;
		w.setAttributes(wl);
		this.winWidth = width;
		this.winHeigh = height;

		// Fixed pixel heights; the middle area gets whatever the title and button bars leave, e.g.
		// a height of 400 gives midHeight 400 - (40 + 50) = 310.
		titleHeight = 40;
		bottomHeight = 50;
		buttonHeight = 40;
		space = 5;
		midHeight = winHeigh - (titleHeight + bottomHeight);
	}

	public void setDialogPosition(int x, int y) {
		x_position = x;
		y_position = y;
	}

	public void setDialogToMenu() {
		this.isMenu = true;
	}

	public void setTitle(String text) {
		if (text == null)
			return;

		// Built only for a non-null title; while titleLayout stays null, showUI leaves the title
		// bar out.
		titleLayout = new LinearLayout(myActivity);
		titleLayout.setLayoutParams(new ViewGroup.LayoutParams(winWidth,
				titleHeight));

		TextView title = new TextView(myActivity);

		if (curUIStyle == 0) {
			titleLayout.setBackgroundResource(R.drawable.dlgtitlebar);
			title.setTextColor(Color.WHITE);
		}
		else
		{
			titleLayout.setBackgroundResource(R.drawable.dlgtitlebar2);
			title.setTextColor(Color.BLACK);
		}

		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);

		title.setText("  " + text);
		title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		title.setTextSize(20.0F);
		title
				.setLayoutParams(new ViewGroup.LayoutParams(winWidth,
						titleHeight));

		titleLayout.addView(title);
	}

	public void setDialogView(TextView v) {
		if (v == null) {
			return;
		}

		// Each line row gets zero height and weight 1, so all rows share the text area's height
		// equally.
		LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(
				winWidth - 6, 0, 1.0F);
		lpWW.setMargins(3, 0, 3, 0);

		textViewLayout = new LinearLayout(myActivity);
		textViewLayout.setLayoutParams(new ViewGroup.LayoutParams(WC,
				midHeight - 6));
		textViewLayout.setOrientation(LinearLayout.VERTICAL);
		textViewLayout.setBackgroundColor(Color.WHITE);

		// One row per line of v's text; a line longer than 50 characters is cut to its first 50
		// plus " ...", so a 60-character line shows 50 characters and then the ellipsis.
		String[] showInfo = v.getText().toString().split("\n");
		for (int i = 0, ii = showInfo.length; i < ii; i++) {
			TextView tempView = new TextView(myActivity);
			if (showInfo[i].length() > 50)
				showInfo[i] = showInfo[i].substring(0, 50) + " ...";
			DreRunInfo.setTextForamt(tempView, showInfo[i], 0);
			tempView.setBackgroundColor(Color.WHITE);
			tempView.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 6,
					WC));
			tempView.setGravity(Gravity.CENTER);
			// Only the second line (index 1) gets the accent colour; every other line is black.
			if (i == 1)
				tempView.setTextColor(0xffe7b171);
			else
				tempView.setTextColor(Color.BLACK);
			tempView.setTextSize(20.0F);
			textViewLayout.addView(tempView, lpWW);
		}

		v.setBackgroundColor(Color.WHITE);
		v.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 6,
				midHeight - 6));
		v.setGravity(Gravity.CENTER);
		v.setTextColor(Color.BLACK);
		v.setTextSize(18.0F);
	}

	public void setDialogShowString(String Info) {
		if (Info == null)
			return;

		LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(
				winWidth - 6, midHeight - 6);
		lpWW.setMargins(3, 0, 3, 0);

		// Wrapping the text in a ScrollView lets a message taller than midHeight - 6 pixels scroll
		// instead of being clipped.
		scroll = new ScrollView(myActivity);
		scroll.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 0,
				midHeight - 6));
		scroll.setFadingEdgeLength(0);

		LinearLayout myLayout = new LinearLayout(myActivity);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		myLayout.setBackgroundResource(R.drawable.popmenu);

		String text = Info.toString();
		TextView tempView = new TextView(myActivity);
		tempView.setLayoutParams(new ViewGroup.LayoutParams(WC, WC));
		tempView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tempView.setTextColor(Color.BLACK);
		tempView.setText(text);
		tempView.setTextSize(22.0F);
		tempView.setPadding(10, 5, 10, 5);
		tempView.setCursorVisible(true);
		// Mask 1 is Linkify.WEB_URLS, so web addresses in the text become tappable links.
		tempView.setAutoLinkMask(1);
		myLayout.addView(tempView);
		scroll.addView(myLayout);
	}

	public void setDialogShowString(TextView tv) {
		if (tv == null)
			return;

		LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(
				winWidth - 6, midHeight - 6);
		lpWW.setMargins(3, 0, 3, 0);

		scroll = new ScrollView(myActivity);
		scroll.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 0,
				midHeight - 6));
		scroll.setFadingEdgeLength(0);

		LinearLayout myLayout = new LinearLayout(myActivity);
		myLayout.setOrientation(LinearLayout.VERTICAL);
		myLayout.setBackgroundResource(R.drawable.popmenu);

		// Unlike the String overload, the caller's own TextView is restyled and placed in the
		// dialog; it must not already have a parent, since Android refuses to add a view that has
		// one.
		TextView tempView = tv;
		tempView.setLayoutParams(new ViewGroup.LayoutParams(WC, WC));
		tempView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tempView.setTextColor(Color.BLACK);
		tempView.setTextSize(22.0F);
		tempView.setPadding(10, 5, 10, 5);
		tempView.setCursorVisible(true);
		tempView.setAutoLinkMask(1);
		myLayout.addView(tempView);
		scroll.addView(myLayout);
	}

	public void setDialogView(ListView v) {
		if (v == null)
			return;

		isChangeColor = true;

		viewLayout = new LinearLayout(myActivity);

		LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(
				winWidth - 6, midHeight - 6);
		lpWW.setMargins(3, 3, 3, 3);

		viewLayout.setOrientation(LinearLayout.VERTICAL);
		viewLayout.setBackgroundColor(Color.WHITE);

		listView = v;

		listView.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 6,
				midHeight - 6));
		listView.setBackgroundResource(R.drawable.popmenu);
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);
		listView.setSelection(0);
		// Only the selection listener is set here; the click listener is added later by showUI,
		// and only after setHasListClick(true).
		listView.setOnItemSelectedListener(chgItemSelectedListener);
		
		viewLayout.addView(listView, lpWW);
		
		listLength = listView.getCount();
	}
	
	public ListView getListView()
	{
		return listView;
	}
	
	/**
	 * Swaps in a new list while the dialog is showing; it needs dlgLayout and viewLayout from an
	 * earlier show() with a list, because it removes the old container from them.
	 */
	public void setListViewAgain(ListView v) {
		isFirstClick = true;
		
		viewLayout.removeAllViews();
		viewLayout.removeView(listView);
		dlgLayout.removeView(viewLayout);

		viewLayout = new LinearLayout(myActivity);

		// A margin of 13 on each side shrinks the list by 26 in both directions, e.g. a
		// 300-pixel-wide window gives a 274-pixel-wide list.
		LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(
				winWidth - 26, midHeight - 26);
		lpWW.setMargins(13, 13, 13, 13);

		viewLayout.setOrientation(LinearLayout.VERTICAL);
		viewLayout.setBackgroundColor(Color.WHITE);

		listView = v;
		listView.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 26,
				midHeight - 26));
		listView.setBackgroundResource(R.drawable.popmenu);
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(dialogItemClickListener);
		listView.setOnItemSelectedListener(chgItemSelectedListener);
		
		viewLayout.addView(listView, lpWW);

		// Index 1 places the new list directly after the first child, which is the title bar when
		// one was set.
		dlgLayout.addView(viewLayout, 1);
		
		listLength = listView.getCount();

		// Reset so the next click runs initList again and records the new list's first visible row
		// as the previously highlighted one.
		isFirstClick = true;
		
		// Preselect the keyword of the first row when it is a plain text row
		ListAdapter adaper = listView.getAdapter();
		// getView with no recycled view and no parent builds a fresh view for row 0 only to read
		// its text; the keyword is set without any row being highlighted.
		if (listView.getCount() > 0 && adaper != null) {
			View myView = adaper.getView(0, null, null);

			if (myView != null) {
				if (myView instanceof TextView) {
					listSelectedKeyWord = ((TextView) myView).getText()
							.toString();
				}
			}
		}
	}

	public void setButtonBar(String[] arrStr, int number,
			View.OnClickListener bnClick) {

		bnLayout = new LinearLayout(myActivity);
		bnLayout.setLayoutParams(new ViewGroup.LayoutParams(winWidth - 2,
				bottomHeight));
		bnLayout.setBackgroundColor(Color.LTGRAY);
		bnLayout.setGravity(Gravity.CENTER);
		bnLayout.setOrientation(LinearLayout.HORIZONTAL);

		if (arrStr != null) {
			// bnNum is the smaller of the label count and number, and it is static, so building a
			// button bar in any dialog changes how many buttons setEmptyTag and hasItemTag of
			// every instance go through.
			bnNum = arrStr.length < number ? arrStr.length : number;
			// Widths leave room for the gaps: one button takes a third of the window, and n
			// buttons split it into 2n - 1 slots, e.g. 300 pixels with 3 buttons gives 300 / 5 =
			// 60 each.
			if (bnNum == 1) {
				bnWidth = winWidth / 3;
			} else {
				bnWidth = winWidth / (bnNum * 2 - 1);
			}
			Button bn;

			XmlResourceParser parser = null;
			for (int i = 

			0; i < bnNum; i++) {

				bn = new Button(myActivity);

				if (curUIStyle == 0)
				{
					bn.setBackgroundResource(R.drawable.dreyefunctionbutton);
					bn.setTextColor(Color.WHITE);
				}
				else
				{
					bn.setBackgroundResource(R.drawable.dreyefunctionbutton2);
					// The parser is closed in finally; if the colour list fails to parse, the
					// stack trace is printed and the button keeps its default text colour.
					parser = myActivity.getResources().getXml(R.drawable.buttoncolor2);			
					try {
						bn.setTextColor(ColorStateList.createFromXml(myActivity.getResources(), parser));
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						parser.close();
					}
				}
						
				bn.setText(arrStr[i]);
				bn.setGravity(Gravity.CENTER_HORIZONTAL);
				bn.setTextSize(20.0F);
				bn.setFocusable(false);
				bn.setLayoutParams(new ViewGroup.LayoutParams(bnWidth,
						buttonHeight));
				// The id is the button's index, which setEmptyTag and hasItemTag use to find it
				// again; spacers get no id, so those lookups skip them.
				bn.setId(i);
				if (bnClick != null)
					bn.setOnClickListener(bnClick);
				bnLayout.addView(bn);

				// invisible spacer between two buttons
				if(i<bnNum-1) {
				bn = new Button(myActivity);				
				bn.setText("    ");
				bn.setLayoutParams(new ViewGroup.LayoutParams(
						space, buttonHeight));
				bn.setVisibility(View.INVISIBLE);
				bnLayout.addView(bn);
				}
			}
		}
	}
	
	/**
	 * Disables and greys every button but the last, looking each up by its id i in the button bar.
	 */
	public void setEmptyTag()
	{
		for (int i = 0; i < bnNum-1; i++) {
			Button bn = (Button) bnLayout.findViewById(i);
			bn.setEnabled(false);
			bn.setTextColor(Color.GRAY);
		}
	}
	
	/**
	 * Reverses setEmptyTag: re-enables every button but the last and paints its text white,
	 * whatever colour the UI style gave it in setButtonBar.
	 */
	public void hasItemTag()
	{
		for (int i = 0; i < bnNum-1; i++) {
			Button bn = (Button) bnLayout.findViewById(i);
			bn.setEnabled(true);
			bn.setTextColor(Color.WHITE);
		}
	}
	
	/**
	 * Highlight state shared by all instances: the row last painted as selected, kept so the next
	 * click or selection can repaint it in its stripe colour.
	 */
	private static TextView newTv = null;
	private static TextView oldTv = null;
	private static LinearLayout newLayout = null;
	private static LinearLayout oldLayout = null;
	private static boolean isChangeColor = false;
	/**
	 * True until the first click after a list is installed; that click calls initList once and
	 * then clears it.
	 */
	private static boolean isFirstClick = true;
	private static int bnNum = 0;
	public String listSelectedKeyWord;
	
	/**
	 * Repaints the previous row in its stripe colour and highlights the clicked one; plain
	 * TextView rows and LinearLayout rows with itema and itemb children are handled, and the
	 * keyword comes from the row text or from itema.
	 */
	private AdapterView.OnItemClickListener dialogItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> av, View view, int position,
				long id) {
			// Seeds oldTv or oldLayout with the list's first visible child, so that row loses its
			// highlight when another row is clicked.
			if (isFirstClick) {
				initList(listView);
				isFirstClick = false;
			}
			
			currentSelectPosition = position;
				
			if (view instanceof TextView) {
				newTv = (TextView) view;

				if (oldTv != null) {
					// The stripe colour follows the parity of the row's view id: even ids get one
					// colour, odd ids the other.
					if (oldTv.getId() % 2 == 0) {
						oldTv.setBackgroundColor(0xffe4eff5);
					} else {
						oldTv.setBackgroundColor(0xfff0fafc);
					}
					oldTv.setTextColor(Color.BLACK);
				}

				if (newTv != null) {
					newTv.setBackgroundColor(0xff638eb1);
					newTv.setTextColor(Color.WHITE);

					if (newTv.getText() != null) {
						listSelectedKeyWord = newTv.getText().toString();
					}
				}
				oldTv = newTv;
			} else if (view instanceof LinearLayout) {
				newLayout = (LinearLayout) view;

				if (oldLayout != null) {
					if (oldLayout.getId() % 2 == 0) {
						oldLayout.setBackgroundColor(0xffe4eff5);
					} else {
						oldLayout.setBackgroundColor(0xfff0fafc);
					}
					TextView tv1 = (TextView) oldLayout
							.findViewById(R.id.itema);
					TextView tv2 = (TextView) oldLayout
							.findViewById(R.id.itemb);
					if (tv1 != null)
						tv1.setTextColor(Color.BLACK);
					if (tv2 != null)
						tv2.setTextColor(Color.BLACK);
				}

				if (newLayout != null) {
					newLayout.setBackgroundColor(0xff638eb1);
					TextView tv1 = (TextView) newLayout
							.findViewById(R.id.itema);
					TextView tv2 = (TextView) newLayout
							.findViewById(R.id.itemb);
					if (tv1 != null) {
						tv1.setTextColor(Color.WHITE);

						if (tv1.getText() != null) {
							listSelectedKeyWord = tv1.getText().toString();
						}
					}
					if (tv2 != null) {
						tv2.setTextColor(Color.WHITE);
					}
				}
				oldLayout = newLayout;
			}
		}
	};

	/**
	 * Same repaint as the click listener, driven by selection changes; it clears isFirstClick
	 * without calling initList, so no first row is seeded as the previous one.
	 */
	private AdapterView.OnItemSelectedListener chgItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> av, View view, int position,
				long id) {
			isFirstClick = false;
			currentSelectPosition = position;
				
			if (view instanceof TextView) {
				newTv = (TextView) view;

				if (oldTv != null) {
					if (oldTv.getId() % 2 == 0) {
						oldTv.setBackgroundColor(0xffe4eff5);
					} else {
						oldTv.setBackgroundColor(0xfff0fafc);
					}
					oldTv.setTextColor(Color.BLACK);
				}

				if (newTv != null) {
					newTv.setBackgroundColor(0xff638eb1);
					newTv.setTextColor(Color.WHITE);

					if (newTv.getText() != null) {
						listSelectedKeyWord = newTv.getText().toString();
					}
				}
				oldTv = newTv;
			} else if (view instanceof LinearLayout) {
				newLayout = (LinearLayout) view;

				if (oldLayout != null) {
					if (oldLayout.getId() % 2 == 0) {
						oldLayout.setBackgroundColor(0xffe4eff5);
					} else {
						oldLayout.setBackgroundColor(0xfff0fafc);
					}
					TextView tv1 = (TextView) oldLayout
							.findViewById(R.id.itema);
					TextView tv2 = (TextView) oldLayout
							.findViewById(R.id.itemb);
					if (tv1 != null)
						tv1.setTextColor(Color.BLACK);
					if (tv2 != null)
						tv2.setTextColor(Color.BLACK);
				}

				if (newLayout != null) {
					newLayout.setBackgroundColor(0xff638eb1);
					TextView tv1 = (TextView) newLayout
							.findViewById(R.id.itema);
					TextView tv2 = (TextView) newLayout
							.findViewById(R.id.itemb);
					if (tv1 != null) {
						tv1.setTextColor(Color.WHITE);

						if (tv1.getText() != null) {
							listSelectedKeyWord = tv1.getText().toString();
						}
					}
					if (tv2 != null) {
						tv2.setTextColor(Color.WHITE);
					}
				}
				oldLayout = newLayout;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * getChildAt(0) is the first visible row, which is not adapter position 0 once the list has
	 * scrolled; when nothing has been laid out yet it returns null and nothing is recorded.
	 */
	public static void initList(ListView lv) {
		if(lv != null) {
		int itemNum = lv.getCount();
		if (itemNum > 0) {
			View v = lv.getChildAt(0);
			if (v instanceof TextView) {
				oldTv = (TextView) v;
			} else if (v instanceof LinearLayout) {
				oldLayout = (LinearLayout) v;
			}
		}
		}
	}

	public View.OnKeyListener listViewKeyListener =new View.OnKeyListener() {

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		Log.e("hehehe","dev01");
		// Returning false never consumes the key, so every key event goes on to default handling.
		return false;
	}}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before content is set; super.show() runs onCreate
		// before showUI calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void show() {
		super.show();
		// The content is rebuilt on every show, after the window exists, so setters called between
		// shows take effect at the next show.
		showUI();
	}

	public void showUI() {
		Window win = this.getWindow();
		WindowManager.LayoutParams wl = win.getAttributes();
		wl.x = x_position;
		wl.y = y_position;
		win.setAttributes(wl);

		if (curUIStyle == 0)
			win.setBackgroundDrawableResource(R.drawable.dlgbackground);
		else
			win.setBackgroundDrawableResource(R.drawable.dlgbackground2);

		// Detaching the stored pieces from the old container lets them be added to the new one,
		// because a view that still has a parent cannot be added again.
		if (dlgLayout != null)
			dlgLayout.removeAllViews();
		dlgLayout = new LinearLayout(myActivity);
		LinearLayout.LayoutParams dlgLP = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) layout_paramWW);
		dlgLayout.setOrientation(LinearLayout.VERTICAL);
		dlgLayout.setLayoutParams(dlgLP);
		dlgLayout.setOnClickListener(null);

		if (titleLayout != null)
			dlgLayout.addView(titleLayout);
		if (scroll != null)
			dlgLayout.addView(scroll);
		if (textViewLayout != null)
			dlgLayout.addView(textViewLayout);
		if (listView != null) {
			if(hasListClick)
				listView.setOnItemClickListener(dialogItemClickListener);
			// The list is added through its viewLayout wrapper, which carries the margins set by
			// setDialogView.
			dlgLayout.addView(viewLayout);
		}
		
		if (bnLayout != null)
			dlgLayout.addView(bnLayout);

		this.setContentView(dlgLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In menu mode the event is first passed to the content layout, then the dialog closes.
		if (isMenu) {
			dlgLayout.onTouchEvent(event);
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	public String getSelectedKeyWord() {
		return listSelectedKeyWord;
	}
	
	public void setSelectedKeyWord(String keyWord) {
		this.listSelectedKeyWord = keyWord;
	}
	
	public void setSelectedKeyWordNULL() {
		this.listSelectedKeyWord = null;
	}
	
	public int getSelectPosition()
	{
		return currentSelectPosition;
	}
	
	public void initSelectPosition() {
		currentSelectPosition = 0;
	}
	
	public void setHasListClick(boolean has) {
		this.hasListClick = has;
	}
}
