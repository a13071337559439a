/*
 * Builds and drives the main dictionary lookup screen. It is a LinearLayout that inflates one of
 * two layouts, wires the buttons, the input EditText, the word list (keyList) and an inline
 * history panel, and keeps shared state in DreRunInfo and in static flags. Typing, list selection
 * and key presses turn the current text into an engine index, fill a window of allItems words
 * through addWordListToList, and render the entry bytes into previewLayout; indexParse and
 * scrollMove slide that window by half the list when the selection or a drag reaches either end.
 * goToDefine checks the input against the engine, may offer wildcard or correction candidates in a
 * DreCommonDialog, and on a match hands the dictionary's own spelling to controlView and records
 * it in the history table. The host builds the view, calls onCreate once, and then uses the onMy*
 * methods, which forward to the lifecycle methods here; onDestroy ends with release().
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.flash.FlashView;
import com.evmelin.dreye.ColorButton;
import com.evmelin.dreye.DictDialogAdapter;
import com.evmelin.dreye.DictEntryView;
import com.evmelin.dreye.DictIndexAdapter;
import com.evmelin.dreye.DictInfo;
import com.evmelin.dreye.DictInfoManager;
import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreCFPlatform;
import com.evmelin.dreye.DreCommonDialog;
import com.evmelin.dreye.DreEditText;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.Simp2Trad;
import com.evmelin.dreye.database.DictUIManager;
import com.evmelin.dreye.database.DreDatabaseHelper;
import com.evmelin.dreye.database.DreDictSetHelper;
import com.evmelin.dreye.database.HistorySelfCursorAdapter;
import com.evmelin.dreye.database.IDreDictSaveOperator;
import com.evmelin.dreye.database.IDreDictSetOperator;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class DreMainView extends LinearLayout implements IDreDictCFPlatform,
        IViewSystem {
    /**
     * Public static; initLayout binds it to R.id.up with upBtTouchListener, so lifting a finger
     * from it runs moveListUp. btn_down below is wired the same way to moveListDown.
     */
    public static Button btn_up;

    public static Button btn_down;

    /**
     * Font-size button: a click cycles the size through alterFontLoop. btnListener_expand enables
     * it only while expandedLayout is visible and never for dictionary ids 18460 and 2076, and
     * swaps its drawable to match.
     */
    public static Button btn_style;

    private ColorButton btn_display;

    private Button btn_lookDefine;

    /**
     * Toggled by btnListener_expand. True means expandedLayout is hidden, and a tap on a word row
     * in listListener then opens the full definition through goToDefine instead of rendering a
     * preview. onCreate resets it to false, so each new start shows the expanded area.
     */
    static boolean clicked = false;

    private LinearLayout expandedLayout;

    private Button btn_expandedlist;
    /**
     * expanded_icon is drawn on btn_expandedlist while the expanded area is hidden (clicked true),
     * and unexpanded_icon while it is visible.
     */
    Drawable expanded_icon;
    Drawable unexpanded_icon;

    /*--------history layout--------*/
    private LinearLayout hisDialogLayout;
    /**
     * Every contentFormat call in this class renders into this layout. alterFontLoop later finds
     * the rendered views in it by ids counted from 1000 and from 2000.
     */
    private LinearLayout previewLayout;
    private LinearLayout hisdremainlayout;
    private Button hisTransBtn;
    private Button hisDelBtn;
    private Button hisRetBtn;
    private ListView hisList;
    /**
     * Keyword of the history row highlighted last. hisKeyClicked copies it into deletedWord before
     * opening a definition, so ENTER acts on the highlighted row.
     */
    private String listSelectedKeyWord;
    /**
     * Replaced by a new HistorySelfCursorAdapter on every history query: hisDialogGetList,
     * hisDialogDelItem, showHistoryDialog and deleteHistoryKeyword each build one over the fresh
     * cursor.
     */
    public HistorySelfCursorAdapter adapter;

    /**
     * Latest history cursor. Each query replaces it after startManagingCursor, and release() stops
     * managing and closes the one held here when the view is torn down.
     */
    public Cursor cur;

    /**
     * Column names read from the history cursor; their order matches the view ids in to, so
     * keyword goes to itema and createdTime to itemb.
     */
    public String[] from;

    public int[] to;
    /**
     * Static, so every instance shares it. Holds the index that getIndexByKey returned for the
     * word last looked up, and is always passed on to DreRunInfo.setKeyIndex, which indexParse
     * later reads back through getKeyIndex.
     */
    private static int curIndex = 0;

    private static int dictStatus = 0;

    private static boolean isByCreate = true;

    /**
     * Receives gotoDefine when a word is confirmed, and moveViewBack when the menu button or BACK
     * leaves this view.
     */
    private DreSecondControlView controlView = null;

    private boolean flagFinish = false;

    /**
     * Static input field. Its text drives lookup through editTextWatcher; handlers that write a
     * word into it themselves detach the watcher around the write so the list is not rebuilt
     * underneath the selection.
     */
    public static EditText textInput;

    /**
     * Clears textInput on click, which sends editTextWatcher down its empty-text path and reloads
     * the list from index 0.
     */
    public static ImageButton inputDelete_main;

    public static TextView oldTextView;

    private Activity myActivity = null;

    private Button btn_menu;

    private Button btn_dict_switch;

    /**
     * Adapter behind keyList. addWordListToList fills it to allItems rows, padding with empty
     * strings, and indexParse and scrollMove remove one row for each row they add, so its size
     * stays at that count while sliding.
     */
    private DictIndexAdapter list_Adapter;

    private ListView keyList;// my_list

    /**
     * A new ListView is created each time the switch dialog or the wildcard dialog opens; the old
     * one is dropped with its dialog.
     */
    private ListView list_switch;

    private ListView myHistoryList;

    private TextView textDictCategory;

    /**
     * Word handled by the last delete action. hisDialogDelItem and deleteHistoryKeyword skip the
     * delete when deletedWord equals it, so pressing Delete twice on the same word removes it only
     * once.
     */
    private String bakString = "";

    /**
     * Last text passed to goToDefine, or the single character built in onActivityResult.
     */
    public String bakConent = null;

    private String inputString = null;

    /**
     * Set when ENTER picked a dictionary in the switch dialog. The next ENTER seen by
     * dispContentListener or onKeyDown then skips goToDefine and clears it.
     */
    private boolean isSwitchEnter = false;

    /**
     * Set just before dispContentListener calls goToDefine. While it is set, wildListener only
     * consumes one ENTER instead of taking a candidate, and then clears it.
     */
    private boolean isInputEditEnter = false;

    private String selectStr = null;

    /**
     * True once typed text (or onActivityResult) has driven the list. listListener2 skips
     * rewriting textInput and re-rendering the preview while it is true; it is forced back to
     * false whenever a selection arrives and the input does not hold focus.
     */
    public static boolean isTextChg = false;

    public static boolean isTextEmpty = false;

    public static Button bt_man_voice = null;

    public static Button bt_feman_voice = null;

    public static Button bt_tts_voice = null;

    private Button btn_history;

    private DictUIManager ui;

    public static boolean isFirstComeIn = true;

    /**
     * Number of rows in a word window built by addWordListToList. It also bounds R1 paging in
     * onKeyDown, and allItems - onScreenItems is the top-row value at which wordListScrollListener
     * appends words.
     */
    public static int allItems = 100;

    /**
     * Rows treated as one screen: L1 and R1 move the selection by this many, and scrollMove(1)
     * reads from the top visible word's index plus this.
     */
    public static int onScreenItems = 8;

    /**
     * Set when an UP release on row 0 made indexParse(0) prepend words. The next listListener2
     * call clears it and, under its position and key-index conditions, steps the selection up one
     * more row.
     */
    private static boolean gLoadDataByUpKeyFlag = false;

    public static Button bt_flash = null;

    /**
     * Reset to the top after each preview rendered by a tap or a selection, so a new entry starts
     * at its first line.
     */
    public ScrollView scroll = null;

    /**
     * Set by indexParse after it loads words (unless isSearchUseLookCome) and by onRestart. While
     * set, dispContentListener swallows the UP key-down and on release replays one full UP to
     * keyList and clears it.
     */
    public boolean isIncreaseWords = false;

    public static FlashView fv;

    public static boolean isFN = false;

    /**
     * Set by L1/R1 paging in onKeyDown. The next UP in dispContentListener is replaced by two
     * synthetic UP steps and the flag is cleared; any DOWN clears it too.
     */
    public boolean isPageKeyDown = false;

    /**
     * When true, the next UP in dispContentListener is replaced by synthetic UP steps: one when
     * isMoveListUp is set, otherwise two. DOWN, a row tap and that UP clear it.
     */
    public boolean isSearchViewCome = false;

    private static int recordPosition = 0;

    /**
     * Count of ACTION_DOWN touches on keyList since the last accepted row click. listListener
     * drops a click that comes within 500 ms of the previous one only when more than one touch
     * went down since then.
     */
    static int onItemClickFlag = 0;

    /**
     * Time of the last row click, updated for dropped clicks as well, so a steady burst of taps
     * keeps being dropped.
     */
    static long itemClickedMills = 0L;

    private static MotionEvent touch = null;

    private boolean isSearchEnter = false;

    /**
     * One toast slot shared by the prompts in this class, so onPause, onDestroy and
     * mToastUpdateResults can cancel whichever prompt is showing.
     */
    private Toast gNewWordToast = null;

    /**
     * When true, indexParse does not set isIncreaseWords, and moveListUp sets isMoveListUp so the
     * next search-driven UP takes one step instead of two.
     */
    public boolean isSearchUseLookCome = false;

    /**
     * Scratch buffer shared by the lookup paths: 8192 bytes for word lists and 32768 for entry
     * definitions. The paths allocate it fresh before each engine call and drop it afterwards,
     * apart from a few early returns.
     */
    private byte[] wordListBuffer;

    /**
     * Set by moveListUp when isSearchUseLookCome is true; consumed by the next isSearchViewCome UP
     * in dispContentListener, which then dispatches one UP step instead of two.
     */
    public boolean isMoveListUp = false;

    /**
     * Candidate strings of the open wildcard or correction dialog, in dialog order, so
     * wildListener can map getSelectPosition back to a string.
     */
    private String[] wildStr;

    private DreCommonDialog dlg;

    private IDreDictSetOperator dictHelper;

    private DictSetManager manager;

    /**
     * Store for the history and new-word tables. Several history paths replace it with a new
     * DreDatabaseHelper right before querying.
     */
    private IDreDictSaveOperator helper;

    /*------- SurfaceView -----*/
    private SurfaceHolder mHolder;

    /**
     * Filled from the static fv by isflashPlay; vFlashPlay pauses and stops it.
     */
    private FlashView mFlash;

    InputMethodManager imm = null;

    /**
     * Shows candidate words in a list dialog. buffer holds count fixed 31-byte records and record
     * i starts at byte 31*i, so with count 3 the records occupy bytes 0–30, 31–61 and 62–92. Each
     * record is turned into a String with DreRunInfo.getBuffer, kept in wildStr and added to the
     * adapter. Confirm (wildBnListener) or ENTER in the list (wildListener) copies the chosen
     * string into textInput; no lookup runs until the user confirms the input again.
     */
    private void WildcardDialog(byte[] buffer, int count) {
        wildStr = new String[count];
        if (wildStr == null) {
            Log.e("DreMainView WildcardDialog :", "wildStr new error!");
            return;
        }

        list_switch = new ListView(myActivity); // create ListView for switch
        DictDialogAdapter adapter = new DictDialogAdapter(myActivity);

        byte[] temp = new byte[31];
        if (temp == null) {
            Log.e("DreMainView WildcardDialog :", "temp new error!");
            return;
        }
        // The same 31-byte scratch array is reused for every record; dreMemcpy copies 31 bytes
        // from offset 31*i into it before conversion.
        for (int i = 0; i < count; i++) {
            DreRunInfo.dreMemcpy(temp, buffer, 31 * i, 31);
            String strTemp = new String(DreRunInfo.getBuffer(temp));
            if (strTemp == null) {
                Log.e("DreMainView WildcardDialog :", "strTemp new error!");
                return;
            }
            wildStr[i] = strTemp;
            adapter.add(strTemp);
        }

        DreRunInfo.isFirst = true;
        list_switch.setAdapter(adapter);
        list_switch.setOnKeyListener(wildListener);
        list_switch.setSelector(R.drawable.scbj_selector);
        list_switch.setFadingEdgeLength(0);

        String[] buttons = {
                myActivity.getString(R.string.ConfirmButtonText),
                myActivity.getString(R.string.CancelButtonText) };

        dlg = new DreCommonDialog(myActivity);
        dlg.setDialogSize(306, 293);
        dlg.setTitle(myActivity.getString(R.string.SearchResultText));

        dlg.setDialogView(list_switch);
        dlg.setButtonBar(buttons, 2, wildBnListener);
        dlg.setHasListClick(true);
        dlg.setSelectedKeyWord(wildStr[0]);
        dlg.initSelectPosition();

        // The dialog is built in every case but shown only with at least one candidate; goToDefine
        // calls this only with a non-zero count.
        if (count > 0) {
            dlg.show();
        }
    }

    /**
     * Called once by the host after construction. DictSetManager.initSetting and the font setup
     * run before initLayout, which reads getDefaultUIStyle to pick the layout, and initLayout must
     * finish before isEBookSearch or initDreyeDB because both write into keyList, textInput and
     * previewLayout. When the launching intent carries an e-book search, that path chooses
     * dictionary and word, and dictName, dictID and keyWord are not used.
     */
    public void onCreate(String dictName, int dictID, String keyWord) {
        DreRunInfo.isOpenFirstLastInfo = false;
        isByCreate = true;
        ui = new DictUIManager(myActivity);
        helper = new DreDatabaseHelper(myActivity);
        dictHelper = new DreDictSetHelper(myActivity);

        if (ui == null || helper == null || dictHelper == null) {
            Log.e("DreMainView onCreate:", "new error!");
            return;
        }

        // Static ENTER-suppression flag from a previous run is cleared, so the first ENTER after
        // start looks up the input.
        isEntryViewEnter = false;
        isFirstComeIn = true;

        DreRunInfo.curSelectPosition = 0;

        /* setting language */
        DictSetManager.initSetting(myActivity);

        // The font size tables are sized from the saved font index before any view is inflated,
        // and setFontSizeLoop runs after initSize.
        DreRunInfo.initSize(DictSetManager.getFontIndex());
        DictSetManager.setFontSizeLoop();

        /* use my layout */
        initLayout();

        DreRunInfo.StateBarShow(myActivity);

        // isEBookSearch returns true whenever it handled the launch, including when it finished
        // the activity, so the arguments open a dictionary only when there is no e-book request.
        if (!isEBookSearch()) {
            initDreyeDB(dictName, dictID, keyWord);
        }

        keyList.setFocusable(true);
        keyList.requestFocus();

        setCopyRight();
        isTextChg = false;
        controlBtnBg();
        clicked = false;
        myActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DreRunInfo.isFirstShowIndexToast = true;

        int currentLanguage = DreRunInfo.getCurSourceLanguage(); // is eng or
        // chn
        DreCFPlatform.setInputMethod(myActivity, currentLanguage);

        System.gc();
    }

    /**
     * Handles a launch carrying both eBookSearch and eBookLanguageType extras; without either, or
     * without an intent, it returns false. A key longer than 200 characters shows a prompt and
     * finishes the activity. Otherwise the locale chooses the character conversion and the id
     * table, the database folder is located, the dictionary is opened, and the key is put in the
     * input with its list window and rendered entry. A language type other than 1 or 2 leaves
     * dictID at 0.
     */
    public boolean isEBookSearch() {
        boolean tag = false;
        Intent intent = myActivity.getIntent();
        if (intent != null) {
            String key = intent.getStringExtra("eBookSearch");
            String languageType = intent.getStringExtra("eBookLanguageType");
            if (key != null && languageType != null) {

                // Example: a 250-character key takes this branch, shows InputAndSearchPromptText
                // and returns true after finish(), so onCreate skips initDreyeDB.
                if (key.length() > 200) {
                    gNewWordToast = DreRunInfo
                            .getToast(
                                    myActivity,
                                    myActivity
                                            .getString(R.string.InputAndSearchPromptText),
                                    Toast.LENGTH_SHORT);
                    if (gNewWordToast != null) {
                        gNewWordToast.show();
                    }
                    flagFinish = true;
                    myActivity.finish();
                    tag = true;
                } else {
                    previewLayout.setTag("Main");
                    int dictID = 0;

                    Resources res = myActivity.getResources();
                    Configuration cfg = res.getConfiguration();
                    Locale locale = cfg.locale;

                    // Only a locale string exactly equal to zh_CN takes this branch; zh_TW and
                    // every other locale go to complToTradition and the 16384/16385 pair.
                    if (locale.toString().equals("zh_CN")) {
                        key = Simp2Trad.getInstance().complTosimple(key);

                        // languageType is trimmed before parsing, so " 2 " is accepted; a
                        // non-numeric value makes parseInt throw NumberFormatException, which is
                        // not caught here.
                        int type = Integer.parseInt(languageType.trim());
                        if (type == 1) {
                            dictID = 0;
                        } else if (type == 2) {
                            dictID = 1;
                        }

                    } else {
                        key = Simp2Trad.getInstance().complToTradition(key);

                        int type = Integer.parseInt(languageType.trim());
                        if (type == 1) {
                            dictID = 16384;
                        } else if (type == 2) {
                            dictID = 16385;
                        }
                    }

                    String dictName = DictSetManager.getDictNameByID(dictID);
                    // Bit 0 is the direction and the remaining bits the id used for the database:
                    // 16385 & 0xfffffffe gives 16384 and 16385 & 1 gives direction 1, as the calls
                    // below show.
                    int temp_id = dictID & 0xfffffffe;
                    /* detect current database is existed */
                    int dataStatus = DreRunInfo.isDatabaseExist(temp_id,
                            myActivity);

                    // isDatabaseExist decides the folder: 2 uses dictSdCardPath, 1 uses path, and
                    // any other result shows DatabasePromptText, finishes the activity and returns
                    // true so onCreate does not open a dictionary.
                    if (dataStatus == 2) {
                        DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath
                                + "Database/";
                    } else if (dataStatus == 1) {
                        DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
                    } else {
                        gNewWordToast = DreRunInfo.getToast(myActivity,
                                myActivity.getString(R.string.DatabasePromptText),
                                Toast.LENGTH_SHORT);
                        if (gNewWordToast != null) {
                            gNewWordToast.show();
                        }
                        myActivity.finish();
                        return true;
                    }

                    DreRunInfo.initDictonary(dictID & 0xfffffffe);
                    DreRunInfo.setDirect(dictID & 0x00000001);
                    DreRunInfo.setCurDictName(dictName);

                    textDictCategory.setText(dictName);

                    if (key != null) {
                        // The key's index starts the list window; the row returned by
                        // addWordListToList is not used, and the list is set to row 0 further
                        // down.
                        curIndex = DreRunInfo.getEng().getIndexByKey(key,
                                key.length(), DreRunInfo.getDirect());
                        DreRunInfo.setKeyIndex(curIndex);
                        list_Adapter.deleteList();
                        addWordListToList(curIndex);

                        selectStr = key;
                        textInput.setText(key);

                        // 32768 bytes is the capacity every definition lookup in this class uses
                        // for getDefineByKey output.
                        wordListBuffer = new byte[32768];
                        if (wordListBuffer == null) {
                            Log.e("DreMainView isEBookSearch:", "new error!");
                            tag = false;
                        } else {
                            DreRunInfo.getEng().getDefineByKey(key,
                                    wordListBuffer, DreRunInfo.getDirect());
                            try {
                                DreRunInfo.viewIdCount = DreRunInfo
                                        .contentFormat(wordListBuffer,
                                                previewLayout, myActivity);
                            } catch (UnsupportedEncodingException encodelog) {
                                encodelog.printStackTrace();
                            }
                            keyList.setTag("EDIT");
                            keyList.setSelection(0);

                            keyList.requestFocus();
                            wordListBuffer = null;
                            tag = true;
                        }

                    }
                }
            }
        }
        return tag;
    }

    /**
     * Saves the font index, stops true-voice audio when one is playing, and calls release(), which
     * drops the dictionary, the settings, ui and the history cursor; the toast is cancelled last.
     * btnListener_menu and onMyKeyDown also call it before moving the view back, so the view needs
     * onCreate again before it looks words up.
     */
    protected void onDestroy() {
        isByCreate = false;
        DreRunInfo.StateBarHide(myActivity);

        inputString = null;

        DictSetManager.saveFontIndex();
        DictSetManager.setFontSizeLoop();

        // Only when audio is playing and a true-voice object exists; setTTSCompletion follows the
        // close so the playing state is updated.
        if (DreRunInfo.playing && DreRunInfo.getTrueVoice() != null) {
            DreRunInfo.getTrueVoice().CloseTrueVoice();
            DreRunInfo.setTTSCompletion();
        }
        release();
        if (gNewWordToast != null) {
            gNewWordToast.cancel();
            gNewWordToast = null;
        }

        System.gc();
    }

    /**
     * Passes the current text back through setTextForamt and moves the cursor to its end;
     * isFirstShowIndexToast is raised again as in onCreate.
     */
    protected void onResume() {
        DreRunInfo.StateBarShow(myActivity);
        flagFinish = false;
        DreRunInfo.isFirstShowIndexToast = true;
        DreRunInfo.setTextForamt(textInput, textInput.getText().toString(), 0);
        textInput.setSelection(textInput.getText().toString().length());
    }

    /**
     * Only stores the activity and the control view. No child view exists until onCreate runs
     * initLayout, so methods that touch keyList, textInput or previewLayout need onCreate first.
     */
    public DreMainView(Activity context, DreSecondControlView controlView) {
        super(context);
        myActivity = context;
        this.controlView = controlView;
    }

    /**
     * Saves the typed text and the font index. Clearing the toast's view before cancel detaches
     * its content so a pending toast does not reappear.
     */
    protected void onPause() {
        inputString = textInput.getText().toString();
        DictSetManager.saveFontIndex();
        DictSetManager.setFontSizeLoop();

        if (gNewWordToast != null) {
            // Only when a toast was created; the field stays set, so a later cancel in onDestroy
            // reaches the same object.
            gNewWordToast.setView(null);
            gNewWordToast.cancel();
        }
    }

    protected void onStop() {
        DreRunInfo.isOpenFirstLastInfo = false;
        inputString = textInput.getText().toString();
        DictSetManager.saveFontIndex();
        DictSetManager.setFontSizeLoop();
    }

    /**
     * Inflates dictmain when DictSetManager.getDefaultUIStyle is 0 and dictmain2 for any other
     * value, recording the value in curUIStyle, which later chooses drawables and the list's cache
     * colour. It then finds each control and attaches the listener fields declared in this class;
     * field initialisers run before the constructor body, so those listeners already exist here.
     * hisDialogInit runs last because it re-enables keyList and textInput, which are looked up
     * earlier in this method.
     */
    private void initLayout() {
        LayoutInflater inflate = (LayoutInflater) myActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        new DictSetManager(myActivity);

        FrameLayout layout;
        int pos = DictSetManager.getDefaultUIStyle();
        curUIStyle = pos;
        if (pos == 0) {
            layout = (FrameLayout) inflate.inflate(R.layout.dictmain, null);
        } else {
            layout = (FrameLayout) inflate.inflate(R.layout.dictmain2, null);
        }

        addView(layout);

        previewLayout = (LinearLayout) layout.findViewById(R.id.PreviewLayout);

        expandedLayout = (LinearLayout) layout.findViewById(R.id.expand_Layout);

        scroll = (ScrollView) layout.findViewById(R.id.scroll_view_3);

        Resources res = getResources();
        expanded_icon = res.getDrawable(R.drawable.expandlist);
        unexpanded_icon = res.getDrawable(R.drawable.unexpandlist);
        btn_dict_switch = (Button) layout.findViewById(R.id.dict_switch);
        btn_dict_switch.setOnClickListener(btnListener_dict_switch);

        /*--- Up  -- Down --*/
        btn_up = (Button) layout.findViewById(R.id.up);
        btn_up.setOnTouchListener(upBtTouchListener);

        btn_down = (Button) layout.findViewById(R.id.down);
        btn_down.setOnTouchListener(upBtTouchListener);

        btn_style = (Button) layout.findViewById(R.id.style); // zoomButton
        btn_style.setOnClickListener(zoomButtonListener);

        btn_display = (ColorButton) layout.findViewById(R.id.display); // btn_search
        btn_display.setOnClickListener(btnListener_search);

        btn_lookDefine = (Button) layout.findViewById(R.id.lookDefine); // display
        btn_lookDefine.setOnClickListener(btnListener_display);

        btn_history = (Button) layout.findViewById(R.id.history); // btn_history
        btn_history.setOnClickListener(btnListener_history);

        btn_menu = (Button) layout.findViewById(R.id.popMenu); // sub Menu
        btn_menu.setOnClickListener(btnListener_menu);

        textInput = (EditText) layout.findViewById(R.id.Et_KeyIn);
        // textInput shares dispContentListener with keyList, so arrows and ENTER behave the same
        // whichever of the two holds focus.
        textInput.addTextChangedListener(editTextWatcher);
        textInput.setOnKeyListener(dispContentListener);
        textInput.setOnFocusChangeListener(textInputFocusChangeListener);
        textInput.setOnClickListener(editClickListener);

        inputDelete_main = (ImageButton) layout
                .findViewById(R.id.inputDelete_main);
        inputDelete_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textInput.setText("");
            }
        });

        btn_expandedlist = (Button) layout.findViewById(R.id.expandedlist);
        btn_expandedlist.setOnClickListener(btnListener_expand);

        bt_man_voice = (Button) layout.findViewById(R.id.man_voice);
        bt_man_voice.setOnClickListener(btnListener_voice);

        bt_feman_voice = (Button) layout.findViewById(R.id.feman_voice);
        bt_feman_voice.setOnClickListener(btnListener_voice);

        bt_tts_voice = (Button) layout.findViewById(R.id.tts_voice);
        bt_tts_voice.setOnClickListener(btnListener_voice);

        addNewWord = (Button) layout.findViewById(R.id.myAddNewWord);
        addNewWord.setOnClickListener(btnListener_subMenuItem);
        // setFocusable(false) keeps these buttons out of D-pad focus traversal, so arrow keys stay
        // between keyList and textInput.
        addNewWord.setFocusable(false);

        bt_Copyright = (Button) layout.findViewById(R.id.Copyright);
        bt_Copyright.setOnClickListener(btnListener_CopyRight);
        bt_Copyright.setFocusable(false);
        bt_flash = (Button) layout.findViewById(R.id.bt_flash);
        bt_flash.setOnClickListener(btnListener_flash);
        bt_flash.setFocusable(false);

        textDictCategory = (TextView) layout.findViewById(R.id.dictCategory);

        list_Adapter = new DictIndexAdapter(myActivity);
        list_Adapter.notifyDataSetInvalidated();
        keyList = (ListView) layout.findViewById(R.id.my_list);

        keyList.setAdapter(list_Adapter);

        keyList.setTextFilterEnabled(true);
        keyList.setOnKeyListener(dispContentListener);
        keyList.setOnScrollListener(wordListScrollListener);

        // The cache colour hint matches the background of each layout style, 0xFF9EBED5 for style
        // 0 and 0xFFBCCDD6 otherwise.
        if (curUIStyle == 0) {
            keyList.setCacheColorHint(0xFF9EBED5);
        } else {
            keyList.setCacheColorHint(0xFFBCCDD6);
        }

        // Single choice mode lets listListener2 mark exactly one row with setItemChecked.
        keyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        keyList.setOnItemClickListener(listListener);
        keyList.setOnItemSelectedListener(listListener2);

        keyList.setOnTouchListener(keyListTouchListener);
        keyList.setScrollingCacheEnabled(false);
        keyList.setId(116);

        keyList.setDivider(res.getDrawable(R.drawable.black_white_gradient));
        keyList.setDividerHeight(1);
        keyList.setVerticalFadingEdgeEnabled(false);

        keyList.setFocusable(true);
        keyList.setFocusableInTouchMode(true);

        keyList.setPadding(3, 0, 3, 0);

        keyList.setSelector(R.drawable.black_white_gradient);

        hisDialogInit(layout);
    }

    AdapterView.OnItemClickListener listListener_dictSwitch = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1, int agr2,
                long arg3) {

            dict = DictInfoManager.getSimplChgDictByIndex(
                    DreRunInfo.getCurDictID(), agr2);

            DreRunInfo.initDictonary(dict.getId() & 0xfffffffe);
            DreRunInfo.setDirect(dict.getId() & 0x00000001);
            DreRunInfo.setCurDictName(dict.getDictName());

            list_Adapter.deleteList();
            addWordListToList(0);
            textDictCategory.setText(dict.getDictName());
            String str = keyList.getItemAtPosition(0).toString();
            DreRunInfo.setTextForamt(textInput, str, 0);
            textInput.setSelection(0, str.length());
            keyList.setSelection(0);
            dlg.dismiss();
        }
    };

    boolean gOnKeyFlag = false;

    boolean gOnKeyUpFlag = false;

    boolean isTan = false;

    /**
     * Shared by textInput and keyList for UP, DOWN, CENTER and ENTER; any other key returns false.
     * UP and DOWN are forwarded to keyList by hand: the first key-down of a press moves focus to
     * the list and calls keyList.onKeyDown, further key-downs before release only dispatch an
     * ACTION_UP to the list, and the release returns false. ENTER and CENTER run goToDefine unless
     * a suppression flag set by a dialog is pending; every such flag is cleared afterwards, so
     * only one ENTER is skipped.
     */
    OnKeyListener dispContentListener = new OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            DreRunInfo.isOpenFirstLastInfo = true;

            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {

                // pos is the list's own selection, select the row stored in DreRunInfo by
                // listListener and listListener2; the branches below compare the two.
                int pos = keyList.getSelectedItemPosition();
                int select = DreRunInfo.curSelectPosition;

                event.getAction();
                recordPosition = pos;

                // No selected row while the stored row is 0: the list is pulled into touch-mode
                // focus and the key passes on.
                if (pos < 0 && select == 0) {
                    keyList.requestFocusFromTouch();
                    return false;

                }

                // A row below the top is selected while the stored row is still 0; both actions of
                // this UP press are swallowed.
                if (pos > 0 && select == 0) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    } else {
                        return true;
                    }
                }

                if (pos < 0) {
                    pos = 0;
                }

                // After indexParse loaded words (or onRestart), the key-down is swallowed and the
                // release replays one full UP to the list.
                if (isIncreaseWords) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    } else {
                        isIncreaseWords = false;
                        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                        event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                        return true;
                    }

                }

                // At the top row the key-down is swallowed and the release prepends earlier words
                // with indexParse(0); gLoadDataByUpKeyFlag lets the following listListener2 call
                // step the selection up one more row.
                if (pos == 0 && select == 0) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    } else {
                        indexParse(0);
                        gLoadDataByUpKeyFlag = true;
                        return true;
                    }
                }

                else if (isSearchViewCome == true || isPageKeyDown) {

                    // After L1/R1 paging, or when isSearchViewCome is set, this press is replaced
                    // by synthetic UP steps: two for paging, and for the search case two unless
                    // isMoveListUp was set, then one.
                    isPageKeyDown = false;

                    if (isSearchViewCome == true) {
                        isSearchEnter = false;
                        isSearchViewCome = false;

                        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                        event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);

                        if (isMoveListUp) {
                            isMoveListUp = false;
                        } else {
                            event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
                                    KeyEvent.KEYCODE_DPAD_UP);
                            keyList.dispatchKeyEvent(event1);
                            event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                    KeyEvent.KEYCODE_DPAD_UP);
                            keyList.dispatchKeyEvent(event1);
                        }
                    } else {
                        isSearchEnter = false;
                        isSearchViewCome = false;

                        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                        event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);

                        event1 = new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                        event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DPAD_UP);
                        keyList.dispatchKeyEvent(event1);
                    }
                    return true;

                }

                else {

                    // gOnKeyUpFlag is true between the first UP key-down and its release; a
                    // repeated key-down in that span only dispatches an ACTION_UP and does not
                    // move the list again.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (gOnKeyUpFlag) {
                            KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                    KeyEvent.KEYCODE_DPAD_UP);
                            keyList.dispatchKeyEvent(event1);

                            return true;
                        } else {
                            keyList.clearFocus();
                            keyList.requestFocusFromTouch();
                            keyList.onKeyDown(keyCode, event);
                            gOnKeyUpFlag = true;
                            return true;
                        }
                    } else {
                        gOnKeyUpFlag = false;
                        return false;
                    }

                }

            }

            case KeyEvent.KEYCODE_DPAD_DOWN: {

                int pos = keyList.getSelectedItemPosition();
                int select = DreRunInfo.curSelectPosition;

                // Any DOWN cancels the paging and search states that make the next UP special.
                isPageKeyDown = false;
                isSearchViewCome = false;

                // Same first-down / repeat / release handling as UP, tracked with gOnKeyFlag
                // instead of gOnKeyUpFlag.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (gOnKeyFlag) {
                        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_DPAD_DOWN);
                        keyList.dispatchKeyEvent(event1);

                        return true;
                    } else {
                        keyList.clearFocus();
                        keyList.requestFocusFromTouch();
                        keyList.onKeyDown(keyCode, event);
                        gOnKeyFlag = true;
                        return true;
                    }
                } else {

                    gOnKeyFlag = false;
                    return false;
                }
            }

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // A DictEntryView search style of 2 swallows this ENTER and resets the style, so
                // goToDefine does not run for it.
                if (DictEntryView.getDictSearchStyle() == 2) {
                    DictEntryView.clearDictSearchStyle();
                    return true;
                }
                // isInputEditEnter is raised before goToDefine, so if the lookup opens the
                // wildcard dialog, that dialog's wildListener ignores the next ENTER.
                if ((isSwitchEnter != true) && (isWildEnter != true)
                        && (isStateBarEnter != true)
                        && (isEntryViewEnter != true)) {
                    isInputEditEnter = true;
                    flagFinish = true;

                    goToDefine();
                }
                isWildEnter = false;
                isSwitchEnter = false;
                isStateBarEnter = false;
                isEntryViewEnter = false;
                return true;

            default:
                return false;
            }
        }

    };

    /**
     * Hardware keys for the whole view, also reached through onMyKeyDown. L1 and R1 move the
     * selection one screen; digits and letters go to textInput; C speaks the input; R2 cycles the
     * font; UP and DOWN move focus to the history list or the word list; LEFT and RIGHT move focus
     * between list and input; BACK finishes the activity and ENTER runs goToDefine. Any other key
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DreRunInfo.isOpenFirstLastInfo = true;

        if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            // Example: with curSelectPosition 20 and onScreenItems 8, L1 selects row 12; from row
            // 5 the target -3 is rejected and only the focus and isPageKeyDown change.
            int pos = DreRunInfo.curSelectPosition - onScreenItems;
            if (pos >= 0) {
                keyList.setSelection(pos);
            }
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
            isPageKeyDown = true;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            // R1 accepts targets up to allItems inclusive: from row 90 the target 98 is selected,
            // from row 95 the target 103 is rejected.
            int pos = DreRunInfo.curSelectPosition + onScreenItems;
            if (pos <= allItems) {
                keyList.setSelection(pos);
            }
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
            isPageKeyDown = true;
            return true;
        } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                || (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)) {
            textInput.requestFocus();
            // For direction 0 and a dictionary id outside the listed ones, the key is typed here;
            // for the listed ids or direction 1 the text is cleared, the soft keyboard is shown
            // and false lets the key pass on.
            if (DreRunInfo.getDirect() == 0
                    && DreRunInfo.getCurDictID() != 32770
                    && DreRunInfo.getCurDictID() != 2052
                    && DreRunInfo.getCurDictID() != 2070
                    && DreRunInfo.getCurDictID() != 2072
                    && DreRunInfo.getCurDictID() != 2074
                    && DreRunInfo.getCurDictID() != 2076
                    && DreRunInfo.getCurDictID() != 49154
                    && DreRunInfo.getCurDictID() != 18436
                    && DreRunInfo.getCurDictID() != 18460) {
                // The text becomes just this one character, replacing whatever was typed;
                // editTextWatcher then rebuilds the list for it.
                textInput.setText(mapKeyCodeToLetter(keyCode, event));
                textInput.setSelection(textInput.getText().toString()
                        .length());
                isTextChg = true;
                return true;
            } else {
                textInput.setText("");
                imm = (InputMethodManager) myActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, 0);
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_C) {
            DreRunInfo.getCurDictID();
            // Nothing happens while audio is playing. With both the male and female voice files
            // present, a word with a male recording uses doManVoice, else one with a female
            // recording uses doFemanVoice, else TTS speaks; without both files TTS is used
            // directly.
            if (!DreRunInfo.playing) {
                if (DreRunInfo.isExistTrueVoiceFileMale()
                        && DreRunInfo.isExistTrueVoiceFileFemale()) {
                    if (textInput != null) {
                        String key = textInput.getText().toString();
                        // Text from the first '@' on is cut before the recordings are checked, as
                        // the voice methods do: "run@2" is checked as "run".
                        int end = key.indexOf("@");
                        if (end != -1) {
                            key = key.substring(0, end);
                        }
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
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            alterFontLoop();
            return super.onKeyDown(keyCode, event);
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP)
                || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {

            Log.i("TRACE TEST=========================", "++++++++++");
            // While the inline history panel is visible, arrows belong to its list, which gets
            // focus and row 0 when it has rows.
            if (hisDialogLayout != null
                    && hisDialogLayout.getVisibility() == View.VISIBLE) {
                if (hisList != null) {
                    hisList.setFocusable(true);
                    hisList.requestFocus();
                    hisList.requestFocusFromTouch();
                    int count = hisList.getCount();
                    if (count > 0) {
                        hisList.setSelection(0);
                    }
                }
                return true;
            }

            keyList.getSelectedItemPosition();
            int curSelectPosition = DreRunInfo.curSelectPosition;

            keyList.requestFocus();
            keyList.requestFocusFromTouch();

            keyList.setTag("SELECT");

            // If focus did not end up on keyList, a selection at either end loads more words (1
            // appends after the last row, 0 prepends before the first) and the key is consumed;
            // otherwise false lets the list move the selection itself.
            if (!keyList.isFocused()) {
                keyList.requestFocus();
                keyList.requestFocus();

                if (keyList.getSelectedItemPosition() == list_Adapter
                        .getCount() - 1) {
                    indexParse(1);
                } else if (keyList.getSelectedItemPosition() == 0) {
                    indexParse(0);
                }

                return true;
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // LEFT moves focus to the list once; RIGHT below moves it to the input and is always
            // consumed.
            keyList.setTag("SELECT");
            if (!keyList.isFocused()) {
                keyList.requestFocus();
                return true;
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            keyList.setTag("EDIT");
            if (!textInput.isFocused()) {
                textInput.requestFocus();
                return true;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            flagFinish = true;
            myActivity.finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if ((isSwitchEnter != true) && (isStateBarEnter != true)) {
                flagFinish = true;
                goToDefine();
            }
            isStateBarEnter = false;
            isSwitchEnter = false;
            return true;
        }
        return false;
    }

    /**
     * Converts a digit or letter keycode by its offset from KEYCODE_0 or KEYCODE_A: KEYCODE_0 + 3
     * gives '3' (0x30 + 3), and KEYCODE_A + 2 gives 'c' (0x61 + 2), or 'C' (0x41 + 2) with Shift
     * held. Any other keycode yields the character 0.
     */
    private String mapKeyCodeToLetter(int keyCode, KeyEvent event) {
        char letter = 0;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            letter = (char) (keyCode + 0x30 - KeyEvent.KEYCODE_0);
        }

        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            if (event.isShiftPressed()) {
                letter = (char) (keyCode - KeyEvent.KEYCODE_A + 0x41);
            } else {
                letter = (char) (keyCode - KeyEvent.KEYCODE_A + 0x61);
            }
        }

        return String.valueOf(letter);
    }

    /**
     * Losing focus hides the soft keyboard. Gaining focus selects the whole non-empty text, so the
     * next typed character replaces it instead of extending it.
     */
    private OnFocusChangeListener textInputFocusChangeListener = new OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus == false) {
                InputMethodManager imm = (InputMethodManager) myActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);

            } else {
                String str = textInput.getText().toString();
                if (str != null && !str.equals("")) {
                    textInput.setSelection(0, str.length());
                }
            }
        }
    };

    OnClickListener editClickListener = new OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * Builds the dictionary switch dialog from the names returned by getIconName after
     * getSwitchByDictID is called with the current source language and dictionary id. A null name
     * array returns without a dialog; an empty one builds the dialog but does not show it. Confirm
     * (chgBnListener) or ENTER (switchListener) runs goToSwitch, which turns the selected position
     * back into an id with getIconIDByIndex.
     */
    OnClickListener btnListener_dict_switch = new OnClickListener() {
        public void onClick(View arg0) {

            list_switch = new ListView(myActivity); // create ListView for
            // switch
            DictDialogAdapter adapter = new DictDialogAdapter(myActivity);

            int dictID = DreRunInfo.getCurDictID();
            int sourceID = DreRunInfo.getCurSourceLanguage();
            ui.getSwitchByDictID(sourceID, dictID);

            String[] switchName = ui.getIconName();
            if (switchName == null) {
                return;
            }

            int length = switchName.length;
            for (int i = 0; i < length; i++) {
                adapter.add(switchName[i]);
            }
            DreRunInfo.isFirst = true;
            list_switch.setAdapter(adapter);
            list_switch.setOnKeyListener(switchListener);
            list_switch.setSelector(R.drawable.scbj_selector);
            list_switch.setFadingEdgeLength(0);

            String[] buttons = {
                    myActivity.getString(R.string.ConfirmButtonText),
                    myActivity.getString(R.string.CancelButtonText) };

            dlg = new DreCommonDialog(myActivity);
            dlg.setDialogSize(280, 340);
            dlg.setTitle(myActivity.getString(R.string.DictSwitchText));

            dlg.setDialogView(list_switch);
            dlg.setButtonBar(buttons, 2, chgBnListener);
            dlg.setHasListClick(true);
            dlg.initSelectPosition();
            // With no names the dialog is never shown, but it still replaces dlg.
            if (length != 0) {
                dlg.show();
            }
        }
    };

    /**
     * ENTER in the switch list switches at once and raises isSwitchEnter, so the ENTER handlers of
     * the main view skip one lookup.
     */
    private OnKeyListener switchListener = new OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                isSwitchEnter = true;
                goToSwitch();
                return true;
            }
            return false;
        }
    };

    /**
     * Id 0 runs goToSwitch, which dismisses the dialog only when the chosen database exists; id 1
     * and any other id just dismiss it.
     */
    private OnClickListener chgBnListener = new OnClickListener() {
        public void onClick(View arg0) {
            switch (arg0.getId()) {
            case 0:
                goToSwitch();
                break;

            case 1:
                dlg.dismiss();
                break;

            default:
                dlg.dismiss();
                break;
            }
        }
    };

    /**
     * Id 0 copies the dialog's selected keyword into textInput with the cursor at its end; every
     * id then dismisses the dialog. The word is not looked up until the user confirms the input.
     */
    private OnClickListener wildBnListener = new OnClickListener() {
        public void onClick(View arg0) {
            switch (arg0.getId()) {
            case 0:
                String strDialog = dlg.getSelectedKeyWord();
                DreRunInfo.setTextForamt(textInput, strDialog, 0);
                textInput.setSelection(strDialog.length());
                break;

            default:
                break;

            }
            dlg.dismiss();
        }
    };

    /**
     * Set when ENTER picked a wildcard candidate; the next ENTER in dispContentListener then skips
     * goToDefine and clears it.
     */
    private static boolean isWildEnter = false;

    /**
     * Cleared in onCreate and after each ENTER in dispContentListener; while true, that ENTER
     * skips goToDefine.
     */
    private static boolean isEntryViewEnter = false;

    /**
     * Also clears after each ENTER; while true, ENTER in dispContentListener and in onKeyDown
     * skips goToDefine.
     */
    private static boolean isStateBarEnter = false;

    /**
     * ENTER in the wildcard list takes wildStr at the dialog's selected position, copies it to
     * textInput and closes the dialog. If isInputEditEnter is pending, that one ENTER is only
     * consumed and the flag cleared.
     */
    private OnKeyListener wildListener = new OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!isInputEditEnter) {
                    isWildEnter = true;
                    String strDialog = wildStr[dlg.getSelectPosition()];
                    DreRunInfo.setTextForamt(textInput, strDialog, 0);
                    textInput.setSelection(strDialog.length());
                    dlg.dismiss();
                }
                isInputEditEnter = false;
                return true;
            }
            return false;
        }
    };

    /**
     * The display button and the look-define button both run goToDefine on the current input; only
     * this one plays ColorButton's click animation first.
     */
    OnClickListener btnListener_search = new OnClickListener() {
        public void onClick(View arg0) {
            ColorButton btn = (ColorButton) arg0;
            btn.animateClickFeedback();
            flagFinish = true;

            goToDefine();
        }
    };
    OnClickListener btnListener_display = new OnClickListener() {
        public void onClick(View arg0) {
            flagFinish = true;

            goToDefine();
        }
    };
    OnClickListener btnListener_history = new OnClickListener() {
        public void onClick(View arg0) {
            hisDialogPopUp();
        }
    };

    /**
     * ENTER in the history dialog list opens the dialog's selected keyword through
     * goToDefineFromHistory.
     */
    private OnKeyListener historyEnter = new OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                deletedWord = dlg.getSelectedKeyWord();
                goToDefineFromHistory();
                return true;
            }
            return false;
        }
    };

    /**
     * History word the next action applies to: deleteHistoryKeyword, hisDialogDelItem and
     * goToDefineFromHistory all read it, and row highlighting, cursor queries and dialog selection
     * write it.
     */
    private String deletedWord;

    /**
     * Buttons of showHistoryDialog: 0 deletes the selected word and keeps the dialog open with a
     * rebuilt list, 1 opens its definition, 2 closes the dialog and re-renders the preview for the
     * current input. Every click first copies the dialog's selected keyword into deletedWord.
     */
    private OnClickListener historyBnListener = new OnClickListener() {
        public void onClick(View arg0) {

            deletedWord = dlg.getSelectedKeyWord();

            switch (arg0.getId()) {

            case 0:
                deleteHistoryKeyword();
                return;
            case 1:
                goToDefineFromHistory();
                return;

            // Re-renders the preview for the text in textInput, not for the history word, before
            // the dialog closes.
            case 2: {
                dlg.dismiss();
                String str = textInput.getText().toString();
                wordListBuffer = new byte[32768];
                if (wordListBuffer == null) {
                    Log.e("DreMainView historyBnListener :",
                            "wordListBuffer new error!");
                    return;
                }
                DreRunInfo.getEng().getDefineByKey(str, wordListBuffer,
                        DreRunInfo.getDirect());
                try {
                    DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                            wordListBuffer, previewLayout, myActivity);
                } catch (UnsupportedEncodingException encodelog) {
                    encodelog.printStackTrace();
                }
                break;
            }

            default:
                break;
            }
            dlg.dismiss();
        }
    };

    /**
     * Runs onDestroy before controlView.moveViewBack, so returning to this view needs onCreate
     * again.
     */
    OnClickListener btnListener_menu = new OnClickListener() {
        public void onClick(View arg0) {

            flagFinish = true;
            onDestroy();

            controlView.moveViewBack();
        }
    };

    /**
     * Each click flips clicked: true hides expandedLayout and shows expanded_icon, false shows the
     * area with unexpanded_icon. The font button is usable only while the area is visible.
     */
    OnClickListener btnListener_expand = new OnClickListener() {
        public void onClick(View arg0) {
            ColorButton btn = (ColorButton) arg0;

            btn.animateClickFeedback();

            clicked = !clicked;

            if (clicked) {
                expandedLayout.setVisibility(View.GONE);
                btn.setBackgroundDrawable(expanded_icon);
            } else {
                expandedLayout.setVisibility(View.VISIBLE);
                btn.setBackgroundDrawable(unexpanded_icon);
            }

            // Style 0 uses the text_size_dis / text_size_xml drawables and other styles the
            // variants ending in 2; the choice follows curUIStyle from initLayout.
            if (curUIStyle == 0) {
                if (expandedLayout.getVisibility() == View.GONE) {
                    btn_style.setBackgroundResource(R.drawable.text_size_dis);
                    btn_style.setEnabled(false);
                } else {
                    btn_style.setBackgroundResource(R.drawable.text_size_xml);
                    btn_style.setEnabled(true);
                }

                // For these two dictionary ids the font button stays disabled even when the area
                // is visible, overriding the branch above.
                if ((DreRunInfo.getCurDictID() == 18460)
                        || (DreRunInfo.getCurDictID() == 2076)) {
                    btn_style.setBackgroundResource(R.drawable.text_size_dis);
                    btn_style.setEnabled(false);
                }
            } else {
                if (expandedLayout.getVisibility() == View.GONE) {
                    btn_style.setBackgroundResource(R.drawable.text_size_dis2);
                    btn_style.setEnabled(false);
                } else {
                    btn_style.setBackgroundResource(R.drawable.text_size_xml2);
                    btn_style.setEnabled(true);
                }

                if ((DreRunInfo.getCurDictID() == 18460)
                        || (DreRunInfo.getCurDictID() == 2076)) {
                    btn_style.setBackgroundResource(R.drawable.text_size_dis2);
                    btn_style.setEnabled(false);
                }
            }

        }
    };

    OnKeyListener etKeyListener = new OnKeyListener() {
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    return true;
                default:
                    break;
                }
            }
            return false;
        }
    };

    /**
     * Tap on a word row. The word becomes the input with editTextWatcher detached and its index is
     * stored with setKeyIndex. With the expanded area hidden (clicked true) the tap opens the full
     * definition through goToDefine; otherwise the entry is rendered into previewLayout, scrolled
     * to the top, and focus returns to the list.
     */
    AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                long arg3) {
            long curTimeMillis = System.currentTimeMillis();
            // ignore repeated clicks that arrive in quick succession
            if (curTimeMillis - itemClickedMills < 500 && onItemClickFlag > 1) {
                itemClickedMills = curTimeMillis;
                return;
            }
            itemClickedMills = curTimeMillis;
            onItemClickFlag = 0;
            DreRunInfo.isOpenFirstLastInfo = true;

            // The row's TextView text is the word; padding rows give an empty word, which
            // getIndexByKey still receives.
            TextView tv = (TextView) arg1;
            DreRunInfo.isFirst = true;
            DreRunInfo.curSelectPosition = arg2;
            isPageKeyDown = false;
            isSearchViewCome = false;

            String keyWord = tv.getText().toString();
            selectStr = keyWord;
            curIndex = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);

            // Detaching the watcher keeps onTextChanged from rebuilding the window around the word
            // while the user is picking from it.
            textInput.removeTextChangedListener(editTextWatcher);
            DreRunInfo.setTextForamt(textInput, keyWord, 0);
            textInput.addTextChangedListener(editTextWatcher);

            // clicked true means the expanded area is hidden, so there is nowhere to preview and
            // the full definition view is opened instead.
            if (clicked) {
                flagFinish = true;
                goToDefine();
            } else {
                wordListBuffer = new byte[32768];
                if (wordListBuffer == null) {
                    Log.e("DreMainView listListener :",
                            "wordListBuffer new error!");
                    return;
                }
                DreRunInfo.getEng().getDefineByKey(keyWord, wordListBuffer,
                        DreRunInfo.getDirect());
                try {
                    DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                            wordListBuffer, previewLayout, myActivity);
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException encodelog) {
                    encodelog.printStackTrace();
                }
                isflashPlay(keyWord);
            }
            wordListBuffer = null;
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
        }
    };

    OnClickListener upButtonListener = new OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * Acts on finger release only, sending R.id.up to moveListUp and R.id.down to moveListDown.
     * Returning false lets the button go on handling the touch.
     */
    public OnTouchListener upBtTouchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            DreRunInfo.isOpenFirstLastInfo = true;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                case R.id.up:
                    moveListUp();
                    break;
                case R.id.down:
                    moveListDown();
                    break;
                default:
                    break;
                }
            }
            return false;
        }
    };

    OnClickListener downButtonListener = new OnClickListener() {
        public void onClick(View v) {
        }
    };

    OnClickListener zoomButtonListener = new OnClickListener() {
        public void onClick(View arg0) {
            alterFontLoop();
        }
    };

    /**
     * Selection change in keyList from keys, setSelection or touch. It records and checks the row
     * and reads the word's index. Unless isTextChg says typing produced the selection, it writes
     * the word to the input, renders its entry, and at the first or last row loads more words with
     * indexParse. The last block finishes an UP at the top of the window.
     */
    AdapterView.OnItemSelectedListener listListener2 = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                long arg3) {
            TextView tv = (TextView) arg1;
            keyList.setItemChecked(arg2, true);
            DreRunInfo.isFirst = true;
            DreRunInfo.curSelectPosition = arg2;

            if (tv == null || tv.getText() == null) {
                return;
            }
            String keyWord = tv.getText().toString();
            selectStr = keyWord;
            if (keyWord == "" || DreRunInfo.getEng() == null) {
                return;
            }

            curIndex = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);

            // Without input focus any pending typed state is dropped, so a selection made from the
            // list always updates the input and preview.
            if (!textInput.hasFocus()) {
                isTextChg = false;
            }

            // Writing "" before setTextForamt, with the watcher detached, leaves only the new word
            // in the field.
            if (!isTextChg) {
                textInput.removeTextChangedListener(editTextWatcher);
                textInput.setText("");
                DreRunInfo.setTextForamt(textInput, keyWord, 0);
                textInput.addTextChangedListener(editTextWatcher);

                wordListBuffer = new byte[32768];
                if (wordListBuffer == null) {
                    Log.e("DreMainView listListener2 :",
                            "wordListBuffer new error!");
                    return;
                }
                DreRunInfo.getEng().getDefineByKey(keyWord, wordListBuffer,
                        DreRunInfo.getDirect());
                try {
                    DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                            wordListBuffer, previewLayout, myActivity);
                    scroll.scrollTo(0, 0);
                } catch (UnsupportedEncodingException encodelog) {
                    encodelog.printStackTrace();
                }
                isflashPlay(keyWord);

                // Example: with 100 rows, reaching row 99 appends the next half window; reaching
                // row 0 prepends the previous one.
                if (keyList.getSelectedItemPosition() == list_Adapter
                        .getCount() - 1) {
                    indexParse(1);
                } else if (keyList.getSelectedItemPosition() == 0) {
                    if (isSearchViewCome) {
                        isSearchEnter = true;
                    }
                    indexParse(0);
                }
                wordListBuffer = null;
            }

            // Runs once after indexParse(0) shifted the rows: with a row above 0 and a stored key
            // index of at least 8, the selection is set one row higher, and set again if the first
            // call did not take, then one UP is dispatched to the list.
            if (gLoadDataByUpKeyFlag) {
                gLoadDataByUpKeyFlag = false;
                int pos = keyList.getSelectedItemPosition();
                if (pos > 0 && DreRunInfo.curKeyIndex >= 8) {
                    keyList.requestFocusFromTouch();
                    keyList.setSelection(pos - 1);
                    if (keyList.getSelectedItemPosition() != pos - 1) {
                        keyList.setSelection(pos - 1);
                    }
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DPAD_UP);
                    keyList.dispatchKeyEvent(event);
                    KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DPAD_UP);
                    keyList.dispatchKeyEvent(event1);
                }
            }
        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Every touch pulls focus to keyList; each ACTION_DOWN increments onItemClickFlag, which
     * listListener reads to drop quick repeated taps. Returning false lets the list process the
     * touch normally.
     */
    private OnTouchListener keyListTouchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touch = event;
            }
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
            DreRunInfo.isOpenFirstLastInfo = true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onItemClickFlag++;
            }
            return false;
        }
    };

    /**
     * True until the history list gets its first selection or tap. dialogItemClickListener then
     * calls initList first, so oldTv or oldLayout points at the row hisResetCursorPos highlighted.
     */
    private static boolean isFirstClick = true;

    /**
     * Row of the highlighted history entry; initList resets it to 0 when it lies outside
     * 0..count-1.
     */
    public static int currentSelectPosition = 0;

    /**
     * Rows highlighted now (new) and before (old). Rows are either plain TextViews or
     * LinearLayouts holding itema and itemb; each highlight pass restores the old row's stripe
     * colour before marking the new one.
     */
    private static TextView newTv = null;

    private static TextView oldTv = null;

    private static LinearLayout newLayout = null;

    private static LinearLayout oldLayout = null;

    private static boolean isHistoryEmpty = true;

    /**
     * True while keyList is being dragged or flung; moveListUp and moveListDown only disable and
     * re-enable the buttons while it is set.
     */
    private static boolean isListScroll = false;

    public static class ContentNode {
        String content;

        int fontType;

        int[] pos = null;

        int selfType = 0;

        int startPos;

        int endPos;

        int unicount;
    }

    /**
     * Points oldTv or oldLayout at the child view at currentSelectPosition, moving an out-of-range
     * position back to 0. An empty or null list leaves both untouched.
     */
    public static void initList(ListView lv) {
        if (lv != null) {
            int itemNum = lv.getCount();
            if (itemNum > 0) {
                if (currentSelectPosition < 0
                        || currentSelectPosition > (itemNum - 1)) {
                    currentSelectPosition = 0;
                }

                // getChildAt counts attached child views from the first visible row, so the
                // position is taken relative to the screen, and an index past the last attached
                // child gives null, which matches neither branch.
                View v = lv.getChildAt(currentSelectPosition);

                if (v instanceof TextView) {
                    oldTv = (TextView) v;
                } else if (v instanceof LinearLayout) {
                    oldLayout = (LinearLayout) v;
                }
            }
        }
    }

    /**
     * Highlights the first visible history row: the previous row returns to its stripe colour,
     * 0xffe4eff5 for an even view id and 0xfff0fafc for an odd one, with black text, and the new
     * row becomes 0xff638eb1 with white text. Its keyword goes into listSelectedKeyWord and
     * deletedWord, so Delete and Translate act on it. Nothing happens while the list has no child
     * views.
     */
    private void hisResetCursorPos() {
        isFirstClick = true;

        currentSelectPosition = 0;
        if (hisList != null) {
            View v = hisList.getChildAt(0);
            if (v != null) {
                initList(hisList);
                if (v instanceof TextView) {
                    newTv = (TextView) v;

                    if (oldTv != null) {

                        // The stripe colour comes from the row's view id, not its position, so it
                        // depends on the ids the adapter gives its rows.
                        if ((oldTv.getId() % 2 == 0)) {
                            oldTv.setBackgroundColor(0xffe4eff5);
                        } else {
                            oldTv.setBackgroundColor(0xfff0fafc);
                        }

                        oldTv.setTextColor(Color.BLACK);

                    }
                    if (newTv != null) {
                        newTv.setBackgroundColor(0xff638eb1);
                        newTv.setTextColor(Color.WHITE);
                        if (newTv.getText() != null) {
                            listSelectedKeyWord = new String(newTv.getText()
                                    .toString());

                            deletedWord = new String(listSelectedKeyWord);
                        }
                    }

                    oldTv = newTv;

                } else if (v instanceof LinearLayout) {
                    newLayout = (LinearLayout) v;

                    if (oldLayout != null) {
                        if (oldLayout.getId() % 2 == 0) {
                            oldLayout.setBackgroundColor(0xffe4eff5);
                        } else {
                            oldLayout.setBackgroundColor(0xfff0fafc);
                        }
                        TextView tv1 = (TextView) oldLayout
                                .findViewById(R.id.itema);
                        TextView tv2 = (TextView) oldLayout
                                .findViewById(R.id.itemb);
                        if (tv1 != null) {

                            tv1.setTextColor(Color.BLACK);
                        }
                        if (tv2 != null) {

                            tv2.setTextColor(Color.BLACK);
                        }
                    }
                    if (newLayout != null) {
                        newLayout.setBackgroundColor(0xff638eb1);
                        TextView tv1 = (TextView) newLayout
                                .findViewById(R.id.itema);
                        TextView tv2 = (TextView) newLayout
                                .findViewById(R.id.itemb);
                        if (tv1 != null) {
                            tv1.setTextColor(Color.WHITE);
                            if (tv1.getText() != null) {
                                listSelectedKeyWord = new String(tv1.getText()
                                        .toString());
                                deletedWord = new String(listSelectedKeyWord);
                            }
                        }
                        if (tv2 != null) {

                            tv2.setTextColor(Color.WHITE);
                        }
                    }

                    oldLayout = newLayout;

                }
            }
        }
    }

    /**
     * Queries the history table of the current dictionary, newest createdTime first, and binds it
     * to hisList through a new adapter. A non-empty result preloads deletedWord with the newest
     * keyword, so Delete and Translate act on it before the user moves the highlight.
     */
    private void hisDialogGetList() {
        helper = new DreDatabaseHelper(myActivity);

        from = new String[] { "keyword", "createdTime" };
        to = new int[] { R.id.itema, R.id.itemb };

        // Each call runs a new query and replaces cur and adapter; the activity manages each
        // cursor through startManagingCursor.
        cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                DreRunInfo.getCurDictID(), "createdTime",
                IDreDictSaveOperator.SortType.DESC);
        myActivity.startManagingCursor(cur);
        // Cur-Adapter
        String keyWord = null;
        int len = 0;
        len = cur.getCount();
        if (len > 0) {
            cur.moveToFirst();
            keyWord = cur.getString(cur.getColumnIndex("keyword"));
            isHistoryEmpty = false;
            deletedWord = keyWord;
        } else {
            isHistoryEmpty = true;
        }

        adapter = new HistorySelfCursorAdapter(myActivity,
                R.layout.dicthistoryitem, cur, from, to);
        DreRunInfo.isFirst = true;
        hisList.setAdapter(adapter);
        hisList.setOnKeyListener(hisKeyClicked);

        hisList.setOnItemSelectedListener(hisItemSelectedListener);
        hisList.setOnItemClickListener(dialogItemClickListener);
        hisList.requestFocus();

    }

    /**
     * Disables the switch, font and voice buttons while moveListUp or moveListDown runs; those
     * methods call setBtEnable on each of their exits.
     */
    private void setBtDisable() {

        btn_dict_switch.setEnabled(false);

        btn_style.setEnabled(false);
        bt_man_voice.setEnabled(false);
        bt_feman_voice.setEnabled(false);
        bt_tts_voice.setEnabled(false);
    }

    /**
     * Enables the font button unconditionally, including in the states where btnListener_expand
     * disabled it.
     */
    private void setBtEnable() {
        btn_dict_switch.setEnabled(true);

        btn_style.setEnabled(true);
        bt_man_voice.setEnabled(true);
        bt_feman_voice.setEnabled(true);
        bt_tts_voice.setEnabled(true);
    }

    /**
     * Closes the inline history panel: the list goes back to row 0, keyList and textInput are
     * re-enabled and focused, and hisResetCursorPos highlights the first row for the next time the
     * panel opens.
     */
    private void hisDialogReturn() {
        if (hisList != null && hisList.getCount() > 0) {
            hisList.setItemChecked(0, true);
            hisList.setSelection(0);
            currentSelectPosition = 0;
        }
        hisDialogLayout.setVisibility(View.GONE);
        keyList.setEnabled(true);
        textInput.setEnabled(true);

        keyList.requestFocus();
        keyList.requestFocusFromTouch();

        hisResetCursorPos();
    }

    /**
     * Shows the panel and loads its rows; keyList and textInput stay disabled until
     * hisDialogReturn, and onMyKeyDown sends BACK here while the panel is shown.
     */
    private void hisDialogPopUp() {
        hisDialogLayout.setVisibility(View.VISIBLE);
        hisDialogGetList();
        keyList.setEnabled(false);
        textInput.setEnabled(false);
    }

    /**
     * Opens the targeted history word when the list has visible rows, otherwise prompts to pick a
     * record.
     */
    private void hisDialogEnterTrans() {

        isFirstClick = true;

        if (hisList != null && hisList.getChildCount() > 0) {
            goToDefineFromHistory();
        } else {
            gNewWordToast = DreRunInfo
                    .getToast(
                            myActivity,
                            myActivity.getString(R.string.PleaseSelectSearchRecText),
                            Toast.LENGTH_SHORT);
            if (gNewWordToast != null) {
                gNewWordToast.show();
            }
        }
    }

    /**
     * Deletes deletedWord from the history table of the current dictionary and rebuilds the panel.
     * With no visible rows it only prompts. The bakString check turns a repeated delete of the
     * word just removed into a no-op, and an empty target only prompts.
     */
    private void hisDialogDelItem() {
        if (hisList != null && hisList.getChildCount() <= 0) {
            gNewWordToast = DreRunInfo
                    .getToast(
                            myActivity,
                            myActivity.getString(R.string.PleaseSelectRecText),
                            Toast.LENGTH_SHORT);
            if (gNewWordToast != null) {
                gNewWordToast.show();
            }
        } else {

            // With the highlight still on row 0, hisResetCursorPos first copies the first visible
            // row's word into deletedWord, so the delete targets the row that is shown
            // highlighted.
            if (hisList != null && hisList.getChildCount() > 0
                    && currentSelectPosition == 0) {
                hisResetCursorPos();
            }

            if (deletedWord != null && !deletedWord.equals("")) {
                // bakString holds the word removed last; the same target again skips this block
                // and changes nothing.
                if (!deletedWord.equals(bakString)) {
                    DreRunInfo.isFirst = true;
                    helper.deleteWord(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                            DreRunInfo.getCurDictID(), deletedWord);
                    gNewWordToast = DreRunInfo.getToast(myActivity,
                            deletedWord
                                    + myActivity.getString(R.string.DelSuccessText),
                            Toast.LENGTH_SHORT);
                    if (gNewWordToast != null) {
                        gNewWordToast.show();
                    }

                    helper = new DreDatabaseHelper(myActivity);

                    from = new String[] { "keyword", "createdTime" };
                    to = new int[] { R.id.itema, R.id.itemb };

                    cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                            DreRunInfo.getCurDictID(), "createdTime",
                            IDreDictSaveOperator.SortType.DESC);
                    myActivity.startManagingCursor(cur);

                    // bakString is taken before deletedWord moves on to the newest remaining
                    // keyword below.
                    bakString = deletedWord;
                    // Cur-Adapter

                    if (cur != null) {

                        // After the requery the newest remaining keyword becomes the target and
                        // row 0 is focused; an empty result leaves deletedWord on the word just
                        // deleted, which the bakString check then blocks.
                        cur.moveToFirst();
                        if (cur.getCount() > 0) {
                            deletedWord = cur.getString(cur
                                    .getColumnIndex("keyword"));
                            hisList.setSelection(0);
                            hisList.requestFocus();
                            hisList.requestFocusFromTouch();
                            currentSelectPosition = 0;
                            isHistoryEmpty = false;
                        } else {
                            isHistoryEmpty = true;
                        }
                    }

                    adapter = new HistorySelfCursorAdapter(myActivity,
                            R.layout.dicthistoryitem, cur, from, to);
                    hisList.setAdapter(adapter);

                    hisResetCursorPos();
                }
            } else {
                gNewWordToast = DreRunInfo
                        .getToast(myActivity,
                                myActivity.getString(R.string.PleaseSelectRecText),
                                Toast.LENGTH_SHORT);

                if (gNewWordToast != null) {

                    gNewWordToast.show();
                }
                bakString = deletedWord;
            }

        }

    }

    /**
     * Finds the panel views in the inflated layout. When the layout contains the panel it starts
     * hidden, its three buttons share hisDialogListener, and keyList and textInput are enabled.
     */
    private void hisDialogInit(View insView) {
        hisDialogLayout = (LinearLayout) insView.findViewById(R.id.hisdialog);
        hisdremainlayout = (LinearLayout) insView.findViewById(R.id.dremain);

        hisTransBtn = (Button) insView.findViewById(R.id.histransbtn);
        hisDelBtn = (Button) insView.findViewById(R.id.hisdelbtn);
        hisRetBtn = (Button) insView.findViewById(R.id.hisretbtn);
        hisList = (ListView) insView.findViewById(R.id.hislist);

        if (hisDialogLayout != null) {
            hisDialogLayout.setVisibility(View.GONE);
            hisTransBtn.setOnClickListener(hisDialogListener);
            hisDelBtn.setOnClickListener(hisDialogListener);
            hisRetBtn.setOnClickListener(hisDialogListener);

            keyList.setEnabled(true);
            textInput.setEnabled(true);

        }
    }

    /**
     * Dispatches the three panel buttons by view id: translate, delete or close.
     */
    OnClickListener hisDialogListener = new OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {

            case R.id.histransbtn:
                hisDialogEnterTrans();
                break;
            case R.id.hisdelbtn:
                hisDialogDelItem();
                break;
            case R.id.hisretbtn:
                hisDialogReturn();
                break;
            default:
                break;
            }
        }
    };

    /**
     * ENTER opens the highlighted row: listSelectedKeyWord is copied into deletedWord first, so
     * any value left there by a query or delete is replaced.
     */
    private OnKeyListener hisKeyClicked = new OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            hisList.requestFocus();

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                deletedWord = listSelectedKeyWord;
                
                goToDefineFromHistory();
                return true;
            }
            return false;
        }
    };

    /**
     * Key-driven selection in the history list: moves the highlight from oldTv or oldLayout to the
     * new row with the same colours as hisResetCursorPos, and makes its keyword the target. Clears
     * isFirstClick, so a later tap does not run initList.
     */
    private AdapterView.OnItemSelectedListener hisItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> arg0, View arg1,
                int arg2, long arg3) {
            isFirstClick = false;

            currentSelectPosition = arg2;
            if (arg1 instanceof TextView) {
                newTv = (TextView) arg1;

                if (oldTv != null) {

                    if ((oldTv.getId() % 2 == 0)) {
                        oldTv.setBackgroundColor(0xffe4eff5);
                    } else {
                        oldTv.setBackgroundColor(0xfff0fafc);
                    }

                    oldTv.setTextColor(Color.BLACK);

                }
                if (newTv != null) {
                    newTv.setBackgroundColor(0xff638eb1);
                    newTv.setTextColor(Color.WHITE);
                    if (newTv.getText() != null) {
                        listSelectedKeyWord = new String(newTv.getText()
                                .toString());

                        deletedWord = new String(listSelectedKeyWord);
                    }
                }

                oldTv = newTv;

            } else if (arg1 instanceof LinearLayout) {
                newLayout = (LinearLayout) arg1;

                if (oldLayout != null) {
                    if (oldLayout.getId() % 2 == 0) {
                        oldLayout.setBackgroundColor(0xffe4eff5);
                    } else {
                        oldLayout.setBackgroundColor(0xfff0fafc);
                    }
                    TextView tv1 = (TextView) oldLayout
                            .findViewById(R.id.itema);
                    TextView tv2 = (TextView) oldLayout
                            .findViewById(R.id.itemb);
                    if (tv1 != null) {

                        tv1.setTextColor(Color.BLACK);
                    }
                    if (tv2 != null) {

                        tv2.setTextColor(Color.BLACK);
                    }
                }
                if (newLayout != null) {
                    newLayout.setBackgroundColor(0xff638eb1);
                    TextView tv1 = (TextView) newLayout
                            .findViewById(R.id.itema);
                    TextView tv2 = (TextView) newLayout
                            .findViewById(R.id.itemb);
                    if (tv1 != null) {
                        tv1.setTextColor(Color.WHITE);
                        if (tv1.getText() != null) {
                            listSelectedKeyWord = new String(tv1.getText()
                                    .toString());
                            deletedWord = new String(listSelectedKeyWord);
                        }
                    }
                    if (tv2 != null) {

                        tv2.setTextColor(Color.WHITE);
                    }
                }

                oldLayout = newLayout;
            }

        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }

    };
    /**
     * Tap in the history list: the same highlight move as the selection listener. On the first tap
     * after a reset, initList first sets oldTv or oldLayout from currentSelectPosition, so the row
     * hisResetCursorPos painted is restored to its stripe colour.
     */
    private AdapterView.OnItemClickListener dialogItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1,
                int arg2, long arg3) {
            // Runs before currentSelectPosition is overwritten, so initList still sees the
            // previous row.
            if (isFirstClick) {
                initList(hisList);
            }

            currentSelectPosition = arg2;
            if (arg1 instanceof TextView) {
                newTv = (TextView) arg1;

                if (oldTv != null) {

                    if ((oldTv.getId() % 2 == 0)) {
                        oldTv.setBackgroundColor(0xffe4eff5);
                    } else {
                        oldTv.setBackgroundColor(0xfff0fafc);
                    }

                    oldTv.setTextColor(Color.BLACK);

                }
                if (newTv != null) {
                    newTv.setBackgroundColor(0xff638eb1);
                    newTv.setTextColor(Color.WHITE);
                    if (newTv.getText() != null) {
                        listSelectedKeyWord = new String(newTv.getText()
                                .toString());

                        deletedWord = new String(listSelectedKeyWord);
                    }
                }

                oldTv = newTv;

            } else if (arg1 instanceof LinearLayout) {
                newLayout = (LinearLayout) arg1;

                if (oldLayout != null) {
                    if (oldLayout.getId() % 2 == 0) {
                        oldLayout.setBackgroundColor(0xffe4eff5);
                    } else {
                        oldLayout.setBackgroundColor(0xfff0fafc);
                    }
                    TextView tv1 = (TextView) oldLayout
                            .findViewById(R.id.itema);
                    TextView tv2 = (TextView) oldLayout
                            .findViewById(R.id.itemb);
                    if (tv1 != null) {
                        tv1.setTextColor(Color.BLACK);
                    }
                    if (tv2 != null) {
                        tv2.setTextColor(Color.BLACK);
                    }
                }
                if (newLayout != null) {
                    newLayout.setBackgroundColor(0xff638eb1);
                    TextView tv1 = (TextView) newLayout
                            .findViewById(R.id.itema);
                    TextView tv2 = (TextView) newLayout
                            .findViewById(R.id.itemb);
                    if (tv1 != null) {

                        tv1.setTextColor(Color.WHITE);
                        if (tv1.getText() != null) {
                            listSelectedKeyWord = new String(tv1.getText()
                                    .toString());
                            deletedWord = new String(listSelectedKeyWord);
                        }
                    }
                    if (tv2 != null) {

                        tv2.setTextColor(Color.WHITE);
                    }
                }

                oldLayout = newLayout;
            }
            if (isFirstClick) {
                isFirstClick = false;
                hisList.refreshDrawableState();
            }
        }

    };

    /**
     * Dialog form of the history list, separate from the inline panel on hisList: a new ListView
     * over the newest-first cursor, the newest keyword preselected in the dialog, and Delete /
     * Request / Return buttons handled by historyBnListener. It is shown even for an empty
     * history, with "" as the selected keyword.
     */
    public void showHistoryDialog() {
        myHistoryList = new ListView(myActivity);
        helper = new DreDatabaseHelper(myActivity);

        from = new String[] { "keyword", "createdTime" };
        to = new int[] { R.id.itema, R.id.itemb };

        cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                DreRunInfo.getCurDictID(), "createdTime",
                IDreDictSaveOperator.SortType.DESC);
        myActivity.startManagingCursor(cur);
        // Cur-Adapter
        String keyWord = "";
        int len = cur.getCount();
        if (len > 0) {
            cur.moveToFirst();
            keyWord = cur.getString(cur.getColumnIndex("keyword"));
            isHistoryEmpty = false;
        } else {
            isHistoryEmpty = true;
        }

        adapter = new HistorySelfCursorAdapter(myActivity,
                R.layout.dicthistoryitem, cur, from, to);
        DreRunInfo.isFirst = true;
        myHistoryList.setAdapter(adapter);
        myHistoryList.setOnKeyListener(historyEnter);

        String[] buttons = {
                myActivity.getString(R.string.DeleteText),
                myActivity.getString(R.string.RequestText),
                myActivity.getString(R.string.ReturnText) };

        dlg = new DreCommonDialog(myActivity);
        // Preselecting the newest keyword lets Request and Delete act on it without a prior
        // selection.
        dlg.setSelectedKeyWord(keyWord);
        dlg.setDialogSize(650, 400);
        dlg.setTitle(myActivity.getString(R.string.HistoryText));

        dlg.setDialogView(myHistoryList);
        dlg.setButtonBar(buttons, 3, historyBnListener);
        dlg.setHasListClick(true);

        dlg.show();
    }

    /**
     * Delete path of the dialog form. It removes deletedWord from the current dictionary's
     * history, clears the dialog's selected keyword and swaps in a new ListView on a fresh cursor
     * through setListViewAgain. A null or empty target only prompts.
     */
    private void deleteHistoryKeyword() {
        if (deletedWord != null && !deletedWord.equals("")) {
            if (!deletedWord.equals(bakString)) {
                DreRunInfo.isFirst = true;
                helper.deleteWord(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                        DreRunInfo.getCurDictID(), deletedWord);
                gNewWordToast = DreRunInfo.getToast(myActivity, deletedWord
                        + myActivity.getString(R.string.DelSuccessText),
                        Toast.LENGTH_SHORT);
                if (gNewWordToast != null) {
                    gNewWordToast.show();
                }
                dlg.setSelectedKeyWordNULL();
                myHistoryList = new ListView(myActivity);
                helper = new DreDatabaseHelper(myActivity);

                from = new String[] { "keyword", "createdTime" };
                to = new int[] { R.id.itema, R.id.itemb };

                cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_HISTORY,
                        DreRunInfo.getCurDictID(), "createdTime",
                        IDreDictSaveOperator.SortType.DESC);
                myActivity.startManagingCursor(cur);
                // Cur-Adapter
                if (cur != null) {
                    cur.moveToFirst();
                    if (cur.getCount() > 0) {
                        isHistoryEmpty = false;
                    } else {
                        isHistoryEmpty = true;
                    }
                }

                adapter = new HistorySelfCursorAdapter(myActivity,
                        R.layout.dicthistoryitem, cur, from, to);
                myHistoryList.setAdapter(adapter);

                dlg.setListViewAgain(myHistoryList);
            }
        } else {
            gNewWordToast = DreRunInfo.getToast(myActivity,
                    myActivity.getString(R.string.PleaseSelectRecText),
                    Toast.LENGTH_SHORT);
            if (gNewWordToast != null) {
                gNewWordToast.show();
            }
        }
        // Runs on every path, so a second Delete with the same word hits the bakString check and
        // does nothing.
        bakString = deletedWord;
    }

    /**
     * Opens deletedWord: its index from getIndexByKey is stored with setKeyIndex and the word goes
     * to controlView.gotoDefine with the current dictionary name and id. Unlike goToDefine, the
     * word is not compared with the word list and not added to history again. A null or empty word
     * shows a prompt instead.
     */
    private void goToDefineFromHistory() {

        if (deletedWord != null && !deletedWord.equals("")) {

            curIndex = DreRunInfo.getEng().getIndexByKey(deletedWord,
                    deletedWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);
            controlView.gotoDefine(DreRunInfo.getCurDictName(), deletedWord,
                    DreRunInfo.getCurDictID());
        } else {
            gNewWordToast = DreRunInfo.getToast(myActivity,
                    myActivity.getString(R.string.PleaseSelectSearchRecText),
                    Toast.LENGTH_SHORT);
            if (gNewWordToast != null) {
                gNewWordToast.show();
            }
        }
    }

    /**
     * Opens the dictionary passed to onCreate and fills the screen. With a keyword, the window is
     * built around its index, the input shows it fully selected and its entry is rendered. Without
     * one, the window starts at index 0, its first word becomes the input and selectStr, and
     * keyList takes focus.
     */
    private void initDreyeDB(String dictName, int dictID, String keyWord) {
        previewLayout.setTag("Main");
        textDictCategory.setText(dictName);

        // Bit 0 of dictID is the direction and the rest the id: 5 gives initDictonary(4) and
        // direction 1, 4 gives initDictonary(4) and direction 0.
        DreRunInfo.initDictonary(dictID & 0xfffffffe);
        DreRunInfo.setDirect(dictID & 0x00000001);
        DreRunInfo.setCurDictName(dictName);

        if (keyWord != null && !keyWord.equals("")) {
            String str = keyWord.toString();
            curIndex = DreRunInfo.getEng().getIndexByKey(str, str.length(),
                    DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);
            list_Adapter.deleteList();
            addWordListToList(curIndex);

            DreRunInfo.setTextForamt(textInput, str, 0);
            // Selecting the whole word lets the next keystroke replace it.
            textInput.setSelection(0, str.length());

            wordListBuffer = new byte[32768];
            if (wordListBuffer == null) {
                Log.e("DreMainView initDreyeDB :",
                        "wordListBuffer new error!");
                return;
            }
            DreRunInfo.getEng().getDefineByKey(str, wordListBuffer,
                    DreRunInfo.getDirect());
            try {
                DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                        wordListBuffer, previewLayout, myActivity);
            } catch (UnsupportedEncodingException encodelog) {
                encodelog.printStackTrace();
            }
            isflashPlay(keyWord);

            keyList.setTag("EDIT");
            keyList.setSelection(0);
            DreRunInfo.isFirst = true;
            DreRunInfo.curSelectPosition = 0;
            wordListBuffer = null;
        } else {
            // An empty or null keyword starts at the first key; the first row's text then becomes
            // the input.
            addWordListToList(0);
            keyWord = keyList.getItemAtPosition(0).toString();
            DreRunInfo.setTextForamt(textInput, keyWord, 0);
            keyList.setSelection(0);
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
        }
        selectStr = keyWord;
    }

    /**
     * Replaces list_Adapter with a window of allItems words read from engine index index, and
     * returns the row of index inside that window. The engine writes '#'-separated words into an
     * 8192-byte buffer; encodeTransfer turns it into a String that is split on '#'. Rows the
     * engine did not fill are padded with empty strings. Away from the end the window starts at
     * index and the result is 0.
     */
    private int addWordListToList(int index) {
        int result = 0;
        int tempIndex = index;
        DreRunInfo.isFirst = true;
        isFirstComeIn = true;

        // The buffer length is passed to getWordListByIdx with the row count, so both bound what
        // one call returns.
        wordListBuffer = new byte[8192];
        if (wordListBuffer == null) {
            Log.e("DreMainView addWordListToList :",
                    "wordListBuffer new error!");
            return 0;
        }
        int totalLen = DreRunInfo.TotalKeyCount;
        int remainLen = totalLen - tempIndex;
        // Near the end of the key list the window is shifted back so it still ends on the last
        // key. Example: TotalKeyCount 1000 and index 950 give remainLen 50. The window then starts
        // at 900, and the method returns 50, the row of entry 950. A dictionary of fewer than
        // allItems keys starts at 0, so entry index is row index.
        if (remainLen < allItems) {
            tempIndex = Math.max(totalLen - allItems, 0);
            result = index - tempIndex;
        }
        DreRunInfo.getEng().getWordListByIdx(tempIndex, allItems,
                wordListBuffer, wordListBuffer.length, DreRunInfo.getDirect());

        String showStr = null;
        try {
            showStr = DreRunInfo.encodeTransfer(wordListBuffer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // String.split drops trailing empty strings, so "alpha#beta#" gives two words, not three.
        String[] spstr = showStr.split("#");
        int num = spstr.length;

        list_Adapter.deleteList();
        for (int i = 0; i < num; i++) {
            list_Adapter.add(spstr[i]);
        }

        // Example: 60 words returned with allItems 100 leaves rows 60–99 empty; moveListUp,
        // moveListDown and scrollMove treat an empty row as having no word.
        for (int i = 0; i < (allItems - spstr.length); i++) {
            list_Adapter.add("");
        }
        list_Adapter.notifyDataSetChanged();

        // The stored row restarts at 0 even when the returned row is not 0; callers that need that
        // row, such as goToSwitch, set it themselves.
        DreRunInfo.curSelectPosition = 0;
        wordListBuffer = null;

        System.gc();

        return result;

    }

    /**
     * On-screen Up button: does nothing but toggle the buttons while the list scrolls. Otherwise
     * it sends one synthetic UP to keyList, copies the newly selected word into the input with the
     * watcher detached, stores its index, and at the last row appends words through indexParse(1).
     * It stops early when the selection is at row 0 or below, or on an empty padding row.
     */
    public void moveListUp() {
        setBtDisable();
        if (!isListScroll) {
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
            if (isSearchUseLookCome) {
                isMoveListUp = true;
            }
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DPAD_UP);
            keyList.dispatchKeyEvent(event);
            KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_UP);
            keyList.dispatchKeyEvent(event1);

            if (isIncreaseWords) {
                isIncreaseWords = false;
            }

            // A selection at row 0 or none (-1) returns before any word is read.
            int curPos = keyList.getSelectedItemPosition();
            if (curPos <= 0) {
                setBtEnable();
                return;
            }
            String keyWord = list_Adapter.getItem(curPos).toString();
            // The watcher is detached so writing the word does not rebuild the window around it.
            textInput.removeTextChangedListener(editTextWatcher);
            DreRunInfo.setTextForamt(textInput, keyWord, 0);
            textInput.addTextChangedListener(editTextWatcher);
            if (keyWord == "") {
                setBtEnable();
                return;
            }
            curIndex = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);

            if (keyList.getSelectedItemPosition() == list_Adapter.getCount() - 1) {
                indexParse(1);
            } else if (keyList.getSelectedItemPosition() == 0) {
                indexParse(0);
            }
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        setBtEnable();
    }

    /**
     * Down-button counterpart of moveListUp: one synthetic DOWN, then the selected word is copied
     * into the input and indexed, and indexParse runs at either end of the window. An empty
     * padding row stops early with the input already unchanged.
     */
    public void moveListDown() {
        setBtDisable();
        if (!isListScroll) {
            keyList.requestFocus();
            keyList.requestFocusFromTouch();
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DPAD_DOWN);
            keyList.dispatchKeyEvent(event);
            KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN);
            keyList.dispatchKeyEvent(event1);

            int curPos = keyList.getSelectedItemPosition();
            String keyWord = list_Adapter.getItem(curPos).toString();
            if (keyWord == "") {
                setBtEnable();
                return;
            }
            textInput.removeTextChangedListener(editTextWatcher);
            DreRunInfo.setTextForamt(textInput, keyWord, 0);
            textInput.addTextChangedListener(editTextWatcher);
            curIndex = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);

            if (keyList.getSelectedItemPosition() == list_Adapter.getCount() - 1) {
                indexParse(1);
            } else if (keyList.getSelectedItemPosition() == 0) {
                indexParse(0);
            }
        }
        try {
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setBtEnable();
    }

    /**
     * Live lookup while typing. Empty text resets the key index, reloads the window from index 0
     * and renders getDefineByKey for the empty string at once. Other text is looked up with
     * getIndexByKey, the window is rebuilt around its index and the returned row is selected; the
     * entry itself is rendered later by mUpdateResults. Both paths set isTextChg, which stops
     * listListener2 from overwriting the typed text.
     */
    TextWatcher editTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable arg0) {
        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

        }

        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

            String str = arg0.toString();
            // Static copy read later by mUpdateResults; a newer keystroke overwrites it before the
            // post runs, so the render uses the latest text.
            gstr = arg0.toString();

            // Empty text after clearing shows the start of the dictionary and isTextEmpty marks
            // that state.
            if (str.equals("")) {
                isTextEmpty = true;
                DreRunInfo.setKeyIndex(0);
                list_Adapter.deleteList();
                addWordListToList(0);
                wordListBuffer = new byte[32768];
                if (wordListBuffer == null) {
                    Log.e("DreMainView onTextChanged :",
                            "wordListBuffer new error!");
                } else {

                    DreRunInfo.getEng().getDefineByKey(str, wordListBuffer,
                            DreRunInfo.getDirect());
                    try {
                        DreRunInfo.isFirstShowIndexToast = true;
                        DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                                wordListBuffer, previewLayout, myActivity);
                    } catch (UnsupportedEncodingException encodelog) {
                        encodelog.printStackTrace();
                    }

                    isflashPlay(str);

                    keyList.setTag("EDIT");
                    isTextChg = true;
                }

            } else {
                isTextEmpty = false;

                // Example: typing "ap" gives its index, and if addWordListToList returns row 0 the
                // window starts at that word; near the end it returns a later row, which is
                // selected below.
                curIndex = DreRunInfo.getEng().getIndexByKey(str, str.length(),
                        DreRunInfo.getDirect());
                DreRunInfo.setKeyIndex(curIndex);
                list_Adapter.deleteList();
                int currentIndex = addWordListToList(curIndex);

                // The helper thread only posts mUpdateResults to mHandler, which belongs to the
                // thread that built this view, so the rendering runs there after this callback
                // returns. Looper.prepare gives the helper thread a looper, which is never
                // started.
                Thread myThread = new Thread(new Runnable() {

                    public void run() {
                        Looper.prepare();

                        mHandler.post(mUpdateResults);
                    }
                });
                myThread.start();

                keyList.setTag("EDIT");
                isTextChg = true;

                keyList.setSelection(currentIndex);

            }
        }
    };

    /**
     * Created in a field initialiser, so it is bound to the looper of the thread that constructs
     * this view.
     */
    final Handler mHandler = new Handler();

    // Create runnable for posting
    final Runnable mUpdateResults = new Runnable() {
        // Renders the entry of gstr into previewLayout on mHandler's thread; any exception,
        // including UnsupportedEncodingException from contentFormat, is printed and ignored.
        public void run() {
            try {
                wordListBuffer = new byte[32768];
                if (wordListBuffer == null) {
                    Log.e("DreMainView mUpdateResults :",
                            "wordListBuffer new error!");
                } else {
                    DreRunInfo.getEng().getDefineByKey(
                            gstr,
                            wordListBuffer,
                            DreRunInfo.getDirect());

                    isflashPlay(gstr);
                    DreRunInfo.isFirstShowIndexToast = true;

                    DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                            wordListBuffer, previewLayout, myActivity);
                }

            } catch (Exception encodelog) {
                encodelog.printStackTrace();
            }
        }
    };

    /**
     * Tracks the top visible row in scrollNum and shifts the window on touch drags. isListScroll
     * is true while dragging or flinging and false at rest. A drag starting with the top row at
     * allItems - onScreenItems (92 with 100 and 8) appends through scrollMove(1); one starting at
     * row 0 prepends through scrollMove(0). againNum counts drags starting one row before or after
     * 92, and the second such drag also appends.
     */
    public AbsListView.OnScrollListener wordListScrollListener = new AbsListView.OnScrollListener() {

        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

            scrollNum = firstVisibleItem;
        }

        public void onScrollStateChanged(AbsListView arg0, int arg1) {

            if (arg1 == SCROLL_STATE_FLING) {
                isListScroll = true;
            } else if (arg1 == SCROLL_STATE_IDLE) {
                isListScroll = false;
                System.gc();
            } else if (arg1 == SCROLL_STATE_TOUCH_SCROLL) {
                isListScroll = true;
                // Appending here resets againNum, so the near-miss count starts over after every
                // append.
                if ((scrollNum == (allItems - onScreenItems))) {
                    scrollMove(1);
                    againNum = 0;
                } else if (scrollNum == 0) {
                    scrollMove(0);
                }

                // Rows 91 and 93 count as near misses; the second near miss appends through
                // scrollMove(1).
                if (scrollNum == allItems - onScreenItems - 1) {
                    againNum++;
                }

                if (scrollNum == allItems - onScreenItems + 1) {
                    againNum++;
                }

                if (againNum > 1) {
                    scrollMove(1);
                    againNum = 0;
                }
            }
        }
    };

    /**
     * Writes str into the input, which also runs editTextWatcher, and then rebuilds the window at
     * index, so the window for index is the one left on screen.
     */
    public void addWordList(int index, String str) {
        textInput.setText(str);
        list_Adapter.deleteList();
        addWordListToList(index);
    }

    /**
     * A non-empty input is cleared and set again: the clear runs editTextWatcher's empty-text path
     * before setTextForamt restores the word. isIncreaseWords is then set so the next UP release
     * is replayed to keyList.
     */
    protected void onRestart() {
        String str = textInput.getText().toString();
        if (str != null && !str.equals("")) {
            DreRunInfo.isFirstShowIndexToast = true;
            textInput.setText("");
            DreRunInfo.isFirstShowIndexToast = true;
            DreRunInfo.setTextForamt(textInput, str, 0);
            textInput.setSelection(str.length());

        }
        isIncreaseWords = true;
    }

    /**
     * Set while a saved-word toast thread runs and cleared about one second later. Taps within
     * that second still add the word but show no new toast.
     */
    private boolean toastFlag = false;

    /**
     * Add-to-new-words button. The trimmed input passes through isSelfFont, its index is looked
     * up, and the single word at that index is read back into a 256-byte buffer. Only when that
     * word equals the input, ignoring case, is it stored in the new-word table of the current
     * dictionary; otherwise a retry prompt appears. Empty input shows a select prompt.
     */
    OnClickListener btnListener_subMenuItem = new OnClickListener() {
        public void onClick(View arg0) {
            String str = textInput.getText().toString().trim();
            if (!str.equals("")) {
                str = DreRunInfo.isSelfFont(str);

                int index = DreRunInfo.getEng().getIndexByKey(str, str.length(),
                        DreRunInfo.getDirect());
                DreRunInfo.getEng().getKeyWordLength(index,
                        DreRunInfo.getDirect());
                byte[] wordListBuffer = new byte[256];
                if (wordListBuffer == null) {
                    Log.e("DreMainView btnListener_subMenuItem :",
                            "wordListBuffer new error!");
                } else {
                    DreRunInfo.getEng().getWordListByIdx(index, 1,
                            wordListBuffer, wordListBuffer.length,
                            DreRunInfo.getDirect());
                    String strWord = null;
                    try {
                        strWord = DreRunInfo.encodeTransfer(wordListBuffer);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    // Example: input "Apple" matching the read-back word "apple" is saved as
                    // "Apple", the input's own spelling after trimming.
                    if (str.equalsIgnoreCase(strWord)) {
                        helper.addWord(IDreDictSaveOperator.TableName.TABLE_NEWWORD, str.trim(),
                                DreRunInfo.getCurDictID(),
                                DreRunInfo.getCurDictName(), 8888);
                        curStr = str;
                        // The word is already saved at this point; the flag only limits how often
                        // the confirmation toast appears.
                        if (!toastFlag) {
                            toastFlag = true;

                            new Thread(new Runnable() {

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
                            }).start();
                        }
                    } else {
                        gNewWordToast = DreRunInfo.getToast(myActivity, str
                                + myActivity
                                        .getString(R.string.InputAgainPromptText),
                                Toast.LENGTH_SHORT);
                        if (gNewWordToast != null) {
                            gNewWordToast.show();
                        }
                    }
                }
            } else {
                gNewWordToast = DreRunInfo
                        .getToast(
                                myActivity,
                                myActivity
                                        .getString(R.string.PleaseSelKeyWordText),
                                Toast.LENGTH_SHORT);
                if (gNewWordToast != null) {
                    gNewWordToast.show();
                }
            }
        }
    };

    private String curStr;

    final Handler mToastHandler = new Handler();

    // Create runnable for posting
    final Runnable mToastUpdateResults = new Runnable() {
        // Runs on mToastHandler's thread: cancels any toast still in gNewWordToast, then shows
        // curStr and the saved message on a second line.
        public void run() {
            try {
                if (gNewWordToast != null) {
                    gNewWordToast.cancel();
                    gNewWordToast = null;
                }

                gNewWordToast = DreRunInfo.getToast(myActivity, curStr + "\n"
                        + myActivity.getString(R.string.DictScbj_mention8),
                        Toast.LENGTH_SHORT);
                if (gNewWordToast != null) {
                    gNewWordToast.show();
                }

            } catch (Exception encodelog) {
                encodelog.printStackTrace();
            }

        }
    };

    /**
     * Slides the window when a drag reaches an end, keeping list_Adapter at its size. It looks up
     * the word in the top visible row (scrollNum). direct 1 reads half the list's size of words
     * starting onScreenItems past that word, appends each and drops the first row; direct 0 reads
     * the half-list ending just before that word, inserts each at the top and drops the last row.
     * An empty top row does nothing, and any exception is logged and leaves the list as it is.
     */
    private void scrollMove(int direct) {
        try {

            wordListBuffer = new byte[8192];
            if (wordListBuffer == null) {
                Log.e("DreMainView scrollMove :", "wordListBuffer new error!");
            } else {
                int index = 0;
                // Starting value only; both branches below replace count with half the adapter's
                // size.
                int count = allItems / 2;

                scrollStr = list_Adapter.getItem(scrollNum).toString();

                if (scrollStr != "") {

                    // If the engine was released, it is reopened from the stored dictionary id
                    // with the same bit split as in initDreyeDB.
                    if (DreRunInfo.getEng() == null) {
                        DreRunInfo.initDictonary(DreRunInfo.getCurDictID()
                                & 0xfffffffe);
                        DreRunInfo.setDirect(DreRunInfo.getCurDictID()
                                & 0x00000001);
                        DreRunInfo.setCurDictName(DreRunInfo.getCurDictName());
                    }

                    scrollIndex = DreRunInfo.getEng().getIndexByKey(scrollStr,
                            scrollStr.length(), DreRunInfo.getDirect());
                    // Example: with 100 rows and the top word at index 500, reading starts at 508
                    // for 50 words; an index past the last key returns without change.
                    if (direct == 1) {
                        index = scrollIndex + onScreenItems;
                        count = list_Adapter.getCount() / 2;

                        if (index > DreRunInfo.getEng().getKeyCount(
                                DreRunInfo.getDirect())) {
                            return;
                        }
                    }

                    // Example: top word at index 500 reads 50 words from 450; at index 30 the
                    // start -20 is replaced by 0 and the count by 30.
                    if (direct == 0) {
                        count = list_Adapter.getCount() / 2;
                        index = scrollIndex + direct - count;
                        if (index < 0) {
                            index = 0;
                            count = scrollIndex;
                        }
                    }

                    // count becomes the number of words the engine actually wrote, which sets the
                    // selection after prepending.
                    count = DreRunInfo.getEng().getWordListByIdx(index, count,
                            wordListBuffer, wordListBuffer.length,
                            DreRunInfo.getDirect());

                    if (count == 0) {
                        return;
                    }

                    String showStr = null;
                    try {
                        showStr = DreRunInfo.encodeTransfer(wordListBuffer);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String[] spstr = showStr.split("#");

                    // Each appended word removes the first row, so the adapter size never changes.
                    if (direct == 1) {
                        for (int j = 0; j < spstr.length; j++) {
                            list_Adapter.add(spstr[j]);
                            list_Adapter.remove(0);
                            list_Adapter.notifyDataSetChanged();
                        }

                        // With 50 words appended, the old row 92 has moved to 92 − 50 = 42, which
                        // is allItems/2 − onScreenItems.
                        keyList.setSelection(allItems / 2 - onScreenItems);
                    }

                    if (direct == 0) {
                        for (int j = spstr.length - 1; j >= 0; j--) {
                            list_Adapter.add(0, spstr[j]);
                            list_Adapter.remove(list_Adapter.getCount() - 1);
                            list_Adapter.notifyDataSetChanged();
                        }
                        // Prepending count words moves the old first row to row count, which is
                        // selected.
                        keyList.setSelection(count);
                    }

                    DreRunInfo.isFirst = false;
                    wordListBuffer = null;

                }

            }
        } catch (Exception e) {
            Log.e("!!!!!!!!!!!!!!!TRACE:", "MaiView ScrollMove");
        }
    }

    /**
     * Text of the last onTextChanged call, read by mUpdateResults when it runs.
     */
    public static String gstr = "";

    /**
     * Word of the top visible row when scrollMove last ran.
     */
    public static String scrollStr = "";

    /**
     * Top visible row reported by the last onScroll call.
     */
    public static int scrollNum = 0;

    /**
     * Drags that started one row before or after the append row since the last append.
     */
    public static int againNum = 0;

    /**
     * Engine index of scrollStr, the base for the next read in scrollMove.
     */
    public static int scrollIndex = 0;

    /**
     * 0 for the dictmain layout, any other value for dictmain2; chooses drawables and the list's
     * cache colour.
     */
    private int curUIStyle;

    /**
     * Confirms the input and opens its definition. When getDictID() is 0 or 16384 and the
     * direction is 0, a wildcard input shows the scWildcard results in WildcardDialog and stops,
     * and a correctable input without '@' whose first scCorrect suggestion differs from it,
     * ignoring case, shows the suggestions. Otherwise the input passes through isSelfFont, is
     * looked up, and the word at its index is read back; a case-insensitive match, whole or up to
     * its first '@', is stored as key index, handed to controlView.gotoDefine and added to
     * history. A mismatch shows a retry prompt; empty input only prompts. Exceptions are printed.
     */
    public void goToDefine() {
        try {
            String str = textInput.getText().toString();
            bakConent = str;

            if (str.equals("")) { // 如果输入框为空，弹出输入框为空的提示框
                gNewWordToast = DreRunInfo.getToast(myActivity,
                        myActivity.getString(R.string.InputPromptText),
                        Toast.LENGTH_SHORT);
                if (gNewWordToast != null) {
                    gNewWordToast.show();
                }

            } else {

                DreRunInfo.tempDirect = DreRunInfo.getDirect();
                DreRunInfo.tempDictName = DreRunInfo.getCurDictName();

                int index;
                // Wildcard and correction handling is limited to these two ids and direction 0;
                // every other dictionary goes straight to the exact lookup below.
                if (DreRunInfo.getDictID() == 0 || DreRunInfo.getDictID() == 16384) {
                    if (DreRunInfo.getDirect() == 0) {

                        // A wildcard input always returns here, even when scWildcard finds nothing
                        // and no dialog appears.
                        if (DreRunInfo.getEng().isSCwildcard(str,
                                DreRunInfo.getDirect())) {
                            byte[] resultBuff = new byte[32768];
                            if (resultBuff == null) {
                                Log.e("DreMainView goToDefine :",
                                        "resultBuff new error!");
                            } else {
                                int resultCount = DreRunInfo.getEng()
                                        .scWildcard(str, resultBuff, 100, 0,
                                                DreRunInfo.getDirect());

                                if (resultCount != 0) {
                                    WildcardDialog(resultBuff, resultCount);

                                }
                            }
                            return;
                        }

                        // An input containing '@' skips correction, as does one that isSCcorrect
                        // rejects.
                        if (DreRunInfo.getEng().isSCcorrect(str, str.length(),
                                DreRunInfo.getDirect())
                                && (str.lastIndexOf("@") < 0)) {

                            byte[] resultBuff = new byte[32768];
                            if (resultBuff == null) {
                                Log.e("DreMainView goToDefine :",
                                        "resultBuff new error!");
                                return;
                            }
                            int resultCount = DreRunInfo.getEng().scCorrect(
                                    str, resultBuff, 100,
                                    DreRunInfo.getDirect());
                            byte[] temp = new byte[31];
                            if (temp == null) {
                                Log.e("DreMainView goToDefine :",
                                        "temp new error!");
                                return;
                            }
                            // Only the first 31-byte record is compared, so an input that
                            // scCorrect returns unchanged goes on to the exact lookup.
                            DreRunInfo.dreMemcpy(temp, resultBuff, 0, 31);
                            String strTemp = new String(DreRunInfo.getBuffer(temp));

                            if (resultCount != 0
                                    && (!strTemp.equalsIgnoreCase(str))) {
                                WildcardDialog(resultBuff, resultCount);
                                return;

                            }

                        }
                    }
                }

                // The exact lookup uses the text after isSelfFont, while the correction checks
                // above used the raw input.
                str = DreRunInfo.isSelfFont(str);

                index = DreRunInfo.getEng().getIndexByKey(str, str.length(),
                        DreRunInfo.getDirect());

                DreRunInfo.getEng().getKeyWordLength(index,
                        DreRunInfo.getDirect());
                byte[] wordListBuffer = new byte[256];
                if (wordListBuffer == null) {
                    Log.e("DreMainView goToDefine :",
                            "wordListBuffer new error!");
                } else {
                    // Reads just one word, the one at the looked-up index, for comparison with the
                    // input.
                    DreRunInfo.getEng().getWordListByIdx(index, 1,
                            wordListBuffer, wordListBuffer.length,
                            DreRunInfo.getDirect());
                    String strWord = null;
                    try {
                        strWord = DreRunInfo.encodeTransfer(wordListBuffer);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // temp holds the read-back word up to its first '@', or stays null when there
                    // is none.
                    String temp = null;
                    int end = strWord.indexOf("@");
                    if (end != -1) {
                        temp = strWord.substring(0, end);
                    }

                    if (!str.equalsIgnoreCase(strWord)
                            && !str.equalsIgnoreCase(temp)) {
                        gNewWordToast = DreRunInfo.getToast(myActivity, str
                                + myActivity
                                        .getString(R.string.InputAgainPromptText),
                                Toast.LENGTH_SHORT);
                        if (gNewWordToast != null) {
                            gNewWordToast.show();
                        }
                    }

                    else {
                        DreRunInfo.setKeyIndex(index);

                        // The dictionary's own spelling strWord is sent and recorded, not the
                        // typed text, so "APPLE" is opened and stored as the engine's "apple".
                        controlView.gotoDefine(DreRunInfo.getCurDictName(),
                                strWord, DreRunInfo.getCurDictID());

                        helper.addWord(IDreDictSaveOperator.TableName.TABLE_HISTORY, strWord,
                                DreRunInfo.getCurDictID(),
                                DreRunInfo.getCurDictName(), 8888);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DictInfo dict;

    private Button addNewWord;

    /**
     * Switches to the dictionary picked in the dialog. A missing database shows a prompt and keeps
     * the current dictionary. The input text is looked up in the new dictionary and then replaced
     * by the entry found, on the row of the new window that addWordListToList returns.
     */
    public void goToSwitch() {
        // The dialog position maps to a dictionary id and name through getIconIDByIndex and
        // getIconNameByIndex, the same lists getIconName filled the dialog from.
        int index = dlg.getSelectPosition();
        int dictID = ui.getIconIDByIndex(index);
        String dictName = ui.getIconNameByIndex(index);
        // Bit 0 is cleared to form the database id, as in isEBookSearch.
        int temp_id = dictID & 0xfffffffe;
        /* detect current database is existed */
        int dataStatus = DreRunInfo.isDatabaseExist(temp_id, myActivity);

        if (dataStatus == 2) {
            DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath + "Database/";
        } else if (dataStatus == 1) {
            DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
        } else {
            gNewWordToast = DreRunInfo.getToast(myActivity,
                    myActivity.getString(R.string.DatabasePromptText),
                    Toast.LENGTH_SHORT);
            if (gNewWordToast != null) {
                gNewWordToast.show();
            }
            // Returns before dismissing, so the switch dialog stays open for another pick after a
            // missing-database prompt.
            return;
        }

        DreRunInfo.initDictonary(dictID & 0xfffffffe);
        DreRunInfo.setDirect(dictID & 0x00000001);
        DreRunInfo.setCurDictName(dictName);

        /*--- get keyList data ---*/
        list_Adapter.deleteList();
        String key = textInput.getText().toString();
        curIndex = DreRunInfo.getEng().getIndexByKey(key, key.length(),
                DreRunInfo.getDirect());
        DreRunInfo.setKeyIndex(curIndex);

        list_Adapter.deleteList();
        // Example: an input whose index is 990 in a 1000-key dictionary with 100 rows gives a
        // window from 900 and row 90, which becomes the stored row, the input and the selection.
        int row = addWordListToList(curIndex);
        DreRunInfo.curSelectPosition = row;
        textDictCategory.setText(dictName);

        String str = keyList.getItemAtPosition(row).toString();
        DreRunInfo.setTextForamt(textInput, str, 0);
        textInput.setSelection(0, str.length());
        keyList.setSelection(row);

        dlg.dismiss();
        controlBtnBg();
        setCopyRight();
    }

    /**
     * Cycles the entry font 12 → 16 → 24 → 32 → 48 → 64 → 12, with DreRunInfo.fontSizeLoop holding
     * the next step; an unknown step jumps to 24 with step 3. Example: step 2 sets 24 and step 3.
     * The size is saved through DictSetManager and applied to the already rendered preview without
     * rendering it again.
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

        // The size is truncated to int for DictSetManager; all sizes in the cycle are whole
        // numbers.
        DictSetManager.setFontSize((int) DreRunInfo.fontSize);
        DreRunInfo.initAlterSize();

        // Views with ids 1000 up to 999 + viewIdCount are taken as EditTexts; a tag of "phonetic"
        // gets the phonetic size for the current index, every other one the plain size. Missing
        // ids are skipped.
        for (int i = 1000; i < DreRunInfo.viewIdCount + 1000; i++) {
            if (previewLayout.findViewById(i) != null) {
                EditText content = (EditText) previewLayout.findViewById(i);

                if (content.getTag().toString().equalsIgnoreCase("phonetic")) {
                    content.setTextSize(DreRunInfo.getPhoneticTextSize(DreRunInfo
                            .getIndexByTextSize((int) DreRunInfo.fontSize)));
                } else {
                    content.setTextSize(DreRunInfo.fontSize);
                }
            }

        }

        // Ids 2000 up to 1999 + viewIdCount are taken as ImageButtons; each icon shows pic_down
        // when the view at its id + 1 − getExpandInterval is hidden and pic_up when it is visible.
        for (int i = 2000; i < DreRunInfo.viewIdCount + 1000 + 1000; i++) {
            if (previewLayout.findViewById(i) != null) {
                ImageButton imgBt = (ImageButton) previewLayout.findViewById(i);
                int imageButtonId = imgBt.getId();

                DreEditText con1 = (DreEditText) previewLayout
                        .findViewById(imageButtonId + 1
                                - DreRunInfo.getExpandInterval());
                DreEditText text = (DreEditText) previewLayout
                        .findViewById(imageButtonId + 2
                                - DreRunInfo.getExpandInterval());

                // Dictionary 18460 always shows pic_up regardless of the companion view.
                if (DreRunInfo.getCurDictID() == 18460) {
                    imgBt.setBackgroundResource(DreRunInfo.pic_up);
                } else {
                    if (con1 != null) {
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

    /*--- list get data ---*/
    private void indexParse(int direct) {

        // indexParse slides the window while keys move the selection, keeping the row count fixed.
        // direct 1 reads half the list's size of words starting right after the stored key index,
        // appends each and drops the first row, then moves the selection up by the number read.
        // direct 0 reads the half-list before the key index, inserts each at the top and drops the
        // last row, then moves the selection down by that number.
        wordListBuffer = new byte[8192];

        if (wordListBuffer == null) {
            Log.e("DreMainView indexParse :", "wordListBuffer new error!");
        } else {

            int index = 0;
            int count = 150;

            // Example: key index 500 with 100 rows reads 50 words from 501; an index past
            // getKeyCount returns without change.
            if (direct == 1) {

                index = DreRunInfo.getKeyIndex() + direct;
                count = list_Adapter.getCount() / 2; // 一半的词从List中删除，随后从单词列表取出等数量的数据显示在Layout上

                if (index > DreRunInfo.getEng().getKeyCount(
                        DreRunInfo.getDirect())) {
                    return;
                }
            }
            // Example: key index 500 with 100 rows reads 50 words from 450.
            if (direct == 0) {
                count = list_Adapter.getCount() / 2;
                index = DreRunInfo.getKeyIndex() + direct - count;
                // Near the start: key index 20 gives −30, so the 20 words from index 0 are read
                // instead.
                if (index < 0) {
                    index = 0;
                    count = DreRunInfo.getKeyIndex();
                }
            }

            if (DreRunInfo.getEng() != null) {
                count = DreRunInfo.getEng().getWordListByIdx(index, count,
                        wordListBuffer, wordListBuffer.length,
                        DreRunInfo.getDirect());

                if (count > 0) {
                    String showStr = null;
                    try {
                        showStr = DreRunInfo.encodeTransfer(wordListBuffer);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String[] spstr = showStr.split("#");

                    // The selection moves up by count because that many rows left the top; with 50
                    // appended, row 99 becomes row 49.
                    if (direct == 1) {
                        for (int i = 0; i < spstr.length; i++) {
                            list_Adapter.add(spstr[i]);
                            list_Adapter.remove(0);
                        }

                        // Uses count as returned by the engine, so a short read shifts the
                        // selection by only that many rows.
                        keyList.setSelection(keyList.getSelectedItemPosition()
                                - count);
                    }

                    if (direct == 0) {
                        for (int i = spstr.length - 1; i >= 0; i--) {
                            list_Adapter.add(0, spstr[i]);
                            list_Adapter.remove(list_Adapter.getCount() - 1);
                        }
                        // Prepending count rows pushes the selected row down by count.
                        keyList.setSelection(keyList.getSelectedItemPosition()
                                + count);

                        // When only one word came back, as with key index 1, that word becomes the
                        // input and key index 0 is stored.
                        if (count == 1) {
                            textInput.setText("");
                            DreRunInfo.setTextForamt(textInput, spstr[0], 0);
                            textInput.setSelection(0);
                            DreRunInfo.setKeyIndex(0);
                        }

                        int curSelectPosition = DreRunInfo.curSelectPosition;

                    }

                    list_Adapter.notifyDataSetChanged();
                    wordListBuffer = null;

                    // isIncreaseWords makes the next UP in dispContentListener wait for the
                    // release and replay one UP, except when isSearchUseLookCome is set.
                    if (isSearchUseLookCome == false) {
                        isIncreaseWords = true;
                    }
                }
            }
        }
    }

    /**
     * Shows the disabled male-voice drawable for dictionary ids 32771 and 32770 and the normal one
     * otherwise, choosing the set that matches curUIStyle. Only the background changes; the
     * button's enabled state stays as it is. The switch button is enabled either way.
     */
    public void controlBtnBg() {
        int dictID = DreRunInfo.getCurDictID();

        if (curUIStyle == 0) {

            if (dictID == 32771 || dictID == 32770) {
                bt_man_voice.setBackgroundResource(R.drawable.man_voice_invilidate);
            } else {
                bt_man_voice.setBackgroundResource(R.drawable.man_voice_xml);
            }
        } else {
            if (dictID == 32771 || dictID == 32770) {
                bt_man_voice.setBackgroundResource(R.drawable.man_voice_invilidate2);
            } else {
                bt_man_voice.setBackgroundResource(R.drawable.man_voice_xml2);
            }
        }

        if (dictID == 32770 || dictID == 49154) {
            btn_dict_switch.setEnabled(true);
        } else {
            btn_dict_switch.setEnabled(true);
        }

    }

    /**
     * Copies fv into mFlash and hides it when it is not null; keyWord does not affect the result.
     */
    public void isflashPlay(String keyWord) {
        mFlash = fv;

        if (mFlash != null) {
            mFlash.setVisibility(View.GONE);
        }
    }

    public void setCopyRight() {
        int id = DreRunInfo.getCurDictID();

        if (((id == 2066) || (id == 20) || (id == 21)
                || (id == 2078) || (id == 2080)
                || (id == 2088) || (id == 42) || (id == 43)
                || (id == 2082) || (id == 59430))
                && bt_Copyright != null) {
            bt_Copyright.setVisibility(View.VISIBLE);
        } else {
            bt_Copyright.setVisibility(View.GONE);
        }

        // bt_flash stays hidden for every dictionary.
        bt_flash.setVisibility(View.GONE);
    }

    final Handler vHandler = new Handler();

    final Runnable vFlashPlay = new Runnable() {
        public void run() {

            mFlash.pause();
            mFlash.stop();

            System.gc();

        }
    };

    private Button bt_Copyright = null;

    /**
     * Builds a one-button dialog whose text depends on the dictionary id; ids without a case keep
     * the niujinmeiyu string set before the switch. The single button (id 0) dismisses it through
     * delBnListener.
     */
    OnClickListener btnListener_CopyRight = new OnClickListener() {
        public void onClick(View arg0) {
            String[] buttons = { myActivity.getString(R.string.ConfirmButtonText) };
            dlg = new DreCommonDialog(myActivity);
            dlg.setDialogSize(500, 400);
            dlg.setTitle(myActivity
                    .getString(R.string.OxfordVersionInfoText));

            String copyright = myActivity.getString(R.string.niujinmeiyu);

            // Pairs of ids share a string: 20 and 21 use niujincn, 42 and 43 use niujinej.
            switch (DreRunInfo.getCurDictID()) {
            case 59430:
                copyright = myActivity.getString(R.string.niujiner);
                break;
            case 2066:
                copyright = myActivity.getString(R.string.niujinmeiyu);
                break;
            case 20:
                copyright = myActivity.getString(R.string.niujincn);
                break;
            case 21:
                copyright = myActivity.getString(R.string.niujincn);
                break;
            case 2078:
                copyright = myActivity.getString(R.string.niujinfr);
                break;
            case 2080:
                copyright = myActivity.getString(R.string.niujinit);
                break;
            case 2088:
                copyright = myActivity.getString(R.string.niujinee);
                break;
            case 42:
                copyright = myActivity.getString(R.string.niujinej);
                break;
            case 43:
                copyright = myActivity.getString(R.string.niujinej);
                break;
            case 2082:
                copyright = myActivity.getString(R.string.niujines);
                break;
            default:
                break;
            }

            dlg.setDialogShowString(copyright);
            dlg.setButtonBar(buttons, 1, delBnListener);
            dlg.show();
        }
    };

    private View.OnClickListener delBnListener = new OnClickListener() {
        public void onClick(View arg0) {
            switch (arg0.getId()) {
            case 0:
                dlg.dismiss();
                break;
            }
        }
    };

    /**
     * Starts the DictFlashView activity of the com.evmelin.dreye.flash package in a new task,
     * passing the input up to its first '@' as the FlashKey extra.
     */
    OnClickListener btnListener_flash = new OnClickListener() {
        public void onClick(View v) {
            String keyWord;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setComponent(new ComponentName("com.evmelin.dreye.flash",
                    "com.evmelin.dreye.flash.DictFlashView"));
            keyWord = textInput.getText().toString();

            int end = keyWord.indexOf("@");
            if (end != -1) {
                keyWord = keyWord.substring(0, end);
            }

            intent.putExtra("FlashKey", keyWord);
            flagFinish = true;
            myActivity.startActivity(intent);
        }
    };

    /**
     * Handles request 0 when the result carries a keyCode string and a shift flag. The keycode
     * becomes a character as in mapKeyCodeToLetter; for direction 0 and ids other than 32770 and
     * 49154 that character becomes the input, otherwise the input is cleared. The window, input
     * and preview are then rebuilt for that text and the input takes focus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && data != null
                && data.getStringExtra("keyCode") != null) {
            String text = data.getStringExtra("keyCode").toString();
            boolean isShiftPressed = data.getBooleanExtra("isShiftPressed",
                    false);

            // A non-numeric keyCode extra makes parseInt throw NumberFormatException, which this
            // method does not catch.
            int keyCode = Integer.parseInt(text);

            char letter = 0;
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                letter = (char) (keyCode + 0x30 - KeyEvent.KEYCODE_0);
            }

            if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                if (isShiftPressed) {
                    letter = (char) (keyCode - KeyEvent.KEYCODE_A + 0x41);
                } else {
                    letter = (char) (keyCode - KeyEvent.KEYCODE_A + 0x61);
                }
            }

            String keyWord = "";
            int direct = DreRunInfo.getDirect();
            int dictID = DreRunInfo.getCurDictID();
            // Example: KEYCODE_A + 1 without Shift in a direction-0 dictionary gives the input
            // "b"; in direction 1 the input becomes empty.
            if (direct == 0 && dictID != 32770
                    && dictID != 49154) {
                bakConent = new StringBuilder().append(letter).toString();
            } else {
                bakConent = "";
            }

            keyWord = bakConent;

            curIndex = DreRunInfo.getEng().getIndexByKey(keyWord,
                    keyWord.length(), DreRunInfo.getDirect());
            DreRunInfo.setKeyIndex(curIndex);
            list_Adapter.deleteList();
            addWordListToList(curIndex);
            // Clearing first runs editTextWatcher's empty-text path, and the second setText then
            // runs it again for keyWord.
            textInput.setText("");
            textInput.setText(keyWord);
            textInput.setSelection(keyWord.length());

            wordListBuffer = new byte[32768];
            if (wordListBuffer == null) {
                Log.e("DreMainView onActivityResult :",
                        "wordListBuffer new error!");
            } else {
                DreRunInfo.getEng().getDefineByKey(keyWord, wordListBuffer,
                        DreRunInfo.getDirect());
                try {
                    DreRunInfo.viewIdCount = DreRunInfo.contentFormat(
                            wordListBuffer, previewLayout, myActivity);
                } catch (UnsupportedEncodingException encodelog) {
                    encodelog.printStackTrace();
                }

                isflashPlay(keyWord);
                wordListBuffer = null;
                textInput.requestFocus();
                isTextChg = true;
            }
        }

    }

    /**
     * A press while audio plays closes the true voice and calls setTTSCompletion. playing is then
     * checked again, and the pressed button's voice starts only if it now reads false.
     */
    OnClickListener btnListener_voice = new OnClickListener() {
        public void onClick(View arg0) {

            if (DreRunInfo.playing) {
                if (DreRunInfo.getTrueVoice() != null) {
                    DreRunInfo.getTrueVoice().CloseTrueVoice();
                }
                DreRunInfo.setTTSCompletion();
            }
            // Each button id starts its own voice; an unknown id does nothing.
            if (DreRunInfo.playing == false) {
                switch (arg0.getId()) {
                case R.id.man_voice:
                    doManVoice();
                    break;
                case R.id.feman_voice:
                    doFemanVoice();
                    break;
                case R.id.tts_voice:
                    doTTSVoice();
                    break;
                }
            }
        }
    };

    /**
     * Speaks the input, cut at its first '@', when nothing is playing. After initTrueVoice(0)
     * succeeds it tries FindTrueVoiceWave with strPhone, then the bare word, then the word with
     * '#' appended, playing and freeing on the first hit. Otherwise the true voice is freed when
     * it was opened and the text goes to TTS. Exceptions are printed and swallowed.
     */
    public void doManVoice() {
        try {
            if (!DreRunInfo.playing) {
                String strTTS = textInput.getText().toString();
                int end = strTTS.indexOf("@");
                if (end != -1) {
                    strTTS = strTTS.substring(0, end);
                }
                boolean isOk = DreRunInfo.initTrueVoice(0);
                // The three lookups are tried in order and stop at the first hit, so a recording
                // found with strPhone wins over the bare-word one.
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
                        && DreRunInfo.getTrueVoice().FindTrueVoiceWave(
                                strTTS + "#")) {
                    DreRunInfo.getTrueVoice().Play();
                    DreRunInfo.freeTrueVoice();
                } else {
                    // Only a successful initTrueVoice is freed; the TTS fallback runs either way.
                    if (isOk) {
                        DreRunInfo.freeTrueVoice();
                    }

                    DreRunInfo.initTTS();
                    // parseTTS selects between two setParam pairs before synthesis; the same pairs
                    // are used in doFemanVoice and doTTSVoice.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Female counterpart of doManVoice. parseTTS chooses initTrueVoice(2) or initTrueVoice(1).
     * Text for which parseTTS is false is matched with FindTrueVoiceWave; otherwise
     * FindTrueVoiceWaveCHS is used with the word, or with DreRunInfo.pinyin for dictionary 2074.
     * Without a match it falls back to TTS. It does not check playing itself.
     */
    public void doFemanVoice() {
        try {
            String strTTS = textInput.getText().toString();
            int end = strTTS.indexOf("@");
            if (end != -1) {
                strTTS = strTTS.substring(0, end);
            }

            boolean isOk;
            // parseTTS is called again in each condition below, so the chosen voice and the chosen
            // lookup always agree for the same text.
            if (DreRunInfo.parseTTS(strTTS)) {
                isOk = DreRunInfo.initTrueVoice(2);
            } else {
                isOk = DreRunInfo.initTrueVoice(1);
            }
            // For text where parseTTS is false only the first branch can match; the CHS branches
            // need parseTTS true.
            if (isOk && !DreRunInfo.parseTTS(strTTS)
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else if (isOk && DreRunInfo.parseTTS(strTTS)
                    && DreRunInfo.getDictID() != 2074
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(strTTS)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else if (isOk && DreRunInfo.parseTTS(strTTS)
                    && DreRunInfo.getDictID() == 2074
                    && DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(
                        DreRunInfo.pinyin)) {
                DreRunInfo.getTrueVoice().Play();
                DreRunInfo.freeTrueVoice();
            } else {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synthesises and plays the input, cut at its first '@', directly with TTS, using the
     * parameter pair chosen by parseTTS plus setParam(1284, 32576). Exceptions are printed and
     * swallowed.
     */
    public void doTTSVoice() {
        try {

            String strTTS = textInput.getText().toString();
            int end = strTTS.indexOf("@");
            if (end != -1) {
                strTTS = strTTS.substring(0, end);
            }

            DreRunInfo.initTTS();
            if (DreRunInfo.parseTTS(strTTS)) {
                DreRunInfo.getTTS().setParam(1280, 3);
                DreRunInfo.getTTS().setParam(256, 1);
            } else {
                DreRunInfo.getTTS().setParam(1280, 19);
                DreRunInfo.getTTS().setParam(256, 2);
            }
            // This extra parameter is set only on this path; doManVoice and doFemanVoice fall back
            // to TTS without it.
            DreRunInfo.getTTS().setParam(1284, 32576);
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the buffer, releases DictSetManager and the dictionary, releases and clears ui, and
     * closes the current history cursor after the activity stops managing it.
     */
    public void release() {
        wordListBuffer = null;
        DictSetManager.release();
        DreRunInfo.releaseDictonary();
        if (ui != null) {
            ui.release();
            ui = null;
        }
        // stopManagingCursor runs before close, so the activity no longer handles the cursor that
        // is being closed.
        if (cur != null) {
            myActivity.stopManagingCursor(cur);
            cur.close();
        }
    }

    /**
     * Copied from DreRunInfo.so_path once, when the class loads; a later change to so_path, such
     * as in modifySdcardPath, does not reach it.
     */
    private static String SO_PATH = DreRunInfo.so_path;

    /**
     * File name appended to SO_PATH. createSoFile changes it to the TTS library name after the
     * first check, and being static the change stays for later calls.
     */
    private static String DreEngine_SO_NAME = "/libDreEngine_jni.so";

    private String tag = "AndroidSoTest";

    /**
     * Makes sure both native libraries exist under SO_PATH: first the engine library, then, after
     * DreEngine_SO_NAME is switched, the TTS library. Any failure finishes the activity and
     * returns.
     */
    private void createSoFile() {
        if (!checkSystemDir()) {
            myActivity.finish();
            return;
        } else {
            DreEngine_SO_NAME = "/libDreTTS_jni.so";
        }

        if (!checkSystemDir()) {
            myActivity.finish();
            return;

        }
    }

    /**
     * Creates SO_PATH when it is missing and then checks or copies the current library; false when
     * the directory cannot be created or the copy fails.
     */
    private boolean checkSystemDir() {
        boolean bFlag = true;
        File dir = new File(SO_PATH);
        if (dir.exists()) {
            bFlag = checkAndCopySoInSystem();
        } else {
            if (dir.mkdirs()) {
                bFlag = checkAndCopySoInSystem();
            } else {
                Log.e(tag, "======>make dir error !!!");
                bFlag = false;
            }
        }
        return bFlag;
    }

    /**
     * An existing file counts as success without its contents being compared with the asset.
     */
    private boolean checkAndCopySoInSystem() {
        boolean bFlag = true;
        String sofile = SO_PATH + DreEngine_SO_NAME;
        File f = new File(sofile);

        if (f.exists()) {
            Log.e(tag, "system so file is already exsis");
        } else {
            Log.e(tag, "system so file is not exsis");
            bFlag = copySotoSystem();
        }
        return bFlag;
    }

    /**
     * Copies assets/so plus the current name to SO_PATH in 1 KB chunks and then sets its
     * permissions through setSoProperty. A missing asset or any I/O error returns false.
     */
    private boolean copySotoSystem() {
        boolean bFlag = true;
        InputStream in = null;
        try {
            in = myActivity.getAssets().open("so" + DreEngine_SO_NAME);
        } catch (IOException e) {
            Log.e(tag, "assets so exception");
        }
        if (in != null) {
            Log.e(tag, "assets so file is already exsis");
            OutputStream out;
            try {
                out = new FileOutputStream(SO_PATH + DreEngine_SO_NAME);
                byte[] buffer = new byte[1024];
                int length;

                // read returns -1 at the end of the stream, so the loop stops there; a 2500-byte
                // asset is written as 1024, 1024 and 452 bytes.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();
                out.close();
                in.close();
                bFlag = setSoProperty();

            } catch (FileNotFoundException e) {
                Log.e(tag, "FileNotFoundException exception");
                bFlag = false;
            } catch (IOException e) {
                Log.e(tag, "IOException exception");
                bFlag = false;
            }
        } else {
            Log.e(tag, "assets so file is not exsis");
            bFlag = false;
        }
        return bFlag;
    }

    /**
     * Starts chmod through Runtime.exec without waiting for it to finish; only a failure to start
     * the command returns false.
     */
    private boolean setSoProperty() {
        boolean bFlag = true;
        try {
            String shell = "chmod 777 " + SO_PATH + DreEngine_SO_NAME;

            Runtime.getRuntime().exec(shell);
        } catch (IOException e) {
            Log.e(tag, "update so property error");
            bFlag = false;
        }
        return bFlag;
    }

    /**
     * Points the DreRunInfo storage paths at a dreye folder under getDatabasePath: databases under
     * Database/, and the TTS resource and output file under TTS/. The library path is set
     * separately and is not derived from that folder.
     */
    public void modifySdcardPath() {

        DreRunInfo.path = DreRunInfo.getDatabasePath(myActivity)
                + "/dreye/";
        DreRunInfo.so_path = "/data/data/com.evmelin.dreye.jingyang/so";
        // dictSdCardPath equals path afterwards, so isDatabaseExist results 1 and 2 lead to the
        // same prefixPath.
        DreRunInfo.dictSdCardPath = DreRunInfo.path;
        DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
        DreRunInfo.ttsResource = DreRunInfo.path + "TTS/Resource.irf";
        DreRunInfo.ttsPath = DreRunInfo.path + "TTS/OutPCM.wav";
    }

    /**
     * IViewSystem forwarding: the host calls the onMy* methods, which run the lifecycle methods of
     * this view; onMyStart has nothing to do.
     */
    public void onMyDestroy() {
        onDestroy();
    }

    public void onMyPause() {
        onPause();
    }

    public void onMyRestart() {
        onRestart();
    }

    public void onMyResume() {
        onResume();
    }

    public void onMyStart() {
    }

    public void onMyStop() {
        onStop();
    }

    /**
     * BACK closes the history panel when it is showing; otherwise it tears the view down with
     * onDestroy and asks controlView to move back, without onKeyDown's activity finish. Every
     * other key goes to onKeyDown, whose result is returned.
     */
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hisDialogLayout.isShown()) {
                hisDialogReturn();
            } else {
                onMyDestroy();
                controlView.moveViewBack();
            }
            result = true;
        } else {
            result = onKeyDown(keyCode, event);
        }
        return result;
    }

}
