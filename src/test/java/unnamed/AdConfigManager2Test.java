package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ad config that the server hands out (AdConfig4) is applied by AdConfigManager2: the reporting switch per position
 * (miss positions always report, the others by the sample rate), the share-pool whitelist, client bidding and the
 * win/loss price factors; its request frequency config reaches the rate limiter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManager2Test {

    private static AdConfig4 config(int uploadRate, String... missPositions) {
        AdConfig4 config = new AdConfig4();
        config.uploadRate = uploadRate;
        config.uploadMissPositions = new ArrayList<>(Arrays.asList(missPositions));
        config.adReqFreqConfig = new AdConfig4.AdReqFreqConfig();
        config.adReqFreqConfig.unusedSharePoolPositions = new ArrayList<>(Arrays.asList("pool-1"));
        config.adReqFreqConfig.clientBid = true;
        config.wiPrice = "1.25";
        config.faPrice = "0.8";
        config.bidCacheLimit = 0;
        return config;
    }

    @Test
    public void appliesServerConfig() {
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        AdConfigManager2.setConfig(manager, config(0, "miss-1"));

        // a miss position always reports; with a sample rate of 0 no other position does
        assertTrue(manager.shouldShowAd("miss-1"));
        assertFalse(manager.shouldShowAd("other"));

        assertTrue(manager.isWhitelisted("pool-1"));
        assertFalse(manager.isWhitelisted("pool-2"));
        assertFalse(manager.isWhitelisted(""));
        assertTrue(manager.isBidEnabled());
        assertEquals(0, new BigDecimal("1.25").compareTo(manager.getWeightFactor()));
        assertEquals(0, new BigDecimal("0.8").compareTo(manager.getPriceFactor()));
        // no limit configured: 3 retries
        assertEquals(3, manager.getMaxRetries());

        // all positions report at a sample rate of 100
        AdConfigManager2.setConfig(manager, config(100));
        assertTrue(manager.shouldShowAd("other"));
    }

    @Test
    public void noConfigFallsBackToDefaults() {
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        AdConfigManager2.setConfig(manager, null);
        assertEquals(100, manager.sampleRate);
        assertTrue(manager.missPositions.isEmpty());
    }

    @Test
    public void productIdMapsToItselfWithoutMapping() {
        assertEquals("product-x", AdConfigManager2.getInstance().getPositionId("product-x"));
    }

    @Test
    public void requestFrequencyLimitPerAdId() {
        // at most 2 requests per ad id within 60 s (the config's freqTime / freqAdIdCeil)
        NativeFacade.applyPositions(60, 2, 0, null);
        assertEquals(0, NativeFacade.check("ad-1", "", "", false, false));
        assertEquals(0, NativeFacade.check("ad-1", "", "", false, false));
        assertEquals(SlidingWindowRateLimiter.CODE_FREQ_LIMITED, NativeFacade.check("ad-1", "", "", false, false));
        // another ad id has its own window
        assertEquals(0, NativeFacade.check("ad-2", "", "", false, false));
        // a dropped request frees its id
        NativeFacade.invalidate("ad-1", "", "");
        assertEquals(0, NativeFacade.check("ad-1", "", "", false, false));
        // no limit configured: nothing is blocked
        NativeFacade.applyPositions(0, 0, 0, null);
        for (int i = 0; i < 5; i++) {
            assertEquals(0, NativeFacade.check("ad-3", "", "", false, false));
        }
    }
}
