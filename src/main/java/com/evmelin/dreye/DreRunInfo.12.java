package com.evmelin.dreye;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.view.SurfaceHolder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and shared, so showContent must be set before any parse call, and style
 * flags left on by one call stay on for the next.
 */
public class DreRunInfo implements SurfaceHolder.Callback {
    static DreEditText showContent;
    static Spannable showSpanContent;	
	
    /**
     * Chooses the style in setShowStyleER's default branch; left at 0, that branch uses "times new
     * roman".
     */
    private static int flagContent=0;
    /**
     * Each flag is 0 or 1 and is flipped by its tag, so a tag turns its style on and the next
     * identical tag turns it off again.
     */
    private static int isESOn10 = 0;
    private static int isESOn9 = 0;
    private static int isESOn8 = 0;
    private static int isESOn7 = 0;
    private static int isESOn6 = 0;
    private static int isESOn5 = 0;
    private static int isESOn4 = 0;
    private static int isESOn3 = 0;
    private static int isESOn2 = 0;
    private static int isESOn1 = 0;
    private static int is2ESOn2 = 0;
    private static int is2ESOn1 = 0;
    
    private static int isEROn8 = 0;
    private static int isEROn7 = 0;
    private static int isEROn6 = 0;
    private static int isEROn5 = 0;
    private static int isEROn4 = 0;
    private static int isEROn3 = 0;
    private static int isEROn2 = 0;
    private static int isEROn1 = 0;
    private static int is2EROn1 = 0;
    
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

    /**
     * Cuts strSource into segments at each style tag, with each segment taking the flags active
     * before its closing tag, then writes the decoded text to showContent and styles it.
     */
    public static void parseSpanStringES(Spannable sp, String strSource) throws UnsupportedEncodingException
    {
		List<ContentNode> list = new ArrayList<ContentNode>();

			
		int strPos =0;
		boolean tagExist = false;
		boolean firstStr = true;
		 
		// Split the source at each two-character style tag, toggling the matching style flag
		for (int loop=0; loop<strSource.length(); loop++) {
			switch (strSource.charAt(loop)) {
				case '~':
					// The character after '~' or 0x07 is read unconditionally, so neither may be
					// the last character of strSource.
					switch (strSource.charAt(loop+1)) {
						case '^':
					    	ContentNode node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	// After the first tag, strPos points at that tag's first character, so
					    	// +2 skips the two tag characters; the first segment starts at 0 with
					    	// nothing to skip.
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn1 = isESOn1 ^ 1;
					    	tagExist = true;
					    	break;
					    case '+':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn2 = isESOn2 ^ 1;
					    	tagExist = true;
					    	break;
					    case '*':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn3 = isESOn3 ^ 1;
					    	tagExist = true;
					    	break;
					    case '$':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn4 = isESOn4 ^ 1;
					    	tagExist = true;
					    	break;
					    case '#':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn5 = isESOn5 ^ 1;
					    	tagExist = true;
					    	break;
					    case '-':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn6 = isESOn6 ^ 1;
					    	tagExist = true;
					    	break;
					    case '=':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn7 = isESOn7 ^ 1;
					    	tagExist = true;
					    	break;
					    case '&':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn8 = isESOn8 ^ 1;
					    	tagExist = true;
					    	break;
					    case '%':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn9 = isESOn9 ^ 1;
					    	tagExist = true;
					    	break;
					    case '\\':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isESOn10 = isESOn10 ^ 1;
					    	tagExist = true;
					    	break;
					}	
					break;
				case 0x7:
					switch (strSource.charAt(loop+1)) {
						case 0x2:
							ContentNode node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	is2ESOn2 = is2ESOn2 ^ 1;
					    	tagExist = true;
					    	break;
						case 0x4:
							node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceES();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	is2ESOn1 = is2ESOn1 ^ 1;
					    	tagExist = true;
					    	break;
					}
					break;
				default:
					break;
			}
		}
	    
	    ContentNode node = new ContentNode();
    	node.fontType = checkFontTypefaceES();
    	// The text after the last tag keeps the flags as they are after all toggles; with no tags
    	// this is the whole string.
    	node.content = strSource.substring(tagExist ? strPos+2 : strPos, strSource.length());
    	list.add(node);
	    
	    int toAppandLength = 0;
	    StringBuffer str = new StringBuffer();
	    
	    for (int loop=0; loop<list.size(); loop++) {
	    	ContentNode showNode = list.get(loop);
	    	// Holds up to 255 decoded entity positions per segment.
	    	showNode.pos = new int[255];
	    	showNode.content = decodeUnicodeES(showNode.content, showNode);
	    	// Offsets are taken after decoding because each entity shrinks to one character:
	    	// "ab&#x4E2D;" becomes 3 characters, giving 0..3, and the next segment starts at 3.
	    	showNode.startPos = toAppandLength;
	    	toAppandLength += showNode.content.length();
	    	showNode.endPos = toAppandLength;
	    	toAppandLength = showNode.endPos;
	    	str.append(showNode.content);
	    }
	    
	    
	    // setText must come first, because the style step re-reads the text through getText and
	    // puts its spans there.
	    showContent.setText(str);
	    
	    setShowStyleES(list);
	    
	    // Runs after the segment styles, so each decoded character gets its own one-character
	    // typeface span over its segment's span.
	    for (int loop=0; loop<list.size(); loop++) {
	    	ContentNode showNode = list.get(loop);
	    	
	    	for (int i = 0; i<showNode.unicount; i++) {
	    		if (showNode.selfType != 0) {// GB encode
	    			showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos + showNode.pos[i], showNode.startPos + showNode.pos[i] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		}
	    		else {
	    			showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos + showNode.pos[i], showNode.startPos + showNode.pos[i] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		}
	    	}
	    }
    	
    	
    }
    
    
    /**
     * Packs flags 1..8 into bits 8..15 and is2EROn1 into bit 0; with isEROn1, isEROn3 and is2EROn1
     * on, the result is (0x05 << 8) | 1 = 0x501.
     */
    public static int checkFontTypefaceER()
    {
    	int fontTypeface;
    	int fontType;
    	
    	fontTypeface = (isEROn1 << 0) | (isEROn2 << 1) | (isEROn3 << 2) | (isEROn4 << 3) |
    	               (isEROn5 << 4) | (isEROn6 << 5) | (isEROn7 << 6) | (isEROn8 << 7);
    	
    	fontType =     (is2EROn1 << 0);
    	return (fontTypeface << 8) | (fontType);
    	
    }
    
    /**
     * Replaces every "&#x...;" or "&#X...;" entity in strMix with one character and records its
     * index in node.pos, counting them in node.unicount.
     */
    public static String decodeUnicodeER(String strMix, ContentNode node) throws UnsupportedEncodingException
    {
        int posStart = 0;
    	int posEnd;
    	String tempStr;
    	String decodeSourceStr;
    	int uniInt;
    	
    	node.unicount = 0;
    	
		// This first search only decides whether the loop runs at all.
		posStart = strMix.indexOf("&#x", posStart);
		if (posStart == -1)
			posStart = strMix.indexOf("&#X", posStart);    	
	   
    	posEnd = strMix.indexOf(";", posStart+1);
    	
    	
    	if (posStart != -1) {
    		// Each pass searches from 0 again; it ends because every pass removes one entity.
    		posStart = 0;
    		// Replace each "&#x....;" entity with its character, recording where it went
    		while (true) {
        		posStart = strMix.indexOf("&#x", posStart);
        		if (posStart == -1) {
        			posStart = strMix.indexOf("&#X", posStart);
        			if (posStart == -1)
        				break;
        		}


        		// Each entity must end with ';', since a missing one leaves posEnd at -1 and the
        		// substring throws.
        		posEnd = strMix.indexOf(";", posStart+1);
        		
        		decodeSourceStr = strMix.substring(posStart + 3, posEnd);
        		// Digits that are not hex throw NumberFormatException.
        		uniInt = Integer.parseInt(decodeSourceStr, 16);
        		// Only the low 16 bits are kept, as a little-endian pair: 0x4E2D gives bytes 0x2D,
        		// 0x4E and decodes to the single char U+4E2D.
        		byte[] bb = new byte[2];
        		bb[0] = (byte) (uniInt & 0xFF);
        		bb[1] = (byte) ((uniInt >> 8) & 0xFF);
                tempStr = new String(bb, "UTF-16LE");

                // The entity text is used as a regex pattern; "&#x", hex digits and ';' are all
                // literal in regex, and the first match is the entity found at posStart.
                strMix = strMix.replaceFirst(strMix.substring(posStart+0, posEnd+1), tempStr);
	            
                // selfType is one value per node, so the last entity decoded in a node decides
                // which span class its characters get.
                if (uniInt >= 0xef00 && uniInt < 0xf000) {
                	node.selfType = 1; // GB encode
                }
                else {
                	node.selfType = 0; // unicode encode
                }

                // After replacement the decoded character sits where the entity started, so
                // posStart is its index inside this segment.
                node.pos[node.unicount] = posStart;
	            node.unicount++;
	            posStart = 0;
	            
	       	}
    	}
    	
        return strMix;
    }
    
    /**
     * Bit 0 of the low byte is is2EROn1, toggled by the 0x07 0x02 tag; when it is set, the segment
     * is rendered as superscript.
     */
    public static void setFontTypeER(ContentNode showNode)
    {
    	switch(showNode.fontType & 0xff)
        {
	    	case 1:
	    	   showSpanContent.setSpan(new SuperscriptSpan(), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	   break;
        }
    }
    /**
     * The high byte must equal a single flag bit to match a case; a segment with two or more flags
     * on, or none, falls to the default branch.
     */
    public static void setShowStyleER(List<ContentNode> list)
    {
    	// Must run after showContent.setText, so the spans go on the text being displayed.
    	showSpanContent = showContent.getText();
    	for (int loop=0; loop<list.size(); loop++) {
    	    ContentNode showNode = list.get(loop);
    	    // Adjacent tags produce empty segments; these are skipped so no zero-length spans are
    	    // added.
    	    if (showNode.startPos == showNode.endPos && showNode.content.length() == 0) {

    	    	//do nothing
    	    }
    	    else {
	        	// With only "~^" on, this is 0x1 and gives arial; with "~^" and "~+" both on, it
	        	// is 0x3 and goes to default.
	        	switch(showNode.fontType >> 8)
		        {
		            case 0x1:
		            	showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            	break;
		            case 0x2:
		            	showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            	case 0x4:
	            		showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            	case 0x8:
	            		showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            	case 0x10:
	            		showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            		
	            	case 0x20:
	            		showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            		
	            	case 0x80:
	            		showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	            		
	            	case 0x40:
	            	    showSpanContent.setSpan(new TypefaceSpan("Arial"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            	    showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            	    showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	            		break;
	            	default:
		            	switch (flagContent) {
		            		case 0x1:  	            			
		            			showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new ForegroundColorSpan(0xffff0000), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            		case 0x2:
		            			showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new ForegroundColorSpan(0xff000000), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            		case 0x3:	            			
		            			showContent.setFocusable(false);
		            			showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            		case 0x4:
		            			showSpanContent.setSpan(new TypefaceSpan("arial"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new ForegroundColorSpan(0xff000000), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new StyleSpan(Typeface.BOLD), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            		case 0x5:
		            			showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new ForegroundColorSpan(0xff000000), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			showSpanContent.setSpan(new StyleSpan(Typeface.ITALIC), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            		default:
		            			showSpanContent.setSpan(new TypefaceSpan("times new roman"), showNode.startPos, showNode.endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		            			break;
		            	}
		            	break;
		        }
	        	// Superscript is applied in addition to whatever typeface spans were set above.
	        	setFontTypeER(showNode);
    	    }        	        	

        }
    	
    }

    public static void parseSpanStringER(Spannable sp, String strSource) throws UnsupportedEncodingException
    {
    	List<ContentNode> list = new ArrayList<ContentNode>();
			
		int strPos =0;
		boolean tagExist = false;
		boolean firstStr = true;
		 
		// Split the source at each two-character style tag, toggling the matching style flag
		for (int loop=0; loop<strSource.length(); loop++) {
			switch (strSource.charAt(loop)) {
				case '~':
					switch (strSource.charAt(loop+1)) {
						case '^':
					    	ContentNode node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn1 = isEROn1 ^ 1;
					    	tagExist = true;
					    	break;
					    case '+':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn2 = isEROn2 ^ 1;
					    	tagExist = true;
					    	break;
					    case '*':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn3 = isEROn3 ^ 1;
					    	tagExist = true;
					    	break;
					    case '$':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn4 = isEROn4 ^ 1;
					    	tagExist = true;
					    	break;
					    case '%':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn5 = isEROn5 ^ 1;
					    	tagExist = true;
					    	break;
					    case '@':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn6 = isEROn6 ^ 1;
					    	tagExist = true;
					    	break;
					    case '=':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	// In ER, '=' flips bit 0x80 and '&' flips bit 0x40, so '=' selects
					    	// case 0x80 and '&' selects case 0x40 in setShowStyleER.
					    	isEROn8 = isEROn8 ^ 1;
					    	tagExist = true;
					    	break;
					    case '&':
					    	node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	isEROn7 = isEROn7 ^ 1;
					    	tagExist = true;
					    	break;
					}	
					break;
				case 0x7:
					// In ER, only 0x07 followed by 0x02 is recognised, and it toggles the
					// superscript flag.
					switch (strSource.charAt(loop+1)) {
						case 0x2:
							ContentNode node1 = new ContentNode();
					    	node1.fontType = checkFontTypefaceER();
					    	node1.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
					    	firstStr = false;
					    	strPos = loop;
					    	list.add(node1);
					    	is2EROn1 = is2EROn1 ^ 1;
					    	tagExist = true;
					    	break;
					}
					break;
				default:
					break;
			}
		}
	    
	    ContentNode node = new ContentNode();
    	node.fontType = checkFontTypefaceER();
    	node.content = strSource.substring(tagExist ? strPos+2 : strPos, strSource.length());
    	list.add(node);
	    
	    int toAppandLength = 0;
	    StringBuffer str = new StringBuffer();
	    
	    for (int loop=0; loop<list.size(); loop++) {
	    	ContentNode showNode = list.get(loop);
	    	showNode.pos = new int[255];
	    	showNode.content = decodeUnicodeES(showNode.content, showNode);
	    	showNode.startPos = toAppandLength;
	    	toAppandLength += showNode.content.length();
	    	showNode.endPos = toAppandLength;
	    	toAppandLength = showNode.endPos;
	    	str.append(showNode.content);
	    }
	    
	    
	    showContent.setText(str);
	    
	    // The per-character span loop below reads showSpanContent, which this call sets, so the
	    // order must stay the same.
	    setShowStyleER(list);
	    
	    for (int loop=0; loop<list.size(); loop++) {
	    	ContentNode showNode = list.get(loop);
	    	
	    	for (int i = 0; i<showNode.unicount; i++) {
	    		if (showNode.selfType != 0) {// GB encode
	    			showSpanContent.setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"), showNode.startPos + showNode.pos[i], showNode.startPos + showNode.pos[i] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		}
	    		else {
	    			showSpanContent.setSpan(new TypefaceSpan_new("Lucida Sans Unicode"), showNode.startPos + showNode.pos[i], showNode.startPos + showNode.pos[i] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    		}
	    	}
	    }
    	
    }
    
    
    
    /**
     * Packs isEEOn1..7 into bits 8..14 and is2EEOn1..5 into bits 0..4; with isEEOn2 and is2EEOn3
     * on, the result is (0x02 << 8) | 0x04 = 0x204.
     */
    public static int checkFontTypefaceEE()
    {
    	int fontTypeface;
    	int fontType;
    	
    	fontTypeface = (isEEOn1 << 0) | (isEEOn2 << 1) | (isEEOn3 << 2) | (isEEOn4 << 3) |
    	               (isEEOn5 << 4) | (isEEOn6 << 5) | (isEEOn7 << 6);
    	
    	fontType =     (is2EEOn1 << 0) | (is2EEOn2 << 1) | (is2EEOn3 << 2) | (is2EEOn4 << 3) |
        			   (is2EEOn5 << 4);
    	return (fontTypeface << 8) | (fontType);
    	
    }
    
    /**
     * Works the same way as decodeUnicodeER: entities become single characters, and their indexes
     * are stored in node.pos.
     */
    public static String decodeUnicodeEE(String strMix, ContentNode node) throws UnsupportedEncodingException
    {
        int posStart = 0;
    	int posEnd;
    	String tempStr;
    	String decodeSourceStr;
    	int uniInt;

    	node.unicount = 0;
    	
		posStart = strMix.indexOf("&#x", posStart);
		if (posStart == -1)
			posStart = strMix.indexOf("&#X", posStart);    	
	   
    	posEnd = strMix.indexOf(";", posStart+1);
    	
    	
    	if (posStart != -1) {
    		posStart = 0;
    		// Replace each "&#x....;" entity with its character, recording where it went
    		while (true) {
        		posStart = strMix.indexOf("&#x", posStart);
        		if (posStart == -1) {
        			posStart = strMix.indexOf("&#X", posStart);
        			if (posStart == -1)
        				break;
        		}


        		// Each entity must end with ';', since a missing one leaves posEnd at -1 and the
        		// substring throws.
        		posEnd = strMix.indexOf(";", posStart+1);
        		
        		decodeSourceStr = strMix.substring(posStart + 3, posEnd);
        		uniInt = Integer.parseInt(decodeSourceStr, 16);
        		byte[] bb = new byte[2];
        		bb[0] = (byte) (uniInt & 0xFF);
        		// Only the low 16 bits of the code are kept, as a little-endian UTF-16 pair.
        		bb[1] = (byte) ((uniInt >> 8) & 0xFF);
                tempStr = new String(bb, "UTF-16LE");
                
                strMix = strMix.replaceFirst(strMix.substring(posStart+0, posEnd+1), tempStr);
	            
                if (uniInt >= 0xef00 && uniInt < 0xf000) {
                	node.selfType = 1; // GB encode
                }
                else {
                	node.selfType = 0; // unicode encode
                }

                // The decoded character takes the entity's start index, so this index is relative
                // to the segment.
                node.pos[node.unicount] = posStart;
	            node.unicount++;
	            posStart = 0;
	       	}
    	}
    	
        return strMix;
    }
    
}
