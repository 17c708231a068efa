package unnamed;

/**
 * The launch flow waiting on the privacy policy: the dialog's state (0 shown, 1 agreed, 2 refused) and
 * complete() to let the launch go on.
 */
public interface LaunchParams {
    void setState(int state);

    void complete();
}
