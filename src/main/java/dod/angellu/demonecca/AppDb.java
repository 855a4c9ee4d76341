/*
 * Version 1 with no exported schema. neededDao is the only way in to the table, and AppDb_Impl
 * gives the same DAO to every caller.
 */
package dod.angellu.demonecca;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: one table of skins. Room's build() creates the AppDb_Impl beside it.
 */
@Database(entities = {SkinsOfMineGame.class}, version = 1, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
	public abstract SkinsOfMineGame.NeededDao neededDao();
}
