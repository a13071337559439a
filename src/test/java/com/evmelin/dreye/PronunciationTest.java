package com.evmelin.dreye;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evmelin.dreye.ui.DreMainView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * J11 recorded voices with the TTS fallback and the cursor voice, J12 dialect word sounds, on the
 * sample voices of stubs/data/sdcard/dreye/TrueVoice (EN male apple, book, good, water; EN female
 * apple, book, good; CHS female 苹果, 书; the dialect words of dictionary 2076), then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PronunciationTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/** Every source the app hands to a MediaPlayer, in order. */
	private final List<DataSource> played = new ArrayList<>();

	@Before
	public void mountedCardAndPlayer()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source ->
		{
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
	}

	@After
	public void close()
	{
		AppFixture.close();
	}

	@Test
	public void listVoiceButtonsPlayTheRecordedVoices() throws IOException
	{
		DictEntryView activity = openDictionary(0);
		AppFixture.type(activity, "cat");
		assertFalse(DreMainView.bt_man_voice.isEnabled() || DreMainView.bt_feman_voice.isEnabled());
		AppFixture.type(activity, "water");
		assertTrue(DreMainView.bt_man_voice.isEnabled());
		assertFalse(DreMainView.bt_feman_voice.isEnabled());
		AppFixture.type(activity, "apple");
		assertTrue(DreMainView.bt_man_voice.isEnabled() && DreMainView.bt_feman_voice.isEnabled());

		DreMainView.bt_man_voice.performClick();
		String male = DreRunInfo.truePath + "truevoice.tmp";
		assertEquals(DataSource.toDataSource(male), playedToEnd());
		DreMainView.bt_feman_voice.performClick();
		String female = DreRunInfo.truePathFemale + "truevoice.tmp";
		assertEquals(DataSource.toDataSource(female), playedToEnd());
		assertFalse(Arrays.equals(decodedClip(male), decodedClip(female)));
	}

	@Test
	public void notebookFallsBackToTtsForAWordWithoutRecording() throws IOException
	{
		DictEntryView activity = openDictionary(0);
		AppFixture.type(activity, "cat");
		activity.findViewById(R.id.myAddNewWord).performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppFixture.tapShelf(activity, -3);
		View notebook = activity.findViewById(R.id.main_DreMain);
		assertEquals("cat", ((TextView) notebook.findViewById(R.id.ScbjEdit)).getText().toString());

		notebook.findViewById(R.id.scbj_speak).performClick();
		assertEquals(DataSource.toDataSource(DreRunInfo.ttsPath), playedToEnd());
		assertArrayEquals(spoken("cat", 19, 2), Files.readAllBytes(Paths.get(DreRunInfo.ttsPath)));
	}

	@Test
	public void cursorVoiceSpeaksTheFocusedDefinitionLine() throws IOException
	{
		DictEntryView activity = openDictionary(0);
		AppFixture.type(activity, "cat");
		activity.findViewById(R.id.display).performClick();
		ShadowLooper.idleMainLooper();
		View define = activity.findViewById(R.id.main_DreDefine);
		withText(define.findViewById(R.id.PreviewLayout), "n. 猫").requestFocus();

		define.findViewById(R.id.cursor_voice).performClick();
		assertEquals(DataSource.toDataSource(DreRunInfo.ttsPath), playedToEnd());
		assertArrayEquals(spoken("n. 猫", 3, 1), Files.readAllBytes(Paths.get(DreRunInfo.ttsPath)));
	}

	@Test
	public void dialectButtonPlaysItsSliceOfTheDialectFile() throws IOException
	{
		DictEntryView activity = openDictionary(2076);
		AppFixture.type(activity, "谢谢");
		View preview = activity.findViewById(R.id.main_DreMain).findViewById(R.id.PreviewLayout);
		withText(preview, activity.getString(R.string.localSentence_bt_yue)).performClick();

		String clip = DreRunInfo.truePathDialect + "truevoice.tmp";
		assertEquals(DataSource.toDataSource(clip), playedToEnd());
		// CTWSound.data holds the Cantonese WAV files of the words one after another: 谢谢 is second
		byte[] sounds = Files.readAllBytes(Paths.get(DreRunInfo.truePathDialect, "CTWSound.data"));
		int start = 8 + le32(sounds, 4);
		assertArrayEquals(Arrays.copyOfRange(sounds, start, start + 8 + le32(sounds, start + 4)),
				Files.readAllBytes(Paths.get(clip)));
	}

	@Test
	public void voiceKeyIsTheWordAndTheSignedBytesOfItsPhonetic() throws IOException
	{
		AppFixture.useSampleData();
		DreRunInfo.initTrueVoice(0);
		DrePlayTrueVoice male = DreRunInfo.getTrueVoice();
		// "&p@l" is 38 112 64 108: male apple is filed as apple#3811264108
		assertTrue(male.FindTrueVoiceWave("apple", "&p@l"));
		assertFalse(male.FindTrueVoiceWave("apple", "&p@"));
		assertFalse(male.FindTrueVoiceWave("apple"));
		// a key ending in '#' matches the stem of a filed key of the same length
		assertTrue(male.FindTrueVoiceWave("water#"));
		assertFalse(male.FindTrueVoiceWave("wate#"));
		male.FreeTrueVoice();
		// a byte above 0x7F counts negative: é is A8 A6 in GBK, of which the first is taken
		DreRunInfo.truePathFemale = voiceFolder("signed", "caf#-88");
		DreRunInfo.initTrueVoice(1);
		assertTrue(DreRunInfo.getTrueVoice().FindTrueVoiceWave("caf", "é"));
	}

	@Test
	public void binarySearchFollowsTheDictionarysByteOrder() throws IOException
	{
		DreRunInfo.curDirect = 0;
		// most dictionaries file keys in signed byte order, where GBK sorts before ASCII
		DreRunInfo.curID = 0;
		DreRunInfo.truePathFemale = voiceFolder("signedOrder", "书", "book", "good");
		assertTrue(found("书") && found("book") && found("good"));
		// 2052 and the others GetKeyNumberByKeyWord lists file them in unsigned order
		DreRunInfo.curID = 2052;
		DreRunInfo.truePathFemale = voiceFolder("unsignedOrder", "book", "good", "书");
		assertTrue(found("书") && found("book") && found("good"));
		DreRunInfo.curID = 0;
		assertFalse(found("书"));
	}

	@Test
	public void voiceLookupTakesTheWholeWordBeforeItsHomographNumber() throws IOException
	{
		AppFixture.useSampleData();
		DreRunInfo.initTrueVoice(0);
		assertTrue(DreRunInfo.getTrueVoice().FindTrueVoiceWave("apple@1", "&p@l"));
		assertTrue(DreRunInfo.getTrueVoice().FindTrueVoiceWave("book@1"));
		DreRunInfo.freeTrueVoice();
		DreRunInfo.curDirect = 0;
		DreRunInfo.curID = 0;
		DreRunInfo.truePathFemale = voiceFolder("homograph", "书", "café");
		assertTrue(found("书@1"));
		// a filed word that only begins with the one looked up is another word
		assertFalse(found("caf"));
		DreRunInfo.curID = 2074;
		DreRunInfo.truePathFemale = voiceFolder("pinyin", "书包");
		assertFalse(found("书"));
		assertTrue(found("书包"));
	}

	@Test
	public void recordDecodesItsCodes()
	{
		// 9-bit codes A B 259 261, 257 widens them to 10 bits: 260 258, then 9 bits again: C 256
		byte[] record = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(0x2090A070).putInt(0x580A0881).putInt(0x10E00000).array();
		DrePlayTrueVoice voice = new DrePlayTrueVoice();
		byte[] out = new byte[16];
		assertEquals(10, voice.GetContent_LZM(record, record.length, out, out.length));
		assertEquals("ABABABABAC", new String(out, 0, 10, US_ASCII));
		assertEquals(-1, voice.GetContent_LZM(record, record.length, new byte[8], 8));
	}

	@Test
	public void ttsTakesChineseForAnyCharacterAbove128()
	{
		assertFalse(DreRunInfo.parseTTS("water"));
		assertFalse(DreRunInfo.parseTTS("\u0080"));
		assertTrue(DreRunInfo.parseTTS("\u0081"));
		assertTrue(DreRunInfo.parseTTS("n. 猫"));
	}

	private static DictEntryView openDictionary(int id)
	{
		DictEntryView activity = AppFixture.launch();
		AppFixture.tapShelf(activity, id);
		return activity;
	}

	private static View withText(View root, String text)
	{
		ArrayList<View> views = new ArrayList<>();
		root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, views.size());
		return views.get(0);
	}

	/** The source of the clip just started, once it has played to its end. */
	private DataSource playedToEnd()
	{
		assertTrue(DreRunInfo.playing);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(DreRunInfo.playing);
		return played.get(played.size() - 1);
	}

	/** A decoded record: one whole WAV file, then the 0 the decoder ends its output with. */
	private static byte[] decodedClip(String path) throws IOException
	{
		byte[] clip = Files.readAllBytes(Paths.get(path));
		assertEquals("RIFFWAVE", new String(clip, 0, 4, US_ASCII) + new String(clip, 8, 4, US_ASCII));
		assertEquals(clip.length - 1, 8 + le32(clip, 4));
		return clip;
	}

	/** What the TTS makes of the text with that role and language. */
	private static byte[] spoken(String text, int role, int language) throws IOException
	{
		DreRunInfo.ttsPath = new File(DreRunInfo.ttsPath).getParent() + "/expected.wav";
		DreRunInfo.initTTS();
		DreRunInfo.getTTS().setParam(1280, role);
		DreRunInfo.getTTS().setParam(256, language);
		DreRunInfo.getTTS().synthText(text);
		DreRunInfo.getTTS().destroy();
		byte[] wav = Files.readAllBytes(Paths.get(DreRunInfo.ttsPath));
		DreRunInfo.ttsPath = new File(DreRunInfo.ttsPath).getParent() + "/OutPCM.wav";
		return wav;
	}

	private static boolean found(String key)
	{
		DreRunInfo.initTrueVoice(1);
		DrePlayTrueVoice voice = DreRunInfo.getTrueVoice();
		boolean found = DreRunInfo.parseTTS(key) ? voice.FindTrueVoiceWaveCHS(key) : voice.FindTrueVoiceWave(key);
		DreRunInfo.freeTrueVoice();
		return found;
	}

	/** voice.idx and voice.lst filing the keys in the order given, as make_voices.py writes them. */
	private String voiceFolder(String name, String... keys) throws IOException
	{
		ByteBuffer idx = ByteBuffer.allocate(8 + 4 * keys.length).order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer lst = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		idx.putInt(keys.length).putInt(0);
		for (String key : keys)
		{
			byte[] bytes = key.getBytes("GBK");
			idx.putInt(lst.position());
			lst.putShort((short) bytes.length).put(bytes).putInt(1).putInt(0);
		}
		File folder = temp.newFolder(name);
		Files.write(new File(folder, "voice.idx").toPath(), idx.array());
		Files.write(new File(folder, "voice.lst").toPath(), Arrays.copyOf(lst.array(), lst.position()));
		return folder.getPath() + "/";
	}

	private static int le32(byte[] bytes, int at)
	{
		return ByteBuffer.wrap(bytes, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}
}
