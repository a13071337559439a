package com.evmelin.dreye;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.SurfaceHolder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Renders text with inline style tags into the DreEditText held in showContent. All parse and
 * style state lives in static fields, so the methods assume one caller at a time.
 */
public class DreRunInfo implements SurfaceHolder.Callback {

	/**
	 * Chooses the fallback font when a node's high style byte matches no single-bit case. Values
	 * without their own case fall through to "times new roman".
	 */
	private static int flagContent = 0;

	/**
	 * Each toggle flips on every matching tag and is never reset by the parse methods. A tag left
	 * open at the end of one string still applies to the start of the next parse.
	 */
	private static int isEEOn7 = 0;
	private static int isEEOn6 = 0;
	private static int isEEOn5 = 0;
	private static int isEEOn4 = 0;
	private static int isEEOn3 = 0;
	private static int isEEOn2 = 0;
	private static int isEEOn1 = 0;

	private static int is2EEOn5 = 0;
	private static int is2EEOn4 = 0;
	private static int is2EEOn3 = 0;
	private static int is2EEOn2 = 0;
	private static int is2EEOn1 = 0;
	
	private static int isEJOn11 = 0;
	private static int isEJOn10 = 0;
	private static int isEJOn9 = 0;
	private static int isEJOn8 = 0;
	private static int isEJOn7 = 0;
	private static int isEJOn6 = 0;
	private static int isEJOn5 = 0;
	private static int isEJOn4 = 0;
	private static int isEJOn3 = 0;
	private static int isEJOn2 = 0;
	private static int isEJOn1 = 0;

	private static int is2EJOn1 = 0;
	
	
	/**
	 * setShowStyleEE/EJ refresh this from showContent.getText(). showContent must be set before
	 * any parse or style call.
	 */
	static Spannable showSpanContent;
	static DreEditText showContent; 


	/**
	 * Matches the low byte exactly, so only single values apply. A combination such as 3 matches
	 * no case and adds no span. Value 16 adds bold and italic as two spans.
	 */
	public static void setFontTypeEE(ContentNode showNode) {
		switch(showNode.fontType & 0xFF ){
		case 1 : showSpanContent.setSpan(new SubscriptSpan(), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); break;
		case 2 : showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); break;
		case 4 : showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;//粗体
		case 8 : showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;//斜体
		case 16 : showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
		default:break;
		}
	}
	/**
	 * Requires list positions to index into the text already set on showContent. Spans apply to
	 * each node's [startPos, endPos) range.
	 */
	public static void setShowStyleEE( List<ContentNode> list ){

		showSpanContent = showContent.getText();
		for (int loop = 0; loop < list.size(); loop++) {
			ContentNode showNode = list.get(loop);
			// endPos - startPos equals the content length, so this skips only empty nodes. Empty
			// nodes come from adjacent tags or a tag at position 0. Android rejects a zero-length
			// SPAN_EXCLUSIVE_EXCLUSIVE span.
			if(showNode.startPos != showNode.endPos || showNode.content.length() != 0){
				// Only one high-byte bit may be set for a specific case to match. Any combination
				// of bits falls to the flagContent default.
				switch(showNode.fontType >> 8){
				case 1  : showSpanContent.setSpan(new TypefaceSpan("sans-serif") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); break;
				case 2  : showSpanContent.setSpan(new TypefaceSpan("arial") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 4 : showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 8 : showSpanContent.setSpan(new TypefaceSpan("Arial") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 16: showSpanContent.setSpan(new TypefaceSpan("arial") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 32: showSpanContent.setSpan(new TypefaceSpan("arial") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					showSpanContent.setSpan(new ForegroundColorSpan(0xffff0000), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 64: showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); break;
				default: 			
					switch (flagContent) {
					case 1:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 2:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 3:
						showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 4:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new ForegroundColorSpan(0xff0000ff), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
						default:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					}
					break;
				}
				setFontTypeEE(showNode);
			}

		}

	}	
	/**
	 * Splits strSource at two-character tags into nodes, concatenates their decoded text into
	 * showContent, then styles each node. Also restyles each decoded escape character. The sp
	 * argument is not read.
	 */
	public static void parseSpanStringEE(Spannable sp, String strSource ) throws UnsupportedEncodingException {

		boolean tagExist = false , firstStr = true;
		List<ContentNode> list = new ArrayList<ContentNode>();
		int strPos = 0;
		// two-character tags ("~x" and "\007x") toggle style flags; the text before each tag becomes a node
		for(int loop = 0; loop<strSource.length(); loop++ ){
			switch(strSource.charAt(loop)){
			// A '~' or '\007' as the last character has no following char, so charAt(loop + 1)
			// throws StringIndexOutOfBoundsException.
			case '~': 	switch(strSource.charAt(loop+1)){ 

			case '^': {
				ContentNode node  = new ContentNode();
				// Style is read before the toggle below. The node therefore carries the style in
				// effect for the text before this tag.
				node.fontType = checkFontTypefaceEE();
				// strPos marks the start of the previous tag, and +2 skips its two characters.
				// Only the first node starts at strPos itself, which is 0. Example: "ab~^cd" gives
				// "ab", then the tail "cd".
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);

				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn1 ^= 1;
				tagExist = true;
				break;
			} 
			case '$': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring((firstStr ? strPos : strPos+2),  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn2 ^= 1;
				tagExist = true;
				break;
			} 
			case '&': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn3 ^= 1;
				tagExist = true;
				break;
			} 
			case '%': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn4 ^= 1;
				tagExist = true;
				break;
			} 
			case '#': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn5 ^= 1;
				tagExist = true;
				break;
			} 
			case '*': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;

				list.add(node);
				isEEOn6 ^= 1;
				tagExist = true;
				break;
			} 
			case '+': {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				isEEOn7 ^= 1;
				tagExist = true;
				break;
			} 
			default: break;
			} break;
			// The second character here is a control char with value 1 to 5, not a digit
			// character.
			case '\007':switch(strSource.charAt(loop+1)){ 

			case 1: {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				is2EEOn1 ^= 1;
				tagExist = true;
				break;
			} 
			case 2: {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				is2EEOn2 ^= 1;
				tagExist = true;
				break;
			} 
			case 3: {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				is2EEOn3 ^= 1;
				tagExist = true;
				break;
			} 
			case 4: {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				is2EEOn4 ^= 1;
				tagExist = true;
				break;
			} 
			case 5: {
				ContentNode node  = new ContentNode();
				node.fontType = checkFontTypefaceEE();
				node.content = strSource.substring(firstStr ? strPos : strPos+2,  loop);
				firstStr = false;
				strPos = loop;
				list.add(node);
				is2EEOn5 ^= 1;
				tagExist = true;
				break;
			} 

			default: break;
			} break;
			default: break;
			}
		}
		// The text after the last tag, or the whole string when no tag was found, always becomes
		// the final node.
		ContentNode node  = new ContentNode();
		node.fontType = checkFontTypefaceEE();
		node.content = strSource.substring(tagExist ? strPos+2 : strPos , strSource.length());
		list.add(node);
		int toAppandLength = 0; 
		StringBuffer str = new StringBuffer();	
		for(int loop=0; loop < list.size(); loop++){
			ContentNode showNode = list.get(loop);
			// The loop below reads pos[0..unicount-1] relative to the node start. It is sized for
			// at most 255 positions per node.
			showNode.pos = new int[255];
			// Decoding runs before offsets are assigned, because decoding shortens the text.
			// Example: decoded contents "ab" and "cde" get [0,2) and [2,5).
			showNode.content = decodeUnicodeEE(showNode.content ,showNode);		
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			toAppandLength = showNode.endPos;
			str.append(showNode.content);

		}
		// Must come before setShowStyleEE, which fetches the editable text into showSpanContent.
		// The per-character spans below are set on that same object.
		showContent.setText(str);
		setShowStyleEE(list);
		for(int loop = 0; loop < list.size(); loop++){

			ContentNode showNode = list.get(loop);
			// selfType is one value per node, so every decoded character in the node gets the same
			// span class.
			for (int i=0 ; i<showNode.unicount ; i++ ){
				if(showNode.selfType != 0){					
					showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos+showNode.pos[i]
							,showNode.startPos+showNode.pos[i]+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else{
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos+showNode.pos[i]
							,showNode.startPos+showNode.pos[i]+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}		
		}
	}



	/**
	 * EJ flags 1 to 11 fill bits 8 to 18, and is2EJOn1 fills bit 0. Example: isEJOn3 = 1 and
	 * is2EJOn1 = 1 give (4 << 8) | 1 = 0x401. So fontType >> 8 is 4 and fontType & 0xFF is 1.
	 */
	public static int checkFontTypefaceEJ() {

		int fontTypeface = isEJOn1   << 0 | isEJOn2   << 1  | isEJOn3   << 2  | isEJOn4   << 3  |
				isEJOn5   << 4 | isEJOn6  << 5  | isEJOn7   << 6  | isEJOn8   << 7  | isEJOn9  << 8 | isEJOn10  << 9| isEJOn11  << 10;
		int fontType = is2EJOn1  <<0;


		return fontTypeface << 8 | fontType;
	}

	/**
	 * Replaces each "&#x...;" or "&#X...;" hex escape with one UTF-16 char. Records where each
	 * replacement sits in node.pos. Expects node.pos to be allocated already.
	 */
	public static String decodeUnicodeEJ(String strMix , ContentNode node) throws UnsupportedEncodingException {
		int posStart = 0;
		int posEnd = 0;
		node.unicount = 0;
		posStart = strMix.indexOf("&#x",posStart);

		if(posStart == -1  ){
			// When "&#x" is absent, posStart is -1 here. String.indexOf treats a negative
			// fromIndex as 0, so the whole string is searched. The while condition relies on the
			// same behaviour.
			posStart = strMix.indexOf("&#X",posStart);
		}
		posEnd = strMix.indexOf(";",posStart+1);
		if (posStart != -1){

			posStart = 0;
			while((posStart = strMix.indexOf("&#x",posStart))!= -1 || ((posStart = strMix.indexOf("&#X",posStart))!= -1)){	
				posEnd = strMix.indexOf(";",posStart+1);
				// A missing ';' makes posEnd -1 and substring throws. Non-hex digits make parseInt
				// throw NumberFormatException.
				String temp2 = strMix.substring(posStart+3 ,posEnd);
				int i = Integer.parseInt(temp2,16); 

				// Only the low 16 bits are kept, as a little-endian pair. Example: 0x41 gives
				// {0x41, 0x00}, which decodes to "A".
				byte[] bb=new byte[2];
				bb[0]=(byte)(i&0xFF);
				bb[1]=(byte)((i>>8)&0xFF);	
				String tempStr = new String(bb, "UTF-16LE");			
				// The decoded char may be '$' or '\', which replaceFirst would otherwise read as
				// group or escape syntax.
				strMix = strMix.replaceFirst(strMix.substring(posStart+0 ,posEnd+1), Matcher.quoteReplacement(tempStr));

				// Overwritten on every escape, so the last escape in the node decides the span
				// class for all of them.
				if(i>=0xef00 && i< 0xf000){
					node.selfType = 1;
				}else{
					node.selfType = 0;
				}

				// The escape collapses to one char at posStart, so posStart is that char's index
				// in the updated string.
				node.pos[node.unicount] = posStart;
				node.unicount++;		
				// The search restarts from 0 because the string has shrunk, and earlier indexes
				// beyond this point no longer hold.
				posStart = 0;
			}

			return strMix;
		}else{
			return strMix;
		}
	}
	/**
	 * Only low-byte value 1 (superscript) is handled. Other values add no span.
	 */
	public static void setFontTypeEJ(ContentNode node) {
		switch(node.fontType&0xFF){
		case 1: showSpanContent.setSpan(new SuperscriptSpan(), node.startPos,node.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); break;
		default: break;
		}
	}
	public static void setShowStyleEJ( List<ContentNode> list) {
		showSpanContent = showContent.getText();
		for (int loop = 0; loop < list.size(); loop++) {
			ContentNode showNode = list.get(loop);
			if(showNode.startPos != showNode.endPos || showNode.content.length() != 0){
				// As in setShowStyleEE, only a single set bit from 1 to 1024 picks a specific
				// style. Any other value uses the flagContent default.
				switch(showNode.fontType >> 8){
				case 1: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD),showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 2: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD),showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 4: showSpanContent.setSpan(new TypefaceSpan("Arial"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 8: showSpanContent.setSpan(new TypefaceSpan("Arial"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 16: showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 32: showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 64: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new ForegroundColorSpan(0xff0000ff), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 128: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new ForegroundColorSpan(0xff0000ff), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 256: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new UnderlineSpan(), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 512: showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				showSpanContent.setSpan(new UnderlineSpan(), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				case 1024: showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode") , showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
				default: 			
					switch (flagContent) {
					case 1:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new ForegroundColorSpan(0xff0000ff), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 2:
						showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 3:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new ForegroundColorSpan(0xffeb6100), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 4:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 5:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new ForegroundColorSpan(0xff808000), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 6:
						showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new ForegroundColorSpan(0xff808000), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 7:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 8:
						showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					case 9:
						showSpanContent.setSpan(new TypefaceSpan("MS Gothic"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos,showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
						default:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);break;
					}
					break;				}
				setFontTypeEJ(showNode);
			}

		}
	}
}
