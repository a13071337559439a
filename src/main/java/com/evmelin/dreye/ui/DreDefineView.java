/*
 * Displays one dictionary entry inside a LinearLayout that a host drives through IViewSystem
 * callbacks, with sub-page tab buttons, pronunciation, font-size cycling, expand/collapse, online
 * lookup and a new-word save button. The constructor only stores the activity, and onCreate must
 * run next, because initLayout fills the static widget fields the rest of the code dereferences.
 * updateContent and setCrossSearch fetch definition bytes from DreRunInfo.getEng() and render them
 * into previewLayout through DreRunInfo.contentFormat; subPageParse then enables the tabs.
 * Dictionary ID, direction, key index, sub-page number and the playing flag are read from
 * DreRunInfo statics shared with other screens.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.flash.FlashView;
import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreEditText;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.DreDatabaseHelper;
import com.evmelin.dreye.database.IDreDictSaveOperator;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Widgets reached from the static methods (setCrossSearch, subPageParse, initSubPageButtons,
 * chgBtBackground) are held in static fields, so they belong to whichever instance ran initLayout
 * last; building a second DreDefineView replaces them for both instances. Instance fields such as
 * controlView, Uistate and toastFlag stay per object.
 */
public class DreDefineView extends LinearLayout implements IDreDictCFPlatform,
        IViewSystem {
    /**
     * The five tab buttons map onto DreRunInfo.subPageNum values: the click handlers set 0 for
     * btn_mean and, in their definition-page branches, 1 for btn_change, 2 for btn_phrase, 3 for
     * btn_synonymous and 4 for btn_opposite. subPageParse relabels, shows and enables them per
     * dictionary for each entry.
     */
    private static Button btn_mean;// 释义

    private static Button btn_change;// 变形
    private static Button btn_phrase;// 短语
    private static Button btn_synonymous;// 同义
    private static Button btn_opposite;// 反义

    /**
     * Clicking it runs alterFontLoop through zoomButtonListener, stepping to the next font size.
     * Being public and static, it can be reached from outside this class without an instance.
     */
    public static Button btn_style;// 字号

    private Button btn_menu;// 菜单
    /**
     * Its tag is an Integer 0 or 1 that the expand listeners read back through toString and
     * parseInt: 0 means the next click expands every group and stores 1, 1 means it collapses and
     * stores 0. initLayout and the tab handlers store 0 after rendering new content, except the
     * sub-page paths of the synonym and opposite handlers.
     */
    public static Button expand;// 展开/收起

    /**
     * Filled by updateContent with up to 32768 bytes of the entry's definition and handed to
     * contentFormat. setCrossSearch and btnListener_mean declare locals with the same name, which
     * shadow this field and leave it untouched.
     */
    private static byte[] wordListBuffer;// 缓存列表

    private Button addNewWord;
    /**
     * onKeyUp reads it on ENTER: while false the DreRunInfo dialog is shown, and the flag is
     * cleared after every ENTER release, so setting it true from outside suppresses the dialog for
     * exactly one ENTER.
     */
    public static boolean isCrossSearchEnter = false;// 是否回车查词
    private static TextView textDictCategory;
    /**
     * Shows the head word and supplies the word for saving, the flash screen and BUTTON_C
     * pronunciation. It is the same view object as field_Input, since initLayout looks both up
     * with R.id.Et_KeyIn.
     */
    public static TextView textInput;

    /**
     * Direction and dictionary name captured at the end of onCreate. Cross-search may change both
     * in DreRunInfo while this view is open; onPause writes these saved values back.
     */
    public static int comeInDictDirect = 0;
    public static String comeInDictName = "";

    private TextView textShow;

    // 发音按钮
    public static Button bt_man_voice = null;
    public static Button bt_feman_voice = null;
    public static Button bt_tts_voice = null;
    private static Button bt_cursor_voice = null;

    /**
     * Scroll container reset with scrollTo(0, 0) after each render, so a newly rendered page is
     * shown from its top.
     */
    private static ScrollView scroll = null;// 当前屏幕

    public static Button bt_flash = null;
    public static FlashView fv;
    private FlashView mFlash;
    private SurfaceHolder mHolder;

    /**
     * Single toast shared by the cross-search prompt and the new-word notice. mToastUpdateResults
     * cancels and replaces it, and onPause detaches its view and cancels it so it does not outlive
     * the screen.
     */
    private static Toast gNewWordToast = null;

    // init
    private static Activity myActivity = null;
    KeyEvent kd;

    // OnCreate
    private boolean flagFinish = false;

    // 网络
    private Button btn_online;
    private static TextView field_Input;

    // 分屏
    private Button btn_pressDown;
    private Button btn_pressUp;

    Drawable pressDownNorIcon;
    Drawable pressDownDownIcon;

    Drawable pressUpDownIcon;
    Drawable pressUpNorIcon;

    // 刷新
    private String tmp_str;

    ArrayList<View> toolBarList;

    // UI模式
    private int Uistate = 0;
    /**
     * Container that contentFormat fills with the rendered entry. The code here finds its text
     * views by ids from 1000 up to viewIdCount + 999 and its expand icons by ids from 2000 up to
     * viewIdCount + 1999, so those ranges must match the ids contentFormat assigns.
     */
    private static LinearLayout previewLayout;// 当前屏，包括词条+分页

    // 数据库
    private static DreDatabaseHelper helper;
    /**
     * Trimmed word saved by the last new-word click; mToastUpdateResults reads it to build the
     * toast text, so it is written before the toast thread starts.
     */
    private String curStr;

    /**
     * Tab button currently highlighted. In UI style 1, chgBtBackground calls setLastButton to
     * restore its text colour before backgrounds are reset, and each tab click then stores the
     * clicked button here.
     */
    private static Button lastButton;// 最后一个被点击的按钮

    // 第三屏
    private DreThirdControlView controlView = null;
    
    private Button btn_hu;
    private Button btn_man;
    private Button btn_min;
    private Button btn_women;
    private Button btn_yue;
    private Button btn_tts;
    
    /**
     * Builds no widgets: it stores the activity in the static myActivity, which the static methods
     * use for resources, strings, toasts and launching activities, and keeps controlView. onCreate
     * must be called before anything touches the layout; static methods run before any instance
     * exists find myActivity null.
     */
    public DreDefineView(Activity context, DreThirdControlView controlView) {
        super(context);
        myActivity = context;
        this.controlView = controlView;
    }

    /**
     * Entry point after construction. Settings are loaded first because initLayout reads the
     * default UI style; initLayout must precede updateContent, which writes into textInput,
     * textDictCategory and previewLayout; subPageParse and controlBtnBg run last because they
     * configure the buttons initLayout has just found.
     */
    public void onCreate(String dictName, int dictID, String keyWord) {
        DictSetManager.initSetting(myActivity);
        DreRunInfo.initSize(DictSetManager.getFontIndex());
        DictSetManager.setFontSizeLoop();

        initLayout();

        // title
        previewLayout.setTag("Define");
        // content
        DreRunInfo.subPageNum = 0;
        // With subPageNum reset to 0 just above, the entry renders as the definition page,
        // matching btn_mean being highlighted by initLayout.
        updateContent(dictName, dictID, keyWord);

        // controls
        View focusView = previewLayout.getChildAt(0);
        // After rendering, the first rendered child takes focus and receives a complete DPAD_UP
        // press, down then up, so its own key handling runs as for a real press. An empty render
        // leaves no child and skips this.
        if (focusView != null) {
            focusView.requestFocus();
            focusView.requestFocusFromTouch();
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            focusView.dispatchKeyEvent(event);
            event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
            focusView.dispatchKeyEvent(event);
        }

        // Encoding failures while scanning the entry for sub-page markers are only logged; the
        // tabs then keep whatever state subPageParse had reached.
        try {
            subPageParse();// 子页检查
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        controlBtnBg();// 控制按钮背景的状态
        DreRunInfo.cleanSelected();
        myActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Snapshot taken after rendering, so onPause can restore the direction and dictionary name
        // that were current when the entry was opened, undoing changes made by cross-search.
        comeInDictDirect = DreRunInfo.getDirect();
        comeInDictName = DreRunInfo.getCurDictName();

    }

    /**
     * Each resume shows the status bar through DreRunInfo, sends a full DPAD_DOWN press to this
     * view itself and clears any text selection held in DreRunInfo.
     */
    protected void onResume() {
        DreRunInfo.StateBarShow(myActivity);
    	
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        dispatchKeyEvent(event);
        event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        dispatchKeyEvent(event);
        DreRunInfo.cleanSelected();
    }

    /**
     * Leaving the screen clears the selection, saves the font index, stops any playback in
     * progress (closing the voice player if one exists, then calling setTTSCompletion), restores
     * the snapshot taken in onCreate and cancels the shared toast after detaching its view.
     */
    protected void onPause() {
        DreRunInfo.cleanSelected();
        DictSetManager.saveFontIndex();
        DictSetManager.setFontSizeLoop();
        if (DreRunInfo.playing) {
            if (DreRunInfo.getTrueVoice() != null) {
                DreRunInfo.getTrueVoice().CloseTrueVoice();
            }
            DreRunInfo.setTTSCompletion();
        }
        // 还原原始词典方向
        DreRunInfo.setDirect(comeInDictDirect);
        DreRunInfo.setCurDictName(comeInDictName);
        if (gNewWordToast != null) {
            gNewWordToast.setView(null);
            gNewWordToast.cancel();
        }
    }

    /**
     * Inflates dictdefinition when the default UI style is 0 and dictdefinition2 for any other
     * value, so both layouts must define every id looked up below. Each toolbar button is made
     * non-focusable, leaving D-pad focus to textInput and the rendered content, and the four
     * secondary tabs start disabled until subPageParse enables them.
     */
    private void initLayout() {
        LayoutInflater inflate = (LayoutInflater) myActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout defineView;
        
        new DictSetManager(myActivity);
        int styleInf = DictSetManager.getDefaultUIStyle();

        if (styleInf == 0) {
        	defineView = (LinearLayout) inflate
                    .inflate(R.layout.dictdefinition, null);
        } else {
        	defineView = (LinearLayout) inflate
        			.inflate(R.layout.dictdefinition2, null);
        }
        
        addView(defineView);

        Resources Res = getResources();

        pressDownNorIcon = Res.getDrawable(R.drawable.press_down_nor);
        pressUpNorIcon = Res.getDrawable(R.drawable.press_up_nor);
        scroll = (ScrollView) defineView.findViewById(R.id.scroll_view_4);
        previewLayout = (LinearLayout) defineView
                .findViewById(R.id.PreviewLayout);
        // etKeyListener returns true for L1 and R1, so when previewLayout itself receives those
        // keys they are consumed there.
        previewLayout.setOnKeyListener(etKeyListener);
        field_Input = (TextView) defineView.findViewById(R.id.Et_KeyIn);
        field_Input.setFocusable(false);
        // 分屏
        btn_pressDown = (Button) defineView.findViewById(R.id.pressDown);
        btn_pressDown.setFocusable(false);

        btn_pressUp = (Button) defineView.findViewById(R.id.pressUp);
        btn_pressUp.setFocusable(false);

        bt_man_voice = (Button) defineView.findViewById(R.id.man_voice_4);
        bt_man_voice.setOnClickListener(btnListener_voice);
        bt_man_voice.setFocusable(false);

        bt_feman_voice = (Button) defineView.findViewById(R.id.feman_voice_4);
        bt_feman_voice.setOnClickListener(btnListener_voice);
        bt_feman_voice.setFocusable(false);

        bt_tts_voice = (Button) defineView.findViewById(R.id.tts_voice_4);
        bt_tts_voice.setOnClickListener(btnListener_voice);
        bt_tts_voice.setFocusable(false);

        bt_cursor_voice = (Button) defineView.findViewById(R.id.cursor_voice);
        bt_cursor_voice.setOnClickListener(btnListener_voice);
        bt_cursor_voice.setFocusable(false);

        btn_style = (Button) defineView.findViewById(R.id.style);
        btn_style.setOnClickListener(zoomButtonListener);// 字号按钮
        btn_style.setFocusable(false);

        btn_online = (Button) defineView.findViewById(R.id.online);
        btn_online.setOnClickListener(onlineButtonListener);// 网络按钮
        btn_online.setFocusable(false);

        btn_mean = (Button) defineView.findViewById(R.id.mean);
        btn_mean.setOnClickListener(btnListener_mean);
        btn_mean.setFocusable(false);
        btn_mean.setTextColor(Color.WHITE);
        lastButton = btn_mean;

        btn_change = (Button) defineView.findViewById(R.id.change);
        btn_change.setOnClickListener(btnListener_change);
        btn_change.setFocusable(false);
        btn_change.setEnabled(false); // 默认無变形页，禁用

        btn_phrase = (Button) defineView.findViewById(R.id.phrase);
        btn_phrase.setOnClickListener(btnListener_phrase);
        btn_phrase.setFocusable(false);
        btn_phrase.setEnabled(false); // 默认無短语页，禁用

        btn_synonymous = (Button) defineView.findViewById(R.id.synonymous);
        btn_synonymous.setOnClickListener(btnListener_synonymous);
        btn_synonymous.setFocusable(false);
        btn_synonymous.setEnabled(false); // 默认無同义页，禁用

        btn_opposite = (Button) defineView.findViewById(R.id.opposite);
        btn_opposite.setOnClickListener(btnListener_opposite);
        btn_opposite.setFocusable(false);
        btn_opposite.setEnabled(false); // 默认無反义页，禁用

        btn_menu = (Button) defineView.findViewById(R.id.popMenu);
        btn_menu.setOnClickListener(btnListener_popMenu);
        btn_menu.setFocusable(false);

        addNewWord = (Button) defineView.findViewById(R.id.myAddNewWord);
        addNewWord.setOnClickListener(btnListener_subMenuItem);
        addNewWord.setFocusable(false);

        bt_flash = (Button) defineView.findViewById(R.id.bt_define_flash);
        bt_flash.setOnClickListener(btnListener_flash);
        bt_flash.setFocusable(false);

        expand = (Button) defineView.findViewById(R.id.myExpand);

        // The expand handler is chosen once, from DreRunInfo.getDictID() at layout time: IDs 2066,
        // 20, 2078 and 2080 use the counted-group handler, 2072 the three-view handler and any
        // other ID the paired handler. A later dictionary change through setCrossSearch keeps the
        // handler chosen here.
        if (DreRunInfo.getDictID() == 2066
                || DreRunInfo.getDictID() == 20
                || DreRunInfo.getDictID() == 2078
                || DreRunInfo.getDictID() == 2080) {
        	expand.setOnClickListener(btnListener_expandAll_COAD);
		} else if(DreRunInfo.getDictID() == 2072) {
    		expand.setOnClickListener(btnListener_expandAll_PPPE);
    	} else {
            expand.setOnClickListener(btnListener_expandAll);
		}
        expand.setFocusable(false);
        expand.setTag(0);

        // This lookup returns the view already stored in field_Input, so the setFocusable(true)
        // below overrides the setFocusable(false) made through field_Input above.
        textInput = (TextView) defineView.findViewById(R.id.Et_KeyIn);// 输入框
        textInput.setFocusable(true);
        // 词典类别
        textDictCategory = (TextView) defineView.findViewById(R.id.dictCategory);
        textDictCategory.setFocusable(false);

        // 初始化myKeyEvent
        kd = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // 数据库
        helper = new DreDatabaseHelper(myActivity);

    }

    /**
     * Restores lastButton's text colour from the buttoncolor2 colour-state resource, the
     * unhighlighted look used in UI style 1. The parser is opened before the null check and closed
     * afterwards either way; parse errors are only logged and leave the colour unchanged.
     */
    private static void setLastButton() {
        XmlResourceParser xpr = myActivity.getResources().getXml(
                R.drawable.buttoncolor2);

        if (lastButton != null) {
            try {
                lastButton.setTextColor(ColorStateList.createFromXml(
                        myActivity.getResources(), xpr));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        xpr.close();
    }

    // 初始化子页按钮
    public static void initSubPageButtons() throws XmlPullParserException,
            IOException {
        // UI style 1 reset run by subPageParse before the tabs are reconfigured: backgrounds go
        // back to normal, btn_mean becomes the focused, highlighted current tab, and the other
        // four are made non-focusable, disabled and drawn with the normal background until
        // subPageParse re-enables those the entry supports.
        chgBtBackground();

        btn_mean.setFocusable(true);
        btn_mean.setEnabled(true);
        btn_mean.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
        btn_mean.requestFocus();
        btn_mean.setTextColor(Color.WHITE);
        lastButton = btn_mean;
        // 变形
        btn_change.setFocusable(false);
        btn_change.setEnabled(false); // 默认無变形页，禁用
        btn_change.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);

        // 短语
        btn_phrase.setFocusable(false);
        btn_phrase.setEnabled(false); // 默认無短语页，禁用
        btn_phrase.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);

        // 同义
        btn_synonymous.setFocusable(false);
        btn_synonymous.setEnabled(false); // 默认無同义页，禁用
        btn_synonymous.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);

        // 反义
        btn_opposite.setFocusable(false);
        btn_opposite.setEnabled(false); // 默认無反义页，禁用
        btn_opposite.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);

    }

    /**
     * Renders the entry for keyWord: the head word goes into textInput through setTextForamt, the
     * trimmed dictionary name into textDictCategory (a null dictName throws here), and the
     * definition fetched for keyWord in the current direction is formatted into previewLayout.
     * Formatting failures are logged and leave previewLayout as contentFormat left it.
     */
    private void updateContent(String dictName, int dictID, String keyWord) {
        tmp_str = keyWord;
        String key = tmp_str;

        DreRunInfo.setTextForamt(textInput, tmp_str, 0);

        tmp_str = dictName;
        textDictCategory.setText(tmp_str.trim());

        // A fresh 32768-byte buffer per call; getDefineByKey writes into it and contentFormat
        // reads the same array.
        wordListBuffer = new byte[32768];

        DreRunInfo.getEng().getDefineByKey(key, wordListBuffer,
                DreRunInfo.getDirect());

        try {
            DreRunInfo.contentFormat(wordListBuffer, previewLayout,
                    myActivity); // 格式化词典内容
            // Focus is cleared after formatting; onCreate then gives it to the first child
            // explicitly.
            previewLayout.clearFocus();

            scroll.scrollTo(0, 0); // 词条列表默认是从最上面开始显示
        } catch (Exception e) {
        	Log.e("!!!!!!!!!!!!!!!WJS:", "defineView updateContent");
            e.printStackTrace();
        }
        // Hides the shared FlashView after each render when one has been assigned.
        isflashPlay(key);
    }

    /**
     * Decides which tab buttons the entry gets. The outer test uses DreRunInfo.getDictID(), the
     * inner branches DreRunInfo.getCurDictID(). Marker dictionaries relabel the tabs and enable
     * one when the entry's definition text contains its two-character marker; general dictionaries
     * hide all five tabs, btn_mean included, and show those whose sub pages exist; IDs 0 and 16384
     * keep all tabs visible and enable them by sub-page existence. In UI style 0, disabled tabs
     * get gray text and enabled ones white.
     */
    public static void subPageParse() throws UnsupportedEncodingException {
    	Log.i("?????????????????????????", "subPageParse entry!");
        try {
            // Only UI style 1 resets highlight and focus here; style 0 relies on the text colours
            // set in the branches below.
            if (DictSetManager.getDefaultUIStyle() == 1) {
                initSubPageButtons();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final int curUIStyle = DictSetManager.getDefaultUIStyle();

        if (DreRunInfo.getDictID() != 0
                && DreRunInfo.getDictID() != 16384) {
            // Every tab stays visible but starts disabled and non-clickable, then each is enabled
            // if the definition text contains its marker: ~X for btn_change, ~Y for btn_phrase, ~Z
            // for btn_synonymous, ~N for btn_opposite. For example, text containing ~Y and ~N but
            // neither ~X nor ~Z enables only btn_phrase and btn_opposite.
            if (DreRunInfo.getCurDictID() == 2070) {
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.HanYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.ZhengYinBianXingText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.JinYiFanYIText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.VISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.JieGouBianXiText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.VISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.XuPaiText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                // This branch scans an 8192-byte buffer while the other marker branches use 32768
                // bytes, so a marker only counts if it lies within the bytes this array receives.
                byte[] subContent = new byte[8192];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                // The whole array is decoded as GBK, trailing zero bytes included, and indexOf
                // then searches the decoded text for each ASCII marker.
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~X") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                        btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~Y") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                        btn_phrase.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~Z") != -1) {
                    btn_synonymous.setClickable(true);
                    btn_synonymous.setEnabled(true);
                    if (curUIStyle == 0){
                        btn_synonymous.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~N") != -1) {
                    btn_opposite.setClickable(true);
                    btn_opposite.setEnabled(true);
                    if (curUIStyle == 0){
                        btn_opposite.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() == 2066) {
                // Labels and markers differ here: ~Y enables btn_change, ~T btn_phrase and ~E
                // btn_synonymous; btn_opposite is made invisible and never enabled in this branch.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.DuanYuText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.YanShenText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.VISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.CiYuanText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.INVISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.XuPaiText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~Y") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~T") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~E") != -1) {
                    btn_synonymous.setClickable(true);
                    btn_synonymous.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_synonymous.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() == 20) {
                // Only two tabs are offered: ~V enables btn_change and ~T btn_phrase, while
                // btn_synonymous and btn_opposite are invisible.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.FuHeText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.YanShenText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.INVISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.CiYuanText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.INVISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.XuPaiText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~V") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~T") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() == 2078) {
                // All four secondary tabs are visible; ~Y, ~T, ~F and ~N enable btn_change,
                // btn_phrase, btn_synonymous and btn_opposite respectively.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.DuanYuText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.XiYuText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.VISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_synonymous.setText(R.string.YFGNText);
                btn_opposite.setVisibility(View.VISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.WHDIText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~Y") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~T") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~F") != -1) {
                    btn_synonymous.setClickable(true);
                    btn_synonymous.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_synonymous.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~N") != -1) {
                    btn_opposite.setClickable(true);
                    btn_opposite.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_opposite.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() == 2080) {
                // Same labels as the previous branch, but only ~Y and ~T are checked;
                // btn_synonymous and btn_opposite stay invisible.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.DuanYuText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.XiYuText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.INVISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.YFGNText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.INVISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.WHDIText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~Y") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~T") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() == 2088) {
                // All four secondary tabs are visible; ~Y, ~B, ~O and ~U enable btn_change,
                // btn_phrase, btn_synonymous and btn_opposite respectively.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.DuanYuText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.YanShenText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.VISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.CiYuanText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.VISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.YONGFAText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~Y") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~B") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~O") != -1) {
                    btn_synonymous.setClickable(true);
                    btn_synonymous.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_synonymous.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~U") != -1) {
                    btn_opposite.setClickable(true);
                    btn_opposite.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_opposite.setTextColor(Color.WHITE);
                    }
                }
            } else if (DreRunInfo.getCurDictID() != 2082
                    && DreRunInfo.getCurDictID() != 59430) {
                // IDs 2082 and 59430 fall to the last else below; every other ID reaches here,
                // where 42 is handled as a marker dictionary with only btn_change, enabled by ~Y,
                // and anything else as a general dictionary.
                if (DreRunInfo.getCurDictID() == 42) {
                    btn_mean.setVisibility(View.VISIBLE);
                    btn_mean.setText(R.string.CiYiText);
                    btn_change.setVisibility(View.VISIBLE);
                    btn_change.setClickable(false);
                    btn_change.setText(R.string.DuanYuText);
                    btn_change.setEnabled(false); // 默認無變形頁
                    btn_phrase.setVisibility(View.INVISIBLE);
                    btn_phrase.setClickable(false);
                    btn_phrase.setText(R.string.WHDIText);
                    btn_phrase.setEnabled(false); // 默認無短語頁
                    btn_synonymous.setVisibility(View.INVISIBLE);
                    btn_synonymous.setClickable(false);
                    btn_synonymous.setText(R.string.YFGNText);
                    btn_synonymous.setEnabled(false); // 默認無同義頁
                    btn_opposite.setVisibility(View.INVISIBLE);
                    btn_opposite.setClickable(false);
                    btn_opposite.setText(R.string.WHDIText);
                    btn_opposite.setEnabled(false); // 默認無反義頁
                    
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.GRAY);
                    	btn_phrase.setTextColor(Color.GRAY);
                    	btn_synonymous.setTextColor(Color.GRAY);
                    	btn_opposite.setTextColor(Color.GRAY);
                    }
                    
                    DreRunInfo.subPageNum = 0;
                    byte[] subContent = new byte[32768];
                    DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                            subContent, DreRunInfo.getDirect());
                    String strContent;
                    strContent = new String(subContent, "GBK");
                    if (strContent.indexOf("~Y") != -1) {
                        btn_change.setClickable(true);
                        btn_change.setEnabled(true);
                        if (curUIStyle == 0){
                        	btn_change.setTextColor(Color.WHITE);
                        }
                    }
                } else {
                    // 一般词典
                    btn_mean.setVisibility(View.GONE);
                    btn_change.setVisibility(View.GONE);
                    btn_phrase.setVisibility(View.GONE);
                    btn_synonymous.setVisibility(View.GONE);
                    btn_opposite.setVisibility(View.GONE);

                    // Each existing sub page reveals and enables tabs: page 1 btn_change, page 2
                    // btn_phrase, page 3 both btn_synonymous and btn_opposite, page 4
                    // btn_synonymous and, when subDiffParse finds a split in its bytes,
                    // btn_opposite. btn_mean stays hidden for these dictionaries.
                    boolean isExist;
                    isExist = DreRunInfo.getEng().isExistSubPage(
                            1, DreRunInfo.getKeyIndex(),
                            DreRunInfo.getDirect());
                    if (isExist) {
                        btn_change.setVisibility(View.VISIBLE);
                        btn_change.setEnabled(true);
                    }
                    isExist = DreRunInfo.getEng().isExistSubPage(
                            2, DreRunInfo.getKeyIndex(),
                            DreRunInfo.getDirect());
                    if (isExist) {
                        btn_phrase.setVisibility(View.VISIBLE);
                        btn_phrase.setEnabled(true);
                    }
                    isExist = DreRunInfo.getEng().isExistSubPage(
                            3, DreRunInfo.getKeyIndex(),
                            DreRunInfo.getDirect());
                    if (isExist) {
                        btn_synonymous.setVisibility(View.VISIBLE);
                        btn_synonymous.setEnabled(true);
                        btn_opposite.setVisibility(View.VISIBLE);
                        btn_opposite.setEnabled(true);
                    }
                    isExist = DreRunInfo.getEng().isExistSubPage(
                            4, DreRunInfo.getKeyIndex(),
                            DreRunInfo.getDirect());
                    if (isExist) {
                        btn_synonymous.setVisibility(View.VISIBLE);
                        btn_synonymous.setEnabled(true);
                        // Sub page 4 is read into a buffer one byte longer than its reported size
                        // before subDiffParse looks for the split; -1 means none was found.
                        int subPageLength = DreRunInfo.getEng().getSubPageSize(
                                4,
                                DreRunInfo.getKeyIndex(), DreRunInfo.getDirect());
                        byte[] subContent = new byte[subPageLength + 1];
                        DreRunInfo.getEng().getSubPage(
                                4,
                                DreRunInfo.getKeyIndex(), subContent,
                                DreRunInfo.getDirect());
                        int posDiffFirst = DreRunInfo.subDiffParse(subContent);
                        if (posDiffFirst != -1) {
                            btn_opposite.setVisibility(View.VISIBLE);
                            btn_opposite.setEnabled(true);
                        }
                    }
                }
            } else {
                // IDs 2082 and 59430: ~Y enables btn_change and ~E btn_phrase, and the other two
                // secondary tabs are invisible.
                btn_mean.setVisibility(View.VISIBLE);
                btn_mean.setText(R.string.CiYiText);
                btn_change.setVisibility(View.VISIBLE);
                btn_change.setClickable(false);
                btn_change.setText(R.string.DuanYuText);
                btn_change.setEnabled(false); // 默認無變形頁
                btn_phrase.setVisibility(View.VISIBLE);
                btn_phrase.setClickable(false);
                btn_phrase.setText(R.string.WHDIText);
                btn_phrase.setEnabled(false); // 默認無短語頁
                btn_synonymous.setVisibility(View.INVISIBLE);
                btn_synonymous.setClickable(false);
                btn_synonymous.setText(R.string.YFGNText);
                btn_synonymous.setEnabled(false); // 默認無同義頁
                btn_opposite.setVisibility(View.INVISIBLE);
                btn_opposite.setClickable(false);
                btn_opposite.setText(R.string.WHDIText);
                btn_opposite.setEnabled(false); // 默認無反義頁
                
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.GRAY);
                	btn_phrase.setTextColor(Color.GRAY);
                	btn_synonymous.setTextColor(Color.GRAY);
                	btn_opposite.setTextColor(Color.GRAY);
                }
                
                DreRunInfo.subPageNum = 0;
                byte[] subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                String strContent;
                strContent = new String(subContent, "GBK");
                if (strContent.indexOf("~Y") != -1) {
                    btn_change.setClickable(true);
                    btn_change.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_change.setTextColor(Color.WHITE);
                    }
                }
                if (strContent.indexOf("~E") != -1) {
                    btn_phrase.setClickable(true);
                    btn_phrase.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_phrase.setTextColor(Color.WHITE);
                    }
                }
            }
        } else {
            // Outer IDs 0 and 16384: all five tabs stay visible, the four secondary ones start
            // disabled and gray, and each is enabled by sub-page existence as in the general
            // branch, with one extra rule for page 4 below.
            btn_mean.setVisibility(View.VISIBLE);
            btn_change.setVisibility(View.VISIBLE);
            btn_change.setClickable(false);
            btn_change.setEnabled(false); // 默認無變形頁
            btn_phrase.setVisibility(View.VISIBLE);
            btn_phrase.setClickable(false);
            btn_phrase.setEnabled(false); // 默認無短語頁
            btn_synonymous.setVisibility(View.VISIBLE);
            btn_synonymous.setClickable(false);
            btn_synonymous.setEnabled(false); // 默認無同義頁
            btn_opposite.setVisibility(View.VISIBLE);
            btn_opposite.setClickable(false);
            btn_opposite.setEnabled(false); // 默認無反義頁
            if (curUIStyle == 0){
            	btn_change.setTextColor(Color.GRAY);
            	btn_phrase.setTextColor(Color.GRAY);
            	btn_synonymous.setTextColor(Color.GRAY);
            	btn_opposite.setTextColor(Color.GRAY);
            }

            boolean isExist;
            isExist = DreRunInfo.getEng().isExistSubPage(
                    1, DreRunInfo.getKeyIndex(),
                    DreRunInfo.getDirect());
            if (isExist) {
                btn_change.setClickable(true);
                btn_change.setEnabled(true);
                if (curUIStyle == 0){
                	btn_change.setTextColor(Color.WHITE);
                }
            }
            isExist = DreRunInfo.getEng().isExistSubPage(
                    2, DreRunInfo.getKeyIndex(),
                    DreRunInfo.getDirect());
            if (isExist) {
                btn_phrase.setClickable(true);
                btn_phrase.setEnabled(true);
                if (curUIStyle == 0){
                	btn_phrase.setTextColor(Color.WHITE);
                }
            }
            isExist = DreRunInfo.getEng().isExistSubPage(
                    3, DreRunInfo.getKeyIndex(),
                    DreRunInfo.getDirect());
            if (isExist) {
                btn_synonymous.setClickable(true);
                btn_opposite.setClickable(true);
                btn_synonymous.setEnabled(true);
                btn_opposite.setEnabled(true);
                if (curUIStyle == 0){
                	btn_synonymous.setTextColor(Color.WHITE);
                	btn_opposite.setTextColor(Color.WHITE);
                }
            }
            isExist = DreRunInfo.getEng().isExistSubPage(
                    4, DreRunInfo.getKeyIndex(),
                    DreRunInfo.getDirect());
            if (isExist) {
                btn_synonymous.setClickable(true);
                btn_synonymous.setEnabled(true);
                if (curUIStyle == 0){
                	btn_synonymous.setTextColor(Color.WHITE);
                }
                int subPageLength = DreRunInfo.getEng().getSubPageSize(
                        4,
                        DreRunInfo.getKeyIndex(), DreRunInfo.getDirect());
                byte[] subContent = new byte[subPageLength + 1];
                DreRunInfo.getEng().getSubPage(
                        4,
                        DreRunInfo.getKeyIndex(), subContent,
                        DreRunInfo.getDirect());
                // The split position adjusts page 4: a split at 2 disables btn_synonymous again,
                // and any split enables btn_opposite. For example 2 leaves only btn_opposite on
                // from this page, 40 leaves both on, and -1 leaves btn_synonymous on and
                // btn_opposite as page 3 set it.
                int posDiffFirst = DreRunInfo.subDiffParse(subContent);
                if (posDiffFirst == 2) {
                    btn_synonymous.setClickable(false);
                    btn_synonymous.setEnabled(false);
                    if (curUIStyle == 0){
                    	btn_synonymous.setTextColor(Color.GRAY);
                    }
                }
                if (posDiffFirst != -1) {
                    btn_opposite.setClickable(true);
                    btn_opposite.setEnabled(true);
                    if (curUIStyle == 0){
                    	btn_opposite.setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }

    /**
     * Key handling while in front: R2 cycles the font; BUTTON_C speaks the word when nothing is
     * playing; a digit or letter key finishes the activity; BACK finishes it and is then passed
     * on. Other keys go to the default handling in UI mode 0 and are reported unhandled in other
     * modes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProcessed;
        DreRunInfo.getCurDictID();

        if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            alterFontLoop();
            isProcessed = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_C) {
            DreRunInfo.getCurDictID();

            // BUTTON_C pronunciation order: when both male and female voice files exist, the word
            // in textInput is played in the male voice if it has one, else in the female voice,
            // else through TTS of the focused text; when either file is missing, TTS is used
            // directly. The early returns still pass the key to the default handling.
            if (!DreRunInfo.playing) {
                if (DreRunInfo.isExistTrueVoiceFileMale()
                        && DreRunInfo.isExistTrueVoiceFileFemale()) {
                    if (textInput != null) {
                        String key = textInput.getText().toString();

                        if (DreRunInfo.isExistTrueVoiceMale(key)) {
                            doManVoice();
                            return super.onKeyDown(keyCode, event);
                        }
                        if (DreRunInfo.isExistTrueVoiceFemale(key)) {
                            doFemanVoice();
                            return super.onKeyDown(keyCode, event);
                        }
                        doTTSVoice();
                    }
                } else {
                    doTTSVoice();
                }
            }
            isProcessed = super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
                DreRunInfo.setSelectIsOK();
            }
            // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9 and 29 to 54 are KEYCODE_A to
            // KEYCODE_Z, so any digit or letter ends this screen and the key is reported handled.
            if (((keyCode >= 7 && keyCode <= 16) || (keyCode >= 29 && keyCode <= 54))) {
                Bundle bundle = new Bundle();
                bundle.putString("keyCode", "" + keyCode);
                bundle.putBoolean("isShiftPressed", event.isShiftPressed());
                flagFinish = true;

                Intent intent = new Intent();
                intent.putExtras(bundle);
                myActivity.finish();
                isProcessed = true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    flagFinish = true;
                    myActivity.finish();
                }

                // For BACK, finish() has already been requested above; in mode 0 the key still
                // goes to the default handling, and in other modes a BACK press is turned into a
                // return to mode 0 instead.
                if (Uistate == 0) {
                    isProcessed = super.onKeyDown(keyCode, event);
                } else {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            changeUIState(0);
                            return true;
                        default:
                            break;
                        }
                    }
                    isProcessed = false;
                }
            }
        }
        return isProcessed;
    }

    /**
     * ENTER release: the DreRunInfo dialog opens unless isCrossSearchEnter was set, and the flag
     * is always cleared so the next ENTER behaves normally.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!isCrossSearchEnter) {
                DreRunInfo.showDialog();
            }
            isCrossSearchEnter = false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * fontSizeLoop names the step to apply next: each case sets its size and advances, giving the
     * cycle 12, 16, 24, 32, 48, 64 and back to 12. For example loop 2 sets 24 and stores 3; an
     * unknown value also sets 24 and stores 3. The size is saved as an int, then text views with
     * ids 1000 to viewIdCount + 999 and the expand icons are updated in place without reformatting
     * the entry.
     */
    public void alterFontLoop() {
        switch (DreRunInfo.fontSizeLoop) {
        case 0:
            DreRunInfo.fontSize = 12f;
            DreRunInfo.fontSizeLoop = 1;
            break;
        case 1:
            DreRunInfo.fontSize = 16f;
            DreRunInfo.fontSizeLoop = 2;
            break;
        case 2:
            DreRunInfo.fontSize = 24f;
            DreRunInfo.fontSizeLoop = 3;
            break;
        case 3:
            DreRunInfo.fontSize = 32f;
            DreRunInfo.fontSizeLoop = 4;
            break;
        case 4:
            DreRunInfo.fontSize = 48f;
            DreRunInfo.fontSizeLoop = 5;
            break;
        case 5:
            DreRunInfo.fontSize = 64f;
            DreRunInfo.fontSizeLoop = 0;
            break;
        default:
            DreRunInfo.fontSize = 24f;
            DreRunInfo.fontSizeLoop = 3;
            break;
        }
        DictSetManager.setFontSize((int) DreRunInfo.fontSize);
        DreRunInfo.initAlterSize();
        // -------------词条内容文本----------
        for (int i = 1000; i < DreRunInfo.viewIdCount
                + 1000; i++) {
            if (previewLayout.findViewById(i) != null) {
                EditText content = (EditText) previewLayout.findViewById(i);
                if (content.getTag() != null) {
                    // Phonetic text views are drawn smaller, at size − index × 4 + 3 with the
                    // index from getIndexByTextSize; with size 24 and index 2 that is 24 − 8 + 3 =
                    // 19. Views without a tag, or with another tag, take the plain font size.
                    if (content.getTag().toString()
                            .equalsIgnoreCase("phonetic")) {
                        int nIndex = DreRunInfo.getIndexByTextSize((int) DreRunInfo.fontSize);
                        content.setTextSize(((int) DreRunInfo.fontSize) - nIndex * 4 + 3);
                    } else {
                        content.setTextSize(DreRunInfo.fontSize);
                    }
                } else {
                    content.setTextSize(DreRunInfo.fontSize);
                }
            }
        }
        // -------------展开/收起图标----------
        for (int i = 2000; i < DreRunInfo.viewIdCount
                + 1000 + 1000; i++) {
            // Icons are redrawn to match their group: icon id i owns the views at i + 1 − interval
            // and i + 2 − interval, with interval from getExpandInterval. A collapsed first view
            // gets pic_down and a visible one pic_up; dictionary 18460 always gets pic_up, and
            // icons missing either view are left alone.
            if (previewLayout.findViewById(i) != null) {
                ImageButton imgBt = (ImageButton) previewLayout
                        .findViewById(i);
                int imageButtonId = imgBt.getId();

                DreEditText con1 = (DreEditText) previewLayout
                        .findViewById(imageButtonId + 1 - DreRunInfo.getExpandInterval());
                DreEditText con2 = (DreEditText) previewLayout
                        .findViewById(imageButtonId + 2 - DreRunInfo.getExpandInterval());
                if (DreRunInfo.getCurDictID() == 18460){
                	imgBt.setBackgroundResource(DreRunInfo.pic_up);
                } else {
	                if (con1 != null && con2 != null) {
	                    if (con1.getVisibility() == View.GONE) {
	                        imgBt.setBackgroundResource(DreRunInfo.pic_down);
	                    } else {
	                        imgBt.setBackgroundResource(DreRunInfo.pic_up);
	                    }
	                }
                }
            }
        }
    }

    /**
     * UI mode setter: modes 0 and 2 show previewLayout and mode 1 hides it; onKeyDown consults the
     * stored mode. Values other than 0, 1 and 2 are stored without changing previewLayout's
     * visibility.
     */
    private void changeUIState(int s) {
        Uistate = s;
        if (Uistate == 0) {
            previewLayout.setVisibility(View.VISIBLE);
        }
        if (Uistate == 1) {
            previewLayout.setVisibility(View.GONE);
        }
        if (Uistate == 2) {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any touch first cancels the text selection kept in DreRunInfo, then falls through to the
     * default handling, whose result is returned.
     */
    public boolean onTouchEvent(MotionEvent event) {
        DreRunInfo.cancelSelected();
        return super.onTouchEvent(event);
    }

    /**
     * Menu actions by index: 0 finishes the activity, 1 saves the untrimmed textInput word with
     * the current dictionary ID and name to the new-word table, and other values do nothing.
     * Unlike the save button, no toast is shown.
     */
    public void menuOperator(int len) {
        if (len == 0) {
            flagFinish = true;
            myActivity.finish();
        } else if (len == 1) {

            // =============添加到生词本
            helper.addWord(IDreDictSaveOperator.TableName.TABLE_NEWWORD,
                    textInput.getText().toString(), DreRunInfo.getCurDictID(),
                    DreRunInfo.getCurDictName(), 8888);
        }
    }

    // 得到输入框中的单词
    public String getInputString() {
        return textInput.getText().toString();
    }

    // =================================接口实现======================================

    // 是否存在校验音
    public boolean hasTrueVoice() {

        boolean has = false;
        // A recorded voice is only looked up when nothing plays and the dictionary ID's top four
        // bits (mask 0xf000) are 0 or 0x4000 (16384); for example 0x4012 passes and 32770 (0x8002)
        // does not. In every other case false is returned.
        if (!DreRunInfo.playing
                && ((DreRunInfo.getDictID() & 0xf000) == 0 || (DreRunInfo
                        .getDictID() & 0xf000) == 16384)) {
            String str = field_Input.getText().toString();
            DreRunInfo.initTrueVoice(0);
            has = DreRunInfo.getTrueVoice().FindTrueVoiceWave(str,
                    DreRunInfo.strPhone);
        }
        return has;
    }

    // 放校验音
    public void doTrueVoice() {
        // Plays the recorded voice for the field_Input word, looked up together with
        // DreRunInfo.strPhone, when one is found and nothing plays; the player is freed after Play
        // returns, and there is no TTS fallback.
        if (!DreRunInfo.playing) {
            String str = field_Input.getText().toString();
            DreRunInfo.initTrueVoice(0);
            if (DreRunInfo.getTrueVoice().FindTrueVoiceWave(str,
                    DreRunInfo.strPhone)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            }
        }
    }

    // 放male校验音
    public void doManVoice() {
        // Male pronunciation: the word is cut at its first '@', so "apple@2" becomes "apple", then
        // three recorded-voice lookups run in order, with strPhone, plain, and with '#' appended,
        // and the first hit is played and freed. If initTrueVoice(0) fails or nothing is found,
        // the word is spoken through TTS instead.
        if (!DreRunInfo.playing) {
            String strTTS = field_Input.getText().toString();
            int end = strTTS.indexOf("@");
            if (end != -1) {
                strTTS = strTTS.substring(0, end);
            }
            boolean isOk = DreRunInfo.initTrueVoice(0);
            if (isOk
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS,
                            DreRunInfo.strPhone)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else if (isOk
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else if (isOk
                    && DreRunInfo
                            .getTrueVoice()
                            .FindTrueVoiceWave(
                                    new StringBuilder().append(strTTS)
                                            .append("#").toString())) {

                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else {
                // 放TTS
                if (isOk) {
                    DreRunInfo.freeTrueVoice();
                }
                // TTS sequence shared by the voice methods: initialise, choose one of two
                // parameter pairs depending on parseTTS, synthesise, destroy the engine, then play
                // the result with playTTS. Playback errors are only logged.
                DreRunInfo.initTTS();
                if (DreRunInfo.parseTTS(strTTS)) {
                    DreRunInfo.getTTS().setParam(1280, 3);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(strTTS);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 放female校验音
    public void doFemanVoice() {
        // Female pronunciation: the trimmed word picks the voice bank, initTrueVoice(2) when
        // parseTTS accepts it and 1 otherwise. Words parseTTS rejects are looked up directly;
        // accepted ones go through FindTrueVoiceWaveCHS, using DreRunInfo.pinyin instead of the
        // word when the dictionary ID is 2074. Any miss or failed init falls back to TTS, freeing
        // the voice player first when init succeeded.
        if (!DreRunInfo.playing) {
            String strTTS = field_Input.getText().toString();

            int end = strTTS.indexOf("@");
            if (end != -1) {
                strTTS = strTTS.substring(0, end);
            }

            boolean isOk = false;
            if (DreRunInfo.parseTTS(strTTS)) {
                isOk = DreRunInfo.initTrueVoice(2);// 女二
            } else {
                isOk = DreRunInfo.initTrueVoice(1);// 女
            }

            if (isOk && !DreRunInfo.parseTTS(strTTS) && DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS)) {

                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            }
            else if (isOk && DreRunInfo.parseTTS(strTTS) && DreRunInfo.getDictID() != 2074
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(strTTS)) {

                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            }
            else if (isOk && DreRunInfo.parseTTS(strTTS) && DreRunInfo.getDictID() == 2074
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(DreRunInfo.pinyin)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            }
            else {
                if (isOk) {
                    DreRunInfo.freeTrueVoice();
                }
                DreRunInfo.initTTS();

                if (DreRunInfo.parseTTS(strTTS)) {
                    DreRunInfo.getTTS().setParam(1280, 3);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(strTTS);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as doCursorVoice; both the TTS button and the BUTTON_C fallback end there.
     */
    public void doTTSVoice() {
        doCursorVoice();
    }

    /**
     * Speaks the focused text: it starts from the Et_KeyIn view and scans every rendered content
     * view, so the last focused one found wins and the word field is used when none is focused.
     * Text after the first '@' is dropped before synthesis, and nothing happens while playback
     * runs.
     */
    public void doCursorVoice() {
        if (!DreRunInfo.playing) {
            TextView contTTS = (TextView) findViewById(R.id.Et_KeyIn);
            for (int i = 1000; i < DreRunInfo.viewIdCount
                    + 1000; i++) {
                if (previewLayout.findViewById(i) != null) {
                    EditText content = (EditText) previewLayout.findViewById(i);
                    if (content.isFocused()) {
                        contTTS = content;
                    }
                }
            }
            String strTTS = contTTS.getText().toString();

            int end = strTTS.indexOf("@");// 检测‘@’
            if (end != -1) {
                strTTS = strTTS.substring(0, end);
            }

            // For dictionary 2070 each full-width tilde is replaced by the field_Input word, so
            // with the key "go" the text "～ing" is spoken as "going".
            if (DreRunInfo.getCurDictID() == 2070) {
                String key = field_Input.getText().toString();
                strTTS = strTTS.replaceAll("～", key);
            }

            DreRunInfo.initTTS();

            if (DreRunInfo.parseTTS(strTTS)) {
                DreRunInfo.getTTS().setParam(1280, 3);
                DreRunInfo.getTTS().setParam(256, 1);
            } else {
                DreRunInfo.getTTS().setParam(1280, 19);
                DreRunInfo.getTTS().setParam(256, 2);
            }

            DreRunInfo.getTTS().synthText(strTTS);
            DreRunInfo.getTTS().destroy();
            try {
                DreRunInfo.playTTS();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recorded voice looked up with strPhone when found, otherwise TTS of the same '@'-trimmed
     * field_Input word, using the same parameter choice as the other voice methods.
     */
    public void doTrueVoiceOrTTSKey() {
        if (!DreRunInfo.playing) {
            String str = field_Input.getText().toString();
            // 去掉读@后面的字符
            int end = str.indexOf("@");
            if (end != -1) {
                str = str.substring(0, end);
            }

            DreRunInfo.initTrueVoice(0);

            if (DreRunInfo.getTrueVoice().FindTrueVoiceWave(str,
                    DreRunInfo.strPhone)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else {
                // 放TTS
                DreRunInfo.initTTS();

                if (DreRunInfo.parseTTS(str)) {
                    DreRunInfo.getTTS().setParam(1280, 3);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(str);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ==================按钮监听=======================
    View.OnClickListener btnListener_man = new View.OnClickListener() {// 校验音
        public void onClick(View v) {
            if (!DreRunInfo.playing
                    && ((DreRunInfo.getDictID() & 0xf000) == 0 || (DreRunInfo
                            .getDictID() & 0xf000) == 16384)) {
                DreRunInfo.initTrueVoice(0);

                if (DreRunInfo.getTrueVoice().FindTrueVoiceWave(
                        textInput.getText().toString(), DreRunInfo.strPhone)) {
                    DreRunInfo.getTrueVoice().Play();
                    DreRunInfo.freeTrueVoice();
                } else {
                    DreRunInfo.freeTrueVoice();
                    String strTTS = textInput.getText().toString();
                    DreRunInfo.initTTS();
                    if (DreRunInfo.parseTTS(strTTS)) {
                        DreRunInfo.getTTS().setParam(1280, 3);
                        DreRunInfo.getTTS().setParam(256, 1);
                    } else {
                        DreRunInfo.getTTS().setParam(1280, 19);
                        DreRunInfo.getTTS().setParam(256, 2);
                    }

                    DreRunInfo.getTTS().synthText(strTTS);
                    DreRunInfo.getTTS().destroy();
                    try {
                        DreRunInfo.playTTS();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };

    View.OnClickListener btnListener_women = new View.OnClickListener() {// 女声
        public void onClick(View v) {
            if (!DreRunInfo.playing
                    && ((DreRunInfo.getDictID() & 0xf000) == 0 || (DreRunInfo
                            .getDictID() & 0xf000) == 16384)) {
                TextView contTTS = (TextView) findViewById(R.id.Et_KeyIn);
                for (int i = 1000; i < DreRunInfo.viewIdCount
                        + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        EditText content = (EditText) previewLayout
                                .findViewById(i);
                        if (content.isFocused()) {
                            contTTS = content;
                        }
                    }
                }
                String strTTS = contTTS.getText().toString();

                DreRunInfo.initTTS();

                if (DreRunInfo.parseTTS(strTTS)) {
                    DreRunInfo.getTTS().setParam(1280, 11);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(strTTS);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    View.OnClickListener btnListener_et = new View.OnClickListener() {// input
        public void onClick(View v) {
        }
    };

    /**
     * Shared by the four pronunciation buttons. A click while playing first stops playback,
     * closing the voice player if present and calling setTTSCompletion; the second playing check
     * then starts the chosen voice only if stopping cleared the flag. A garbage collection is
     * requested after each click.
     */
    View.OnClickListener btnListener_voice = new View.OnClickListener() {// 各种发音放音
        public void onClick(View v) {

            if (DreRunInfo.playing) {
                if (DreRunInfo.getTrueVoice() != null) {
                    DreRunInfo.getTrueVoice().CloseTrueVoice();
                }
                DreRunInfo.setTTSCompletion();
            }

            if (!DreRunInfo.playing) {
                switch (v.getId()) {
                case R.id.man_voice_4:
                    doManVoice();
                    break;
                case R.id.feman_voice_4:
                    doFemanVoice();
                    break;
                case R.id.tts_voice_4:
                    doTTSVoice();
                    break;
                case R.id.cursor_voice:
                    doCursorVoice();
                    break;
                default:
                    break;
                }
            }
            System.gc();
        }
    };

    View.OnClickListener btnListener_TrueVoice = new View.OnClickListener() {// 校验音
        public void onClick(View v) {
            doTrueVoiceOrTTSKey();
        }
    };

    View.OnClickListener btnListener_min = new View.OnClickListener() {
        public void onClick(View v) {
            if (!DreRunInfo.playing
                    && ((DreRunInfo.getDictID() & 0xf000) == 0 || (DreRunInfo
                            .getDictID() & 0xf000) == 16384)) {
                TextView contTTS = (TextView) findViewById(R.id.Et_KeyIn);
                for (int i = 1000; i < DreRunInfo.viewIdCount
                        + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        EditText content = (EditText) previewLayout
                                .findViewById(i);
                        if (content.isFocused()) {
                            contTTS = content;
                        }
                    }
                }
                String strTTS = contTTS.getText().toString();

                DreRunInfo.initTTS();

                if (DreRunInfo.parseTTS(strTTS)) {
                    DreRunInfo.getTTS().setParam(1280, 14);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(strTTS);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    View.OnClickListener btnListener_yue = new View.OnClickListener() {// 粤语
        public void onClick(View v) {
            if (!DreRunInfo.playing
                    && ((DreRunInfo.getDictID() & 0xf000) == 0 || (DreRunInfo
                            .getDictID() & 0xf000) == 16384)) {
                TextView contTTS = (TextView) findViewById(R.id.Et_KeyIn);
                for (int i = 1000; i < DreRunInfo.viewIdCount
                        + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        EditText content = (EditText) previewLayout
                                .findViewById(i);
                        if (content.isFocused()) {
                            contTTS = content;
                        }
                    }
                }
                String strTTS = contTTS.getText().toString();

                DreRunInfo.initTTS();

                if (DreRunInfo.parseTTS(strTTS)) {
                    DreRunInfo.getTTS().setParam(1280, 15);
                    DreRunInfo.getTTS().setParam(256, 1);
                } else {
                    DreRunInfo.getTTS().setParam(1280, 19);
                    DreRunInfo.getTTS().setParam(256, 2);
                }

                DreRunInfo.getTTS().synthText(strTTS);
                DreRunInfo.getTTS().destroy();
                try {
                    DreRunInfo.playTTS();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    };

    View.OnClickListener btnListener_hu = new View.OnClickListener() {
        public void onClick(View v) {
        }

    };

    // 控制图标
    public void controlBtnBg() {
        // IDs 32771 and 32770 get a disabled online button with the invalid icon, all others an
        // enabled one; the flash button is hidden here whatever the dictionary.
        final int CurID = DreRunInfo.getCurDictID();
        if (CurID == 32771 || CurID == 32770) {
            btn_online.setBackgroundResource(R.drawable.online_invalidate);
            btn_online.setEnabled(false);
        } else {
            btn_online.setBackgroundResource(R.drawable.online_xml);
            btn_online.setEnabled(true);
        }

        bt_flash.setVisibility(View.GONE);
    }

    /**
     * Resets every enabled tab to the normal background of the current UI style before a handler
     * highlights the clicked one; disabled tabs keep their background. Style 1 also restores
     * lastButton's text colour, undoing the white text given to the previously selected tab.
     */
    public static void chgBtBackground(){
    	int styleInf = DictSetManager.getDefaultUIStyle();
    	
    	if (styleInf == 0) {
    		if (btn_mean.isEnabled()) btn_mean.setBackgroundResource(R.drawable.dreye_fun_bt_nor);
            if (btn_change.isEnabled()) btn_change.setBackgroundResource(R.drawable.dreye_fun_bt_nor);
            if (btn_phrase.isEnabled()) btn_phrase.setBackgroundResource(R.drawable.dreye_fun_bt_nor);
            if (btn_synonymous.isEnabled()) btn_synonymous.setBackgroundResource(R.drawable.dreye_fun_bt_nor);
            if (btn_opposite.isEnabled()) btn_opposite.setBackgroundResource(R.drawable.dreye_fun_bt_nor);
        } else {
        	setLastButton();
        	if (btn_mean.isEnabled()) btn_mean.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);
            if (btn_change.isEnabled()) btn_change.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);
            if (btn_phrase.isEnabled()) btn_phrase.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);
            if (btn_synonymous.isEnabled()) btn_synonymous.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);
            if (btn_opposite.isEnabled()) btn_opposite.setBackgroundResource(R.drawable.dreye_fun_bt_nor2);
        }
    }
    
    // 按钮监听
    View.OnClickListener zoomButtonListener = new Button.OnClickListener() {
        public void onClick(View v) {
            alterFontLoop();
        }
    };

    /**
     * Copies the static fv into mFlash and hides it when it has been set.
     */
    public void isflashPlay(String keyWord) {
        mFlash = fv;
        if (mFlash != null) {
            mFlash.setVisibility(View.GONE);
        }
    }

    // 交叉查词
    public static void setCrossSearch(EditText currentView, String keyWord) {
    	
    	// Looks up keyWord from inside the entry. When the current dictionary ID has bit 0x0800
    	// set (2066 = 0x812 does), only a prompt toast is shown. Otherwise the direction is chosen
    	// from the word, the word's index and head word are fetched, its definition replaces
    	// previewLayout's content, the dictionary name is refreshed and subPageParse re-evaluates
    	// the tabs.
    	int idN = DreRunInfo.getCurDictID();
    	if ((idN&0x0800) == 2048){
    		gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.CrossSearchPromptText), Toast.LENGTH_SHORT);
            if (gNewWordToast != null){
            	gNewWordToast.show();
            }

    	} else {
    		byte[] temp=null;
            try {
                // The first UTF-16 code unit is rebuilt from the little-endian bytes as high × 256
                // + low: "a" gives 0x61, 0x00, so 97 and direction 0, while 中 gives 0x2D, 0x4E, so
                // 20013 and the view's tag decides. keyWord must not be empty, since temp[1] is
                // read.
                temp = keyWord.getBytes("UTF-16LE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if ((temp[1] & 0xff) * 256 + (temp[0] & 0xff) < 128) {
                DreRunInfo.setDirect(0);
            } else {
                // Non-ASCII words use the tapped view's tag as its text encoding, GBK when there
                // is no view or tag: Shift_JIS selects direction 0; GBK and BIG5 select 1, or 0
                // when getDictID has bit 0x0800 set; any other tag keeps the current direction.
                String tag;
                if (currentView != null && currentView.getTag() != null) {
                    tag = currentView.getTag().toString();
                } else {
                    tag = "GBK";// 默认是GBK编码
                }

                if (tag == null) {
                    return;
                }

                if (tag.compareTo("Shift_JIS") == 0) {
                    DreRunInfo.setDirect(0);
                } else if (tag.compareTo("GBK") == 0) {
                    if ((DreRunInfo.getDictID() & 0x0800) != 2048) {
                        DreRunInfo.setDirect(1);
                    } else {
                        DreRunInfo.setDirect(0);
                    }
                } else if (tag.compareTo("BIG5") == 0) {
                    if ((DreRunInfo.getDictID() & 0x0800) != 2048) {
                        DreRunInfo.setDirect(1);
                    } else {
                        DreRunInfo.setDirect(0);
                    }
                }
            }
            int index = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(index);
            DreRunInfo.getEng().getKeyWordLength(index, DreRunInfo.getDirect());
            // Only the first word-list entry at the found index is read, into 256 bytes, and
            // decoded by encodeTransfer; that head word, not keyWord itself, is used for the
            // definition lookup and the word field.
            byte[] wordListBuffer = new byte[256];
            DreRunInfo.getEng().getWordListByIdx(index, 1, wordListBuffer,
                    wordListBuffer.length, DreRunInfo.getDirect());
            String strWord = null;
            try {
            	strWord = DreRunInfo.encodeTransfer(wordListBuffer);
            } catch (UnsupportedEncodingException e1) {
    			e1.printStackTrace();
    		}
            wordListBuffer = new byte[32768];
            DreRunInfo.getEng().getDefineByKey(strWord, wordListBuffer,
                    DreRunInfo.getDirect());

            // 显示词条
            DreRunInfo.setTextForamt(field_Input, strWord.trim(), 0);

            try {

                // Old content is removed before formatting; only encoding errors are caught around
                // the render.
                previewLayout.removeAllViews(); // 格式化之前清理上一次的内容
                DreRunInfo.contentFormat(wordListBuffer, previewLayout, myActivity);// 格式化词典内容
                scroll.scrollTo(0, 0); // 词条列表默认是从最上面开始显示

            } catch (UnsupportedEncodingException encodelog) {
                encodelog.printStackTrace();
            }
            
            // The category label and DreRunInfo's current name are both refreshed from the current
            // dictionary ID.
            String dictName = DictSetManager.getDictNameByID(DreRunInfo.getCurDictID());
            DreRunInfo.setCurDictName(dictName);
            textDictCategory.setText(dictName);
            
            try {
				// Tabs are recomputed for the new key index; onPause later restores the direction
				// and name saved in onCreate.
				subPageParse();
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
			}
    	}
    }

    // KeyEvent.KEYCODE_0 0x00000007

    private String mapKeyCodeToLetter(int keyCode, KeyEvent event) {
        // Turns a digit or letter key into its character: keyCode 9 gives '2', and 31 gives 'c',
        // or 'C' with Shift held. Other codes yield a string holding char 0.
        char letter = 0;
        if (keyCode >= 7 && keyCode <= 16) {
            letter = (char) ('0' + keyCode - 7);
        }
        if (keyCode >= 29 && keyCode <= 54) {
            if (event.isShiftPressed()) {
                letter = (char) ('A' + (keyCode - 29));
            } else {
                letter = (char) ('a' + (keyCode - 29));
            }
        }
        return String.valueOf(letter);
    }

    // ==========第三屏按钮监听==========
    Button.OnClickListener btnListener_popMenu = new Button.OnClickListener() {
        // The menu button hands control back to the owning view through controlView, the same call
        // onMyKeyDown makes for BACK.
        public void onClick(View view) {
            controlView.moveViewBack();
        }
    };


    /**
     * Paired expand/collapse: each icon id i controls the views at i + 1 − interval and i + 2 −
     * interval. With tag 0 every group whose first view is GONE is shown with pic_up and the tag
     * becomes 1; otherwise every visible group is hidden with pic_down and the tag becomes 0.
     * Groups missing either view are skipped.
     */
    View.OnClickListener btnListener_expandAll = new View.OnClickListener() {// 展开/收起
        public void onClick(View view) {

            Button bn = (Button) view;
            bn.getText().toString();
            // The tag is the Integer stored by setTag, so toString yields "0" or "1".
            int taginfo = Integer.parseInt(bn.getTag().toString());

            if (taginfo == 0) {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();

                        DreEditText con1 = (DreEditText) previewLayout
                                .findViewById(imageButtonId + 1 - DreRunInfo.getExpandInterval());
                        DreEditText con2 = (DreEditText) previewLayout
                                .findViewById(imageButtonId + 2 - DreRunInfo.getExpandInterval());
                        if (con1 != null && con2 != null) {
                            if (con1.getVisibility() == View.GONE) {
                                con1.setVisibility(View.VISIBLE);
                                con2.setVisibility(View.VISIBLE);
                                imgBt.setBackgroundResource(DreRunInfo.pic_up);
                            }
                        }
                    }
                }

                DreDefineView.expand.setTag(1);

            } else {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();

                        DreEditText con1 = (DreEditText) previewLayout
                                .findViewById(imageButtonId + 1 - DreRunInfo.getExpandInterval());
                        DreEditText con2 = (DreEditText) previewLayout
                                .findViewById(imageButtonId + 2 - DreRunInfo.getExpandInterval());
                        if (con1 != null && con2 != null) {
                            if (con1.getVisibility() == View.VISIBLE) {
                                con1.setVisibility(View.GONE);
                                con2.setVisibility(View.GONE);
                                imgBt.setBackgroundResource(DreRunInfo.pic_down);
                            }
                        }
                    }
                }
                DreDefineView.expand.setTag(0);
            }
        } // onClick
    };

    /**
     * Counted groups: an icon's tag gives its child count n, and icons tagged 0 are skipped. For
     * dictionary 20 each child has two views and offset grows by one per child, so child 1 uses +1
     * and +2, child 2 +3 and +4, all minus the interval; other IDs use one view per child at +1 to
     * +n. The icon image changes only when a child's visibility changes.
     */
    View.OnClickListener btnListener_expandAll_COAD = new View.OnClickListener() {// 展开/收起
        public void onClick(View view) {

            Button bn = (Button) view;
            bn.getText().toString();
            int taginfo = Integer.parseInt(bn.getTag().toString());
            int tagCnt = 0;
            int offset = 0; // 子项id的额外偏移

            if (taginfo == 0) {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();
                        // Each icon must carry a numeric tag; a missing tag makes toString throw
                        // here.
                        tagCnt = Integer.parseInt(imgBt.getTag().toString());
                        if (tagCnt == 0)
                            continue;

                        offset = 0;
                        for (int j = 1; j < tagCnt + 1; j ++){
                            DreEditText con1 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j + offset - DreRunInfo.getExpandInterval());
                            if (con1 != null) {
                                if (con1.getVisibility() == View.GONE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_up);
                                    con1.setVisibility(View.VISIBLE);
                                }
                            }
                            if (DreRunInfo.getDictID() == 20 ){
                                DreEditText con2 = (DreEditText) previewLayout
                                        .findViewById(imageButtonId + j + (++offset) - DreRunInfo.getExpandInterval());
                                if (con2 != null) {
                                    if (con2.getVisibility() == View.GONE) {
                                        imgBt.setBackgroundResource(DreRunInfo.pic_up);
                                        con2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                DreDefineView.expand.setTag(1);
            } else {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();
                        tagCnt = Integer.parseInt(imgBt.getTag().toString());
                        if (tagCnt == 0)
                            continue;

                        offset = 0;
                        for (int j = 1; j < tagCnt + 1; j ++) {
                            DreEditText con1 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j + offset - DreRunInfo.getExpandInterval());
                            if (con1 != null) {
                                if (con1.getVisibility() == View.VISIBLE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_down);
                                    con1.setVisibility(View.GONE);
                                }
                            }

                            if (DreRunInfo.getDictID() == 20 ){
                                DreEditText con2 = (DreEditText) previewLayout
                                        .findViewById(imageButtonId + j + (++offset) - DreRunInfo.getExpandInterval());
                                if (con2 != null) {
                                    if (con2.getVisibility() == View.VISIBLE) {
                                        imgBt.setBackgroundResource(DreRunInfo.pic_down);
                                        con2.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                DreDefineView.expand.setTag(0);
            }
        } // onClick
    };

    /**
     * Three views per child: offset rises twice per child, so child 1 uses +1, +2, +3 and child 2
     * +4, +5, +6 from the icon id, minus the interval. Expanding shows GONE views with pic_up,
     * collapsing hides VISIBLE ones with pic_down, and the button tag flips as in the paired
     * handler.
     */
    View.OnClickListener btnListener_expandAll_PPPE = new View.OnClickListener() {// 展开/收起
        public void onClick(View view) {

            Button bn = (Button) view;
            bn.getText().toString();
            int taginfo = Integer.parseInt(bn.getTag().toString());
            int tagCnt = 0;
            int offset = 0; // 每个子项占三个id，额外偏移

            if (taginfo == 0) {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();

                        tagCnt = Integer.parseInt(imgBt.getTag().toString());
                        if (tagCnt == 0)
                            continue;

                        offset = 0;
                        for (int j = 1; j < tagCnt + 1; j ++) {
                            DreEditText con1 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j +offset - DreRunInfo.getExpandInterval());
                            if (con1 != null) {
                                if (con1.getVisibility() == View.GONE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_up);
                                    con1.setVisibility(View.VISIBLE);
                                }
                            }

                            DreEditText con2 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j +(++offset) - DreRunInfo.getExpandInterval());
                            if (con2 != null) {
                                if (con2.getVisibility() == View.GONE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_up);
                                    con2.setVisibility(View.VISIBLE);
                                }
                            }
                            DreEditText con3 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j +(++offset) - DreRunInfo.getExpandInterval());
                            if (con3 != null) {
                                if (con3.getVisibility() == View.GONE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_up);
                                    con3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                DreDefineView.expand.setTag(1);
            } else {
                for (int i = 2000; i < DreRunInfo.viewIdCount
                        + 1000 + 1000; i++) {
                    if (previewLayout.findViewById(i) != null) {
                        ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                        int imageButtonId = imgBt.getId();

                        tagCnt = Integer.parseInt(imgBt.getTag().toString());
                        if (tagCnt == 0)
                            continue;

                        offset = 0;
                        for (int j = 1; j < tagCnt + 1; j ++) {
                            DreEditText con1 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j + offset - DreRunInfo.getExpandInterval());
                            if (con1 != null) {
                                if (con1.getVisibility() == View.VISIBLE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_down);
                                    con1.setVisibility(View.GONE);
                                }
                            }

                            DreEditText con2 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j + (++offset) - DreRunInfo.getExpandInterval());
                            if (con2 != null) {
                                if (con2.getVisibility() == View.VISIBLE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_down);
                                    con2.setVisibility(View.GONE);
                                }
                            }
                            DreEditText con3 = (DreEditText) previewLayout
                                    .findViewById(imageButtonId + j + (++offset) - DreRunInfo.getExpandInterval());
                            if (con3 != null) {
                                if (con3.getVisibility() == View.VISIBLE) {
                                    imgBt.setBackgroundResource(DreRunInfo.pic_down);
                                    con3.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                DreDefineView.expand.setTag(0);
            }
        } // onClick
    };

    AdapterView.OnItemSelectedListener listSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView) view;
            textShow.setText(tv.getText().toString());
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView) view;
            textShow.setText(tv.getText());

        }
    };

    // Listener
    View.OnFocusChangeListener listFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };

    // 网络
    View.OnClickListener onlineButtonListener = new Button.OnClickListener() {
        // Opens the online lookup page for the field_Input word in whatever app handles
        // ACTION_VIEW for the built URL; only an encoding failure is caught.
        public void onClick(View v) {

            try {
                String str = field_Input.getText().toString();

                String key = "";
                String code = "";
                int tag = DreRunInfo.getCurSourceLanguage();

                // Source language 1 sends the text as is with codepage "01", with only the
                // characters that would break the query escaped. Languages 4 and 2
                // are encoded and send "04" and "02". Any other value is encoded and sends an
                // empty codepage.
                if (tag == 1) {
                    key = DreRunInfo.escapeQuery(str);
                    code = "01";
                } else {
                    // Percent-encoding keeps the last two hex digits of each UTF-8 byte because
                    // Integer.toHexString sign-extends negative bytes: 中 is E4 B8 AD, 0xE4 prints
                    // as "ffffffe4", and the key becomes %e4%b8%ad.
                    byte[] online = str.getBytes("UTF-8");
                    String str_1;
                    int len = online.length; // 对中文等进行转换
                    for (int i = 0; i < len; i++) {
                        str = Integer.toHexString(online[i]);
                        str_1 = str.substring(str.length() - 2);
                        key += "%" + str_1;
                    }

                    if (tag == 4) {
                        code = "04";
                    } else if (tag == 2) {
                        code = "02";
                    }
                }
                // 根据不同的语言链接不同的页面
                String site = myActivity.getString(R.string.DictDreyeWebSite);
                // 搜索网址
                String webSite = site + "?w=" + key + "&hidden_codepage=" + code
                        + "&ua=dc_cont&project=nd";
                Uri webdreye = Uri.parse(webSite);// 创建网址
                Intent intent = new Intent();// 创建Intent对象
                intent.setAction(Intent.ACTION_VIEW);// 设置Intent的action属性
                intent.setData(webdreye);// 设置Intent要启动的网址
                myActivity.startActivity(intent);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    };

    // check definition
    View.OnClickListener btnListener_mean = new Button.OnClickListener() {
        // Shows the main definition again: the clicked tab is highlighted, the head word at the
        // current key index is re-read and decoded with a charset chosen by dictionary ID, its
        // definition is fetched by key into 32768 bytes and rendered, and subPageNum returns to 0.
        public void onClick(View v) {
            String str;

            chgBtBackground();
            Button button = (Button) v;
            final int styleInf = DictSetManager.getDefaultUIStyle();

            if (styleInf == 0) {
                button.setBackgroundResource(R.drawable.dreye_fun_bt_down);
            } else {
            	button.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
            }
            button.setTextColor(Color.WHITE);
            lastButton = button;
            // The 256-byte buffer receives the first word-list entry at the current key index; the
            // decodes below use keyWordLength bytes of it, except the ISO8859-1 path, which
            // decodes the whole array.
            byte[] wordListBuffer = new byte[256];
            DreRunInfo
                    .getEng()
                    .getWordListByIdx(DreRunInfo.getKeyIndex(), 1,
                            wordListBuffer, wordListBuffer.length,
                            DreRunInfo.getDirect());

            str = null;
            int keyWordLength = DreRunInfo.getEng().getKeyWordLength(
                    DreRunInfo.getKeyIndex(), DreRunInfo.getDirect());
            try {
                // Shift_JIS for IDs 32770 and 49154 in direction 0 and for 42, windows-1251 for
                // 59430, ISO8859-1 with tag stripping for the listed IDs, GBK for all others.
                if (((DreRunInfo.getDictID() == 32770 || DreRunInfo
                        .getDictID() == 49154) && DreRunInfo
                        .getDirect() == 0)
                        || DreRunInfo.getDictID() == 42) {
                    str = new String(wordListBuffer, 0, keyWordLength,
                            "Shift_JIS");
                } else if (DreRunInfo.getDictID() == 59430) {
                	str = new String(wordListBuffer, 0, keyWordLength,
                            "windows-1251");
                } else if (DreRunInfo.getCurDictID() == 2066
                        || DreRunInfo.getCurDictID() == 20

                        || DreRunInfo.getDictID() == 2078
                        || DreRunInfo.getDictID() == 2080

                        || DreRunInfo.getDictID() == 2082
                        || DreRunInfo.getDictID() == 2088) {

                    str = new String(wordListBuffer, "ISO8859-1");
                    // 去掉所有 "~D" 到 ";#" 之间的内容
                    int index = 0, nIndex = 0;
                    // Each pass removes from "~D" through the ';' of the next ";#" and restarts
                    // from the beginning: "ab~Dxy;#cd" drops "~Dxy;" and becomes "ab#cd". The loop
                    // stops when no "~D" remains or the next one has no following ";#".
                    do {
                        index = str.indexOf("~D", nIndex);
                        if (index == -1) {
                            break;
                        }

                        nIndex = str.indexOf(";#", index + 1);
                        if (nIndex == -1) {
                            break;
                        }

                        String strTemp = str.substring(index + 0, nIndex + 1);

                        str = str.substring(0, index) + str.substring(index + strTemp.length());
                        index = 0;

                        nIndex = 0;
                    } while (true);

                } else {
                    str = new String(wordListBuffer, 0, keyWordLength,
                            "GBK");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            byte[] resultBuff;
            resultBuff = new byte[32768];
            // The decoded word is looked up again by key in the current direction, so the rendered
            // text comes from that lookup rather than directly from the index.
            DreRunInfo.getEng().getDefineByKey(str, resultBuff,
                    DreRunInfo.getDirect());

            DreRunInfo.subPageNum = 0;

            try {
                DreRunInfo.contentFormat(resultBuff, previewLayout,
                        myActivity); // 格式化词典内容
                scroll.scrollTo(0, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 准备expandPic
            expand.setTag(0);
        }
    };

    // ======================================================================
    View.OnClickListener btnListener_change = new Button.OnClickListener() {
        // Shows the btn_change page. The listed IDs render the full definition from getDefineByIdx
        // with subPageNum 1; others render sub page 1, read into a buffer one byte longer than its
        // size, and leave subPageNum unchanged. The tab is highlighted first and the expand tag
        // reset after rendering.
        public void onClick(View v) {
            chgBtBackground();
            Button button = (Button) v;
            final int styleInf = DictSetManager.getDefaultUIStyle();

            if (styleInf == 0) {
                button.setBackgroundResource(R.drawable.dreye_fun_bt_down);
            } else {
            	button.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
            }
            button.setTextColor(Color.WHITE);
            lastButton = button;
            byte[] subContent = new byte[32768];
            // 这些词典不处理subpage，直接使用defpage
            if (DreRunInfo.getDictID() == 2070
                    || DreRunInfo.getDictID() == 2066
                    || DreRunInfo.getDictID() == 20
                    || DreRunInfo.getDictID() == 2078
                    || DreRunInfo.getDictID() == 2080
                    || DreRunInfo.getDictID() == 2082
                    || DreRunInfo.getDictID() == 59430
                    || DreRunInfo.getDictID() == 2088
                    || DreRunInfo.getDictID() == 42) {
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                try {
                    DreRunInfo.encodeTransfer(subContent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();            
                }

                DreRunInfo.subPageNum = 1;

            } else {
                int subPageSize = DreRunInfo.getEng().getSubPageSize(
                        1, DreRunInfo.getKeyIndex(),
                        DreRunInfo.getDirect());
                subContent = new byte[subPageSize + 1];
                DreRunInfo.getEng().getSubPage(1,
                        DreRunInfo.getKeyIndex(), subContent,
                        DreRunInfo.getDirect());
            }

            try {
                DreRunInfo.contentFormat(subContent, previewLayout,
                        myActivity); // 格式化词典内容
                scroll.scrollTo(0, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 准备expandPic
            expand.setTag(0);

        }
    };

    View.OnClickListener btnListener_phrase = new Button.OnClickListener() {
        // Phrase tab: same pattern with subPageNum 2 and sub page 2. ID 42, which the change tab
        // treats as a definition-page dictionary, is not in this list and so renders sub page 2.
        public void onClick(View v) {
            chgBtBackground();
            Button button = (Button) v;
            final int styleInf = DictSetManager.getDefaultUIStyle();

            if (styleInf == 0) {
                button.setBackgroundResource(R.drawable.dreye_fun_bt_down);
            } else {
            	button.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
            }
            button.setTextColor(Color.WHITE);
            lastButton = button;
            byte[] subContent = new byte[32768];
            // 这些词典不处理subpage，直接使用defpage
            if (DreRunInfo.getDictID() == 2070
                    || DreRunInfo.getDictID() == 2066
                    || DreRunInfo.getDictID() == 20
                    || DreRunInfo.getDictID() == 2078
                    || DreRunInfo.getDictID() == 2080
                    || DreRunInfo.getDictID() == 2082
                    || DreRunInfo.getDictID() == 59430
                    || DreRunInfo.getDictID() == 2088) {
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                DreRunInfo.subPageNum = 2;

            } else {
                int subPageSize = DreRunInfo.getEng().getSubPageSize(
                        2, DreRunInfo.getKeyIndex(),
                        DreRunInfo.getDirect());
                subContent = new byte[subPageSize + 1];
                DreRunInfo.getEng().getSubPage(2,
                        DreRunInfo.getKeyIndex(), subContent,
                        DreRunInfo.getDirect());
            }

            try {
                DreRunInfo.encodeTransfer(subContent);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();               
            }

            try {
                DreRunInfo.contentFormat(subContent, previewLayout,
                        myActivity); // 格式化词典内容
                scroll.scrollTo(0, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 准备expandPic
            expand.setTag(0);
        }
    };

    View.OnClickListener btnListener_synonymous = new Button.OnClickListener() {
        // Synonym tab: IDs 2070, 2066, 2078, 2082, 59430 and 2088 render the definition with
        // subPageNum 3; all others, including 20 and 2080, show only the part of sub page 4 before
        // subDiffParse's split.
        public void onClick(View v) {
            chgBtBackground();
            Button button = (Button) v;
            int styleInf = DictSetManager.getDefaultUIStyle();

            if (styleInf == 0) {
                button.setBackgroundResource(R.drawable.dreye_fun_bt_down);
            } else {
            	button.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
            }
            button.setTextColor(Color.WHITE);
            lastButton = button;
            byte[] subContent = null;
            
            // 这些词典不处理subpage，直接使用defpage
            if (DreRunInfo.getDictID() == 2070
                    || DreRunInfo.getDictID() == 2066
                    || DreRunInfo.getDictID() == 2078
                    || DreRunInfo.getDictID() == 2082
                    || DreRunInfo.getDictID() == 59430
                    || DreRunInfo.getDictID() == 2088) {
                subContent = new byte[32768];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        subContent, DreRunInfo.getDirect());
                DreRunInfo.subPageNum = 3;

                try {
                    DreRunInfo.encodeTransfer(subContent);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();                   
                }

                try {
                    DreRunInfo.contentFormat(subContent, previewLayout,
                            myActivity); // 格式化词典内容
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                expand.setTag(0);

            } else {
                int subPageSize = DreRunInfo.getEng().getSubPageSize(
                        4, DreRunInfo.getKeyIndex(),
                        DreRunInfo.getDirect());
                // Without sub page 4 there is no synonym text, and the page stays as it is.
                if (subPageSize == 0) {
                    return;
                }
                subContent = new byte[subPageSize + 1];
                DreRunInfo.getEng().getSubPage(4,
                        DreRunInfo.getKeyIndex(), subContent,
                        DreRunInfo.getDirect());
                // dreMemcpy gets offset 0 and length posDiffFirst, and the bytes '~' and '!' are
                // written at the split: with a split at 40, bytes 0 to 39 are kept and positions
                // 40 and 41 hold '~!'. The expand tag is not reset on this path.
                int posDiffFirst = DreRunInfo.subDiffParse(subContent);
                byte[] subParseContent = new byte[subPageSize + 1];

                DreRunInfo.dreMemcpy(subParseContent, subContent, 0,
                        posDiffFirst + 0);
                if (posDiffFirst != -1) {
                    subParseContent[posDiffFirst++] = '~';
                    subParseContent[posDiffFirst++] = '!';
                }
                try {
                    DreRunInfo.encodeTransfer(subContent);
                    
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                try {
                    DreRunInfo.contentFormat(subParseContent, previewLayout,
                            myActivity); // 格式化词典内容
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    View.OnTouchListener btnTouchListener = new Button.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            DictSetManager.getDefaultUIStyle();
            Button button = (Button) v;
            return false;
        }
    };

    View.OnClickListener btnListener_opposite = new Button.OnClickListener() {
        // Opposite tab: IDs 2070, 2078, 2082, 59430 and 2088 render an 8192-byte definition with
        // subPageNum 4; all others show the part of sub page 4 from subDiffParse's split to its
        // end, preceded by a CR LF pair.
        public void onClick(View v) {
            chgBtBackground();
            Button button = (Button) v;
            int styleInf = DictSetManager.getDefaultUIStyle();

            if (styleInf == 0) {
                button.setBackgroundResource(R.drawable.dreye_fun_bt_down);
            } else {
            	button.setBackgroundResource(R.drawable.dreye_fun_bt_down2);
            }
            button.setTextColor(Color.WHITE);
            lastButton = button;
            // 这些词典不处理subpage，直接使用defpage
            if (DreRunInfo.getDictID() == 2070
                    || DreRunInfo.getDictID() == 2078
                    || DreRunInfo.getDictID() == 2082
                    || DreRunInfo.getDictID() == 59430
                    || DreRunInfo.getDictID() == 2088) {
                byte[] tmpContent;
                tmpContent = new byte[8192];
                DreRunInfo.getEng().getDefineByIdx(DreRunInfo.getKeyIndex(),
                        tmpContent, DreRunInfo.getDirect());
                DreRunInfo.subPageNum = 4;
                try {
                    DreRunInfo.encodeTransfer(tmpContent);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();               
                }
                try {
                    DreRunInfo.contentFormat(tmpContent, previewLayout,
                            myActivity); // 格式化词典内容
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                expand.setTag(0);
            } else {
                int subPageSize = DreRunInfo.getEng().getSubPageSize(
                        4,
                        DreRunInfo.getKeyIndex(), DreRunInfo.getDirect());
                byte[] subContent = new byte[subPageSize + 1];
                DreRunInfo.getEng().getSubPage(
                        4,
                        DreRunInfo.getKeyIndex(), subContent,
                        DreRunInfo.getDirect());

                int posDiffFirst = DreRunInfo.subDiffParse(subContent);
                byte[] subParseContent = new byte[subPageSize + 1];
                byte[] subParseContentAddHead = new byte[subPageSize + 1 + 2];
                // Without a split there is no opposite text, and the page stays as it is.
                if (posDiffFirst == -1) {
                    return;
                }
                // dreMemcpy gets offset posDiffFirst and length subPageSize + 1 − posDiffFirst;
                // with size 100 and split 40 that is 61 bytes. They are then shifted two places
                // into a buffer two bytes longer, and bytes 0 and 1 become 0x0d 0x0a.
                DreRunInfo.dreMemcpy(subParseContent, subContent,
                        posDiffFirst + 0, subPageSize + 1 - posDiffFirst);
                
                for (int i = 0; i < subParseContent.length; i++) {
                    subParseContentAddHead[i + 2] = subParseContent[i];
                }

                subParseContentAddHead[0] = (byte) 0x0d;
                subParseContentAddHead[1] = (byte) 0x0a;
                try {
                    DreRunInfo.encodeTransfer(subContent);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();                    
                }

                try {
                    DreRunInfo.contentFormat(subParseContentAddHead,
                            previewLayout, myActivity);
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 生词本监听
    View.OnClickListener btnListener_new_word = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * True while a new-word toast cycle is running on the worker thread; clicks during that second
     * still save the word but start no new toast.
     */
    private boolean toastFlag = false;

    View.OnClickListener btnListener_subMenuItem = new View.OnClickListener() {// 负责收藏到生词本
        // Saves the trimmed word with the current dictionary ID and trimmed name to the new-word
        // table through the helper created in initLayout, records it in curStr for the toast, then
        // starts at most one toast thread at a time.
        public void onClick(View v) {
        	helper.addWord(IDreDictSaveOperator.TableName.TABLE_NEWWORD,
                    textInput.getText().toString().trim(), DreRunInfo.getCurDictID(),
                    DreRunInfo.getCurDictName().trim(), 8888);
            curStr = textInput.getText().toString().trim();
        	
        	if (!toastFlag) {
				toastFlag = true;
				// The worker posts the toast Runnable to mToastHandler, which runs it on the
				// looper of the thread that built this view, then sleeps one second before
				// clearing toastFlag.
				Thread t = new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						mToastHandler.post(mToastUpdateResults);
						try {
							Thread.sleep(1000);
							toastFlag = false;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						toastFlag = false;
					}
				});
				t.start();
			}
        }
    };

    View.OnClickListener btnListener_flash = new Button.OnClickListener() {// -------------FLASH----------
        // Starts the separate flash activity by explicit component in a new task, passing the word
        // cut at its first '@' as the FlashKey extra.
        public void onClick(View v) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.evmelin.dreye.flash",
                    "com.evmelin.dreye.flash.DictFlashView"));
            
            String keyWord = textInput.getText().toString();
			int end = keyWord.indexOf("@");
			if (end != -1) {
				keyWord = keyWord.substring(0, end);
			}
			
			intent.putExtra("FlashKey", keyWord);
            myActivity.startActivity(intent);
        }
    };

    /**
     * A Handler built without a Looper argument binds to the thread that constructs this view.
     */
    final Handler mToastHandler = new Handler();
    final Runnable mToastUpdateResults = new Runnable() {
		// Cancels any toast still showing, then builds a new short toast of the saved word
		// followed by the DictScbj_mention8 string; any exception is only logged.
		public void run() {
			try {

				if (gNewWordToast != null) {
					Log.i("WJS TEST", "Cancel Toast!");
					gNewWordToast.cancel();
					gNewWordToast = null;
				}
				
				gNewWordToast = DreRunInfo.getToast(myActivity,
						curStr + "\n"
						+ myActivity.getString(R.string.DictScbj_mention8), Toast.LENGTH_SHORT);

				if (gNewWordToast != null) {
					gNewWordToast.show();
				}

			} catch (Exception encodelog) {
				encodelog.printStackTrace();

			}

		}

	};

    // 监听器
    TextWatcher mInputTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textShow.setText(s);
        }

    };
    
    // 拦截L1和R1按键
    View.OnKeyListener etKeyListener = new View.OnKeyListener() {
        // There is no action check, so both the press and the release of L1 and R1 are consumed;
        // other keys are left to normal handling.
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                return true;
            }
            return false;
        }
    };
    
	@Override
	public void onMyDestroy() {
		
	}

	/**
	 * Key entry from the host: BACK returns to the previous view through controlView instead of
	 * finishing the activity; a digit or letter replaces DreMainView.textInput's text with that
	 * single character and also goes back, so 'b' without Shift gives "b"; other keys use
	 * onKeyDown.
	 */
	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK){
    		controlView.moveViewBack();
    		b = true;
    	} else if (((keyCode >= 7 && keyCode <= 16) || 
        				(keyCode >= 29 && keyCode <= 54))){
    		EditText mainTextInput = DreMainView.textInput; 
    		mainTextInput.setText(mapKeyCodeToLetter(keyCode, event));
    		controlView.moveViewBack();
        	b = true;
        } else {
        	b = onKeyDown(keyCode, event);
        }
		
		return b;
	}

	/**
	 * Host lifecycle callbacks map onto this view's own onPause and onResume; the other
	 * IViewSystem lifecycle callbacks are empty.
	 */
	@Override
	public void onMyPause() {
		onPause();
		
	}

	@Override
	public void onMyRestart() {
		
	}

	@Override
	public void onMyResume() {
		onResume();
	}

	@Override
	public void onMyStart() {
		
	}

	@Override
	public void onMyStop() {
		
	}

}
