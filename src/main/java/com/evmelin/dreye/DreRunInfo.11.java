package com.evmelin.dreye;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.SurfaceHolder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * All state is static, so the parse and style methods share one showContent and one set of tag
 * flags. showContent must be assigned before any parse call.
 */
public class DreRunInfo implements SurfaceHolder.Callback
{
	static DreEditText showContent;
	static Spannable showSpanContent;
	private static int flagContent = 0;
	
	private static int isEFOn1 = 0;
	private static int isEFOn2 = 0;
	private static int isEFOn3 = 0;
	private static int isEFOn4 = 0;
	private static int isEFOn5 = 0;
	private static int isEFOn6 = 0;
	private static int isEFOn7 = 0;
	private static int isEFOn8 = 0;
	
	private static int is2EFOn1 = 0;
	private static int is2EFOn2 = 0;
	private static int is2EFOn3 = 0;
	private static int is2EFOn4 = 0;	

	private static int isESOn1 = 0;
	private static int isESOn2 = 0;
	private static int isESOn3 = 0;
	private static int isESOn4 = 0;
	private static int isESOn5 = 0;
	private static int isESOn6 = 0;
	private static int isESOn7 = 0;
	private static int isESOn8 = 0;
	private static int isESOn9 = 0;
	private static int isESOn10 = 0;

	private static int is2ESOn1 = 0;
	private static int is2ESOn2 = 0;
	
	/**
	 * Replaces every "&#x....;" escape in the content with its character and
	 * records the positions of the replaced characters in the node.
	 * @param strMix the content need to parse
	 * @param node Information of node 
	 * @return the decoded content
	 * @throws UnsupportedEncodingException
	 */
	public static String decodeUnicodeEI(String strMix, ContentNode node) throws UnsupportedEncodingException
	{
		int posStart, posEnd, uniInt;
		byte[] bb = new byte[2];
		String tempStr;
		
		// The caller must allocate node.pos beforehand. unicount restarts at zero, so each call
		// records only its own escapes.
		node.unicount = 0;
		posStart = strMix.indexOf("&#x", 0);
		if(posStart == -1)
			posStart = strMix.indexOf("&#X", 0);
		
		posEnd = strMix.indexOf(";", posStart + 1);

		if(posStart != -1)
		{
			posStart = 0;
			while(true)
			{
				// The search restarts at 0 each time because replaced escapes are gone. All
				// lowercase escapes are replaced before any "&#X" is looked for.
				posStart = strMix.indexOf("&#x", 0);
				if(posStart == -1)
				{
					posStart = strMix.indexOf("&#X", 0);
					if(posStart == -1)
						return strMix;
				}					
				// A missing ";" gives posEnd -1 and the substring throws. Non-hex digits make
				// parseInt throw NumberFormatException.
				posEnd = strMix.indexOf(";", posStart + 1);
				uniInt = Integer.parseInt(strMix.substring(posStart + 3, posEnd), 16);
				// Only the low 16 bits are kept, as two little-endian bytes forming one UTF-16
				// unit. For example, 0x4E2D becomes bytes 0x2D, 0x4E and decodes to one char.
				bb[0] = (byte)(uniInt & 0xff);
				bb[1] = (byte)((uniInt >> 8) & 0xff);
				tempStr = new String(bb, "UTF-16LE");
				// quoteReplacement keeps a decoded "$" or "\", such as from "&#x24;", from being
				// read as a group reference or an escape.
				strMix = strMix.replaceFirst(strMix.substring(posStart + 0 , posEnd + 1), Matcher.quoteReplacement(tempStr));
				// characters in the 0xEF00-0xEFFF range use the larger span
				if(uniInt >= 0xef00 && uniInt < 0xf000)
				{
					// selfType belongs to the whole node, so the last escape decoded decides it
					// for every recorded position.
					node.selfType = 1;
				}
				else
				{
					node.selfType = 0;
				}
				// When all escapes use one case, the text before the first remaining escape is
				// already final, so posStart is the character's index in the returned string.
				node.pos[node.unicount] = posStart;
				node.unicount++;
			}
		}
		return strMix;
	}
	
	/**
	 * The low byte is matched exactly: 0x01, 0x02, 0x04 and 0x08 each pick one style, and a value
	 * with several bits set, such as 0x03, adds nothing.
	 */
	public static void setFontTypeEI(ContentNode showNode)
	{
		switch(showNode.fontType & 0xff)
		{
			case 0x01: //bold			
				showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 0x02: //italic
				showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 0x04: //sup
				showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 0x08: //sup + italic
				showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
		}
	}
	
	/**
	 * Reads showSpanContent from showContent, so setText must already have run. The high part of
	 * fontType picks a typeface, and any unlisted value falls through to flagContent.
	 */
	public static void setShowStyleEI(List<ContentNode> list)
	{	
		showSpanContent = showContent.getText();
		
		for(int loop = 0; loop < list.size(); loop++)
		{
			ContentNode showNode = list.get(loop);
			
			// Android throws for zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty segments get
			// no span at all.
			if(showNode.startPos == showNode.endPos && showNode.content.length() == 0)
				continue;
			
			switch(showNode.fontType >> 8)
			{
				case 0x01: //arial + bold + italic
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x02: //arial + bold
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
					break;
				case 0x04: //arial + italic
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x08: //Lucida
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x10: //arial
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x20: //arial
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x40: //Lucida
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x80: //arial
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				default:					
					switch(flagContent)
					{
						case 1: //Arial + italic + red						
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x00ff0000), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 2: //TimesNewRoman + Olive
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x00808000), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 3://Lucida
							showContent.setFocusable(false);
							showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 4: //arial + bold
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 5: //arial + italic	
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 6: //arial
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 7://TimesNewRoman Blue					
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 8: //arial + italic + underline
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new UnderlineSpan(), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						default: //Times New Roman
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
					}
					break;
			}
			// Low-byte styles go on after the typeface spans, on the same range.
			setFontTypeEI(showNode);
		}		
	}
	
	public static void parseSpanStringEI(Spannable sp, String strSource) throws UnsupportedEncodingException
	{
		int strPos, loop;
		strPos = 0;
		boolean tag_Exist = false;
		List<ContentNode> list = new ArrayList<ContentNode>();
		ContentNode node;
		boolean firstStr = true;
			
		// each two-character tag closes the current segment and toggles a font flag
		for(loop = 0; loop < strSource.length(); loop++)
		{
			// Example: "ab~^cd~^ef" yields "ab" with the flag off, "cd" with it on, and a final
			// "ef" with it off again. The fontType is read before the toggle, so it describes the
			// text before the tag.
			switch(strSource.charAt(loop))
			{
				case 0x07:
					
					// A 0x07 or '~' as the last character makes charAt(loop + 1) throw
					// StringIndexOutOfBoundsException. A pair not listed here stays in the text
					// unchanged.
					switch(strSource.charAt(loop + 1))
					{
						case 0x02:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							// The first segment starts at strPos itself. Later ones skip the two
							// tag characters that strPos points at.
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							// The toggle flags are static and are not reset by this method, so an
							// unmatched tag leaves its flag on for the next call.
							is2EFOn3 ^= 1;
							tag_Exist = true;
							break;
							
						case 0x03:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EFOn1 ^= 1;
							tag_Exist = true;
							break;
						case 0x04:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EFOn2 ^= 1;
							tag_Exist = true;
							break;
						case 0x05:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EFOn4 ^= 1;
							tag_Exist = true;
							break;		
					}
					break;
				case '~':
					switch(strSource.charAt(loop + 1))
					{
						case '^':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn1 ^= 1;
							tag_Exist = true;
							break;
	
						case '*':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn2 ^= 1;
							tag_Exist = true;
							break;
							
						case '#':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn3 ^= 1;
							tag_Exist = true;
							break;
							
						case '+':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn4 ^= 1;
							tag_Exist = true;
							break;
	
						case '%':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn5 ^= 1;
							tag_Exist = true;
							break;
							
						case '$':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn6 ^= 1;
							tag_Exist = true;
							break;
							
						case '-':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							// Only bit 0x4000 survives, so this segment becomes 0x40 in
							// setShowStyleEI (Lucida Sans Unicode) and gets no low-byte style.
							node.fontType &= 0x4000;
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn7 ^= 1;
							tag_Exist = true;
							break;
							
						case '@':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEFOn8 ^= 1;
							tag_Exist = true;
							break;
					}
					
					break;
			}
		}
		// The tail after the last tag always becomes a node, even when empty. With no tag at all,
		// it is the whole source.
		node = new ContentNode();
		node.fontType = checkFontTypefaceEI();
		node.content = strSource.substring(tag_Exist ? strPos+2 : strPos, strSource.length());
		list.add(node);
		
		int toAppandLength=0;
		StringBuffer str = new StringBuffer();
		
		for(loop = 0; loop < list.size(); loop++)
		{
			ContentNode showNode = list.get(loop);
			// pos gets one entry per decoded escape, so a segment with more than 255 escapes
			// throws ArrayIndexOutOfBoundsException while decoding.
			showNode.pos = new int[255];
			// Decoding must come before the offsets below, because each escape shrinks the text:
			// "&#x4E2D;" is 8 characters but becomes 1.
			showNode.content = decodeUnicodeEI(showNode.content, showNode);
			
			// Offsets are cumulative over the joined text: segments of length 2, 0 and 3 get
			// [0,2), [2,2) and [2,5).
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			
			str.append(showNode.content);
		}

	    // setShowStyleEI reads the text back with getText, so the text must be set first.
	    showContent.setText(str);
		
		// This call also assigns showSpanContent, which the per-character loop below writes into,
		// so it must run before that loop.
		setShowStyleEI(list);
		
		// One single-character span per decoded escape goes on after the segment spans, at the
		// segment start plus the escape's index inside the segment.
		for(loop = 0; loop < list.size(); loop++)
		{
			ContentNode showNode = list.get(loop);
			for(int j = 0; j < showNode.unicount; j++)
			{
				if(showNode.selfType != 0)
				{
					showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos + showNode.pos[j], showNode.startPos + showNode.pos[j] + 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos + showNode.pos[j], showNode.startPos + showNode.pos[j] + 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
	
	/**
	 * Ten ES flags fill bits 8-17 and two more fill bits 0-1. Each flag is expected to be 0 or 1,
	 * since a larger value spills into the next bit. With isESOn3 and is2ESOn2 set the result is
	 * (0x4 << 8) | 0x2 = 0x402, which setShowStyleES reads as Arial + bold and setFontTypeES reads
	 * as sup.
	 */
	public static int checkFontTypefaceES()
	{	
		int fontTypeface = 0;
		int fontType = 0;
		
		fontTypeface = fontTypeface | (isESOn1 << 0);
		fontTypeface = fontTypeface | (isESOn2 << 1);
		fontTypeface = fontTypeface | (isESOn3 << 2);
		fontTypeface = fontTypeface | (isESOn4 << 3);
		fontTypeface = fontTypeface | (isESOn5 << 4);
		fontTypeface = fontTypeface | (isESOn6 << 5);
		fontTypeface = fontTypeface | (isESOn7 << 6);
		fontTypeface = fontTypeface | (isESOn8 << 7);
		fontTypeface = fontTypeface | (isESOn9 << 8);
		fontTypeface = fontTypeface | (isESOn10 << 9);
		
		fontType = fontType | (is2ESOn1 << 0);
		fontType = fontType | (is2ESOn2 << 1);
		
		return (fontTypeface << 8) | fontType;	
	}
	
	/**
	 * The same rules hold as in decodeUnicodeEI: node.pos must be allocated, malformed escapes
	 * throw, and only the low 16 bits of each code survive.
	 */
	public static String decodeUnicodeES(String strMix, ContentNode node) throws UnsupportedEncodingException
	{
		int posStart, posEnd, uniInt;
		byte[] bb = new byte[2];
		String tempStr;
		
		node.unicount = 0;
		posStart = strMix.indexOf("&#x", 0);
		if(posStart == -1)
			posStart = strMix.indexOf("&#X", 0);
		
		posEnd = strMix.indexOf(";", posStart + 1);

		if(posStart != -1)
		{
			posStart = 0;
			while(true)
			{
				posStart = strMix.indexOf("&#x", 0);
				if(posStart == -1)
				{
					posStart = strMix.indexOf("&#X", 0);
					if(posStart == -1)
						return strMix;
				}					
				posEnd = strMix.indexOf(";", posStart + 1);
				uniInt = Integer.parseInt(strMix.substring(posStart + 3, posEnd), 16);
				bb[0] = (byte)(uniInt & 0xff);
				bb[1] = (byte)((uniInt >> 8) & 0xff);
				tempStr = new String(bb, "UTF-16LE");
				strMix = strMix.replaceFirst(strMix.substring(posStart + 0 , posEnd + 1), Matcher.quoteReplacement(tempStr));
				// The last escape decoded decides selfType for the whole node.
				if(uniInt >= 0xef00 && uniInt < 0xf000)
				{
					node.selfType = 1;
				}
				else
				{
					node.selfType = 0;
				}
				node.pos[node.unicount] = posStart;
				node.unicount++;
			}
		}
		return strMix;
	}
	
	/**
	 * The low byte is matched exactly: is2ESOn1 alone gives 0x01 and is2ESOn2 alone gives 0x02.
	 * Both together give 0x03 and add no style.
	 */
	public static void setFontTypeES(ContentNode showNode)
	{
		switch(showNode.fontType & 0xff)
		{
			case 0x01: //italic			
				showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 0x02: //sup
				showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
		}
	}
	
	/**
	 * The same rules hold as in setShowStyleEI: setText must run first, and empty segments are
	 * skipped to avoid zero-length spans.
	 */
	public static void setShowStyleES(List<ContentNode> list)
	{	
		showSpanContent = showContent.getText();
		
		for(int loop = 0; loop < list.size(); loop++)
		{
			ContentNode showNode = list.get(loop);
			
			if(showNode.startPos == showNode.endPos && showNode.content.length() == 0)
				continue;
			
			switch(showNode.fontType >> 8)
			{
				case 0x1:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				
				// 0x3 means the first two ES flags are both on. It shares Lucida with 0x2 because
				// the match is exact.
				case 0x2:
				case 0x3:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x04: //Arial + bold
					showSpanContent.setSpan(new TypefaceSpan("Arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
					break;
				case 0x08: //Times New Roman + italic
					showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x10://Times New Roman + blue + bold
					showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x20: //Lucida + blue + bold
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x40: //Arial + bold + blue
					showSpanContent.setSpan(new TypefaceSpan("Arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x80: //Arial + bold + italic
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x100: //Arial + italic
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 0x200:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				default:
					switch(flagContent)
					{
						case 1: //Arial + italic + red						
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x00ff0000), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							
							break;
						case 2: //Arial + black + bold					
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x00000000), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 3: //Lucida + italic
							showContent.setFocusable(false);
							showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							
							break;
						case 4: //blue + bold
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 5: //Olive							
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x00808000), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						case 6: //blue + bold + italic
							showSpanContent.setSpan(new ForegroundColorSpan(0xff000000 + 0x000000ff), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						default: //Times New Roman
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
					}
					break;
			}
			setFontTypeES(showNode);
		}		
	}
}
