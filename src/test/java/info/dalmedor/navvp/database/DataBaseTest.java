/*
 * Calls DataBase's recent and favourite operations directly, with no activity, building a new
 * DataBase over Robolectric's application before each test.
 */
package info.dalmedor.navvp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.dalmedor.navvp.WordModel.WordModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	private DataBase dataBase;

	@Before
	public void setUp() {
		dataBase = new DataBase(RuntimeEnvironment.getApplication());
	}

	private static WordModel word(String word, String meaning) {
		WordModel model = new WordModel();
		model.setWord(word);
		model.setMeaning(meaning);
		return model;
	}

	/**
	 * The strings alternate word and meaning, so four strings mean two rows, and row i is checked
	 * against entries 2i and 2i+1 in list order.
	 */
	private static void assertWords(List<WordModel> words, String... wordsAndMeanings) {
		assertEquals(wordsAndMeanings.length / 2, words.size());
		for (int i = 0; i < words.size(); i++) {
			assertEquals(wordsAndMeanings[2 * i], words.get(i).getWord());
			assertEquals(wordsAndMeanings[2 * i + 1], words.get(i).getMeaning());
		}
	}

	@Test
	public void recentWordsAreListedKeptUniqueAndCleared() {
		dataBase.addRecent(word("house", "maja"));
		dataBase.addRecent(word("water", "udens"));
		assertWords(dataBase.getAllRecentWord(), "house", "maja", "water", "udens");

		// Adding a word that is already there still returns true, but the listing keeps one row
		// with the first meaning, so the duplicate neither replaces nor repeats it.
		assertTrue(dataBase.addRecent(word("house", "other")));
		assertWords(dataBase.getAllRecentWord(), "house", "maja", "water", "udens");

		dataBase.deleteAllRecent();
		assertTrue(dataBase.getAllRecentWord().isEmpty());
	}

	@Test
	public void favouritesAreCheckedListedAndDeleted() {
		dataBase.addFavourite(word("house", "maja"));
		dataBase.addFavourite(word("water", "udens"));
		// checkerInDb gives 1 for a stored favourite and 0 for an absent word.
		assertEquals(1, dataBase.checkerInDb("house"));
		assertEquals(0, dataBase.checkerInDb("tree"));
		assertWords(dataBase.getAllFavouriteWord(), "house", "maja", "water", "udens");

		// Deleting returns the number of rows removed: 1 the first time, then 0 once the word is
		// gone.
		assertEquals(1, dataBase.deleteFromFavourite("house"));
		assertEquals(0, dataBase.deleteFromFavourite("house"));
		assertWords(dataBase.getAllFavouriteWord(), "water", "udens");
	}
}
