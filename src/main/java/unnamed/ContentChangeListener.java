/*
 * Single-method callback interface that receives one mmkvID string argument.
 */
package unnamed;

public interface ContentChangeListener {
    void onContentChangedByOuterProcess(String mmkvID);
}
