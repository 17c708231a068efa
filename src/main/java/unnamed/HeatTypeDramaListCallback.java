/*
 * Forwards a list result, with the heat type and completion handler it was built with, to
 * DramaWebInterface.firstHeatTypeListResult; invoke casts its argument to List and always returns
 * null.
 */
package unnamed;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

public final class HeatTypeDramaListCallback implements Callback2 {
    public final int heatType;

    public final CompletionHandler completionHandler;

    public HeatTypeDramaListCallback(int heatType, CompletionHandler completionHandler) {
        this.heatType = heatType;
        this.completionHandler = completionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        DramaWebInterface.firstHeatTypeListResult(this.heatType, this.completionHandler, (List) obj);
        return null;
    }
}
