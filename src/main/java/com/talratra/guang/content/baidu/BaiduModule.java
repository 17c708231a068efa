/*
 * Plugs one content source into the shared content framework: it reports a fixed code and name,
 * creates an InfoContentManager for each request, and initializes the underlying session.
 * nativeInit registers an activity duration tracker on its first call, then loads a session with
 * minimum version 30000 and returns whether it is ready. loadInfo depends on checkInit passing; it
 * then hands the Banner's load listener a manager and a list of channel ids.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractContentInitializer;
import unnamed.ActivityDurationTracker;
import unnamed.Banner;
import unnamed.ContentFactory;
import unnamed.ContentLoadListener;
import unnamed.ContentLoaderFactory;
import unnamed.InfoContentManager;
import unnamed.ProviderLoader;
import unnamed.RequestOptions2;
import unnamed.SessionFactory;
import unnamed.StringDecoder;

public final class BaiduModule extends AbstractContentInitializer implements ContentLoaderFactory {
    public static final String moduleTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Per-instance flag so that nativeInit registers the duration tracker with the Application
     * only on its first call for a given module instance.
     */
    private boolean lifecycleCallbacksPending = true;

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461600L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentFactory createLoader(Context context, Banner params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // Builds a manager for callers that ask directly, whereas loadInfo delivers one through
        // the load listener.
        ContentFactory manager = new InfoContentManager(context, params, config);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461601L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        int code = 3001;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461600L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    @Override
    public void loadInfo(Context context, Banner params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // Returns silently when checkInit fails or the Banner has no load listener, so the caller
        // gets no callback in either case.
        if (!checkInit()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1711959461601L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ContentLoadListener loadListener = params.getDecoration();
        if (loadListener == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1711959461601L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // config must be non-null here, since its field is read directly. A null channelIds
        // becomes the single-element list ["1090"]; an empty but non-null list is passed through
        // unchanged.
        List<String> channelIds = config.channelIds;
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090));
        }
        loadListener.onLoaded(new InfoContentManager(context, params, config), channelIds);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461601L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean nativeInit(Application application, RequestOptions2 adConfig) {
        long startTime = System.currentTimeMillis();
        if (lifecycleCallbacksPending) {
            lifecycleCallbacksPending = false;
            application.registerActivityLifecycleCallbacks(new ActivityDurationTracker());
        }
        // The session result becomes the init outcome: nativeInit returns true only if isReady
        // reports true after load.
        ProviderLoader session = SessionFactory.createSession(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMinVersion(30000)
                .setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        session.load(application);
        boolean result = session.isReady();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461601L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
