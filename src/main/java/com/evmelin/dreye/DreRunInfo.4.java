package com.evmelin.dreye;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evmelin.dreye.ui.DreDefineView;
import com.evmelin.dreye.ui.DreMainView;
import java.io.UnsupportedEncodingException;

/**
 * Static holder for the entry on screen and for the code that turns a raw entry into views. Every
 * field is static, so each contentFormat call overwrites what the previous call left, and two
 * overlapping calls would share the same counters, flags and layout params. The view work has to
 * run on the UI thread, as with any Android view.
 */
public class DreRunInfo implements SurfaceHolder.Callback {
    /**
     * Background of every content view built in contentFormat. The online link at the end takes
     * its background from the color resource of the same name instead.
     */
    private static final int TRAN_BG_COLOR = -1773579;
    /**
     * Set at the start of every contentFormat call. It is read later in the same call for the
     * dialect button labels and the phonetic font asset.
     */
    public static Activity curActivity;
    /**
     * The row built most recently: a horizontal layout with one text view and its button. Every
     * row gets id 0, so rows are never looked up by id; only the buttons inside them are.
     */
    static LinearLayout h_layout;
    private static ImageButton imageButton;
    private static Button imageButtonDialet;
    /**
     * Pairing state for '@' fields and for O/P/T/U lines. 0 means the next such line opens a pair
     * and 1 means it closes one. It is reset to 0 at the start of each contentFormat call, so a
     * pair left open by one entry does not carry into the next.
     */
    private static int keyFlag;
    /**
     * Index of the separator after the current one, or -1 when the current one is the last.
     */
    private static int nextpos;
    public static int pic_down;
    /**
     * Raw text of the first F line of a 2074 entry. It is assigned only when such a line exists;
     * otherwise it keeps the value from an earlier call, and the female voice check for 2074 still
     * reads it.
     */
    public static String pinyin;
    private static int pos;
    /**
     * The view created most recently. Branches keep writing to it after adding it to the layout,
     * and '@' fields append to whatever it holds at that moment.
     */
    static DreEditText showContent;
    private static LinearLayout showLayout;
    static Spannable showSpanContent;
    private static String strShow;
    /**
     * Text size for content views, passed to setTextSize(float), which takes sp. Its int part also
     * sets the fixed width of H views and picks the phonetic text size.
     */
    public static float textsize;
    /**
     * Number of ids handed out in the current call. A text view gets 1000 + n and a button gets
     * 2000 + n, where n is the count before that view's increment. Both kinds draw from this one
     * counter, so a button that directly follows its text view always has the text view's id +
     * 1001. For example, text 1003 gives button 2004.
     */
    public static int viewIdCount;
    /**
     * Selects the section to render. Dictionaries 20, 2066, 2070, 2078 and 2080 set it back to 0
     * after rendering, so for them a non-zero value lasts for one call only.
     */
    public static int subPageNum = 0;
    /**
     * Selects the layout branch in contentFormat.
     */
    public static int curID = 0;
    /**
     * Becomes true once a hidden line has revealed an expand button. It is reset at the start of
     * each call, and at the end it decides whether the Define view's expand button is enabled.
     */
    public static boolean hasExpand = false;
    public static boolean isOpenFirstLastInfo = false;
    /**
     * Decoded first line of the entry. 2066, 2078 and 2080 set it on page 0; the default branch
     * sets it only when subPageNum is 0.
     */
    public static String currentKeyWord = "";
    /**
     * Raw field of the last M line handled by the default branch. It is cleared to empty at the
     * start of every call.
     */
    public static String strPhone = "";
    /**
     * One params object shared by most of the views built here. Branches change its margins and
     * weight in place, and contentFormat never sets the weight back to 0. Once a row sets weight
     * 1, every later view added with this object carries weight 1, in this call and in later ones.
     */
    private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(-2, -2);
    /**
     * Used only for phonetic views from M and N lines; each of those lines sets its margins.
     */
    private static LinearLayout.LayoutParams layout_paramTone = new LinearLayout.LayoutParams(-2, -2);
    /**
     * Set to a small code just before each parseSpanString* call and put back to 0 right after it.
     * It is non-zero only for the length of that call.
     */
    private static int flagContent = 0;

    /**
     * Builds the preview views for one dictionary entry and updates the expand,
     * voice and text style buttons of the current view.
     *
     * @return the number of view ids used
     */
    public static int contentFormat(byte[] content, LinearLayout previewLayout, Activity mainAct)
            throws UnsupportedEncodingException {
        // K and L lines only ever set this to true. It has to start false so that the expand
        // button state at the end reflects this entry alone.
        hasExpand = false;
        // curActivity is read further down for the dialect button labels and the phonetic font
        // asset, so it is stored before any parsing.
        showLayout = previewLayout;
        curActivity = mainAct;
        // GBK decode of the whole entry. 2078 and 2080 decode the same bytes again as ISO8859-1,
        // and 2074 decodes them again as GBK to capture pinyin.
        String strContent = new String(content, "GBK");
        // This runs for every dictionary, including the ones handed to other formatters. The entry
        // therefore needs a '~' at index 2 or later: with no '~', indexOf gives -1 and
        // substring(0, -3) throws before any branch is chosen. The two characters just before the
        // first '~' are left out, so "wordXY~..." gives "word".
        String keyWord = strContent.substring(0, strContent.indexOf("~") - 2);
        // Each of the two non-ASCII letters is replaced by a single ASCII letter. strContent1
        // therefore has the same length as strContent, and an index found in one is valid in the
        // other.
        String strContent1 = strContent.replaceAll("\u0251", "a").replaceAll("\u0261", "g");
        new String();
        // pos, nextpos and keyFlag are static. Resetting them here stops a half-read pair from the
        // previous entry from affecting this one.
        pos = 0;
        nextpos = 0;
        keyFlag = 0;
        initState();
        // Only M fields in the default branch set this again.
        strPhone = "";
        switch (curID) {
            // Line-based entry. The first line is the headword. Each later line begins with CR LF,
            // then '~', then a one-letter tag, so for a CR at pos the tag is at pos + 3 and the
            // text runs from pos + 4 up to the next CR LF. For example, "\r\n~Hcat\r\n" with the
            // first CR at 10 gives tag 'H' at 13 and the text "cat".
            case 20:
                {
                    int multCount = 0;
                    boolean loopFlag = true;
                    switch (subPageNum) {
                        case 0:
                            {
                                // The headword ends at the first CR LF. Without one, pos is -1 and
                                // substring(0, -1) throws.
                                pos = strContent1.indexOf("\r\n");
                                strShow = strContent1.substring(0, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                // This first view takes id 1000 but is not added to previewLayout,
                                // so the first view actually shown gets 1001.
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                // Set on the shared params before any line is added. The
                                // setMargins calls in the row cases below replace these values
                                // again.
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                // With pos at 0, the first search starts at index 1. The loop
                                // therefore visits the CR LF that ends the headword first, and
                                // then every later one.
                                pos = 0;
                                int multCount1 = multCount;
                                boolean loopFlag1 = loopFlag;
                                // loopFlag1 is tested after indexOf. Once a stop tag clears it, no
                                // further line is rendered. Every line that is rendered needs
                                // another CR LF after it: on the last line nextpos is -1, and
                                // substring(pos + 4, -1) throws.
                                while ((pos = strContent1.indexOf("\r\n", pos + 1)) != -1 && loopFlag1) {
                                    nextpos = strContent1.indexOf("\r\n", pos + 1);
                                    switch (strContent1.charAt(pos + 3)) {
                                        case 'B':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                // Only the Define preview keeps its text views
                                                // focusable. previewLayout must carry a tag, or
                                                // toString() throws here.
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                // Taken after the text view's increment, so the
                                                // button id is the text id + 1001. A K or L line
                                                // finds the button again by recomputing this number
                                                // from its own id.
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                // 8 is View.GONE, so the button takes no space until
                                                // it is revealed.
                                                imageButton.setVisibility(8);
                                                // lp4 is the shared layout_param, not a copy. The
                                                // weight and margins set here stay on it for every
                                                // later view added with layout_param.
                                                LinearLayout.LayoutParams lp4 = DreRunInfo.layout_param;
                                                lp4.weight = 1.0F;
                                                lp4.setMargins(1, 0, 1, 0);
                                                // 0 is horizontal. The text and button sit side by
                                                // side, and weight 1 lets the text take the width
                                                // the button leaves.
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp4);
                                                // The button has its own params: wrap content, 5 px
                                                // above and below, and gravity 80 (Gravity.BOTTOM).
                                                LinearLayout.LayoutParams p14 = new LinearLayout.LayoutParams(-2, -2);
                                                p14.setMargins(0, 5, 0, 5);
                                                p14.gravity = 80;
                                                h_layout.addView(imageButton, p14);
                                                // 16 is Gravity.CENTER_VERTICAL.
                                                h_layout.setGravity(16);
                                                // This is the same object as lp4, so these margins
                                                // replace the 1, 0, 1, 0 set a few lines up for
                                                // everything holding it.
                                                LinearLayout.LayoutParams lp41 = DreRunInfo.layout_param;
                                                lp41.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp41);
                                                // A new row restarts the count of K lines at 0. The
                                                // button's tag starts at that count.
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                // flagContent is non-zero only for the parse call
                                                // that follows.
                                                flagContent = 3;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        // Same row as B, plus a fixed width.
                                        case 'H':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp3 = DreRunInfo.layout_param;
                                                lp3.weight = 1.0F;
                                                lp3.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp3);
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(-2, -2);
                                                p13.setMargins(0, 5, 0, 5);
                                                p13.gravity = 80;
                                                h_layout.addView(imageButton, p13);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp31 = DreRunInfo.layout_param;
                                                lp31.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp31);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                // Width in pixels is the number of characters times
                                                // the whole part of textsize, plus 20. For example,
                                                // 6 characters at textsize 18.5 give 6 × 18 + 20 =
                                                // 128.
                                                DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                                lp.weight = 1.0F;
                                                lp.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp);
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
                                                p1.setMargins(0, 5, 0, 5);
                                                p1.gravity = 80;
                                                h_layout.addView(imageButton, p1);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp1);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 0;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        // A K line becomes its own hidden view right after its
                                        // row. When the current dictionary id is 20, it also
                                        // reveals the row's button and raises the row's count.
                                        case 'K':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(0, 0, 0, -4);
                                                previewLayout.addView(DreRunInfo.showContent, lp1);
                                                if (getCurDictID() == 20) {
                                                    multCount1++;
                                                    // The lookup id is this view's id − 2 × count + 1 +
                                                    // 1000. For the first K after a row whose text has
                                                    // id 1000 + n, the button is 2001 + n and this view
                                                    // is 1002 + n with count 1, giving 1002 + n − 2 + 1
                                                    // + 1000 = 2001 + n.
                                                    ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                            - multCount1 * 2 + 1 + 1000);
                                                    button.setTag(Integer.valueOf(multCount1));
                                                    button.setVisibility(0);
                                                    hasExpand = true;
                                                }
                                                int multCount2 = multCount1;
                                                // Hidden (View.GONE) whether or not a button was
                                                // revealed.
                                                DreRunInfo.showContent.setVisibility(8);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 2;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        // Same as K, but the reveal happens only when the current
                                        // dictionary id is 21.
                                        case 'L':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                LinearLayout.LayoutParams lpl = DreRunInfo.layout_param;
                                                lpl.setMargins(0, -2, 0, -4);
                                                previewLayout.addView(DreRunInfo.showContent, lpl);
                                                if (getCurDictID() == 21) {
                                                    multCount1++;
                                                    ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                            - multCount1 * 2 + 1 + 1000);
                                                    button.setTag(Integer.valueOf(multCount1));
                                                    button.setVisibility(0);
                                                    hasExpand = true;
                                                }
                                                int multCount2 = multCount1;
                                                DreRunInfo.showContent.setVisibility(8);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'M':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 3;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        // T and V end the page-0 listing. Their sections are shown
                                        // on sub-pages 2 and 1.
                                        case 'T':
                                        case 'V':
                                            {
                                                boolean loopFlag2 = false;
                                                loopFlag1 = loopFlag2;
                                                continue;
                                            }
                                        case 'Y':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        // Lines with any other tag add no view.
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 1 renders from the first "~V" onward. If there is none, nothing
                        // is cleared or added and the previous views stay in previewLayout.
                        // subPageNum is still reset after the switch.
                        case 1:
                            {
                                if (strContent1.indexOf("~V") == -1) {
                                    break;
                                }
                                // strContent2 starts at "~V", so its first line is the section
                                // heading, and substring(2, pos) drops the two-character marker.
                                // layout_param's margins are not set on this page; views use
                                // whatever the last setMargins call left on the shared params.
                                String strContent2 = strContent1.substring(strContent1.indexOf("~V"));
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanStringEC(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                // loopFlag is cleared at the next T line, which starts the section
                                // of sub-page 2.
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'H':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                DreRunInfo.showContent.setWidth(str1.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        // On this page K and L lines are shown directly; nothing
                                        // is hidden or revealed.
                                        case 'K':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 2;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                            loopFlag = false;
                                            continue;
                                        case 'V':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 2 renders from the first "~T". This loop has no stop tag, so
                        // every matching line up to the last CR LF is rendered.
                        case 2:
                            {
                                if (strContent1.indexOf("~T") == -1) {
                                    break;
                                }
                                String strContent2 = strContent1.substring(strContent1.indexOf("~T"));
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                flagContent = 4;
                                parseSpanStringEC(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'H':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setWidth(str1.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 0;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'K':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 2;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                flagContent = 4;
                                                parseSpanStringEC(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    // This always stores 0. Whichever page was shown, the next call shows page 0
                    // unless the caller sets subPageNum again.
                    boolean loopFlag1 = false;
                    subPageNum = loopFlag1 ? 1 : 0;
                    break;
                }
            case 42:
                coejContentFormat(content, previewLayout, mainAct);
                break;
            // Line-based like 20, with sections E, T and Y on sub-pages 3, 2 and 1.
            case 2066:
                {
                    int multCount = 0;
                    boolean loopFlag = true;
                    switch (subPageNum) {
                        case 0:
                            {
                                pos = strContent1.indexOf("\r\n");
                                strShow = strContent1.substring(0, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                // The decoded headword is stored in currentKeyWord rather than
                                // shown.
                                currentKeyWord = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                int multCount1 = multCount;
                                boolean loopFlag1 = loopFlag;
                                while ((pos = strContent1.indexOf("\r\n", pos + 1)) != -1 && loopFlag1) {
                                    nextpos = strContent1.indexOf("\r\n", pos + 1);
                                    switch (strContent1.charAt(pos + 3)) {
                                        // E, T and Y start the sections of sub-pages 3, 2 and 1,
                                        // so page 0 stops at the first of them.
                                        case 'E':
                                        case 'T':
                                        case 'Y':
                                            {
                                                boolean loopFlag2 = false;
                                                loopFlag1 = loopFlag2;
                                                continue;
                                            }
                                        case 'H':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanString(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp3 = DreRunInfo.layout_param;
                                                lp3.weight = 1.0F;
                                                lp3.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp3);
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(-2, -2);
                                                p13.setMargins(0, 5, 0, 5);
                                                p13.gravity = 80;
                                                h_layout.addView(imageButton, p13);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp31 = DreRunInfo.layout_param;
                                                lp31.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp31);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                // One space is appended before the text is shown and
                                                // parsed.
                                                String str1 = new StringBuilder(String.valueOf(str)).append(" ")
                                                        .toString();
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanString(showSpanContent, str1);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'J':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                                lp.weight = 1.0F;
                                                lp.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp);
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
                                                p1.setMargins(0, 5, 0, 5);
                                                p1.gravity = 80;
                                                h_layout.addView(imageButton, p1);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp1);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 0;
                                                parseSpanString(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        // Here a K line always reveals the row's button and adds 1
                                        // to the row's count, so the button's tag ends as the
                                        // number of K lines under the row.
                                        case 'K':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(0, 0, 0, -4);
                                                previewLayout.addView(DreRunInfo.showContent, lp1);
                                                multCount1++;
                                                // Each K line takes one id and adds one to the
                                                // count, so id − count + 1000 keeps landing on the
                                                // same button. Take a row with text 1000 + n and
                                                // button 2001 + n: the first K has id 1002 + n and
                                                // gives 1002 + n − 1 + 1000 = 2001 + n, and the
                                                // second has id 1003 + n and gives 1003 + n − 2 +
                                                // 1000 = 2001 + n.
                                                ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                        - multCount1 + 1000);
                                                button.setTag(Integer.valueOf(multCount1));
                                                button.setVisibility(0);
                                                hasExpand = true;
                                                DreRunInfo.showContent.setVisibility(8);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 2;
                                                parseSpanString(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'M':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 3;
                                                parseSpanString(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'X':
                                            {
                                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 4;
                                                parseSpanString(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 1 starts at the first "~Y" and stops at the next E or T line.
                        // With no "~Y", the previous views stay.
                        case 1:
                            {
                                if (strContent1.indexOf("~Y") == -1) {
                                    break;
                                }
                                String strContent2 = strContent1.substring(strContent1.indexOf("~Y"));
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanString(showSpanContent, str);
                                flagContent = 0;
                                // Margins are set only after the heading is added, so the heading
                                // uses whatever margins the shared params already had.
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'E':
                                        case 'T':
                                            loopFlag = false;
                                            continue;
                                        case 'J':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanString(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'K':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 2;
                                                parseSpanString(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'Y':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanString(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 2 starts at the first "~T" and stops at the next E line.
                        case 2:
                            {
                                if (strContent1.indexOf("~T") == -1) {
                                    break;
                                }
                                String strContent2 = strContent1.substring(strContent1.indexOf("~T"));
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanString(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'E':
                                            loopFlag = false;
                                            continue;
                                        case 'T':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransfer(strShow, 0);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanString(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 3 shows only the heading line of the "~E" section.
                        case 3:
                            {
                                if (strContent1.indexOf("~E") == -1) {
                                    break;
                                }
                                String strContent2 = strContent1.substring(strContent1.indexOf("~E"));
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 0;
                                parseSpanString(showSpanContent, str);
                                flagContent = 0;
                                break;
                            }
                        default:
                            break;
                    }
                    boolean loopFlag1 = false;
                    subPageNum = loopFlag1 ? 1 : 0;
                    break;
                }
            // Entry made of '~'-separated fields. The tag is the character after each '~', and the
            // text runs from pos + 2 up to two characters before the next '~'. For example,
            // "~Bxyz..~" with '~' at 0 and 7 gives tag 'B' and the text "xyz". Every sub-page
            // clears and rebuilds the layout: page 0 shows several tags, and pages 1 to 4 show
            // only X, Y, Z and N.
            case 2070:
                switch (subPageNum) {
                    case 0:
                        {
                            // The headword is the text before the first '~', minus its last two
                            // characters. Without a '~', substring throws.
                            pos = strContent1.indexOf("~");
                            strShow = strContent1.substring(0, pos - 2);
                            viewIdCount = 0;
                            previewLayout.removeAllViews();
                            previewLayout.setFocusable(false);
                            DreRunInfo.showContent = new DreEditText(mainAct);
                            String str = encodeTransfer(strShow, 0);
                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                            viewIdCount++;
                            DreRunInfo.layout_param.topMargin = 2;
                            DreRunInfo.layout_param.bottomMargin = -3;
                            pos = 0;
                            // The last field needs another '~' after it. On the last one nextpos
                            // is -1, and substring(pos + 2, -3) throws.
                            while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                                nextpos = strContent1.indexOf("~", pos + 1);
                                String str1;
                                switch (strContent1.charAt(pos + 1)) {
                                    case 'B':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    case 'E':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    case 'I':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    case 'J':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    case 'K':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16776961);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    case 'V':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    // Untagged fields add no view. str1 falls back to the previous
                                    // field's text, and showContent is still the previous view, so
                                    // the red-span check below runs again on that view.
                                    default:
                                        str1 = str;
                                        break;
                                }
                                // Text between the bracket marks is shown in red.
                                Spannable ss = DreRunInfo.showContent.getText();
                                int redFontFirstPos = str1.indexOf("\u3010");
                                int redFontSecondPos = str1.indexOf("\u3011");
                                if (redFontFirstPos != -1 && redFontSecondPos != -1) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(-65536);
                                    // The span ends two past the index of the closing mark, so it
                                    // covers the closing mark and one character after it. With the
                                    // marks at 2 and 5 in "ab[cd]ef", the span is 2 to 7. At least
                                    // one character must follow the closing mark, or the end
                                    // passes the text length. Only the first pair of marks is
                                    // colored. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                                    redFontSecondPos += 2;
                                    ss.setSpan(span, redFontFirstPos, redFontSecondPos, 33);
                                }
                                // Kept for the next untagged field.
                                str = str1;
                            }
                            break;
                        }
                    // Same scan as page 0, but only X fields get a view.
                    case 1:
                        {
                            pos = strContent1.indexOf("~");
                            strShow = strContent1.substring(0, pos - 2);
                            viewIdCount = 0;
                            previewLayout.removeAllViews();
                            previewLayout.setFocusable(false);
                            DreRunInfo.showContent = new DreEditText(mainAct);
                            String str = encodeTransfer(strShow, 0);
                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                            viewIdCount++;
                            DreRunInfo.layout_param.topMargin = 2;
                            DreRunInfo.layout_param.bottomMargin = -3;
                            pos = 0;
                            while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                                nextpos = strContent1.indexOf("~", pos + 1);
                                String str1;
                                switch (strContent1.charAt(pos + 1)) {
                                    case 'X':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    default:
                                        str1 = str;
                                        break;
                                }
                                Spannable ss = DreRunInfo.showContent.getText();
                                int redFontFirstPos = str1.indexOf("\u3010");
                                int redFontSecondPos = str1.indexOf("\u3011");
                                if (redFontFirstPos != -1 && redFontSecondPos != -1) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(-65536);
                                    redFontSecondPos += 2;
                                    ss.setSpan(span, redFontFirstPos, redFontSecondPos, 33);
                                }
                                str = str1;
                            }
                            break;
                        }
                    // Same scan; only Y fields get a view.
                    case 2:
                        {
                            pos = strContent1.indexOf("~");
                            strShow = strContent1.substring(0, pos - 2);
                            viewIdCount = 0;
                            previewLayout.removeAllViews();
                            previewLayout.setFocusable(false);
                            DreRunInfo.showContent = new DreEditText(mainAct);
                            String str = encodeTransfer(strShow, 0);
                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                            viewIdCount++;
                            DreRunInfo.layout_param.topMargin = 2;
                            DreRunInfo.layout_param.bottomMargin = -3;
                            pos = 0;
                            while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                                nextpos = strContent1.indexOf("~", pos + 1);
                                String str1;
                                switch (strContent1.charAt(pos + 1)) {
                                    case 'Y':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    default:
                                        str1 = str;
                                        break;
                                }
                                Spannable ss = DreRunInfo.showContent.getText();
                                int redFontFirstPos = str1.indexOf("\u3010");
                                int redFontSecondPos = str1.indexOf("\u3011");
                                if (redFontFirstPos != -1 && redFontSecondPos != -1) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(-65536);
                                    redFontSecondPos += 2;
                                    ss.setSpan(span, redFontFirstPos, redFontSecondPos, 33);
                                }
                                str = str1;
                            }
                            break;
                        }
                    // Same scan; only Z fields get a view.
                    case 3:
                        {
                            pos = strContent1.indexOf("~");
                            strShow = strContent1.substring(0, pos - 2);
                            viewIdCount = 0;
                            previewLayout.removeAllViews();
                            previewLayout.setFocusable(false);
                            DreRunInfo.showContent = new DreEditText(mainAct);
                            String str = encodeTransfer(strShow, 0);
                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                            viewIdCount++;
                            DreRunInfo.layout_param.topMargin = 2;
                            DreRunInfo.layout_param.bottomMargin = -3;
                            pos = 0;
                            while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                                nextpos = strContent1.indexOf("~", pos + 1);
                                String str1;
                                switch (strContent1.charAt(pos + 1)) {
                                    case 'Z':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str2 = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str2);
                                            DreRunInfo.showContent.setSelection(str2.length());
                                            str1 = str2;
                                            break;
                                        }
                                    default:
                                        str1 = str;
                                        break;
                                }
                                Spannable ss = DreRunInfo.showContent.getText();
                                int redFontFirstPos = str1.indexOf("\u3010");
                                int redFontSecondPos = str1.indexOf("\u3011");
                                if (redFontFirstPos != -1 && redFontSecondPos != -1) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(-65536);
                                    redFontSecondPos += 2;
                                    ss.setSpan(span, redFontFirstPos, redFontSecondPos, 33);
                                }
                                str = str1;
                            }
                            break;
                        }
                    // Only N fields get a view, and no red-span pass runs on this page.
                    case 4:
                        {
                            pos = strContent1.indexOf("~");
                            strShow = strContent1.substring(0, pos - 2);
                            viewIdCount = 0;
                            previewLayout.removeAllViews();
                            previewLayout.setFocusable(false);
                            DreRunInfo.showContent = new DreEditText(mainAct);
                            encodeTransfer(strShow, 0);
                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                            viewIdCount++;
                            DreRunInfo.layout_param.topMargin = 2;
                            DreRunInfo.layout_param.bottomMargin = -3;
                            pos = 0;
                            while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                                nextpos = strContent1.indexOf("~", pos + 1);
                                switch (strContent1.charAt(pos + 1)) {
                                    case 'N':
                                        {
                                            strShow = strContent1.substring(pos + 2, nextpos - 2);
                                            DreRunInfo.showContent = new DreEditText(mainAct);
                                            String str = encodeTransfer(strShow, 0);
                                            DreRunInfo.showContent.setOnTouchListener(touchListener);
                                            DreRunInfo.showContent.setOnKeyListener(selectKey);
                                            if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                DreRunInfo.showContent.setFocusable(false);
                                            }
                                            DreRunInfo.showContent.setId(viewIdCount + 1000);
                                            viewIdCount++;
                                            previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                            DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                            DreRunInfo.showContent.setTextColor(-16777216);
                                            DreRunInfo.showContent.setTextSize(textsize);
                                            DreRunInfo.showContent.setText(str);
                                            DreRunInfo.showContent.setSelection(str.length());
                                            continue;
                                        }
                                    default:
                                        continue;
                                }
                            }
                            break;
                        }
                    default:
                        break;
                }
                // Reset after any sub-page, including an unknown one.
                subPageNum = 0;
                break;
            // Line-based with no sub-pages. Every tagged line goes on one page and the loop runs
            // to the last CR LF.
            case 2072:
                {
                    pos = strContent1.indexOf("\r\n");
                    strShow = strContent1.substring(0, pos - 0);
                    viewIdCount = 0;
                    previewLayout.removeAllViews();
                    previewLayout.setFocusable(false);
                    DreRunInfo.showContent = new DreEditText(mainAct);
                    encodeTransfer(strShow, 0);
                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                    viewIdCount++;
                    DreRunInfo.layout_param.topMargin = 2;
                    DreRunInfo.layout_param.bottomMargin = -3;
                    pos = 0;
                    while ((pos = strContent1.indexOf("\r\n", pos + 1)) != -1) {
                        nextpos = strContent1.indexOf("\r\n", pos + 1);
                        switch (strContent1.charAt(pos + 3)) {
                            case '*':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'F':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 3;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'H':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    // The width here adds 100 instead of 20. For example, 5
                                    // characters at textsize 20 give 5 × 20 + 100 = 200 px.
                                    DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 100);
                                    flagContent = 1;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'I':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'K':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 6;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'L':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 6;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'U':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 6;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'W':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                    break;
                }
            case 2074:
                {
                    // Set to 1 after the first F line, so only that line's text is kept in pinyin.
                    int flagPinyin = 0;
                    pos = strContent1.indexOf("\r\n");
                    strShow = strContent1.substring(0, pos - 0);
                    viewIdCount = 0;
                    previewLayout.removeAllViews();
                    previewLayout.setFocusable(false);
                    DreRunInfo.showContent = new DreEditText(mainAct);
                    encodeTransfer(strShow, 0);
                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                    viewIdCount++;
                    DreRunInfo.layout_param.topMargin = 2;
                    DreRunInfo.layout_param.bottomMargin = -3;
                    pos = 0;
                    while ((pos = strContent1.indexOf("\r\n", pos + 1)) != -1) {
                        nextpos = strContent1.indexOf("\r\n", pos + 1);
                        switch (strContent1.charAt(pos + 3)) {
                            case '*':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case '?':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'B':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'E':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'F':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    // The first pinyin line is kept for the true voice lookup.
                                    if (flagPinyin == 0) {
                                        // The text is taken from a fresh decode of the raw bytes,
                                        // so it keeps the two letters folded in strContent1. pos
                                        // and nextpos still line up, because the folding replaces
                                        // one character with one.
                                        String strContent11 = new String(content, "GBK");
                                        pinyin = strContent11.substring(pos + 4, nextpos - 0);
                                        flagPinyin = 1;
                                    }
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 3;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'H':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 20);
                                    flagContent = 1;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'I':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'K':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 6;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'L':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 6;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'W':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            case 'Y':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str);
                                    flagContent = 5;
                                    parseSpanStringEC(showSpanContent, str);
                                    flagContent = 0;
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                    break;
                }
            // Line-based entry with dialect rows. H, S, the first line of an O/P pair and the
            // first line of a T/U pair each build a row with a labelled button on the left. The K
            // line after a row tags that row's button. These views use a fixed 24 sp instead of
            // textsize.
            case 2076:
            case 18460:
                {
                    // K lines are numbered from 1 in entry order.
                    int fileNum = 1;
                    pos = strContent1.indexOf("\r\n");
                    strShow = strContent1.substring(0, pos - 0);
                    viewIdCount = 0;
                    previewLayout.removeAllViews();
                    previewLayout.setFocusable(false);
                    DreRunInfo.showContent = new DreEditText(mainAct);
                    String str = encodeTransfer(strShow, 0);
                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                    viewIdCount++;
                    DreRunInfo.layout_param.topMargin = 2;
                    DreRunInfo.layout_param.bottomMargin = -3;
                    LinearLayout.LayoutParams layout_param = DreRunInfo.layout_param;
                    // One params object for every dialect button in this entry; only its gravity
                    // is ever set.
                    LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(-2, -2);
                    pos = 0;
                    int fileNum1 = fileNum;
                    String str1 = str;
                    while ((pos = strContent1.indexOf("\r\n", pos + 1)) != -1) {
                        nextpos = strContent1.indexOf("\r\n", pos + 1);
                        switch (strContent1.charAt(pos + 3)) {
                            case '?':
                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                str1 = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(24.0F);
                                DreRunInfo.showContent.setText(str1);
                                continue;
                            case 'F':
                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                str1 = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(24.0F);
                                DreRunInfo.showContent.setText(str1);
                                continue;
                            case 'G':
                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                str1 = encodeTransfer(strShow, 0);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(24.0F);
                                DreRunInfo.showContent.setText(str1);
                                continue;
                            case 'H':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str2 = encodeTransferMix(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    h_layout = new LinearLayout(mainAct);
                                    h_layout.setId(0);
                                    imageButtonDialet = new Button(mainAct);
                                    imageButtonDialet.setId(viewIdCount + 1000 + 1000);
                                    viewIdCount++;
                                    imageButtonDialet.setFocusable(false);
                                    imageButtonDialet.setOnClickListener(btnExpandListener_DIALECT);
                                    imageButtonDialet.setBackgroundResource(R.drawable.dialect_sen_xml);
                                    imageButtonDialet.setText(curActivity.getString(R.string.localSentence_bt_hu));
                                    imageButtonDialet.setTextColor(-3875343);
                                    imageButtonDialet.setTextSize(18.0F);
                                    imageButtonDialet.setGravity(21);
                                    imageButtonDialet.setPadding(0, 0, 5, 0);
                                    h_layout.setOrientation(0);
                                    LinearLayout.LayoutParams lpContent = DreRunInfo.layout_param;
                                    lpButton.gravity = 16;
                                    // The button is added before the text, so it sits on the left
                                    // of the row.
                                    h_layout.addView(imageButtonDialet, lpButton);
                                    h_layout.addView(DreRunInfo.showContent, lpContent);
                                    h_layout.setGravity(16);
                                    LinearLayout.LayoutParams lpContent1 = DreRunInfo.layout_param;
                                    previewLayout.addView(h_layout, lpContent1);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16776961);
                                    DreRunInfo.showContent.setTextSize(24.0F);
                                    DreRunInfo.showContent.setText(str2);
                                    flagContent = 7;
                                    parseSpanStringEC(showSpanContent, str2);
                                    flagContent = 0;
                                    str1 = str2;
                                    continue;
                                }
                            // A K line adds no view. It takes the next id only to find the row's
                            // button: with the row's text at 1000 + n and its button at 2001 + n,
                            // this id is 1002 + n, and 1002 + n − 1 + 1000 = 2001 + n. A K line
                            // therefore has to come directly after its row, with nothing in
                            // between that takes an id.
                            case 'K':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str2 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    Button button = (Button) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                            - 1 + 1000);
                                    // "||" becomes "%", and the tag is number%text. With fileNum 2
                                    // and the text "a||b", the tag is "2%a%b".
                                    str2 = str2.replace("||", "%");
                                    button.setTag(new StringBuilder(String.valueOf(fileNum1)).append("%").append(str2)
                                            .toString());
                                    int fileNum2 = fileNum1 + 1;
                                    fileNum1 = fileNum2;
                                    str1 = str2;
                                    continue;
                                }
                            // O/P lines come in pairs. The first builds the row but sets no text.
                            // The next O, P, T or U line closes the pair: it appends its own text
                            // in parentheses and only then sets the view's text. An unpaired first
                            // line leaves the view empty.
                            case 'O':
                            case 'P':
                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                if (keyFlag == 0) {
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str2 = encodeTransferMix(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    h_layout = new LinearLayout(mainAct);
                                    h_layout.setId(0);
                                    imageButtonDialet = new Button(mainAct);
                                    imageButtonDialet.setId(viewIdCount + 1000 + 1000);
                                    viewIdCount++;
                                    imageButtonDialet.setFocusable(false);
                                    imageButtonDialet.setOnClickListener(btnExpandListener_DIALECT);
                                    imageButtonDialet.setBackgroundResource(R.drawable.dialect_sen_xml);
                                    imageButtonDialet.setText(curActivity.getString(R.string.localSentence_bt_min));
                                    imageButtonDialet.setTextColor(-3875343);
                                    imageButtonDialet.setTextSize(18.0F);
                                    imageButtonDialet.setGravity(21);
                                    imageButtonDialet.setPadding(0, 0, 5, 0);
                                    h_layout.setOrientation(0);
                                    LinearLayout.LayoutParams lpContent = DreRunInfo.layout_param;
                                    lpButton.gravity = 16;
                                    h_layout.addView(imageButtonDialet, lpButton);
                                    h_layout.addView(DreRunInfo.showContent, lpContent);
                                    h_layout.setGravity(16);
                                    LinearLayout.LayoutParams lpContent1 = DreRunInfo.layout_param;
                                    previewLayout.addView(h_layout, lpContent1);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16744448);
                                    DreRunInfo.showContent.setTextSize(24.0F);
                                    keyFlag = 1;
                                    str1 = str2;
                                    continue;
                                }
                                // Closing line: decoded with mode 4 here, while a T/U closer uses
                                // mode 1. With first text X and decoded second text Y, the view
                                // shows "X (Y)".
                                str1 = String.valueOf(str1);
                                str1 = new StringBuilder(str1).append(" (").append(encodeTransferMix(strShow, 4))
                                        .append(")").toString();
                                DreRunInfo.showContent.setText(str1);
                                flagContent = 7;
                                parseSpanStringEC(showSpanContent, str1);
                                flagContent = 0;
                                keyFlag = 0;
                                continue;
                            // An S line is shown on its own, with no pairing.
                            case 'S':
                                {
                                    strShow = strContent1.substring(pos + 4, nextpos - 0);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str2 = encodeTransferMix(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    h_layout = new LinearLayout(mainAct);
                                    h_layout.setId(0);
                                    imageButtonDialet = new Button(mainAct);
                                    imageButtonDialet.setId(viewIdCount + 1000 + 1000);
                                    viewIdCount++;
                                    imageButtonDialet.setFocusable(false);
                                    imageButtonDialet.setOnClickListener(btnExpandListener_DIALECT);
                                    imageButtonDialet.setBackgroundResource(R.drawable.dialect_sen_xml);
                                    imageButtonDialet.setText(curActivity.getString(R.string.localSentence_bt_chuan));
                                    imageButtonDialet.setTextColor(-3875343);
                                    imageButtonDialet.setTextSize(18.0F);
                                    imageButtonDialet.setGravity(21);
                                    imageButtonDialet.setPadding(0, 0, 5, 0);
                                    h_layout.setOrientation(0);
                                    LinearLayout.LayoutParams lpContent = DreRunInfo.layout_param;
                                    lpButton.gravity = 16;
                                    h_layout.addView(imageButtonDialet, lpButton);
                                    h_layout.addView(DreRunInfo.showContent, lpContent);
                                    h_layout.setGravity(16);
                                    LinearLayout.LayoutParams lpContent1 = DreRunInfo.layout_param;
                                    previewLayout.addView(h_layout, lpContent1);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16744320);
                                    DreRunInfo.showContent.setTextSize(24.0F);
                                    DreRunInfo.showContent.setText(str2);
                                    flagContent = 7;
                                    parseSpanStringEC(showSpanContent, str2);
                                    flagContent = 0;
                                    str1 = str2;
                                    continue;
                                }
                            // T/U pairs work like O/P pairs but use a different label and color,
                            // and decode the closing line with mode 1.
                            case 'T':
                            case 'U':
                                strShow = strContent1.substring(pos + 4, nextpos - 0);
                                if (keyFlag == 0) {
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str2 = encodeTransferMix(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    h_layout = new LinearLayout(mainAct);
                                    h_layout.setId(0);
                                    imageButtonDialet = new Button(mainAct);
                                    imageButtonDialet.setId(viewIdCount + 1000 + 1000);
                                    viewIdCount++;
                                    imageButtonDialet.setFocusable(false);
                                    imageButtonDialet.setOnClickListener(btnExpandListener_DIALECT);
                                    imageButtonDialet.setBackgroundResource(R.drawable.dialect_sen_xml);
                                    imageButtonDialet.setText(curActivity.getString(R.string.localSentence_bt_yue));
                                    imageButtonDialet.setTextColor(-3875343);
                                    imageButtonDialet.setTextSize(18.0F);
                                    imageButtonDialet.setGravity(21);
                                    imageButtonDialet.setPadding(0, 0, 5, 0);
                                    h_layout.setOrientation(0);
                                    LinearLayout.LayoutParams lpContent = DreRunInfo.layout_param;
                                    lpButton.gravity = 16;
                                    h_layout.addView(imageButtonDialet, lpButton);
                                    h_layout.addView(DreRunInfo.showContent, lpContent);
                                    h_layout.setGravity(16);
                                    LinearLayout.LayoutParams lpContent1 = DreRunInfo.layout_param;
                                    previewLayout.addView(h_layout, lpContent1);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-8388608);
                                    DreRunInfo.showContent.setTextSize(24.0F);
                                    keyFlag = 1;
                                    str1 = str2;
                                    continue;
                                }
                                str1 = String.valueOf(str1);
                                str1 = new StringBuilder(str1).append(" (").append(encodeTransferMix(strShow, 1))
                                        .append(")").toString();
                                DreRunInfo.showContent.setText(str1);
                                flagContent = 7;
                                parseSpanStringEC(showSpanContent, str1);
                                flagContent = 0;
                                keyFlag = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                    break;
                }
            case 2078:
                {
                    // ISO8859-1 maps each byte to one char. Indexes here count bytes, and
                    // encodeTransferMix receives byte-valued chars. strContent1 is not used in
                    // this branch.
                    String strContent2 = new String(content, "ISO8859-1");
                    int multCount = 0;
                    boolean loopFlag = true;
                    switch (subPageNum) {
                        case 0:
                            {
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(0, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                currentKeyWord = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                int multCount1 = multCount;
                                boolean loopFlag1 = loopFlag;
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1 && loopFlag1) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'B':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'C':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        // F, N, T and Y start the sections of sub-pages 3, 4, 2
                                        // and 1, so page 0 stops at the first of them.
                                        case 'F':
                                        case 'N':
                                        case 'T':
                                        case 'Y':
                                            {
                                                boolean loopFlag2 = false;
                                                loopFlag1 = loopFlag2;
                                                continue;
                                            }
                                        case 'H':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                str = String.valueOf(str);
                                                String str1 = new StringBuilder(str).append(" ").toString();
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        // J starts a row with a hidden expand button, and the L
                                        // lines after it reveal that button.
                                        case 'J':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                                lp.weight = 1.0F;
                                                lp.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp);
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
                                                p1.setMargins(0, 5, 0, 5);
                                                p1.gravity = 80;
                                                h_layout.addView(imageButton, p1);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp1);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(0, 0, 0, -4);
                                                previewLayout.addView(DreRunInfo.showContent, lp1);
                                                // Each L line takes one id and adds one to the
                                                // count, so id − count + 1000 stays on the row's
                                                // button, as worked out for 2066's K lines.
                                                multCount1++;
                                                ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                        - multCount1 + 1000);
                                                button.setTag(Integer.valueOf(multCount1));
                                                button.setVisibility(0);
                                                hasExpand = true;
                                                DreRunInfo.showContent.setVisibility(8);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 2;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'M':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 3;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'R':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 5;
                                                parseSpanStringEF(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 1 starts at the first "~Y" and stops at the next F, N or T
                        // line. With no "~Y", the previous views stay.
                        case 1:
                            {
                                if (strContent2.indexOf("~Y") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~Y"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanStringEF(showSpanContent, str);
                                flagContent = 0;
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                while ((pos = strContent3.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent3.indexOf("\r\n", pos + 1);
                                    switch (strContent3.charAt(pos + 3)) {
                                        case 'F':
                                        case 'N':
                                        case 'T':
                                            loopFlag = false;
                                            continue;
                                        case 'I':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'J':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 2;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'Y':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 5;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'Z':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 2 starts at the first "~T" and stops at the next E or N line.
                        case 2:
                            {
                                if (strContent2.indexOf("~T") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~T"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanStringEF(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                while ((pos = strContent3.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent3.indexOf("\r\n", pos + 1);
                                    switch (strContent3.charAt(pos + 3)) {
                                        case 'E':
                                        case 'N':
                                            loopFlag = false;
                                            continue;
                                        case 'I':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 3 starts at the first "~F" and stops at the next N line.
                        case 3:
                            {
                                if (strContent2.indexOf("~F") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~F"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 6;
                                parseSpanStringEF(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                while ((pos = strContent3.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent3.indexOf("\r\n", pos + 1);
                                    switch (strContent3.charAt(pos + 3)) {
                                        case 'F':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 6;
                                                parseSpanStringEF(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'N':
                                            loopFlag = false;
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 4 shows only the heading line of the "~N" section.
                        case 4:
                            {
                                if (strContent2.indexOf("~N") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~N"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 6;
                                parseSpanStringEF(showSpanContent, str);
                                flagContent = 0;
                                break;
                            }
                        default:
                            break;
                    }
                    boolean loopFlag1 = false;
                    subPageNum = loopFlag1 ? 1 : 0;
                    break;
                }
            case 2080:
                {
                    String strContent2 = new String(content, "ISO8859-1");
                    int multCount = 0;
                    boolean loopFlag = true;
                    switch (subPageNum) {
                        case 0:
                            {
                                pos = strContent2.indexOf("\r\n");
                                strShow = strContent2.substring(0, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                currentKeyWord = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                int multCount1 = multCount;
                                boolean loopFlag1 = loopFlag;
                                while ((pos = strContent2.indexOf("\r\n", pos + 1)) != -1 && loopFlag1) {
                                    nextpos = strContent2.indexOf("\r\n", pos + 1);
                                    switch (strContent2.charAt(pos + 3)) {
                                        case 'B':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 7;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'C':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 6;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'E':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 4;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'H':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                DreRunInfo.showContent.setWidth(str.length() * (int) textsize + 20);
                                                flagContent = 1;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'I':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp3 = DreRunInfo.layout_param;
                                                lp3.weight = 1.0F;
                                                lp3.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp3);
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(-2, -2);
                                                p13.setMargins(0, 5, 0, 5);
                                                p13.gravity = 80;
                                                h_layout.addView(imageButton, p13);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp31 = DreRunInfo.layout_param;
                                                lp31.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp31);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                String str1 = new StringBuilder(String.valueOf(str)).append(" ")
                                                        .toString();
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'J':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                h_layout = new LinearLayout(mainAct);
                                                h_layout.setId(0);
                                                imageButton = new ImageButton(mainAct);
                                                imageButton.setId(viewIdCount + 1000 + 1000);
                                                viewIdCount++;
                                                imageButton.setFocusable(false);
                                                imageButton.setOnClickListener(btnExpandListener_COPD);
                                                imageButton.setBackgroundResource(pic_down);
                                                imageButton.setVisibility(8);
                                                LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                                lp.weight = 1.0F;
                                                lp.setMargins(1, 0, 1, 0);
                                                h_layout.setOrientation(0);
                                                h_layout.addView(DreRunInfo.showContent, lp);
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
                                                p1.setMargins(0, 5, 0, 5);
                                                p1.gravity = 80;
                                                h_layout.addView(imageButton, p1);
                                                h_layout.setGravity(16);
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(2, 0, 5, -3);
                                                previewLayout.addView(h_layout, lp1);
                                                int multCount2 = 0;
                                                imageButton.setTag(Integer.valueOf(multCount2));
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                String str1 = new StringBuilder(String.valueOf(str)).append(" ")
                                                        .toString();
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 5;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                multCount1 = multCount2;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                                lp1.setMargins(0, 0, 0, -4);
                                                previewLayout.addView(DreRunInfo.showContent, lp1);
                                                multCount1++;
                                                ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                        - multCount1 + 1000);
                                                button.setTag(Integer.valueOf(multCount1));
                                                button.setVisibility(0);
                                                hasExpand = true;
                                                DreRunInfo.showContent.setVisibility(8);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 2;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'M':
                                            {
                                                strShow = strContent2.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str);
                                                DreRunInfo.showContent.setSelection(str.length());
                                                flagContent = 3;
                                                parseSpanStringEI(showSpanContent, str);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                        case 'Y':
                                            {
                                                boolean loopFlag2 = false;
                                                loopFlag1 = loopFlag2;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 1 starts at the first "~Y" and stops at the next T line.
                        case 1:
                            {
                                if (strContent2.indexOf("~Y") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~Y"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanStringEI(showSpanContent, str);
                                flagContent = 0;
                                DreRunInfo.layout_param.topMargin = 2;
                                DreRunInfo.layout_param.bottomMargin = -3;
                                pos = 0;
                                while ((pos = strContent3.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent3.indexOf("\r\n", pos + 1);
                                    switch (strContent3.charAt(pos + 3)) {
                                        case 'I':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'J':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 5;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'L':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 2;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                            loopFlag = false;
                                            continue;
                                        case 'Y':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'Z':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 8;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        // Sub-page 2 starts at the first "~T". No tag clears loopFlag here, so it
                        // runs to the last CR LF.
                        case 2:
                            {
                                if (strContent2.indexOf("~T") == -1) {
                                    break;
                                }
                                String strContent3 = strContent2.substring(strContent2.indexOf("~T"));
                                pos = strContent3.indexOf("\r\n");
                                strShow = strContent3.substring(2, pos - 0);
                                viewIdCount = 0;
                                previewLayout.removeAllViews();
                                previewLayout.setFocusable(false);
                                DreRunInfo.showContent = new DreEditText(mainAct);
                                String str = encodeTransferMix(strShow, 3);
                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                viewIdCount++;
                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                DreRunInfo.showContent.setTextColor(-16777216);
                                DreRunInfo.showContent.setTextSize(textsize);
                                DreRunInfo.showContent.setText(str);
                                DreRunInfo.showContent.setSelection(str.length());
                                flagContent = 4;
                                parseSpanStringEI(showSpanContent, str);
                                flagContent = 0;
                                pos = 0;
                                while ((pos = strContent3.indexOf("\r\n", pos + 1)) != -1 && loopFlag) {
                                    nextpos = strContent3.indexOf("\r\n", pos + 1);
                                    switch (strContent3.charAt(pos + 3)) {
                                        case 'I':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 0;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        case 'T':
                                            {
                                                strShow = strContent3.substring(pos + 4, nextpos - 0);
                                                DreRunInfo.showContent = new DreEditText(mainAct);
                                                String str1 = encodeTransferMix(strShow, 3);
                                                DreRunInfo.showContent.setOnTouchListener(touchListener);
                                                DreRunInfo.showContent.setOnKeyListener(selectKey);
                                                if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                                    DreRunInfo.showContent.setFocusable(false);
                                                }
                                                DreRunInfo.showContent.setId(viewIdCount + 1000);
                                                viewIdCount++;
                                                previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                                DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                                DreRunInfo.showContent.setTextColor(-16777216);
                                                DreRunInfo.showContent.setTextSize(textsize);
                                                DreRunInfo.showContent.setText(str1);
                                                DreRunInfo.showContent.setSelection(str1.length());
                                                flagContent = 4;
                                                parseSpanStringEI(showSpanContent, str1);
                                                flagContent = 0;
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    boolean loopFlag1 = false;
                    subPageNum = loopFlag1 ? 1 : 0;
                    break;
                }
            case 2082:
                coesContentFormat(content, previewLayout, mainAct);
                break;
            case 2088:
                coedContentFormat(content, previewLayout, mainAct);
                break;
            case 59430:
                coerContentFormat(content, previewLayout, mainAct);
                break;
            // '~'-separated fields, as in 2070, on a single page. subPageNum is read only to
            // decide whether the headword becomes currentKeyWord, and it is not reset.
            default:
                {
                    int multCount = 0;
                    pos = strContent1.indexOf("~");
                    try {
                        strShow = strContent1.substring(0, pos - 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewIdCount = 0;
                    previewLayout.removeAllViews();
                    previewLayout.setFocusable(false);
                    DreRunInfo.showContent = new DreEditText(mainAct);
                    String str = encodeTransfer(strShow, 0);
                    if (subPageNum == 0) {
                        currentKeyWord = str;
                    }
                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                    viewIdCount++;
                    DreRunInfo.layout_param.topMargin = 2;
                    DreRunInfo.layout_param.bottomMargin = -3;
                    pos = 0;
                    // Scratch buffers shared by every M and N field in this call. tone holds at
                    // most 256 bytes after each '?' is expanded to two.
                    int[] aPtrOutTone = new int[256];
                    byte[] tone = new byte[256];
                    while ((pos = strContent1.indexOf("~", pos + 1)) != -1) {
                        nextpos = strContent1.indexOf("~", pos + 1);
                        switch (strContent1.charAt(pos + 1)) {
                            case '*':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 3);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16768896);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case '?':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case '@':
                                {
                                    // '@' marks come in pairs; the text between them is appended to the current view.
                                    if (keyFlag == 0) {
                                        // Opening half of a pair: the text up to the next '~' is
                                        // kept whole.
                                        strShow = strContent1.substring(pos + 2, nextpos);
                                        String str1 = new String(strShow.getBytes(), "GBK");
                                        // Appends to the view made for the previous tagged field.
                                        DreRunInfo.showContent.append(str1);
                                        keyFlag = 1;
                                        continue;
                                    }
                                    // Closing half of a pair. The two characters before the next
                                    // '~' are dropped only when the field is at least two
                                    // characters long and the next tag is not '@'. "~@ab..~@"
                                    // keeps "ab..", while "~@ab..~X" gives "ab".
                                    if (pos + 2 > nextpos - 2) {
                                        strShow = strContent1.substring(pos + 2, nextpos);
                                    } else if (strContent1.charAt(nextpos + 1) == '@') {
                                        strShow = strContent1.substring(pos + 2, nextpos);
                                    } else {
                                        strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    }
                                    String str1 = new String(strShow.getBytes(), "GBK");
                                    DreRunInfo.showContent.append(str1);
                                    keyFlag = 0;
                                    continue;
                                }
                            case 'A':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            // B, C and D add nothing for dictionaries 2052 and 18436.
                            case 'B':
                                strShow = strContent1.substring(pos + 2, nextpos - 2);
                                if (getDictID() != 2052 && getDictID() != 18436) {
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    if (getDictID() == 2052) {
                                        DreRunInfo.showContent.setText(R.string.BuShouText);
                                        DreRunInfo.showContent.append(str1);
                                        DreRunInfo.showContent.setSelection(str1.length());
                                        continue;
                                    }
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    DreRunInfo.showContent.setFocusable(false);
                                }
                                continue;
                            case 'C':
                                strShow = strContent1.substring(pos + 2, nextpos - 2);
                                if (getDictID() != 2052 && getDictID() != 18436) {
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText("\u90e8\u7b14: ");
                                    DreRunInfo.showContent.append(str1);
                                }
                                continue;
                            case 'D':
                                strShow = strContent1.substring(pos + 2, nextpos - 2);
                                if (getDictID() != 2052 && getDictID() != 18436) {
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText("\u4f59\u7b14: ");
                                    DreRunInfo.showContent.append(str1);
                                }
                                continue;
                            case 'E':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    // setText(int) loads the string resource, and the field is
                                    // appended after it.
                                    DreRunInfo.showContent.setText(R.string.BiHuaText);
                                    DreRunInfo.showContent.append(str1);
                                    continue;
                                }
                            case 'F':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    // The decoding mode comes from getDirect() here instead of a
                                    // constant.
                                    String str1 = encodeTransfer(strShow, getDirect());
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case 'G':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    // Dictionary 16384 shows the field alone. Others put the
                                    // YinDiaoText resource in front of it.
                                    if (getDictID() == 16384) {
                                        DreRunInfo.showContent.setText(str1);
                                        continue;
                                    }
                                    DreRunInfo.showContent.setText(R.string.YinDiaoText);
                                    DreRunInfo.showContent.append(str1);
                                    continue;
                                }
                            case 'H':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    // These margins go onto the shared params, so later views
                                    // added with layout_param keep 10, -2, 0, -5 until another
                                    // field changes them.
                                    LinearLayout.LayoutParams llp = DreRunInfo.layout_param;
                                    llp.setMargins(10, -2, 0, -5);
                                    previewLayout.addView(DreRunInfo.showContent, llp);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    continue;
                                }
                            case 'I':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    // The row with a hidden expand button is built only when bits
                                    // 1 to 7 of the dictionary id are clear and direct is 0. Ids
                                    // 0, 1, 0x100 and 0x101 pass; 2 and 0x102 do not. K and L use
                                    // the same test to hide themselves.
                                    if ((getDictID() & 0xfe) == 0 && getDirect() == 0) {
                                        h_layout = new LinearLayout(mainAct);
                                        h_layout.setId(0);
                                        imageButton = new ImageButton(mainAct);
                                        imageButton.setId(viewIdCount + 1000 + 1000);
                                        viewIdCount++;
                                        imageButton.setFocusable(false);
                                        imageButton.setOnClickListener(btnExpandListener);
                                        imageButton.setBackgroundResource(pic_down);
                                        imageButton.setVisibility(8);
                                        LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                        lp.weight = 1.0F;
                                        lp.setMargins(1, 0, 1, 0);
                                        h_layout.setOrientation(0);
                                        h_layout.addView(DreRunInfo.showContent, lp);
                                        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(-2, -2);
                                        p1.setMargins(0, 5, 0, 5);
                                        p1.gravity = 80;
                                        h_layout.addView(imageButton, p1);
                                        h_layout.setGravity(16);
                                        LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                        lp1.setMargins(2, 0, 0, -3);
                                        previewLayout.addView(h_layout, lp1);
                                    } else {
                                        // Without the expand row, the text is added straight to
                                        // previewLayout.
                                        LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                        lp.setMargins(2, 0, 0, -5);
                                        previewLayout.addView(DreRunInfo.showContent, lp);
                                    }
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    int multCount1 = 0;
                                    multCount = multCount1;
                                    continue;
                                }
                            case 'J':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    LinearLayout.LayoutParams lp1 = DreRunInfo.layout_param;
                                    lp1.setMargins(0, -3, 0, -3);
                                    previewLayout.addView(DreRunInfo.showContent, lp1);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case 'K':
                                {
                                    // K keeps the two characters before the next '~', unlike the
                                    // other fields.
                                    strShow = strContent1.substring(pos + 2, nextpos);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    LinearLayout.LayoutParams lp = DreRunInfo.layout_param;
                                    lp.setMargins(0, 0, 0, -4);
                                    previewLayout.addView(DreRunInfo.showContent, lp);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    multCount++;
                                    if ((getDictID() & 0xfe) == 0 && getDirect() == 0) {
                                        if (multCount == 1) {
                                            ImageButton button = (ImageButton) previewLayout.findViewById(DreRunInfo.showContent.getId()
                                                    - 1 + 1000);
                                            button.setVisibility(0);
                                            hasExpand = true;
                                        }
                                        DreRunInfo.showContent.setVisibility(8);
                                    }
                                    continue;
                                }
                            case 'L':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    LinearLayout.LayoutParams lpl = DreRunInfo.layout_param;
                                    lpl.setMargins(0, -2, 0, -4);
                                    previewLayout.addView(DreRunInfo.showContent, lpl);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    // L fields are hidden under the same test but never reveal a
                                    // button themselves.
                                    if ((getDictID() & 0xfe) == 0 && getDirect() == 0) {
                                        DreRunInfo.showContent.setVisibility(8);
                                    }
                                    continue;
                                }
                            case 'M':
                                {
                                    // The font and size are set before the text. The size comes
                                    // from the index that matches the whole part of textsize.
                                    Typeface someFont = Typeface.createFromAsset(curActivity.getAssets(),
                                            "Dr.eye phonetic symbol.ttf");
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    DreRunInfo.showContent.setTag("phonetic");
                                    DreRunInfo.showContent.setTypeface(someFont);
                                    int index = getIndexByTextSize((int) textsize);
                                    DreEditText showContent = DreRunInfo.showContent;
                                    index = getPhoneticTextSize(index);
                                    showContent.setTextSize(index);
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    // Kept raw, before any tone conversion.
                                    strPhone = strShow;
                                    int i = pos + 2;
                                    int i1 = nextpos - 3;
                                    // Each '?' byte becomes the tone mark byte followed by a space.
                                    byte[] tempTone = strShow.getBytes("GBK");
                                    int toneCount = 0;
                                    int i2;
                                    // Example: the bytes 97, 63, 98 become 97, -6, 32, 98, and
                                    // toneCount is 4. Each '?' takes two bytes, so a field whose
                                    // expanded length passes 256 writes past tone and throws.
                                    for (i2 = 0; i2 < tempTone.length; i2++) {
                                        if (tempTone[i2] == 63) {
                                            int toneCount1 = toneCount + 1;
                                            tone[toneCount] = -6;
                                            toneCount = toneCount1 + 1;
                                            tone[toneCount1] = 32;
                                        } else {
                                            int toneCount1 = toneCount + 1;
                                            tone[toneCount] = tempTone[i2];
                                            toneCount = toneCount1;
                                        }
                                    }
                                    // A result of exactly two bytes, such as a lone '?' or a
                                    // two-byte field, adds no view. An empty field still calls
                                    // getTone with length 0. When no view is added, showContent
                                    // still refers to the new unattached view, so a following '@'
                                    // field appends to it.
                                    i2 = 2;
                                    if (toneCount != i2) {
                                        // Only the first toneCount bytes are passed. Bytes beyond
                                        // them are left over from earlier M or N fields in this
                                        // call.
                                        getEng().getTone(tone, toneCount, aPtrOutTone);
                                        strShow.getBytes("GBK");
                                        DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                        DreRunInfo.showContent.setTextColor(-16777216);
                                        byte[] b = alterPhonetics(aPtrOutTone, 0);
                                        // new String(byte[]) decodes with the platform default
                                        // charset.
                                        DreRunInfo.showContent.setText(new String(b).toString());
                                        // Phonetic views are never focusable, even on the Define
                                        // page.
                                        DreRunInfo.showContent.setFocusable(false);
                                        DreRunInfo.showContent.setId(viewIdCount + 1000);
                                        viewIdCount++;
                                        // M uses a top margin of -2 and N one of -5. Both share
                                        // layout_paramTone, so each field sets its margins before
                                        // adding.
                                        layout_paramTone.setMargins(5, -2, 0, -5);
                                        previewLayout.addView(DreRunInfo.showContent, layout_paramTone);
                                    }
                                    continue;
                                }
                            case 'N':
                                {
                                    Typeface someFont1 = Typeface.createFromAsset(curActivity.getAssets(),
                                            "Dr.eye phonetic symbol.ttf");
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    DreRunInfo.showContent.setTag("phonetic");
                                    DreRunInfo.showContent.setTypeface(someFont1);
                                    int index_N = getIndexByTextSize((int) textsize);
                                    DreEditText showContent = DreRunInfo.showContent;
                                    index_N = getPhoneticTextSize(index_N);
                                    showContent.setTextSize(index_N);
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    int i = pos + 2;
                                    int i1 = nextpos - 3;
                                    byte[] tempTone = strShow.getBytes("GBK");
                                    int toneCount = 0;
                                    int i2;
                                    for (i2 = 0; i2 < tempTone.length; i2++) {
                                        if (tempTone[i2] == 63) {
                                            int toneCount1 = toneCount + 1;
                                            tone[toneCount] = -6;
                                            toneCount = toneCount1 + 1;
                                            tone[toneCount1] = 32;
                                        } else {
                                            int toneCount1 = toneCount + 1;
                                            tone[toneCount] = tempTone[i2];
                                            toneCount = toneCount1;
                                        }
                                    }
                                    i2 = 2;
                                    if (toneCount != i2) {
                                        getEng().getTone(tone, toneCount, aPtrOutTone);
                                        strShow.getBytes("GBK");
                                        DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                        DreRunInfo.showContent.setTextColor(-16777216);
                                        byte[] b1 = alterPhonetics(aPtrOutTone, 1);
                                        DreRunInfo.showContent.setText(new String(b1).toString());
                                        DreRunInfo.showContent.setFocusable(false);
                                        DreRunInfo.showContent.setId(viewIdCount + 1000);
                                        viewIdCount++;
                                        layout_paramTone.setMargins(5, -5, 0, -5);
                                        previewLayout.addView(DreRunInfo.showContent, layout_paramTone);
                                    }
                                    continue;
                                }
                            case 'O':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 3);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case 'P':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case 'Q':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-12619102);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case 'Y':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 0);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    // Only Y fields are bold.
                                    DreRunInfo.showContent.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            case '^':
                                {
                                    strShow = strContent1.substring(pos + 2, nextpos - 2);
                                    DreRunInfo.showContent = new DreEditText(mainAct);
                                    String str1 = encodeTransfer(strShow, 1);
                                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                                    DreRunInfo.showContent.setOnKeyListener(selectKey);
                                    if (previewLayout.getTag().toString().compareTo("Define") != 0) {
                                        DreRunInfo.showContent.setFocusable(false);
                                    }
                                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                                    viewIdCount++;
                                    previewLayout.addView(DreRunInfo.showContent, DreRunInfo.layout_param);
                                    DreRunInfo.showContent.setBackgroundColor(TRAN_BG_COLOR);
                                    DreRunInfo.showContent.setTextColor(-16777216);
                                    DreRunInfo.showContent.setTextSize(textsize);
                                    DreRunInfo.showContent.setText(str1);
                                    DreRunInfo.showContent.setSelection(str1.length());
                                    setTextForamt(DreRunInfo.showContent, str1, 0);
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                    break;
                }
        }
        // The online link comes after all entry views and takes the next id, so the returned count
        // includes it. It is added only when all three network checks pass.
        if (isNetworkAvailable() && isWiFiAvailable() && haveInternet()) {
            DreRunInfo.showContent = new DreEditText(mainAct);
            DreRunInfo.showContent.setTextSize(textsize);
            // Html.fromHtml with <u> gives underlined text.
            DreRunInfo.showContent.setText(Html.fromHtml("<u>" + mainAct.getString(R.string.onlineContent) + "</u>"));
            DreRunInfo.showContent.setBackgroundColor(mainAct.getResources().getColor(R.color.TRAN_BG_COLOR));
            DreRunInfo.showContent.setTextColor(-16776995);
            DreRunInfo.showContent.setFocusable(false);
            DreRunInfo.showContent.setTag("Online");
            DreRunInfo.showContent.setId(viewIdCount + 1000);
            viewIdCount++;
            DreRunInfo.showContent.setOnClickListener(moreDefineClickListener);
            LinearLayout.LayoutParams web = new LinearLayout.LayoutParams(-2, -2);
            web.topMargin = 5;
            web.leftMargin = 0;
            previewLayout.addView(DreRunInfo.showContent, web);
        }
        // Only the Define page has this expand button. It is enabled exactly when hasExpand is
        // true; style 0 and the other style use different drawables.
        if (previewLayout.getTag().toString().compareTo("Define") == 0) {
            if (DictSetManager.getDefaultUIStyle() == 0) {
                if (hasExpand) {
                    DreDefineView.expand.setBackgroundResource(R.drawable.expand_xml);
                    DreDefineView.expand.setEnabled(true);
                } else {
                    DreDefineView.expand.setBackgroundResource(R.drawable.expand_invilidate);
                    DreDefineView.expand.setEnabled(false);
                }
            } else if (hasExpand) {
                DreDefineView.expand.setBackgroundResource(R.drawable.expand_xml2);
                DreDefineView.expand.setEnabled(true);
            } else {
                DreDefineView.expand.setBackgroundResource(R.drawable.expand_invilidate_2);
                DreDefineView.expand.setEnabled(false);
            }
        }
        // Voice and style buttons are updated for every page except NewWordNote. They come from
        // the Define view on the Define page and from the main view otherwise.
        if (previewLayout.getTag().toString().compareTo("NewWordNote") != 0) {
            Button bt_man;
            Button bt_woman;
            Button bt_tts;
            Button bt_style;
            String keyWord1;
            if (previewLayout.getTag().toString().compareTo("Define") == 0) {
                bt_man = DreDefineView.bt_man_voice;
                bt_woman = DreDefineView.bt_feman_voice;
                bt_tts = DreDefineView.bt_tts_voice;
                bt_style = DreDefineView.btn_style;
                TextView defTextInput = DreDefineView.textInput;
                // What is typed in the view's input takes priority. The entry's own headword is
                // used only when the input is null.
                if (defTextInput != null) {
                    keyWord1 = defTextInput.getText().toString();
                } else {
                    keyWord1 = keyWord;
                }
            } else {
                bt_man = DreMainView.bt_man_voice;
                bt_woman = DreMainView.bt_feman_voice;
                bt_tts = DreMainView.bt_tts_voice;
                bt_style = DreMainView.btn_style;
                EditText mainTextInput = DreMainView.textInput;
                if (mainTextInput != null) {
                    keyWord1 = mainTextInput.getText().toString();
                } else {
                    keyWord1 = keyWord;
                }
            }
            if (previewLayout.getTag().toString().equals("Main") && isOpenFirstLastInfo) {
                showCurrentWordPosition(mainAct);
            }
            // Everything from the first '@' onward is dropped, so "run@2" becomes "run".
            int end = keyWord1.indexOf("@");
            String keyWord2;
            if (end != -1) {
                String keyWord3 = keyWord1.substring(0, end);
                keyWord2 = keyWord3;
            } else {
                keyWord2 = keyWord1;
            }
            int dictID = getCurDictID();
            // For these six ids both true-voice buttons end disabled. 18460 and 2076 also disable
            // the style button and enable tts; for the other four, tts keeps whatever state it had
            // before.
            if (dictID != 32771 && dictID != 32770 && dictID != 49155 && dictID != 49154 && dictID != 18460
                    && dictID != 2076) {
                if (DictSetManager.getDefaultUIStyle() == 0) {
                    bt_style.setBackgroundResource(R.drawable.text_size_xml);
                } else {
                    bt_style.setBackgroundResource(R.drawable.text_size_xml2);
                }
                bt_style.setEnabled(true);
                bt_tts.setEnabled(true);
                // Both voice buttons start disabled here and are enabled only by a check below
                // that passes.
                if (DictSetManager.getDefaultUIStyle() == 0) {
                    bt_tts.setBackgroundResource(R.drawable.voice_xml);
                    bt_man.setBackgroundResource(R.drawable.man_voice_invilidate);
                    bt_woman.setBackgroundResource(R.drawable.women_voice_dis);
                } else {
                    bt_tts.setBackgroundResource(R.drawable.voice_xml2);
                    bt_man.setBackgroundResource(R.drawable.man_voice_invilidate2);
                    bt_woman.setBackgroundResource(R.drawable.women_voice_dis2);
                }
                bt_man.setEnabled(false);
                bt_woman.setEnabled(false);
                // parseTTS splits the two paths. When it is true, only the female button can turn
                // on, and only if the female CHS voice file exists. When it is false, both the
                // male and female files must exist before each word is checked.
                if (!keyWord2.equals("") && parseTTS(keyWord2) && isExistTrueVoiceFileFemaleCHS()) {
                    // Dictionary 2074 is looked up by the pinyin from its first F line, not by the
                    // keyword. If that entry had no F line, pinyin still holds an earlier value.
                    if (getDictID() == 2074) {
                        if (isExistTrueVoiceFemaleCHS(pinyin)) {
                            bt_woman.setEnabled(true);
                            if (DictSetManager.getDefaultUIStyle() == 0) {
                                bt_woman.setBackgroundResource(R.drawable.women_voice_xml);
                            } else {
                                bt_woman.setBackgroundResource(R.drawable.women_voice_xml2);
                            }
                        }
                    } else if (isExistTrueVoiceFemaleCHS(keyWord2)) {
                        bt_woman.setEnabled(true);
                        if (DictSetManager.getDefaultUIStyle() == 0) {
                            bt_woman.setBackgroundResource(R.drawable.women_voice_xml);
                        } else {
                            bt_woman.setBackgroundResource(R.drawable.women_voice_xml2);
                        }
                    }
                }
                // The male and female checks are independent, so either button can end enabled
                // without the other.
                if (!keyWord2.equals("") && !parseTTS(keyWord2) && isExistTrueVoiceFileMale() && isExistTrueVoiceFileFemale()) {
                    if (isExistTrueVoiceMale(keyWord2)) {
                        bt_man.setEnabled(true);
                        if (DictSetManager.getDefaultUIStyle() == 0) {
                            bt_man.setBackgroundResource(R.drawable.man_voice_xml);
                        } else {
                            bt_man.setBackgroundResource(R.drawable.man_voice_xml2);
                        }
                    }
                    if (isExistTrueVoiceFemale(keyWord2)) {
                        bt_woman.setEnabled(true);
                        if (DictSetManager.getDefaultUIStyle() == 0) {
                            bt_woman.setBackgroundResource(R.drawable.women_voice_xml);
                        } else {
                            bt_woman.setBackgroundResource(R.drawable.women_voice_xml2);
                        }
                    }
                }
            } else {
                if (DictSetManager.getDefaultUIStyle() == 0) {
                    bt_man.setEnabled(false);
                    bt_man.setBackgroundResource(R.drawable.man_voice_invilidate);
                    bt_woman.setEnabled(false);
                    bt_woman.setBackgroundResource(R.drawable.women_voice_dis);
                } else {
                    bt_man.setEnabled(false);
                    bt_man.setBackgroundResource(R.drawable.man_voice_invilidate2);
                    bt_woman.setEnabled(false);
                    bt_woman.setBackgroundResource(R.drawable.women_voice_dis2);
                }
                // For 18460 and 2076 the style button is disabled and tts is enabled. Every other
                // id in the list keeps style enabled.
                if (dictID != 18460 && dictID != 2076) {
                    if (DictSetManager.getDefaultUIStyle() == 0) {
                        bt_style.setBackgroundResource(R.drawable.text_size_xml);
                    } else {
                        bt_style.setBackgroundResource(R.drawable.text_size_xml2);
                    }
                    bt_style.setEnabled(true);
                } else {
                    bt_style.setEnabled(false);
                    bt_tts.setEnabled(true);
                    if (DictSetManager.getDefaultUIStyle() == 0) {
                        bt_tts.setBackgroundResource(R.drawable.voice_xml);
                        bt_style.setBackgroundResource(R.drawable.text_size_dis);
                    } else {
                        bt_tts.setBackgroundResource(R.drawable.voice_xml2);
                        bt_style.setBackgroundResource(R.drawable.text_size_dis2);
                    }
                }
            }
        }
        // Count of ids used, including the online link when it was added.
        return viewIdCount;
    }
}
