/*
 * Ties the database's lifetime to the activity: onCreate builds one DataBase, installs and then
 * opens it, and onDestroy closes that same instance.
 */
package info.dalmedor.navvp;

import android.app.Activity;
import android.os.Bundle;

import info.dalmedor.navvp.database.DataBase;

import java.io.IOException;
import java.sql.SQLException;

/**
 * The launcher: installs the translation database on the first start, keeps it open while the
 * app runs and closes it at the end.
 */
public class MainActivity extends Activity {

	private DataBase dataBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataBase = new DataBase(this);
		try {
			dataBase.createDatabase();
			dataBase.openDatabase();
		} catch (IOException | SQLException e) {
			// Any install or open failure ends the start with an Error, so the activity never
			// continues without its database.
			throw new Error("Error opening database");
		}
	}

	@Override
	protected void onDestroy() {
		try {
			dataBase.closeDataBase();
		} catch (SQLException e) {
			throw new Error("Error closing database");
		}
		super.onDestroy();
	}
}
