package unnamed;

import android.view.View;

/**
 * One feed entry: its view, display details and teardown hook.
 */
public interface FeedItem {
    View getView();

    String getTitle();

    void onDestroy();

    long getPublishTime();

    String getSourceName();

    int getCommentCount();
}
