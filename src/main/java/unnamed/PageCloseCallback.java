package unnamed;

/**
 * Told when a page that the main screen opened over itself has closed.
 */
public interface PageCloseCallback {

    void onClose();
}
