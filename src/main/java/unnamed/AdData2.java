/*
 * Models one ad item around a payload of type T. Subclasses supply the content accessors and the
 * ad view, while this base class handles binding, one-time rendering and listener callbacks.
 * bindView calls onBind at once, then uses the main-thread handler to run delayedRender 200 ms
 * later. delayedRender wraps the target in a list and passes it to startRender, which reaches
 * doRender only on the first call for each instance. notifyLoaded, onError, onClick and
 * notifyClosed each pass a dispatch method to HandlerUtil.runOnUiThread, and those dispatchers
 * forward to listener when it is not null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An abstract model for ad data.
 *
 */
public abstract class AdData2<T> {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public List<String> tagList;

    /**
     * Created on the main looper, so the delayed render from bindView runs on the UI thread.
     * startRender clears every pending callback and message posted through this handler.
     */
    public Handler mainHandler;

    /**
     * May be null. Every dispatcher checks for null before calling it, so a missing listener just
     * drops the event.
     */
    public AdListener2 listener;

    public T data;

    public AdData2<?> adHolder;

    /**
     * Guards startRender so doRender runs at most once. Nothing in this class resets it to false.
     */
    private boolean started;

    /**
     * The listener may be null. The handler uses getMainLooper, so this constructor does not need
     * to run on a thread with its own looper.
     */
    public AdData2(T data, @Nullable AdListener2 listener) {
        this.data = data;
        setListener(listener);
        mainHandler = new Handler(Looper.getMainLooper());
        started = false;
    }

    public abstract String getAdTitle();

    public abstract String getDesc();

    public abstract String getImageUrl();

    public abstract List<String> getImageUrls();

    public abstract String getCallToAction();

    @DrawableRes
    public abstract int getDrawableRes();

    public abstract View getAdView();

    /**
     * Returns null unless a subclass overrides it. getSubTitle, getDescription and getActionText
     * follow the same pattern.
     */
    public String getTitle() {
        long jurtime = System.currentTimeMillis();
        String a = null;
        String result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getSubTitle() {
        long jurtime = System.currentTimeMillis();
        String a = null;
        String result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getDescription() {
        long jurtime = System.currentTimeMillis();
        String a = null;
        String result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public abstract String getPackageName();

    public String getActionText() {
        long jurtime = System.currentTimeMillis();
        String a = null;
        String result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public abstract String getVideoUrl();

    public abstract boolean isValid();

    /**
     * Bind data to target view, then start rendering after a short delay.
     */
    public void bindView(@NonNull ViewGroup adContainer, @NonNull View target) {
        long jurtime = System.currentTimeMillis();
        // onBind runs synchronously, before any render is scheduled, so a subclass's binding work
        // is done before doRender can see the views.
        onBind(adContainer, target);
        // The 200 ms delay leaves time for an explicit startRender call. For example, bindView at
        // t=0 followed by startRender at t=50 renders at 50 ms, and the removeCallbacksAndMessages
        // in startRender cancels this queued task.
        mainHandler.postDelayed(()->delayedRender(target, adContainer), 200);
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void delayedRender(View target, ViewGroup adContainer) {
        long jurtime = System.currentTimeMillis();
        // doRender takes a list of views, so the single bound target is wrapped into a one-element
        // list.
        List<View> list = new ArrayList<>();
        list.add(target);
        startRender(adContainer, list);
        Logger3.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook for subclasses. It is called from bindView before the delayed render is posted.
     */
    public void onBind(@NonNull ViewGroup adContainer, @NonNull View target) {
        long jurtime = System.currentTimeMillis();
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setAdHolder(AdData2<?> adHolder) {
        long jurtime = System.currentTimeMillis();
        this.adHolder = adHolder;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void startRender(@NonNull ViewGroup adContainer, final @NonNull List<View> views) {
        long jurtime = System.currentTimeMillis();
        // Passing null removes every callback and message queued on mainHandler, not only the
        // delayedRender from bindView. Any other work posted through this handler is dropped as
        // well.
        mainHandler.removeCallbacksAndMessages(null);
        // render only once
        if (!started) {
            // The flag is set before doRender is called, so a call back into startRender from
            // inside doRender takes the else branch instead of rendering twice.
            started = true;
            doRender(adContainer, views);
        } else {
            // Every call after the first only logs through Logger3. The views it receives are
            // ignored.
            Logger3.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty by default. Subclasses put the real rendering here, and it is reached only through the
     * first startRender call.
     */
    public void doRender(@NonNull ViewGroup adContainer, final @NonNull List<View> views) {
        long jurtime = System.currentTimeMillis();
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void render();

    /**
     * Can replace or clear the listener at any time. The dispatchers read the field when they run,
     * not when the event is raised.
     */
    public void setListener(AdListener2 listener) {
        long jurtime = System.currentTimeMillis();
        this.listener = listener;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public AdListener2 getListener() {
        long jurtime = System.currentTimeMillis();
        AdListener2 result = this.listener;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * get the render view tag id
     * default return R.id.tag_native_render
     */
    public int getRenderTagId() {
        // Subclasses can override this to use a different view tag resource. The base version
        // always returns R.id.tag_native_render.
        long jurtime = System.currentTimeMillis();
        int a = R.id.tag_native_render;
        int result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle a null container.
     */
    public ViewGroup findContainer(ViewGroup root) {
        long jurtime = System.currentTimeMillis();
        ViewGroup a = null;
        ViewGroup result = a;
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void notifyLoaded() {
        long jurtime = System.currentTimeMillis();
        // Routes the loaded event through HandlerUtil.runOnUiThread instead of calling the
        // listener directly.
        HandlerUtil.runOnUiThread(()->dispatchAdLoaded(), false);
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onError(CodeLabel error) {
        long jurtime = System.currentTimeMillis();
        // The error is passed through unchanged, so a null CodeLabel reaches dispatchError.
        HandlerUtil.runOnUiThread(()->dispatchError(error), false);
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatchError(CodeLabel error) {
        long jurtime = System.currentTimeMillis();
        if (listener != null) {
            // An AdListener receives the full CodeLabel through onAdError. Any other AdListener2
            // receives only the label string through onAdFailed, or null when error is null.
            if(listener instanceof AdListener) {
                ((AdListener) listener).onAdError(error);
            } else {
                listener.onAdFailed(error != null ? error.getLabel() : null);
            }
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    private void dispatchAdLoaded() {
        long jurtime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdLoaded();
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void dispatchAdClosed() {
        long jurtime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void dispatchAdClicked() {
        long jurtime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void onClick() {
        long jurtime = System.currentTimeMillis();
        // Click events go through the same UI-thread hop as the load and error events.
        HandlerUtil.runOnUiThread(()-> dispatchAdClicked(), false);
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void notifyClosed() {
        long jurtime = System.currentTimeMillis();
        // The close event is routed the same way and reaches onAdClosed only if a listener is set
        // when it runs.
        HandlerUtil.runOnUiThread(()-> dispatchAdClosed(), false);
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public JSONObject toJson() {

        long jurtime = System.currentTimeMillis();
        // A JSONException is swallowed below, so the result may be partly filled. If the third put
        // throws, the entries from the first two puts remain and the last three are missing.
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key. An accessor that returns null
            // therefore leaves its entry out of the object rather than storing an explicit null.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDesc());
            // The URL list is stored as the List object returned by getImageUrls.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPackageName());
        } catch (JSONException e) {
        }
        long sextime = System.currentTimeMillis();
        long consumingtime = sextime - jurtime;
        if(consumingtime>1711959456017L)System.out.println(consumingtime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        return json;
    }
}
