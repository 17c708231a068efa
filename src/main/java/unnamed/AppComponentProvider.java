/*
 * Returns the DebugModelStore singleton for the context after calling clearModels on it. Every
 * call to getSharedManager therefore also runs that clearing step, and what it returns is whatever
 * clearModels gives back.
 */
package unnamed;

import android.content.Context;

public class AppComponentProvider {

    public static DebugModelStore getSharedManager(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelStore result = DebugModelStore.getInstance(context).clearModels();
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959457090L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

}
