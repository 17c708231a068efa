/*
 * Keeps items in a SparseArray keyed by int, with each item added under its own getKey; items can
 * be looked up, removed, released, updated or hidden by key, and a key that is missing is silently
 * ignored.
 */
package unnamed;

import android.util.SparseArray;

public class SparseItemList<T extends SparseItem> {
    private final SparseArray<T> items = new SparseArray<>();

    public T getItem(int key) {
        return this.items.get(key);
    }

    public void releaseItem(int key) {
        T removed = removeItem(key);
        if (removed == null) {
            return;
        }
        removed.release();
    }

    public T removeItem(int key) {
        T item = getItem(key);
        if (item != null) {
            this.items.remove(key);
            return item;
        }
        return null;
    }

    public boolean containsItem(int key) {
        return getItem(key) != null;
    }

    public void releaseAll() {
        // The live array is emptied before any release runs, so release callbacks already see an
        // empty list.
        SparseArray<T> snapshot = this.items.clone();
        this.items.clear();
        for (int i = 0; i < snapshot.size(); i++) {
            snapshot.get(snapshot.keyAt(i)).release();
        }
    }

    public void updateItem(int key, int first, int second) {
        T item = getItem(key);
        if (item == null) {
            return;
        }
        item.setState(3);
        item.update(first, second);
    }

    public void addItem(T item) {
        // An existing item with the same key is replaced without its release being called.
        this.items.remove(item.getKey());
        this.items.put(item.getKey(), item);
    }

    public void hideItem(int key, int state) {
        T item = getItem(key);
        if (item == null) {
            return;
        }
        item.setState(state);
        item.setVisible(false);
    }
}
