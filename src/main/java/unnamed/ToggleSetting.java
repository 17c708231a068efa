package unnamed;

/** A stored on/off setting. */
public interface ToggleSetting {
    boolean isEnabled();

    /** Stores the value; whether it was written. */
    boolean setEnabled(boolean newValue);
}
