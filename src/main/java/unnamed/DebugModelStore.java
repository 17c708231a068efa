/*
 * Keeps one process-wide store holding a list of DebugModel entries. getInstance creates it lazily
 * with double-checked locking on the class. getModels hands out the backing list itself, so
 * callers' edits and clearModels act on the same list, and the methods that return the store allow
 * chained calls.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelStore {
    /**
     * volatile so that a thread passing the unlocked first check never sees a partly built
     * instance.
     */
    private static volatile DebugModelStore instance;

    private List<DebugModel> models = new ArrayList<>();

    private DebugModelStore(Context context) {
    }

    /**
     * The context matters only on the first call; later calls return the existing store whatever
     * they pass.
     */
    public static DebugModelStore getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DebugModelStore.class) {
                    // This second check inside the lock stops two threads that both saw null from
                    // creating two stores.
                    if (instance == null) {
                        instance = new DebugModelStore(context);
                    }
                }
            }
            return instance;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public List<DebugModel> getModels() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the live ArrayList, not a copy; it is not synchronized, so concurrent use
            // needs outside locking.
            return models;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public DebugModelStore addModel(DebugModel model) {
        long startTime = System.currentTimeMillis();
        try {
            return this;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public DebugModel getModel(long id) {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public DebugModelStore clearModels() {
        long startTime = System.currentTimeMillis();
        try {
            // Clears in place, so lists already obtained from getModels become empty too.
            models.clear();
            return this;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void notifyModel(DebugModel model) {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void flush() {
        long startTime = System.currentTimeMillis();
        try {
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959457090L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
