/*
 * Shows the saved word list and lets the user sort it, search it, open a word's definition, hear
 * it spoken and delete chosen rows. onCreate must run after construction: it opens the database
 * helper, inflates one of two layouts, wires every listener and loads the first cursor through
 * getDataFromDatabaseHelper. The current word lives in the shared fields selectkeyword, selectdict
 * and dictID. List listeners, searchKeyWord and the chooser dialog write them, and goToDefine,
 * InitEngine and the voice methods read them. currentState (normal, delete or look) decides what
 * Enter, Back and the define button do, and the bottom ViewFlipper swaps between the normal and
 * the delete button bars. The checked list collects row ids for a bulk delete.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evmelin.dreye.ColorButton;
import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DreCommonDialog;
import com.evmelin.dreye.DreEditText;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.IDreDictCFPlatform;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.DreDatabaseHelper;
import com.evmelin.dreye.database.IDreDictSaveOperator;
import com.evmelin.dreye.database.SelfCursorAdapter;
import com.evmelin.dreye.entry.IViewSystem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * A layout-based screen that is hosted by a DreSecondControlView and driven through the
 * IViewSystem lifecycle hooks rather than by its own Activity.
 */
public class DreNewWordNoteView extends LinearLayout implements IDreDictCFPlatform, IViewSystem{
	/**
	 * The three values of currentState: plain list browsing, delete mode with the delete bar
	 * shown, and definition viewing with the list hidden.
	 */
	public static final int NEWWORD_NORMAL = 0;
	public static final int NEWWORD_DELETE = 1;
	public static final int NEWWORD_LOOK = 2;
	/**
	 * Static, so one chooser dialog reference is shared by every instance; showSearchDialog
	 * replaces it, and searchBnListener and searchEnter read its selected position and dismiss it.
	 */
	private static DreCommonDialog dlg;
	static String[] COUNTRIES = null;
	private ListView OwnerWordList;
	/**
	 * Cursor behind the main list; getDataFromDatabaseHelper closes and replaces it on every
	 * reload, and release closes it.
	 */
	private Cursor cur;
	private SelfCursorAdapter adapter;
	public Button scbj_query_bt;
	private Button scbj_speak_bt, scbj_dic_bt, scbj_keyword_bt,
			scbj_count_bt, scbj_time_bt, scbj_delete_bt, scbj_menu_bt;
	private LinearLayout OwnerWordListContainer;
	private ScrollView OwnerWordInfo;
	private Button scbj_LookDefine;
	public Button scbj_Delete_Title;
	public EditText field_Search;
	/**
	 * Column index of "keyword" in the current cursor, cached at each reload so the list listeners
	 * can read the keyword without a lookup.
	 */
	private int keywordindex;
	private String selectkeyword, selectdict;
	private int dictID;
	/**
	 * Set to true after every reload so that the next searchKeyWord call runs initList once and
	 * records the top row as the row to un-highlight.
	 */
	private boolean isFirstIn = true;
	private Toast gNewWordToast = null;
	/**
	 * Set when Enter in the search field starts a search, so the chooser list's key listener lets
	 * the next key event through once instead of treating it as a pick.
	 */
	private boolean isSearchEnterDialog = false;
	private DreSecondControlView controlView = null;
	public LinearLayout newLayout, oldLayout;
	/**
	 * Row ids (the myRowId column) marked for deletion; Enter in delete mode toggles entries, and
	 * selectAll and selectNone rebuild it.
	 */
	public ArrayList<Integer> checked = null;
	public int currentState = NEWWORD_NORMAL;
	/**
	 * Static ascending flag shared by all four sort buttons and kept across instances; each tap
	 * passes the current value and then flips it, so repeated taps alternate direction.
	 */
	private static boolean sort_flag = false;
	private String[] from;
	private int[] to;
	/**
	 * myRowId of the row last clicked or selected; the list Enter key toggles this id in checked
	 * while in delete mode.
	 */
	private int _id;
	/**
	 * Column of the latest sort, reused when deleteSelectedWords reloads the list so the order
	 * survives a delete.
	 */
	public String sortColumnName;
	private IDreDictSaveOperator helper;
	private LinearLayout previewLayout;
	private Animation mSlideUpIn = null;
	private Animation mSlideUpOut = null;
	private Animation mSlideDownIn = null;
	private Animation mSlideDownOut = null;
	private Button bt_Delete_Back = null;
	private Button bt_Delete_Record = null;
	private Button bt_SelectAll = null;
	private Button bt_SelectNone = null;
	private Button bt_Delete_PrePage = null;
	private Button bt_Delete_NextPage = null;
	public ViewFlipper flipper_Bottom = null;
	/**
	 * Static position of the last clicked or keypad-selected list row.
	 */
	public static int currentIndex = 0;
	/**
	 * Static position written by editListener whenever its dropdown selection changes.
	 */
	public static int currentDropdownIndex = 0;
	public Activity myActivity;
	/**
	 * Only stores the host Activity and control view; nothing is inflated until onCreate, so no
	 * view field may be touched before that call.
	 */
	public DreNewWordNoteView(Activity context, DreSecondControlView controlView){
		super(context);
		this.myActivity = context;
		this.controlView = controlView;
		currentState = NEWWORD_NORMAL;
		checked = new ArrayList<Integer>();
	}// DreNewWordNote Construction End /

	/**
	 * Settings are loaded first because the font index and size loop that follow read them.
	 */
	public void onCreate() {
		DictSetManager.initSetting(myActivity);
		DreRunInfo.initSize(DictSetManager.getFontIndex());
		DictSetManager.setFontSizeLoop();
		// The helper must exist before initLayout, which loads the first cursor through it.
		helper = new DreDatabaseHelper(myActivity);
		from = new String[] { "dictName", "keyword", "times", "createdTime" };
		to = new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4 };
		initLayout();
		DreRunInfo.StateBarShow(myActivity);
		OwnerWordList.requestFocus();
		// The symbol typeface is stored in a static field and loaded from assets only the first
		// time any screen needs it.
		if (DreRunInfo.gbSans == null) {
			DreRunInfo.gbSans = Typeface.createFromAsset(myActivity.getAssets(),
					"Dr.eye gb symbol.ttf");
		}
		myActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Runs after initLayout because it writes into the delete-count button found there.
		updateSelectNumber();
		System.gc();
	}// Create End /
	/**
	 * Called through onMyDestroy; it hides the state bar that onCreate showed and saves the font
	 * index the user may have changed with alterFontLoop.
	 */
	protected  void onDestroy(){
		// Hidden Window Bar 
		DreRunInfo.StateBarHide(myActivity);
		
		// Save dictionary's Font size and set Font size  	
        DictSetManager.saveFontIndex();
        DictSetManager.setFontSizeLoop();
        
		// Cancels the last toast so a message from this screen does not stay on screen after it
		// closes.
		if (gNewWordToast != null) {
			gNewWordToast.setView(null);
			gNewWordToast.cancel();		
		}
		System.gc();
	}//onDestroy End /
	
	/**
	 * Builds the view tree, looks up every widget and attaches the shared click and key listeners,
	 * then loads the list; field lookups must stay before the first getDataFromDatabaseHelper
	 * call, which writes into field_Search and the speak button.
	 */
	private void initLayout(){ 
		LayoutInflater inflate = (LayoutInflater) myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = null;
		// UI style 0 picks the first layout; any other value picks the second, so both layouts
		// must contain every id looked up below.
		int pos = DictSetManager.getDefaultUIStyle();
		if(pos == 0){
			layout = (LinearLayout)inflate.inflate(R.layout.dictnewwordnote, null);
		} else {
			layout = (LinearLayout)inflate.inflate(R.layout.dictnewwordnote2, null);
		}
		addView(layout);
		// Initialize Layout
		OwnerWordListContainer = (LinearLayout) layout
		.findViewById(R.id.OwnerWordList);
		OwnerWordInfo = (ScrollView) layout.findViewById(R.id.scrollview);
		OwnerWordList = (ListView) layout.findViewById(R.id.ListViewOwnerWord);
		OwnerWordList.setFadingEdgeLength(0);
		OwnerWordList.setOnItemClickListener(ListItemListener);
		OwnerWordList.setOnItemSelectedListener(listItem_Selected);
		OwnerWordList.setOnKeyListener(listItem_KeyListener);
		OwnerWordList.setDividerHeight(1);
		sortColumnName = "keyword";
		scbj_query_bt = (Button) layout.findViewById(R.id.scbj_query);
		scbj_speak_bt = (Button) layout.findViewById(R.id.scbj_speak);
		scbj_dic_bt = (Button) layout.findViewById(R.id.scbj_cidian);
		scbj_keyword_bt = (Button) layout.findViewById(R.id.scbj_shengci);
		scbj_count_bt = (Button) layout.findViewById(R.id.scbj_cxcs);
		scbj_time_bt = (Button) layout.findViewById(R.id.scbj_jrrq);
		scbj_Delete_Title = (Button) layout.findViewById(R.id.newword_selectDelete);
		scbj_delete_bt = (Button) layout.findViewById(R.id.scbj_OwnerWordDelete);
		scbj_menu_bt = (Button) layout.findViewById(R.id.scbj_OwnerWordMenu);
		scbj_LookDefine = (Button) layout.findViewById(R.id.scbj_lookDefine);
		bt_Delete_Back = (Button) layout.findViewById(R.id.newWord_Delete_Back);
		bt_Delete_Record = (Button) layout.findViewById(R.id.newWord_Delete_Record);
		bt_SelectAll = (Button) layout.findViewById(R.id.newWord_SelectAll);
		bt_SelectNone = (Button) layout.findViewById(R.id.newWord_SelectNone);
		bt_Delete_PrePage = (Button) layout.findViewById(R.id.newWord_Delete_prePage);
		bt_Delete_NextPage = (Button) layout.findViewById(R.id.newWord_Delete_nextPage);
		field_Search = (EditText) layout.findViewById(R.id.ScbjEdit);
		mSlideUpIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_up_in);
		mSlideUpOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_up_out);
		mSlideDownIn = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_down_in);
		mSlideDownOut = AnimationUtils.loadAnimation(myActivity, R.anim.shelf_down_out);
		scbj_query_bt.setOnClickListener(btClickListener);
		scbj_speak_bt.setOnClickListener(btClickListener);
		scbj_dic_bt.setOnClickListener(btClickListener);
		scbj_keyword_bt.setOnClickListener(btClickListener);
		scbj_count_bt.setOnClickListener(btClickListener);
		scbj_time_bt.setOnClickListener(btClickListener);
		scbj_delete_bt.setOnClickListener(btClickListener);
		scbj_menu_bt.setOnClickListener(btClickListener);
		scbj_LookDefine.setOnClickListener(btClickListener);
		field_Search.setOnKeyListener(field_KeyListener);
		field_Search.setOnFocusChangeListener(field_FocusChgListener);
		bt_Delete_Back.setOnClickListener(btClickListener);
		bt_Delete_Record.setOnClickListener(btClickListener);
		bt_SelectAll.setOnClickListener(btClickListener);
		bt_SelectNone.setOnClickListener(btClickListener);
		bt_Delete_PrePage.setOnClickListener(btClickListener);
		bt_Delete_NextPage.setOnClickListener(btClickListener);
		previewLayout = (LinearLayout) layout.findViewById(R.id.PreviewLayout);
		flipper_Bottom = (ViewFlipper)layout.findViewById(R.id.newWord_flipper_Bottom);
		// The first load is ascending by keyword (true maps to ASC) and leaves sort_flag
		// untouched.
		getDataFromDatabaseHelper("keyword", true);
	}
	
	/**
	 * Deletes each id in checked one at a time, then empties the list, refreshes the count label
	 * and reloads the cursor; with nothing checked only a toast is shown.
	 */
	public void deleteSelectedWords() {
		if (checked == null) {
			checked = new ArrayList<Integer>();
		}
		if(helper == null){
			helper = new DreDatabaseHelper(myActivity);
		}
		int len = checked.size();
		if (len > 0) {
			for (int i=0; i<len; i++) {
				int _id = checked.get(i);
				helper.deleteWord(IDreDictSaveOperator.TableName.TABLE_NEWWORD, _id);
			}
			// Cleared before the reload so the rebuilt rows do not show ids that no longer exist.
			checked.clear();
			updateSelectNumber();
			// Passing !sort_flag repeats the direction of the last sort: for example after one tap
			// on a column, sort_flag is true and the list was DESC, so !true gives DESC again.
			getDataFromDatabaseHelper(sortColumnName, !sort_flag);	
			gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.SelectedDelete),Toast.LENGTH_SHORT);
			if (gNewWordToast != null) {
				gNewWordToast.show();
			}
		} else {
			gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.HasNotSelect),Toast.LENGTH_SHORT);
			if (gNewWordToast != null) {
				gNewWordToast.show();
			}
		}
		// After a delete this refreshes the adapter made by the reload; with no selection it
		// refreshes the existing one.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the list contents: the old cursor is released from Activity management and closed,
	 * and the old adapter released, before the new query; SortTypeFlag true queries ASC, false
	 * DESC.
	 */
	public void getDataFromDatabaseHelper(String SortColumn, boolean SortTypeFlag) {
		if (cur != null) {
			myActivity.stopManagingCursor(cur);
			cur.close();
			cur = null;
		}
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if (SortTypeFlag) {
			cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_NEWWORD, SortColumn, IDreDictSaveOperator.SortType.ASC);
		} else {
			cur = helper.getWords(IDreDictSaveOperator.TableName.TABLE_NEWWORD, SortColumn, IDreDictSaveOperator.SortType.DESC);
		}
		if (cur != null) {
			myActivity.startManagingCursor(cur);
			// On a non-empty result the first row becomes the current word: its keyword goes into
			// the search field with the cursor at its end, and its dictionary name and id become
			// the target for definitions and speech.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				String keyWord = cur.getString(cur.getColumnIndex("keyword"));
				DreRunInfo.setTextForamt(field_Search, keyWord, 0);
				field_Search.setSelection(keyWord.length());
				selectdict = cur.getString(cur.getColumnIndex("dictName"));
				dictID = cur.getInt(cur.getColumnIndex("dictID"));
				scbj_speak_bt.setEnabled(true);
				scbj_speak_bt.setBackgroundResource(R.drawable.scbj_speak);
				selectkeyword = keyWord;
			} else {
				// An empty table clears the field and sets selectkeyword to null, which makes the
				// define button show its prompt toast instead of opening anything.
				field_Search.setText("");
				selectkeyword = null;
			}
			// The shared isFirst flag is reset just before the new adapter is built, as
			// showSearchDialog also does.
			DreRunInfo.isFirst = true;
			adapter = new SelfCursorAdapter(this, myActivity,
					R.layout.dictnewwordnoteitem, cur, from, to);
			OwnerWordList.setAdapter(adapter);
			isFirstIn = true;
			// Cached after the adapter is set so that the list listeners use the column index of
			// the new cursor.
			keywordindex = cur.getColumnIndex("keyword");
			System.gc();
		}
	}
	
	/**
	 * Speaks the search field text unless playback is already running; recorded voices are tried
	 * only when all three voice files exist, otherwise the text goes straight to TTS.
	 */
	public void doVoices() {
		if (!DreRunInfo.playing) {

			if(DreRunInfo.isExistTrueVoiceFileMale() && 
					DreRunInfo.isExistTrueVoiceFileFemale() && 
					DreRunInfo.isExistTrueVoiceFileFemaleCHS())
			{
				if (null != field_Search) {
					String key = field_Search.getText().toString();					
					// dictID packs a direction in its lowest bit; the rest is the dictionary id,
					// so a dictID of 4097 gives curID 4096 and curDirect 1.
					DreRunInfo.curID = dictID & 0xfffffffe;
					DreRunInfo.curDirect = dictID & 0x00000001;

					// Dictionary 2074 needs its content loaded first
					if (DreRunInfo.getDictID() == 2074) {
						getContent();
						// For this dictionary the female Chinese voice is checked against
						// DreRunInfo.pinyin rather than the typed key, and a hit returns early; a
						// miss falls through to the general checks below.
						if ( DreRunInfo.parseTTS(key) && 
								DreRunInfo.isExistTrueVoiceFemaleCHS(DreRunInfo.pinyin) ){
							doFemanVoice();	
							return;
						}
					}

					// When parseTTS accepts the text only the female Chinese voice is tried;
					// otherwise the male voice is tried before the female one, and text with no
					// recording falls back to TTS.
					if ( DreRunInfo.parseTTS(key) && 
							DreRunInfo.isExistTrueVoiceFemaleCHS(key)
					) {
						doFemanVoice();						
					}
					else if(!DreRunInfo.parseTTS(key) && 
							DreRunInfo.isExistTrueVoiceMale(key)) {
						doManVoice();
					} else if(!DreRunInfo.parseTTS(key) && 
							DreRunInfo.isExistTrueVoiceFemale(key)) {
						doFemanVoice();

                    } else {
                        doTTSVoice();
                    }
				}
			}
			else
			{
				doTTSVoice();
			}
		}		
	}

	/**
	 * Writes the count of checked ids into the delete button label; with three ids checked, 3 is
	 * formatted into the newWord_Delete string.
	 */
	public void updateSelectNumber() {
		if (checked == null) {
			checked = new ArrayList<Integer>();
		}
		bt_Delete_Record.setText(myActivity.getString(R.string.newWord_Delete, checked.size()));		
	}
	
	/**
	 * Rebuilds checked from every row of the current cursor; the contains test keeps one entry per
	 * id even if a row id repeats.
	 */
	public void selectAll() {
		if (checked == null) {
			checked = new ArrayList<Integer>();
		}
		checked.clear();
		// The walk leaves cur after its last row; code that reads cur later moves it first.
		if (cur != null) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				int _id = cur.getInt(cur.getColumnIndex("myRowId"));
				if (!checked.contains(_id)) {
					checked.add(_id);
				}
				cur.moveToNext();
			}
		}
		updateSelectNumber();
		adapter.notifyDataSetChanged();
	}

	public void selectNone() {
		if (checked == null) {
			checked = new ArrayList<Integer>();
		}
		checked.clear();
		updateSelectNumber();
		adapter.notifyDataSetChanged();
	}

    /**
     * Scrolls down by nearly one screen: with rows 10 to 19 visible, len is 19 - 10 - 1 = 8 and
     * row 18 is selected; if that target reaches the row count, count itself is passed.
     */
    public void goNextPage() {
		int count = OwnerWordList.getCount();  
		int firstVisual = OwnerWordList.getFirstVisiblePosition();  
		int lastVisual = OwnerWordList.getLastVisiblePosition();  
		int len = lastVisual - firstVisual - 1;
		if (firstVisual + len >= count) {
			OwnerWordList.setSelection(count);
		}else {
			OwnerWordList.setSelection(firstVisual + len);
		}
	}
	/**
	 * Mirrors goNextPage upward: with rows 10 to 19 visible the list moves to row 2, and any
	 * target at or below zero becomes row 0.
	 */
	public void goPrePage() {
		int firstVisual = OwnerWordList.getFirstVisiblePosition();  
		int lastVisual = OwnerWordList.getLastVisiblePosition();  
		int len = lastVisual - firstVisual - 1;
		if (firstVisual - len <= 0) {
			OwnerWordList.setSelection(0);
		}else {
			OwnerWordList.setSelection(firstVisual - len);
		}
	}

	/**
	 * Loads the current word's definition into previewLayout without changing any visibility; the
	 * voice paths call it for the dictionary whose speech check reads DreRunInfo.pinyin.
	 */
	private void getContent() {
		InitEngine();
		// A fixed 32 KB buffer receives the raw definition from the engine before contentFormat
		// renders it into views.
		byte[] WordContentBuffer = new byte[32 * 1024];
		if (WordContentBuffer == null) {
			Log.e("DreNewWordNote goToDefine :", "WordContentBuffer new error!");
		} else {
			previewLayout.setTag("NewWordNote");
			DreRunInfo.getEng().getDefineByKey(selectkeyword, WordContentBuffer, DreRunInfo.getDirect());
			try {
				DreRunInfo.contentFormat(WordContentBuffer, previewLayout, myActivity);
			} catch (UnsupportedEncodingException encodelog) {
				encodelog.printStackTrace();
			}					
		}	
	}

	/**
	 * Opens the definition of selectkeyword: finds where the dictionary's database is stored, then
	 * switches to look mode, hiding the list and locking the search controls until Back or the
	 * menu button restores them.
	 */
	private void goToDefine() {

		// The direction bit is masked off because the database lookup wants only the dictionary
		// id.
		int temp_id = dictID & 0xfffffffe;
		int dataStatus = DreRunInfo.isDatabaseExist(temp_id, myActivity);
		// Status 2 means the database is on the SD card path and 1 means the app path; any other
		// status shows a toast and returns with the state unchanged.
		if(dataStatus == 2) {
			DreRunInfo.prefixPath = DreRunInfo.dictSdCardPath + "Database/";			
        } else if(dataStatus == 1) {
        	DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
        } else {
        	gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.DatabasePromptText), Toast.LENGTH_SHORT);
    		if (gNewWordToast != null) {
    			gNewWordToast.show();			
    		}			
			return;
		}
		// Set before rendering so Back and onMyKeyDown know the list is hidden.
		currentState = NEWWORD_LOOK;
		scbj_delete_bt.setVisibility(View.GONE);
		scbj_LookDefine.setVisibility(View.GONE);
		OwnerWordListContainer.setVisibility(View.GONE);
		InitEngine();
		byte[] WordContentBuffer = new byte[32 * 1024];
		if (WordContentBuffer == null) {
			Log.e("DreNewWordNote goToDefine :", "WordContentBuffer new error!");
		} else {
			previewLayout.setTag("NewWordNote");
			DreRunInfo.getEng().getDefineByKey(selectkeyword, WordContentBuffer, DreRunInfo.getDirect());
			try {
				DreRunInfo.contentFormat(WordContentBuffer, previewLayout, myActivity);
			} catch (UnsupportedEncodingException encodelog) {
				encodelog.printStackTrace();
			}		
			// The field shows the word being viewed and is disabled, so typed letters in onKeyDown
			// no longer overwrite it.
			DreRunInfo.setTextForamt(field_Search, selectkeyword, 0);
			OwnerWordInfo.setVisibility(View.VISIBLE);
			field_Search.setSelected(false);
			field_Search.setFocusable(false);
			field_Search.setEnabled(false);
			scbj_query_bt.setSelected(false);
			scbj_query_bt.setFocusable(false);
			scbj_query_bt.setClickable(false);
			scbj_speak_bt.setClickable(true);
			OwnerWordInfo.setSelected(true);
			OwnerWordInfo.setFocusable(true);
		}
	}

	/**
	 * Finds the typed word in the current cursor through getWordLocation; -2 and -1 show different
	 * not-found messages, and any other negative value repeats the -1 message.
	 */
	private void locationKeyWord() {
		String searchKey = field_Search.getText().toString().trim();
		if (searchKey.equals("")) {
			gNewWordToast = DreRunInfo.getToast(myActivity, myActivity
					.getString(R.string.DictScbj_mention4),Toast.LENGTH_SHORT);
			if (gNewWordToast != null){
				gNewWordToast.show();
			}
		} else {
			// A non-negative location is used both as a ListView child index for highlighting and
			// as an adapter position for reading the row.
			int keyLocation = helper.getWordLocation(cur, searchKey, 1);
			if (keyLocation == -2){
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity
						.getString(R.string.DictScbj_mention5)
						+ searchKey,Toast.LENGTH_SHORT);
				if (gNewWordToast != null)
					gNewWordToast.show();
			} else if (keyLocation == -1){
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity
						.getString(R.string.DictScbj_mention6)
						+ searchKey,Toast.LENGTH_SHORT);
				if (gNewWordToast != null){
					gNewWordToast.show();
				}
			} else if (keyLocation >= 0) {
				LinearLayout selectLayout = (LinearLayout)OwnerWordList.getChildAt(keyLocation);
				alterListSelectColor(selectLayout);
				// Show new word searched info
				Cursor myCur = (Cursor)OwnerWordList.getAdapter().getItem(keyLocation);
				// The column indexes come from cur but are used on the row cursor returned by the
				// adapter.
				selectkeyword = myCur.getString(cur.getColumnIndex("keyword"));
				selectdict = myCur.getString(cur.getColumnIndex("dictName"));
				dictID = myCur.getInt(cur.getColumnIndex("dictID"));	
			} else {
				// Reached only for negative values other than -1 and -2.
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.DictScbj_mention6) + searchKey,Toast.LENGTH_SHORT);
				if (gNewWordToast != null){
					gNewWordToast.show();
				}
			}

		}
	}

	/**
	 * Looks the typed word up in the database: no match shows a toast, one match opens its
	 * definition if it is in the list, and several matches open the chooser dialog.
	 */
	public void searchKeyWord() {
		// Runs once after each reload so alterListSelectColor has the top row to restore when the
		// first highlight moves.
		if (isFirstIn) {
			initList(OwnerWordList);
			isFirstIn = false;
		}
		String searchKey = field_Search.getText().toString().trim();
		if (searchKey.equals("")) {
			gNewWordToast = DreRunInfo.getToast(myActivity, myActivity
					.getString(R.string.DictScbj_mention4),Toast.LENGTH_SHORT);
			if (gNewWordToast != null){
				gNewWordToast.show();
			}
		} else {
			// search from database
			if (myCur != null) {
				// Any cursor left from an earlier chooser is closed before the new query replaces
				// it.
				myCur.close();
				myCur = null;
			}
			myCur = helper.getWordByKey(IDreDictSaveOperator.TableName.TABLE_NEWWORD, searchKey);
			// A null cursor means the query failed and shows the search error toast; an empty one
			// means no such word.
			if (myCur != null) {
				myCur.moveToFirst();
				int len = myCur.getCount();
				if (len > 0){
					// found at least one word
					if(len <= 1){
						// have one word
						// Show new word searched info
						selectkeyword = myCur.getString(myCur.getColumnIndex("keyword"));
						// With exactly one match the word and its dictionary become the current
						// selection even if the list position is not found below.
						selectdict = myCur.getString(myCur.getColumnIndex("dictName"));
						dictID = myCur.getInt(myCur.getColumnIndex("dictID"));
						
						// Search from current list
						boolean has = false;
						// Linear scan of the list cursor for the same keyword; index ends as the
						// row position of the first equal keyword.
						int index = 0;
						cur.moveToFirst();
						while (!cur.isAfterLast()) {
							String key = cur.getString(cur.getColumnIndex("keyword"));
							if(key.equals(selectkeyword)){
								has = true;
								break;
							}
							index ++;
							cur.moveToNext();
						}
						// In delete mode the selection is updated but the definition is not
						// opened, so the list stays visible for checking rows.
						if(has && currentState != NEWWORD_DELETE) {
							OwnerWordList.setSelection(index);
							goToDefine();
						}
					} else {
						//  have more word
						showSearchDialog(myCur);
					} 
				} else {
					// have none word
					gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.NewWordInputPromptText),Toast.LENGTH_SHORT);
					if (gNewWordToast != null) {
						gNewWordToast.show();
					}
				}
				// With several matches myCur stays open because the chooser reads rows from it;
				// searchBnListener closes it when a button is pressed.
				if (len <= 1) {
					myCur.close();
					myCur = null;
				}
			} else {
				gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.SearchErrorText),Toast.LENGTH_SHORT);
				if (gNewWordToast != null) {
					gNewWordToast.show();
				}
			}
		}
	}
	/**
	 * Prepares the dictionary engine for dictID: the high bits choose the dictionary, the low bit
	 * the direction, and selectdict names it; getContent and goToDefine call it before asking for
	 * a definition.
	 */
	private void InitEngine() {		
		DreRunInfo.initDictonary(dictID & 0xfffffffe);
		DreRunInfo.setDirect(dictID & 0x00000001);
		DreRunInfo.setCurDictName(selectdict);
	}
	/**
	 * Builds the chooser shown when several rows match. The cursor parameter shadows the cur
	 * field, and the chooser's adapter is its own, so the list keeps the adapter field.
	 */
	public void showSearchDialog(Cursor cur){
		// The chooser gets a fresh ListView showing the dictionary name and keyword of each match.
		searchList = new ListView(myActivity);
		seachFrom = new String[] { "dictName", "keyword" };
		searchTo = new int[] { R.id.itema,R.id.itemb };
		// The match cursor is rewound before it is bound, since searchKeyWord already read its
		// first row.
		cur.moveToFirst();
		SelfCursorAdapter searchAdapter = new SelfCursorAdapter(this, myActivity, R.layout.dicthistoryitem,cur, seachFrom, searchTo);
		// Reset before the adapter is attached, matching the main list's reload.
		DreRunInfo.isFirst = true;
		searchList.setAdapter(searchAdapter);
		searchList.setOnKeyListener(searchEnter);
		
		String[] buttons =  { myActivity.getString(R.string.RequestText),
				  			  myActivity.getString(R.string.ReturnText)};
		dlg = new DreCommonDialog(myActivity);
		// Fixed 400 by 250 dialog with two buttons, request and return, handled by
		// searchBnListener.
		dlg.setDialogSize(400, 250);
		dlg.setTitle(myActivity.getString(R.string.FindResultText));
		dlg.setDialogView(searchList);
		dlg.setButtonBar(buttons, 2, searchBnListener);
		// Enables list clicks in the dialog and starts its selected position from the dialog's
		// initial value, which searchBnListener and searchEnter read.
		dlg.setHasListClick(true);
		dlg.initSelectPosition();
		dlg.show();
	}
	
	
	// 捕捉当前按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Set in every branch that does not return early, so it always holds the result of
		// super.onKeyDown.
		boolean bIsProcessed;

		// Enter always searches and is consumed, whatever the current state.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			searchKeyWord();
			return true;			
		}
		else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
				|| (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)) {
				// A digit or letter replaces the whole field text with that one character and
				// moves the cursor after it; while the field is disabled in look mode the key is
				// consumed with no effect.
				if (field_Search.isEnabled()) {
					field_Search.requestFocus();
					field_Search.setText(mapKeyCodeToLetter(keyCode, event));
					field_Search.setSelection(field_Search.getText().toString()	.length());
				}
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Not in list mode
			if (OwnerWordInfo.isSelected()) {
				// Back while a definition is shown restores the list view and unlocks the search
				// field and query button, the same restore the menu button and onMyKeyDown
				// perform.
				currentState = NEWWORD_NORMAL;
				OwnerWordInfo.setSelected(false);
				scbj_delete_bt.setVisibility(View.VISIBLE);
				OwnerWordInfo.setVisibility(View.GONE);
				scbj_LookDefine.setVisibility(View.VISIBLE);
				OwnerWordListContainer.setVisibility(View.VISIBLE);
				OwnerWordListContainer.requestFocus();
				scbj_query_bt.setFocusable(true);
				scbj_query_bt.setClickable(true);
				field_Search.setEnabled(true);
				field_Search.setFocusable(true);
				field_Search.setFocusableInTouchMode(true);
				scbj_query_bt.setFreezesText(false);
				return true;
			} else {
				// Back in list mode is left to the parent view.
				bIsProcessed = super.onKeyDown(keyCode, event);
			}
		}else if(keyCode == 98){
			// This key runs the same voice choice as doVoices, but every spoken branch also passes
			// the key to super.onKeyDown.
			if (!DreRunInfo.playing) {
			if (DreRunInfo.isExistTrueVoiceFileMale()
					&& DreRunInfo.isExistTrueVoiceFileFemale()
					&& DreRunInfo.isExistTrueVoiceFileFemaleCHS()) {
				
				if (null != field_Search) {
					String key = field_Search.getText().toString();
					// Same split as doVoices: the low bit of dictID is the direction, the rest the
					// dictionary id.
					DreRunInfo.curID = dictID & 0xfffffffe;
					DreRunInfo.curDirect = dictID & 0x00000001;
					
					// Dictionary 2074 needs its content loaded first
					if (DreRunInfo.getDictID() == 2074) {
						// The definition is loaded first because the female Chinese check below
						// reads DreRunInfo.pinyin.
						getContent();
						if (DreRunInfo.parseTTS(key)
								&& DreRunInfo
										.isExistTrueVoiceFemaleCHS(DreRunInfo.pinyin)) {
							doFemanVoice();
							bIsProcessed = super.onKeyDown(keyCode, event);
							return bIsProcessed;
						}
					}
					
					// If the text passes parseTTS only the female Chinese voice is tried;
					// otherwise the male and then the female recordings are tried before TTS.
					if (DreRunInfo.parseTTS(key)
							&& DreRunInfo.isExistTrueVoiceFemaleCHS(key)) {
						doFemanVoice();
						bIsProcessed = super.onKeyDown(keyCode, event);
						return bIsProcessed;
					} else if (!DreRunInfo.parseTTS(key)
							&& DreRunInfo.isExistTrueVoiceMale(key)) {
						doManVoice();
						bIsProcessed = super.onKeyDown(keyCode, event);
						return bIsProcessed;
					} else if (!DreRunInfo.parseTTS(key)
							&& DreRunInfo.isExistTrueVoiceFemale(key)) {
						doFemanVoice();
						bIsProcessed = super.onKeyDown(keyCode, event);
						return bIsProcessed;
					} else {
						doTTSVoice();
					}
				}
			} else {
				// Without all three voice files the text is always spoken by TTS.
				doTTSVoice();
			}
		}
			bIsProcessed = super.onKeyDown(keyCode, event);
		}else if (keyCode == 105) {
			alterFontLoop();
			bIsProcessed = super.onKeyDown(keyCode, event);
		}else {
			bIsProcessed = super.onKeyDown(keyCode, event);
		}
		return bIsProcessed;
	}
	//男声发音
	public void doManVoice() {
		// Plays the male recording of the field text, trying three lookups in order, and falls
		// back to TTS when none matches or voice setup failed.
		try {
			if (!DreRunInfo.playing) {
				String strTTS = field_Search.getText().toString();
				// Text after the first "@" is dropped, so "read@2" is spoken as "read"; text with
				// no "@" is kept whole.
				int nUnerlinePos = strTTS.indexOf("@");
				if (nUnerlinePos != -1) {
					strTTS = strTTS.substring(0, nUnerlinePos);
				}

				// Index 0 selects the male voice set here; doFemanVoice uses 1 and 2.
				boolean isOk = DreRunInfo.initTrueVoice(0);
			
				// Lookups go from most to least specific: with the phone string, plain text, then
				// the text with "#" appended; each hit plays and frees the voice engine.
				if (isOk && DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS, DreRunInfo.strPhone)) {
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
					// fall back to TTS
					if (isOk)
						DreRunInfo.freeTrueVoice();

					// The TTS fallback frees the voice engine first only if it was set up, then
					// picks one of two parameter pairs depending on parseTTS.
					DreRunInfo.initTTS();
					if (DreRunInfo.parseTTS(strTTS)) {
						DreRunInfo.getTTS().setParam(1280, 3);
						DreRunInfo.getTTS().setParam(256, 1);
					} else {

						DreRunInfo.getTTS().setParam(1280, 19);
						DreRunInfo.getTTS().setParam(256, 2);
					}
					// Synthesis runs and the TTS engine is destroyed before playTTS is called;
					// playback errors are printed and not rethrown.
					DreRunInfo.getTTS().synthText(strTTS);
					DreRunInfo.getTTS().destroy();
					try {
						DreRunInfo.playTTS();
					} catch (java.lang.IllegalArgumentException e) {
						e.printStackTrace();
					} catch (java.lang.IllegalStateException e) {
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
	//女声发音
	public void doFemanVoice() {
		// Unlike doManVoice this does not check DreRunInfo.playing itself; its callers do that.
		try {

			String strTTS = field_Search.getText().toString();
			int nUnerlinePos = strTTS.indexOf("@");
			if (nUnerlinePos != -1) {
				strTTS = strTTS.substring(0, nUnerlinePos);
			}
			boolean isOk;
			// Text that passes parseTTS uses female voice set 2 and other text set 1.
			if (DreRunInfo.parseTTS(strTTS)) {
				isOk = DreRunInfo.initTrueVoice(2);
			} else {
				isOk = DreRunInfo.initTrueVoice(1);
			}
			// Text that fails parseTTS is looked up as a plain recording; text that passes it is
			// looked up in the Chinese recordings.
			if (isOk && !DreRunInfo.parseTTS(strTTS)
					&& DreRunInfo.getTrueVoice().FindTrueVoiceWave(strTTS)) {
				DreRunInfo.getTrueVoice().Play();
				DreRunInfo.freeTrueVoice();
			} else if (isOk && DreRunInfo.parseTTS(strTTS)
					&& DreRunInfo.getDictID() != 2074
					&& DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(strTTS)) {
				// The typed text is used for every dictionary except the one whose lookup uses
				// DreRunInfo.pinyin in the next branch.
				DreRunInfo.getTrueVoice().Play();
				DreRunInfo.freeTrueVoice();
			} // Dictionary 2074 uses the pinyin
			else if (isOk && DreRunInfo.parseTTS(strTTS)
					&& DreRunInfo.getDictID() == 2074
					&& DreRunInfo.getTrueVoice().FindTrueVoiceWaveCHS(
						DreRunInfo.pinyin)) {
				DreRunInfo.getTrueVoice().Play();
				DreRunInfo.freeTrueVoice();
			} else {
				// fall back to TTS
				if (isOk)
					DreRunInfo.freeTrueVoice();

				// Same fallback as doManVoice: free the voice engine if set up, choose the
				// parameter pair by parseTTS, synthesize, destroy, then play.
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
				} catch (java.lang.IllegalArgumentException e) {
					e.printStackTrace();
				} catch (java.lang.IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//TTS发音
	public void doTTSVoice() {

		// Always speaks through TTS, with the same "@" cut and parameter choice as the fallbacks
		// above; any exception is printed and swallowed.
		try {
			String strTTS = field_Search.getText().toString();

			// Cut the text at "@"
			int nUnerlinePos = strTTS.indexOf("@");
			if (nUnerlinePos != -1) {
				strTTS = strTTS.substring(0, nUnerlinePos);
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
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			} catch (java.lang.IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 用于调整字体大小
	public void alterFontLoop() {
		// Steps the size 12, 16, 24, 32, 48, 64 and back to 12; for example loop index 0 sets 12
		// and moves the index to 1, and index 5 sets 64 and wraps to 0.
		switch (DreRunInfo.fontSizeLoop) {
		case 0:
			DreRunInfo.fontSize = 12;
			DreRunInfo.fontSizeLoop = 1;
			break;
		case 1:
			DreRunInfo.fontSize = 16;
			DreRunInfo.fontSizeLoop = 2;
			break;
		case 2:
			DreRunInfo.fontSize = 24;
			DreRunInfo.fontSizeLoop = 3;
			break;
		case 3:
			DreRunInfo.fontSize = 32;
			DreRunInfo.fontSizeLoop = 4;
			break;
		case 4:
			DreRunInfo.fontSize = 48;
			DreRunInfo.fontSizeLoop = 5;
			break;
		case 5:
			DreRunInfo.fontSize = 64;
			DreRunInfo.fontSizeLoop = 0;
			break;
		// An index outside 0 to 5 resets to size 24 and index 3.
		default:
			DreRunInfo.fontSize = 24;
			DreRunInfo.fontSizeLoop = 3;
			break;
		}
		// The new size is saved and the shared size table refreshed before the views below are
		// resized.
		DictSetManager.setFontSize((int) DreRunInfo.fontSize);
        DreRunInfo.initAlterSize();
		// Text views of the shown definition use ids from 1000 up to 999 + viewIdCount; ids with
		// no view are skipped.
		for (int i = 1000; i < DreRunInfo.viewIdCount+1000; i++) {
			if (previewLayout.findViewById(i) != null) {
				EditText content = (EditText) previewLayout.findViewById(i);
				// phonetic text is sized relative to the font size
				if (content.getTag().toString().equalsIgnoreCase("phonetic")) {
					// Phonetic text is made smaller as the size index grows: for instance an index
					// of 2 at size 24 gives 24 - 8 + 3 = 19.
					int index = DreRunInfo.getIndexByTextSize((int) (DreRunInfo.fontSize));
					content.setTextSize((int) (DreRunInfo.fontSize) - index * 4 + 3);
				} else {
					content.setTextSize(DreRunInfo.fontSize);
				}
			}
		}
		// Expand buttons use ids from 2000 up to 1999 + viewIdCount.
		for (int i = 2000; i < DreRunInfo.viewIdCount+1000 + 1000; i++) {
			if (previewLayout.findViewById(i) != null) {
				ImageButton imgBt = (ImageButton) previewLayout
						.findViewById(i);
				int imageButtonId = imgBt.getId();
				// The two text views belonging to a button sit at offsets 1 and 2 from its id less
				// the expand interval; when both exist the button icon is reset to match whether
				// the first one is hidden.
				DreEditText con1 = (DreEditText) previewLayout.findViewById(imageButtonId + 1
						- DreRunInfo.getExpandInterval());
				DreEditText con2 = (DreEditText) previewLayout.findViewById(imageButtonId + 2
						- DreRunInfo.getExpandInterval());
				if(con1 != null && con2 != null) {
					if (con1.getVisibility() == View.GONE) {
						imgBt.setBackgroundResource(DreRunInfo.pic_down);
					} else {
						imgBt.setBackgroundResource(DreRunInfo.pic_up);
					}
				}
			}
		}
	}
	// 对该listview进行初始化	
	public void initList(ListView lv) {
		// Records the top row view as the previous highlight; with an empty list oldLayout is left
		// as it was.
		if (lv != null) {
			int itemNum = lv.getCount();
			if (itemNum > 0) {
				View v = lv.getChildAt(0);
				oldLayout = (LinearLayout) v;
			}
		}
	}
	// 点击单个Item时，进行该item的选定颜色的修改
	public void alterListSelectColor(LinearLayout current) {
		// Enables the speak button whenever a row gets highlighted.
		scbj_speak_bt.setEnabled(true);
		scbj_speak_bt.setBackgroundResource(R.drawable.scbj_speak);
		newLayout = current;
		if (oldLayout != null) {
			// The old row's background goes back to one of two colors chosen by whether its view
			// id is even or odd.
			if (oldLayout.getId() % 2 == 0) {
				oldLayout.setBackgroundColor(0xffe4eff5);
			} else {
				oldLayout.setBackgroundColor(0xfff0fafc);
			}
			TextView tv1 = (TextView) oldLayout.findViewById(R.id.item1);
			TextView tv2 = (TextView) oldLayout.findViewById(R.id.item2);
			TextView tv3 = (TextView) oldLayout.findViewById(R.id.item3);
			TextView tv4 = (TextView) oldLayout.findViewById(R.id.item4);
			if (tv1 != null) {
				tv1.setTextColor(0xff000000);
			}
			if (tv2 != null) {
				tv2.setTextColor(0xff000000);
			}
			if (tv3 != null) {
				tv3.setTextColor(0xff000000);
			}
			if (tv4 != null) {
				tv4.setTextColor(0xff000000);
			}
		}
		// The new row gets the highlight color and white text; its keyword column is also copied
		// into the search field.
		if (newLayout != null) {
			newLayout.setBackgroundColor(0xff638eb1);
			TextView tv1 = (TextView) newLayout.findViewById(R.id.item1);
			TextView tv2 = (TextView) newLayout.findViewById(R.id.item2);
			TextView tv3 = (TextView) newLayout.findViewById(R.id.item3);
			TextView tv4 = (TextView) newLayout.findViewById(R.id.item4);
			if (tv1 != null) {
				tv1.setTextColor(0xffffffff);
			}
			if (tv2 != null) {
				tv2.setTextColor(0xffffffff);
				String keyword = tv2.getText().toString();
				DreRunInfo.setTextForamt(field_Search, keyword, 0);
			}
			if (tv3 != null) {
				tv3.setTextColor(0xffffffff);
			}
			if (tv4 != null) {
				tv4.setTextColor(0xffffffff);
			}
		}
		// The highlighted row is kept so the next call can restore it.
		oldLayout = newLayout;
	}

	// 对字母转化的处理
	private String mapKeyCodeToLetter(int keyCode, KeyEvent event) {
		// Digits map by offset from KEYCODE_0, so KEYCODE_5 gives "5"; letters map from KEYCODE_A,
		// upper case when Shift is held; any other code returns the character 0 as a string.
		char pressedKey = 0;
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			pressedKey = (char) (keyCode + '0' - KeyEvent.KEYCODE_0);
		}
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {

			if (event.isShiftPressed()) {
				pressedKey = (char) (keyCode - KeyEvent.KEYCODE_A + 'A');
			} else {
				pressedKey = (char) (keyCode - KeyEvent.KEYCODE_A + 'a');
			}
		}
		return String.valueOf(pressedKey);
	}
	
	/**
	 * Closes the list cursor without stopping its Activity management, and releases the settings
	 * manager and the loaded dictionary.
	 */
	public void release(){
		DictSetManager.release();
		if (cur != null) {
			cur.close();
			cur = null;
		}		
		DreRunInfo.releaseDictonary();
	}

	/**
	 * Of the IViewSystem lifecycle hooks only onMyDestroy does work here; the other hooks are
	 * empty.
	 */
	@Override
	public void onMyPause() {
		
	}

	@Override
	public void onMyResume() {
		
	}

	@Override
	public void onMyDestroy() {
		// Runs the same cleanup as the screen's own onDestroy.
		onDestroy();
		
	}

	@Override
	public void onMyStart() {
		
	}

	@Override
	public void onMyRestart() {
		
	}

	@Override
	public void onMyStop() {
		
	}

	/**
	 * Handles Back according to currentState and returns false for every key, including the Back
	 * cases it acted on.
	 */
	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (currentState) {
			// In normal mode Back tears the screen down and asks the control view to return to the
			// previous view.
			case NEWWORD_NORMAL:
				onMyDestroy();
				controlView.moveViewBack();
				break;
			// Leaving delete mode plays the slide-down animations; checked is kept, so rows picked
			// before stay picked.
			case NEWWORD_DELETE:
				if (currentState != NEWWORD_NORMAL) {
					currentState = NEWWORD_NORMAL;
					flipper_Bottom.setInAnimation(mSlideDownIn);
					flipper_Bottom.setOutAnimation(mSlideDownOut);
					flipper_Bottom.showNext();
					adapter.notifyDataSetChanged();
				}
				break;
			// Look mode returns to normal and restores the list only if it is hidden and the
			// definition view is selected.
			case NEWWORD_LOOK:
				currentState = NEWWORD_NORMAL;
				if (OwnerWordListContainer.getVisibility() == View.GONE) {
					if (OwnerWordInfo.isSelected()) {
						OwnerWordInfo.setSelected(false);
						scbj_delete_bt.setVisibility(View.VISIBLE);
						OwnerWordInfo.setVisibility(View.GONE);
						scbj_LookDefine.setVisibility(View.VISIBLE);
						OwnerWordListContainer.setVisibility(View.VISIBLE);
						scbj_query_bt.setFocusable(true);
						scbj_query_bt.setClickable(true);
						field_Search.setEnabled(true);
						field_Search.setFocusable(true);
						field_Search.setFocusableInTouchMode(true);
						scbj_query_bt.setFreezesText(false);
					}
				}
				break;
			}
		}
		
		return false;
	}

	// 新词本查询按钮监听实现
	public OnClickListener btClickListener = new OnClickListener() {

		// Every button of both bottom bars and the header shares this listener, which dispatches
		// on the view id.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.scbj_query:			
				((ColorButton)v).animateClickFeedback();
				searchKeyWord();
				break;
			case R.id.scbj_speak:
				((ColorButton)v).animateClickFeedback();
				doVoices();
				break;
			// Each sort button loads with the current sort_flag and then flips it: with sort_flag
			// false the first tap sorts DESC and sets it true, so the next tap on any column sorts
			// ASC.
			case R.id.scbj_cidian:				
				getDataFromDatabaseHelper("dictID", sort_flag);
				sortColumnName = "dictID";			
				if (sort_flag) {
					sort_flag = false;
				} else {
					sort_flag = true;
				}	
				break;
			case R.id.scbj_shengci:
				getDataFromDatabaseHelper("keyword", sort_flag);
				sortColumnName = "keyword";
				if (sort_flag) {
					sort_flag = false;
				} else {
					sort_flag = true;
				}
				break;
			case R.id.scbj_cxcs:
				getDataFromDatabaseHelper("times", sort_flag);
				sortColumnName = "times";
				if (sort_flag) {
					sort_flag = false;
				} else {
					sort_flag = true;
				}
				break;
			case R.id.scbj_jrrq:
				getDataFromDatabaseHelper("createdTime", sort_flag);
				sortColumnName = "createdTime";
				if (sort_flag) {
					sort_flag = false;
				} else {
					sort_flag = true;
				}
				break;
			// In look mode the menu button restores the list; in list mode it returns to the
			// previous view through the control view.
			case R.id.scbj_OwnerWordMenu:
					if (OwnerWordListContainer.getVisibility() == View.GONE) {
						if (OwnerWordInfo.isSelected()) {
							currentState = NEWWORD_NORMAL;
							OwnerWordInfo.setSelected(false);
							scbj_delete_bt.setVisibility(View.VISIBLE);
							OwnerWordInfo.setVisibility(View.GONE);
							scbj_LookDefine.setVisibility(View.VISIBLE);
							OwnerWordListContainer.setVisibility(View.VISIBLE);
							scbj_query_bt.setFocusable(true);
							scbj_query_bt.setClickable(true);
							field_Search.setEnabled(true);
							field_Search.setFocusable(true);
							field_Search.setFocusableInTouchMode(true);
							scbj_query_bt.setFreezesText(false);
							break;
						}
					} else {
						controlView.moveViewBack();
					}
					break;
			// Entering delete mode slides the delete bar in and refreshes the rows; a second press
			// while already deleting does nothing.
			case R.id.scbj_OwnerWordDelete:
				if (currentState != NEWWORD_DELETE) {
					currentState = NEWWORD_DELETE;
					flipper_Bottom.setInAnimation(mSlideUpIn);
					flipper_Bottom.setOutAnimation(mSlideUpOut);
					flipper_Bottom.showNext();
					adapter.notifyDataSetChanged();
				}
				break;
			// The definition opens only when a word is selected and delete mode is off; otherwise
			// a prompt toast is shown.
			case R.id.scbj_lookDefine:
				if (selectkeyword != null && currentState != NEWWORD_DELETE) {
					goToDefine();
				} else {
					gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.DictScbj_mention13),Toast.LENGTH_SHORT);
					if (gNewWordToast != null) {
						gNewWordToast.show();					
					}
					
				}
				break;
			// The delete bar's back button flips back to the normal bar with the slide-down
			// animations.
			case R.id.newWord_Delete_Back:
				if (currentState != NEWWORD_NORMAL) {
					currentState = NEWWORD_NORMAL;
					flipper_Bottom.setInAnimation(mSlideDownIn);
					flipper_Bottom.setOutAnimation(mSlideDownOut);
					flipper_Bottom.showPrevious();
					adapter.notifyDataSetChanged();
				}
				break;
			// With rows checked a confirm dialog is shown and deleteSelectedWords runs only on the
			// positive button; the negative button just closes the dialog.
			case R.id.newWord_Delete_Record:
				int len = checked.size();
				if(len > 0) {
					AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
					alertDialog.setTitle(R.string.dlg_warning);
					alertDialog.setMessage(myActivity.getResources().getString(R.string.newwordDelWarning));
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, myActivity.getResources().getString(R.string.ConfirmButtonText),new DialogInterface.OnClickListener() {			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteSelectedWords();
						}
					});        
					alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, myActivity.getResources().getString(R.string.CancelButtonText), new DialogInterface.OnClickListener() {					
						@Override
						public void onClick(DialogInterface dialog, int which) {
													
						}
					});			
					alertDialog.show();
				} else {
					gNewWordToast = DreRunInfo.getToast(myActivity, myActivity.getString(R.string.HasNotSelect),Toast.LENGTH_SHORT);
					if (gNewWordToast != null) {
						gNewWordToast.show();
					}
				}				
				break;
			// Select all, select none and the two page buttons act on the current list cursor and
			// ListView.
			case R.id.newWord_SelectAll:
				selectAll();
				break;
			case R.id.newWord_SelectNone:
				selectNone();
				break;
			case R.id.newWord_Delete_prePage:				
				goPrePage();				
				break;
			case R.id.newWord_Delete_nextPage:				
				goNextPage();				
				break;
			}
		}
	};

	// 该listview进行item选中的响应动作
	private AdapterView.OnItemClickListener ListItemListener = new AdapterView.OnItemClickListener() {
		// Tapping a row makes it the current word, remembers its row id for delete toggling, and
		// moves both the adapter's and the manual highlight to it.
		@Override
		public void onItemClick(AdapterView<?> parent,
				View v, int position, long id) {
			if (position >= 0) {
				currentIndex = position;
				Cursor cur = (Cursor) parent.getItemAtPosition(position);			
				if (cur != null) {
					// The keyword is read through the cached column index; the other columns are
					// looked up by name.
					selectkeyword = cur.getString(keywordindex);
					selectdict = cur.getString(cur.getColumnIndex("dictName"));
					dictID = cur.getInt(cur.getColumnIndex("dictID"));
					_id = cur.getInt(cur.getColumnIndex("myRowId"));
					// The adapter's selected position is updated and the rows redrawn before the
					// manual highlight is applied.
					adapter.currentSelectPosition = position;
					adapter.notifyDataSetChanged();
					newLayout = (LinearLayout) v;
					alterListSelectColor(newLayout);
				}
			}
		}									
	};
   
	/**
	 * Keypad movement through the list updates the current word exactly as a tap does.
	 */
	private AdapterView.OnItemSelectedListener listItem_Selected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {
			if (position >= 0) {
				currentIndex = position;
				Cursor cur = (Cursor) parent.getItemAtPosition(position);			
				if (cur != null) {
					selectkeyword = cur.getString(keywordindex);
					selectdict = cur.getString(cur.getColumnIndex("dictName"));
					dictID = cur.getInt(cur.getColumnIndex("dictID"));
					_id = cur.getInt(cur.getColumnIndex("myRowId"));
					adapter.currentSelectPosition = position;
					adapter.notifyDataSetChanged();
					newLayout = (LinearLayout) view;
					alterListSelectColor(newLayout);
				}
			}			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) { 
			//not do here
		}
	};
	
	/**
	 * Enter on the list toggles the selected row in checked during delete mode and opens its
	 * definition otherwise; only the key-down event acts.
	 */
	private OnKeyListener listItem_KeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (currentState == NEWWORD_DELETE){
					if (checked != null) {
						if (checked.contains(_id)){
							// Integer.valueOf makes this remove the id as an object; passing the
							// int would remove by list index.
							checked.remove(Integer.valueOf(_id));
						}else{
							checked.add(_id);
						}
						updateSelectNumber();
						adapter.notifyDataSetChanged();	
					}
				} else {
					goToDefine();
				}
				// Consuming the key-down keeps Enter from also reaching the view's own onKeyDown
				// search.
				return true;
			}
			return false;
		}
	};
	
	// 查询框按键响应事件实现
	private OnKeyListener field_KeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			// Enter is consumed only while the search field has focus; the search runs on
			// key-down, and the flag set first keeps the chooser from acting on the same key's
			// later event.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (field_Search.isFocused()) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						isSearchEnterDialog = true;
						searchKeyWord();
					}
					flag = true;
				}
			}
			return flag;
		}
	};

	// 查询框焦点转移响应
	private OnFocusChangeListener field_FocusChgListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Hides the soft keyboard whenever the search field loses focus.
			if (!hasFocus) {
				InputMethodManager imm = (InputMethodManager) myActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(field_Search
						.getWindowToken(), 0);
			}
		}

	};

	// 查询结果按钮响应实现
	private OnClickListener searchBnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Button 0 opens the highlighted match if its position is inside myCur and delete mode
			// is off, and only then dismisses the dialog; button 1 just dismisses it.
			case 0:
				int position = dlg.getSelectPosition();
				if(myCur != null){	
					myCur.moveToFirst();	
					int len = myCur.getCount();
					if(len > position){	
						myCur.moveToPosition(position);
						selectkeyword = myCur.getString(myCur.getColumnIndex("keyword"));
						selectdict = myCur.getString(myCur.getColumnIndex("dictName")); 
						dictID = myCur.getInt(myCur.getColumnIndex("dictID"));
						if(selectkeyword != null && currentState != NEWWORD_DELETE) {
							goToDefine();	
							dlg.dismiss();
						}
					}
				}
				break;
			case 1:
				dlg.dismiss();				
				break;
			}
			// After either button the match cursor myCur is closed and cleared, so a later press
			// of button 0 finds no cursor and does nothing.
			if (myCur != null) {
				myCur.close();
				myCur = null;
			}
		}
	};

	// listView 
	Cursor myCur = null;
	/**
	 * The chooser list and its column-to-view mapping, filled by showSearchDialog each time
	 * several matches are found.
	 */
	public ListView searchList = null; 
	public String[] seachFrom = null;
	public int[] searchTo = null; 
	
	// 对话框回车事件监听
	private OnKeyListener searchEnter = new OnKeyListener() {
		// Enter in the chooser list opens the highlighted match like button 0 but leaves myCur
		// open; it is skipped once right after a search started from the field.
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			if (keyCode == KeyEvent.KEYCODE_ENTER && !isSearchEnterDialog) {
				int position = dlg.getSelectPosition();
				if(myCur != null){						
					myCur.moveToFirst();
					int len = myCur.getCount();
					if(len > position){
						myCur.moveToPosition(position);
						selectkeyword = myCur.getString(myCur.getColumnIndex("keyword"));
						selectdict = myCur.getString(myCur.getColumnIndex("dictName")); 
						dictID = myCur.getInt(myCur.getColumnIndex("dictID"));
						if (selectkeyword != null && currentState != NEWWORD_DELETE) {
							goToDefine();
							dlg.dismiss();							
						}
					}
				}					
				flag = true;
			} else{
				// Any key other than an acting Enter clears the flag, so the following Enter is
				// handled.
				isSearchEnterDialog = false;
			}
			return flag;
		}
	};
		
	/** 下拉列表的选择监听 */
    private AdapterView.OnItemSelectedListener editListener = new AdapterView.OnItemSelectedListener(){
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Only records the chosen position in the static field; no other work is done.
			currentDropdownIndex = position;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
}// DreNewWordNote Class End /
