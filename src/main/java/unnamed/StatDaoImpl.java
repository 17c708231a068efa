/*
 * Stores and reads Stat rows through Room, with all SQL text produced at runtime by StringDecoder
 * rather than written inline. Inserts pass through a StatInsertionAdapter, which binds each Stat's
 * fields. getAll maps every cursor row into a new Stat, and count returns the first column of the
 * first row. The delete methods either compile a statement with one placeholder per list element
 * or reuse a SharedSQLiteStatement. Every write runs inside a transaction on the shared
 * RoomDatabase, and every operation first calls Room's check against running inside a suspending
 * transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for {@link Stat} rows.
 */
public final class StatDaoImpl implements StatDao {
  /**
   * Database every query and transaction in this class goes through; passed to the adapter and
   * both shared statements so they compile against the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Stat's fields into the insert statement; insert and insertAll both rely on it, so any
   * column change must be matched in StatInsertionAdapter.bindStat.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Compiled once and reused by deleteAll; each acquire must be paired with a release or later
   * callers get a fresh statement instead of the cached one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same acquire/release contract as the deleteAll statement, used only by clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public StatDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new StatInsertionAdapter(__db);
    // Room calls createQuery when it needs to compile this statement, so the returned string must
    // be complete, parameter-free SQL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long __startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Elapsed milliseconds spent building the query, printed with a decoded suffix only when
        // it exceeds the fixed threshold.
        long __detourTime = System.currentTimeMillis() - __startTime;
        if (__detourTime > 1711959455695L) {
          System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        long __startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __detourTime = System.currentTimeMillis() - __startTime;
        if (__detourTime > 1711959455695L) {
          System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
      }
    };
  }

  /**
   * Room asks generated DAOs for the type converters they need; the empty list means every Stat
   * column maps directly to a SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    long __startTime = System.currentTimeMillis();
    List<Class<?>> __result = Collections.emptyList();
    long __detourTime = System.currentTimeMillis() - __startTime;
    if (__detourTime > 1711959455696L) {
      System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return __result;
  }

  /**
   * Inserts the whole list in one transaction, so if any row fails the exception skips
   * setTransactionSuccessful and endTransaction rolls back every row of this call.
   */
  @Override
  public void insertAll(final List<Stat> stat) {
    long __startTime = System.currentTimeMillis();
    // Room check that throws if the caller is already inside a suspending transaction, where a
    // blocking transaction here could deadlock.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStat.insert(stat);
      // Reached only when insertion did not throw; without it endTransaction would discard the
      // insert.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455695L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Single-row counterpart of insertAll with the same commit-or-rollback behaviour.
   */
  @Override
  public void insert(final Stat stat) {
    long __startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfStat.insert(stat);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455695L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Runs the decoded query with zero bound arguments and builds one Stat per row, in cursor order.
   */
  @Override
  public List<Stat> getAll() {
    long __startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Sized to the row count so the list does not grow while filling.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable text columns stay null in the Stat rather than becoming empty strings.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        // Booleans are stored as integers; any nonzero value, for example 2, reads as true,
        // matching the 1/0 written by bindStat.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and returning the query object to
      // RoomSQLiteQuery's pool.
      _cursor.close();
      _statement.release();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455696L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Returns the integer in the first column of the first row, or 0 when the query yields no row.
   */
  @Override
  public int count() {
    long __startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455696L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * The SQL is built on every call because the placeholder count follows the list size; for three
   * ids the placeholders are bound at positions 1, 2 and 3.
   */
  @Override
  public void deleteByIds(final List<String> ids) {
    long __startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // SQLite parameter positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element is bound as SQL NULL rather than the string "null".
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction starts only after binding, so a bind failure leaves no open transaction.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455696L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Same construction as deleteByIds, with the key list supplying the bound values in order.
   */
  @Override
  public void deleteByKeys(final List<String> keys) {
    long __startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringUtil.appendPlaceholders(_stringBuilder, keys.size());
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455696L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Uses the cached shared statement, since its SQL has no parameters and never varies.
   */
  @Override
  public void deleteAll() {
    long __startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally so the shared statement is handed back even when the delete throws.
      this.__preparedStmtOfDeleteAll.release(_stmt);
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455695L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Same flow as deleteAll, but with the second shared statement and its own SQL.
   */
  @Override
  public void clearAll() {
    long __startTime = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after endTransaction, matching deleteAll, so the next acquire can reuse it.
      this.__preparedStmtOfClearAll.release(_stmt);
      long __detourTime = System.currentTimeMillis() - __startTime;
      if (__detourTime > 1711959455695L) {
        System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
