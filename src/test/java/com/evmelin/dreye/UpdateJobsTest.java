/*
 * Drives the new-word download and version-update screens of the main activity against a local
 * Python server, and calls DreSoapAdapter directly at that server's /soap address. The server is
 * started once per class on port 8086 and serves a temporary folder. Before each test the sample
 * files are copied into that folder and external storage is set mounted. The UI tests tap a shelf
 * icon through open, then use waitFor to run the main looper until the worker's answer appears,
 * and read dialog messages through result and message.
 */
package com.evmelin.dreye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmelin.dreye.ui.ApkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** J18 new-word download and J21 version update against stubs/server/update_server.py. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest
{
	@After
	public void close()
	{
		AppFixture.close();
	}

	/**
	 * The port must match the 8086 handed to update_server.py in startServer.
	 */
	private static final String URL = "http://127.0.0.1:8086/soap";
	/**
	 * Passed as the first argument of every DreSoapAdapter call below.
	 */
	private static final String P_CODE = "OzgwMCo0ODA7OzAwMEFEMDAw";
	/**
	 * The sample folder's parent also holds update_server.py.
	 */
	private static final File SAMPLE = new File(System.getProperty("stubs.dir"), "server/sample");
	private static Path folder;
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The server serves this folder, and the sample is copied into it before each test.
		folder = Files.createTempDirectory("update-server");
		// Retries for up to 30000 ms.
		long end = System.currentTimeMillis() + 30000;
		// Waits while another run's server still holds the port.
		while (true)
		{
			// Stderr is discarded; stdout is read below for the first line the server prints.
			server = new ProcessBuilder("python3", new File(SAMPLE.getParentFile(), "update_server.py").getPath(),
					folder.toString(), "8086").redirectError(ProcessBuilder.Redirect.DISCARD).start();
			// readLine blocks until the server prints a line or its output closes; null means the
			// process ended without printing, which is taken as the port still being held.
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			// Stops at the first printed line, or once the deadline has passed, keeping the last
			// process started either way.
			if (line != null || System.currentTimeMillis() > end)
			{
				break;
			}
			Thread.sleep(500);
		}
	}

	@AfterClass
	public static void stopServer() throws Exception
	{
		server.destroy();
		// Waits until the process has exited before its folder is deleted.
		server.waitFor();
		AppFixture.delete(folder);
	}

	@Before
	public void freshSample() throws Exception
	{
		AppFixture.copy(SAMPLE.toPath(), folder);
		// A test that removes the card leaves no trace in the next one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// J18

	@Test
	public void newWordDownloadImportsTickedDictionariesOnce() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		// the download folder, on external storage (Robolectric's temporary folder), as on the device
		new File(DreRunInfo.getDatabasePath(activity)).mkdirs();
		open(activity, -4);
		// only English-Chinese (dictionary 0) ticked
		activity.findViewById(R.id.xzkc_unselectall_btn).performClick();
		((ListView) activity.findViewById(R.id.newnotefileListView)).performItemClick(null, 0, 0);
		// with one of the dictionary's files missing, nothing is imported and the toast says why
		File doc = new File(DreRunInfo.path, "Database/0000/Database.DOC");
		File away = new File(doc.getPath() + ".away");
		// The rename must succeed for the failing case to be real; the file is renamed back before
		// the second click.
		assertTrue(doc.renameTo(away));
		activity.findViewById(R.id.xzkc_update_btn).performClick();
		// result waits for the progress dialog to be replaced and returns the message of the
		// dialog that follows it.
		assertEquals(activity.getString(R.string.xzkcFailure), result());
		assertTrue(AppFixture.toastText().contains(activity.getString(R.string.DatabasePromptText)));
		assertTrue(away.renameTo(doc));
		activity.findViewById(R.id.xzkc_update_btn).performClick();
		assertEquals(activity.getString(R.string.NewWordSuccessText), result());
		// Reloads dictionary 0 so the engine reads the words just imported.
		DreRunInfo.initDictonary(0);
		// define gives the first line of the definition, which for a found word is the word
		// itself.
		assertEquals("kiwi", define("kiwi", 0));
		assertEquals("tiger", define("tiger", 0));
		// Only dictionary 0 was ticked, so looking up the Chinese word in direction 1 must not
		// give it back.
		assertNotEquals("老虎", define("老虎", 1));

		// the stored version: a second visit finds nothing newer
		activity.findViewById(R.id.xzkc_menu_btn).performClick();
		// Leaves through the menu button and opens the same screen again.
		open(activity, -4);
		activity.findViewById(R.id.xzkc_update_btn).performClick();
		assertEquals(activity.getString(R.string.xzkcFailure), result());
	}

	@Test
	public void newWordDownloadNeedsCardAndNetwork()
	{
		DictEntryView activity = AppFixture.launch();
		open(activity, -4);
		View update = activity.findViewById(R.id.xzkc_update_btn);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		update.performClick();
		// With the card removed, the click ends in the no-card dialog.
		assertEquals(activity.getString(R.string.NoCardPromptText), message());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the card mounted again, a null active network must give the no-network dialog.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		update.performClick();
		assertEquals(activity.getString(R.string.nonetmessage), message());
	}

	// J21

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception
	{
		DictEntryView activity = AppFixture.launch();
		open(activity, -8);
		TextView info = (TextView) activity.findViewById(R.id.versionInfo);
		View update = activity.findViewById(R.id.updateVersion);
		// The version check answers from a worker; waitFor pumps the main looper until the text
		// view is filled.
		waitFor(() -> info.getText().length() > 0);
		// 1.0.1 is what the sample's update.properties serves; sameVersionIsCurrent rewrites it to
		// 1.0.0.
		assertTrue(info.getText().toString().contains("1.0.1"));
		assertEquals(View.VISIBLE, update.getVisibility());

		// AppInfo saves to the device's /sdcard/; as on the device, a link to external storage
		// (Robolectric's temporary folder) stands for it while the test runs.
		Path sdcard = Paths.get("/sdcard");
		// A link is made only when nothing exists at /sdcard. link records this so that the
		// finally block removes only what the test added.
		boolean link = Files.notExists(sdcard, LinkOption.NOFOLLOW_LINKS);
		if (link)
		{
			Files.createSymbolicLink(sdcard, Environment.getExternalStorageDirectory().toPath());
		}
		try
		{
			// Registers 1000 blocks of each kind for /sdcard/, so a StatFs query on that path
			// finds space.
			ShadowStatFs.registerStats("/sdcard/", 1000, 1000, 1000);
			update.performClick();
			// peek leaves the started intent queued, and getNextStartedActivity then takes it.
			waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("/sdcard/dreye-update.apk", install.getData().getPath());
			// The file saved under /sdcard must hold exactly the bytes of the sample apk the
			// server sent.
			assertArrayEquals(Files.readAllBytes(SAMPLE.toPath().resolve("dreye-update.apk")),
					Files.readAllBytes(Paths.get("/sdcard/dreye-update.apk")));
		}
		finally
		{
			// When the link was made, deleting /sdcard removes only the link and not the external
			// storage folder; otherwise only the downloaded file is deleted.
			Files.deleteIfExists(Paths.get(link ? "/sdcard" : "/sdcard/dreye-update.apk"));
		}
	}

	@Test
	public void sameVersionIsCurrent() throws Exception
	{
		Path properties = folder.resolve("update.properties");
		String text = new String(Files.readAllBytes(properties), "UTF-8");
		// Rewrites the copy in the server's folder before launch, so the version the server
		// reports is 1.0.0 and the screen must say there is no newer version.
		Files.write(properties, text.replace("version=1.0.1", "version=1.0.0").getBytes("UTF-8"));
		DictEntryView activity = AppFixture.launch();
		open(activity, -8);
		TextView info = (TextView) activity.findViewById(R.id.versionInfo);
		waitFor(() -> info.getText().length() > 0);
		assertEquals(activity.getString(R.string.nomodifyversion), info.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.updateVersion).getVisibility());
	}

	// DreSoapAdapter: what it reads from the server's answers

	@Test
	public void recordsAreReadAfterStatus1()
	{
		DreSoapAdapter soap = new DreSoapAdapter(URL);
		// Arguments are the code, l_num and the dictionary ID; the sample holds two files for this
		// ID.
		List<Map<String, Object>> files = soap.getAllNewnoteList(P_CODE, "0", "00010201");
		assertEquals(2, files.size());
		Map<String, Object> first = files.get(0);
		assertEquals("1.dnw", first.get("name"));
		assertEquals("2", first.get("cnt"));
		assertEquals("00010201", first.get("dict"));
		assertEquals("1", first.get("num"));
		// Only the date's shape is checked.
		assertTrue(first.get("date").toString().matches("\\d{4}-\\d\\d-\\d\\d"));
		// The link joins the server address, newword, the dictionary ID and the file name.
		assertEquals("http://127.0.0.1:8086/newword/00010201/1.dnw", first.get("link"));
		assertEquals("2", files.get(1).get("num"));

		ApkInfo apk = soap.getAppModifyInfo(P_CODE, "dict", "SC");
		assertEquals("1.0.1", apk.getVersion());
		assertEquals("2012-06-01", apk.getModifydate());
		assertEquals("http://127.0.0.1:8086/dreye-update.apk", apk.getApkurl());
		// status=0: the language is not served
		assertNull(soap.getAppModifyInfo(P_CODE, "dict", "JP"));
	}

	@Test
	public void faultOrUnreachableServerGivesNothing()
	{
		DreSoapAdapter soap = new DreSoapAdapter(URL);
		// a fault: l_num is no number
		assertTrue(soap.getStrNewWordFiles(P_CODE, "x", "00010201").startsWith("Error:org.ksoap2.SoapFault"));
		assertTrue(soap.getAllNewnoteList(P_CODE, "x", "00010201").isEmpty());
		// Port 9 on localhost is expected to refuse the connection, so both calls meet an I/O
		// error and give an empty list or null.
		DreSoapAdapter unreachable = new DreSoapAdapter("http://127.0.0.1:9/soap");
		assertTrue(unreachable.getAllNewnoteList(P_CODE, "0", "00010201").isEmpty());
		assertNull(unreachable.getAppModifyInfo(P_CODE, "dict", "SC"));
	}

	/** Taps a shelf icon of the management tab. */
	private static void open(DictEntryView activity, int id)
	{
		activity.findViewById(R.id.entry_Btn_Manager).performClick();
		AppFixture.tapShelf(activity, id);
	}

	/** Runs the main looper until the worker's answer is there. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		// Deadline of 20000 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			Thread.sleep(10);
			// Runs the tasks posted to the main looper so far, which is where the worker's updates
			// to the screen are run.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition is still false at the deadline.
		assertTrue(done.getAsBoolean());
	}

	/** The message of the dialog the download ends with. */
	private static String result() throws InterruptedException
	{
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog showing at the call is the progress dialog; the result is whichever dialog
		// becomes the latest after it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
		return message();
	}

	private static String message()
	{
		// Throws NullPointerException if no dialog has been shown yet.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The headword the engine defines for the key. */
	private static String define(String key, int direction) throws Exception
	{
		byte[] out = new byte[4096];
		DreRunInfo.getEng().getDefineByKey(key, out, direction);
		// The 4096-byte buffer is decoded as GBK in full and cut at the first CRLF; if no CRLF
		// comes, the trailing zero bytes stay in the string.
		return new String(out, "GBK").split("\r\n")[0];
	}
}
