/*
 * Fetches a FileDownloader download's status, bytes so far or total bytes, or puts the download
 * service in the foreground. When the service is already connected, each public method calls
 * FileDownloader directly. Otherwise it wraps the call in a ServiceTask, binds the service with a
 * ServiceWaiter as the callback, and blocks until the waiter has run the task. ServiceWaiter and
 * bindAndWait share the waiter's monitor: run executes the task, sets isDone and notifies under
 * that lock, while bindAndWait waits on it. Results are read through getValue only after
 * bindAndWait returns.
 */
package unnamed;

import android.app.Notification;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadServiceHelper {

    /**
     * Deferred call to run once binding completes; execute stores any result in the task itself
     * and getValue hands it back boxed, or null when there is none.
     */
    public interface ServiceTask {
        void execute();

        Object getValue();
    }

    public static class ServiceWaiter implements Runnable {

        /**
         * Written only inside run and read by bindAndWait, both while holding this waiter's
         * monitor, so the flag needs no volatile.
         */
        private boolean isDone = false;

        private final ServiceTask task;

        public ServiceWaiter(ServiceTask cmd) {
            this.task = cmd;
        }

        public boolean isDone() {
            return isDone;
        }

        @Override
        public void run() {
            // Running the task and setting the flag under the same lock means bindAndWait can
            // never see isDone true before the result is stored; notifyAll then wakes it.
            synchronized (this) {
                task.execute();
                isDone = true;
                notifyAll();
            }
        }
    }

    /**
     * Holding sw's lock across bindService and the isDone check means a run on another thread
     * cannot notify in between, because run needs the same lock and gets it only once wait
     * releases it.
     */
    private void bindAndWait(ServiceTask task) {
        final ServiceWaiter sw = new ServiceWaiter(task);
        synchronized (sw) {
            FileDownloader.getImpl().bindService(sw);
            // If bindService ran the waiter at once on this thread, the lock is re-entrant, isDone
            // is already true and no wait happens.
            if (!sw.isDone()) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    throw new IllegalThreadStateException("Sorry, FileDownloader" +
                            " can not block the main thread, because the system is also " +
                            " callbacks ServiceConnection#onServiceConnected method in the main thread.");
                }

                // wait until the service is bound and the task has run
                try {
                    // The wait ends after 200000 ms or on interrupt even if the task never ran;
                    // the caller then reads the task's default field value, 0.
                    sw.wait(200000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the service is disconnected and the file already exists, the method answers without
     * binding. Otherwise it asks the service, directly or through bindAndWait.
     */
    public byte getDownloadStatus(final int downloadId, final String path) {
        byte status;
        if (FileDownloader.getImpl().isServiceConnected()) {
            status = FileDownloader.getImpl().getStatus(downloadId, path);
        } else {
            // A null path counts as not on disk, so it also goes through the service.
            if (path == null || !new File(path).exists()) {
                final ServiceTask task = new ServiceTask() {
                    private byte result;

                    @Override
                    public Object getValue() {
                        return result;
                    }

                    @Override
                    public void execute() {
                        result = FileDownloader.getImpl().getStatus(downloadId, path);
                    }
                };
                bindAndWait(task);
                // getValue boxes the byte field as a Byte; this cast unboxes it.
                status = (byte) task.getValue();
            } else {
                // the target file is already on disk
                status = -3;
            }
        }
        return status;
    }

    /**
     * Returns nothing, so the task's getValue is null and only serves the interface.
     */
    public void startForeground(final int notificationId, final Notification notification) {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().startForeground(notificationId, notification);
        } else {
            bindAndWait(new ServiceTask() {
                @Override
                public void execute() {
                    FileDownloader.getImpl().startForeground(notificationId, notification);
                }

                @Override
                public Object getValue() {
                    return null;
                }
            });
        }
    }

    /**
     * Same connected/bind-and-wait split as getDownloadStatus; returns 0 if the wait times out
     * before the task runs.
     */
    public long getSoFarBytes(final int downloadId) {
        long result;
        if (FileDownloader.getImpl().isServiceConnected()) {
            result = FileDownloader.getImpl().getSoFar(downloadId);
        } else {
            final ServiceTask task = new ServiceTask() {
                private long result;

                @Override
                public Object getValue() {
                    return result;
                }

                @Override
                public void execute() {
                    result = FileDownloader.getImpl().getSoFar(downloadId);
                }
            };
            bindAndWait(task);
            result = (long) task.getValue();
        }
        return result;
    }

    /**
     * Mirrors getSoFarBytes but asks FileDownloader for the total size; the cast at the end
     * unboxes the Long from getValue.
     */
    public long getTotalBytes(final int downloadId) {
        long result;
        if (FileDownloader.getImpl().isServiceConnected()) {
            result = FileDownloader.getImpl().getTotal(downloadId);
        } else {
            final ServiceTask task = new ServiceTask() {
                private long result;

                @Override
                public Object getValue() {
                    return result;
                }

                @Override
                public void execute() {
                    result = FileDownloader.getImpl().getTotal(downloadId);
                }
            };
            bindAndWait(task);
            result = (long) task.getValue();
        }
        return result;
    }
}
