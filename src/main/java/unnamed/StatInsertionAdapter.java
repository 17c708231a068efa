/*
 * Writes Stat rows for Room: EntityInsertionAdapter compiles the SQL from createQuery and calls
 * bind once per entity before executing. bind hands each entity to bindStat, which fills the seven
 * positional parameters.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

public class StatInsertionAdapter extends EntityInsertionAdapter<Stat> {

  public StatInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }



  /**
   * Called by the base adapter for every entity inserted; each call is timed against the fixed
   * threshold.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Stat value) {
    long __startTime = System.currentTimeMillis();
    StatInsertionAdapter.this.bindStat(stmt, value);
    long __detourTime = System.currentTimeMillis() - __startTime;
    if (__detourTime > 1711959455694L) {
      System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returned SQL must declare seven parameters, in the order bindStat fills them.
   */
  @Override
  public String createQuery() {
    long __startTime = System.currentTimeMillis();
    String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
    long __detourTime = System.currentTimeMillis() - __startTime;
    if (__detourTime > 1711959455694L) {
      System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return __result;
  }

  /**
   * Positions 1–7 must follow the column order of the insert SQL; nullable text is bound as NULL,
   * and booleans as 1 or 0 so getAll reads them back correctly.
   */
  public void bindStat(SupportSQLiteStatement statement, Stat stat) {
    long __startTime = System.currentTimeMillis();
    statement.bindLong(1, stat.id);
    if (stat.sessionId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, stat.sessionId);
    }
    if (stat.eventName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, stat.eventName);
    }
    if (stat.content == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, stat.content);
    }
    statement.bindLong(5, stat.statCacheTime);
    statement.bindLong(6, stat.uploadEnable ? 1 : 0);
    statement.bindLong(7, stat.uploadSuccess ? 1 : 0);
    long __detourTime = System.currentTimeMillis() - __startTime;
    if (__detourTime > 1711959455694L) {
      System.out.println(__detourTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
