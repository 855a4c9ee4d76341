/*
 * Application subclass that saves itself in a static field and builds the Room database once per
 * process, allowing queries on the main thread.
 */
package dod.angellu.demonecca;

import android.app.Application;

import androidx.room.Room;

public class ParaPaPAap extends Application {
	/**
	 * Stays null until onCreate has run.
	 */
	public static ParaPaPAap instance;

	private AppDb database;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		database = Room.databaseBuilder(this, AppDb.class, "twentyThreeTwelveForty")
				.allowMainThreadQueries()
				.build();
	}

	public static ParaPaPAap getInstance() {
		return instance;
	}

	//Getter
	public AppDb getDatabase() {
		return database;
	}
}
