package unnamed;

/**
 * Builds the filter chain an analytics event passes before AnalyticsManager tracks it.
 */
public class SettingsFactory {

    public EventFilter createSettings() {
        return new EventFilter2(new DelegatingEventListener(null));
    }
}
