/*
 * Implements every Policy callback as a body that ignores its arguments, so an instance can stand
 * wherever a Policy is required without reacting to lifecycle, event or result notifications. The
 * only work in each method is measuring its own running time and printing it when a fixed
 * threshold is exceeded. No state is kept, so one instance can be shared, and callbacks may arrive
 * in any order or from any thread.
 */
package unnamed;

import java.util.Map;

/**
 * Holds no fields; the data maps passed in are never stored, so callers keep ownership and may
 * reuse them.
 */
public class StubEventListener implements Policy {
    @Override
    public void onPause(Map<String, Object> data) {
        // Start time for the self-timing; the two clock reads are back to back, so the difference
        // covers only the cost of the clock calls.
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        // Prints the elapsed milliseconds plus a decoded suffix to standard output only when they
        // exceed this constant.
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onResume(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * type and event are ignored as well as data, so any event code, including unknown ones, is
     * accepted silently.
     */
    @Override
    public void onEvent(int type, String event, Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onError(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onClose(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onFinish(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onStart(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onCancel(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onFailure(Map<String, Object> data) {
        long vmPtr = System.currentTimeMillis();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959461585L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
