/*
 * Starts MainActivity under Robolectric and checks two things: that the first start places the
 * database where Android expects it, and that rows survive a later start.
 */
package info.dalmedor.navvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import info.dalmedor.navvp.WordModel.WordModel;
import info.dalmedor.navvp.database.DataBase;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device's part: /data/data/APPLICATION_ID, where DATABASE_PATH lies, is linked to the
 * data dir that Robolectric gives each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final Path APP_DIR = Paths.get("/data/data", BuildConfig.APPLICATION_ID);
	private Application app;

	@Before
	public void linkDataDir() throws IOException {
		app = RuntimeEnvironment.getApplication();
		// This creates /data/data if it is missing, so that the link below has a parent directory.
		Files.createDirectories(APP_DIR.getParent());
		// createSymbolicLink fails when the path already exists, so any link left over from an
		// earlier run is removed first.
		Files.deleteIfExists(APP_DIR);
		Files.createSymbolicLink(APP_DIR, app.getDataDir().toPath());
	}

	@After
	public void unlinkDataDir() throws IOException {
		// Each test links to its own data dir, so the link is dropped here and never points at a
		// stale one.
		Files.deleteIfExists(APP_DIR);
	}

	@Test
	public void firstStartCopiesTheAssetAndLaterStartsKeepTheFile() throws IOException {
		Robolectric.buildActivity(MainActivity.class).setup();
		Path copy = Paths.get(DataBase.DATABASE_PATH, "translation");
		// isSameFile follows the link, so the copy under DATABASE_PATH must be the very file that
		// getDatabasePath reports for the name translation.
		assertTrue(Files.isSameFile(copy, app.getDatabasePath("translation").toPath()));

		WordModel word = new WordModel();
		word.setWord("house");
		word.setMeaning("maja");
		new DataBase(app).addRecent(word);

		// The row added after the first start must still be read after this second start, so a
		// later start must keep the existing file rather than copy the asset again.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("maja", new DataBase(app).getAllRecentWord().get(0).getMeaning());
	}

	@Test
	public void storedValuesAreReadAfterTheStart() {
		Robolectric.buildActivity(MainActivity.class).setup();
		DataBase dataBase = new DataBase(app);
		// These expected strings must match what the shipped database holds for the keys first and
		// second.
		assertEquals("first value", dataBase.checker("first"));
		assertEquals("second value", dataBase.toclean("second"));
	}
}
