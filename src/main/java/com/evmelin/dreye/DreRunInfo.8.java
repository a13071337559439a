package com.evmelin.dreye;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.Spannable;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;
import java.io.UnsupportedEncodingException;

/**
 * All state here is static, so every caller shares one render position, one current view and one
 * set of font flags. Only one page can be built at a time.
 */
public class DreRunInfo implements SurfaceHolder.Callback {
	// Font Type Flag
	private static int isOn8 = 0;
	private static int isOn7 = 0;
	private static int isOn6 = 0;
	private static int isOn5 = 0;
	private static int isOn4 = 0;
	private static int isOn3 = 0;
	private static int isOn2 = 0;
	private static int isOn1 = 0;
	
	private static int isOn9 = 0;

	private static int is2On7 = 0;
	private static int is2On6 = 0;
	private static int is2On5 = 0;
	private static int is2On4 = 0;
	private static int is2On3 = 0;
	private static int is2On2 = 0;
	private static int is2On1 = 0;

	private static int isECOn6 = 0;
	private static int isECOn5 = 0;
	private static int isECOn4 = 0;
	private static int isECOn3 = 0;
	private static int isECOn2 = 0;
	private static int isECOn1 = 0;
	
	private static int is2ECOn4 = 0;
	private static int is2ECOn3 = 0;
	private static int is2ECOn2 = 0;
	private static int is2ECOn1 = 0;

	static DreEditText showContent;
	static Spannable showSpanContent;
	/**
	 * Every view added with this one params object shares it. Setting its margins later also
	 * changes views that were added with it earlier.
	 */
	private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	public static Activity curActivity;
	public static int viewIdCount;

	public static float textsize;
	private static int pos;
	private static int nextpos;

	private static String strShow;
	private static int flagContent = 0;
	/**
	 * Picks which section coedContentFormat renders. It goes back to 0 at the end of every call,
	 * so callers must set it again before each call.
	 */
	public static int subPageNum = 0;

	/**
	 * Builds one EditText per tagged line of content inside tl. A line is a two-character marker
	 * whose second character is the tag, then its text, then CRLF. Case 0 stops at the first Y, B,
	 * O or U line. Cases 1 to 4 start at "~Y", "~B", "~O" and "~U", so sections are expected in
	 * that order. tl must carry a non-null tag.
	 */
	private static void coedContentFormat(byte[] content, LinearLayout tl,
			Activity curact) throws UnsupportedEncodingException {
		// ISO8859-1 maps each byte to exactly one char, so string indices equal byte offsets in
		// content.
		String curContent = new String(content, "ISO8859-1");
		boolean bPrintFinish = true;

		switch(subPageNum) {
			case 0:
				// Content must hold at least one CRLF. The text before it is the page heading.
				pos = curContent.indexOf("\r\n");
				strShow = curContent.substring(0, pos - 0);
	
				viewIdCount = 0;
				tl.removeAllViews();
				tl.setFocusable(false);
				showContent = new DreEditText(curact);
				DreRunInfo.encodeTransfer(strShow, 0);
				showContent.setOnTouchListener(DreRunInfo.touchListener);
				// IDs start at 1000. viewIdCount is reset for every render, so IDs are unique only
				// within the current layout.
				showContent.setId(1000 + viewIdCount);
				viewIdCount += 1;
	
				layout_param.topMargin = 2;
				layout_param.bottomMargin = -3;
				pos = 0;
				// pos lands on each CRLF in turn. bPrintFinish is checked only after the search,
				// so the loop ends on the first terminating tag without rendering that line.
				while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
						&& bPrintFinish) {
					// Fill the data from content@pos
					nextpos = curContent.indexOf("\r\n", pos + 1);
					String str;
					// pos + 2 is the line's first marker character and pos + 3 is its tag. Unknown
					// tags are skipped without creating a view.
					switch (curContent.charAt(pos + 3)) {
					case 'H':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						// Only a layout tagged "Define" keeps its fields focusable.
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						// H lines are added with default params and get no setText. Only the span
						// parse receives their text.
						tl.addView(showContent);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						// flagContent is a mode read during the span parse. It is set only around
						// that call and always set back to 0 afterwards.
						flagContent = 2;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
					case 'M':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
					case 'S':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						str = str + " ";
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 4;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;						
	
					case 'X':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 2;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'K':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 3;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'V':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'I':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						str = str + " ";
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
						
					// These tags start the sections that subPageNum 1 to 4 render, so the first
					// page ends at them.
					case 'B':
					case 'O':
					case 'U':
					case 'Y':
						bPrintFinish = false;
						break;
					default:
						break;
					}
				}
				break;
			case 1:
				// If the section marker is missing, tl is left exactly as it was.
				if(-1 != curContent.indexOf("~Y")){
					// Cutting content at the marker makes every index below relative to the
					// section start.
					curContent = curContent.substring(curContent.indexOf("~Y"));

					pos = curContent.indexOf("\r\n");
					// The heading is the text after the two-character marker, up to the first
					// CRLF.
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 4;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					// These margins are applied after the heading was added. Because the params
					// object is shared, the heading gets them as well.
					layout_param.topMargin = 2;
					layout_param.bottomMargin = -3;
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'I':
								strShow = curContent.substring(pos + 4, nextpos - 0);
								showContent = new DreEditText(curact);
								str = DreRunInfo.encodeTransfer(strShow, 0);
								showContent.setOnTouchListener(DreRunInfo.touchListener);
								showContent.setOnKeyListener(DreRunInfo.selectKey);
								if (tl.getTag().toString().compareTo("Define") != 0) {
									showContent.setFocusable(false);
								}
								showContent.setId(1000 + viewIdCount);
								viewIdCount += 1;
								tl.addView(showContent, layout_param);
								showContent.setBackgroundColor(0xFFE4EFF5);
								showContent.setTextColor(0xFF000000);
								showContent.setTextSize(DreRunInfo.textsize);
								showContent.setText(str);
								showContent.setSelection(str.length());
								flagContent = 0;
								DreRunInfo.parseSpanString(showSpanContent,  str);
								flagContent = 0;
							break;
			
						case 'K':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 2;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
			
						case 'Y':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 4;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
			
						// Later sections end this one. Case 2 stops at O or U, case 3 only at U,
						// and case 4 runs to the end of content.
						case 'B':
						case 'O':
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 2:
				if(-1 != curContent.indexOf("~B")){
					curContent = curContent.substring(curContent.indexOf("~B"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 1;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'B':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 1;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
							
						case 'O':
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 3:
				if(-1 != curContent.indexOf("~O")){
					curContent = curContent.substring(curContent.indexOf("~O"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 0;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'O':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 0;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
							
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 4:
				if(-1 != curContent.indexOf("~U")){
					curContent = curContent.substring(curContent.indexOf("~U"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 2;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'U':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 2;
							DreRunInfo.parseSpanString(showSpanContent,  str);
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
		// The reset happens whether or not anything was rendered.
		subPageNum = 0;
	}

	/**
	 * True only when the active network exists and is connected. curActivity must be set before
	 * this is called.
	 */
	private static boolean haveInternet() {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) curActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * True if any network reports CONNECTED. It is false when the service or the list is missing,
	 * or when none is connected.
	 */
	public static boolean isNetworkAvailable() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) curActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					} else {
						result = false;
					}
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * This reports whether the Wi-Fi radio is switched on, not whether it is connected.
	 * curActivity must be set first.
	 */
	public static boolean isWiFiAvailable() {
		boolean result = false;
		WifiManager wifiManager = (WifiManager) curActivity
				.getSystemService(Context.WIFI_SERVICE);
		result = wifiManager.isWifiEnabled();
		return result;
	}

	/**
	 * Clears every font flag. That includes isOn9 and the EC flags, which checkFontTypeface does
	 * not read.
	 */
	static void initState() {
		is2On1 = 0;
		is2On2 = 0;
		is2On3 = 0;
		is2On4 = 0;
		is2On5 = 0;
		is2On6 = 0;
		is2On7 = 0;
		
		isOn9 = 0;
		isOn1 = 0;
		isOn2 = 0;
		isOn3 = 0;
		isOn4 = 0;
		isOn5 = 0;
		isOn6 = 0;
		isOn7 = 0;
		isOn8 = 0;
		
		is2ECOn1 = 0;
		is2ECOn2 = 0;
		is2ECOn3 = 0;
		is2ECOn4 = 0;
		
		isECOn1 = 0;
		isECOn2 = 0;
		isECOn3 = 0;
		isECOn4 = 0;
		isECOn5 = 0;
		isECOn6 = 0;
	}

	/**
	 * Packs the flags into one int. Bits 0 to 6 come from is2On1 to is2On7, bit 7 is always 0, and
	 * bits 8 to 15 come from isOn1 to isOn8.
	 */
	public static int checkFontTypeface() {
		int tempTypeface;
		int tempFontType;
		int tempFontTypeface;	
		
		tempTypeface = isOn1 << 0 | isOn2 << 1 | 
						isOn3 << 2 | isOn4 << 3 |
						isOn5 << 4 | isOn6 << 5 | 
						isOn7 << 6| isOn8 << 7;
		
		tempFontType = is2On1 << 0 | is2On2 << 1 | 
						is2On3 << 2 | is2On4 << 3 |
						is2On5 << 4 | is2On6 << 5 |
						is2On7 << 6;
		
		// Example: isOn1 = 1 and is2On3 = 1 give tempTypeface 1 and tempFontType 4, so the result
		// is (1 << 8) | 4 = 260.
		tempFontTypeface = tempTypeface << 8 | tempFontType;
		
		return tempFontTypeface;
	}
}
