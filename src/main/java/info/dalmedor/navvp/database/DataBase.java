/*
 * Keeps a local SQLite file. On first start it copies a bundled asset over the file the helper
 * creates, then reads lookup values from a data table and stores word and meaning pairs in RECENT
 * and FAVOURITE. createDatabase must run before openDatabase so the file exists at the fixed path.
 * openDatabase and the two list readers assign the shared myDataBase field, which closeDataBase
 * closes together with the helper; other methods use the helper's connections directly.
 */
package info.dalmedor.navvp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.dalmedor.navvp.WordModel.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataBase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "translation";
	/**
	 * Raising this calls onUpgrade, which does nothing, so the schema is left as it is.
	 */
	private static final int DATABASE_VERSION = 2;


	private static final String TABLE_RECENT = "RECENT";
	private static final String KEY_RECENT_WORD = "recentWord";
	private static final String KEY_RECENT_Meaning = "recentMeaning";

	private static final String TABLE_FAVOURITE= "FAVOURITE";
	private static final String KEY_FAVOURITE_WORD = "favouriteWord";
	private static final String KEY_FAVOURITE_Meaning = "favouriteMeaning";

	/**
	 * Word is the primary key, so a word appears at most once per table.
	 */
	String CREATE_RECENT_TABLE = "CREATE TABLE " + TABLE_RECENT + "("+KEY_RECENT_WORD+" TEXT PRIMARY KEY ," + KEY_RECENT_Meaning + " TEXT " +  ")";
	String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE + "(" + KEY_FAVOURITE_WORD + " TEXT PRIMARY KEY," + KEY_FAVOURITE_Meaning + " TEXT " + ")";

    public static final String DATABASE_PATH = "/data/data/com.dicthub.englishlatviantranslator/databases/";
	private final Context context;
	private SQLiteDatabase myDataBase;

	public DataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Copies the asset only when no file exists yet. getReadableDatabase first makes the helper
	 * create the file and run onCreate. The helper is then closed so no connection holds the file
	 * while it is overwritten. A copy failure reaches the caller as an Error, not the declared
	 * IOException.
	 */
	public void createDatabase() throws IOException {
		checkDataBase();

		boolean dbExist = checkDataBase();

		if (!dbExist) {
			this.getReadableDatabase();
			try {
				this.close();
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Only tests whether a file exists at the fixed path; it does not open it.
	 */
	private boolean checkDataBase() {
		boolean checkDB = false;
		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLiteException e) {

		}

		return checkDB;
	}

	/**
	 * Streams the asset named like the database over the file in 1024-byte chunks.
	 */
	private void copyDataBase() throws IOException {
		// Both streams close however the copy ends; a failed copy leaves no file behind, so the
		// existence check lets the next start copy again.
		try (OutputStream myOutput = new FileOutputStream(
				DATABASE_PATH + DATABASE_NAME);
				InputStream myInput = context.getAssets().open(DATABASE_NAME)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		} catch (IOException e) {
			new File(DATABASE_PATH + DATABASE_NAME).delete();
			throw e;
		}

	}

	/**
	 * Opens the file by absolute path rather than through the helper, so the file must already
	 * exist.
	 */
	public void openDatabase() throws SQLException {
		String myPath = DATABASE_PATH + DATABASE_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the field's connection if there is one, then the helper's own.
	 */
	public synchronized void closeDataBase() throws SQLException {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

	/**
	 * Reads the row keyed 'first' from table data and returns its second column, or null when no
	 * row matches. rawQuery runs before the try, so a query failure propagates; only errors while
	 * reading rows are swallowed.
	 */
	public String checker(String key) {
		String result = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM data where key = 'first'",
				null);
		try {

			if (cursor.moveToFirst()) {
				do {
					result = cursor.getString(1);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * Runs only when the helper creates a new file; it builds the two empty word tables but not
	 * the data table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("devlog_go", "db upgrade");
		db.execSQL(CREATE_RECENT_TABLE);
		db.execSQL(CREATE_FAVOURITE_TABLE);
	}

	/**
	 * insert signals a primary-key conflict by returning -1, not by throwing, so a repeated word
	 * keeps its old meaning while this still returns true.
	 */
	public boolean addRecent(WordModel recent) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RECENT_WORD, recent.getWord());
		values.put(KEY_RECENT_Meaning, recent.getMeaning());

		db.insert(TABLE_RECENT, null, values);
		db.close();

		return true;
	}

	/**
	 * Returns 0 whatever was deleted.
	 */
	public int deleteAllRecent() {
	SQLiteDatabase db = this.getWritableDatabase();
	db.execSQL("delete from " + TABLE_RECENT);
	db.close();

	return 0;
}

	/**
	 * Maps column 0 to word and column 1 to meaning; an exception returns the rows read so far.
	 */
	public List<WordModel> getAllRecentWord() {

		List<WordModel> recentArrayList = new ArrayList<WordModel>();
		Cursor cursor = null;
		try {
			myDataBase = getWritableDatabase();
			cursor = myDataBase.rawQuery("SELECT  * FROM  " +TABLE_RECENT+";", null);
			if (cursor.moveToFirst()) {
				do {
					WordModel recentModel = new WordModel();

					Log.d("word", "word= " + cursor.getString(0));
					recentModel.setWord(cursor.getString(0));
					recentModel.setMeaning(cursor.getString(1));
					recentArrayList.add(recentModel);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return recentArrayList;
	}

    public boolean addFavourite(WordModel favouriteModel) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_FAVOURITE_WORD, favouriteModel.getWord());
		values.put(KEY_FAVOURITE_Meaning, favouriteModel.getMeaning());

		db.insert(TABLE_FAVOURITE, null, values);
		db.close();

		return true;
	}

	/**
	 * Returns the rows deleted, 0 or 1 since word is the key; String.valueOf turns a null word
	 * into the text "null".
	 */
	public int deleteFromFavourite(String word) {
		SQLiteDatabase db = this.getWritableDatabase();
		int i = db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_WORD + " = ?",
				new String[] { String.valueOf(word) });
		db.close();
		return i;
	}

	/**
	 * Gives 1 when the word is a favourite and 0 otherwise.
	 */
	public int checkerInDb(String word) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + KEY_FAVOURITE_WORD + " FROM "
				+ TABLE_FAVOURITE + " where " + KEY_FAVOURITE_WORD + " = ?",
				new String[] { String.valueOf(word) });

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public List<WordModel> getAllFavouriteWord() {

		List<WordModel> favouriteArrayList = new ArrayList<WordModel>();
		Cursor cursor = null;
		try {

			myDataBase = getWritableDatabase();

			cursor = myDataBase.rawQuery("SELECT  * FROM  " +TABLE_FAVOURITE+";", null);

			if (cursor.moveToFirst()) {
				do {
					WordModel favouriteModel = new WordModel();
					Log.d("devlogword", "word= " + cursor.getString(0));
					favouriteModel.setWord(cursor.getString(0));
					favouriteModel.setMeaning(cursor.getString(1));
					favouriteArrayList.add(favouriteModel);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return favouriteArrayList;
	}

    /**
     * Same as checker, but reads the row keyed 'second'.
     */
    public String toclean(String key) {
		String result = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM data where key = 'second'",
				null);
		try {

			if (cursor.moveToFirst()) {
				do {
					result = cursor.getString(1);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			cursor.close();
		}
		return result;
	}
}
