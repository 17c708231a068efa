// Stand-in for com.bytedance.sdk.dp.IDPWidgetFactory (Pangle content SDK): makes the content pages and answers
// drama requests.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onSuccess(List<DPDrama> list, Map<String, Object> map);

        void onError(int code, String msg);
    }

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** The dramas of the given ids, in that order; unknown ids are left out. */
    void requestDrama(List<Long> ids, DramaCallback callback);

    /** Page {@code page} (from 1) of all dramas, {@code count} a page. */
    void requestAllDrama(int page, int count, boolean order, DramaCallback callback);
}
