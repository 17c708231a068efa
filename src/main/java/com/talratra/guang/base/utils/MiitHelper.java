/*
 * Starts the identifier SDK through MdidSdkHelper.InitSdk and passes the OAID to onSuccess when
 * the SDK callback supplies a non-empty one. Otherwise onFailure receives an error code. A null
 * listener makes requestIds do nothing observable.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA SDK for the device's OAID and reports it, or the SDK's failure code.
 */
public class MiitHelper {

    /** The OAID, or why there is none. */
    public interface IdListener {
        void onSuccess(@NonNull String oaid);

        void onFailure(int code);
    }

    private final IdListener listener;

    public MiitHelper(IdListener listener) {
        this.listener = listener;
    }

    public void requestIds(Context context) {
        // A one-element array lets the lambda set this flag, which records whether the SDK called
        // back before InitSdk returned.
        final boolean[] answered = {false};
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> {
                answered[0] = true;
                String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
                if (listener == null) {
                    return;
                }
                if (!TextUtils.isEmpty(oaid)) {
                    listener.onSuccess(oaid);
                } else {
                    // An unsupported device, a null supplier and an empty OAID all report
                    // INIT_ERROR_DEVICE_NOSUPPORT.
                    listener.onFailure(MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT);
                }
            });
        } catch (Throwable e) {
            // Any Throwable from the SDK, including a missing library class, becomes code -1.
            code = -1;
        }
        // If the callback has not run by the time InitSdk returns, InitSdk's return code (or -1)
        // goes to onFailure.
        if (!answered[0] && listener != null) {
            listener.onFailure(code);
        }
    }
}
