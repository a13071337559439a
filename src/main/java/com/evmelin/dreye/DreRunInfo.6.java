package com.evmelin.dreye;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.io.UnsupportedEncodingException;

/**
 * All fields are static, so every instance and every call share pos, nextpos, strShow and
 * showContent, and calls are not independent of each other.
 */
public class DreRunInfo implements SurfaceHolder.Callback {	
	static Spannable showSpanContent;	
	private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT );
	
	static DreEditText showContent;
	private static String strShow;
	
	/**
	 * Offset of the line break being handled; nextpos holds the following break or -1.
	 */
	private static int pos ;
	private static int nextpos;
	
	/**
	 * textsize is the font size of every view and, cast to int, the per-character width of 'H'
	 * records.
	 */
	public static float textsize;		
	public static int viewIdCount ;	
	/**
	 * Page selector read by coerContentFormat and set back to 0 at the end of every call that
	 * returns normally.
	 */
	public static int subPageNum = 0;	
	/**
	 * Style value handed to parseSpanStringER through static state; it is 0 between calls.
	 */
	private static int flagContent = 0;			
	
	// Builds one edit view per "\r\n"-separated record line; the letter three characters after the line break selects its style.
	private static void coerContentFormat(byte[] content, LinearLayout layout,Activity activity)throws UnsupportedEncodingException 
	{
		// windows-1251 is a single-byte code page, so every character offset below equals the byte
		// offset in content.
		String strContent = new String(content, "windows-1251");
		
		boolean endFlag = true;
		
		// subPageNum picks the page layout. 1 renders from the "~Y" header on, 0 renders from the
		// first line on, and 2 renders the header and the 'E' records. Any other value leaves the
		// layout untouched.
		switch( DreRunInfo.subPageNum )
		{
		case 1:
			// Without a "~Y" tag the existing views stay as they are and no view is added.
			if ( -1 != strContent.indexOf("~Y") )
			{
				strContent = strContent.substring(strContent.indexOf("~Y"));
				pos = strContent.indexOf("\r\n");
				// Offsets 0 and 1 hold the "~Y" tag, so "~YTitle\r\n" gives pos 7 and the header
				// text "Title". The header needs a "\r\n" after it, or pos is -1 and substring
				// throws.
				strShow = strContent.substring(2, pos-0);
				viewIdCount = 0;
				layout.removeAllViews();	
				layout.setFocusable(false);
				showContent = new DreEditText(activity);								
				String str = encodeTransfer(strShow, 0);								
				showContent.setOnTouchListener(touchListener);
				showContent.setOnKeyListener(selectKey);	
				
				// Only a layout tagged exactly "Define" keeps its edit views focusable. The tag
				// must be non-null, or toString throws.
				if (layout.getTag().toString().compareTo("Define") != 0)
				{
					showContent.setFocusable(false);
				}
				
				// Ids restart at 1000 for every page, so they are unique only within the layout
				// just rebuilt.
				showContent.setId(viewIdCount+1000);
				viewIdCount++;
				layout.addView(showContent,layout_param);
				showContent.setBackgroundColor(0xffe4eff5);
				showContent.setTextColor(Color.BLACK);								
				showContent.setTextSize(textsize);
				showContent.setText( str );
				showContent.setSelection( str.length() );
				
				// flagContent reaches parseSpanStringER only through static state. It is set just
				// before the call and cleared straight after, so no later call sees a stale value.
				flagContent = 4;				
				
				parseSpanStringER(showSpanContent, str);
				flagContent = 0;				
				
				// layout_param is static, so these margins stay set for the header view of every
				// later call.
				layout_param.topMargin=2;
				layout_param.bottomMargin=-3;
				pos = 0;											
				
				// Each line break at pos starts a record. The character at pos + 2 is skipped
				// without a check, pos + 3 holds the style letter, and the text runs from pos + 4
				// to the next break. For "\r\n~HAbc\r\n" with pos 0, the letter is 'H' and the
				// text is "Abc" (offsets 4 to 7). Starting the search at pos + 1 with pos = 0
				// skips a break at offset 0.
				while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
				{				
					// Every record that gets rendered needs another "\r\n" after it. When none
					// follows, nextpos is -1 and substring throws StringIndexOutOfBoundsException.
					// A break within the last three characters makes charAt throw as well.
					nextpos = strContent.indexOf("\r\n", pos + 1);
					switch (strContent.charAt( pos + 3) )
					{					
					case 'E':
						// 'E' ends the loop before anything is rendered, so records after it are
						// ignored.
						endFlag = false;
						break;
					case 'H':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);	
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );
						// The width in pixels grows with the text: 10 characters at textsize 14.5
						// give 10 * 14 + 20 = 160, because the cast drops the fraction.
						showContent.setWidth(str.length() * (int)textsize + 20);
						
						flagContent = 1;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;									
						break;
					case 'I':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);	
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );								
						
						flagContent = 0;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;									
						break;
					case 'J':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;									
					case 'L':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );							
						
						flagContent = 2;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;								
						break;
					case 'Y':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);				
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );																	
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;
					// Unknown letters add no view and do not stop the scan.
					default:
						break;
					}				
				}						
			}
			break;
		case 0:
			
			pos = strContent.indexOf("\r\n");
			strShow = strContent.substring(0, pos-0);
			viewIdCount = 0;
			layout.removeAllViews();	
			layout.setFocusable(false);
			showContent = new DreEditText(activity);								

			encodeTransfer(strShow, 0);			
			
			showContent.setOnTouchListener(touchListener);
			
			// This view takes id 1000 but is not added, so the views added below are numbered from
			// 1001.
			showContent.setId(viewIdCount+1000);
			viewIdCount++;
			
			layout_param.topMargin=2;
			layout_param.bottomMargin=-3;
			pos = 0;											
			
			// In this layout both 'E' and 'Y' end the loop, so nothing from such a record onward
			// is rendered.
			while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
			{				
				nextpos = strContent.indexOf("\r\n", pos + 1);
				String str;
				switch ( strContent.charAt(pos + 3))
				{					
				case 'B':
					strShow = strContent.substring(pos + 4, nextpos-0);	
					showContent = new DreEditText(activity);	
					str = encodeTransfer(strShow, 0);					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					flagContent = 4;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'H':
					strShow = strContent.substring(pos + 4, nextpos-0);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					showContent.setWidth(str.length() * (int)textsize + 20);
					
					flagContent = 1;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'E':
				case 'Y':
					endFlag = false;
					break;
				case 'F':
					strShow = strContent.substring(pos + 4, nextpos-0);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);								
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 0;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'I':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					// I, N, S and X records get a trailing space before the text is set, so the
					// cursor placed by setSelection sits after that space.
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'J':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 4;
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;
					
					break;									
				case 'L':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);
					
					str = encodeTransfer(strShow, 0);					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );							
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;
					
					break;
											
				case 'M':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}		
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 0;					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'N':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'S':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);

					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
									
					flagContent = 5;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;	
				case 'V':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 0;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'X':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 4;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				default:
					break;
				}				
			}					
			break;			
		case 2:
			if ( -1 != strContent.indexOf("~E") )
			{
				strContent = strContent.substring(strContent.indexOf("~Y"));
				pos = strContent.indexOf("\r\n");
				strShow = strContent.substring(2, pos-0);
				viewIdCount = 0;
				layout.removeAllViews();	
				layout.setFocusable(false);
				showContent = new DreEditText(activity);								
				String str = encodeTransfer(strShow, 0);								
				showContent.setOnTouchListener(touchListener);
				showContent.setOnKeyListener(selectKey);	
				
				if (layout.getTag().toString().compareTo("Define") != 0)
				{
					showContent.setFocusable(false);
				}
				
				showContent.setId(viewIdCount+1000);
				viewIdCount++;
				layout.addView(showContent,layout_param);
				showContent.setBackgroundColor(0xffe4eff5);
				showContent.setTextColor(Color.BLACK);								
				showContent.setTextSize(textsize);
				showContent.setText( str );
				showContent.setSelection( str.length() );
				
				flagContent = 4;				
				
				parseSpanStringER(showSpanContent, str);
				flagContent = 0;				
				
				layout_param.topMargin=2;
				layout_param.bottomMargin=-3;
				pos = 0;											
				
				// endFlag is never cleared in this branch, so the loop runs to the last break and
				// renders every 'E' record it finds.
				while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
				{				
					nextpos = strContent.indexOf("\r\n", pos + 1);
					switch (strContent.charAt( pos + 3) )
					{					
					case 'E':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);				
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );																	
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;
					default:
						break;
					}				
				}						
			}
			break;
		default:
			break;
		}
		// Each call consumes the selector, so the next call falls back to the case 0 layout unless
		// the caller sets subPageNum again. An exception thrown above skips this reset.
		DreRunInfo.subPageNum = 0;
	}
}
