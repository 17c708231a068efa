/*
 * Registers five service and module pairs in the static ModuleRegistry2 and starts them. It checks
 * that AppManager's inner-buy function is the registered PurchaseService, then pays in WeChat mode
 * through ComponentManager's inner-buy service. The main looper is pumped until a success or
 * failure callback fires. The @After hook empties the registry's two static maps so later tests
 * start without these modules.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AdFeatureSet;
import unnamed.AlipayManager;
import unnamed.AppConfig5;
import unnamed.AppParamsModule;
import unnamed.AppManager;
import unnamed.ModuleRegistry2;
import unnamed.PurchaseService;
import unnamed.ReportServiceApi;
import unnamed.UserService;
import unnamed.UserServiceApi;
import unnamed.UserSessionProxy;
import unnamed.WeChatAuthPayHandler;

/**
 * With the app's modules started (as ServiceRegistrar registers them), a pay attempt orders through
 * InnerBuyImpl; the order request gets no answer here, so the attempt ends unpaid and nothing reaches WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyOrderTest {

    /** As ServiceRegistrar registers the app's modules (it is out of the build). */
    private static void register(Class<?> service, Class<?> module) {
        // Modules are keyed by the service type's canonical name, so registering the same service
        // twice targets the same key.
        ModuleRegistry2.registerModule(service.getCanonicalName(), module);
    }

    /** The registry is static: leave it empty, as the app's start leaves it, for the tests after this one. */
    @After
    public void clearModules() throws ReflectiveOperationException {
        for (String name : new String[]{"moduleClasses", "modules"}) {
            // Both maps are static, hence field.get(null). Clearing them, rather than replacing
            // them, keeps the registry's own references valid.
            java.lang.reflect.Field field = ModuleRegistry2.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    @Test
    public void payThroughTheInnerBuyModuleEndsUnpaid() throws InterruptedException {
        register(UserServiceApi.class, AlipayManager.class);
        register(AdFeatureSet.class, PurchaseService.class);
        register(ReportServiceApi.class, WeChatAuthPayHandler.class);
        register(AppConfig5.class, AppParamsModule.class);
        register(UserService.class, UserSessionProxy.class);
        // initModules only starts what has already been registered, so every register call must
        // come first.
        ModuleRegistry2.initModules(RuntimeEnvironment.getApplication());
        // Confirms that the module registered under AdFeatureSet is the one AppManager hands out
        // for inner buy.
        assertTrue(AppManager.getInnerBuyFunction() instanceof PurchaseService);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ISyhInnerBuyService.Params params = new ISyhInnerBuyService.Params();
        params.commodityId = "m30";
        List<JSONObject> paid = new ArrayList<>();
        List<JSONObject> failed = new ArrayList<>();

        ComponentManager.getInstance().getInnerBuyService().pay(activity, params,
                ISyhInnerBuyService.PAY_MODE_WECHAT, paid::add, failed::add);
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop stops as soon as either callback list gets an entry, or after ten seconds.
        while (failed.isEmpty() && paid.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }

        // Exactly one failure carrying a non-null payload, and no success, is the expected unpaid
        // outcome.
        assertEquals(0, paid.size());
        assertEquals(1, failed.size());
        assertNotNull(failed.get(0));
    }
}
