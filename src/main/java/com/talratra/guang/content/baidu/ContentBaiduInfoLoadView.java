/*
 * Builds a vertical container that holds a pull-to-refresh layout wrapped around a list view. The
 * list's footer stacks a loading row (spinner plus text) and a retry row in one frame. Pulling
 * down forwards to the listener's onRefresh. The scroll callbacks record how far the list is
 * scrolled, and when scrolling stops with the last row in view, the footer switches to its loading
 * row and onLoadMore is called. The loading flag blocks repeat load-more calls until finishLoading
 * or updateFooter clears it, and updateFooter turns a still-pending load into the retry row, whose
 * tap reruns the same end-of-list check.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DisplayUtils;
import unnamed.StringDecoder;

/**
 * Load-more never fires until a LoadListener is set through setLoadListener, and pull-to-refresh
 * forwards nothing without one.
 */
public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Index just past the last visible row, written by onScroll; it equals totalItemCount exactly
     * when the end of the list is on screen.
     */
    private int lastVisibleItem;

    private int totalItemCount;

    private SwipeRefreshLayout swipeRefreshLayout;

    private ListView listView;

    private ViewGroup footerContainer;

    private View retryLayout;

    private View loadingLayout;

    private LoadListener loadListener;

    /**
     * True from the moment onLoadMore is requested until finishLoading or updateFooter resets it,
     * so a second idle scroll at the end cannot request another load meanwhile.
     */
    private boolean loading = false;

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * Every constructor routes here, and it builds the whole view tree in code; the fields
     * swipeRefreshLayout, listView, footerContainer, loadingLayout and retryLayout are all
     * assigned here and are dereferenced without null checks by the public methods.
     */
    private void init(Context context) {
        long startTime = System.currentTimeMillis();
        LinearLayout loadingLayout = new LinearLayout(context);
        ProgressBar loadingProgressBar = new ProgressBar(context);
        TextView loadingTextView = new TextView(context);
        TextView retryTextView = new TextView(context);
        LinearLayout retryLinearLayout = new LinearLayout(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        FrameLayout frameLayout = new FrameLayout(context);
        // The local loadingLayout shadows the field of the same name, so the field needs this
        // explicit assignment.
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLinearLayout;

        {
            // Both texts share one parsed color; Color.parseColor throws IllegalArgumentException
            // if the decoded string is not a valid color, which would abort construction.
            int color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadingTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadingTextView.setTextColor(color);
            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            retryTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryTextView.setTextColor(color);
            retryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            loadingLayout.setOrientation(HORIZONTAL);
            loadingLayout.setGravity(Gravity.CENTER);
            // Both footer rows start hidden; onScrollStateChanged and updateFooter decide which
            // one becomes visible, and each shows one while hiding the other.
            loadingLayout.setVisibility(GONE);
            retryLinearLayout.setOrientation(HORIZONTAL);
            retryLinearLayout.setGravity(Gravity.CENTER);
            retryLinearLayout.setVisibility(GONE);
        }

        LinearLayout.LayoutParams loadingLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loadingTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams retryTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listViewLayoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams loadingLinearLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Six dp converted to pixels and applied as the margin on every side of the retry text, so
        // the clickable retry row extends beyond the text itself.
        int padding = DisplayUtils.dpToPx(context, 6);
        retryTextViewLayoutParams.setMargins(padding, padding, padding, padding);
        loadingLayout.addView(loadingProgressBar, loadingLayoutParams);
        loadingLayout.addView(loadingTextView, loadingTextViewLayoutParams);
        retryLinearLayout.addView(retryTextView, retryTextViewLayoutParams);
        // Retry is added before loading, so loading would draw on top if both were visible.
        frameLayout.addView(retryLinearLayout, loadingLinearLayoutParams);
        frameLayout.addView(loadingLayout, frameLayoutLayoutParams);
        // As a list footer the frame scrolls with the items; its visibility is later toggled
        // through footerContainer rather than by removing the footer.
        listView.addFooterView(frameLayout);
        swipeRefreshLayout.addView(listView, listViewLayoutParams);
        addView(swipeRefreshLayout, layoutLayoutParams);

        footerContainer = frameLayout;

        // With no listener set the gesture does nothing more, and the refresh spinner keeps
        // spinning until setRefreshing(false) or finishLoading is called.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long time = System.currentTimeMillis();
                if (getLoadListenerOf(ContentBaiduInfoLoadView.this) != null) {
                    getLoadListenerOf(ContentBaiduInfoLoadView.this).onRefresh();
                }
                long time2 = System.currentTimeMillis();
                // The elapsed-time message is printed only when the measured milliseconds exceed
                // this constant.
                if (time2 - time > 1711959456377L) {
                    System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        listView.setOnScrollListener(this);

        // Tapping the retry footer re-triggers the load-more check
        retryLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                // Passing SCROLL_STATE_IDLE reuses the scroll handler, so the retry only starts a
                // load if the last recorded counts still show the list's end and a listener is
                // set.
                onScrollStateChanged(getListViewOf(ContentBaiduInfoLoadView.this), SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long time2 = System.currentTimeMillis();
                if (time2 - time > 1711959456377L) {
                    System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456377L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only toggles the pull-to-refresh spinner; the loading flag and the footer are left as they
     * are.
     */
    public void setRefreshing(boolean refreshing) {
        long time = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(refreshing);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long time = System.currentTimeMillis();
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Ends both kinds of load at once: stops the spinner, clears the loading flag so the next idle
     * scroll at the end can fire again, and hides the whole footer.
     */
    public void finishLoading() {
        long time = System.currentTimeMillis();
        setRefreshing(false);
        loading = false;
        footerContainer.setVisibility(GONE);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Disabling blocks the pull gesture only; load-more still works because it is driven by the
     * list's scroll callbacks.
     */
    public void setRefreshEnabled(boolean enable) {
        long time = System.currentTimeMillis();
        swipeRefreshLayout.setEnabled(enable);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long time = System.currentTimeMillis();
        ListView lv = listView;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lv;
    }

    /**
     * Passing null stops both refresh forwarding and load-more, since each path checks the
     * listener before calling it.
     */
    public void setLoadListener(LoadListener loadListener) {
        long time = System.currentTimeMillis();
        this.loadListener = loadListener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Shows the retry footer if a load was pending, otherwise hides the footer
    public void updateFooter() {
        long time = System.currentTimeMillis();
        // Example: onLoadMore was requested and updateFooter is called before finishLoading, so
        // loading is still true and the retry row replaces the spinner row.
        if (loading) {
            footerContainer.setVisibility(VISIBLE);
            retryLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        } else {
            footerContainer.setVisibility(GONE);
            setRefreshing(false);
        }
        // Cleared on both branches so that a retry tap, or the next idle scroll at the end, can
        // start a new load.
        loading = false;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long time = System.currentTimeMillis();
        // Example: first visible index 10 with 6 rows on screen gives 16; with a total of 16 the
        // end of the list is in view.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long time = System.currentTimeMillis();
        // All three must hold: the counts from the latest onScroll show the list's end, scrolling
        // has stopped, and a listener exists. Before any onScroll call both counts are still zero
        // and therefore already equal.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE && loadListener != null) {
            if (!loading) {
                loading = true;
                // The footer switches to its loading row before the listener runs, so a listener
                // that calls finishLoading synchronously leaves the footer hidden rather than
                // having it shown again afterwards.
                footerContainer.setVisibility(VISIBLE);
                loadingLayout.setVisibility(VISIBLE);
                retryLayout.setVisibility(GONE);
                loadListener.onLoadMore();
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456377L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by the anonymous click listener to reach the private list; a null argument throws
     * NullPointerException.
     */
    public static ListView getListViewOf(ContentBaiduInfoLoadView contentBaiduInfoLoadView) {
        long time = System.currentTimeMillis();
        ListView listView = contentBaiduInfoLoadView.listView;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456378L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

    /**
     * Used by the refresh callback to read the current listener at gesture time, so a listener set
     * after construction is still picked up.
     */
    public static LoadListener getLoadListenerOf(ContentBaiduInfoLoadView contentBaiduInfoLoadView) {
        long time = System.currentTimeMillis();
        LoadListener loadListener = contentBaiduInfoLoadView.loadListener;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456378L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadListener;
    }

    /**
     * Callbacks for the two load paths: onRefresh from the pull gesture and onLoadMore when
     * scrolling stops at the list end. Until the host calls finishLoading or updateFooter, loading
     * stays true and no further onLoadMore is requested.
     */
    public interface LoadListener {
        void onRefresh();
        void onLoadMore();
    }
}
