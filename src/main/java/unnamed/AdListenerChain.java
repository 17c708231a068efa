/*
 * Fans every ad lifecycle call and ad callback out to an optional delegate and then to each
 * non-null entry of a listener list, in list order. Calls declared on AdListener2 reach every
 * target. The AdListener event and request calls reach only targets that are also AdListener
 * instances. load builds a request object and sends it through dispatchRequest, which asks each
 * target to handle the request and then load. The list reference is fixed at construction, while
 * setDelegate can swap the delegate between calls.
 */
package unnamed;

import java.util.List;

public class AdListenerChain implements AdListener {

    /**
     * May be null, and each method checks it. It is replaced by setDelegate, so the next call
     * after a swap reaches only the new delegate.
     */
    private AdListener2 delegate;
    /**
     * Stored as passed by the constructor, so changes the caller later makes to the same list show
     * up in later fan-outs. A null list is allowed and simply skipped.
     */
    private final List<AdListener2> listeners;

    /**
     * Starts with no delegate, so only the list is notified until setDelegate supplies one.
     */
    public AdListenerChain(List<AdListener2> listeners) {
        this(null, listeners);
    }

    /**
     * The delegate is torn down first, then each list entry. An exception from one target stops
     * the remaining ones, since nothing here catches it.
     */
    @Override
    public void destroy() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.destroy();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                // Null entries are skipped, so the list may hold gaps without breaking the loop.
                if (listener != null) {
                    listener.destroy();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not call load on any target directly. The request built here goes through
     * dispatchRequest, which invokes load on each target after forwarding the request.
     */
    @Override
    public void load() {
        long t0 = System.currentTimeMillis();
        CodeLabel cd = new CodeLabel();
        // The request carries code -500 and an empty label. Targets receive this same object
        // through dispatchRequest.
        cd.setCode(-500);
        cd.setLabel("");
        this.dispatchRequest(cd);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdEvent(AdData2 ctrlEvt) {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            // A delegate that implements only AdListener2 silently misses the event. Only
            // AdListener implementations see onAdEvent.
            if (this.delegate instanceof AdListener) {
                ((AdListener) this.delegate).onAdEvent(ctrlEvt);
            }
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    // The same type filter applies to list entries, so mixed lists are allowed.
                    if (listener instanceof AdListener) {
                        ((AdListener) listener).onAdEvent(ctrlEvt);
                    }
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pausing follows the same order as every other fan-out here: the delegate first, then the
     * list in iteration order.
     */
    @Override
    public void pause() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.pause();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.pause();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequestEvent(CodeLabel ctrlEvt) {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            // The request event reaches the delegate only if it is also an AdListener, mirroring
            // onAdEvent.
            if (this.delegate instanceof AdListener) {
                ((AdListener) this.delegate).onAdRequestEvent(ctrlEvt);
            }
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    if (listener instanceof AdListener) {
                        ((AdListener) listener).onAdRequestEvent(ctrlEvt);
                    }
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.resume();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.resume();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each target the request is handed over before load is called on it, and the delegate
     * finishes both steps before any list entry starts. Example: delegate D (AdListener) and list
     * [A (AdListener2 only), null, B (AdListener)] gives D.dispatchRequest, D.load, A.load,
     * B.dispatchRequest, B.load.
     */
    @Override
    public void dispatchRequest(CodeLabel cd) {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            if (this.delegate instanceof AdListener) {
                ((AdListener) this.delegate).dispatchRequest(cd);
            }
            if (this.delegate != null) {
                this.delegate.load();
            }
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    if (listener instanceof AdListener) {
                        ((AdListener) listener).dispatchRequest(cd);
                    }
                    // Runs for every non-null entry regardless of type, so AdListener2-only
                    // entries still load even though they never see the request.
                    listener.load();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delegate is shown first, then each non-null list entry in order.
     */
    @Override
    public void show() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.show();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.show();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click notifications follow the same delegate-then-list order with no type filter.
     */
    @Override
    public void onAdClicked() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.onAdClicked();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error string is passed on unchanged, including null, to every target.
     */
    @Override
    public void onAdFailed(String error) {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.onAdFailed(error);
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loaded callback goes to every non-null target. Unlike dispatchRequest, it triggers no
     * further calls on them.
     */
    @Override
    public void onAdLoaded() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A skipped video is reported to every non-null target, the delegate first.
     */
    @Override
    public void onSkippedVideo() {
        long t0 = System.currentTimeMillis();
        if (this.delegate != null) {
            this.delegate.onSkippedVideo();
        }
        if (this.listeners != null) {
            for (AdListener2 listener : this.listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both references are stored without checks or copies, so a null delegate and a null list are
     * both valid.
     */
    public AdListenerChain(AdListener2 delegate, List<AdListener2> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    /**
     * Passing null turns off delegate forwarding for later calls. List entries keep receiving
     * every call.
     */
    public void setDelegate(AdListener2 delegate) {
        long t0 = System.currentTimeMillis();
        this.delegate = delegate;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1711959456023L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
