/*
 * Turns a batch of Stat records into one JSON payload and hands it to a RequestListener2 for
 * sending. StatsUtils.buildUploadPayload builds the payload from the list and from a start time
 * fixed when the uploader was constructed. Every batch sent by one instance therefore carries the
 * same start time.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计项上传类
 */
public final class StatBatchUploader {

    private final RequestListener2 uploader;
    private final long startTime;

    public StatBatchUploader(RequestListener2 uploader) {
        this.uploader = uploader;
        // SystemClock.elapsedRealtime() counts milliseconds since boot and is not changed by
        // wall-clock adjustments, unlike System.currentTimeMillis().
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void uploadStats(List<Stat> stats) {
        long callStart = System.currentTimeMillis();
        // A null or empty list sends nothing.
        if (stats != null && !stats.isEmpty()) {
            JSONObject payload = StatsUtils.buildUploadPayload(stats, startTime);

            // When no payload can be built, nothing is sent and the method returns without
            // reporting an error to the caller.
            if (payload == null) {
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1711959455691L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            uploader.sendRequest(payload);
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1711959455691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959455691L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
