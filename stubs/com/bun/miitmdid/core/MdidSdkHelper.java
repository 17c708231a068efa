// Stand-in for com.bun.miitmdid.core.MdidSdkHelper (MSA OAID SDK, not served). The OAID comes from the phone
// maker's service, which this device doesn't have: the SDK answers "device not supported" and no id.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** The SDK's answer code: the device (maker) is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            IdSupplier none = () -> "";
            listener.onSupport(false, none);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
