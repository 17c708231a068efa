/*
 * Base class for content network clients that ties their cleanup to the lifecycle of the hosting
 * activity. The constructor resolves the context to an activity and, if it is a ComponentActivity,
 * registers itself as a lifecycle observer. An ON_DESTROY event then calls destroy, which
 * unregisters and clears the lifecycle before delegating to the parent client's cleanup.
 * Subclasses build requests with newContentRequest and attach response parsers with parse.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityFinder;
import unnamed.BaseNetworkClient;
import unnamed.ParsedRequest;
import unnamed.RequestBuilder2;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

public abstract class BaseContentNetworkController extends BaseNetworkClient implements LifecycleEventObserver {

    /**
     * Set only when the context resolves to a ComponentActivity and null otherwise; destroy clears
     * it.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityFinder.getActivity(context);
        // Any other context, such as an application context or an activity that is not a
        // ComponentActivity, leaves the controller unobserved, so destroy must then be called
        // explicitly.
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity)activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }
    
    /**
     * Overrides must call this so the lifecycle observer is removed and the parent client is
     * cleaned up.
     */
    @CallSuper
    @Override
    public void destroy() {
        {
            long t = System.currentTimeMillis();
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
                // Clearing the field makes a second destroy, such as one from ON_DESTROY after a
                // manual call, skip the removal while still reaching super.destroy.
                mLifecycle = null;
            }
            super.destroy();
            t = System.currentTimeMillis() - t;
            if (t > 1711959461575L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public RequestBuilder2 newContentRequest() {
        {
            long t = System.currentTimeMillis();
            // A fresh builder on every call, created from the context held by the parent client.
            RequestBuilder2 result = RequestBuilder2.create(mContext);
            t = System.currentTimeMillis() - t;
            if (t > 1711959461575L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        {
            long t = System.currentTimeMillis();
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
            t = System.currentTimeMillis() - t;
            if (t > 1711959461575L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only attaches the parser to the given request; nothing is sent here.
     */
    public <T> void parse(ParsedRequest<T> request, ResponseParser<T, JSONObject> parser) {
        {
            long t = System.currentTimeMillis();
            request.setParser(parser);
            t = System.currentTimeMillis() - t;
            if (t > 1711959461575L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
