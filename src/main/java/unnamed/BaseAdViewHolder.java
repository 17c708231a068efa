/*
 * Adds close-button handling to the native ad render base. setNativeDate first lets the parent
 * bind the data, then makes any close button visible and routes its clicks to onCloseButtonClick.
 * That handler detaches rootView, and also its parent when the parent's exact class name matches
 * one of four names. It then notifies the ad's listener with onAdClosed and reports the click to
 * the analytics helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseAdViewHolder extends BaseNativeAdRender {

    public BaseAdViewHolder(Context context, ViewGroup mContainer) {
        super(context, mContainer);
    }

    @SensorsDataInstrumented
    private void onCloseButtonClick(NativeAdData adData, View view) {long t = System.currentTimeMillis();try {
        // The parent is null when the view is already detached, for example after a second close
        // click.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            try {
                // the parent is detached too when it is one of the known wrapper containers
                String clsName = parent.getClass().getName();
                // The comparison uses the exact runtime class name, so subclasses of a matching
                // container are not detached.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).
                        equals(clsName)||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).
                                equals(clsName)||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).
                                equals(clsName)||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).
                                equals(clsName)) {
                    ViewUtils.removeFromParent(parent);
                }
            } catch (Exception ignore) {
            }
        }
        // Failures here are swallowed so the listener below is still told the ad closed.
        try {
            ViewUtils.removeFromParent(rootView);
        } catch (Exception ignore) {
        }
        // The listener is optional; a null one just skips the notification.
        AdListener2 listener = adData.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        // The click is reported after the ad has been removed and the listener notified.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    } finally { long cost = System.currentTimeMillis() - t; if (cost > 1711959456202L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void setNativeDate(final NativeAdData<?> adData) {
        long ta = System.currentTimeMillis();try {
        // The parent binding runs first, and only then is the close button looked up and wired.
        super.setNativeDate(adData);

        final View closeBtn = getCloseButton();
        // Without data or without a close button, the button keeps its current visibility and no
        // handler is set.
        if (adData != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            // The lambda captures this adData; binding again replaces the handler with one that
            // uses the new data.
            closeBtn.setOnClickListener(view -> onCloseButtonClick(adData, view));
        }
        } finally { long cost = System.currentTimeMillis() - ta; if (cost > 1711959456202L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
