package com.evmelin.dreye;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;
import java.io.UnsupportedEncodingException;

/**
 * All state is static and shared by every call; pos, nextpos, strShow and showContent are
 * overwritten while a page is built, so calls must not overlap. After a call, showContent refers
 * to the last view created.
 */
public class DreRunInfo implements SurfaceHolder.Callback{
	private static int pos,nextpos;
	private static String strShow;
    public static int viewIdCount;
    static Spannable showSpanContent;  //  高亮显示文本内容
    private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
    		LinearLayout.LayoutParams.WRAP_CONTENT,
    		LinearLayout.LayoutParams.WRAP_CONTENT);
    static DreEditText showContent;
    private static int flagContent=0;
    
    /**
     * Applied to every created view; it stays 0 until assigned.
     */
    public static float textsize;
    public static int subPageNum=0;
    
    /**
     * Rebuilds previewLayout from a page of "\r\n"-separated tagged records in content, one
     * DreEditText per rendered record, in record order.
     */
    private static void coesContentFormat(byte[] content,LinearLayout previewLayout,Activity mainAct) throws UnsupportedEncodingException{
    	// ISO8859-1 maps each byte to exactly one char, so every index in strContent equals a byte
    	// offset in content, and the "\r\n" and tag bytes are found unchanged.
    	String strContent=new String (content,"ISO8859-1");
    	boolean loopFlag=true;
    	// subPageNum picks what is rendered. 0 renders from the start up to the first Y or E tag.
    	// 1 starts at "~Y" and stops at an E tag. 2 renders only E-tagged records.
    	switch(subPageNum){
	    	case 0:	  
		        // With no "\r\n" pos is -1 and substring throws. The reset of subPageNum at the
		        // end is then skipped.
		        pos=strContent.indexOf("\r\n");
		        strShow=strContent.substring(0,pos-0);
		        viewIdCount=0;
		        previewLayout.removeAllViews();
		        previewLayout.setFocusable(false);
		        showContent = new DreEditText(mainAct);
		        encodeTransfer(strShow,0);
		        showContent.setOnTouchListener(touchListener);
		        showContent.setId(1000+viewIdCount);
		        viewIdCount++;
		        
		        // One static LayoutParams instance is passed to every addView call here, and these
		        // margins (top 2, bottom -3) are set on that shared instance. In cases 1 and 2
		        // they are set only after the first view has been added.
		        layout_param.topMargin = 2;
				layout_param.bottomMargin = -3;
		        pos=0;
		      
        	    // The search starts at pos+1 so the "\r\n" just handled is not found again; with
        	    // pos reset to 0, the first match is the one that ends the first line.
        	    while((pos=strContent.indexOf("\r\n",pos+1))!=-1) {
        	    	// A Y or E tag only sets loopFlag. The while condition runs before this check,
        	    	// so the loop ends on the next pass without rendering anything more.
        	    	if(!loopFlag)
        	    		break;
        	    	// nextpos is -1 after the last "\r\n"; a handled tag there makes
        	    	// substring(pos+4, -1) throw, so every rendered record must be followed by
        	    	// another "\r\n".
        	    	nextpos=strContent.indexOf("\r\n",pos+1);
        	    	String str;
        	    	// Each record is "\r\n", one leading character, then the tag letter, so pos+3
        	    	// is the tag and the text runs from pos+4 up to the next "\r\n". A "\r\n" with
        	    	// fewer than two characters after it makes charAt throw
        	    	// StringIndexOutOfBoundsException.
        	    	switch(strContent.charAt(pos+3)) {
		        	    	case 'B':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		// Views stay focusable only when the layout's tag is "Define".
		        	    		// previewLayout must carry a tag, or getTag().toString() throws
		        	    		// NullPointerException.
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		// Ids are 1000 plus a count that is reset to 0 for each page, so
		        	    		// views get consecutive ids from 1000 in the order they are
		        	    		// created.
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		// flagContent is set just before parseSpanStringES and reset to 0
		        	    		// right after, so it is nonzero only while that call runs. The
		        	    		// value depends on the tag: B, V, Y and E use 4, H 1, J 2, M 3, L
		        	    		// 5, S 6, the rest 0.
		        	    		flagContent=4;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		                        break;
		        	    	case 'Y':
		        	    		loopFlag=false;
		        	    		break;
		        	    	case 'E':
		        	    		loopFlag=false;
		        	    		break;
		        	    	// H records are added with default layout parameters rather than
		        	    	// layout_param, and get no setText or setSelection here; only
		        	    	// parseSpanStringES receives str.
		        	    	case 'H':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	            viewIdCount++;
		        	    		previewLayout.addView(showContent);
		        	    		
		        	    		showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		flagContent=1;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		        	    		break;
		        	    	case 'F':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	            viewIdCount++;
		        	            previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=0;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		                        break;
		        	    	case 'J':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=2;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		                        break;
		        	    	case 'M':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=3; 
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0;
		                        break;
		        	    	case 'N':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		str+=" ";
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=0;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0;
		                        break;
		        	    	case 'I':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		str+=" ";
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=0; 
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0;
		                        break;
		        	    	case 'L':
			        	    	strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=5;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		                        break;
		        	    	case 'V':
		        	    		strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=4;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0; 
		                        break;
		                    case 'S':
			        	    	strShow=strContent.substring(pos+4,nextpos-0);
		        	    		showContent = new DreEditText(mainAct);
		        	    		str=encodeTransfer(strShow,0);
		        	    		showContent.setOnTouchListener(touchListener);
		        	    		showContent.setOnKeyListener(selectKey);
		        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    			showContent.setFocusable(false);
		        	    		showContent.setId(1000+viewIdCount);
		        	    		viewIdCount++;
		        	    		previewLayout.addView(showContent,layout_param);
		        	            showContent.setBackgroundColor(0xffe4eff5);
		        	    		showContent.setTextColor(Color.BLACK);
		        	    		showContent.setTextSize(textsize);
		        	    		str+=" ";
		        	    		showContent.setText(str);
		        	    		showContent.setSelection(str.length());
		        	    		flagContent=6;
		        	    		parseSpanStringES(showSpanContent, str);
		        	    		flagContent=0;
		        	    		
		        	    		break;
		        	}
        	        
        	    }//while
        	    break;
        	case 1:    	
        		// When "~Y" is absent nothing is cleared or rendered, and the previous views stay
        		// in place.
        		if (strContent.indexOf("~Y")!=-1){
	        		// Cutting at "~Y" makes that record the first line; its text starts at index
	        		// 2, after the two-character marker.
	        		strContent=strContent.substring(strContent.indexOf("~Y"));
			        pos=strContent.indexOf("\r\n");
			        strShow=strContent.substring(2,pos-0);
			        viewIdCount=0;
			        previewLayout.removeAllViews();
			        previewLayout.setFocusable(false);
			        showContent = new DreEditText(mainAct);
			        String str=encodeTransfer(strShow,0);
			        showContent.setOnTouchListener(touchListener);
			        showContent.setOnKeyListener(selectKey);
			        if (previewLayout.getTag().toString().compareTo("Define")!=0)
		    			showContent.setFocusable(false);
			        showContent.setId(1000+viewIdCount);
			        viewIdCount++;
			        previewLayout.addView(showContent,layout_param);
			        showContent.setBackgroundColor(0xffe4eff5);
			       	showContent.setTextColor(Color.BLACK);
			       	showContent.setTextSize(textsize);
			        showContent.setText(str);
			        showContent.setSelection(str.length());
			        flagContent=4;
			        parseSpanStringES(showSpanContent, str);
			        flagContent=0;
			        
			        layout_param.topMargin = 2;
					layout_param.bottomMargin = -3;
			        pos=0;
			        
	        	    while((pos=strContent.indexOf("\r\n",pos+1))!=-1) {
	        	    	if(!loopFlag)
	        	    		break;
	        	    	nextpos=strContent.indexOf("\r\n",pos+1);
	        	    	// Only E, Y, H, I, J and L are handled on this page; other tags are
	        	    	// skipped without a view. E ends the loop.
	        	    	switch(strContent.charAt(pos+3)) {

			        	    	case 'E':
			        	    		loopFlag=false;
			        	    		break;
			        	    	case 'Y':
			        	    		strShow=strContent.substring(pos+4,nextpos-0);
			        	    		showContent = new DreEditText(mainAct);
		        	    			str=encodeTransfer(strShow,0);
		        	    			showContent.setOnTouchListener(touchListener);
		        	    			showContent.setOnKeyListener(selectKey);
		        	    			if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    				showContent.setFocusable(false);
		        	    			showContent.setId(1000+viewIdCount);
		        	            	viewIdCount++;
		        	    			previewLayout.addView(showContent,layout_param);
		        	    			showContent.setBackgroundColor(0xffe4eff5);
				        	    	showContent.setTextColor(Color.BLACK);
				        	    	showContent.setTextSize(textsize);
				   		        	showContent.setText(str);
				   		        	showContent.setSelection(str.length());
				        	    	flagContent=4;
		        	    			parseSpanStringES(showSpanContent, str);
		        	    			flagContent=0; 
			        	    		break;
	        	    			case 'H':
		        	    			strShow=strContent.substring(pos+4,nextpos-0);
		        	    			showContent = new DreEditText(mainAct);
				        	    	str=encodeTransfer(strShow,0);
				        	        showContent.setOnTouchListener(touchListener);
				        	        showContent.setOnKeyListener(selectKey);
		        	    			if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    				showContent.setFocusable(false);
		        	    			showContent.setId(1000+viewIdCount);
		        	    			viewIdCount++;
				        	    	previewLayout.addView(showContent);
				        	    	showContent.setBackgroundColor(0xffe4eff5);
				        	    	showContent.setTextColor(Color.BLACK);
				        	   		showContent.setTextSize(textsize);
				        	        flagContent=1;
				        	    	parseSpanStringES(showSpanContent, str);
				        	    	flagContent=0; 
			        	    		break;
			        	    	case 'I':
			        	    		strShow=strContent.substring(pos+4,nextpos-0);
				        	    	showContent = new DreEditText(mainAct);
				        	    	str=encodeTransfer(strShow,0);
				        	        showContent.setOnTouchListener(touchListener);
				        	        showContent.setOnKeyListener(selectKey);
		        	    			if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    				showContent.setFocusable(false);
		        	    			showContent.setId(1000+viewIdCount);
		        	    			viewIdCount++;
				        	    	previewLayout.addView(showContent,layout_param);
				        	    	showContent.setBackgroundColor(0xffe4eff5);
				        	    	showContent.setTextColor(Color.BLACK);
				        	   		showContent.setTextSize(textsize);
				               		showContent.setText(str);
				               		showContent.setSelection(str.length());
				               		flagContent=0;
				        	        parseSpanStringES(showSpanContent, str);
				        	    	flagContent=0; 
				               		break;
			        	    	case 'J':
			        	    		strShow=strContent.substring(pos+4,nextpos-0);
				        	    	showContent = new DreEditText(mainAct);
				        	    	str=encodeTransfer(strShow,0);
				        	        showContent.setOnTouchListener(touchListener);
				        	        showContent.setOnKeyListener(selectKey);
		        	    			if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    				showContent.setFocusable(false);
		        	    			showContent.setId(1000+viewIdCount);
		        	    			viewIdCount++;
				        	    	previewLayout.addView(showContent,layout_param);
				        	    	showContent.setBackgroundColor(0xffe4eff5);
				        	    	showContent.setTextColor(Color.BLACK);
				        	   		showContent.setTextSize(textsize);
				               		showContent.setText(str);
				               		showContent.setSelection(str.length());
				               		flagContent=2;
				        	        parseSpanStringES(showSpanContent, str);
				        	    	flagContent=0; 
				               		break;
			        	    	case 'L':
			        	    		strShow=strContent.substring(pos+4,nextpos-0);
				        	    	showContent = new DreEditText(mainAct);
				        	    	str=encodeTransfer(strShow,0);
				        	        showContent.setOnTouchListener(touchListener);
				        	        showContent.setOnKeyListener(selectKey);
		        	    			if (previewLayout.getTag().toString().compareTo("Define")!=0)
		        	    				showContent.setFocusable(false);
		        	    			showContent.setId(1000+viewIdCount);
		        	    			viewIdCount++;
				        	    	previewLayout.addView(showContent,layout_param);
				        	    	showContent.setBackgroundColor(0xffe4eff5);
				        	    	showContent.setTextColor(Color.BLACK);
				        	   		showContent.setTextSize(textsize);
				               		showContent.setText(str);
				               		showContent.setSelection(str.length());
				               		flagContent=5;
				        	        parseSpanStringES(showSpanContent, str);
				        	    	flagContent=0; 
				               		break;
	        	    	}
	        											
	        	    }
        		}//if
		        break;   
        	case 2:
        		// Nothing is cleared or rendered unless "~E" occurs somewhere in the content.
        		if (strContent.indexOf("~E")!=-1){
	        		strContent=strContent.substring(strContent.indexOf("~Y"));
			        pos=strContent.indexOf("\r\n");
			        strShow=strContent.substring(2,pos-0);
			        viewIdCount=0;
			        previewLayout.removeAllViews();
			        previewLayout.setFocusable(false);
			        showContent = new DreEditText(mainAct);
			        String str=encodeTransfer(strShow,0);
			        showContent.setOnTouchListener(touchListener);
			        showContent.setOnKeyListener(selectKey);
			        if (previewLayout.getTag().toString().compareTo("Define")!=0)
		    			showContent.setFocusable(false);
			        showContent.setId(1000+viewIdCount);
			        viewIdCount++;
			        previewLayout.addView(showContent,layout_param);
			        showContent.setBackgroundColor(0xffe4eff5);
			       	showContent.setTextColor(Color.BLACK);
			       	showContent.setTextSize(textsize);
			        showContent.setText(str);
			        showContent.setSelection(str.length());
			        flagContent=4;
			        parseSpanStringES(showSpanContent, str);					         
		        	flagContent=0;
			        
			        layout_param.topMargin = 2;
					layout_param.bottomMargin = -3;
			        pos=0;
			        
	        	    while((pos=strContent.indexOf("\r\n",pos+1))!=-1) {
	        	    	if(!loopFlag)
	        	    		break;
	        	    	nextpos=strContent.indexOf("\r\n",pos+1);
	        	    	// loopFlag is never cleared on this page, so the loop scans to the last
	        	    	// "\r\n" and renders every E-tagged record it finds.
	        	    	switch(strContent.charAt(pos+3)) {
				        	    	case 'E':
				        	    		strShow=strContent.substring(pos+4,nextpos-0);
					        	    	showContent = new DreEditText(mainAct);
					        	    	str=encodeTransfer(strShow,0);
					        	        showContent.setOnTouchListener(touchListener);
					        	        showContent.setOnKeyListener(selectKey);
				        	    		if (previewLayout.getTag().toString().compareTo("Define")!=0)
				        	    			showContent.setFocusable(false);
				        	    		showContent.setId(1000+viewIdCount);
				        	    		viewIdCount++;
					        	    	previewLayout.addView(showContent,layout_param);
					        	    	showContent.setBackgroundColor(0xffe4eff5);
					        	    	showContent.setTextColor(Color.BLACK);
					        	   		showContent.setTextSize(textsize);
					               		showContent.setText(str);
					               		showContent.setSelection(str.length());
					               		flagContent=4;
					        	        parseSpanStringES(showSpanContent, str);
					        	    	flagContent=0; 
					               	break;   
	        	    	}
	        	    }

        		}
	        	break;
		}
    	// subPageNum is reset after every completed call, so a nonzero value applies to one call
    	// only. An exception thrown above skips this reset.
    	subPageNum=0;
    }//end format	

}
