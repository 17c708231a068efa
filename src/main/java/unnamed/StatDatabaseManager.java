/*
 * Lazily opens one Room StatDatabase per class loader and hands out it and its StatDao. The first
 * getDatabase call builds the manager under a lock. The constructor names the database file after
 * the current process name, or the package name when that is unavailable, after two string
 * replacements.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseManager {
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees its database
     * set.
     */
    private static volatile StatDatabaseManager instance;
    private final StatDatabase database;

    private StatDatabaseManager() {
        // Takes the application context from the AppConfig5 module, so that module must be
        // registered before the first getDatabase call.
        Context appContext = ModuleRegistry2.getModule(AppConfig5.class).getApplicationContext();
        String processName = AppUtils3.getProcessName(appContext);
        // Falls back to the package name so the database name always has a non-null suffix.
        if (processName == null) processName = appContext.getPackageName();
        processName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Room's build() does not open the database file; that happens on first use.
        database = Room.databaseBuilder(appContext, StatDatabase.class, StringDecoder.decode(new byte[]{}, new byte[]{})+processName).build();
    }

    public static StatDatabase getDatabase() {
        long start = System.currentTimeMillis();
        StatDatabase result;
        // Double-checked locking: the outer check skips the lock once instance exists, and the
        // inner check stops two waiting threads from building two managers.
        if (instance == null) {
            synchronized (StatDatabaseManager.class) {
                try {
                    if (instance == null) instance = new StatDatabaseManager();
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1711959455697L){
                        System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failed construction is rethrown and instance stays null, so the next call
                    // tries again.
                    throw e;
                }
            }
        }
        result = instance.database;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455697L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Goes through getDatabase on every call, so the first DAO request also creates the database.
     */
    public static StatDao getStatDao() {
        long start = System.currentTimeMillis();
        StatDao result = getDatabase().statDao();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455696L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
