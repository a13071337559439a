/*
 * Inflates every layout the app uses, in both UI styles where a layout has two variants, and lays
 * each one out on an 800x480 screen. It then checks that each view id the code looks up is present
 * and is an instance of the class the code casts it to. Each LAYOUTS row starts with one layout
 * name, or two joined by "|", followed by alternating id names and expected classes. A second test
 * resolves the drawable ids stored as numbers in both seeded UI content tables and loads three
 * font files from the assets. id turns layout and view names into resource ids through reflection
 * on the generated R classes.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evmelin.dreye.database.DreDictSetInitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout in both UI styles, the fonts and the shelf icons stored by number. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	/** Each layout (both styles where two), with the ids the code looks up there and the types it casts them to. */
	private static final Object[][] LAYOUTS = {
		{"main", "main_Flipper", ViewFlipper.class, "main_Entry", LinearLayout.class, "main_DreMain", LinearLayout.class, "main_DreDefine", LinearLayout.class},
		{"shelf_normal|shelf_good", "entry_Lamp_Layout", LinearLayout.class, "entry_Relative_Layout", RelativeLayout.class, "entry_Shelf_Layout", LinearLayout.class, "entry_Index_Layout", LinearLayout.class, "entry_Bottom_Layout", LinearLayout.class, "entry_Lamp_Text", EditText.class, "entry_Back", Button.class, "entry_Btn_All", Button.class, "entry_Btn_Oxford", Button.class, "entry_Btn_Special", Button.class, "entry_Btn_Manager", Button.class, "entry_Shelf_Flipper", ViewFlipper.class},
		{"dictmain|dictmain2", "PreviewLayout", LinearLayout.class, "expand_Layout", LinearLayout.class, "scroll_view_3", ScrollView.class, "dict_switch", Button.class, "up", Button.class, "down", Button.class, "style", Button.class, "display", ColorButton.class, "lookDefine", Button.class, "history", Button.class, "popMenu", Button.class, "Et_KeyIn", EditText.class, "inputDelete_main", ImageButton.class, "expandedlist", ColorButton.class, "man_voice", Button.class, "feman_voice", Button.class, "tts_voice", Button.class, "myAddNewWord", Button.class, "Copyright", Button.class, "bt_flash", Button.class, "dictCategory", TextView.class, "my_list", ListView.class, "hisdialog", LinearLayout.class, "dremain", LinearLayout.class, "histransbtn", Button.class, "hisdelbtn", Button.class, "hisretbtn", Button.class, "hislist", ListView.class},
		{"dictdefinition|dictdefinition2", "scroll_view_4", ScrollView.class, "PreviewLayout", LinearLayout.class, "Et_KeyIn", TextView.class, "pressDown", Button.class, "pressUp", Button.class, "man_voice_4", Button.class, "feman_voice_4", Button.class, "tts_voice_4", Button.class, "cursor_voice", Button.class, "style", Button.class, "online", Button.class, "mean", Button.class, "change", Button.class, "phrase", Button.class, "synonymous", Button.class, "opposite", Button.class, "popMenu", Button.class, "myAddNewWord", Button.class, "bt_define_flash", Button.class, "myExpand", Button.class, "dictCategory", TextView.class},
		{"dicthistoryitem", "itema", TextView.class, "itemb", TextView.class},
		{"dictnewwordnoteitem", "item1", TextView.class, "item2", TextView.class, "item3", TextView.class, "item4", TextView.class, "newWord_check_item5", CheckBox.class},
		{"dictnewwordnote|dictnewwordnote2", "OwnerWordList", LinearLayout.class, "scrollview", ScrollView.class, "ListViewOwnerWord", ListView.class, "scbj_query", ColorButton.class, "scbj_speak", ColorButton.class, "scbj_cidian", Button.class, "scbj_shengci", Button.class, "scbj_cxcs", Button.class, "scbj_jrrq", Button.class, "newword_selectDelete", Button.class, "scbj_OwnerWordDelete", Button.class, "scbj_OwnerWordMenu", Button.class, "scbj_lookDefine", Button.class, "newWord_Delete_Back", Button.class, "newWord_Delete_Record", Button.class, "newWord_SelectAll", Button.class, "newWord_SelectNone", Button.class, "newWord_Delete_prePage", Button.class, "newWord_Delete_nextPage", Button.class, "ScbjEdit", EditText.class, "PreviewLayout", LinearLayout.class, "newWord_flipper_Bottom", ViewFlipper.class},
		{"dictsetting|dictsetting2", "rdDictFontSize", RadioGroup.class, "rdDictFontSize01", RadioButton.class, "rdDictFontSize02", RadioButton.class, "rdDictFontSize03", RadioButton.class, "rdDictFontSize04", RadioButton.class, "rdDictFontSize05", RadioButton.class, "rdDictFontSize06", RadioButton.class, "settingBack", Button.class, "spinnerDictionary_EN", Spinner.class, "spinnerDictionary_SCh", Spinner.class, "spinnerDictionary_Jap", Spinner.class, "UIStyle", Spinner.class, "search_checkbox", CheckBox.class, "title_EN", TextView.class, "title_CN", TextView.class, "title_JP", TextView.class},
		{"dictversionupdate|dictversionupdate2", "versionInfo", TextView.class, "versionBack", Button.class, "updateVersion", Button.class, "readNewVersion", Button.class},
		{"newwordupdate|newwordupdate2", "xzkc_menu_btn", Button.class, "xzkc_selectall_btn", Button.class, "xzkc_unselectall_btn", Button.class, "xzkc_update_btn", Button.class, "newnotefileListView", ListView.class},
		{"notefile_list_item", "download_icon", ImageView.class, "notedict_name", TextView.class, "notedict_check", CheckBox.class},
		{"dictupdate|dictupdate2", "UpdateItmeCollect", LinearLayout.class, "xzkc_RadioGroup", RadioGroup.class, "xzkc_update", Button.class, "xzkc_scan", Button.class, "xzkc_openweb", Button.class, "xzkc_menu", Button.class},
		{"dictabout|dictabout2", "aboutBack", Button.class, "aboutInfo", TextView.class},
		{"sentencemain|sentencemain2", "FirstLayout", LinearLayout.class, "SecondLayout", LinearLayout.class, "ThirdLayout", LinearLayout.class, "layout1", LinearLayout.class, "layout2", LinearLayout.class, "sentenseBack", Button.class, "view1", TextView.class, "my_show", ListView.class, "uniqueCn", TextView.class, "view2", TextView.class, "huyu", Button.class, "yueyu", Button.class, "taiyu", Button.class, "chuanyu", Button.class},
		{"listitem", "myIcon", ImageView.class, "myText", TextView.class},
	};

	/**
	 * Reads the public static int field called name from an R inner class. A misspelled or removed
	 * name throws NoSuchFieldException and fails the test.
	 */
	private static int id(Class<?> type, String name) throws Exception
	{
		return type.getField(name).getInt(null);
	}

	@Test
	public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception
	{
		// The created activity gives the inflater a themed context; nothing more of its lifecycle
		// is needed.
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (Object[] row : LAYOUTS)
		{
			// A name such as "shelf_normal|shelf_good" splits into two layouts, and each is
			// checked against the same ids.
			for (String layout : ((String) row[0]).split("\\|"))
			{
				// Inflated without a parent. The exact 800x480 measure and layout passes run each
				// view's own measuring and layout code, so an error there fails the test too.
				View root = inflater.inflate(id(R.layout.class, layout), null);
				root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 800, 480);
				// Pairs start at index 1: row[i] is the id name and row[i + 1] the expected class,
				// so every row has an odd length.
				for (int i = 1; i < row.length; i += 2)
				{
					View view = root.findViewById(id(R.id.class, (String) row[i]));
					assertNotNull(layout + ": " + row[i], view);
					// isInstance accepts subclasses, so a view of a Button subclass passes where
					// Button is listed. The message names the layout, the id and the class
					// actually found.
					assertTrue(layout + ": " + row[i] + " is " + view.getClass(), ((Class<?>) row[i + 1]).isInstance(view));
				}
			}
		}
	}

	@Test
	public void fontsAndStoredIconIdsResolve()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Resources resources = activity.getResources();
		// Both seeded tables are checked. Columns 4 and 5 hold drawable resource ids written as
		// decimal strings; the shelf tests show column 4 used in the default UI style and column 5
		// in the other.
		for (String[][] table : new String[][][] {DreDictSetInitInfo.UICONTENTTABLE, DreDictSetInitInfo.T_UICONTENTTABLE})
		{
			for (String[] row : table)
			{
				// A non-numeric entry throws NumberFormatException and an unknown id throws
				// Resources.NotFoundException; either one fails the test.
				assertNotNull(resources.getDrawable(Integer.parseInt(row[4])));
				assertNotNull(resources.getDrawable(Integer.parseInt(row[5])));
			}
		}
		// The file names must match the asset files exactly; createFromAsset throws when the asset
		// is not found.
		for (String font : new String[] {"Dr.eye gb symbol.ttf", "Dr.eye phonetic symbol.ttf", "FreeSans.ttf"})
		{
			assertNotNull(Typeface.createFromAsset(activity.getAssets(), font));
		}
	}
}
