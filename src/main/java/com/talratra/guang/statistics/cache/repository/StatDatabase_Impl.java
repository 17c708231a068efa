/*
 * Room implementation for the single Stat table. createOpenHelper wires a RoomOpenHelper delegate
 * that creates the table and Room's master table, drops the table when Room recreates the schema,
 * registers the opened database for change tracking, and checks on open that the live columns
 * match the entity. The same identity hash is passed as both current and legacy hash and is
 * written to the master table on creation. A database file carrying another hash is refused on
 * open. The DAO is created lazily once with double-checked locking and shared by all callers.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * The Room implementation of {@link StatDatabase} (Room loads it by name): the schema of the
 * {@code Stat} table and its DAO.
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * Table name shared by schema validation and the invalidation tracker; it must match the
     * entity's table.
     */
    static final String TABLE = "Stat";
    /**
     * Written to room_master_table when the file is created and compared on every open. Changing
     * it without changing the schema makes existing files fail Room's identity check.
     */
    private static final String IDENTITY_HASH = "stat-schema-1";

    /**
     * volatile so the double-checked creation in statDao publishes a fully built DAO to other
     * threads.
     */
    private volatile StatDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1; it must equal the version in the @Database annotation.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Columns mirror Stat's fields. Primitive fields are NOT NULL, with booleans
                // stored as 0/1 INTEGER. Strings are nullable. AUTOINCREMENT means ids of deleted
                // rows are not reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, "
                        + "`uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
                // The master table and its fixed-id row holding the identity hash are written in
                // the same create step as the data table.
                db.execSQL(RoomMasterTableSql.CREATE);
                db.execSQL(RoomMasterTableSql.INSERT, new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Called when Room recreates the schema; every queued event in the table is lost
                // with it.
                db.execSQL("DROP TABLE IF EXISTS `Stat`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is kept in mDatabase before invalidation tracking is set up on
                // it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // In each expected column, the boolean is NOT NULL and the int is the primary-key
                // position: 1 for id and 0 for every other column.
                Map<String, TableInfo.Column> columns = new HashMap<>();
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("statCacheTime", new TableInfo.Column("statCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uploadEnable", new TableInfo.Column("uploadEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uploadSuccess", new TableInfo.Column("uploadSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has empty foreign-key and index sets.
                TableInfo expected = new TableInfo(TABLE, columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, TABLE);
                // A difference in column names, types, nullability or key positions fails
                // validation with both schemas in the message, and Room then refuses to open the
                // database.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "Stat(Stat).\n Expected:\n" + expected
                            + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The identity hash and the legacy hash are the same string.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        // The real SQLite helper comes from the factory in the config, with Room's open helper as
        // its callback.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the Stat table is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLE);
    }

    @Override
    public void clearAllTables() {
        // The delete runs on the calling thread, so a call from the main thread is rejected.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `Stat`");
            setTransactionSuccessful();
        } finally {
            // After the transaction ends, a full WAL checkpoint runs, followed by VACUUM if no
            // outer transaction is still open; SQLite does not allow VACUUM inside a transaction.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Reports the type converters StatDaoImpl needs, so Room can check at build time that they
        // were supplied.
        converters.put(StatDao.class, StatDaoImpl.getRequiredConverters());
        return converters;
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking: a single StatDaoImpl even when several threads ask at once, with
        // no locking once it exists.
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }

    /** Room's master table, which keeps the schema's identity hash. */
    private static final class RoomMasterTableSql {
        static final String CREATE = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";

        static final String INSERT = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)";
    }
}
