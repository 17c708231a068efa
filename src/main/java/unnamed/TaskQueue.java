/*
 * Contract for adding, checking, removing and cancelling queued work by id or request.
 */
package unnamed;

public interface TaskQueue {

    boolean enqueue(String id, TaskListener callback);
    boolean contains(DownloadRequest2 request);
    boolean dequeue(String id,TaskListener callback);
    void cancel(DownloadRequest2 request);
}
