// Stand-in for the Kuaishou content SDK's drama list page (com.kwad.sdk.api): requests are answered from the
// small catalogue in KsTubeCatalog, paged and filtered as asked.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.List;

class KsTubePageImpl implements KsTubePage {
    final Context context;
    final KSTubeParam param;
    PageInteractListener interactListener;

    KsTubePageImpl(Context context, KSTubeParam param) {
        this.context = context;
        this.param = param;
    }

    @Override
    public void requestTube(int pageIndex, int pageSize, KSTubeLoadListener listener) {
        KsPlaceholders.post(() -> {
            if (pageIndex < 1 || pageSize < 1) {
                listener.onError(40004, "bad page " + pageIndex + "/" + pageSize);
                return;
            }
            List<KSTubeChannelData> page = KsTubeCatalog.page(pageIndex, pageSize, param);
            listener.onSuccess(new KSTubeResult(page, pageIndex * pageSize < KsTubeCatalog.size()));
        });
    }

    @Override
    public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
        KsPlaceholders.post(() -> listener.onSuccess(new KSTubeResult(KsTubeCatalog.byIds(tubeIds, param), false)));
    }

    @Override
    public KsContentPage loadTubeContentPage(Object tubeData) {
        KSTubeChannelData tube = tubeData instanceof KSTubeChannelData
                ? (KSTubeChannelData) tubeData : KsTubeCatalog.get(0, param);
        return new KsContentPageImpl(this, tube);
    }

    @Override
    public void setPageInteractListener(PageInteractListener listener) {
        interactListener = listener;
    }

    @Override
    public Fragment getFragment() {
        return new ListFragment();
    }

    /** The drama list page: a placeholder view. */
    public static class ListFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return KsPlaceholders.view(inflater.getContext());
        }
    }
}
