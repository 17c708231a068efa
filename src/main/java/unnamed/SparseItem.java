package unnamed;

/** An entry of a SparseItemList, kept under its key. */
public interface SparseItem {
    int getKey();

    void setState(int state);

    void setVisible(boolean visible);

    void update(int first, int second);

    void release();
}
