package unnamed;

/**
 * Progress of the start-up permission check.
 */
public interface PermissionCheckCallback {

    void onRequestStart();

    void onPermissionGranted();
}
