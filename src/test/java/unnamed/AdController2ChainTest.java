package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A position's config, read by the code's own parser from the server's answer, drives the request of an app's caller:
 * AdController2's request for the config goes to the hidden URL and fails, the config kept for the position takes its
 * place, and the chain of its waterfall (no bidding sources) is built and looks its source up. No ad source is set up
 * under the source's name here, so the page hears that the chain found nothing to load (500), not a config error.
 */
@RunWith(RobolectricTestRunner.class)
// the position's config is kept under a hidden (empty) store name that other stores share: a sandbox of its own (the
// package named is only its key)
@Config(instrumentedPackages = "unnamed.chain")
public class AdController2ChainTest {

    @Test
    public void aParsedWaterfallConfigDrivesTheChain() throws Exception {
        AdConfigProto.AdConfigResp answer = AdConfigProto.AdConfigResp.newBuilder()
                .setAdPositionType(2)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("slot-1").setAdPlatform("kuaishou").setAdType(7).setEcpm(5))
                .build();
        PositionConfigBean config = AdConfigMapper.convertAdConfig(answer);
        AdPositionCache.savePositionConfig("position-chain", config);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        AdRequestBuilder request = new AdRequestBuilder();
        request.setContext(activity);
        request.setPositionId("position-chain");
        request.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdShowFailed(ResultBean info) {
                codes.add(info.getCode());
            }
        });
        AdController2.preloadAd(request, 0);

        for (int i = 0; i < 200 && codes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(List.of(500), codes);
    }
}
