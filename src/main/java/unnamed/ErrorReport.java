package unnamed;

/**
 * A failure of the ad caches (unreadable stored data), reported with EventReporter5.uploadSerialized.
 */
public class ErrorReport {

    /** What went wrong. */
    public String message;

    /** The stored text that could not be read. */
    public String data;

    /** Where it happened. */
    public String context;

    /** The cache key concerned. */
    public String key;
}
