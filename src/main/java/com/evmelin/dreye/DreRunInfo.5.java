package com.evmelin.dreye;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;
import java.io.UnsupportedEncodingException;

/**
 * Parser and renderer for GBK record text: each record becomes one DreEditText row in a
 * LinearLayout. All state is static, so only one render can run at a time.
 */
public class DreRunInfo implements SurfaceHolder.Callback {

	/**
	 * Chooses the parse mode: 0 renders the whole record, 1 renders from the first "~Y" onward.
	 * The parser resets it to 0 after every call.
	 */
	public static int subPageNum = 0;
	public static float textsize = 0;
	static DreEditText showContent = null; // 显示内容
	static Spannable showSpanContent = null;
	/**
	 * One params object is shared by every row added with it, so a margin change affects all rows
	 * that use it.
	 */
	private static LinearLayout.LayoutParams layout_param;
	static {
		layout_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Scratch fields shared across both parse modes and overwritten on every record.
	 */
	private static String strShow; // 显示内容
	private static int pos = 0;
	private static int nextpos = 0;
	/**
	 * Tells which record type the current parseSpanStringEJ call is for. It is nonzero only during
	 * that call.
	 */
	private static int flagContent = 0;
	/**
	 * Rows get view IDs 1000 + viewIdCount. The count restarts at 0 whenever the container is
	 * cleared, so IDs start again at 1000.
	 */
	public static int viewIdCount = 0;
	
	/**
	 * Rebuilds vEJShow from the file bytes. A record is a CRLF, two prefix characters with the
	 * type letter second, then the text up to the next CRLF. The type letter sets the colours, the
	 * trailing space and flagContent. In the container tagged "Define" rows stay focusable.
	 * Everywhere else they are not.
	 */
	private static void coejContentFormat(byte[] filedata, LinearLayout vEJShow,
			Activity mainAct) throws UnsupportedEncodingException {

		// Throws UnsupportedEncodingException if the platform lacks the GBK charset.
		String fileContent = new String(filedata, "GBK");
		boolean parseFlag = true;
		switch (subPageNum) {
		case 0:
            // The first line runs up to the first CRLF, so the content is expected to contain at
            // least one.
            pos = fileContent.indexOf("\r\n");
            strShow = fileContent.substring(0, pos - 0);

			viewIdCount = 0;
			// Clears old rows before the ID count restarts, so IDs are not reused while old views
			// remain.
			vEJShow.removeAllViews();
			vEJShow.setFocusable(false);

			// build first line
			showContent = new DreEditText(mainAct);
			// setting different line to correspond to data content
			encodeTransfer(strShow, 0);
			showContent.setOnTouchListener(touchListener);
			showContent.setId(viewIdCount + 1000); // element View IDs
			viewIdCount++;

			// Margins are set after the first line is built and before any row is added. Rows are
			// pulled 3 px closer below and pushed 2 px apart above.
			layout_param.topMargin = 2;
			layout_param.bottomMargin = -3;

			// The search starts at index 1, so the first hit is the CRLF that ends the first line.
			pos = 0;

			// indexOf runs before parseFlag is checked, so pos still advances once after a 'Y'
			// record.
			while ((pos = fileContent.indexOf("\r\n", pos + 1)) != -1
					&& parseFlag) {

				// Every record except 'Y' in mode 0 is expected to be followed by another CRLF,
				// because nextpos marks where its text ends.
				nextpos = fileContent.indexOf("\r\n", pos + 1);
				String str;
				// With "\r\n~B..." at pos, the type letter is at pos + 3 and the text starts at
				// pos + 4.
				switch (fileContent.charAt(pos + 3)) {

				case 'B':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					// getTag() must be non-null here. Only the container tagged "Define" keeps its
					// rows focusable.
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					// With viewIdCount = 2, this row gets ID 1002.
					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					// Puts the cursor after the last character.
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 1;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'C':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'F':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 9;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'H':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					// parse span string
					flagContent = 3;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'I':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					// 'I' and 'J' rows get one trailing space. The cursor then lands after that
					// space.
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'J':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 4;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'K':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 5;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'L':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 6;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'N':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 7;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				// In mode 0, 'Y' ends parsing and produces no row. Any records after it are
				// ignored.
				case 'Y': // record end

					parseFlag = false;
					break;
				default:
					break;
				}
			}

			break;

		case 1: // 分页显示
			// Keeps only the part from the first "~Y" on. With no "~Y" nothing is cleared or
			// drawn, and subPageNum is still reset below.
			if (fileContent.indexOf("~Y") != -1) {
				fileContent = fileContent.substring(fileContent.indexOf("~Y"));
			} else {
				break;
			}

			pos = fileContent.indexOf("\r\n");
			// Index 2 skips the "~Y" prefix. For "~YTotal\r\n..." this gives "Total".
			strShow = fileContent.substring(2, pos - 0);

			viewIdCount = 0;
			vEJShow.removeAllViews();

			vEJShow.setFocusable(false);

			// build first line
			showContent = new DreEditText(mainAct);
			// setting different line to correspond to data content
			String str = encodeTransfer(strShow, 0);
			showContent.setOnTouchListener(touchListener);
			showContent.setOnKeyListener(selectKey);
			if (vEJShow.getTag().toString().compareTo("Define") != 0) {
				showContent.setFocusable(false);
			}

			showContent.setId(viewIdCount + 1000); // element View IDs
			viewIdCount++;

			vEJShow.addView(showContent, layout_param);
			showContent.setBackgroundColor(0xffe4eff5);
			showContent.setTextColor(Color.BLACK);
			showContent.setTextSize(textsize);
			showContent.setText(str);
			showContent.setSelection(str.length());
			// parse span string
			flagContent = 8;
			parseSpanStringEJ(showSpanContent, str);
			flagContent = 0;

			layout_param.topMargin = 2;
			layout_param.bottomMargin = -3;

			// Searching from index 1 finds the CRLF that ends the "~Y" line, because index 0 holds
			// '~'.
			pos = 0;

			while ((pos = fileContent.indexOf("\r\n", pos + 1)) != -1
					&& parseFlag) {

				nextpos = fileContent.indexOf("\r\n", pos + 1);
				// Paged mode handles only I, J, K, L and Y. Other types are skipped, and the loop
				// runs until no CRLF remains.
				switch (fileContent.charAt(pos + 3)) {

				case 'I':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'J':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 4;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'K':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 5;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'L':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 6;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				// In paged mode a 'Y' record is drawn as a row instead of stopping the loop.
				case 'Y':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 8;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}

		// The next call falls back to mode 0 unless the caller sets subPageNum again.
		subPageNum = 0;
	}

}
