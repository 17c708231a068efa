/*
 * Wraps a single SharedPreferences file, opened privately under the name given to the constructor,
 * behind typed one-key accessors. Each setter opens an editor, writes one value and commits it
 * synchronously, so the call blocks until the write finishes; only remove reports whether the
 * commit succeeded. Each getter reads one key and falls back to a fixed default (empty string, 0,
 * 0f or false) when it is absent, while contains and getBooleanOrDefault let callers tell absence
 * apart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    /**
     * Opened once in the constructor and shared by every accessor; instances built with the same
     * name see the same stored data.
     */
    private SharedPreferences prefs;

    public SharedPrefs(Context context, String global) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        prefs = context.getSharedPreferences(global, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes to storage before returning and reports success as a boolean, which the
        // setters discard, so a failed write leaves no trace for the caller.
        editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a float entry; reading the key back with getInt or getLong would throw
        // ClassCastException, as SharedPreferences does for any type mismatch.
        editor.putFloat(key, value);
        editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returned as is, so false means the removal did not reach storage.
        boolean commit = editor.commit();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commit;
    }

    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // The only way to tell a missing key from one stored with the default, since getInt
        // returns 0 both for a stored 0 and for an absent key.
        boolean contains = prefs.contains(key);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // An absent key yields the empty string instead of null.
        String string = prefs.getString(key, "");
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        int anInt = prefs.getInt(key, 0);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anInt;
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        long aLong = prefs.getLong(key, 0);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aLong;
    }

    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // The int literal 0 widens to the float default 0.0f.
        float aFloat = prefs.getFloat(key, 0);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aFloat;
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // Fixed default false; getBooleanOrDefault below lets the caller pick it.
        boolean aBoolean = prefs.getBoolean(key, false);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aBoolean;
    }

    public boolean getBooleanOrDefault(String key, boolean de) {
        long startTime = System.currentTimeMillis();
        // For an absent key the caller's default comes back, e.g. getBooleanOrDefault(k, true)
        // returns true where getBoolean(k) would return false.
        boolean aBoolean = prefs.getBoolean(key, de);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1711959456683L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aBoolean;
    }

}
