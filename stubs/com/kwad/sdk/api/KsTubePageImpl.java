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
    TubeClickListener tubeClickListener;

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
    public void setTubeClickListener(TubeClickListener listener) {
        tubeClickListener = listener;
    }

    /** The page's one list fragment, made when first asked for. */
    private ListFragment fragment;

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new ListFragment();
            fragment.page = this;
        }
        return fragment;
    }

    /** The drama list page: one row a drama of the first page; a tapped row is told to the click listener
     *  when the page does not open its own player. */
    public static class ListFragment extends Fragment {
        KsTubePageImpl page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            android.widget.FrameLayout root = KsPlaceholders.view(inflater.getContext());
            android.widget.LinearLayout list = new android.widget.LinearLayout(inflater.getContext());
            list.setOrientation(android.widget.LinearLayout.VERTICAL);
            root.addView(list);
            if (page != null) {
                for (KSTubeChannelData tube : KsTubeCatalog.page(1, KsTubeCatalog.size(), page.param)) {
                    android.widget.TextView row = new android.widget.TextView(inflater.getContext());
                    row.setText(tube.tubeName);
                    row.setOnClickListener(v -> {
                        // When disableAutoOpenPlayPage is off, a tap does nothing in this stub,
                        // while the SDK's list opens the drama's player page itself.
                        if (page.param != null && page.param.disableAutoOpenPlayPage && page.tubeClickListener != null) {
                            page.tubeClickListener.onTubeClick(tube);
                        }
                    });
                    list.addView(row);
                }
            }
            return root;
        }
    }
}
