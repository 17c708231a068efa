// Stand-in for com.kwad.sdk.api.tube.request.KSTubeResult (Kuaishou content SDK): one page of dramas.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;
    public boolean hasMore;

    public KSTubeResult(List<KSTubeChannelData> tubeList, boolean hasMore) {
        this.tubeList = tubeList;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "KSTubeResult{size=" + (tubeList == null ? 0 : tubeList.size()) + ", hasMore=" + hasMore + '}';
    }
}
