package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.drama.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.ConfigCache;
import unnamed.KeyValueStore;
import unnamed.RankStats;
import unnamed.ShowLoadingEvent;
import unnamed.ThresholdChecker;

/**
 * The player's radar red packet after its big reward video: with no ad the player shows its auto-hiding
 * notice and the red packet closes; with an award the reward dialog shows, and closing it closes the red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarRedPacketTest {

    public static class Notices {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onNotice(ShowLoadingEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void bigVideoAnswerClosesTheRedPacket() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RadarRedPacketsView view = new RadarRedPacketsView(activity);
        ValidCache cache = new ValidCache("c1", 1.0, 1.0, 300.0);
        List<String> closed = new ArrayList<>();
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);

        new WatchBigVideoCallback(() -> { closed.add("no ad"); return Unit.INSTANCE; }, view, cache, true)
                .invoke(null);
        assertEquals(List.of(-1), notices.types);
        assertEquals(List.of("no ad"), closed);

        new WatchBigVideoCallback(() -> { closed.add("award"); return Unit.INSTANCE; }, view, cache, true)
                .invoke("0.30");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FanliSuccessRedEnvelopeViewDialog && dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("no ad", "award"), closed);
        EventBus.getDefault().unregister(notices);
    }

    /** While no red packet can be shown, the scan runs again every 60 seconds. */
    @Test
    public void scanWithNoPacketGoesOnPolling() {
        RadarRedPacketsCenter center = RadarRedPacketsCenter.Companion.getInstance();
        List<Integer> scans = new ArrayList<>();
        center.setOnRedPacketsChanged(packets -> { scans.add(packets.size()); return Unit.INSTANCE; });
        center.startScanRedPacked();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        int firstTick = scans.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertTrue(scans.size() > firstTick);
        center.release();
    }

    /** A stored ecpm history that can't be read as numbers meets no threshold, and the check goes on. */
    @Test
    public void unreadableEcpmHistoryMeetsNoThreshold() {
        KeyValueStore.getInstance().init();
        // the store's name and key are hidden (empty) strings that other stores share: put the value back after
        String stored = ConfigCache.readConfigString();
        ConfigCache.saveConfig("{\"lastRewardVideoEcpms\":\"\"}");
        RankStats rank = new RankStats();
        rank.recentTimes = 1;
        rank.beyondPercent = "1";
        try {
            assertFalse(ThresholdChecker.meetsThreshold(null, rank, "300"));
        } finally {
            ConfigCache.saveConfig(stored);
        }
    }
}
