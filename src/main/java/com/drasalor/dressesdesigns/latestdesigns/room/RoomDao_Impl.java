/*
 * Runs RoomDao's SQL on the SaveDesign table. Writes use a prepared insert adapter or a shared
 * delete statement inside a transaction. Reads acquire a bound query, walk a cursor into
 * SaveDesign objects or a Boolean, and always close the cursor and release the statement in
 * finally. Every method checks first that it is not inside a suspending transaction.
 */
package com.drasalor.dressesdesigns.latestdesigns.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  private final RoomDatabase __db;

  // Built once with the insert SQL and reused for every saveDesign call.
  private final EntityInsertionAdapter<SaveDesign> __insertionAdapterOfSaveDesign;

  // A single reusable delete statement; it must be released after each use so the next call can
  // acquire it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDesign;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveDesign = new EntityInsertionAdapter<SaveDesign>(__db) {
      @Override
      public String createQuery() {
        // A designId of 0 is bound as NULL rather than 0. Because of OR ABORT, a constraint clash
        // makes the insert throw instead of replacing the row.
        return "INSERT OR ABORT INTO `SaveDesign` (`designId`,`fileUri`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveDesign value) {
        stmt.bindLong(1, value.designId);
        // fileUri may be null; it is stored as SQL NULL.
        if (value.fileUri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileUri);
        }
      }
    };
    this.__preparedStmtOfDeleteDesign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SaveDesign WHERE designId= ?";
        return _query;
      }
    };
  }

  @Override
  public void saveDesign(final SaveDesign design) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveDesign.insert(design);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDesign(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesign.acquire();
    int _argIndex = 1;
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether or not the delete succeeded.
      __preparedStmtOfDeleteDesign.release(_stmt);
    }
  }

  @Override
  public Boolean is_design_exist(final int id) {
    // EXISTS always yields exactly one row holding 0 or 1. This means the null branches below are
    // reached only if no row or a NULL comes back.
    final String _sql = "SELECT EXISTS(SELECT * FROM SaveDesign WHERE designId= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          // Any nonzero value counts as true; for example, 1 becomes TRUE and 0 becomes FALSE.
          _result = _tmp != 0;
        }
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
  public List<SaveDesign> getDesign() {
    // Newest key first; for example, stored ids 1, 2 and 5 come back as 5, 2, 1.
    final String _sql = "SELECT * FROM SaveDesign ORDER BY designId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws rather than reading the wrong data.
      final int _cursorIndexOfDesignId = CursorUtil.getColumnIndexOrThrow(_cursor, "designId");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      // An empty table gives an empty list, never null.
      final List<SaveDesign> _result = new ArrayList<SaveDesign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaveDesign _item;
        final int _tmpDesignId;
        _tmpDesignId = _cursor.getInt(_cursorIndexOfDesignId);
        final String _tmpFileUri;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        _item = new SaveDesign(_tmpDesignId,_tmpFileUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SaveDesign> getFileName(final int id) {
    // Returns every row with this id. The list is empty when none exists, so callers must check
    // its size before reading the first entry.
    final String _sql = "SELECT * FROM SaveDesign WHERE designId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDesignId = CursorUtil.getColumnIndexOrThrow(_cursor, "designId");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final List<SaveDesign> _result = new ArrayList<SaveDesign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SaveDesign _item;
        final int _tmpDesignId;
        _tmpDesignId = _cursor.getInt(_cursorIndexOfDesignId);
        final String _tmpFileUri;
        if (_cursor.isNull(_cursorIndexOfFileUri)) {
          _tmpFileUri = null;
        } else {
          _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        }
        _item = new SaveDesign(_tmpDesignId,_tmpFileUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since the columns are only an int and a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
