package unnamed;

import android.content.Context;

/**
 * The host's usage figures that the analytics reports carry (registered in ModuleRegistry2, served by
 * AdConfigProvider): the user's city and two counts, -1 while the host keeps none.
 */
public interface UsageMetrics extends AdModule {

    String getCurrentCity();

    int getPriority(Context context);

    int getRetryLimit(Context context);

    void loadConfig(Context context, BidCallback<Boolean> callback);
}
