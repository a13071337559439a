package com.evmelin.dreye;

import android.app.Activity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.evmelin.dreye.ui.DreDefineView;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so every caller shares one selection, one dictionary ID and one set of EJ
 * style flags.
 */
public class DreRunInfo implements SurfaceHolder.Callback {

	/**
	 * start and stop hold the selection that setSelectIsOK reads from field_Edit; showDialog()
	 * acts only while they differ.
	 */
	public static int start = 0;
	public static int stop = 0;
	public static int temp = 0;
	public static int viewIdCount = 0;

	public static int curID = 0;// store current dictionary ID

	/**
	 * In the shown code curDirect is 0 or 1 and getCurDictID adds it to curID, so the two
	 * directions of one dictionary have IDs one apart.
	 */
	public static int curDirect = 0;

	public static boolean isSelect = false;
	public static boolean isFirst = true;
	private static String curSelectString = null;

	static Spannable showSpanContent;
	static DreEditText showContent;

	private static LinearLayout showLayout;
	private static DreCommonDialog dlg;
	private static EditText curEditText = null;

	public static Activity curActivity = null;

	public static String curDictName = null;

	private static Toast gNewWordToast = null;

	public static boolean playing = false; // true is playing while false is not

	// toggled on each matching tag in parseSpanStringEJ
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

	public static EditText field_Edit = null;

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

}
