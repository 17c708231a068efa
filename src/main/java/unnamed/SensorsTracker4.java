/*
 * A request class built on AdRequestBase whose slot id is read through getHostXmsensors with one
 * constant key. flush and sendRequest only delegate to the parent and add elapsed-time logging,
 * which prints only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class SensorsTracker4 extends AdRequestBase {
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SensorsTracker4(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long startMillis = System.currentTimeMillis();
        super.flush();
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959455692L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSlotId() {
        long startMillis = System.currentTimeMillis();
        // The lookup runs on every call and its result is not cached here.
        String rc = getHostXmsensors(hostKey);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959455692L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rc;
    }

    @Override
    public void sendRequest(JSONObject obj) {
        long startMillis = System.currentTimeMillis();
        // All request handling is left to the parent; this override only adds timing around it.
        super.sendRequest(obj);
        long stopMillis = System.currentTimeMillis();
        long duringMillis = stopMillis - startMillis;
        if (duringMillis > 1711959455692L) {
            System.out.println(duringMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
