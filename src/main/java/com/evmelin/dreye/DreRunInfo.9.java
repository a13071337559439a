package com.evmelin.dreye;

import android.graphics.Color;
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

public class DreRunInfo implements SurfaceHolder.Callback {

	static DreEditText showContent;
	static Spannable showSpanContent;	
	
	/**
	 * Each flag is 0 or 1 and flipped with ^= by a marker in parseSpanString, which does not reset
	 * them, so a style left open carries into the next call.
	 */
	private static int isOn8=0;
	private static int isOn7=0;	
	private static int isOn6=0;	
	private static int isOn5=0;
	private static int isOn4=0;
	private static int isOn3=0;
	private static int isOn2=0;
	private static int isOn1=0;
	private static int is2On7=0;
	private static int is2On6=0;
	private static int is2On5=0;
	private static int is2On4=0;
	private static int is2On3=0;
	private static int is2On2=0;
	private static int is2On1=0;
	/**
	 * Picks the fallback typeface in setShowStyle and setShowStyleEC when the high byte of
	 * fontType matches no listed case.
	 */
	private static int flagContent=0;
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
	
	/**
	 * Replaces every "&#x...;" entity with one UTF-16 char and records in contentNode.pos where
	 * each replacement landed in the shrinking string.
	 */
	public static String decodeUnicode(String strMix, ContentNode contentNode)
			throws UnsupportedEncodingException {
		int posStart = 0;
		contentNode.unicount = 0;

		// Lowercase "&#x" is searched first; "&#X" is found only once no lowercase entity is left.
		posStart = strMix.indexOf("&#x", posStart);
		if (posStart == -1)
			posStart = strMix.indexOf("&#X", posStart);
		int posEnd = strMix.indexOf(";", posStart + 1);

		if (posStart == -1)
			return strMix;
		else {
			posStart = 0;
			while (posStart != -1) {
				posStart = strMix.indexOf("&#x", posStart);
				if (posStart == -1)
					posStart = strMix.indexOf("&#X", posStart);
				if (posStart == -1)
					break;
				// Every entity must end with ';'. Otherwise posEnd is -1 and substring throws
				// StringIndexOutOfBoundsException.
				posEnd = strMix.indexOf(";", posStart + 1);
				int uniInt = Integer.parseInt(
						strMix.substring(posStart + 3, posEnd), 16);
				// Only the low 16 bits are kept, little-endian: 0x00E9 gives bytes E9 00, which
				// decode to 'é'. Values above 0xFFFF lose their upper bits.
				byte[] bb = new byte[2];
				bb[0] = (byte) (uniInt & 0xFF);
				bb[1] = (byte) ((uniInt >> 8) & 0xFF);
				String tempStr = new String(bb, "UTF-16LE");
				// quoteReplacement is needed because the decoded char may be '$' or '\', which
				// replaceFirst would otherwise treat as group syntax.
				strMix = strMix.replaceFirst(
						strMix.substring(posStart + 0, posEnd + 1), Matcher.quoteReplacement(tempStr));
				// selfType holds only the last entity's range, and it applies to every recorded
				// position of this node.
				if (uniInt >= 0xef00 && uniInt <0xf000)
					contentNode.selfType = 1;
				else
					contentNode.selfType = 0;
				// pos has room for 255 entries, so a 256th entity in one run throws
				// ArrayIndexOutOfBoundsException.
				contentNode.pos[contentNode.unicount] = posStart;
				contentNode.unicount++;
				// Rescanning from 0 is correct because each replaced entity is now a single char,
				// so earlier positions stay valid.
				posStart = 0;
			}
		}
		return strMix;
	}
	
    /**
     * Low byte of fontType selects one style. Combinations that are not listed, such as 3, add no
     * span.
     */
    public static void setFontType(ContentNode showNode)
    {
		switch (showNode.fontType&0xff) {
		case 1:
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
			// inherit the span.
			showSpanContent.setSpan(new UnderlineSpan(), showNode.startPos, showNode.endPos,33);
			break;
		case 2:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
			break;
		case 4:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;
		case 6:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;
		case 8:
			showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos,33);
			break;
		case 16:
			showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos,33);
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;
		case 32:
			showSpanContent.setSpan(new SubscriptSpan(), showNode.startPos, showNode.endPos,33);
			break;
		case 64:
			showSpanContent.setSpan(new SubscriptSpan(), showNode.startPos, showNode.endPos,33);
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;

		default:

			break;
		}
    }
    
	/**
	 * Spans index the text already set on showContent, so parseSpanString must call setText first.
	 */
	public static void setShowStyle(List<ContentNode> cn)
	{
		showSpanContent=showContent.getText();
		for (int loop = 0; loop < cn.size(); loop++) {
			ContentNode showNode = (ContentNode) cn.get(loop);
			// A node is skipped only when it has both an empty range and empty content.
			if (showNode.startPos != showNode.endPos || showNode.content.length() != 0) {
			// High byte of fontType picks the typeface. An unlisted value falls back to
			// flagContent.
			switch(showNode.fontType>>8)
			{
				case 1:
					showSpanContent.setSpan(new TypefaceSpan("sans-serif"), showNode.startPos, showNode.endPos,33);
					break;
				case 2:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
					break;
				case 4:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;								
				case 8:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
					break;
				case 16:
					showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
					break;
				case 32:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new ForegroundColorSpan(Color.RED), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
					break;
				case 64:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				case 128:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
					break;					
				case 192:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				default:
						switch (flagContent) {
						case 1:
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new ForegroundColorSpan(Color.RED), showNode.startPos, showNode.endPos,33);
							break;
						case 2:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new ForegroundColorSpan(0xFF808000), showNode.startPos, showNode.endPos,33);
							break;						
						case 3:
							// This fallback also makes the view non-focusable as a side effect.
							showContent.setFocusable(false);
							showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
							break;
						case 4:
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
							break;							
						default:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
							break;
						}					
					break;
			}
            setFontType(showNode);
			}
		}
	}	

    /**
     * Splits strSource at two-char markers ("~x" or '\007' plus a code) into runs and styles each
     * run with the toggle state in force before its marker.
     */
    public static void parseSpanString(Spannable sp, String strSource) throws UnsupportedEncodingException
    {
		int loop;
		ContentNode node;
        int strPos=0,toAppandLength;
    	List<ContentNode> cn=new ArrayList<ContentNode>();
    	boolean tab=false,tabfist=true;
        
		// each two-character marker closes the current text run and toggles one style flag
		for(loop=0;loop<strSource.length(); loop++)
		{
			switch(strSource.charAt(loop)){
			case '\007':
				// A marker char in the last position makes charAt(loop+1) throw.
				switch(strSource.charAt(loop+1)){
				case '\002': //inverse the key flag
					node=new ContentNode();
					// fontType is captured before the flag flips, so the text before the marker
					// keeps the old style.
					node.fontType=checkFontTypeface();
			        // strPos points at the previous marker's first char, so +2 skips it. Only the
			        // first run starts at strPos itself.
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					is2On4^=1;
					tab=true;
					break;
				case '\003': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);					  
					is2On2^=1;
					tab=true;
					break;
				case '\004': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);						  
					is2On3^=1;
					tab=true;
					break;
				case '\001': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);						  
					is2On6^=1;
					tab=true;
					break;
				case '\013': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);						  
					is2On1^=1;
					tab=true;
					break; 
				case '\b': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);						  
					is2On7^=1;
					tab=true;
					break; 
				case '\t': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);						  
					is2On5^=1;
					tab=true;
					break; 
				}	
				break;
			case '~':	
				switch(strSource.charAt(loop+1)){
				case '^': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn1^=1;
					tab=true;
					break;	
				case '$': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn2^=1;
					tab=true;
					break;
				case '&': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn3^=1;
					tab=true;
					break;
				case '%': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn4^=1;
					tab=true;
					break;
				case '#': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn5^=1;
					tab=true;
					break;	
				case '*': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn6^=1;
					tab=true;
					break;
				case '+': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
					// The run before "~+" keeps only bit 0x4000, so fontType>>8 can only be 0 or
					// 64 and no low-byte style applies.
					node.fontType=node.fontType&0x4000;
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn7^=1;
					tab=true;
					break;		
				case '?': //inverse the key flag
					node=new ContentNode();
					node.fontType=checkFontTypeface();
			        node.content=strSource.substring(tabfist?strPos:strPos+2,loop);
			        tabfist=false;
			        strPos=loop;
			        cn.add(node);
					isOn8^=1;
					tab=true;
					break;
				}												
			}
		}
		
		// Trailing text after the last marker. Its two marker chars are skipped only if some
		// marker was seen.
		node=new ContentNode();
		node.fontType=checkFontTypeface();				
		node.content = strSource.substring((tab?strPos+2:strPos), strSource.length());
		cn.add(node);

		toAppandLength = 0;
		StringBuffer str = new StringBuffer();
		for (loop = 0; loop < cn.size(); loop++) {
			ContentNode showNode = (ContentNode) cn.get(loop);
			// Entities are decoded per run, so startPos and endPos are measured on decoded text,
			// not on strSource.
			showNode.pos = new int[255];
			showNode.content = decodeUnicode(showNode.content, showNode);
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			toAppandLength = showNode.endPos;
			str.append(showNode.content);
		}

		// setText must come before setShowStyle, which re-reads the spannable from showContent.
		showContent.setText(str);
		setShowStyle(cn);
		
		// Decoded entity chars get a one-char typeface span over the run's style. pos is relative
		// to the run, hence startPos is added.
		for(loop=0;loop < cn.size();loop++)
		{
			ContentNode showNode = (ContentNode) cn.get(loop);	
			for(int i=0;i<showNode.unicount;i++)
			{			
				if(showNode.selfType!=0)
					showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos+showNode.pos[i], showNode.startPos+showNode.pos[i]+1,33); 
				else
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos+showNode.pos[i], showNode.startPos+showNode.pos[i]+1,33); 
			}
		}
	}
	
	/**
	 * Packs the EC toggles as typeface bits in the high byte and style bits in the low byte.
	 * Example: isECOn1=1, isECOn6=1 and is2ECOn1=1 give 0x2101, so the high byte is 33 and the low
	 * byte 1 means bold.
	 */
	public static int checkFontTypefaceEC()
	{
		int   fontType=0;
		int fontTypeface=(isECOn1<<0)|(isECOn2<<1)|(isECOn3<<2)|(isECOn4<<3)|(isECOn5<<4)|(isECOn6<<5);
		fontType = (is2ECOn1<<0)|(is2ECOn2<<1)|(is2ECOn3<<2)|(is2ECOn4<<3);
		fontType|=(fontTypeface)<<8;
		return fontType;
	}	
	
	/**
	 * Like decodeUnicode but also accepts decimal entities: "&#233;" and "&#xE9;" both give 'é'.
	 * Non-numeric text after "&#" throws NumberFormatException.
	 */
	public static String decodeUnicodeEC(String strMix, ContentNode contentNode)
	throws UnsupportedEncodingException {
		int posStart = 0, posEnd;
		contentNode.unicount = 0;

		posStart = strMix.indexOf("&#", posStart);
		posEnd = strMix.indexOf(";", posStart + 1);

		if (posStart == -1)
			return strMix;
		else {
			posStart = 0;
			while (posStart != -1) {
				posStart = strMix.indexOf("&#", posStart);
				if(posStart==-1)
					break;
				posEnd = strMix.indexOf(";", posStart + 1);
				int uniInt;
				// The char after "&#" decides the base. 'x' or 'X' means hex; anything else is
				// read as decimal.
				if(strMix.substring(posStart+2,posStart+3).equalsIgnoreCase("x"))
				{
					uniInt = Integer.parseInt(strMix.substring(posStart + 3,posEnd),16);
				}
				else
					uniInt = Integer.parseInt(strMix.substring(posStart + 2,posEnd),10);
				byte[] bb = new byte[2];
				bb[0] = (byte) (uniInt & 0xFF);
				bb[1] = (byte) ((uniInt >> 8) & 0xFF);
				String tempStr = new String(bb, "UTF-16LE");
				strMix = strMix.replaceFirst(strMix.substring(posStart + 0,posEnd + 1), Matcher.quoteReplacement(tempStr));
				if (uniInt >= 0xef00 && uniInt <0xf000)
					contentNode.selfType = 1;
				else
					contentNode.selfType = 0;
				contentNode.pos[contentNode.unicount] = posStart;
				contentNode.unicount++;
				posStart = 0;
			}
		}
		return strMix;
	}
	
    /**
     * EC low-byte bits: 1 bold, 2 italic, 3 both, 4 superscript, 8 subscript. Any other
     * combination adds no span.
     */
    public static void setFontTypeEC(ContentNode showNode)
    {
		switch (showNode.fontType&0xff) {
		case 1:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
			break;
		case 2:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;
		case 3:
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
			showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
			break;
		case 4:
			showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos,33);
			break;
		case 8:
			showSpanContent.setSpan(new SubscriptSpan(), showNode.startPos, showNode.endPos,33);
			break;

		default:

			break;
		}
    }	
	
	public static void setShowStyleEC(List<ContentNode> cn)
	{
		showSpanContent=showContent.getText();
		for (int loop = 0; loop < cn.size(); loop++) {
			ContentNode showNode = (ContentNode) cn.get(loop);
			// A node is skipped only when it has both an empty range and empty content.
			if (showNode.startPos != showNode.endPos || showNode.content.length() != 0) {
			switch(showNode.fontType>>8)
			{
				case 1:
					showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new ForegroundColorSpan(Color.RED), showNode.startPos, showNode.endPos,33);
					break;
				case 2:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				case 4:
					showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
					break;								
				case 8:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				case 16:
					showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				case 32:
					showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					break;
				// 33 is typeface bits 0x20 and 0x01 together, a case that adds red to the 0x20
				// typeface.
				case 33:
					showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
					showSpanContent.setSpan(new ForegroundColorSpan(Color.RED), showNode.startPos, showNode.endPos,33);
					break;
				default:
						// Unlisted high-byte values fall back to flagContent, which has three more
						// cases here than in setShowStyle.
						switch (flagContent) {
						case 1:
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new ForegroundColorSpan(Color.RED), showNode.startPos, showNode.endPos,33);
							break;
						case 2:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new ForegroundColorSpan(0xFF808000), showNode.startPos, showNode.endPos,33);
							break;						
						case 3:
							showContent.setFocusable(false);
							showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
							break;
						case 4:
							showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), showNode.startPos, showNode.endPos,33);
							break;		
						case 5:
							showSpanContent.setSpan(new TypefaceSpan("serif"), showNode.startPos, showNode.endPos,33);
							break;
						case 6:
							showSpanContent.setSpan(new TypefaceSpan("serif"), showNode.startPos, showNode.endPos,33);
							showSpanContent.setSpan(new ForegroundColorSpan(0xFF3F72A2), showNode.startPos, showNode.endPos,33);
							break;
						case 7:
							showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos,33);
							break;								
						default:
							showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos,33);
							break;
						}					
					break;
			}
			setFontTypeEC(showNode);
			}
		}
	}	
    
}
