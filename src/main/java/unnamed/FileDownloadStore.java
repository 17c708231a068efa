/*
 * Keeps download models and pending tasks in memory. Models sit in a SparseArray keyed by
 * model.lIilIlI1(), and lists of pending tasks sit in a second SparseArray keyed by task.getId().
 * Each map is locked by synchronizing on the map itself, so work on models and work on pending
 * tasks never wait on each other. Most lifecycle callbacks do nothing, except onTaskFinished,
 * which drops the finished model. StoreFactory gives a provider a fresh, empty store each time.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the download models and the pending tasks in memory only.
 */
public class FileDownloadStore implements DownloadStore {

    /**
     * The models keyed by task id.
     *
     * @see #clear()
     */
    public final SparseArray<FileDownloadModel> modelsById = new SparseArray<>();

    /**
     * The pending tasks keyed by model id.
     *
     * @see #addPendingTask(DownloadTask)
     * @see #removePendingTasks(int)
     */
    public final SparseArray<List<DownloadTask>> pendingTasks = new SparseArray<>();

    /**
     * An iterator with no elements: hasNext is always false, next returns null rather than
     * throwing, and remove does nothing.
     */
    public class EmptyModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {
        }
    }

    @Override
    public List<DownloadTask> findTasksById(int id) {
        // The caller gets a new list, so changing it leaves the stored list alone; an unknown id
        // gives an empty list, never null.
        final List<DownloadTask> pendingTasks = new ArrayList<>();
        List<DownloadTask> tasks;
        synchronized (this.pendingTasks) {
            tasks = this.pendingTasks.get(id);
        }
        if (tasks != null) {
            pendingTasks.addAll(tasks);
        }
        return pendingTasks;
    }

    /**
     * A snapshot whose iterator is always empty and whose write methods do nothing, so nothing
     * written through it reaches modelsById.
     */
    public class StoreSnapshot implements StoreSnapshotView {

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void addModel(FileDownloadModel model) {

        }

        @Override
        public void putModel(int id, FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void clearModels() {

        }
    }


    @Override
    public void clear() {
        // Only the models are cleared; the pending task lists stay.
        synchronized (modelsById) {
            modelsById.clear();
        }

    }

    @Override
    public FileDownloadModel getModelById(int id) {
        synchronized (modelsById) {
            return modelsById.get(id);
        }
    }

    @Override
    public void addPendingTask(DownloadTask task) {
        // The list for an id is created on first use; duplicates are not checked, so adding the
        // same task twice stores it twice.
        final int id = task.getId();
        synchronized (pendingTasks) {
            List<DownloadTask> pendingTasks = this.pendingTasks.get(id);
            if (pendingTasks == null) {
                pendingTasks = new ArrayList<>();
                this.pendingTasks.put(id, pendingTasks);
            }
            pendingTasks.add(task);
        }
    }

    @Override
    public void updatePendingProgress(int srcTaskId, int id, long soFar) {
        synchronized (pendingTasks) {
            // Only the first task in srcTaskId's list whose getTaskId() equals id is updated; an
            // unknown srcTaskId or no match changes nothing.
            final List<DownloadTask> pendingTasks = this.pendingTasks.get(srcTaskId);
            if (pendingTasks == null) return;

            for (DownloadTask task : pendingTasks) {
                if (task.getTaskId() == id) {
                    task.updateSoFar(soFar);
                    return;
                }
            }
        }
    }

    @Override
    public StoreSnapshotView createSnapshot() {
        return new StoreSnapshot();
    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (modelsById) {
            // SparseArray.put overwrites, so a model already stored under the same key is
            // replaced.
            modelsById.put(model.lIilIlI1(), model);
        }
    }

    @Override
    public void onPending(int id, long total) {

    }

    @Override
    public void onBegin(int id, String etag, long file_size, long connection_count, int taskId) {

    }

    @Override
    public void onSoFar(int id, long progress) {

    }

    @Override
    public void onError(int id, Throwable error) {

    }

    @Override
    public void onPaused(int id) {

    }

    @Override
    public void onTaskFinished(int id, long total) {
        // total is ignored; the model is simply dropped from memory.
        remove(id);
    }

    @Override
    public void onRetry(int id, int retry_times_left) {

    }

    @Override
    public void onPrepared(int id) {
    }

    @Override
    public void onFailed(int id, Throwable error,long progress) {

    }

    @Override
    public void onConnected(int id, long file_size, String etag, String filename) {

    }

    @Override
    public void removePendingTasks(int id) {
        synchronized (pendingTasks) {
            this.pendingTasks.remove(id);
        }
    }

    @Override
    public boolean remove(int id) {
        synchronized (modelsById) {
            modelsById.remove(id);
        }
        // Returns true whether or not the id was present.
        return true;
    }

    @Override
    public void update(FileDownloadModel model) {
        if (model == null) {
            Logger.warn(this, "update but model == null!");
            return;
        }

        // The existence check and the replacement take the lock separately, but both branches end
        // with the model stored under its key, because put overwrites.
        if (getModelById(model.lIilIlI1()) != null) {
            synchronized (modelsById) {
                modelsById.remove(model.lIilIlI1());
                modelsById.put(model.lIilIlI1(), model);
            }
        } else {
            insert(model);
        }
    }

    public static FileDownloadStore.StoreFactory createFactory() {
        return new FileDownloadStore.StoreFactory();
    }

    public static class StoreFactory implements DownloadStoreProvider.StoreFactory {
        @Override
        public DownloadStore createStore() {
            return new FileDownloadStore();
        }
    }
}
