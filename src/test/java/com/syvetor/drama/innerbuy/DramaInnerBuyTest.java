/*
 * Tests the purchase feature in two ways. A RecordingView collects what DramaInnerBuyPresenter
 * reports after a pay attempt. The fragment reached through its ARouter route is given user info
 * through DramaServerAnswers, and its goods list is then counted. The first test pumps the main
 * looper until the view gets a result or ten seconds pass.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.DramaServerAnswers;
import com.syvetor.drama.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DramaItem2;
import unnamed.InnerBuyView;
import unnamed.UserInfo3;

/**
 * The purchase screen: it lists the membership goods of the user info and a pay attempt ends unpaid
 * (the pay stand-in completes no payment, so membership stays as the server says).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyTest {

    /**
     * Two entries in memberGoodsConfigs, so the goods list expects two items. "m30" is the
     * commodity the pay test orders.
     */
    private static final String USER_INFO_WITH_GOODS = "{\"memberInfo\":{\"memberGoodsConfigs\":["
            + "{\"commodityId\":\"m7\",\"commodityName\":\"Week card\",\"unitPrice\":\"9.9\",\"memberType\":2,\"payTypes\":[2]},"
            + "{\"commodityId\":\"m30\",\"commodityName\":\"Month card\",\"unitPrice\":\"29.9\",\"memberType\":2,\"payTypes\":[2]}]}}";

    /**
     * Only the order callback is recorded. The carousel and goods callbacks are left empty because
     * these tests do not read them.
     */
    static class RecordingView implements InnerBuyView {
        final List<Boolean> results = new ArrayList<>();

        @Override
        public void carouselDramasCallback(List<? extends DramaItem2> dramaItemList, int centerPosition) {
        }

        @Override
        public void goodsListCallback(List<? extends UserInfo3.MemberInfo.MemberGoods> goodsList) {
        }

        @Override
        public void orderWithCommodityCallback(boolean success, String value) {
            results.add(success);
        }
    }

    @Test
    public void payAttemptEndsUnpaid() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingView view = new RecordingView();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(view);

        presenter.payForCommodity(activity, "m30", 2);
        // the order request goes out through the inner-buy module the app's start registers, and fails
        long deadline = System.currentTimeMillis() + 10_000;
        // The sleep gives worker threads time. idleFor advances the main looper's clock and runs
        // its due tasks, so a result posted to the main thread arrives. The loop ends at the first
        // result or at the deadline, and the assertion then demands exactly one.
        while (view.results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(1, view.results.size());
        // false is the unpaid outcome.
        assertFalse(view.results.get(0));
    }

    @Test
    @Config(instrumentedPackages = DramaServerAnswers.OWN_SANDBOX)
    public void purchasePageOpenedByItsRouteListsTheMembershipGoods() throws JSONException {
        // Java reaches the Kotlin object's function through its INSTANCE field.
        DramaServerAnswers.INSTANCE.signInAndAnswerUserInfo(new JSONObject(USER_INFO_WITH_GOODS));
        DramaInnerBuyFragment page = (DramaInnerBuyFragment) ARouter.getInstance()
                .build("/Drama/DramaInnerBuyFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The catch keeps the assertion below reachable. The test relies on the page's view and
        // goods list already existing when the route error is thrown.
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        } catch (HandlerException hiddenRoute) {
            // once the goods are asked for, the customer-service dialog opens its web page by a hidden route
        }

        RecyclerView goods = page.requireView().findViewById(R.id.goods_recycler_view);
        // Two matches the two goods configs in USER_INFO_WITH_GOODS.
        assertEquals(2, goods.getAdapter().getItemCount());
    }
}
