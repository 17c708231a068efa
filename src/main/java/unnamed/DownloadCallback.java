/*
 * Callbacks a download reports through: start, finished segments, total progress, and what to do
 * on an exception, a retry or a cancel.
 */
package unnamed;

public interface DownloadCallback {

    void onStart();

    void onException(Exception e);

    boolean shouldRetry(Exception e);

    void onCancel(Exception e);

    void onChunkComplete(DownloadSegment segment, long fileSize, long size);

    void onProgress(long totalProgress);
}
