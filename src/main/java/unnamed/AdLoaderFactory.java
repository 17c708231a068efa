/*
 * Looks up an adapter registration through AdapterManager.getSourceInfo and uses reflection to
 * build either the ad platform object from its initClass or a loader creator from its
 * loaderFactoryClass, which then builds the AdLoader. createLoader takes a platform such as the
 * one getPlatform returns and keys its own lookup on that platform's slot id, not on posType. Both
 * public methods return null when no registration is found or the class cannot be instantiated.
 * Each method records its start time and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 功能：<br>根据类型查找注册信息，创建广告平台对象和广告加载器
 */
public class AdLoaderFactory {

    /**
     * Returns null when posType has no registration; otherwise returns whatever
     * instantiatePlatform gives, which is itself null if the class cannot be created as a
     * BaseAdLoader2.
     */
    public static BaseAdLoader2 getPlatform(String posType) {
        long time = System.currentTimeMillis();
        ClassRegistration registration = AdapterManager.getSourceInfo(posType);
        BaseAdLoader2 adPlatform = null;
        if (registration != null) {
            adPlatform = instantiatePlatform(registration.initClass);
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456032L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlatform;
    }

    private static BaseAdLoader2 instantiatePlatform(Class<?> cls) {
        long beginTime = System.currentTimeMillis();
        BaseAdLoader2 platform = null;
        try {
            // A null class gives null at once; a failing instantiation or a class that is not a
            // BaseAdLoader2 throws, and the catch below turns that into null.
            platform = cls != null ? ((BaseAdLoader2) cls.newInstance()) : null;
        } catch (Exception e) {
            platform = null;
        }
        // Logs only once an instance exists, so getSlotId is never called on null here.
        if (platform != null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + platform.getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1711959456032L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platform;
    }

    private static AdLoaderFactory3 instantiateLoaderCreator(Class<?> cls) {
        long time = System.currentTimeMillis();
        AdLoaderFactory3 creator = null;
        try {
            // There is no null check on cls, so a null class throws NullPointerException; the
            // catch treats this like any other failure and returns null after the timing check.
            creator = (AdLoaderFactory3) cls.newInstance();
        } catch (Exception cause) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456032L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return creator;
    }

    public static AdLoader createLoader(Context context, BaseAdLoader2 platform, PositionConfigBean.PositionConfigItem posConfig, AdListener2 listener, PageState pageState, String posType) {
        long time = System.currentTimeMillis();
        AdLoader adLoader;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{})
                + posType + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null platform gives an empty slot id, so the lookup below still runs instead of
        // throwing.
        String slotId = platform != null ? platform.getSlotId() : "";
        AdLoaderFactory3 factory = null;
        // The registry is queried with the slot id, so if a platform's getSlotId differs from
        // posType, this finds a different registration from the one getPlatform used.
        ClassRegistration registration = AdapterManager.getSourceInfo(slotId);
        if (registration != null) {
            factory = instantiateLoaderCreator(registration.loaderFactoryClass);
        }
        if (factory != null) {
            // Every argument is passed through unchanged; the registered creator decides which
            // AdLoader to build.
            adLoader = factory.createLoader(context, platform, posConfig, listener, pageState, posType);
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456032L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        // This is reached when no registration exists for the slot id or its creator class could
        // not be instantiated; the warning includes the slot id and the method returns null.
        LogUtil.warn(tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456032L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
