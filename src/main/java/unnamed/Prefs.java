/*
 * Wraps three SharedPreferences files named after this class plus a cache, common or settings
 * suffix. Reads go straight to the file. Each put goes into one editor that the instance creates
 * on the first put and keeps until apply or commit, so several puts are written together. Every
 * factory call returns a new instance with its own editor, so values put through one instance are
 * not written by another instance's apply.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain preference files (cache, common, settings): typed reads, and writes gathered in one
 * editor until applied or committed.
 */
public class Prefs {

    /**
     * File names derive from the class's fully qualified name, so renaming or moving this class
     * points every read at new, empty files.
     */
    private static final String FILE_PREFIX = Prefs.class.getName();
    private static final String CACHE = FILE_PREFIX + ".cache";
    private static final String COMMON = FILE_PREFIX + ".common";
    private static final String SETTINGS = FILE_PREFIX + ".settings";

    private final SharedPreferences prefs;
    /**
     * The pending editor, shared by all puts on this instance; it is null when nothing is pending
     * and is reset to null after each apply or commit.
     */
    private SharedPreferences.Editor editor;

    protected Prefs(Context context, String name) {
        this.prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Prefs getCachePrefs(Context context) {
        return new Prefs(context, CACHE);
    }

    public static Prefs getCommonPrefs(Context context) {
        return new Prefs(context, COMMON);
    }

    public static Prefs getSettingsPrefs(Context context) {
        return new Prefs(context, SETTINGS);
    }

    /**
     * Both of and edit return a fresh common-prefs instance, so a chain of puts must end with
     * apply or commit on that same returned object.
     */
    public static Prefs of(Context context) {
        return getCommonPrefs(context);
    }

    public static Prefs edit(Context context) {
        return getCommonPrefs(context);
    }

    /** Empties the cache file. */
    public static void clearAllCaches() {
        // Utils.getApp() supplies the context, so no caller context is needed; when it yields
        // null, nothing is cleared.
        Context context = Utils.getApp();
        if (context != null) {
            context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Prefs putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public Prefs putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public Prefs putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public Prefs putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /** Writes the pending values in the background. */
    public void apply() {
        // With no pending puts this does nothing, so calling apply twice is harmless.
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public void applyChanges() {
        apply();
    }

    /** Writes the pending values now. */
    public boolean commit() {
        // Nothing pending counts as a successful commit.
        if (editor == null) {
            return true;
        }
        // The write is synchronous and returns false on failure; the editor is dropped either way,
        // so failed values are not kept for a later commit.
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }

    public boolean commit2() {
        return commit();
    }
}
