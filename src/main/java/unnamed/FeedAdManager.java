/*
 * Bridges JSON-driven calls to native feed ads: loadAd creates or reuses one AdLoader2 per ad id,
 * caches it in adItems, and attaches a listener that reports each ad event to a JsCallback as a
 * JSON string. Three maps keyed by ad id hold shared state: adItems holds the loaders,
 * renderedFlags records whether onAdShowed has run, and pendingVisibility keeps the last
 * visibility sent through updatePosition. updatePosition only moves an ad once its rendered flag
 * is true, while onAdLoaded and applyVisibility reapply the stored visibility. After destroy, the
 * destroyed flag makes updatePosition, applyVisibility, onAdShowed and onAdFailed return before
 * touching any view or callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdManager {
    /**
     * Host view that rendered ads are added to and positioned in; destroy sets it to null, and
     * onAdShowed checks for that before adding a view.
     */
    private FeedAdContainerView containerView;
    private Activity activity;

    /**
     * One loader per ad id. loadAd reuses an existing entry for the same id instead of creating a
     * second loader, but it still replaces that loader's listener.
     */
    private HashMap<String, AdLoader2> adItems = new HashMap<>();
    private boolean destroyed;
    /**
     * Reset to false on every loadAd call and set to true in onAdShowed. updatePosition skips any
     * id whose value is not TRUE, including ids that were never loaded.
     */
    private HashMap<String, Boolean> renderedFlags = new HashMap<>();
    /**
     * Written by updatePosition even before the ad is ready, so the value survives until
     * onAdLoaded or applyVisibility applies it. An id with no entry is treated as hidden.
     */
    private HashMap<String, Boolean> pendingVisibility = new HashMap<>();

    /**
     * The container's offset in the window, read once by the constructor and never refreshed, so
     * later moves of the container are not reflected in ad positions.
     */
    private final int[] windowLocation;

    private static final String TAG = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });

    /**
     * getLocationInWindow fills the two-element array in place as x then y.
     */
    public FeedAdManager(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * 更新广告位置
     *
     * @param params JSON格式参数
     */
    public void updatePosition(JSONObject params) {
        // A null request is ignored; nothing is stored.
        if (params == null){
            return;
        }
        // left and top arrive in dp and are converted to pixels before the window offset is added.
        // For example, if dpToPx turns 10 into 30 and the container sits at window x 20, the ad is
        // placed at x 50.
        int left = ScreenBitmapUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{
        }, new byte[]{
        })));
        int top = ScreenBitmapUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{
        }, new byte[]{
        })));
        String adId = params.optString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));

        boolean visibility = params.optBoolean(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));

        boolean scrolling = params.optBoolean(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // Stored before any readiness check, so a visibility sent before the ad has rendered is
        // not lost.
        pendingVisibility.put(adId, visibility);
        AdLoader2 adLoader = adItems.get(adId);
        if (adLoader != null) {
            // Boolean.TRUE.equals also handles a missing entry, so ids that are unknown or still
            // loading fall through without a lookup failure.
            if (Boolean.TRUE.equals(renderedFlags.get(adId))) {
                if (destroyed) return;
                AdRequestBuilder adRequest = adLoader.getAdRequest();
                if (adRequest != null) {
                    ViewGroup adView = adRequest.getContainer();
                    if (adView != null) {
                        // Converts the page-relative coordinates into window coordinates, which
                        // updateAdPosition receives together with the visibility and scrolling
                        // flags.
                        containerView.updateAdPosition(adView, left + windowLocation[0], top + windowLocation[1], visibility, scrolling);
                    }
                }
            }
        }
    }

    /**
     * 隐藏广告
     *
     * @param params JSON格式参数
     */
    public boolean hideAd(JSONObject params) {
        // Returns true only when a non-empty id maps to a loader. The loader stays in adItems
        // after dismiss, so showAd can display it again.
        if (params == null) return false;

        String adId = params.optString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        if (!TextUtils.isEmpty(adId)) {
            AdLoader2 adLoader = adItems.get(adId);
            if (null != adLoader) {
                adLoader.dismiss();
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });

                return true;
            }
        }
        return false;
    }

    /**
     * 显示广告
     *
     * @param params JSON格式参数
     */
    public boolean showAd(JSONObject params) {
        // Same lookup as hideAd. The ad is shown with the activity given to the constructor, and
        // false means the id was empty or never loaded.
        if (params == null) return false;

        String adId = params.optString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        if (!TextUtils.isEmpty(adId)) {
            AdLoader2 adLoader = adItems.get(adId);
            if (null != adLoader) {
                adLoader.show(activity);
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });

                return true;
            }
        }
        return false;
    }


    /**
     * 加载广告
     *
     * @param params JSON格式参数
     */
    public AdLoader2 loadAd(JSONObject params, JsCallback callback) throws JSONException {
        // Without params or an activity nothing is created or stored, and the caller gets null
        // instead of a loader.
        if (params == null || null == activity) {
            return null;
        }

        String adId = params.optString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));

        // Width in pixels. A value that is not positive means no fixed width: the container keeps
        // its default bounds and the layout width later becomes -1.
        int width = ScreenBitmapUtils.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{
        }, new byte[]{
        })));
        // A single JSON object is shared by every listener event of this load. Values put by
        // earlier events stay in it unless a later put uses the same key, so later messages can
        // still carry fields added before them.
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }), adId);
        AdLoader2 adLoader2 = adItems.get(adId);
        // Reset before loading, so updatePosition ignores this ad until onAdShowed marks it
        // rendered again, including when an existing loader is reused.
        renderedFlags.put(adId, false);
        // A new container and loader are built only the first time an id is seen; later calls
        // reuse the cached loader and its container.
        if (adLoader2 == null) {
            FrameLayout adContainer = new FrameLayout(activity);
            // Setting left and right gives the container a width before it has gone through
            // layout.
            if (width > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(width);
            }

            AdRequestBuilder adRequest = new AdRequestBuilder();
            adRequest.setActivity(activity);
            adRequest.setPositionId(adId);
            adRequest.setContainer(adContainer);

            // Loaders come from the ad provider of the ComponentManager singleton and are keyed by
            // the position id placed in the request.
            adLoader2 = ComponentManager.ComponentManagerHolder.getInstance().getAdProvider().createAdLoader(adRequest);
            adItems.put(adId, adLoader2);
            String logMessage = StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + adId;
        }
        // The listener is replaced on every loadAd call, so events from a reused loader go to the
        // newest callback and data object.
        adLoader2.setAdListener(new AdListenerAdapter() {

            @Override
            public void onAdShowed() {
                if (destroyed) return;

                renderedFlags.put(adId, true);
                try {
                    data.put(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), 1);
                } catch (JSONException e) {

                }

                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                if (callback != null) {
                    callback.call(data.toString());
                }

                // Re-reads the loader from the map. This local shadows the outer adLoader2
                // captured from loadAd.
                AdLoader2 adLoader2 = adItems.get(adId);
                if (adLoader2 != null) {
                    AdRequestBuilder adRequest = adLoader2.getAdRequest();
                    if (null == containerView){
                        return;
                    }
                    if (adRequest != null) {
                        ViewGroup adView = adRequest.getContainer();
                        if (null != adView) {
                            // addAdView attaches the container to the host. Its children are then
                            // cleared, and its width is set to the requested pixels or to -1 when
                            // no width was given.
                            containerView.addAdView(width, adView);
                            adView.removeAllViews();

                            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                            layoutParams.width = width > 0 ? width : -1;
                            adView.setLayoutParams(layoutParams);

                            // Shown again after the container was emptied, so the ad renders into
                            // the freshly sized container.
                            adLoader2.show(activity);

                            // 获取处理完的广告view的高度
                            adView.post(() -> {
                                try {
                                    // Reports code 9 along with the width converted back to dp,
                                    // for example 0 px when no width was requested.
                                    data.put(StringDecoder.decode(new byte[]{
                                    }, new byte[]{
                                    }), 9);

                                    data.put(StringDecoder.decode(new byte[]{
                                    }, new byte[]{
                                    }), ScreenBitmapUtils.pxToDpRounded(width));

                                    int height = adView.getHeight();
                                    // A height of zero or less means the view is not laid out yet.
                                    // A global layout listener then waits for the next layout and
                                    // reports that height instead.
                                    if (height <= 0) {
                                        StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        });
                                        StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        });
                                        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                            int viewHeight = adView.getHeight();
                                            try {
                                                data.put(StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                }), 9);

                                                data.put(StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                }), ScreenBitmapUtils.pxToDpRounded(viewHeight));
                                                StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                });
                                                String log = StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                }) + adId + StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                }) + width + StringDecoder.decode(new byte[]{
                                                }, new byte[]{
                                                }) + viewHeight;
                                                if (callback != null) {
                                                    callback.call(data.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                            // The listener looks itself up through the view tag
                                            // and unregisters, so it reports at most once per
                                            // registration.
                                            Object prev = adView.getTag();
                                            if (prev instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prev);
                                                adView.setTag(null);
                                            }
                                        };

                                        // Removes a listener left over from an earlier onAdShowed
                                        // before storing the new one in the tag, so only one
                                        // listener is attached to this view at a time.
                                        Object prev = adView.getTag();
                                        if (prev instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) prev);
                                        }
                                        adView.setTag(listener);

                                        adView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

                                    } else {
                                        // The height is already known, so it is reported
                                        // immediately in dp without waiting for another layout.
                                        data.put(StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        }), ScreenBitmapUtils.pxToDpRounded(height));
                                        StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        });
                                        String log = StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        }) + adId + StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        }) + width + StringDecoder.decode(new byte[]{
                                        }, new byte[]{
                                        }) + height;
                                        if (callback != null) {
                                            callback.call(data.toString());
                                        }
                                    }

                                } catch (JSONException e) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                try {
                    // Sends code 6 to the callback first, then applies any visibility that
                    // updatePosition stored while the ad was loading.
                    data.put(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), 6);
                } catch (JSONException e) {

                }

                if (callback != null) {
                    callback.call(data.toString());
                }
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });

                AdLoader2 adLoader2 = adItems.get(adId);
                if (null != adLoader2) {
                    ViewGroup adView = adLoader2.getAdRequest().getContainer();
                    Boolean visibility = pendingVisibility.get(adId);
                    // An id with no stored value is set hidden.
                    boolean use = visibility == null ? false : visibility;
                    containerView.setAdVisibility(adView, use);
                }
            }

            @Override
            public void onAdFailed(String s) {
                // After destroy, a failure is not reported to the callback.
                if (destroyed) return;
                try {
                    // Code 2 marks the failure. The provider's message s is only concatenated into
                    // a local string and is not added to the callback data.
                    data.put(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(data.toString());
                }

                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                String all_logs = StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + s;
            }

            @Override
            public void onAdClosed() {
                try {
                    // Code 4 is sent when the ad is closed. The loader stays cached, and
                    // renderedFlags keeps its value.
                    data.put(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(data.toString());
                }
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
            }

            @Override
            public void onAdClicked() {
                try {
                    // Code 3 is sent for each click, with no destroyed check first.
                    data.put(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(data.toString());
                }
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
                StringDecoder.decode(new byte[]{
                }, new byte[]{
                });
            }
        });
        // load runs on every call, including for a reused loader. The loader is returned so the
        // caller can keep a handle to it.
        adLoader2.load();
        return adLoader2;
    }

    /**
     * Reapplies the stored visibility for one id and then invalidates the loader so it can redraw.
     * Ids that were never loaded are ignored.
     */
    public void applyVisibility(JSONObject params) {
        if (destroyed) return;
        if (null == adItems) {
            return;
        }
        String adId = params.optString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        AdLoader2 adLoader2 = adItems.get(adId);
        if (null != adLoader2) {
            ViewGroup adView = adLoader2.getAdRequest().getContainer();
            Boolean visibility = pendingVisibility.get(adId);
            boolean use = visibility == null ? false : visibility;
            containerView.setAdVisibility(adView, use);
            adLoader2.invalidate();
        }
    }

    /**
     * Marks the manager destroyed, removes every ad view from the host and drops the host
     * reference. Only adItems is cleared; renderedFlags and pendingVisibility keep their entries.
     */
    public void destroy() {
        destroyed = true;
        if (null != containerView) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (null != adItems) {
            adItems.clear();
        }
    }
}
