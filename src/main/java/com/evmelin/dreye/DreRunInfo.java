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
	private static final int TRAN_BG_COLOR = -1773579;
	/**
	 * -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	private static final int WC = -2;
	public static final int topAppand = 0;
	public static final int bottomAppand = 1;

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
	public static int curID = 0; // 当前查询的词典ID
	public static int curDirect = 0; // 当前查询的方向
	public static int curKeyIndex = 0; // 当前查询的Key值码的索引

	public static int fontSizeLoop = 0; // 设置字体大小步骤改变
	public static boolean isSelect = false; // 快捷单词查询选中与否的标识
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
	public static String currentKeyWord = ""; // 繁简体切换当前查询的关键字
	public static int tempDirect = 0;
	public static String tempDictName = "";

	public static Activity curActivity;
	public static int pic_down;
	public static int pic_up;
	private static EditText curEditText;
	/**
	 * Both parameters wrap content in width and height.
	 */
	private static LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(-2, -2);
	private static LinearLayout.LayoutParams layout_paramTone = new LinearLayout.LayoutParams(-2, -2);
	public static FlashView mFlash;
	private static String curSelectString;
	public static String curDictName;
	private static DreCommonDialog dlg;
	public static DreTTS dreTTS;
	private static DreEngine eng;
	public static AlertDialog mAlertDialog;
	public static int viewIdCount;
	public static float fontSize;
	public static float textsize;

	// flash帧动画
	public static SurfaceView mSurface;
	public static SurfaceHolder mHolder;
	private static LinearLayout showLayout;
	static LinearLayout h_layout;
	static DreEditText showContent;
	static Spannable showSpanContent;
	static GridView toneView;
	private static ImageButton imageButton;
	private static ImageAdapter imageToneAdapter;
	private static int keyFlag;
	public static MotionEvent motionEvent;
	private static Button imageButtonDialet;
	private static MediaPlayer mp;
	private static int nextpos;
	private static int pos;
	public static String pinyin;
	public static int start;
	public static int stop;
	private static String strShow;
	public static int temp;
	public static DrePlayTrueVoice truevoice;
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
			String isVideo = ib.getTag().toString();
			// The tag must be a decimal integer string, or parseInt throws NumberFormatException.
			// A tag of 0 toggles nothing.
			int line = Integer.parseInt(isVideo);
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
			String isVideo = ib.getTag().toString();
			int line = Integer.parseInt(isVideo);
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
			imageView.setImageResource((int) coll.get(position));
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

}
