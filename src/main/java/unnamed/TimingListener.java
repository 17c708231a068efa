/*
 * Implements AdEventListener so that each callback ignores its arguments, reads the clock, and
 * passes that time to logOverThreshold.
 */
package unnamed;

public class TimingListener implements AdEventListener {


    // 耗时超过该值时打印，单位是毫秒
    private static final long TIME_THRESHOLD_MILLIS = 1711959456142L;

    /**
     * start is read just before this call, so diff is only the gap between two back-to-back clock
     * reads. A message is printed only when diff exceeds the threshold.
     */
    private void logOverThreshold(long start) {
        long now = System.currentTimeMillis();
        long diff = now - start;
        if (diff > TIME_THRESHOLD_MILLIS) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportTimingText(String str) {
        long start = System.currentTimeMillis();
        logOverThreshold(start);
    }

    @Override
    public void reportTimingCode(int code) {
        long start = System.currentTimeMillis();
        logOverThreshold(start);
    }

    @Override
    public void reportTimingMessage(String msg) {
        long start = System.currentTimeMillis();
        logOverThreshold(start);
    }

    @Override
    public void onComplete() {
        long start = System.currentTimeMillis();
        logOverThreshold(start);
    }
}
