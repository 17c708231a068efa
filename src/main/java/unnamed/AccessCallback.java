package unnamed;

/** Answer of SessionGate's access check: whether the app is blocked; onDetached once the notice page closed. */
public interface AccessCallback {
    void onResult(boolean blocked);

    void onDetached();
}
