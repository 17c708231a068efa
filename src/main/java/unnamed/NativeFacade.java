/*
 * Static entry points that forward each call, with its arguments in the same order, to the shared
 * HandlerDispatcher instance. Each method records the start time, delegates, then prints the
 * elapsed milliseconds with a decoded suffix only when that time exceeds the fixed threshold. Only
 * check returns anything: the dispatcher's int result, passed back unchanged.
 */
package unnamed;

import java.util.List;

public class NativeFacade {

    /**
     * The int from handleRequest is returned as-is, after the timing check has run, so callers see
     * exactly the dispatcher's answer.
     */
    public static int check(String scene, String key, String value, boolean filter, boolean condition) {
        long startTime = System.currentTimeMillis();
        int result = HandlerDispatcher.getInstance()
                .handleRequest(scene,key,value,filter,condition);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void invalidate(String scene, String key, String value) {
        long startTime = System.currentTimeMillis();
        // invalidate maps to dispatchReport, applyPositions to dispatchSettings and report to
        // dispatchAdRequest; the public names differ from the dispatcher methods they reach.
        HandlerDispatcher.getInstance()
                .dispatchReport(scene,key,value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositions(int first, int second, int third, List<String> list) {
        long startTime = System.currentTimeMillis();
        HandlerDispatcher.getInstance()
                .dispatchSettings(first, second, third, list);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void report(String first, String second, String third, int fourth, String value) {
        long startTime = System.currentTimeMillis();
        HandlerDispatcher.getInstance()
                .dispatchAdRequest(first,second, third, fourth, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456020L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
