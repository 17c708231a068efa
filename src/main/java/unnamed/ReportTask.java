/*
 * Sends one tracking event holding a timestamp and a count. run checks the timestamp first, then
 * report builds a JSON object, logs the values and passes the object to the tracker from
 * EventTracker.getInstance. Both methods time their own work.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    /**
     * Both values are set once in the constructor and never change.
     */
    private final long timestamp;
    private final int count;

    public ReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * 上报数据
     */
    private void report() {
        long start = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            EventTracker.getInstance().trackEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long reportCost = System.currentTimeMillis() - start;
        if (reportCost > 1711959456145L) {
            System.out.println(reportCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // A negative timestamp skips reporting, so only the timing check runs; a timestamp of zero
        // still reports.
        if (timestamp >= 0) {
            report();
        }
        long reportCost = System.currentTimeMillis() - start;
        // This duration also includes the time spent in report.
        if (reportCost > 1711959456145L) {
            System.out.println(reportCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
