/*
 * Checks the Room StatDatabase against its Stat table by writing rows with raw SQL on the open
 * helper rather than through the DAO. One test shows that a row written to a named database file
 * is still there after closing and reopening, and that the first row gets id 1. The other shows
 * that clearAllTables, run on a worker thread, leaves the in-memory table empty.
 */
package com.talratra.guang.statistics.cache.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StatDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class StatDatabaseTest {

    /**
     * Opens the same file-backed database "stat-test" on each call, so a second call sees what the
     * first one stored. Main-thread queries are allowed because the test reads on its own thread.
     */
    private static StatDatabase open() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class, "stat-test")
                .allowMainThreadQueries()
                .build();
    }

    @Test
    public void storedEventsAreThereAfterReopening() {
        StatDatabase first = open();
        // The DAO that Room hands out is the generated StatDaoImpl.
        assertTrue(first.statDao() instanceof StatDaoImpl);
        SupportSQLiteDatabase db = first.getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sessionId", "s-1");
        values.put("eventName", "ad_show");
        values.put("content", "{}");
        values.put("statCacheTime", 1000L);
        values.put("uploadEnable", 0);
        values.put("uploadSuccess", 0);
        // CONFLICT_ABORT makes a clashing insert fail. No id is given, so the table assigns it,
        // and the first row read back after reopening has id 1.
        db.insert("Stat", SQLiteDatabase.CONFLICT_ABORT, values);
        first.close();

        StatDatabase second = open();
        try (Cursor cursor = second.getOpenHelper().getReadableDatabase()
                .query("SELECT id, eventName FROM Stat WHERE sessionId = ?", new Object[]{"s-1"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
            assertEquals("ad_show", cursor.getString(1));
        }
        second.close();
    }

    @Test
    public void clearAllTablesEmptiesTheQueue() {
        StatDatabase database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class)
                .build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("statCacheTime", 1L);
        values.put("uploadEnable", 1);
        values.put("uploadSuccess", 0);
        db.insert("Stat", SQLiteDatabase.CONFLICT_ABORT, values);
        // clearAllTables runs on a worker thread, and join makes the count below wait until it has
        // finished.
        Thread worker = new Thread(database::clearAllTables);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The count reads through the same handle that inserted the row, and the table is expected
        // to be empty.
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM Stat")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        database.close();
    }
}
