package com.evmelin.dreye;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.android.flash.FlashView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.AdapterView;
import com.evmelin.dreye.ui.DreDefineView;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.io.FilenameFilter;
import java.io.IOException;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import com.evmelin.dreye.ui.DreMainView;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import java.util.List;
import java.util.regex.Matcher;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ListView;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.Gravity;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.TimerTask;

/**
 * Static holder for the entry on screen and for the code that turns a raw entry into views. Every
 * field is static, so each contentFormat call overwrites what the previous call left, and two
 * overlapping calls would share the same counters, flags and layout params. The view work has to
 * run on the UI thread, as with any Android view.
 */
/**
 * Parser and renderer for GBK record text: each record becomes one DreEditText row in a
 * LinearLayout. All state is static, so only one render can run at a time.
 */
/**
 * All fields are static, so every instance and every call share pos, nextpos, strShow and
 * showContent, and calls are not independent of each other.
 */
/**
 * All state is static and shared by every call; pos, nextpos, strShow and showContent are
 * overwritten while a page is built, so calls must not overlap. After a call, showContent refers
 * to the last view created.
 */
/**
 * All state here is static, so every caller shares one render position, one current view and one
 * set of font flags. Only one page can be built at a time.
 */
/**
 * All parsing and styling state here is static, so every instance and every call shares one set of
 * toggle flags and one target text view.
 */
/**
 * All state is static, so the parse and style methods share one showContent and one set of tag
 * flags. showContent must be assigned before any parse call.
 */
/**
 * All state is static and shared, so showContent must be set before any parse call, and style
 * flags left on by one call stay on for the next.
 */
/**
 * Renders text with inline style tags into the DreEditText held in showContent. All parse and
 * style state lives in static fields, so the methods assume one caller at a time.
 */
/**
 * All state is static, so every caller shares one selection, one dictionary ID and one set of EJ
 * style flags.
 */
public class DreRunInfo implements SurfaceHolder.Callback
{

	public static boolean isEmulator = true;						/* false True音,true TTS */
	/********
	 * 本地字库
	 *********/
	public static final int LocalGb = 0x0000;						// 0x0000
	/**
	 * Big5 and the JIS sets take the top two bits (0x4000, 0x8000, 0xC000), while LocalRussia uses
	 * the top three (0xE000).
	 */
	public static final int LocalBig5 = 0x4000;					// 0x4000
	public static final int LocalJisgb = 0x8000;					// 0x8000
	public static final int LocalJisbig5 = 0xc000;				// 0xc000
	public static final int LocalRussia = 0xE000;					// 0xE000

	/**
	 * 0x8000 = 32768.
	 */
	public static final int bufferCount = 0x8000;					// 全局缓冲

	/********
	 * 方向,有效全局
	 *********/
	public static final int DIRECT_EC = 0;						/*** E-C ***/
	public static final int DIRECT_CE = 1;						/*** C-E ***/

	public static final int CLICK = 1;
	public static final int ENTER = 2;
	/**
	 * Both are 1000, and the expand listeners subtract ID_EXPAND_INTERVAL from a button id to
	 * reach its rows.
	 */
	public static final int ID_EXPAND_LIST = 1000; // 展开列表
	public static final int ID_EXPAND_INTERVAL = 1000;

	/**
	 * Each value is a single distinct bit: 0x1, 0x800, 0x4000 and 0x8000. CHECKEDTRADITIONAL
	 * equals LocalBig5, and CHECKEDJAPANESE equals LocalJisgb.
	 */
	public static final int CHECKEDCHINESE = 1;
	public static final int CHECKEDJAPANESE = 32768;
	public static final int CHECKEDSINGLE = 2048;
	public static final int CHECKEDTRADITIONAL = 16384;

	/********
	 * 词典ID
	 *********/
	public static final int DICTID_ARCHGB = 2058;
	/**
	 * Several Big5 IDs equal a GB ID plus LocalBig5. DICTID_CCBIG 18436 = 2052 + 0x4000, and
	 * DICTID_JCBIG 49154 = 32770 + 0x4000. DICTID_FINANCEBIG 18446 is not DICTID_FINANCEGB +
	 * 0x4000.
	 */
	public static final int DICTID_AUTOBIG = 18438;
	public static final int DICTID_AUTOGB = 2054;
	public static final int DICTID_CCBIG = 18436;
	public static final int DICTID_CCGB = 2052;
	public static final int DICTID_COAD = 2066;
	public static final int DICTID_COED = 2088;
	public static final int DICTID_COEF = 2078;
	public static final int DICTID_COEI = 2080;
	public static final int DICTID_COES = 2082;
	public static final int DICTID_COJD = 42;
	public static final int DICTID_CORD = 59430;
	public static final int DICTID_COSE = 2084;
	public static final int DICTID_DIALECT_WORD_BIG = 18460;
	public static final int DICTID_DIALECT_WORD_GB = 2076;
	public static final int DICTID_ECBIG = 16384;
	public static final int DICTID_ECGB = 0;
	public static final int DICTID_FINANCEBIG = 18446;
	public static final int DICTID_FINANCEGB = 14;
	public static final int DICTID_IDIOM = 2070;
	public static final int DICTID_JCBIG = 49154;
	/**
	 * 32770 = 0x8000 + 2, so it carries the LocalJisgb bit.
	 */
	public static final int DICTID_JCGB = 32770;
	public static final int DICTID_LAWGB = 12;
	public static final int DICTID_MANAGEBIG = 16400;
	public static final int DICTID_MANAGEGB = 16;
	public static final int DICTID_POAD = 20;
	public static final int DICTID_PPPE = 2072;
	public static final int DICTID_STU = 2074;
	public static final int DICTID_TRADEGB = 2056;
	public static final int NEW_DICTID_LAWGB = 284;
	public static final int NEW_DICTID_MANAGEBIG = 16656;

	/**
	 * Opaque ARGB 0xFFE4EFF5. The value is negative because the alpha byte is 0xFF.
	 */

	/**
     * Background of every content view built in contentFormat. The online link at the end takes
     * its background from the color resource of the same name instead.
     */
	private static final int TRAN_BG_COLOR = -1773579;
	/**
	 * -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	private static final int WC = -2;
	public static final int topAppand = 0;
	public static final int bottomAppand = 1;


	/**
	 * The paths below are built once when the class loads; reassigning path later does not change
	 * them.
	 */
	public static String path = "/dreye/dict/";
	public static String dictSdCardPath = "/sdcard/dreye/dict/";
	/**
	 * These derived paths are built once, when the class is initialized. Reassigning path or
	 * sdcardpath later does not update prefixPath, ttsResource, ttsPath or flashPath.
	 */
	public static String prefixPath = path + "Database/";
	private static String suffixPath = "/";

	public static String ttsResource = path + "TTS/Resource.irf";// TTS资源
	public static String ttsPath = path + "TTS/OutPCM.wav";// TTS输出
	public static String sdcardpath = "/sdcard/dreye/";
	/**
	 * Like prefixPath, these take the value sdcardpath had when the class was initialized.
	 */
	public static String truePath = sdcardpath + "TrueVoice/EN/Male/";
	public static String truePathFemale = sdcardpath + "TrueVoice/EN/Female/";
	public static String truePathFemaleCHS = sdcardpath + "TrueVoice/CHS/Female/";
	public static String truePathDialect = sdcardpath + "TrueVoice/CHS/Dialect/Word/";
	public static String truePathDialectSen = sdcardpath + "TrueVoice/CHS/Dialect/Sen/";
	public static String flashPath = path + "flash/";

	public static boolean M_512 = true;

	// so 库有的路径
	public static String SO_Path = "/dreye/dict/so/";
	// 运行时so库的缓存拷贝地址
	public static String so_path = "/data/data/com.evmelin.dreye.entry/so";
	
	public static int TotalKeyCount = 0; // 列表中显示的key值码个数

	/**
     * Selects the layout branch in contentFormat.
     */
	public static int curID = 0; // 当前查询的词典ID

	/**
	 * In the shown code curDirect is 0 or 1 and getCurDictID adds it to curID, so the two
	 * directions of one dictionary have IDs one apart.
	 */
	public static int curDirect = 0; // 当前查询的方向
	public static int curKeyIndex = 0; // 当前查询的Key值码的索引

	public static int fontSizeLoop = 0; // 设置字体大小步骤改变
	public static boolean isSelect = false; // 快捷单词查询选中与否的标识

	/**
     * Becomes true once a hidden line has revealed an expand button. It is reset at the start of
     * each call, and at the end it decides whether the Define view's expand button is enabled.
     */
	public static boolean hasExpand = false; // 是否Item有展开
	public static boolean isFirst = true; // 用来判断是否为刚进入应用第一次查询一个词

	public static boolean isInSettingView = false;
	public static int curSelectPosition = 0;
	public static boolean isFirstShowIndexToast = true;
	public static boolean isOpenFirstLastInfo = false;

	public static boolean isCouldShowToast = true;
	public static Timer timer = null;
	private static Toast gNewWordToast = null;

	public static String shelf_All_Str = "";
	public static String shelf_Oxford_Str = "";
	public static String shelf_Specialdictionary_Str = "";
	public static String shelf_Dictmanager_Str = "";

	/**
	 * These are not final, so currentLanguageType starts at 0 (simplified) only as long as SIMEPLE
	 * keeps its initial value.
	 */
	public static int SIMEPLE = 0; // 简体
	public static int TRADITIONAL = 1; // 繁体
	public static int currentLanguageType = SIMEPLE; // 标识当前所为简繁，默认为简体

	/**
     * Decoded first line of the entry. 2066, 2078 and 2080 set it on page 0; the default branch
     * sets it only when subPageNum is 0.
     */
	public static String currentKeyWord = ""; // 繁简体切换当前查询的关键字
	public static int tempDirect = 0;
	public static String tempDictName = "";


	/**
     * Set at the start of every contentFormat call. It is read later in the same call for the
     * dialect button labels and the phonetic font asset.
     */
	public static Activity curActivity;
	public static int pic_down;
	public static int pic_up;
	private static EditText curEditText;
	/**
	 * Both parameters wrap content in width and height.
	 */

	/**
     * One params object shared by most of the views built here. Branches change its margins and
     * weight in place, and contentFormat never sets the weight back to 0. Once a row sets weight
     * 1, every later view added with this object carries weight 1, in this call and in later ones.
     */

	/**
	 * One params object is shared by every row added with it, so a margin change affects all rows
	 * that use it.
	 */

	/**
	 * Every view added with this one params object shares it. Setting its margins later also
	 * changes views that were added with it earlier.
	 */
	private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(WC, WC);

	/**
     * Used only for phonetic views from M and N lines; each of those lines sets its margins.
     */
	private static LinearLayout.LayoutParams layout_paramTone = new LinearLayout.LayoutParams(WC, WC);
	public static FlashView mFlash;
	private static String curSelectString;
	public static String curDictName;
	private static DreCommonDialog dlg;
	public static DreTTS dreTTS;
	private static DreEngine eng;
	public static AlertDialog mAlertDialog;

	/**
     * Number of ids handed out in the current call. A text view gets 1000 + n and a button gets
     * 2000 + n, where n is the count before that view's increment. Both kinds draw from this one
     * counter, so a button that directly follows its text view always has the text view's id +
     * 1001. For example, text 1003 gives button 2004.
     */

	/**
	 * Rows get view IDs 1000 + viewIdCount. The count restarts at 0 whenever the container is
	 * cleared, so IDs start again at 1000.
	 */
	public static int viewIdCount;
	public static float fontSize;

	/**
     * Text size for content views, passed to setTextSize(float), which takes sp. Its int part also
     * sets the fixed width of H views and picks the phonetic text size.
     */

	/**
	 * textsize is the font size of every view and, cast to int, the per-character width of 'H'
	 * records.
	 */

	/**
     * Applied to every created view; it stays 0 until assigned.
     */
	public static float textsize;

	// flash帧动画
	public static SurfaceView mSurface;
	public static SurfaceHolder mHolder;
	private static LinearLayout showLayout;

	/**
     * The row built most recently: a horizontal layout with one text view and its button. Every
     * row gets id 0, so rows are never looked up by id; only the buttons inside them are.
     */
	static LinearLayout h_layout;

	/**
     * The view created most recently. Branches keep writing to it after adding it to the layout,
     * and '@' fields append to whatever it holds at that moment.
     */
	static DreEditText showContent;

	/**
	 * setShowStyleEE/EJ refresh this from showContent.getText(). showContent must be set before
	 * any parse or style call.
	 */
	static Spannable showSpanContent;
	static GridView toneView;
	private static ImageButton imageButton;
	private static ImageAdapter imageToneAdapter;

	/**
     * Pairing state for '@' fields and for O/P/T/U lines. 0 means the next such line opens a pair
     * and 1 means it closes one. It is reset to 0 at the start of each contentFormat call, so a
     * pair left open by one entry does not carry into the next.
     */
	private static int keyFlag;
	public static MotionEvent motionEvent;
	private static Button imageButtonDialet;
	private static MediaPlayer mp;

	/**
     * Index of the separator after the current one, or -1 when the current one is the last.
     */
	private static int nextpos;

	/**
	 * Offset of the line break being handled; nextpos holds the following break or -1.
	 */
	private static int pos;

	/**
     * Raw text of the first F line of a 2074 entry. It is assigned only when such a line exists;
     * otherwise it keeps the value from an earlier call, and the female voice check for 2074 still
     * reads it.
     */
	public static String pinyin;

	/**
	 * start and stop hold the selection that setSelectIsOK reads from field_Edit; showDialog()
	 * acts only while they differ.
	 */
	public static int start;
	public static int stop;

	/**
	 * Scratch fields shared across both parse modes and overwritten on every record.
	 */
	private static String strShow;
	public static int temp;
	public static DrePlayTrueVoice truevoice;

	/**
     * Raw field of the last M line handled by the default branch. It is cleared to empty at the
     * start of every call.
     */
	public static String strPhone = "";

	// 每行: 词典ID, 之后为该词典的数据文件名
	private static String[][] TradDatabase =
	{
	{ "0", "00010102.cod", "00010102.idx", "00010102.dec", "01010102.dat", "00010201.cod", "00010201.idx",
			"00010201.dec", "01010201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "32770", "00010204.cod", "00010204.idx", "00010204.dec", "01010204.dat", "00010402.cod", "00010402.idx",
			"00010402.dec", "01010402.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2052", "00010202.cod", "00010202.idx", "00010202.dec", "01010202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2054", "00980201.cod", "00980201.idx", "00980201.dec", "01980201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2056", "00990201.cod", "00990201.idx", "00990201.dec", "01990201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2058", "009A0201.cod", "009A0201.idx", "009A0201.dec", "019A0201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "12", "00920102.cod", "00920102.idx", "00920102.dec", "01920102.dat", "00920201.cod", "00920201.idx",
			"00920201.dec", "01920201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "14", "00960102.cod", "00960102.idx", "00960102.dec", "01960102.dat", "00960201.cod", "00960201.idx",
			"00960201.dec", "01960201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "16", "00940102.cod", "00940102.idx", "00940102.dec", "01940102.dat", "00940201.cod", "00940201.idx",
			"00940201.dec", "01940201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2072", "00100202.cod", "00100202.idx", "00100202.dec", "01100202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2074", "00110202.cod", "00110202.idx", "00110202.dec", "01110202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2076", "00210202.cod", "00210202.idx", "00210202.dec", "01210202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "16384", "00010103.cod", "00010103.idx", "00010103.dec", "01010103.dat", "00010301.cod", "00010301.dec",
			"00010301.idx", "01010301.dat", "Database.DOC", "dictMgr.ebd" },
	{ "49154", "00010304.cod", "00010304.idx", "00010304.dec", "01010304.dat", "00010403.cod", "00010403.idx",
			"00010403.dec", "01010403.dat", "Database.DOC", "dictMgr.ebd" },
	{ "18436", "00010303.cod", "00010303.idx", "00010303.dec", "01010303.dat", "Database.DOC", "dictMgr.ebd" },
	{ "18438", "00980301.cod", "00980301.idx", "00980301.dec", "01980301.dat", "Database.DOC", "dictMgr.ebd" },
	{ "18446", "00960301.cod", "00960301.idx", "00960301.dec", "01960301.dat", "Database.DOC", "dictMgr.ebd" },
	{ "16400", "00940103.cod", "00940103.idx", "00940103.dec", "01940103.dat", "00940301.cod", "00940301.idx",
			"00940301.dec", "01940301.dat", "Database.DOC", "dictMgr.ebd" },
	{ "18460", "00210203.cod", "00210203.idx", "00210203.dec", "01210203.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2066", "00110101.cod", "00110101.idx", "00110101.dec", "01110101.dat", "Database.DOC", "dictMgr.ebd" },
	{ "20", "00110102.cod", "00110102.idx", "00110102.dec", "01110102.dat", "00110201.cod", "00110201.idx",
			"00110201.dec", "01110201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2078", "00110801.cod", "00110801.idx", "00110801.dec", "01110801.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2080", "00110901.cod", "00110901.idx", "00110901.dec", "01110901.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2088", "00120101.cod", "00120101.idx", "00120101.dec", "01120101.dat", "Database.DOC", "dictMgr.ebd" },
	{ "42", "00110104.cod", "00110104.idx", "00110104.dec", "01110104.dat", "00110401.cod", "00110401.idx",
			"00110401.dec", "01110401.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2082", "00110701.cod", "00110701.idx", "00110701.dec", "01110701.dat", "Database.DOC", "dictMgr.ebd" },
	{ "59430", "00110A01.cod", "00110A01.idx", "00110A01.dec", "01110A01.dat", "0011010A.cod", "0011010A.idx",
			"0011010A.dec", "0111010A.dat", "Database.DOC", "dictMgr.ebd" } };

	/**
	 * Every row here also appears, with the same file names, in TradDatabase. The IDs that carry
	 * the 0x4000 or 0xC000 bits, and a few others, appear only there.
	 */
	private static String[][] SimpleDatabase =
	{
	{ "0", "00010102.cod", "00010102.idx", "00010102.dec", "01010102.dat", "00010201.cod", "00010201.idx",
			"00010201.dec", "01010201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "32770", "00010204.cod", "00010204.idx", "00010204.dec", "01010204.dat", "00010402.cod", "00010402.idx",
			"00010402.dec", "01010402.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2052", "00010202.cod", "00010202.idx", "00010202.dec", "01010202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2054", "00980201.cod", "00980201.idx", "00980201.dec", "01980201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2056", "00990201.cod", "00990201.idx", "00990201.dec", "01990201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2058", "009A0201.cod", "009A0201.idx", "009A0201.dec", "019A0201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "12", "00920102.cod", "00920102.idx", "00920102.dec", "01920102.dat", "00920201.cod", "00920201.idx",
			"00920201.dec", "01920201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "14", "00960102.cod", "00960102.idx", "00960102.dec", "01960102.dat", "00960201.cod", "00960201.idx",
			"00960201.dec", "01960201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "16", "00940102.cod", "00940102.idx", "00940102.dec", "01940102.dat", "00940201.cod", "00940201.idx",
			"00940201.dec", "01940201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2066", "00110101.cod", "00110101.idx", "00110101.dec", "01110101.dat", "Database.DOC", "dictMgr.ebd" },
	{ "20", "00110102.cod", "00110102.idx", "00110102.dec", "01110102.dat", "00110201.cod", "00110201.idx",
			"00110201.dec", "01110201.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2072", "00100202.cod", "00100202.idx", "00100202.dec", "01100202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2074", "00110202.cod", "00110202.idx", "00110202.dec", "01110202.dat", "Database.DOC", "dictMgr.ebd" },
	{ "2076", "00210202.cod", "00210202.idx", "00210202.dec", "01210202.dat", "Database.DOC", "dictMgr.ebd" } };

	public static boolean playing = false;

	static MediaPlayer.OnCompletionListener ttsEndListener = new MediaPlayer.OnCompletionListener()
	{

		@Override
		public void onCompletion(MediaPlayer mp)
		{
			Log.e("", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
			mp.release();
			playing = false;
		}
	};

	// 展开/收起按钮下方的两行释义
	static View.OnClickListener btnExpandListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Rows sit ID_EXPAND_INTERVAL below the button, at tempId - 999 and tempId - 998.
			// Button id 1005 controls rows 6 and 7.
			int tempId = v.getId();
			ImageButton ib = (ImageButton) showLayout.findViewById(tempId);
			DreEditText et1 = (DreEditText) showLayout.findViewById(tempId + 1 - ID_EXPAND_INTERVAL);
			DreEditText et2 = (DreEditText) showLayout.findViewById(tempId + 2 - ID_EXPAND_INTERVAL);

			// findViewById returns null when no child has that id, so a button lacking either row
			// does nothing. Both rows follow the visibility of the first.
			if (et1 != null && et2 != null)
			{
				if (et1.getVisibility() == ImageButton.GONE)
				{
					ib.setBackgroundResource(pic_up);
					et1.setVisibility(ImageButton.VISIBLE);
					et2.setVisibility(ImageButton.VISIBLE);
				}
				else
				{
					ib.setBackgroundResource(pic_down);
					et1.setVisibility(ImageButton.GONE);
					et2.setVisibility(ImageButton.GONE);
				}
			}
		}

	};

	public static HashMap<Integer, Integer> pMap = null;

	// 按钮的Tag为条目数, 每个条目占三行释义
	static View.OnClickListener btnExpandListener_PPPE = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Each entry owns three consecutive rows, so entry i (1-based) uses offsets 3i-2, 3i-1
			// and 3i from tempId - ID_EXPAND_INTERVAL. With tag "2" and button id 1000, the rows
			// are ids 1 to 6.
			int tempId = v.getId();
			ImageButton ib = (ImageButton) showLayout.findViewById(tempId);
			String rowCountTag = ib.getTag().toString();
			// The tag must be a decimal integer string, or parseInt throws NumberFormatException.
			// A tag of 0 toggles nothing.
			int line = Integer.parseInt(rowCountTag);
			int x = 0;
			for (int i = 1; i < line + 1; i++)
			{
				DreEditText et1 = (DreEditText) showLayout.findViewById(tempId + i + x - ID_EXPAND_INTERVAL);
				if (et1 != null)
				{
					// Each row flips on its own, and the button icon shows the state of the last
					// row found.
					if (et1.getVisibility() == ImageButton.GONE)
					{
						ib.setBackgroundResource(pic_up);
						et1.setVisibility(ImageButton.VISIBLE);
					}
					else
					{
						ib.setBackgroundResource(pic_down);
						et1.setVisibility(ImageButton.GONE);
					}
				}
				DreEditText et2 = (DreEditText) showLayout.findViewById(tempId + i + x + 1 - ID_EXPAND_INTERVAL);
				if (et2 != null)
				{
					if (et2.getVisibility() == ImageButton.GONE)
					{
						ib.setBackgroundResource(pic_up);
						et2.setVisibility(ImageButton.VISIBLE);
					}
					else
					{
						ib.setBackgroundResource(pic_down);
						et2.setVisibility(ImageButton.GONE);
					}
				}
				DreEditText et3 = (DreEditText) showLayout.findViewById(tempId + i + x + 2 - ID_EXPAND_INTERVAL);
				if (et3 != null)
				{
					if (et3.getVisibility() == ImageButton.GONE)
					{
						ib.setBackgroundResource(pic_up);
						et3.setVisibility(ImageButton.VISIBLE);
					}
					else
					{
						ib.setBackgroundResource(pic_down);
						et3.setVisibility(ImageButton.GONE);
					}
				}
				// x grows by 2 per entry, so i + x steps 1, 4, 7, giving each entry a block of
				// three ids.
				x++;
				x++;
			}
		}

	};
	static View.OnClickListener btnExpandListener_COPD = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Without POAD, x stays 0 and entries use offsets 1..line, one row each. With POAD, x
			// = i-1, so entry i uses offsets 2i-1 and 2i; tag "2" gives rows 1 to 4.
			int tempId = v.getId();
			ImageButton ib = (ImageButton) showLayout.findViewById(tempId);
			String rowCountTag = ib.getTag().toString();
			int line = Integer.parseInt(rowCountTag);
			int x = 0;
			for (int i = 1; i < line + 1; i++)
			{
				DreEditText et1 = (DreEditText) showLayout.findViewById(tempId + i + x - ID_EXPAND_INTERVAL);
				if (et1 != null)
				{
					if (et1.getVisibility() == ImageButton.GONE)
					{
						ib.setBackgroundResource(pic_up);
						et1.setVisibility(ImageButton.VISIBLE);
					}
					else
					{
						ib.setBackgroundResource(pic_down);
						et1.setVisibility(ImageButton.GONE);
					}
				}
				// POAD的每个条目多一行
				if (getDictID() == DreRunInfo.DICTID_POAD)
				{
					DreEditText et2 = (DreEditText) showLayout.findViewById(tempId + i + x + 1 - ID_EXPAND_INTERVAL);
					if (et2 != null)
					{
						if (et2.getVisibility() == ImageButton.GONE)
						{
							ib.setBackgroundResource(pic_up);
							et2.setVisibility(ImageButton.VISIBLE);
						}
						else
						{
							ib.setBackgroundResource(pic_down);
							et2.setVisibility(ImageButton.GONE);
						}
					}
					x++;
				}

			}
		}

	};
	// 按钮的Tag为"文件号%起始位置%长度"(十六进制), 用于播放方言真人发音
	static View.OnClickListener btnExpandListener_DIALECT = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			int tempId = v.getId();
			Button bu = (Button) showLayout.findViewById(tempId);
			if (bu != null && bu.getTag() != null)
			{
				String aa = bu.getTag().toString();
				String s = aa;
				String[] spstr = s.split("%");
				// The three fields are read as hexadecimal. "1A%200%40" gives file 26, start 512,
				// length 64. A tag with fewer than three fields throws
				// ArrayIndexOutOfBoundsException.
				int fNum = Integer.parseInt(spstr[0], 16);
				int fStart = Integer.parseInt(spstr[1], 16);
				int fLength = Integer.parseInt(spstr[2], 16);
				// Any current true-voice player is closed before a new one is assigned to
				// truevoice.
				if (getTrueVoice() != null)
				{
					getTrueVoice().CloseTrueVoice();
				}
				truevoice = new DrePlayTrueVoice();
				truevoice.PlayDialect(0, fNum, fStart, fLength);
			}
		}

	};

	/**
	 * Supplies one ImageView per drawable resource id held in coll.
	 */

	/**
	   * Shows drawable resource ids held in coll. The item id is simply the position.
	   */
	public static class ImageAdapter extends BaseAdapter
	{
		public ImageAdapter(Context c)
		{
			mContext = c;
			coll = new ArrayList<Integer>();
		}

		public int getCount()
		{
			return coll.size();
		}

		public Object getItem(int position)
		{
			return coll.get(position);
		}

		/**
		 * The id is the position, so ids change when coll changes.
		 */
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * A recycled convertView is reused as-is, so it must be an ImageView created by this
		 * adapter. Unboxing a null element in coll throws NullPointerException.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ImageView imageView;
			if (convertView == null)
			{
				imageView = new ImageView(mContext);
				imageView.setAdjustViewBounds(false);
				imageView.setFadingEdgeLength(1);
			}
			else
			{
				imageView = (ImageView) convertView;
			}
			imageView.setImageResource(coll.get(position));
			return imageView;
		}

		/**
		 * Empties the backing list. Views already shown are not refreshed here.
		 */
		public void deleteList()
		{
			coll.clear();
		}

		private ArrayList<Integer> coll;

		private Context mContext;
	}
	
	private static View.OnClickListener moreDefineClickListener = new View.OnClickListener() {
		
		public void onClick(View v){
			
			try {
				String webSite = "";
				String urlKey = "";
				String hiddenCodepage = "";
				String bytesStr = "";
				
				String keyWord = currentKeyWord;
				
				if(curDirect != 0){
					urlKey = "";
					// 将关键字的UTF-8字节编码为%XX形式
					byte[] currrentKeyWordStream = keyWord.getBytes("UTF-8");
					for(int i = 0; i <currrentKeyWordStream.length; i++){
						// A negative byte is sign-extended, so toHexString gives eight digits and
						// only the last two are kept. For example, 0xE4 gives "ffffffe4", which
						// becomes "%e4".
						bytesStr = Integer.toHexString(currrentKeyWordStream[i]);
						bytesStr = bytesStr.substring(bytesStr.length() - 2);
						urlKey += "%" + bytesStr;
					}
					
					// When curDirect is non-zero the keyword is sent percent-encoded with codepage
					// "03"; otherwise it is sent as is with "01", with only the characters that
					// would break the query escaped.
					hiddenCodepage = "03";
				} else {
					urlKey = escapeQuery(keyWord);
					hiddenCodepage = "01";
				} 
				
				webSite = curActivity.getString(R.string.DictDreyeWebSite) + "?w=" + urlKey + "&hidden_codepage=" + hiddenCodepage + "&ua=dc_cont&project=nd";
				
				Uri webdreye = Uri.parse(webSite);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(webdreye);
				curActivity.startActivity(intent);
				
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	};


	/**
	 * Each flag is 0 or 1 and flipped with ^= by a marker in parseSpanString, which does not reset
	 * them, so a style left open carries into the next call.
	 */
	private static int isOn8 = 0;
	private static int isOn7 = 0;
	private static int isOn6 = 0;
	private static int isOn5 = 0;
	private static int isOn4 = 0;
	private static int isOn3 = 0;
	private static int isOn2 = 0;
	private static int isOn1 = 0;
	private static int isOn9 = 0;
	private static int is2On7 = 0;
	private static int is2On6 = 0;
	private static int is2On5 = 0;
	private static int is2On4 = 0;
	private static int is2On3 = 0;
	private static int is2On2 = 0;
	private static int is2On1 = 0;

	/**
     * Set to a small code just before each parseSpanString* call and put back to 0 right after it.
     * It is non-zero only for the length of that call.
     */

	/**
	 * Tells which record type the current parseSpanStringEJ call is for. It is nonzero only during
	 * that call.
	 */

	/**
	 * Style value handed to parseSpanStringER through static state; it is 0 between calls.
	 */

	/**
	 * Picks the fallback typeface in setShowStyle and setShowStyleEC when the high byte of
	 * fontType matches no listed case.
	 */

	/**
     * Chooses the style in setShowStyleER's default branch; left at 0, that branch uses "times new
     * roman".
     */

	/**
	 * Chooses the fallback font when a node's high style byte matches no single-bit case. Values
	 * without their own case fall through to "times new roman".
	 */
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
	private static int isEIOn9 = 0;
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

	public static Typeface freeSans = null;
	public static Typeface gbSans = null;

	public static void initSize(int fontSizeIndex) {
		// 根据字体大小的种类设定要显示的文字的大小
		switch (fontSizeIndex) {
		case 1:
			fontSize = 12.0f;
			fontSizeLoop = 1;
			break;
		case 2:
			fontSize = 16.0f;
			fontSizeLoop = 2;
			break;
		case 3:
			fontSize = 24.0f;
			fontSizeLoop = 3;
			break;
		case 4:
			fontSize = 32.0f;
			fontSizeLoop = 4;
			break;
		case 5:
			fontSize = 48.0f;
			fontSizeLoop = 5;
			break;
		case 6:
			fontSize = 64.0f;
			// The largest size sets fontSizeLoop back to 0, while the other sizes store their own
			// index. Indexes outside 1..6 fall back to size 3 (24).
			fontSizeLoop = 0;
			break;
   
		default:
			fontSize = 24.0f;
			fontSizeLoop = 3;
			break;
		}
		// 根据字体大小取得对应的图片
		
		textsize= fontSize;
		pic_down = getSentensePictureByTextSize((int)textsize,1);
		pic_up = getSentensePictureByTextSize((int)textsize,2);
	}
	/**
	 * Rebuilds textsize and the pictures from the current fontSize without touching fontSizeLoop.
	 */
	public static void initAlterSize(){
		textsize = fontSize;
		pic_down= getSentensePictureByTextSize((int)textsize,1);
		pic_up = getSentensePictureByTextSize((int)textsize,2);
	}

	public static DreEngine getEng() {
		if(eng==null){
			Log.e("WJS -----------", "eng==null!");
			int mDictID = getDictID();
			// Bit 0 of the dictionary id is the direction and the rest picks the dictionary. For
			// example, id 0x0819 loads dictionary 0x0818 with direction 1.
			initDictonary(mDictID& 0xFFFFFFFE);
			setDirect(mDictID&1);
		}
		return eng;
	}
	public static int getDictID(){
		return curID;
	}

	public static void setDirect(int i){
		curDirect=i;
	}
	public static int getDirect(){
		return curDirect;
	}
	public static void setKeyIndex(int i){
		curKeyIndex=i;
	}
	public static int getKeyIndex(){
		return curKeyIndex;
	}
	
	public static String parsePath(int id)
	{
		
		// The id is written as four upper-case hex digits. For example, 24 gives
		// "/dreye/dict/Database/0018/".
		String szPath=prefixPath+String.format("%04X", id)+suffixPath;
	
		return szPath;
	}
	
	public static void initDictonary(int id)
	{
		
		
		// Only one engine is held; the old one is destroyed before the new one is created.
		if(eng != null){
			eng.destroy();
			eng=null;
		}
		// Bit 11 (0x0800) is cleared for the engine and its folder. For example, id 0x0818 opens
		// "Database/0018/", but curID keeps the full id.
		int id_temp = (id&0xF7FF);
		eng=new DreEngine();
		int res=eng.initEngine(parsePath(id_temp),id_temp);
		if (res == -1){
			Log.e("Engine", "init error");
		}
		curID=id;
		
		// The key count is taken for the direction in bit 0 of id. Ids coming from getEng always
		// have that bit cleared.
		TotalKeyCount= eng.getKeyCount(id&1);
		
	}
	public static void releaseDictonary(){
		if(eng!=null)
		{
			eng.destroy();
			eng=null;
		}
		
	}
	
	public static int isDatabaseExist(int ID,Activity myActivity)
	{
		int rtn = 0;
		//判断用户要查询的字库是否存在：在SD卡路径下存在返回2，在内部路径下存在返回1，否则返回0
		String[][] DatabasePath = TradDatabase;
		//库数组下标
		int index = 0;
		//DatabasePath[下标][文件名下标]
		switch ( ID ) {
		case 12:
			index = 6;
			break;
		case 2072:
			index = 9;
			break;
		case 14:
			index = 7;
			break;
		case 2074:
			index = 10;
			break;
		case 18460:
			index = 18;
			break;
		case 2076:
			index = 11;
			break;
		case 16384:
			index = 12;
			break;
		case 20:
			index = 20;
			break;
		case 2056:
			index = 4;
			break;
		case 2058:
			index = 5;
			break;
		case 2054:
			index = 3;
			break;
		case 2088:
			index = 23;
			break;
		case 16400:
			index = 17;
			break;
		case 18446:
			index = 16;
			break;
		case 2066:
			index = 19;
			break;
		case 49154:
			index = 13;
			break;
		case 42:
			index = 24;
			break;
		case 59430:
			index = 26;
			break;
		case 18436:
			index = 14;
			break;
		case 18438:
			index = 15;
			break;
		case 32770:
			index = 1;
			break;
		case 2078:
			index = 21;
			break;
		case 2082:
			index = 25;
			break;
		// Id -7 selects the dialect entry, which is checked by its own paths below. Any id not
		// listed keeps index 0.
		case -7:
			index =27;
			break;
		case 0:
			index =0;
			break;
		case 2052:
			index = 2;
			break;
		case 16:
			index = 8;
			break;
		case 2080:
			index = 22;
			break;
		}
		
		
		//方言库：dialectpath存在返回2，dialectpath1存在返回1，否则返回0
		if(index == 27) {
			String path = myActivity.getString(R.string.dialectpath);
			File file = new File(path);
			if(!file.exists()){
				String path1 = myActivity.getString(R.string.dialectpath1);
				File file1 = new File(path1);				
				rtn = file1.exists()?1:0;
			}else{
				rtn = 2;
			}
			return rtn;
		}
		boolean tempStatus;
		String dPath = dictSdCardPath;
		tempStatus = true;
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// 检测SD卡路径下所有字典文件是否存在
			for (int i = 1; i < DatabasePath[index].length; i++) {
				String p = dPath + "Database/"
						+ String.format("%04X", Integer.parseInt(DatabasePath[index][0])&0xF7FF)
						+ "/";
				File f = new File(p + DatabasePath[index][i]);
				if (!f.exists())
					tempStatus = false;
			}
			if (tempStatus) {
				return 2;
			}
			
		}
		else
		{
			// Without mounted external storage only the internal path is checked.
			tempStatus = false;	
		}
		//SD卡中不存在，检测内部路径
				if (!tempStatus) {
					dPath = path;
					tempStatus = true;
					// 检测所有字典文件是否存在
					for (int i = 1; i < DatabasePath[index].length; i++) {
						String p = dPath + "Database/"
								+ String.format("%04X", Integer.parseInt(DatabasePath[index][0])&0xF7FF)
								+ "/";
						File f = new File(p + DatabasePath[index][i]);
						if (!f.exists())
							tempStatus = false;
					}
				}
				
				if (tempStatus) {
					rtn = 1;
				} else {
					rtn = 0;
				}
		return rtn;
	}
	
	public static byte[] getBuffer(byte[] sor){
		int i = 0;
		// 查找结尾的0字节
		for(i = 0; sor[i] != 0 ; i++){
			
		}

		byte[] temp = new byte[i];
		for (int j = 0; j < i; j++) {
			temp[j] = sor[j];
		}
		
		return temp;
	}
	public static void initTTS(){
		dreTTS = new DreTTS();
		short rtn = dreTTS.initTTS(ttsPath,ttsResource);
		// On failure the instance is kept, so getTTS still returns it.
		if(rtn != dreTTS.OK){
			Log.e("TTS", "TTS init error");
		}
	}
	public static void freeTTS(){
		// initTTS must have run first, since dreTTS is only created there.
		dreTTS.destroy();
	}

	public static DreTTS getTTS(){
		return dreTTS;
	}
	
	public static boolean parseTTS(String strTTS){
		byte[] temp = null;
		try {
			// UTF-16LE is a charset every Java platform must support, so temp is not left null
			// here.
			temp = strTTS.getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		
		// 含有大于128的字符时返回true
        for (int i = 0; i < temp.length; i = i+2) {
        	// Each UTF-16LE code unit is low byte first, so value = high*256 + low. For example,
        	// 'é' gives 0*256 + 233 = 233 > 128, so it returns true; exactly 128 does not.
        	if((temp[i+1]&0xFF)*256+(temp[i]&0xFF) > 128){
        		return true;
        	}
		}
		return false;
	}
	private static View.OnClickListener crossBnListener = new View.OnClickListener(){
		public void onClick(View v) {
			switch(v.getId()){
			// Button id 0 acts on the dialog's selected row. Row 0 cross-searches the selected
			// text, row 1 speaks and closes, and row 2 speaks and leaves the dialog open.
			case 0:
				int index = dlg.getSelectPosition();
				switch(index){
				case 0:
					curEditText = field_Edit;
					DreDefineView.setCrossSearch(curEditText,curSelectString);
					dlg.initSelectPosition();
					dlg.dismiss();
					break;
				case 1:
					getVoice();
					dlg.initSelectPosition();
					dlg.dismiss();
					break;
				case 2: 
					getVoice();
					break;
				}
				break;
			case 1:
				dlg.initSelectPosition();
				dlg.dismiss();
				break;
			// Ids other than 0 and 1 close the dialog without resetting its selected position.
			default:
				dlg.dismiss();
				break;
			}
			
			
		}
		
	};
	

	private static AdapterView.OnItemClickListener dialogListListener = new AdapterView.OnItemClickListener(){
		public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		}
	};
    
    public static void setTTSCompletion(){
		// mp is nulled after release, so a second call only resets playing.
		if (mp != null) {
            mp.release();
            mp = null;
        }
		playing = false;
    }


	public static View alterView = null;
	public static EditText field_Edit = null;
	
	public static boolean isSelected = false;
	public static boolean isKeySelect = true;
	public static View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) { 
			boolean eventConsumed = false;
			field_Edit = null;
			View myView = v;
			field_Edit = (EditText)myView;
			// v is cast to EditText, so this listener may only be attached to EditText views. A
			// down on the view last released (alterView) with a non-empty selection replays down
			// and up so the EditText moves its caret to the tap. That caret decides whether the
			// tap hit the selection.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if( alterView != null && alterView.getId() == v.getId() ){
					start = field_Edit.getSelectionStart();
					stop = field_Edit.getSelectionEnd();
					if(start != stop){
						
						motionEvent = event;
						v.onTouchEvent(event);
						// motionEvent is the same object as event, so setAction also changes
						// event. Every later onTouchEvent(event) in this branch delivers
						// ACTION_UP, not the original down.
						motionEvent.setAction(MotionEvent.ACTION_UP);
						field_Edit.onTouchEvent(motionEvent);
						v.onTouchEvent(motionEvent);
						field_Edit.onTouchEvent(event);
						temp = field_Edit.getSelectionEnd();
						// The selection can run backwards after a leftward drag; swapping keeps
						// start <= stop for the range test and for getSelectedContent.
						if(start > stop){
							int chg = stop;
							stop = start;
							start = chg;
							
						} 
						// 点击位置在已选中的文字内时弹出对话框
						if(temp>=start&&temp<=stop) {
							isSelected = true;
							field_Edit.setSelection(start, stop);
							String str=getSelectedContent(start,stop);
							field_Edit.setSelection(start, stop);
							showDialog(str);
							eventConsumed = true;
						} 
						else { 
							field_Edit.onTouchEvent(event);
							start = field_Edit.getSelectionStart();
							stop = field_Edit.getSelectionEnd();
							field_Edit.setSelection(start, stop);
							eventConsumed = true;
						} 
					} else {
						motionEvent = event;
						v.onTouchEvent(event);
						motionEvent.setAction(MotionEvent.ACTION_UP);
						field_Edit.onTouchEvent(motionEvent);
						v.onTouchEvent(motionEvent);
						field_Edit.onTouchEvent(event);
						start = field_Edit.getSelectionStart();
						stop = field_Edit.getSelectionEnd();
						eventConsumed = true;
					}  
				} else {
					motionEvent = event;
					v.onTouchEvent(event);
					motionEvent.setAction(MotionEvent.ACTION_UP);
					field_Edit.onTouchEvent(motionEvent);
					field_Edit.onTouchEvent(event);
					v.onTouchEvent(motionEvent);
					start = field_Edit.getSelectionStart();
					stop = field_Edit.getSelectionEnd();
					eventConsumed = true;
				}
			} else if(event.getAction() == MotionEvent.ACTION_MOVE){
				if(isSelected) {
					isSelected = true;
					field_Edit.setSelection(start, stop);
				} else {
					motionEvent = event;
					// A down/up pair is replayed at the move position so the EditText places its
					// caret there. The new caret becomes stop, which extends the selection from
					// the fixed start.
					motionEvent.setAction(MotionEvent.ACTION_UP);
					field_Edit.onTouchEvent(motionEvent);
					motionEvent.setAction(MotionEvent.ACTION_DOWN);
					field_Edit.onTouchEvent(motionEvent);
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
				}
				eventConsumed = true;
			} else if(event.getAction() == MotionEvent.ACTION_UP){
				if(isSelected){
					isSelected = false;
					field_Edit.setSelection(start, stop);
				} else {
					field_Edit.onTouchEvent(event);
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
				}
				// Remembered so that the next ACTION_DOWN on the same view is checked against the
				// current selection.
				alterView = v;
				eventConsumed = true;
			}
			return eventConsumed;
		} 
	};
	private static View.OnKeyListener crossSearchEnter = new View.OnKeyListener(){

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean b = false;
			// The key action is not checked, so Enter runs this on both key down and key up. The
			// selected position is not reset here.
			if(keyCode == KeyEvent.KEYCODE_ENTER ){
				int index = dlg.getSelectPosition();
				switch(index){
				case 0:
					curEditText = field_Edit;
					DreDefineView.setCrossSearch(curEditText,curSelectString);
					dlg.dismiss();
					break;
				case 1:
					getVoice();
					dlg.dismiss();
					break;
				case 2: 
					getVoice();
					break;
				}
				DreDefineView.isCrossSearchEnter =true;
				b = true;
			}
			return b;
		}
		
	};

	// 用方向键左右扩展选中范围
	private static View.OnKeyListener selectKey = new View.OnKeyListener(){

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			field_Edit = null;
			View myView = v;
			field_Edit = (EditText)myView;
			if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
				// Each arming of isSelect allows one step; the end moves by one character within
				// 0..length and isSelect is cleared.
				if(isSelect){
					if(stop + 1 <= field_Edit.length()){
						field_Edit.setSelection(stop + 1);
					}
					stop = field_Edit.getSelectionEnd();
					field_Edit.setSelection(start, stop);
					isSelect = false;
					return true;
				}
			} else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isSelect){
				if(stop - 1 >= 0){
					field_Edit.setSelection(stop - 1);
				}
				stop = field_Edit.getSelectionEnd();
				field_Edit.setSelection(start, stop);
				isSelect = false;
				return true;
			}
			return false;
		}
		
	};

    /** Escapes the characters that would break a query value; the rest is sent as it is. */
    public static String escapeQuery(String text) {
        return text.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("+", "%2B").replace(" ", "%20");
    }

    public static void playTTS() throws IllegalArgumentException, IllegalStateException, IOException {
        mp = new MediaPlayer();
        try {
            mp.setDataSource(ttsPath);
            mp.setOnCompletionListener(ttsEndListener);
            mp.prepare();
        } catch (IOException e) {
            mp.release();
            throw e;
        }
        mp.start();
        playing = true;
    }

    public static boolean initTrueVoice(int mode) {
        truevoice = new DrePlayTrueVoice();
        return truevoice.InitTrueVoice(mode);
    }

    public static DrePlayTrueVoice getTrueVoice() {
        return truevoice;
    }

    public static void freeTrueVoice() {
        truevoice.FreeTrueVoice();
    }

    public static boolean isExistTrueVoiceFileMale() {// 检测TrueVoice的male MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePath);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice8.dat#voice9.dat#voice10.dat#voice11.dat#voice12.dat#voice13.dat#voice14.dat#voice15.dat#" +
                        "voice16.dat#voice17.dat#voice18.dat#voice19.dat#voice20.dat#voice21.dat#voice22.dat#voice23.dat#voice24.dat#voice25.dat#voice26.dat#" +
                        "voice27.dat#voice28.dat#voice29.dat#voice30.dat#voice31.dat#voice32.dat#voice33.dat#voice34.dat#voice35.dat#voice36.dat#" +
                        "voice37.dat#voice38.dat#voice39.dat#voice40.dat#voice41.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceFileFemale() {// 检测TrueVoice的FEMALE MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePathFemale);
            File[] maleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (maleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice.idx#voice.lst#";
                for (int i = 0; i < maleFile.length; i++) {
                    if (trueFile.indexOf(maleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceFileFemaleCHS() {// 检测TrueVoice的FEMALE
        // MP3单词语音是否存在
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(truePathFemaleCHS);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice4.dat#voice5.dat#voice6.dat#voice7.dat#voice8.dat#voice9.dat#voice10.dat#voice11.dat#voice12.dat#voice13.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistFileFlash() {// 检测TrueVoice的FLASH
        boolean ret = false;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 是否插入了SD卡
            ret = false;
        } else {

            File fileR = new File(flashPath);/* 目录 */
            File[] femaleFile = fileR.listFiles(new DreFileNameFilter());/* 过滤扩展名 */
            if (femaleFile != null) {
                String trueFile = "voice1.dat#voice2.dat#voice3.dat#voice.idx#voice.lst#";
                for (int i = 0; i < femaleFile.length; i++) {
                    if (trueFile.indexOf(femaleFile[i].getName()) == -1) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ret;
    }

    public static boolean isExistTrueVoiceMale(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(0);
        if (getTrueVoice().FindTrueVoiceWave(word,
                DreRunInfo.strPhone) == true) {// 判斷是否有hkk trueVoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else if (getTrueVoice().FindTrueVoiceWave(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else if (getTrueVoice()
                .FindTrueVoiceWave(word + "#") == true) {
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistTrueVoiceFemale(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(1);
        if (getTrueVoice().FindTrueVoiceWave(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistTrueVoiceFemaleCHS(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(2);
        if (getTrueVoice().FindTrueVoiceWaveCHS(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static boolean isExistFlash(String word) {// 檢測voice資源文件中是否存在某個單詞的語音
        boolean playable = false;
        initTrueVoice(3);
        if (getTrueVoice().FindTrueVoiceWaveCHS(word) == true) {// 判斷是否有truevoice
            freeTrueVoice();
            playable = true;
            return playable;
        } else {
            freeTrueVoice();
            playable = false;
            return playable;
        }
    }

    public static String jcMix(String word) throws UnsupportedEncodingException {
        int pos = 0;
        int posBack;
        String big5 = new String(word.getBytes("GBK"), "GBK");
        pos = word.indexOf("\u0006\u0004", pos);
        posBack = word.indexOf("\u0006\u0004", pos + 1);
        if (pos != -1) {
            big5 = word.substring(pos, posBack);
        }

        String chs = new String(big5.getBytes("GBK"), "Shift_JIS");
        pos = 0;

        while ((pos = word.indexOf("\u0006\u0004", pos)) != -1) {
            posBack = word.indexOf("\u0006\u0004", pos + 1);
            String subTemp = word.substring(pos + 2, posBack);
            chs = new String(subTemp.getBytes("GBK"), "Shift_JIS");
            word = word.replaceFirst(word.substring(pos + 0, posBack + 2), chs);
            pos = 0;
        }
        return word;
    }

    public static String jcMixBig(String word, String srcword) throws UnsupportedEncodingException {
        int pos = 0;
        int posBack;
        String big5 = new String(word.getBytes("GBK"), "BIG5");
        pos = word.indexOf("\u0006\u0004", pos);
        posBack = word.indexOf("\u0006\u0004", pos + 1);
        if (pos != -1) {
            big5 = word.substring(pos, posBack);
        }

        String chs = new String(big5.getBytes("BIG5"), "Shift_JIS");
        pos = 0;
        while ((pos = word.indexOf("\u0006\u0004", pos)) != -1) {
            posBack = word.indexOf("\u0006\u0004", pos + 1);
            String subTemp = srcword.substring(pos + 2, posBack);
            chs = new String(subTemp.getBytes("GBK"), "Shift_JIS");
            srcword = srcword.replaceFirst(srcword.substring(pos + 0, posBack + 2), chs);
            word = word.replaceFirst(word.substring(pos + 0, posBack + 2), chs);
            pos = 0;
        }
        return word;
    }

    // Returns the offset of the first 0x7E 0x2A 0xB7 0xB4 marker before the terminating zero, or -1
    public static int subDiffParse(byte[] buffer) {
        int i = 0;
        while (buffer[i] != 0x00) {
            int pos = i;
            if (buffer[pos++] == 0x7E
                    && buffer[pos++] == 0x2A
                    && buffer[pos++] == (byte) 0xB7
                    && buffer[pos++] == (byte) 0xB4)
                return pos - 4;
            i++;
        }
        return -1;
    }

    public static void dreMemcpy(byte[] dst, byte[] src, int startPos, int count) {
        int len;
        if (count == -1)
            len = src.length;
        else
            len = count;

        for (int i = 0; i < len; i++)
            dst[i] = src[startPos + i];
    }

    public static String encodeTransfer(byte[] arrayBuffer)
            throws UnsupportedEncodingException {
        byte[] sentence = getBuffer(arrayBuffer);
        String decodeSent = null;
        try {
            switch (getDictID() & 0xF000) {
                case 0x8000: {
                    if (DreRunInfo.getDirect() == 0) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "GBK");
                    }
                }
                break;
                case 0x0000: {
                    if (getCurDictID() == 2066 || getCurDictID() == 2088
                            || getCurDictID() == 20 || getCurDictID() == 2078
                            || getCurDictID() == 2080 || getCurDictID() == 2082
                            || getCurDictID() == 2084 || getCurDictID() == 42) {
                        decodeSent = new String(sentence, "ISO8859-1");
                    } else if (getCurDictID() == 42 || getCurDictID() == 43) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "GBK");
                    }
                }
                break;
                case 0x4000: {
                    decodeSent = new String(sentence, "BIG5");
                }
                break;
                case 0xC000: {
                    if (DreRunInfo.getDirect() == 0) {
                        decodeSent = new String(sentence, "Shift_JIS");
                    } else {
                        decodeSent = new String(sentence, "BIG5");
                    }
                }
                break;
                case 0xE000: {
                    if (getCurDictID() == 59430) {
                        String decodeTmp = new String(sentence,
                                "windows-1251");
                        decodeSent = new String(sentence, "ISO8859-1");
                    }
                    break;
                }
                default: {
                    decodeSent = new String(sentence, "GBK");
                }
                break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodeSent;
    }

    public static String encodeTransfer(String newTempStr, int check)
            throws UnsupportedEncodingException {
        String newStr = null;
        switch (getDictID() & 0xF000) {
            case 0x0000: {
                showContent.setTag("GBK");
                if (getCurDictID() == 2066 || getCurDictID() == 2088
                        || getCurDictID() == 2078 || getCurDictID() == 2080
                        || getCurDictID() == 2082 || getCurDictID() == 2084) {
                    newStr = new String(newTempStr.getBytes("ISO8859-1"),
                            "ISO8859-1");
                } else if (getCurDictID() == 42 || getCurDictID() == 43) {
                    newStr = new String(newTempStr.getBytes("GBK"),
                            "Shift_JIS");
                    showContent.setTag("Shift_JIS");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                }
            }
            break;
            case 0x4000: {
                if (check == 3) {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                }
                showContent.setTag("BIG5");
            }
            break;
            case 0x8000: {
                if (check == 0) {
                    if (DreRunInfo.getDirect() == 0) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                        showContent.setTag("GBK");
                    }
                } else if (check == 1) {
                    if (DreRunInfo.getDirect() == 0) {
                        String newStrTmp = new String(newTempStr.getBytes("GBK"),
                                "GBK");
                        newStr = jcMix(newTempStr);
                        showContent.setTag("GBK");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    }
                }
            }
            break;
            case 0xc000: {
                if (check == 0) {
                    if (DreRunInfo.getDirect() == 0) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                        showContent.setTag("BIG5");
                    }
                } else if (check == 1) {
                    if (DreRunInfo.getDirect() == 0) {
                        String newStrTmp = new String(newTempStr.getBytes("GBK"),
                                "BIG5");
                        newStr = jcMixBig(newStrTmp, newTempStr);
                        showContent.setTag("BIG5");
                    } else if (DreRunInfo.getDirect() == 1) {
                        newStr = new String(newTempStr.getBytes("GBK"),
                                "Shift_JIS");
                        showContent.setTag("Shift_JIS");
                    }
                }
            }
            break;
            case 0xe000: {
                if (getCurDictID() == 59430) {
                    String newStrTmp = new String(newTempStr.getBytes("windows-1251"),
                            "windows-1251");
                }
            }
            default: {
                newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                showContent.setTag("GBK");
            }
            break;
        }
        return newStr;
    }

    public static String encodeTransferMix(String newTempStr, int check)
            throws UnsupportedEncodingException {
        String newStr = null;
        switch (getDictID() & 0xF000) {
            case 0x4000: {
                if (check == 1) {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                    showContent.setTag("GBK");
                } else if (check == 4) {
                    newStr = new String(newTempStr.getBytes("GBK"), "UTF-8");
                    showContent.setTag("GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "BIG5");
                    showContent.setTag("BIG5");
                }
            }
            break;
            case 0x0000: {
                if (check == 3) {
                    newStr = new String(newTempStr.getBytes("ISO8859-1"),
                            "ISO8859-1");
                    showContent.setTag("GBK");
                } else if (check == 4) {
                    newStr = new String(newTempStr.getBytes("GBK"), "UTF-8");
                    showContent.setTag("GBK");
                } else {
                    newStr = new String(newTempStr.getBytes("GBK"), "GBK");
                    showContent.setTag("GBK");
                }
            }
            break;
            default:
                break;
        }
        return newStr;
    }

    static public void initPhonetics() {
        pMap = new HashMap<Integer, Integer>();
        pMap.put(0x00, 100);// # d
        pMap.put(0x01, 101);// $ n
        pMap.put(0x02, 102);// % r
        pMap.put(0x03, 103);// & s
        pMap.put(0x04, 104);// ' t
        pMap.put(0x05, 118);// ( i2
        pMap.put(0x06, 88);// ) @
        pMap.put(0x07, 89);// * A
        pMap.put(0x08, 105);// + b
        pMap.put(0x09, 106);// , f
        pMap.put(0x0A, 90);// - u
        pMap.put(0x0B, 92);// . e
        pMap.put(0x0C, 107);// / dr
        pMap.put(0x0D, 108);// 0 tr
        pMap.put(0x0E, 111);// 1 u:
        pMap.put(0x0F, 109);// 2 dZ
        pMap.put(0x10, 110);// 3 ks
        pMap.put(0x11, 112);// 4 l
        pMap.put(0x12, 86);// 5 AI
        pMap.put(0x13, 113);// 6 m
        pMap.put(0x14, 115);// 7 o:
        pMap.put(0x15, 114);// 8 O
        pMap.put(0x16, 120);// 9 w
        pMap.put(0x17, 121);// : p
        pMap.put(0x18, 122);// ; v
        pMap.put(0x19, 116);// < i1
        pMap.put(0x1A, 117);// = z
        pMap.put(0x1B, 66);// > i:
        pMap.put(0x1C, 97);// ? OI
        pMap.put(0x1D, 96);// @ j
        pMap.put(0x1E, 85);// A e@
        pMap.put(0x1F, 84);// B I@
        pMap.put(0x20, 64);// C D
        pMap.put(0x21, 65);// D G
        pMap.put(0x22, 79);// E I
        pMap.put(0x23, 98);// F k
        pMap.put(0x24, 83);// G o
        pMap.put(0x25, 82);// H U
        pMap.put(0x26, 81);// I E
        pMap.put(0x27, 99);// J g
        pMap.put(0x28, 70);// K &
        pMap.put(0x29, 80);// L 3:
        pMap.put(0x2A, 78);// M U@
        pMap.put(0x2B, 91);// N T
        pMap.put(0x2C, 93);// O h
        pMap.put(0x2D, 47);// Q /
        pMap.put(0x2E, 32);// R space
        pMap.put(0x2F, 40);// S (
        pMap.put(0x30, 41);// T )
        pMap.put(0x31, 75);// U ei
        pMap.put(0x32, 68);// V a:
        pMap.put(0x33, 58);// W :
        pMap.put(0x34, 74);// X aI
    }

    static public byte[] alterPhonetics(int[] buffer, int type) {
        int i;
        int length = 0;
        int bufferLen = buffer.length;
        byte[] outData;
        for (i = 0; i < bufferLen; i++) {
            if (buffer[i] == 0x2C) {
                length++;
                break;
            }
            length++;
        }
        if (pMap == null) {
            initPhonetics();
        }
        outData = new byte[length + 4];
        if (type == 0) // uk
        {

            outData[0] = (byte) ((pMap.get(0x31) + 0) & 0xFF);
            outData[1] = (byte) ((pMap.get(0x31) + 0) & 0xFF);
            outData[2] = (byte) ((pMap.get(0x33) + 0) & 0xFF);
            outData[3] = (byte) ((pMap.get(0x2e) + 0) & 0xFF);
        } else if (type == 1)// us
        {

            outData[0] = (byte) ((pMap.get(0x32) + 0) & 0xFF);
            outData[1] = (byte) ((pMap.get(0x34) + 0) & 0xFF);
            outData[2] = (byte) ((pMap.get(0x33) + 0) & 0xFF);
            outData[3] = (byte) ((pMap.get(0x2e) + 0) & 0xFF);
        }
        for (i = 0; i < length; i++) {
            outData[i + 4] = (byte) ((pMap.get(buffer[i]) + 0) & 0xFF);
        }
        return outData;
    }

    public static String checkMixTTS(String word) {
        String tmp = "";
        String rep = "";
        if (DreRunInfo.getCurDictID() == 0x11) {
            tmp = "ＡＢＣ工厂库房存货%ＡＢＣ控制系统%ＡＢＣ库存管理法%ＡＢＣ类别分析%Ａ股股票风险溢价%Ａ股股票实际风险溢价%ＫＡＳ管理人员培训法";
            rep = "ＡＢＣ,工厂库房存货%ＡＢＣ,控制系统%ＡＢＣ,库存管理法%ＡＢＣ,类别分析%Ａ股,股票风险溢价%Ａ股,股票实际风险溢价%ＫＡＳ,管理人员培训法";
            String[] spstr = tmp.split("%");
            for (int i = 0; i < spstr.length; i++) {
                if (word.equals(spstr[i])) {
                    word = rep.split("%")[i];
                    return word;
                }
            }
            return word;
        } else {
            return word;
        }
    }


	/**
	 * Accepts only names ending in .dat, .idx or .lst. The match is case-sensitive, so ".DAT" is
	 * rejected.
	 */
	static class DreFileNameFilter implements FilenameFilter {

        public boolean accept(File dir, String name) {
            return isDat(name) || isIdx(name) || isLst(name);
        }

        public boolean isDat(String name) {
            return name.endsWith(".dat");
        }

        public boolean isIdx(String name) {
            return name.endsWith(".idx");
        }

        public boolean isLst(String name) {
            return name.endsWith(".lst");
        }
    }
    /**
     * Selects the section to render. Dictionaries 20, 2066, 2070, 2078 and 2080 set it back to 0
     * after rendering, so for them a non-zero value lasts for one call only.
     */

	/**
	 * Chooses the parse mode: 0 renders the whole record, 1 renders from the first "~Y" onward.
	 * The parser resets it to 0 after every call.
	 */

	/**
	 * Page selector read by coerContentFormat and set back to 0 at the end of every call that
	 * returns normally.
	 */

	/**
	 * Picks which section coedContentFormat renders. It goes back to 0 at the end of every call,
	 * so callers must set it again before each call.
	 */
	public static int subPageNum = 0;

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
                                currentKeyWord = encodeTransfer(strShow, 0);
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
                                                LinearLayout.LayoutParams p14 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(WC, WC);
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
                                    // The span ends just past the closing mark. With the marks at 2
                                    // and 5 in "ab[cd]ef", the span is 2 to 6. Only the first pair
                                    // of marks is colored. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                                    redFontSecondPos += 1;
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
                                    redFontSecondPos += 1;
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
                                    redFontSecondPos += 1;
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
                                    redFontSecondPos += 1;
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
                    currentKeyWord = str;
                    DreRunInfo.showContent.setOnTouchListener(touchListener);
                    DreRunInfo.showContent.setId(viewIdCount + 1000);
                    viewIdCount++;
                    DreRunInfo.layout_param.topMargin = 2;
                    DreRunInfo.layout_param.bottomMargin = -3;
                    LinearLayout.LayoutParams layout_param = DreRunInfo.layout_param;
                    // One params object for every dialect button in this entry; only its gravity
                    // is ever set.
                    LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p13 = new LinearLayout.LayoutParams(WC, WC);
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
                                                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(WC, WC);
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
                                        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(WC, WC);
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
            LinearLayout.LayoutParams web = new LinearLayout.LayoutParams(WC, WC);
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
	static {
		layout_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Rebuilds vEJShow from the file bytes. A record is a CRLF, two prefix characters with the
	 * type letter second, then the text up to the next CRLF. The type letter sets the colours, the
	 * trailing space and flagContent. In the container tagged "Define" rows stay focusable.
	 * Everywhere else they are not.
	 */
	private static void coejContentFormat(byte[] filedata, LinearLayout vEJShow,
			Activity mainAct) throws UnsupportedEncodingException {

		// Throws UnsupportedEncodingException if the platform lacks the GBK charset.
		String fileContent = new String(filedata, "GBK");
		boolean parseFlag = true;
		switch (subPageNum) {
		case 0:
            // The first line runs up to the first CRLF, so the content is expected to contain at
            // least one.
            pos = fileContent.indexOf("\r\n");
            strShow = fileContent.substring(0, pos - 0);

			viewIdCount = 0;
			// Clears old rows before the ID count restarts, so IDs are not reused while old views
			// remain.
			vEJShow.removeAllViews();
			vEJShow.setFocusable(false);

			// build first line
			showContent = new DreEditText(mainAct);
			// setting different line to correspond to data content
			encodeTransfer(strShow, 0);
			showContent.setOnTouchListener(touchListener);
			showContent.setId(viewIdCount + 1000); // element View IDs
			viewIdCount++;

			// Margins are set after the first line is built and before any row is added. Rows are
			// pulled 3 px closer below and pushed 2 px apart above.
			layout_param.topMargin = 2;
			layout_param.bottomMargin = -3;

			// The search starts at index 1, so the first hit is the CRLF that ends the first line.
			pos = 0;

			// indexOf runs before parseFlag is checked, so pos still advances once after a 'Y'
			// record.
			while ((pos = fileContent.indexOf("\r\n", pos + 1)) != -1
					&& parseFlag) {

				// Every record except 'Y' in mode 0 is expected to be followed by another CRLF,
				// because nextpos marks where its text ends.
				nextpos = fileContent.indexOf("\r\n", pos + 1);
				String str;
				// With "\r\n~B..." at pos, the type letter is at pos + 3 and the text starts at
				// pos + 4.
				switch (fileContent.charAt(pos + 3)) {

				case 'B':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					// getTag() must be non-null here. Only the container tagged "Define" keeps its
					// rows focusable.
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					// With viewIdCount = 2, this row gets ID 1002.
					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					// Puts the cursor after the last character.
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 1;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'C':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'F':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 9;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'H':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					// parse span string
					flagContent = 3;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'I':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					// 'I' and 'J' rows get one trailing space. The cursor then lands after that
					// space.
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'J':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 4;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'K':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 5;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'L':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 6;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'N':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 7;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				// In mode 0, 'Y' ends parsing and produces no row. Any records after it are
				// ignored.
				case 'Y': // record end

					parseFlag = false;
					break;
				default:
					break;
				}
			}

			break;

		case 1: // 分页显示
			// Keeps only the part from the first "~Y" on. With no "~Y" nothing is cleared or
			// drawn, and subPageNum is still reset below.
			if (fileContent.indexOf("~Y") != -1) {
				fileContent = fileContent.substring(fileContent.indexOf("~Y"));
			} else {
				break;
			}

			pos = fileContent.indexOf("\r\n");
			// Index 2 skips the "~Y" prefix. For "~YTotal\r\n..." this gives "Total".
			strShow = fileContent.substring(2, pos - 0);

			viewIdCount = 0;
			vEJShow.removeAllViews();

			vEJShow.setFocusable(false);

			// build first line
			showContent = new DreEditText(mainAct);
			// setting different line to correspond to data content
			String str = encodeTransfer(strShow, 0);
			showContent.setOnTouchListener(touchListener);
			showContent.setOnKeyListener(selectKey);
			if (vEJShow.getTag().toString().compareTo("Define") != 0) {
				showContent.setFocusable(false);
			}

			showContent.setId(viewIdCount + 1000); // element View IDs
			viewIdCount++;

			vEJShow.addView(showContent, layout_param);
			showContent.setBackgroundColor(0xffe4eff5);
			showContent.setTextColor(Color.BLACK);
			showContent.setTextSize(textsize);
			showContent.setText(str);
			showContent.setSelection(str.length());
			// parse span string
			flagContent = 8;
			parseSpanStringEJ(showSpanContent, str);
			flagContent = 0;

			layout_param.topMargin = 2;
			layout_param.bottomMargin = -3;

			// Searching from index 1 finds the CRLF that ends the "~Y" line, because index 0 holds
			// '~'.
			pos = 0;

			while ((pos = fileContent.indexOf("\r\n", pos + 1)) != -1
					&& parseFlag) {

				nextpos = fileContent.indexOf("\r\n", pos + 1);
				// Paged mode handles only I, J, K, L and Y. Other types are skipped, and the loop
				// runs until no CRLF remains.
				switch (fileContent.charAt(pos + 3)) {

				case 'I':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 2;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'J':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					str += " ";
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 4;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'K':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 5;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				case 'L':
					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 6;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				// In paged mode a 'Y' record is drawn as a row instead of stopping the loop.
				case 'Y':

					strShow = fileContent.substring(pos + 4, nextpos - 0);
					showContent = new DreEditText(mainAct);
					// setting different line to correspond to data content
					str = encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);
					if (vEJShow.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}

					showContent.setId(viewIdCount + 1000); // element View IDs
					viewIdCount++;
					vEJShow.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);
					showContent.setTextSize(textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					// parse span string
					flagContent = 8;
					parseSpanStringEJ(showSpanContent, str);
					flagContent = 0;
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}

		// The next call falls back to mode 0 unless the caller sets subPageNum again.
		subPageNum = 0;
	}			
	
	// Builds one edit view per "\r\n"-separated record line; the letter three characters after the line break selects its style.
	private static void coerContentFormat(byte[] content, LinearLayout layout,Activity activity)throws UnsupportedEncodingException 
	{
		// windows-1251 is a single-byte code page, so every character offset below equals the byte
		// offset in content.
		String strContent = new String(content, "windows-1251");
		
		boolean endFlag = true;
		
		// subPageNum picks the page layout. 1 renders from the "~Y" header on, 0 renders from the
		// first line on, and 2 renders the 'E' records. Any other value leaves the layout
		// untouched.
		switch( DreRunInfo.subPageNum )
		{
		case 1:
			// Without a "~Y" tag the existing views stay as they are and no view is added.
			if ( -1 != strContent.indexOf("~Y") )
			{
				strContent = strContent.substring(strContent.indexOf("~Y"));
				pos = strContent.indexOf("\r\n");
				// Offsets 0 and 1 hold the "~Y" tag, so "~YTitle\r\n" gives pos 7 and the header
				// text "Title". The header needs a "\r\n" after it, or pos is -1 and substring
				// throws.
				strShow = strContent.substring(2, pos-0);
				viewIdCount = 0;
				layout.removeAllViews();	
				layout.setFocusable(false);
				showContent = new DreEditText(activity);								
				String str = encodeTransfer(strShow, 0);								
				showContent.setOnTouchListener(touchListener);
				showContent.setOnKeyListener(selectKey);	
				
				// Only a layout tagged exactly "Define" keeps its edit views focusable. The tag
				// must be non-null, or toString throws.
				if (layout.getTag().toString().compareTo("Define") != 0)
				{
					showContent.setFocusable(false);
				}
				
				// Ids restart at 1000 for every page, so they are unique only within the layout
				// just rebuilt.
				showContent.setId(viewIdCount+1000);
				viewIdCount++;
				layout.addView(showContent,layout_param);
				showContent.setBackgroundColor(0xffe4eff5);
				showContent.setTextColor(Color.BLACK);								
				showContent.setTextSize(textsize);
				showContent.setText( str );
				showContent.setSelection( str.length() );
				
				// flagContent reaches parseSpanStringER only through static state. It is set just
				// before the call and cleared straight after, so no later call sees a stale value.
				flagContent = 4;				
				
				parseSpanStringER(showSpanContent, str);
				flagContent = 0;				
				
				// layout_param is static, so these margins stay set for the header view of every
				// later call.
				layout_param.topMargin=2;
				layout_param.bottomMargin=-3;
				pos = 0;											
				
				// Each line break at pos starts a record. The character at pos + 2 is skipped
				// without a check, pos + 3 holds the style letter, and the text runs from pos + 4
				// to the next break. For "\r\n~HAbc\r\n" with pos 0, the letter is 'H' and the
				// text is "Abc" (offsets 4 to 7). Starting the search at pos + 1 with pos = 0
				// skips a break at offset 0.
				while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
				{				
					// Every record that gets rendered needs another "\r\n" after it. When none
					// follows, nextpos is -1 and substring throws StringIndexOutOfBoundsException.
					// A break within the last three characters makes charAt throw as well.
					nextpos = strContent.indexOf("\r\n", pos + 1);
					switch (strContent.charAt( pos + 3) )
					{					
					case 'E':
						// 'E' ends the loop before anything is rendered, so records after it are
						// ignored.
						endFlag = false;
						break;
					case 'H':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);	
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );
						// The width in pixels grows with the text: 10 characters at textsize 14.5
						// give 10 * 14 + 20 = 160, because the cast drops the fraction.
						showContent.setWidth(str.length() * (int)textsize + 20);
						
						flagContent = 1;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;									
						break;
					case 'I':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);	
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );								
						
						flagContent = 0;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;									
						break;
					case 'J':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;									
					case 'L':
						strShow = strContent.substring(pos + 4, nextpos);
						showContent = new DreEditText(activity);										
												
						str = encodeTransfer(strShow, 0);
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );							
						
						flagContent = 2;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;								
						break;
					case 'Y':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);				
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );																	
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;
					// Unknown letters add no view and do not stop the scan.
					default:
						break;
					}				
				}						
			}
			break;
		case 0:
			
			pos = strContent.indexOf("\r\n");
			strShow = strContent.substring(0, pos-0);
			viewIdCount = 0;
			layout.removeAllViews();	
			layout.setFocusable(false);
			showContent = new DreEditText(activity);								

			encodeTransfer(strShow, 0);			
			
			showContent.setOnTouchListener(touchListener);
			
			// This view takes id 1000 but is not added, so the views added below are numbered from
			// 1001.
			showContent.setId(viewIdCount+1000);
			viewIdCount++;
			
			layout_param.topMargin=2;
			layout_param.bottomMargin=-3;
			pos = 0;											
			
			// In this layout both 'E' and 'Y' end the loop, so nothing from such a record onward
			// is rendered.
			while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
			{				
				nextpos = strContent.indexOf("\r\n", pos + 1);
				String str;
				switch ( strContent.charAt(pos + 3))
				{					
				case 'B':
					strShow = strContent.substring(pos + 4, nextpos-0);	
					showContent = new DreEditText(activity);	
					str = encodeTransfer(strShow, 0);					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					flagContent = 4;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'H':
					strShow = strContent.substring(pos + 4, nextpos-0);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					showContent.setWidth(str.length() * (int)textsize + 20);
					
					flagContent = 1;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'E':
				case 'Y':
					endFlag = false;
					break;
				case 'F':
					strShow = strContent.substring(pos + 4, nextpos-0);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);								
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 0;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'I':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					// I, N, S and X records get a trailing space before the text is set, so the
					// cursor placed by setSelection sits after that space.
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'J':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 4;
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;
					
					break;									
				case 'L':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);
					
					str = encodeTransfer(strShow, 0);					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );							
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;
					
					break;
											
				case 'M':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
					
					str = encodeTransfer(strShow, 0);
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}		
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 0;					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'N':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);	
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
					
					flagContent = 2;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'S':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);

					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );									
									
					flagContent = 5;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;	
				case 'V':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 0;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				case 'X':
					strShow = strContent.substring(pos + 4, nextpos);
					showContent = new DreEditText(activity);										
											
					str = encodeTransfer(strShow, 0);				
					
					showContent.setOnTouchListener(touchListener);
					showContent.setOnKeyListener(selectKey);	
					
					if (layout.getTag().toString().compareTo("Define") != 0)
					{
						showContent.setFocusable(false);
					}
					
					showContent.setId(viewIdCount+1000);
					viewIdCount++;
					layout.addView(showContent,layout_param);
					showContent.setBackgroundColor(0xffe4eff5);
					showContent.setTextColor(Color.BLACK);								
					showContent.setTextSize(textsize);
					
					str = str + (" ");
					
					showContent.setText( str );
					showContent.setSelection( str.length() );
					
					flagContent = 4;				
					
					parseSpanStringER(showSpanContent, str);
					flagContent = 0;									
					break;
				default:
					break;
				}				
			}					
			break;			
		case 2:
			if ( -1 != strContent.indexOf("~E") )
			{
				strContent = strContent.substring(strContent.indexOf("~E"));
				pos = strContent.indexOf("\r\n");
				strShow = strContent.substring(2, pos-0);
				viewIdCount = 0;
				layout.removeAllViews();	
				layout.setFocusable(false);
				showContent = new DreEditText(activity);								
				String str = encodeTransfer(strShow, 0);								
				showContent.setOnTouchListener(touchListener);
				showContent.setOnKeyListener(selectKey);	
				
				if (layout.getTag().toString().compareTo("Define") != 0)
				{
					showContent.setFocusable(false);
				}
				
				showContent.setId(viewIdCount+1000);
				viewIdCount++;
				layout.addView(showContent,layout_param);
				showContent.setBackgroundColor(0xffe4eff5);
				showContent.setTextColor(Color.BLACK);								
				showContent.setTextSize(textsize);
				showContent.setText( str );
				showContent.setSelection( str.length() );
				
				flagContent = 4;				
				
				parseSpanStringER(showSpanContent, str);
				flagContent = 0;				
				
				layout_param.topMargin=2;
				layout_param.bottomMargin=-3;
				pos = 0;											
				
				// endFlag is never cleared in this branch, so the loop runs to the last break and
				// renders every 'E' record it finds.
				while (  -1 != ( pos = strContent.indexOf("\r\n", pos + 1)) && endFlag )
				{				
					nextpos = strContent.indexOf("\r\n", pos + 1);
					switch (strContent.charAt( pos + 3) )
					{					
					case 'E':
						strShow = strContent.substring(pos + 4, nextpos-0);
						showContent = new DreEditText(activity);										
						
						str = encodeTransfer(strShow, 0);				
						
						showContent.setOnTouchListener(touchListener);
						showContent.setOnKeyListener(selectKey);	
						
						if (layout.getTag().toString().compareTo("Define") != 0)
						{
							showContent.setFocusable(false);
						}
						
						showContent.setId(viewIdCount+1000);
						viewIdCount++;
						layout.addView(showContent,layout_param);
						showContent.setBackgroundColor(0xffe4eff5);
						showContent.setTextColor(Color.BLACK);								
						showContent.setTextSize(textsize);
						showContent.setText( str );
						showContent.setSelection( str.length() );																	
						
						flagContent = 4;				
						
						parseSpanStringER(showSpanContent, str);
						flagContent = 0;
						
						break;
					default:
						break;
					}				
				}						
			}
			break;
		default:
			break;
		}
		// Each call consumes the selector, so the next call falls back to the case 0 layout unless
		// the caller sets subPageNum again. An exception thrown above skips this reset.
		DreRunInfo.subPageNum = 0;
	}
    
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
	        		strContent=strContent.substring(strContent.indexOf("~E"));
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

	/**
	 * Builds one EditText per tagged line of content inside tl. A line is a two-character marker
	 * whose second character is the tag, then its text, then CRLF. Case 0 stops at the first Y, B,
	 * O or U line. Cases 1 to 4 start at "~Y", "~B", "~O" and "~U", so sections are expected in
	 * that order. tl must carry a non-null tag.
	 */
	private static void coedContentFormat(byte[] content, LinearLayout tl,
			Activity curact) throws UnsupportedEncodingException {
		// ISO8859-1 maps each byte to exactly one char, so string indices equal byte offsets in
		// content.
		String curContent = new String(content, "ISO8859-1");
		boolean bPrintFinish = true;

		switch(subPageNum) {
			case 0:
				// Content must hold at least one CRLF. The text before it is the page heading.
				pos = curContent.indexOf("\r\n");
				strShow = curContent.substring(0, pos - 0);
	
				viewIdCount = 0;
				tl.removeAllViews();
				tl.setFocusable(false);
				showContent = new DreEditText(curact);
				DreRunInfo.encodeTransfer(strShow, 0);
				showContent.setOnTouchListener(DreRunInfo.touchListener);
				// IDs start at 1000. viewIdCount is reset for every render, so IDs are unique only
				// within the current layout.
				showContent.setId(1000 + viewIdCount);
				viewIdCount += 1;
	
				layout_param.topMargin = 2;
				layout_param.bottomMargin = -3;
				pos = 0;
				// pos lands on each CRLF in turn. bPrintFinish is checked only after the search,
				// so the loop ends on the first terminating tag without rendering that line.
				while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
						&& bPrintFinish) {
					// Fill the data from content@pos
					nextpos = curContent.indexOf("\r\n", pos + 1);
					String str;
					// pos + 2 is the line's first marker character and pos + 3 is its tag. Unknown
					// tags are skipped without creating a view.
					switch (curContent.charAt(pos + 3)) {
					case 'H':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						// Only a layout tagged "Define" keeps its fields focusable.
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						// H lines are added with default params and get no setText. Only the span
						// parse receives their text.
						tl.addView(showContent);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						// flagContent is a mode read during the span parse. It is set only around
						// that call and always set back to 0 afterwards.
						flagContent = 2;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
					case 'M':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
					case 'S':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						str = str + " ";
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 4;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;						
	
					case 'X':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 2;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'K':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 3;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'V':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
	
					case 'I':
						strShow = curContent.substring(pos + 4, nextpos - 0);
						showContent = new DreEditText(curact);
						str = DreRunInfo.encodeTransfer(strShow, 0);
						showContent.setOnTouchListener(DreRunInfo.touchListener);
						showContent.setOnKeyListener(DreRunInfo.selectKey);
						if (tl.getTag().toString().compareTo("Define") != 0) {
							showContent.setFocusable(false);
						}
						showContent.setId(1000 + viewIdCount);
						viewIdCount += 1;
						tl.addView(showContent, layout_param);
						showContent.setBackgroundColor(0xFFE4EFF5);
						showContent.setTextColor(0xFF000000);
						showContent.setTextSize(DreRunInfo.textsize);
						str = str + " ";
						showContent.setText(str);
						showContent.setSelection(str.length());
						flagContent = 0;
						DreRunInfo.parseSpanStringEE(showSpanContent,  str);
						flagContent = 0;
						break;
						
					// These tags start the sections that subPageNum 1 to 4 render, so the first
					// page ends at them.
					case 'B':
					case 'O':
					case 'U':
					case 'Y':
						bPrintFinish = false;
						break;
					default:
						break;
					}
				}
				break;
			case 1:
				// If the section marker is missing, tl is left exactly as it was.
				if(-1 != curContent.indexOf("~Y")){
					// Cutting content at the marker makes every index below relative to the
					// section start.
					curContent = curContent.substring(curContent.indexOf("~Y"));

					pos = curContent.indexOf("\r\n");
					// The heading is the text after the two-character marker, up to the first
					// CRLF.
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 4;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					// These margins are applied after the heading was added. Because the params
					// object is shared, the heading gets them as well.
					layout_param.topMargin = 2;
					layout_param.bottomMargin = -3;
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'I':
								strShow = curContent.substring(pos + 4, nextpos - 0);
								showContent = new DreEditText(curact);
								str = DreRunInfo.encodeTransfer(strShow, 0);
								showContent.setOnTouchListener(DreRunInfo.touchListener);
								showContent.setOnKeyListener(DreRunInfo.selectKey);
								if (tl.getTag().toString().compareTo("Define") != 0) {
									showContent.setFocusable(false);
								}
								showContent.setId(1000 + viewIdCount);
								viewIdCount += 1;
								tl.addView(showContent, layout_param);
								showContent.setBackgroundColor(0xFFE4EFF5);
								showContent.setTextColor(0xFF000000);
								showContent.setTextSize(DreRunInfo.textsize);
								showContent.setText(str);
								showContent.setSelection(str.length());
								flagContent = 0;
								DreRunInfo.parseSpanString(showSpanContent,  str);
								flagContent = 0;
							break;
			
						case 'K':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 2;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
			
						case 'Y':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 4;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
			
						// Later sections end this one. Case 2 stops at O or U, case 3 only at U,
						// and case 4 runs to the end of content.
						case 'B':
						case 'O':
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 2:
				if(-1 != curContent.indexOf("~B")){
					curContent = curContent.substring(curContent.indexOf("~B"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 1;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'B':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 1;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
							
						case 'O':
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 3:
				if(-1 != curContent.indexOf("~O")){
					curContent = curContent.substring(curContent.indexOf("~O"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 0;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'O':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 0;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
							
						case 'U':
							bPrintFinish = false;
							break;
						default:
							break;
						}
					}
				}
				break;
			case 4:
				if(-1 != curContent.indexOf("~U")){
					curContent = curContent.substring(curContent.indexOf("~U"));

					pos = curContent.indexOf("\r\n");
					strShow = curContent.substring(2, pos - 0);
					viewIdCount = 0;
					tl.removeAllViews();
					tl.setFocusable(false);
					showContent = new DreEditText(curact);
					String str = DreRunInfo.encodeTransfer(strShow, 0);
					showContent.setOnTouchListener(DreRunInfo.touchListener);
					showContent.setOnKeyListener(DreRunInfo.selectKey);
					if (tl.getTag().toString().compareTo("Define") != 0) {
						showContent.setFocusable(false);
					}
					showContent.setId(1000 + viewIdCount);
					viewIdCount += 1;
					tl.addView(showContent, layout_param);
					showContent.setBackgroundColor(0xFFE4EFF5);
					showContent.setTextColor(0xFF000000);
					showContent.setTextSize(DreRunInfo.textsize);
					showContent.setText(str);
					showContent.setSelection(str.length());
					flagContent = 2;
					DreRunInfo.parseSpanString(showSpanContent,  str);
					flagContent = 0;
					
					pos = 0;
					while (((pos = curContent.indexOf("\r\n", pos + 1)) != -1)
							&& bPrintFinish) {
						// Fill the data from content@pos
						nextpos = curContent.indexOf("\r\n", pos + 1);
						switch (curContent.charAt(pos + 3)) {
						case 'U':
							strShow = curContent.substring(pos + 4, nextpos - 0);
							showContent = new DreEditText(curact);
							str = DreRunInfo.encodeTransfer(strShow, 0);
							showContent.setOnTouchListener(DreRunInfo.touchListener);
							showContent.setOnKeyListener(DreRunInfo.selectKey);
							if (tl.getTag().toString().compareTo("Define") != 0) {
								showContent.setFocusable(false);
							}
							showContent.setId(1000 + viewIdCount);
							viewIdCount += 1;
							tl.addView(showContent, layout_param);
							showContent.setBackgroundColor(0xFFE4EFF5);
							showContent.setTextColor(0xFF000000);
							showContent.setTextSize(DreRunInfo.textsize);
							showContent.setText(str);
							showContent.setSelection(str.length());
							flagContent = 2;
							DreRunInfo.parseSpanString(showSpanContent,  str);
							flagContent = 0;
							break;
							
						default:
							break;
						}
					}
				}
				break;
			default:
				break;			
		}
		// The reset happens whether or not anything was rendered.
		subPageNum = 0;
	}

	/**
	 * True only when the active network exists and is connected. curActivity must be set before
	 * this is called.
	 */
	private static boolean haveInternet() {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) curActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * True if any network reports CONNECTED. It is false when the service or the list is missing,
	 * or when none is connected.
	 */
	public static boolean isNetworkAvailable() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) curActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					} else {
						result = false;
					}
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * This reports whether the Wi-Fi radio is switched on, not whether it is connected.
	 * curActivity must be set first.
	 */
	public static boolean isWiFiAvailable() {
		boolean result = false;
		WifiManager wifiManager = (WifiManager) curActivity
				.getSystemService(Context.WIFI_SERVICE);
		result = wifiManager.isWifiEnabled();
		return result;
	}

	/**
	 * Clears every font flag. That includes isOn9 and the EC flags, which checkFontTypeface does
	 * not read.
	 */
	static void initState() {
		is2On1 = 0;
		is2On2 = 0;
		is2On3 = 0;
		is2On4 = 0;
		is2On5 = 0;
		is2On6 = 0;
		is2On7 = 0;
		
		isOn9 = 0;
		isOn1 = 0;
		isOn2 = 0;
		isOn3 = 0;
		isOn4 = 0;
		isOn5 = 0;
		isOn6 = 0;
		isOn7 = 0;
		isOn8 = 0;
		
		is2ECOn1 = 0;
		is2ECOn2 = 0;
		is2ECOn3 = 0;
		is2ECOn4 = 0;
		
		isECOn1 = 0;
		isECOn2 = 0;
		isECOn3 = 0;
		isECOn4 = 0;
		isECOn5 = 0;
		isECOn6 = 0;
	}

	/**
	 * Packs the flags into one int. Bits 0 to 6 come from is2On1 to is2On7, bit 7 is always 0, and
	 * bits 8 to 15 come from isOn1 to isOn8.
	 */
	public static int checkFontTypeface() {
		int tempTypeface;
		int tempFontType;
		int tempFontTypeface;	
		
		tempTypeface = isOn1 << 0 | isOn2 << 1 | 
						isOn3 << 2 | isOn4 << 3 |
						isOn5 << 4 | isOn6 << 5 | 
						isOn7 << 6| isOn8 << 7;
		
		tempFontType = is2On1 << 0 | is2On2 << 1 | 
						is2On3 << 2 | is2On4 << 3 |
						is2On5 << 4 | is2On6 << 5 |
						is2On7 << 6;
		
		// Example: isOn1 = 1 and is2On3 = 1 give tempTypeface 1 and tempFontType 4, so the result
		// is (1 << 8) | 4 = 260.
		tempFontTypeface = tempTypeface << 8 | tempFontType;
		
		return tempFontTypeface;
	} 
	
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
		node.fontType = checkFontTypefaceEC();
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
		// The tail node uses the EF flag state like every other node, as in the EC parse.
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
							is2EIOn3 ^= 1;
							tag_Exist = true;
							break;
							
						case 0x03:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EIOn1 ^= 1;
							tag_Exist = true;
							break;
						case 0x04:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EIOn2 ^= 1;
							tag_Exist = true;
							break;
						case 0x05:
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							is2EIOn4 ^= 1;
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
							isEIOn1 ^= 1;
							tag_Exist = true;
							break;
	
						case '*':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn2 ^= 1;
							tag_Exist = true;
							break;
							
						case '#':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn3 ^= 1;
							tag_Exist = true;
							break;
							
						case '+':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn4 ^= 1;
							tag_Exist = true;
							break;
	
						case '%':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn5 ^= 1;
							tag_Exist = true;
							break;
							
						case '$':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn6 ^= 1;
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
							isEIOn7 ^= 1;
							tag_Exist = true;
							break;
							
						case '@':
							node = new ContentNode();
							node.fontType = checkFontTypefaceEI();
							node.content = strSource.substring(firstStr ? strPos : strPos+2, loop);
							firstStr = false;
							strPos = loop;
							list.add(node);
							isEIOn8 ^= 1;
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

	/**
	 * Splits strSource at two-character tags (0x07 0x02, or '~' plus one of the listed
	 * characters). Each tag closes the text before it as a node styled with the flags in effect
	 * before this tag toggles its own flag. The flags are static, so an unmatched tag carries its
	 * state into the next call.
	 */
	public static void parseSpanStringEJ(Spannable sp, String strSource)
			throws UnsupportedEncodingException {
		ContentNode node;
		List<ContentNode> list = new ArrayList<ContentNode>();
		int count = 0;
		int strPos = 0;
		boolean firstStr = true;

		strPos = 0;
		// A '~' or 0x07 as the last character makes charAt(count + 1) throw
		// StringIndexOutOfBoundsException. A '~' or 0x07 followed by any other character stays in
		// the text.
		for (count = 0; count < strSource.length(); count++) {
			switch (strSource.charAt(count)) {
			case 0x07:
				switch (strSource.charAt(count + 1)) {
				case 0x02:
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					// After the first tag, strPos points at that tag, so +2 skips its two
					// characters; the first segment starts at 0 with nothing to skip. Example:
					// "ab~$cd" gives "ab", then the closing node takes substring(4), "cd".
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					is2EJOn1 ^= 1;
					break;

				default:
					break;
				}
				break;

			case '~':
				switch (strSource.charAt(count + 1)) {
				case '#':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn9 ^= 1;
					break;

				case '$':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn1 ^= 1;
					break;

				case '%':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn3 ^= 1;
					break;

				case '&':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn8 ^= 1;
					break;

				case '*':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn2 ^= 1;
					break;

				case '+':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn10 ^= 1;
					break;

				case '-':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn4 ^= 1;
					break;

				case '/':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn6 ^= 1;
					break;

				case '=':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn11 ^= 1;
					break;

				case '\\':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn5 ^= 1;
					break;

				case '^':
					node = new ContentNode();
					node.fontType = checkFontTypefaceEJ();
					node.content = strSource.substring(
							firstStr ? strPos : strPos + 2, count);
					firstStr = false;
					strPos = count;
					list.add(node);
					isEJOn7 ^= 1;
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}

		}

		// The text after the last tag, or the whole string when there is no tag, becomes the final
		// node, so the list is never empty; an empty source gives one empty node.
		node = new ContentNode();
		node.fontType = checkFontTypefaceEJ();
		node.content = strSource.substring(firstStr ? strPos : strPos + 2,
				strSource.length());
		list.add(node);

		int toAppandLength = 0;
		StringBuffer str = new StringBuffer();
		ContentNode showNode;
		for (int i = 0; i < list.size(); i++) {
			showNode = list.get(i);
			// Room for 255 offsets per node; the span loop reads pos[0] to pos[unicount - 1], so
			// unicount must stay within 255.
			showNode.pos = new int[255];
			showNode.content = decodeUnicodeEJ(showNode.content, showNode);

			// Ranges use the decoded text, which is what goes into the field. Example: decoded
			// "ab" and "cde" get [0,2) and [2,5).
			showNode.startPos = toAppandLength;
			toAppandLength += showNode.content.length();
			showNode.endPos = toAppandLength;
			toAppandLength = showNode.endPos;
			str.append(showNode.content);

		}
		// The text is set before the styles and font spans, whose offsets index into this joined
		// text.
		showContent.setText(str);
		setShowStyleEJ(list);

		// add font
		for (int i = 0; i < list.size(); i++) {
			showNode = list.get(i);
			for (int j = 0; j < showNode.unicount; j++) {
				// Each recorded offset gets a one-character font span; selfType selects the span
				// class.
				if (showNode.selfType != 0) {
					showSpanContent.setSpan(new TypefaceSpan_newgb(
							"Lucida Sans Unicode"), showNode.startPos
							+ showNode.pos[j], showNode.startPos
							+ showNode.pos[j] + 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					showSpanContent.setSpan(new TypefaceSpan_new(
							"Lucida Sans Unicode"), showNode.startPos
							+ showNode.pos[j], showNode.startPos
							+ showNode.pos[j] + 1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

	}

	/**
	 * '@' starts a superscript suffix: '@' to the end is raised and sized 14, and the '@' itself
	 * is coloured and sized 1. Example: "ab@1" gives pos 2, suffix spans [2,4) and '@' spans
	 * [2,3). Text without '@', or with at most one non-blank character, is set plain.
	 */
	public static void setTextForamt(EditText tv, String str, int color) {
		int pos = str.indexOf("@");
		if (pos == -1 || str.trim().length() <= 1) {
			tv.setText(str);
		} else {
			tv.setText(str, TextView.BufferType.SPANNABLE);
			tv.getText().setSpan(new SuperscriptSpan(), pos, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.getText().setSpan(new AbsoluteSizeSpan(14), pos, str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.getText().setSpan(new ForegroundColorSpan(color), pos, pos + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.getText().setSpan(new AbsoluteSizeSpan(1), pos, pos + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// For the listed strings the text is set again, which drops the spans above, so the '@'
		// spans are applied again after the font span on the first character (first two for the
		// last entry). This overload compares str untrimmed.
		if (str.equals("\u5570\u55e6") || str.equals("\u5570\u5506") || str.equals("\u5570@1")
				|| str.equals("\u5570@2") || str.equals("\u62c3") || str.equals("\u772c")
				|| str.equals("\u59a9") || str.equals("\u8e44\u9ac8")) {
			tv.setText(str, TextView.BufferType.SPANNABLE);
			tv.getText().setSpan(new TypefaceSpan_newgb("Lucida Sans Unicode"),
					0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (str.equals("\u8e44\u9ac8")) {
				tv.getText().setSpan(
						new TypefaceSpan_newgb("Lucida Sans Unicode"), 0, 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			pos = str.indexOf("@");
			if (pos != -1) {
				tv.getText().setSpan(new SuperscriptSpan(), pos, str.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.getText().setSpan(new AbsoluteSizeSpan(14), pos,
						str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.getText().setSpan(new ForegroundColorSpan(color), pos,
						pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.getText().setSpan(new AbsoluteSizeSpan(1), pos, pos + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

	}

	/**
	 * Same as the EditText overload, except that the listed-string check trims str and shows the
	 * trimmed text.
	 */
	public static void setTextForamt(TextView tv, String str, int color) {
		int pos = str.indexOf("@");
		if (pos == -1 || str.trim().length() <= 1) {
			tv.setText(str);
		} else {
			tv.setText(str, TextView.BufferType.SPANNABLE);
			((Spannable) tv.getText()).setSpan(new SuperscriptSpan(), pos,
					str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((Spannable) tv.getText()).setSpan(new AbsoluteSizeSpan(14), pos,
					str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((Spannable) tv.getText()).setSpan(new ForegroundColorSpan(color),
					pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((Spannable) tv.getText()).setSpan(new AbsoluteSizeSpan(1), pos,
					pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (str.trim().equals("\u5570\u55e6") || str.trim().equals("\u5570\u5506")
				|| str.trim().equals("\u5570@1") || str.trim().equals("\u5570@2")
				|| str.trim().equals("\u62c3") || str.trim().equals("\u772c")
				|| str.trim().equals("\u59a9") || str.trim().equals("\u8e44\u9ac8")) {
			String s = str.trim();
			tv.setText(s, TextView.BufferType.SPANNABLE);
			((Spannable) tv.getText()).setSpan(new TypefaceSpan_newgb(
					"Lucida Sans Unicode"), 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (s.trim().equals("\u8e44\u9ac8")) {
				((Spannable) tv.getText()).setSpan(new TypefaceSpan_newgb(
						"Lucida Sans Unicode"), 0, 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			pos = s.indexOf("@");
			if (pos != -1) {
				((Spannable) tv.getText()).setSpan(new SuperscriptSpan(), pos,
						s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				((Spannable) tv.getText()).setSpan(new AbsoluteSizeSpan(14),
						pos, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				((Spannable) tv.getText()).setSpan(new ForegroundColorSpan(
						color), pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				((Spannable) tv.getText()).setSpan(
						new AbsoluteSizeSpan(1),
						pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public static String isSelfFont(String str) {
		return str;
	}

	public static void crossSearch(String str) {
		int id = getCurDictID();
		// Dictionary IDs with bit 0x800 set get only a prompt and no lookup.
		if ((id & 0x800) == 0x800) {
			gNewWordToast = DreRunInfo
					.getToast(curActivity, curActivity
							.getString(R.string.CrossSearchPromptText),
							Toast.LENGTH_SHORT);
			if (null != gNewWordToast) {
				gNewWordToast.show();
			}
			return;
		}
		byte[] temp = null;
		try {
			temp = str.getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		int index;
		byte[] wordListBuffer;
		// Bytes 0 and 1 of UTF-16LE are the low and high byte of the first code unit, so this
		// tests for a first character below 0x80; "a" gives 0x61 and direction 0. An empty str
		// makes temp[1] throw.
		if ((temp[1] & 0xFF) * 256 + (temp[0] & 0xFF) < 0x80) {
			setDirect(0);
		} else {
			String tag;
			// A field without a tag counts as GBK. Tags other than the three checked below leave
			// the direction unchanged.
			if (curEditText.getTag() == null) {
				tag = "GBK";
			} else {
				tag = curEditText.getTag().toString();
			}
			if (tag == null) {
				return;
			}
			if (tag.compareTo("Shift_JIS") == 0) {
				setDirect(0);
			} else if (tag.compareTo("GBK") == 0) {
				if ((getDictID() & 0x800) != 0x800) {
					setDirect(1);
				} else {
					setDirect(0);
				}
			} else if (tag.compareTo("BIG5") == 0) {
				if ((getDictID() & 0x800) != 0x800) {
					setDirect(1);
				} else {
					setDirect(0);
				}
			}
		}
		index = getEng().getIndexByKey(str, str.length(), getDirect());
		setKeyIndex(index);
		getEng().getKeyWordLength(index, getDirect());
		wordListBuffer = new byte[256];
		getEng().getWordListByIdx(index, 1, wordListBuffer,
				wordListBuffer.length, getDirect());

		try {
			encodeTransfer(wordListBuffer);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		wordListBuffer = new byte[32768];
		getEng().getDefineByKey(str, wordListBuffer, getDirect());
		try {
			// Old definition views are removed before contentFormat fills the layout again.
			showLayout.removeAllViews();
			viewIdCount = contentFormat(wordListBuffer, showLayout,
					curActivity);
		} catch (UnsupportedEncodingException encodelog) {
			encodelog.printStackTrace();
		}
		TextView textDictCategory = (TextView) curActivity
				.findViewById(R.id.dictCategory);
		String dictName = DictSetManager.getDictNameByID(DreRunInfo
				.getCurDictID());
		textDictCategory.setText("");
		textDictCategory.setText((dictName.trim()));
		DreRunInfo.setCurDictName(dictName);
		// 分页
		try {
			DreDefineView.subPageParse();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameters hide the static start and stop, and may come in either order. The range is
	 * copied into a 512-char buffer, so a range longer than 512 throws; substring then drops the
	 * unused tail.
	 */
	public static String getSelectedContent(int start, int end) {
		int begin = Math.min(start, end);
		int stop = Math.max(start, end);
		char[] buffer = new char[512];

		field_Edit.getText().getChars(begin, stop, buffer, 0);
		String str = new String(buffer);
		str = str.substring(0, stop - begin);
		field_Edit.setSelection(start, stop);

		return str;
	}

	// 弹出对选中文本的查询/朗读对话框
	public static void showDialog(String markContent) {
		// Kept for getVoice, which speaks this string.
		curSelectString = markContent;
		ListView list_switch = new ListView(curActivity);
		DictDialogAdapter dictSwitch_Adapter = new DictDialogAdapter(
				curActivity);

		String[] choices = { curActivity.getString(R.string.SearchText),
				curActivity.getString(R.string.SpeakingText),
				curActivity.getString(R.string.RepeatSpeakingText) };
		for (int i = 0; i < choices.length; i++) {
			dictSwitch_Adapter.add(choices[i]);
		}
		isFirst = true;
		list_switch.setAdapter(dictSwitch_Adapter);
		list_switch.setSelector(R.drawable.scbj_selector);
		list_switch.setFadingEdgeLength(0);
		list_switch.setSelected(true);
		list_switch.setSelection(1);
		list_switch.setOnKeyListener(crossSearchEnter);

		String[] buttons = { curActivity.getString(R.string.ConfirmButtonText),
				curActivity.getString(R.string.CancelButtonText) };
		dlg = new DreCommonDialog(curActivity);
		dlg.setDialogSize(240, 280);
		dlg.setTitle(curActivity.getString(R.string.CrossSearchText));
		dlg.setDialogView(list_switch);
		dlg.initSelectPosition();
		dlg.setButtonBar(buttons, 2, crossBnListener);
		dlg.setDialogToMenu();
		dlg.setHasListClick(true);
		dlg.show();
	}

	// 朗读选中的文本
	private static void getVoice() {
		// Nothing starts while playing is true. parseTTS chooses between the two parameter sets.
		// synthText runs and the engine is destroyed before playTTS, and playback exceptions are
		// only printed.
		if (!playing) {
			initTTS();
			if (parseTTS(curSelectString)) {
				getTTS().setParam(1280, 3);
				getTTS().setParam(256, 1);

			} else {
				getTTS().setParam(1280, 19);
				getTTS().setParam(256, 2);
			}
			getTTS().synthText(curSelectString);
			getTTS().destroy();

			try {
				playTTS();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 返回当前字典Id
	public static int getCurDictID() {
		// Example: curID 42 with curDirect 1 gives 43.
		return curID + curDirect;
	}

	// 得到当前源语言
	public static int getCurSourceLanguage() {
		// Returns 1 to 4, or 0 when curDirect is neither 0 nor 1. This local holds the summed ID
		// and hides the field. ID 59430 is excluded from both masked branches and yields 1; with
		// direction 1, ID 43 yields 4.
		int curID = DreRunInfo.getCurDictID();
		if (curDirect == 1) {
			if ((curID & 0x4000) == 0) {
				if (curID == 43) {
					return 4;
				}
				return 2;
			} else {
				return 3;
			}
		} else if (curDirect == 0) {
			if ((0x8000 & curID) != 0 && curID != 59430) {
				return 4;
			} else if ((curID & 0x800) != 0
					&& curID != 18438 && (curID != 18446) && (curID != 2066)
					&& (curID != 2078) && (curID != 2080) && (curID != 2054)
					&& (curID != 2056) && (curID != 2058) && (curID != 2066)
					&& (curID != 2088) && (curID != 2082)
					&& curID != 59430) {
				if (curID == 42) {
					return 1;
				} else if ((curID & 0x4000) == 0) {
					return 2;
				} else {
					return 3;
				}
			} else {
				return 1;
			}
		}
		return 0;

	}

	// 选中的取消
	public static void cancelSelected() {
		// Collapses the selection to a caret at stop; the static start and stop are left
		// unchanged, as in initSelected.
		if ((field_Edit != null) && (field_Edit.hasSelection())) {
			field_Edit.setSelection(stop);
		}
	}

	// 选中的初始化
	public static void initSelected() {
		if ((field_Edit != null) && (field_Edit.hasSelection())) {
			field_Edit.setSelection(stop);
		}
	}

	public static void cleanSelected() {
		// With start equal to stop, showDialog() does nothing until setSelectIsOK records a new
		// selection.
		start = stop;
	}

	public static void setCurDictName(String name) {
		curDictName = name;
	}

	public static String getCurDictName() {
		return curDictName;
	}

	/**
	 * upOrDown 1 picks a down picture, 2 an up picture; any other value gives the down picture for
	 * 24. Unlisted sizes fall back to 24.
	 */
	public static int getSentensePictureByTextSize(int textSize, int upOrDown) {
		int pic = R.drawable.sentens_dwon_24;
		if (upOrDown == 1) {
			switch (textSize) {
			case 12:
				pic = R.drawable.sentens_dwon_12;
				break;
			case 16:
				pic = R.drawable.sentens_dwon_16;
				break;
			case 24:
				pic = R.drawable.sentens_dwon_24;
				break;
			case 32:
				pic = R.drawable.sentens_dwon_32;
				break;
			case 48:
				pic = R.drawable.sentens_dwon_48;
				break;
			case 64:
				pic = R.drawable.sentens_dwon_64;
				break;
			default:
				pic = R.drawable.sentens_dwon_24;
				break;
			}
		} else if (upOrDown == 2) {
			switch (textSize) {
			case 12:
				pic = R.drawable.sentens_up_12;
				break;
			case 16:
				pic = R.drawable.sentens_up_16;
				break;
			case 24:
				pic = R.drawable.sentens_up_24;
				break;
			case 32:
				pic = R.drawable.sentens_up_32;
				break;
			case 48:
				pic = R.drawable.sentens_up_48;
				break;
			case 64:
				pic = R.drawable.sentens_up_64;
				break;
			default:
				pic = R.drawable.sentens_up_24;
				break;
			}
		}
		return pic;
	}

	/**
	 * Maps 12, 16, 24, 32, 48, 64 to 1 to 6; any other size gives 4, the same as 32.
	 */
	public static int getIndexByTextSize(int textSize) {
		int num = 4;
		switch (textSize) {
		case 12:
			num = 1;
			break;
		case 16:
			num = 2;
			break;
		case 24:
			num = 3;
			break;
		case 32:
			num = 4;
			break;
		case 48:
			num = 5;
			break;
		case 64:
			num = 6;
			break;
		}
		return num;
	}

	/**
	 * Each index gives the next smaller text size: getPhoneticTextSize(getIndexByTextSize(32)) is
	 * 24. Unknown indexes give 24.
	 */
	public static int getPhoneticTextSize(int SizeIndex) {
		int size_N;
		switch (SizeIndex) {
		case 1:
			size_N = 9;
			break;
		case 2:
			size_N = 12;
			break;
		case 3:
			size_N = 16;
			break;
		case 4:
			size_N = 24;
			break;
		case 5:
			size_N = 32;
			break;
		case 6:
			size_N = 48;
			break;
		default:
			size_N = 24;
			break;
		}
		return size_N;
	}

	public static int getExpandInterval() {
		return 1000;
	}

	/**
	 * field_Edit must be non-null; its current selection becomes the range showDialog() uses.
	 */
	public static void setSelectIsOK() {
		isSelect = true;
		start = field_Edit.getSelectionStart();
		stop = field_Edit.getSelectionEnd();
	}

	/**
	 * The selected text comes from field_Edit, while curEditText is the focused view in
	 * showLayout, kept so crossSearch can read its tag.
	 */
	public static void showDialog() {
		if ((field_Edit != null) && (field_Edit.hasFocus())
				&& (start != stop)) {
			curEditText = (EditText) showLayout.findFocus();//显示的查询结果
			if (curEditText != null) {
				String tag = curEditText.getTag().toString();
				if (tag != null) {
					String str = getSelectedContent(start, stop);
					showDialog(str);
				}
			}
		}
	}
	
	/**
	 * 用来显示当前输入词已经到达第一个 或者 最后一个.
	 */
	public static void showCurrentWordPosition(Activity curActivity)
	{
		// The first call only clears the flag and shows nothing, so the position prompt starts
		// from the second call on.
		if ( !isFirstShowIndexToast )
		{
			int currentPosition = curKeyIndex;
			// This is the index of the last key: with 5 keys it is 4. With a single key, index 0
			// hits the "first" branch only.
			int currentTotal = TotalKeyCount - 1;
			
			Log.e("WWW~~~~~~~~~currentPosition = " + currentPosition, " currentTotal = " + currentTotal );
			
			if ( currentPosition == 0  )
			{
				gNewWordToast = getToast( curActivity,  curActivity.getString(R.string.keywordIndexInfo_first), 0 );
				if ( gNewWordToast != null )
					gNewWordToast.show();
			}		
			else if ( currentPosition == currentTotal )
			{
				gNewWordToast = getToast( curActivity,  curActivity.getString(R.string.keywordIndexInfo_last), 0 );
				if ( gNewWordToast != null )
					gNewWordToast.show();
			}

		}
		else
		{
			isFirstShowIndexToast = false;
		}
					
	}
	
	public static void StateBarShow( Activity activity )
	{
		Intent intent = new Intent("STATUS_BAR_EDITOR_CONTROL");
		intent.putExtra("EditorVisibility", false);
		intent.putExtra("DreyeStringInStatusBar", activity.getString(R.string.WlecomToDreyeText));
		activity.sendBroadcast(intent);		
	}
	
	public static void StateBarHide(Activity curActivity)
	{
	}

	public static void StateBarHide2(Activity curActivity)
	{

		Intent intent = new Intent("STATUS_BAR_EDITOR_CONTROL");
		intent.putExtra("EditorVisibility", true);
		curActivity.sendBroadcast(intent);

	}	

	/**
	 * Builds a centred toast of "prompt + space + str", one TextView per line of the text. It
	 * returns null if another toast was built less than 2000 ms earlier.
	 */
	public static Toast getToast( Activity myActivity, String str, int duration )
	{
	
		if ( isCouldShowToast )
		{
			final Toast toast = new Toast( myActivity );
			
			LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
		    lpWW.setMargins(3, 3, 3, 3);
		    
			LinearLayout  textViewLayout = new LinearLayout(myActivity);
			textViewLayout.setOrientation(LinearLayout.VERTICAL);
			textViewLayout.setBackgroundColor(Color.WHITE);
			
			TextView    tempView = null; 
			
			StringBuilder strBuilder = new StringBuilder(myActivity.getString(R.string.PromptText));
			strBuilder.append(" ");
			strBuilder.append(str.toString());
			final String[] showInfo = strBuilder.toString().split("\n");
			final int length  = showInfo.length;
			
			for (int i = 0; i < length; i ++)
			{
				tempView = new TextView(myActivity);
				setTextForamt(tempView, showInfo[i], 0);
				tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tempView.setGravity(Gravity.CENTER);
				if ( i == 1 )
				{
					tempView.setTextColor(0xffe7b171);
				}
				else
				{
					tempView.setTextColor(Color.BLACK);
				}
				
				tempView.setTextSize(20);
				textViewLayout.addView(tempView, lpWW);
			}
			textViewLayout.setBackgroundResource(R.drawable.popmenu);
			toast.setView(textViewLayout);
			toast.setGravity(Gravity.CENTER_VERTICAL , -50 ,0);
			toast.setDuration(duration);		
			// This flag closes the throttle window. The timer below reopens it after 2000 ms and
			// cancels itself, which ends its thread.
			isCouldShowToast = false;
		
			timer = new Timer();
			timer.schedule(
					new TimerTask() 
					{
					    @Override
					    public void run()
					    {	 	 
					    	isCouldShowToast = true;
							timer.cancel();
					    }
					}, 2000);
			
			return toast;
		}
		else
			return null;
	}
	

	
	/**
	 * Same as getToast, except the prompt and str are joined without a space and every line is
	 * black. It shares the same throttle flag and timer.
	 */
	public static Toast getUpdateToast( Activity myActivity, String str, int duration )
	{
		if ( isCouldShowToast )
		{
			final Toast toast = new Toast( myActivity );
			
			LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
		    lpWW.setMargins(3, 3, 3, 3);
		    
			LinearLayout  textViewLayout = new LinearLayout(myActivity);
			textViewLayout.setOrientation(LinearLayout.VERTICAL);
			textViewLayout.setBackgroundColor(Color.WHITE);
			
			TextView    tempView = null; 
			
			StringBuilder strBuilder = new StringBuilder(myActivity.getString(R.string.PromptText));
			strBuilder.append( str.toString() );
			final String[] showInfo = strBuilder.toString().split("\n");
			final int length  = showInfo.length;
			
			for (int i = 0; i < length; i ++)
			{
				tempView = new TextView(myActivity);
				setTextForamt(tempView, showInfo[i], 0);
				tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tempView.setGravity(Gravity.CENTER);
				tempView.setTextColor(Color.BLACK);
				tempView.setTextSize(20);
				textViewLayout.addView(tempView, lpWW);
			}
			textViewLayout.setBackgroundResource(R.drawable.popmenu);
			toast.setView(textViewLayout);
			toast.setGravity(Gravity.CENTER_VERTICAL , -50 ,0);
			toast.setDuration(duration);		
			isCouldShowToast = false;
		
			timer = new Timer();
			timer.schedule(
					new TimerTask() 
					{
					    @Override
					    public void run()
					    {	 	 
					    	isCouldShowToast = true;
							timer.cancel();
					    }
					}, 2000);
			
			return toast;
		}
		else
			return null;
	}
	
	// Checks the key file, the Wi-Fi MAC address and the dictionary engine; shows a coded prompt on failure.
	public static boolean isHasRight(Activity myActivity)
	{
		FileInputStream fis = null;
		BufferedInputStream bif = null;
		
		String[] path = new String[]{"//data//anr//abus"};
		String inStr = "";
		byte[] readBuf = new byte[1024];
		try
		{
	   		fis = new FileInputStream(new File(path[0]));
			bif = new BufferedInputStream(fis);
		    
		    // A single read of at most 1024 bytes. The String is built from the whole buffer, so
		    // any unfilled tail bytes are part of it.
		    if(bif.read(readBuf) != -1)
		    {
		    	inStr = new String(readBuf);
		    }
		    
		    // The key file holds fields separated by '%', and field 30 must match the fixed
		    // marker.
		    final String[] arr = inStr.split("%");
		    if(arr.length >= 30)
		    {
		    	if(!arr[30].equalsIgnoreCase("ExampleCorp@SRD00"))
		    	{
		    		Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "1\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
		    		return false;
		    	}
		    }
		    else
		    {
	    		Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "2\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    		return false;
		    }
		}
	    catch (Exception e)
		{
	    	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "3\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    	return false;
		}
		finally
		{
		    try
		    {
			    if(bif != null)
			    	bif.close();
				if(fis != null)
					fis.close();
	
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
	    }
		
		WifiManager wifiManager = (WifiManager) myActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String mac;
	    if(wifiInfo == null)
	    	mac = "Empty";
	    else
	    	mac = wifiInfo.getMacAddress();
	    
	    // A null MAC skips the address checks entirely. An all-zero or all-ones MAC skips the
	    // prefix check.
	    if (mac != null)
	    {
	    	if(!(mac.equalsIgnoreCase("00:00:00:00:00:00") || mac.equalsIgnoreCase("ff:ff:ff:ff:ff:ff")))
	    	{
	    		final String[] prefix = mac.split(":");
	    		if(! (prefix[0].equalsIgnoreCase("00") &&
	    		   prefix[1].equalsIgnoreCase("1e") &&
   			       prefix[2].equalsIgnoreCase("33") &&
  			       prefix[3].equalsIgnoreCase("2f")))
	    		{
	    		 	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "4\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    			return false;
	    		}
	    		
	    		// Joins the last two octets as one hex number: "ab" and "cd" give 0xABCD = 43981.
	    		final int subfix = Integer.parseInt(prefix[4] + prefix[5], 16);
	    		if(subfix < 0 || subfix > 0xFFFF)
	    		{
	    		 	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "5\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    			return false;
	    		}
	    	}
	    }
	    
		// An engine init result of -1 fails the check. Any other value passes.
		final int ret = new MyDictInitEngineManager().MyDictInitEngine(null, 1, 8);
		
		if(ret == -1)
		{
	    	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "6\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    	return false;
		}

		return true;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	/**
	 * If the external storage path does not end in "sdcard", "/DISK-1-SD" is appended. For
	 * example, "/mnt/sdcard" is kept and "/storage/emulated/0" becomes
	 * "/storage/emulated/0/DISK-1-SD". With no external storage directory the result is "/sdcard".
	 */
	public static String getDatabasePath(final Context context)
	{
    	final File f = Environment.getExternalStorageDirectory();
    	String sdcardPath = null;
    	if (f == null)
      		sdcardPath = "/sdcard";
    	else
    	{
      		sdcardPath = f.getAbsolutePath();
      		if(!sdcardPath.endsWith("sdcard"))
      		{
        		sdcardPath = sdcardPath + "/DISK-1-SD";
      		}
    	}
      	return sdcardPath;
	}
	  
	  public static class TypefaceSpan_new extends MetricAffectingSpan 
	  {

	    private String mFamily;

	    public TypefaceSpan_new(String family) 
	    {
	        mFamily = family;
	    }

	    public String getFamily() 
	    {
	        return mFamily;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) 
	    {
	        apply(ds, mFamily);
	    }

	    @Override
	    public void updateMeasureState(TextPaint paint) 
	    {
	        apply(paint, mFamily);
	    }

		/**
		 * The font loads lazily from assets through the static curActivity, so curActivity must be
		 * set before the first span is measured or drawn.
		 */
		private static void apply(Paint paint, String family) 
		{	
			final Typeface old = paint.getTypeface();
			final int oldStyle = old == null ? 0 : old.getStyle();
			if(freeSans == null)
				freeSans = Typeface.createFromAsset(curActivity.getAssets(), "FreeSans.ttf");
			// Style bits the old typeface asked for but the loaded font lacks are synthesized. For
			// example, BOLD_ITALIC (3) on a NORMAL font (0) gives fake = 3, which turns on both
			// fake bold and a -0.25 skew.
			final int fake = oldStyle & ~freeSans.getStyle();

			if ((fake & Typeface.BOLD) != 0) 
			{
			    paint.setFakeBoldText(true);
			} 
				
			if ((fake & Typeface.ITALIC) != 0) 
			{
			    paint.setTextSkewX(-0.25f);
			}
				
			paint.setTypeface(freeSans);
		}
	}
	  
	  public static class TypefaceSpan_newgb extends MetricAffectingSpan
	  {

	    private String mFamily;

	    public TypefaceSpan_newgb(String family) 
	    {
	        mFamily = family;
	    }

	    public String getFamily() 
	    {
	        return mFamily;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) 
	    {
	        apply(ds, mFamily);
	    }

	    @Override
	    public void updateMeasureState(TextPaint paint) 
	    {
	        apply(paint, mFamily);
	    }

		/**
		 * Same as TypefaceSpan_new.apply, but with the gb symbol font, cached in gbSans.
		 */
		private static void apply(Paint paint, String family) 
		{	
			final Typeface old = paint.getTypeface();
			final int oldStyle = old == null ? 0 : old.getStyle();
			
			if(gbSans == null)
				gbSans = Typeface.createFromAsset(curActivity.getAssets(), "Dr.eye gb symbol.ttf");
			
			final int fake = oldStyle & ~gbSans.getStyle();

			if ((fake & Typeface.BOLD) != 0) 
			{
			    paint.setFakeBoldText(true);
			} 
				
			if ((fake & Typeface.ITALIC) != 0) 
			{
			    paint.setTextSkewX(-0.25f);
			}			
			paint.setTypeface(gbSans);
		}
	}
}
