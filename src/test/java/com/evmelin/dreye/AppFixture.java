package com.evmelin.dreye;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evmelin.dreye.entry.DictView;
import com.evmelin.dreye.entry.DreEntryViewUI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as the launcher does and, behind the licence check that refuses here, builds the
 * layers as DictEntryView.onCreate's else branch does, on a fresh copy of stubs/data.
 */
public final class AppFixture
{
	/** The tests' working folder; src/test/res gives the app's database paths relative to it. */
	public static final File RUN = new File(System.getProperty("user.dir"));
	public static final File DATA = new File(RUN, "data");

	public static ActivityController<DictEntryView> controller;

	/** Set by restart: the next start keeps the data and databases the last one left. */
	private static boolean keepData;

	private AppFixture()
	{
	}

	/** A fresh copy of the sample data, no databases, and the app's device paths pointed at them. */
	public static void useSampleData() throws IOException
	{
		delete(DATA.toPath());
		copy(new File(System.getProperty("stubs.dir"), "data").toPath(), DATA.toPath());
		for (File db : RUN.listFiles((dir, name) -> name.startsWith("dict")))
		{
			db.delete();
		}
		// A new process: a toast shown by an earlier test does not hold this one's back.
		DreRunInfo.isCouldShowToast = true;
		String data = DATA.getAbsolutePath();
		DreRunInfo.SO_Path = System.getProperty("native.dir");
		DreRunInfo.path = data + "/dreye/dict/";
		DreRunInfo.prefixPath = DreRunInfo.path + "Database/";
		DreRunInfo.ttsResource = DreRunInfo.path + "TTS/Resource.irf";
		DreRunInfo.ttsPath = DreRunInfo.path + "TTS/OutPCM.wav";
		new File(DreRunInfo.path, "TTS").mkdirs();
		DreRunInfo.sdcardpath = data + "/sdcard/dreye/";
		DreRunInfo.dictSdCardPath = DreRunInfo.sdcardpath + "dict/";
		DreRunInfo.truePath = DreRunInfo.sdcardpath + "TrueVoice/EN/Male/";
		DreRunInfo.truePathFemale = DreRunInfo.sdcardpath + "TrueVoice/EN/Female/";
		DreRunInfo.truePathFemaleCHS = DreRunInfo.sdcardpath + "TrueVoice/CHS/Female/";
		DreRunInfo.truePathDialect = DreRunInfo.sdcardpath + "TrueVoice/CHS/Dialect/Word/";
		DreRunInfo.truePathDialectSen = DreRunInfo.sdcardpath + "TrueVoice/CHS/Dialect/Sen/";
	}

	public static DictEntryView launch()
	{
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/** As start, then the activity is started, resumed and shown, as it is when onCreate lets it be. */
	public static DictEntryView start(Intent intent)
	{
		DictEntryView activity = create(intent);
		controller.start().resume().visible();
		return activity;
	}

	/** Pauses, stops and destroys the last activity, as leaving the app does: the shelf's marquee thread ends. */
	public static void close()
	{
		if (controller != null)
		{
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** The last activity is closed and the app launched again on the same databases, as a second start. */
	public static DictEntryView restart()
	{
		close();
		keepData = true;
		try
		{
			return launch();
		}
		finally
		{
			keepData = false;
		}
	}

	/** onCreate runs and is refused; then what its else branch does is done here. */
	public static DictEntryView create(Intent intent)
	{
		try
		{
			if (!keepData)
			{
				useSampleData();
			}
			controller = Robolectric.buildActivity(DictEntryView.class, intent).create();
			DictEntryView activity = controller.get();
			new DictSetManager(activity);
			set(activity, "currentStyleType", DictSetManager.getDefaultUIStyle());
			activity.getViews();
			if (activity.isSearchKeyBarCome())
			{
				activity.initView(1);
			}
			else
			{
				set(null, "fromSearchFlag", 0);
				activity.initView(0);
			}
			DreRunInfo.gbSans = Typeface.createFromAsset(activity.getAssets(), "Dr.eye gb symbol.ttf");
			return activity;
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	/** The latest toast's text: DreRunInfo.getToast builds its toasts from a view of text rows. */
	public static String toastText()
	{
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null)
		{
			return ShadowToast.getTextOfLatestToast();
		}
		StringBuilder text = new StringBuilder();
		ViewGroup rows = (ViewGroup) toast.getView();
		for (int i = 0; i < rows.getChildCount(); i++)
		{
			text.append(i > 0 ? "\n" : "").append(((TextView) rows.getChildAt(i)).getText());
		}
		return text.toString();
	}

	/** Taps the shelf icon of that dictionary or tool as a finger does and runs what it posts. */
	public static void tapShelf(DictEntryView activity, int dictID)
	{
		DreEntryViewUI shelf = (DreEntryViewUI) ((ViewGroup) activity.findViewById(R.id.main_Entry)).getChildAt(0);
		for (DictView icon : shelf.currentDicts)
		{
			if (icon.getDictID() == dictID)
			{
				long now = SystemClock.uptimeMillis();
				icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
				icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no shelf icon " + dictID);
	}

	/** Types the text into the input of layer 1, the word list's Et_KeyIn, and runs what it posts. */
	public static void type(DictEntryView activity, String text)
	{
		((EditText) activity.findViewById(R.id.main_DreMain).findViewById(R.id.Et_KeyIn)).setText(text);
		ShadowLooper.idleMainLooper();
	}

	/** The layer main_Flipper shows: 0 the shelf, 1 the word list or a tool, 2 the definition. */
	public static int shownLayer(DictEntryView activity)
	{
		return ((ViewFlipper) activity.findViewById(R.id.main_Flipper)).getDisplayedChild();
	}

	/** The media player stand-in plays the file at that path for that many milliseconds. */
	public static void playable(String path, int millis)
	{
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/** The first view of that type in the tree, depth first, or null. */
	public static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
		{
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static void set(DictEntryView activity, String name, int value) throws Exception
	{
		Field field = DictEntryView.class.getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(activity, value);
	}

	/** Copies the folder's files into to, over the files there; folders that are there already stay. */
	public static void copy(Path from, Path to) throws IOException
	{
		try (Stream<Path> files = Files.walk(from))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Path target = to.resolve(from.relativize(file).toString());
				if (!Files.isDirectory(target))
				{
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	public static void delete(Path dir) throws IOException
	{
		if (Files.exists(dir))
		{
			try (Stream<Path> files = Files.walk(dir))
			{
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
