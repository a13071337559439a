package com.evmelin.dreye;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.view.SurfaceHolder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * All parsing and styling state here is static, so every instance and every call shares one set of
 * toggle flags and one target text view.
 */
public class DreRunInfo implements SurfaceHolder.Callback {
	static DreEditText showContent;
	static Spannable showSpanContent;
	private static int flagContent = 0;

	/**
	 * Each flag is only ever 0 or 1: a marker flips it with XOR, so the first occurrence turns a
	 * style on and the next turns it off. Flags are never reset here, so an unmatched marker
	 * carries its state into the next parse call.
	 */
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
	private static int isEFOn9 = 0;
	private static int isEFOn8 = 0;
	private static int isEFOn7 = 0;
	private static int isEFOn6 = 0;
	private static int isEFOn5 = 0;
	private static int isEFOn4 = 0;
	private static int isEFOn3 = 0;
	private static int isEFOn2 = 0;
	private static int isEFOn1 = 0;
	private static int is2EFOn4 = 0;
	private static int is2EFOn3 = 0;
	private static int is2EFOn2 = 0;
	private static int is2EFOn1 = 0;
	private static int isEIOn8 = 0;
	private static int isEIOn7 = 0;
	private static int isEIOn6 = 0;
	private static int isEIOn5 = 0;
	private static int isEIOn4 = 0;
	private static int isEIOn3 = 0;
	private static int isEIOn2 = 0;
	private static int isEIOn1 = 0;
	private static int is2EIOn4 = 0;
	private static int is2EIOn3 = 0;
	private static int is2EIOn2 = 0;
	private static int is2EIOn1 = 0;

	/**
	 * Splits the source at two-character markers into nodes, decodes entities in each node, writes
	 * the joined text to showContent, and then applies spans by node offsets. The parse sets the
	 * spans; the Spannable argument is not read.
	 */
	public static void parseSpanStringEC(Spannable sp, String strSource)
			throws UnsupportedEncodingException {
		int strPos = 0;
		int toAppandLength;
		List<ContentNode> list = new ArrayList<ContentNode>();
		boolean tagExist = false;
		boolean firstStr = true;

		for (int loop = 0; loop < strSource.length(); loop++) {
			ContentNode node;
			switch (strSource.charAt(loop)) {
			// A marker is a '~' or 0x07 lead char plus one selector char. A lead char followed by
			// any other selector is kept as ordinary text.
			case 0x7e:
				switch (strSource.charAt(loop + 1)) {
				case 0x2a:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					// The first node starts at 0 because no marker precedes it. Later nodes skip
					// the two marker chars found at strPos. fontType is captured before the flag
					// toggles, so the text before a marker gets the state that was in force up to
					// that marker.
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn2 ^= 1;
					tagExist = true;
					break;
				case 0x40:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn1 ^= 1;
					tagExist = true;
					break;
				case 0x24:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn3 ^= 1;
					tagExist = true;
					break;
				case 0x26:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn4 ^= 1;
					tagExist = true;
					break;
				case 0x2b:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn5 ^= 1;
					tagExist = true;
					break;
				case 0x25:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isECOn6 ^= 1;
					tagExist = true;
					break;
				}
				break;
			case 0x07:
				switch (strSource.charAt(loop + 1)) {
				case 0x02:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2ECOn3 ^= 1;
					tagExist = true;
					break;
				case 0x03:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2ECOn1 ^= 1;
					tagExist = true;
					break;
				case 0x04:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2ECOn2 ^= 1;
					tagExist = true;
					break;
				case 0x01:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEC();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2ECOn4 ^= 1;
					tagExist = true;
					break;
				}
				break;
			}
		}
		// The tail after the last marker becomes the last node. Without any marker it is the whole
		// source, so the list is never empty.
		ContentNode node = new ContentNode();
		node.fontType = checkFontTypeface();
		node.content = strSource.substring((tagExist ? strPos + 2 : strPos),
				strSource.length());
		list.add(node);
		toAppandLength = 0;
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			ContentNode showNode = list.get(i);
			// Each node can record at most 255 decoded entity positions.
			showNode.pos = new int[255];
			if (getCurDictID() == 20) {
				showNode.content = decodeUnicode(showNode.content, showNode);
			} else {
				showNode.content = decodeUnicodeEC(showNode.content, showNode);
			}
			// Offsets are taken after decoding, so they index the displayed text rather than the
			// source. Nodes are contiguous: each startPos equals the previous endPos.
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			toAppandLength = showNode.endPos;
			str.append(showNode.content);

		}

		// setText must come before the style pass, which fetches the editable text back from
		// showContent.
		showContent.setText(str);

		setShowStyleEC(list);

		// Runs after the style pass because showSpanContent is only assigned there. Each decoded
		// entity gets a one-character typeface span on top of the node-level spans.
		for (int i = 0; i < list.size(); i++) {
			ContentNode showNode = list.get(i);
			// if the article include the unicode character then change the
			// typeface
			for (int j = 0; j < showNode.unicount; j++) {
				// For dictionaries 2072 and 2074, the newgb span is always used, whatever selfType
				// is.
				if (showNode.selfType == 0
						&& getDictID() != 2072
						&& getDictID() != 2074) {
					showSpanContent.setSpan(new TypefaceSpan_new(
							"Lucida Sans Unicode"),
							showNode.startPos + showNode.pos[j], showNode.startPos
									+ showNode.pos[j] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {

					showSpanContent.setSpan(new TypefaceSpan_newgb(
							"Lucida Sans Unicode"),
							showNode.startPos + showNode.pos[j], showNode.startPos
									+ showNode.pos[j] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		}
	}

	/**
	 * Packs the EF toggle flags into one int. The nine main flags go to bits 8-16 and the four
	 * secondary flags go to bits 0-3. Example: isEFOn2=1 and is2EFOn1=1 give (2 << 8) | 1 = 0x201.
	 */
	public static int checkFontTypefaceEF() {
		int fontTypeface1 = 0, fontTypeface2 = 0, fontTypeface = 0;

		fontTypeface1 = isEFOn1 << 0 | isEFOn2 << 1 | isEFOn3 << 2
				| isEFOn4 << 3 | isEFOn5 << 4 | isEFOn6 << 5 | isEFOn7 << 6
				| isEFOn8 << 7 | isEFOn9 << 8;

		fontTypeface2 = is2EFOn1 << 0 | is2EFOn2 << 1 | is2EFOn3 << 2
				| is2EFOn4 << 3;

		// style flags above the low byte, font attribute flags in the low byte
		fontTypeface = (fontTypeface1 << 8) | fontTypeface2;
		return fontTypeface;
	}

	/**
	 * Replaces each "&#x...;" or "&#X...;" entity with one char and records where that char lands.
	 * With no entity, it returns the input unchanged and leaves unicount at 0.
	 */
	public static String decodeUnicodeEF(String strMix, ContentNode node)
			throws UnsupportedEncodingException {
		int posStart = 0, posEnd;

		node.unicount = 0;

		posStart = strMix.indexOf("&#x", posStart);
		if (posStart == -1) {
			posStart = strMix.indexOf("&#X", posStart);
		}

		posEnd = strMix.indexOf(";", posStart + 1);

		if (posStart == -1) {
			return strMix;
		}
		// The search restarts at 0 after each replacement, so the earliest remaining entity is
		// always taken next. Lowercase "&#x" entities are all handled before any "&#X" ones.
		while (true) {
			posStart = strMix.indexOf("&#x", posStart);
			if (posStart == -1) {
				posStart = strMix.indexOf("&#X", posStart);
				if (posStart == -1) {
					break;
				}
			}
			posEnd = strMix.indexOf(";", posStart + 1);
			// Only the low 16 bits are kept, giving one UTF-16 char. Example: "&#x4E2D;" gives
			// 0x4E2D, bytes {0x2D, 0x4E}, and one char. The string shrinks by 7.
			int uniInt = Integer.parseInt(
					strMix.substring(posStart + 3, posEnd), 16);
			byte[] bb = new byte[2];
			bb[0] = (byte) (uniInt & 0x00ff);
			bb[1] = (byte) ((uniInt >> 8) & 0x00ff);
			String tempStr = new String(bb, "UTF-16LE");
			strMix = strMix.replaceFirst(
					strMix.substring(posStart + 0, posEnd + 1), tempStr);
			// selfType is overwritten on each entity, so the whole node follows the last decoded
			// entity. Values 0xEF00-0xEFFF, a private-use block, select type 1.
			if ((uniInt >= 0xef00) && (uniInt < 0xf000)) {
				node.selfType = 1;
			} else {
				node.selfType = 0;
			}

			// Every decoded entity lies at or after all earlier ones, and later replacements only
			// change text after it. So posStart is already the char's index in the final decoded
			// string.
			node.pos[node.unicount] = posStart;
			node.unicount++;

			posStart = 0;
			continue;
		}

		return strMix;
	}

	/**
	 * Only the exact values 1, 2, 4 and 8 match. Any combination of secondary flags, such as 3,
	 * adds no span.
	 */
	public static void setFontTypeEF(ContentNode showNode) {
		{
			switch (showNode.fontType & 0x000000ff) { // FONT ATTRIBUTE
			case 1:
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 2:
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 4:
				showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 8:
				showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			default:
			}
		}
	}

	/**
	 * Assigning showSpanContent here is what the later per-entity span loop relies on.
	 */
	public static void setShowStyleEF(List<ContentNode> list) {
		showSpanContent = showContent.getText();
		for (int i = 0; i < list.size(); i++) {
			ContentNode showNode = list.get(i);

			// Empty nodes, such as a marker at the very start or two adjacent markers, are skipped
			// and get no zero-length spans.
			if ((showNode.startPos == showNode.endPos)
					&& (showNode.content.length() == 0)) {
				continue;
			}
			// Only a single active main flag matches a case. Example: 0x201 >> 8 is 2, which gives
			// Lucida Sans Unicode plus bold. Combined flags and no flags both fall to the
			// flagContent default.
			switch (showNode.fontType >> 8) { // STYLE ATTRIBUTE
			case 1:
				showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 2:
				showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"),
					showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 4:
				showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(
						new ForegroundColorSpan(Color.BLUE), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				break;
			case 8:
				showSpanContent.setSpan(new TypefaceSpan("arial"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 16:
				showSpanContent.setSpan(new TypefaceSpan("arial"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 32:
				showSpanContent.setSpan(new TypefaceSpan("arial"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(
						new ForegroundColorSpan(Color.BLUE), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 64:
				showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 128:
				showSpanContent.setSpan(new TypefaceSpan("arial"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 256:
				showSpanContent.setSpan(new TypefaceSpan("times new roman"),
						showNode.startPos, showNode.endPos,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,
						showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			default:
				switch (flagContent) {
				case 1:
					showSpanContent.setSpan(new TypefaceSpan("arial"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new ForegroundColorSpan(Color.RED),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 2:
					showSpanContent.setSpan(new TypefaceSpan("times new roman"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent
							.setSpan(new ForegroundColorSpan(0xff808000),
									showNode.startPos, showNode.endPos,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 3:
					// Content type 3 also makes the view non-focusable, on top of its typeface.
					showContent.setFocusable(false);
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 4:
					showSpanContent.setSpan(new TypefaceSpan("arial"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.BOLD),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 5:
					showSpanContent.setSpan(new TypefaceSpan("arial"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.BOLD),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent
							.setSpan(new ForegroundColorSpan(Color.BLUE),
									showNode.startPos, showNode.endPos,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 6:
					showSpanContent.setSpan(new TypefaceSpan("arial"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				default:
					showSpanContent.setSpan(new TypefaceSpan("times new roman"),
							showNode.startPos, showNode.endPos,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				break;
			}
			// The low-byte attribute spans are added after the style spans for every non-empty
			// node, including default-styled ones.
			setFontTypeEF(showNode);
		}

	}

	public static void parseSpanStringEF(Spannable sp, String strSource)
			throws UnsupportedEncodingException {
		int strPos = 0;
		int toAppandLength;
		List<ContentNode> list = new ArrayList<ContentNode>();
		boolean tagExist = false;
		boolean firstStr = true;

		for (int loop = 0; loop < strSource.length(); loop++) {
			ContentNode node;
			switch (strSource.charAt(loop)) {
			case 0x7e:
				switch (strSource.charAt(loop + 1)) {
				case 0x5e:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn1 ^= 1;
					tagExist = true;
					break;
				case 0x40:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn3 ^= 1;
					tagExist = true;
					break;
				case 0x24:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn2 ^= 1;
					tagExist = true;
					break;
				case 0x25:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn4 ^= 1;
					tagExist = true;
					break;
				case 0x23:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn5 ^= 1;
					tagExist = true;
					break;
				case 0x2a:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn6 ^= 1;
					tagExist = true;
					break;
				case 0x2b:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					// For this marker the node keeps only bit 14, which is isEFOn7 after the shift
					// by 8. If it is set, fontType >> 8 is 64 (Lucida Sans Unicode). Otherwise it
					// is 0 and takes the default. The low byte is cleared either way, so no
					// attribute span is added.
					node.fontType = node.fontType & 0x4000;
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn7 ^= 1;
					tagExist = true;
					break;
				case 0x2d:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn8 ^= 1;
					tagExist = true;
					break;
				case 0x3d:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					isEFOn9 ^= 1;
					tagExist = true;
					break;
				}
				break;
			case 0x07:
				switch (strSource.charAt(loop + 1)) {
				case 0x02:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2EFOn3 ^= 1;
					tagExist = true;
					break;
				case 0x03:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2EFOn1 ^= 1;
					tagExist = true;
					break;
				case 0x04:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2EFOn2 ^= 1;
					tagExist = true;
					break;
				case 0x05:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEF();
					node.content = strSource.substring(
							(firstStr ? strPos : strPos + 2), loop);
					firstStr = false;
					strPos = loop;
					list.add(node);
					is2EFOn4 ^= 1;
					tagExist = true;
					break;
				}
				break;
			}
		}
		ContentNode node = new ContentNode();
		node.fontType = checkFontTypefaceEF();
		// Unlike the EC parse, the tail node here uses the EF flag state like every other node.
		node.content = strSource.substring((tagExist ? strPos + 2 : strPos),
				strSource.length());
		list.add(node);

		toAppandLength = 0;
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			ContentNode showNode = list.get(i);
			showNode.pos = new int[255];
			// Decoding happens per node, so an entity split by a marker is not decoded.
			showNode.content = decodeUnicodeEF(showNode.content, showNode);
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			toAppandLength = showNode.endPos;
			str.append(showNode.content);
		}

		showContent.setText(str);

		setShowStyleEF(list);

		for (int i = 0; i < list.size(); i++) {
			ContentNode showNode = list.get(i);
			// if the article include the unicode character then change the
			// typeface
			for (int j = 0; j < showNode.unicount; j++) {
				if (showNode.selfType == 0) {
					showSpanContent.setSpan(new TypefaceSpan_new(
							"Lucida Sans Unicode"),
							showNode.startPos + showNode.pos[j], showNode.startPos
									+ showNode.pos[j] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					showSpanContent.setSpan(new TypefaceSpan_newgb(
							"Lucida Sans Unicode"),
							showNode.startPos + showNode.pos[j], showNode.startPos
									+ showNode.pos[j] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		}
	}

	/**
	 * Same packing as the EF variant, but with eight main flags, so the style part spans bits
	 * 8-15.
	 */
	public static int checkFontTypefaceEI() {
		int fontTypeface1 = 0, fontTypeface2 = 0, fontTypeface = 0;

		fontTypeface1 = isEIOn1 << 0 | isEIOn2 << 1 | isEIOn3 << 2
				| isEIOn4 << 3 | isEIOn5 << 4 | isEIOn6 << 5 | isEIOn7 << 6
				| isEIOn8 << 7;

		fontTypeface2 = is2EIOn1 << 0 | is2EIOn2 << 1 | is2EIOn3 << 2
				| is2EIOn4 << 3;

		fontTypeface = (fontTypeface1 << 8) | fontTypeface2;
		return fontTypeface;
	}

}
