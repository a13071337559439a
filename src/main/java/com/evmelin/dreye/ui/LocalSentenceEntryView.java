package com.evmelin.dreye.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelin.dreye.DictSetManager;
import com.evmelin.dreye.DrePlayTrueVoice;
import com.evmelin.dreye.DreRunInfo;
import com.evmelin.dreye.R;
import com.evmelin.dreye.database.LocalAccentsDBInterface;
import com.evmelin.dreye.entry.IViewSystem;

import java.util.ArrayList;

/**
 * The dialect sentence screen (shelf entry -7), over the dialect sentence database (schema in
 * src/main/sql/DialectSentence.sql): the list shows the categories, then the sentences of the one
 * picked; a picked sentence shows in Mandarin and each dialect button shows and plays it in that
 * dialect. Back steps out one level, and from the categories to the shelf.
 */
public class LocalSentenceEntryView extends LinearLayout implements IViewSystem
{
	// what the screen shows: the categories, the sentences of one, or a sentence beside them
	private static final int LEVEL_CATEGORY = 0;
	private static final int LEVEL_SENTENCE = 1;
	private static final int LEVEL_CONTENT = 2;

	public Activity myActivity;
	private DreSecondControlView controlView = null;
	private LocalAccentsDBInterface dbInterface = null;
	private ListView myShow;
	private TextView title, uniqueCn, dialectText;
	private ArrayList<Integer> listIds = new ArrayList<Integer>();
	private ArrayList<String> listNames = new ArrayList<String>();
	private int level = LEVEL_CATEGORY;
	private int currentSid = -1;

	public LocalSentenceEntryView(Activity activity, DreSecondControlView controlView)
	{
		super(activity);
		myActivity = activity;
		this.controlView = controlView;
	}

	public void onCreate()
	{
		LinearLayout layout;
		LayoutInflater inflate = (LayoutInflater) myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (DictSetManager.getDefaultUIStyle() == 0)
			layout = (LinearLayout) inflate.inflate(R.layout.sentencemain, null);
		else
			layout = (LinearLayout) inflate.inflate(R.layout.sentencemain2, null);
		addView(layout);

		title = (TextView) layout.findViewById(R.id.view1);
		uniqueCn = (TextView) layout.findViewById(R.id.uniqueCn);
		dialectText = (TextView) layout.findViewById(R.id.view2);
		myShow = (ListView) layout.findViewById(R.id.my_show);
		myShow.setOnItemClickListener(listItemListener);
		((Button) layout.findViewById(R.id.sentenseBack)).setOnClickListener(btClickListener);
		((Button) layout.findViewById(R.id.taiyu)).setOnClickListener(btClickListener);
		((Button) layout.findViewById(R.id.huyu)).setOnClickListener(btClickListener);
		((Button) layout.findViewById(R.id.yueyu)).setOnClickListener(btClickListener);
		((Button) layout.findViewById(R.id.chuanyu)).setOnClickListener(btClickListener);

		dbInterface = new LocalAccentsDBInterface();
		dbInterface.openSQLiteDB(myActivity);
		showList(dbInterface.getRootList(), "name", LEVEL_CATEGORY);
	}

	/**
	 * Fills the list with the rows of cur (their id and the text in column), as the given level,
	 * and clears the sentence shown.
	 */
	private void showList(Cursor cur, String column, int newLevel)
	{
		listIds.clear();
		listNames.clear();
		if (cur != null)
		{
			while (cur.moveToNext())
			{
				listIds.add(cur.getInt(cur.getColumnIndex("id")));
				listNames.add(cur.getString(cur.getColumnIndex(column)));
			}
			cur.close();
		}
		myShow.setAdapter(new ArrayAdapter<String>(myActivity, R.layout.listitem, R.id.myText, listNames));
		title.setText(newLevel == LEVEL_CATEGORY ? R.string.localSentence_group_text1 : R.string.localSentence_group_text2);
		showSentence(-1, "", "");
		level = newLevel;
	}

	private void showSentence(int sid, String sentence, String dialect)
	{
		currentSid = sid;
		uniqueCn.setText(sentence);
		dialectText.setText(dialect);
	}

	private AdapterView.OnItemClickListener listItemListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			if (level == LEVEL_CATEGORY)
			{
				showList(dbInterface.getSencondPhaseListByIndex(listIds.get(position)), "sentence", LEVEL_SENTENCE);
			}
			else
			{
				showSentence(listIds.get(position), listNames.get(position),
						myActivity.getString(R.string.localSentence_bt_info));
				level = LEVEL_CONTENT;
			}
		}
	};

	private View.OnClickListener btClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// the dialects by DrePlayTrueVoice.PlayDialect's sentence file numbers
			switch (v.getId())
			{
				case R.id.sentenseBack:
					moveBack();
					break;
				case R.id.taiyu:
					playDialect(1);
					break;
				case R.id.huyu:
					playDialect(2);
					break;
				case R.id.yueyu:
					playDialect(3);
					break;
				case R.id.chuanyu:
					playDialect(4);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Shows the current sentence in the dialect of sentence file fileNum and plays its recording;
	 * a sentence without one gets a dialog. Does nothing while no sentence is shown.
	 */
	private void playDialect(int fileNum)
	{
		if (currentSid < 0)
			return;
		Cursor cur = dbInterface.getLearnContentByIndex(currentSid);
		if (cur == null)
			return;
		boolean found = false;
		while (!found && cur.moveToNext())
		{
			if (cur.getInt(cur.getColumnIndex("dialect")) == fileNum)
			{
				found = true;
				dialectText.setText(cur.getString(cur.getColumnIndex("text")));
				if (DreRunInfo.getTrueVoice() != null)
				{
					DreRunInfo.getTrueVoice().CloseTrueVoice();
				}
				DreRunInfo.truevoice = new DrePlayTrueVoice();
				DreRunInfo.truevoice.PlayDialect(1, fileNum, cur.getInt(cur.getColumnIndex("start")),
						cur.getInt(cur.getColumnIndex("length")));
			}
		}
		cur.close();
		if (!found)
		{
			new AlertDialog.Builder(myActivity)
					.setTitle(R.string.localSentence_dialog_title)
					.setMessage(R.string.localSentence_dialog_info)
					.setPositiveButton(R.string.localSentence_dialog_confirm, null)
					.show();
		}
	}

	/**
	 * From a sentence back to the sentence list, from there to the categories, and from the
	 * categories to the shelf.
	 */
	private void moveBack()
	{
		if (level == LEVEL_CONTENT)
		{
			showSentence(-1, "", "");
			level = LEVEL_SENTENCE;
		}
		else if (level == LEVEL_SENTENCE)
		{
			showList(dbInterface.getRootList(), "name", LEVEL_CATEGORY);
		}
		else
		{
			onMyDestroy();
			controlView.moveViewBack();
		}
	}

	@Override
	public void onMyPause() {}

	@Override
	public void onMyStop() {}

	@Override
	public void onMyDestroy()
	{
		if (DreRunInfo.playing && DreRunInfo.getTrueVoice() != null)
		{
			DreRunInfo.getTrueVoice().CloseTrueVoice();
		}
		if (dbInterface != null)
		{
			dbInterface.closeSqliteDB();
		}
	}

	@Override
	public void onMyResume() {}

	@Override
	public void onMyRestart() {}

	@Override
	public void onMyStart() {}

	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			moveBack();
		}
		return false;
	}
}
