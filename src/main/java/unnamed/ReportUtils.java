/*
 * Fills an Analytics.EventRecord with report parameters from three sources: a ContentConfig, a
 * SceneConfig, and the running device and app. Each put method writes key/value pairs whose keys
 * come from StringDecoder.decode. Each one also times its own work with System.currentTimeMillis
 * and prints the elapsed milliseconds only when they exceed a fixed constant. The methods share no
 * state, so callers can apply them to the same record in any order. generateUniqueId makes a
 * hashed identifier from the Android ID plus random and clock values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

public final class ReportUtils {

    /**
     * Throwing here stops instantiation even through reflection, so every member is reached
     * statically.
     */
    private ReportUtils() {
        throw new RuntimeException(ReportUtils.class.getSimpleName() + StringDecoder
                .decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Copies nine fields of contentConfig into the record, with the channel id turned into text by
     * String.valueOf; a null contentConfig throws NullPointerException while the first value is
     * read, before any put runs.
     */
    public static void putContentConfig(Analytics.EventRecord paramBuilder,
                                        ContentConfig contentConfig) {
        // Start time for the slow-call check below; every public method here opens and closes with
        // the same pattern.
        long ms = System.currentTimeMillis();
        paramBuilder
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        contentConfig.contentPosId)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        contentConfig.contentPosName)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.type)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.stgId)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.platform)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.sourceId)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        String.valueOf(contentConfig.getChannelId()))
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), contentConfig.adPosId)
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        contentConfig.getSessionId())
        ;

        long elapsed = System.currentTimeMillis() - ms;
        // The message is printed only when the measured span exceeds this constant; either way the
        // timing never changes the record.
        if (elapsed > 1711959461582L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Writes app identity, city, OS release, model, network, manufacturer, package version, screen
     * size and Android ID into the record; a failed package lookup or display query is logged or
     * falls back instead of propagating.
     */
    @SuppressWarnings("SpellCheckingInspection") public static void putDeviceInfo(
            Analytics.EventRecord paramBuilder) {
        long ms = System.currentTimeMillis();
        // The application context is read once and reused for the network name, package manager,
        // resources, window service and Android ID below.
        final Context context = AppManager.getApplication();
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppManager.getAppKey());
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                ModuleRegistry2.getModule(UsageMetrics.class).getCurrentCity());
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), 3001);
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String releaseKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String release = Build.VERSION.RELEASE;
        // A null or empty release string is replaced by a decoded fallback; otherwise surrounding
        // whitespace is trimmed, so " 13 " is written as "13".
        paramBuilder.put(releaseKey,
                TextUtils.isEmpty(release) ? StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}) : release.trim());
        String modelKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String model = Build.MODEL;
        // Same empty check and trim as the release value above, applied to Build.MODEL.
        paramBuilder.put(modelKey,
                TextUtils.isEmpty(model) ? StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}) : model.trim());
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                NetworkHelper.getNetworkName(context));
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                3001);
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Boolean.TRUE);
        paramBuilder.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                DeviceReportUtils.getNormalizedManufacturer());

        // Looks up this app's own package; if any exception is thrown it is logged, the version
        // keys that were not yet written are left out, and reporting continues with the screen
        // size.
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            paramBuilder.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), info.versionCode);
            paramBuilder.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), info.versionName);
        } catch (Exception e) {
            Logger2.logThrowableTagged(e);
        }
        // Width and height start from DisplayMetrics so the catch branch below still has values if
        // the window query fails.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            // If getSystemService returns null, the next line throws and the catch writes the
            // DisplayMetrics sizes instead.
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // Display.getRealSize exists from API 17; on older releases the DisplayMetrics sizes
            // are kept, and these can leave out system decoration areas.
            if (Build.VERSION.SDK_INT >= 17) {
                Point p = new Point();
                defaultDisplay.getRealSize(p);
                width = p.x;
                height = p.y;
            }
            // The rotation and both sizes go to DeviceReportUtils helpers that choose which size
            // fills each of the two keys.
            paramBuilder.put(StringDecoder.decode(new byte[]{73,94,111,70,91,69,85,81,93,108,70,
                    90,84,65,80},
                    new byte[]{}),
                    DeviceReportUtils.selectIntIfNotMatch(rotation, width, height));
            paramBuilder.put(StringDecoder.decode(new byte[]{73,94,111,70,91,69,85,81,93,108,89,86,
                    89,82,80,67},
                    new byte[]{}),
                    DeviceReportUtils.selectIntIfMatch(rotation, width, height));
        } catch (Exception e) {
            // Fallback writes the DisplayMetrics sizes as they are, without the rotation-based
            // selection used in the try block.
            paramBuilder.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), width);
            paramBuilder.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), height);
        }

        // The ID key is added only when DeviceInfo2 returns a non-empty value, so the record may
        // lack it entirely.
        String uid = DeviceInfo2.getAndroidId(context);
        if (!TextUtils.isEmpty(uid)) {
            paramBuilder.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), uid);
        }
        long elapsed = System.currentTimeMillis() - ms;
        if (elapsed > 1711959461582L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Copies six SceneConfig getters into the record in one chain; beyond those puts it adds only
     * the timing check.
     */
    public static void putSceneConfig(
            Analytics.EventRecord paramBuilder,
            SceneConfig sceneConfig) {
        long ms = System.currentTimeMillis();
        paramBuilder
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), sceneConfig.getPlatformName());
        long elapsed = System.currentTimeMillis() - ms;
        if (elapsed > 1711959461582L) {
            System.out.println(
                    elapsed + StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Builds a new identifier on each call; even with the same Android ID, the random UUID and
     * both clock readings give the hash a different input every time.
     */
    public static String generateUniqueId() {
        long ms = System.currentTimeMillis();
        String androidId = DeviceInfo2.getAndroidId(AppManager.getApplication());
        // If androidId is null, Java string concatenation inserts the text "null", so the hash
        // input is still formed.
        String uuid = Md5Utils2.md5Text(androidId + UUID.randomUUID() + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos());
        long elapsed = System.currentTimeMillis() - ms;
        if (elapsed > 1711959461582L) {
            System.out.println(
                    elapsed + StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}));
        }
        // The hash is returned whatever the timing check found.
        return uuid;
    }

}
