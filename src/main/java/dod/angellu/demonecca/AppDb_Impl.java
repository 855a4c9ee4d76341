/*
 * Supplies the open helper and the DAO for AppDb. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops and checks the single SkinsOfMineGame table, and passes it to the factory
 * from the configuration. Once the file opens, onOpen keeps the handle and starts the invalidation
 * tracker on that table, so observed queries run again after writes. neededDao builds one DAO for
 * each instance and gives it to every caller.
 */
package dod.angellu.demonecca;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's compiler makes of AppDb (the build runs no annotation processor, as it would make a
 * second DAO). Room's build() finds it by name: it creates and checks the table and hands out the
 * checked-in SkinsOfMineGameNeededDao_Impl.
 */
public final class AppDb_Impl extends AppDb {
  /**
   * Volatile so that neededDao's unlocked read sees a DAO that another thread has finished
   * building.
   */
  private volatile SkinsOfMineGame.NeededDao _neededDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // createAllTables and onValidateSchema must describe the same table, or a newly created file
    // fails its own check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // position is the primary key, so two rows can't share a position; both text columns
        // accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkinsOfMineGame` (`position` INTEGER NOT NULL, `fileAndPreviewName` TEXT, `hasRoseHeart` TEXT, PRIMARY KEY(`position`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SkinsOfMineGame`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle in RoomDatabase and starts tracking the table on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>();
        // The arguments are name, SQL type, not null, place in the primary key (1 for position, 0
        // for the others) and no default.
        _columns.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fileAndPreviewName", new TableInfo.Column("fileAndPreviewName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("hasRoseHeart", new TableInfo.Column("hasRoseHeart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("SkinsOfMineGame", _columns, new HashSet<>(), new HashSet<>());
        final TableInfo _existing = TableInfo.read(_db, "SkinsOfMineGame");
        // A mismatch is reported as invalid, with both table descriptions in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "SkinsOfMineGame.\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b6f0c3e4d2a1f8e7c5b3a1d0e9f8c7b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "SkinsOfMineGame");
  }

  @Override
  public void clearAllTables() {
    // Unless the builder allowed main-thread queries, this throws on the main thread.
    // endTransaction in finally rolls back a delete that failed.
    super.assertNotMainThread();
    try {
      super.beginTransaction();
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `SkinsOfMineGame`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SkinsOfMineGame.NeededDao neededDao() {
    // The fast path skips the lock. Inside the lock, the second check stops two first callers from
    // making two DAOs.
    if (_neededDao != null) {
      return _neededDao;
    }
    synchronized (this) {
      if (_neededDao == null) {
        _neededDao = new SkinsOfMineGameNeededDao_Impl(this);
      }
      return _neededDao;
    }
  }
}
