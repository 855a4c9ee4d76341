/*
 * Implements the skin DAO on a RoomDatabase. Each write binds the entity fields or the method
 * arguments into SQL and runs it in a transaction that is committed only if no exception escapes
 * first. Reads map the first cursor row into a new SkinsOfMineGame. The two single-column updates
 * reuse shared prepared statements that are acquired and released on each call, and getLiveById
 * wraps the same select in LiveData that reruns on the database's query executor when the table
 * changes.
 */
package dod.angellu.demonecca;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinsOfMineGameNeededDao_Impl implements SkinsOfMineGame.NeededDao {
  private final RoomDatabase __db;

  // The adapters and shared statements are built once in the constructor and keep their SQL for
  // every later call.
  private final EntityInsertionAdapter __insertionAdapterOfSkinsOfMineGame;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSkinsOfMineGame;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSkinsOfMineGame;

  private final SharedSQLiteStatement __preparedStmtOfUpdHasHartOrNo;

  private final SharedSQLiteStatement __preparedStmtOfUpdFileName;

  public SkinsOfMineGameNeededDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkinsOfMineGame = new EntityInsertionAdapter<SkinsOfMineGame>(__db) {
      @Override
      public String createQuery() {
        // The column order here matches bind indexes 1 to 3 below; OR ABORT makes an insert with
        // an existing position fail.
        return "INSERT OR ABORT INTO `SkinsOfMineGame`(`position`,`fileAndPreviewName`,`hasRoseHeart`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkinsOfMineGame value) {
        stmt.bindLong(1, value.getPosition());
        // A null field is bound as SQL NULL and a non-null one as text, so the row stores exactly
        // what the getters return.
        if (value.getFileAndPreviewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileAndPreviewName());
        }
        if (value.getHasRoseHeart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHasRoseHeart());
        }
      }
    };
    this.__deletionAdapterOfSkinsOfMineGame = new EntityDeletionOrUpdateAdapter<SkinsOfMineGame>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the delete matches by position alone, whatever the other
        // fields hold.
        return "DELETE FROM `SkinsOfMineGame` WHERE `position` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkinsOfMineGame value) {
        stmt.bindLong(1, value.getPosition());
      }
    };
    this.__updateAdapterOfSkinsOfMineGame = new EntityDeletionOrUpdateAdapter<SkinsOfMineGame>(__db) {
      @Override
      public String createQuery() {
        // Four parameters: the new values at 1 to 3 and the key at 4.
        return "UPDATE OR ABORT `SkinsOfMineGame` SET `position` = ?,`fileAndPreviewName` = ?,`hasRoseHeart` = ? WHERE `position` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkinsOfMineGame value) {
        stmt.bindLong(1, value.getPosition());
        if (value.getFileAndPreviewName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileAndPreviewName());
        }
        if (value.getHasRoseHeart() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHasRoseHeart());
        }
        // The key at 4 comes from the same getPosition as index 1, so the update rewrites the row
        // in place and never moves it to a new position.
        stmt.bindLong(4, value.getPosition());
      }
    };
    this.__preparedStmtOfUpdHasHartOrNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SkinsOfMineGame SET hasRoseHeart=? WHERE position = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SkinsOfMineGame SET fileAndPreviewName=? WHERE position = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SkinsOfMineGame skin) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkinsOfMineGame.insert(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SkinsOfMineGame skin) {
    __db.beginTransaction();
    try {
      // handle binds this skin through the deletion adapter and runs its DELETE.
      __deletionAdapterOfSkinsOfMineGame.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SkinsOfMineGame skin) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSkinsOfMineGame.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updHasHartOrNo(String hasRoseHeart, int position) {
    // The statement is taken before the transaction and handed back in finally, so it is returned
    // for reuse whether or not the update succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdHasHartOrNo.acquire();
    __db.beginTransaction();
    try {
      // Index 1 takes the new flag text and index 2 the position, which is widened from int to
      // long for binding.
      int _argIndex = 1;
      if (hasRoseHeart == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, hasRoseHeart);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, position);
      // A position with no row changes nothing; the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdHasHartOrNo.release(_stmt);
    }
  }

  @Override
  public void updFileName(String fileAndPreviewName, int position) {
    // Same acquire, bind and release pattern as updHasHartOrNo, using the file-name statement
    // instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdFileName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (fileAndPreviewName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fileAndPreviewName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, position);
      // Only the file-name column of the matching row changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdFileName.release(_stmt);
    }
  }

  @Override
  public SkinsOfMineGame getById(long position) {
    final String _sql = "SELECT * FROM SkinsOfMineGame WHERE position = ?";
    // A pooled query with one argument; the statement and the cursor are both released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name; getColumnIndexOrThrow throws IllegalArgumentException if one is
      // missing.
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfFileAndPreviewName = _cursor.getColumnIndexOrThrow("fileAndPreviewName");
      final int _cursorIndexOfHasRoseHeart = _cursor.getColumnIndexOrThrow("hasRoseHeart");
      final SkinsOfMineGame _result;
      // Only the first row is read; with position as the primary key at most one row matches, and
      // no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new SkinsOfMineGame();
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpFileAndPreviewName;
        _tmpFileAndPreviewName = _cursor.getString(_cursorIndexOfFileAndPreviewName);
        _result.setFileAndPreviewName(_tmpFileAndPreviewName);
        final String _tmpHasRoseHeart;
        _tmpHasRoseHeart = _cursor.getString(_cursorIndexOfHasRoseHeart);
        _result.setHasRoseHeart(_tmpHasRoseHeart);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SkinsOfMineGame> getLiveById(int position) {
    final String _sql = "SELECT * FROM SkinsOfMineGame WHERE position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    // The statement is bound once and reused by every recompute, so it is released only in
    // finalize, not after each query.
    return new ComputableLiveData<SkinsOfMineGame>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected SkinsOfMineGame compute() {
        // The observer is created and registered on the first compute; the tracker holds it
        // weakly, and the _observer field keeps it alive while this LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SkinsOfMineGame") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the SkinsOfMineGame table marks the data stale, so compute runs
              // again and the LiveData gets the fresh row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Unlike getById, the statement is not released here, because later recomputes query with
        // it again.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfFileAndPreviewName = _cursor.getColumnIndexOrThrow("fileAndPreviewName");
          final int _cursorIndexOfHasRoseHeart = _cursor.getColumnIndexOrThrow("hasRoseHeart");
          final SkinsOfMineGame _result;
          if(_cursor.moveToFirst()) {
            _result = new SkinsOfMineGame();
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final String _tmpFileAndPreviewName;
            _tmpFileAndPreviewName = _cursor.getString(_cursorIndexOfFileAndPreviewName);
            _result.setFileAndPreviewName(_tmpFileAndPreviewName);
            final String _tmpHasRoseHeart;
            _tmpHasRoseHeart = _cursor.getString(_cursorIndexOfHasRoseHeart);
            _result.setHasRoseHeart(_tmpHasRoseHeart);
          } else {
            // A missing row is delivered to observers as null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
