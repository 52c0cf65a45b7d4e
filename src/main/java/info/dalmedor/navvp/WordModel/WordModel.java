/*
 * A plain mutable holder with a no-argument constructor, whose word and meaning stay null until
 * their setters run.
 */
package info.dalmedor.navvp.WordModel;

/**
 * A word and its meaning, as DataBase stores them in the RECENT and FAVOURITE tables.
 */
public class WordModel {

	private String word;
	private String meaning;

	public WordModel() {
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
}
