/*
 * Adapts one Baidu SDK content item (IBasicCPUData) to the ContentInfo interface so the rest of
 * the program can read its text, images, app details and counters without touching the SDK type.
 * Most getters forward a single field from the wrapped item. Each getter brackets its work with
 * two System.currentTimeMillis readings and prints the elapsed time only when it passes a fixed
 * bound. A few methods derive values instead of forwarding: getScore scales the score to a long,
 * getInfoType maps the SDK type string to InfoType, getBrandName can substitute a fallback for
 * ads, and getImageUrl adds a prefix. onClick and onImpression report analytics events tagged with
 * the ContentConfig given to setContentConfig, so that setter should run before the item is shown
 * or clicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * Holds one SDK item for its whole lifetime; only contentConfig can change after construction.
 */
public final class CpuItemWrapper implements ContentInfo {

    /**
     * Backing source for every getter except getType; final and set once from the constructor.
     */
    private final IBasicCPUData cpuData;
    /**
     * Stays null until setContentConfig runs; onImpression and onClick read it at the moment of
     * each event, and onClick also passes it to ActivityDurationTracker.init.
     */
    private ContentConfig contentConfig;

    /**
     * Keeps the given reference as is, so later changes inside the SDK object show through every
     * getter.
     */
    public CpuItemWrapper(@NonNull IBasicCPUData data) {
        this.cpuData = data;
    }

    @Override
    public List<String> getImageUrls() {
        // Same timing pattern as every method below: note the start time, do the single read, note
        // the end time.
        long begin = System.currentTimeMillis();
        List<String> selectedImageUrls = cpuData.getImageUrls();
        long end = System.currentTimeMillis();
        // The message is printed only when the read took longer than 1711959461598 ms; otherwise
        // the value is returned untouched.
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedImageUrls;
    }

    @Override
    public String getAppPackageName() {
        long begin = System.currentTimeMillis();
        String selectedAppPackageName = cpuData.getAppPackageName();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAppPackageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long begin = System.currentTimeMillis();
        String selectedAppPermissionUrl = cpuData.getAppPermissionUrl();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAppPermissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        long begin = System.currentTimeMillis();
        String selectedAppPrivacyUrl = cpuData.getAppPrivacyUrl();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAppPrivacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long begin = System.currentTimeMillis();
        String selectedAppPublisher = cpuData.getAppPublisher();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAppPublisher;
    }

    @Override
    public String getAppVersion() {
        long begin = System.currentTimeMillis();
        String selectedAppVersion = cpuData.getAppVersion();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAppVersion;
    }

    @Override
    public String getAuthor() {
        long begin = System.currentTimeMillis();
        String selectedAuthor = cpuData.getAuthor();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedAuthor;
    }

    @Override
    public int getCommentCount() {
        long begin = System.currentTimeMillis();
        // The SDK method is plural (getCommentCounts) while the interface method is singular; the
        // int is passed through as is.
        int selectedCommentCounts = cpuData.getCommentCounts();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedCommentCounts;
    }

    @Override
    public String getLabel() {
        long begin = System.currentTimeMillis();
        String selectedLabel = cpuData.getLabel();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLabel;
    }

    @Override
    public String getTitle() {
        long begin = System.currentTimeMillis();
        String selectedTitle = cpuData.getTitle();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedTitle;
    }

    @Override
    public ContentType getType() {
        long begin = System.currentTimeMillis();
        // A constant that ignores cpuData, so every wrapper reports INFO_BAIDU whatever
        // getInfoType says about the item.
        ContentType selectedContentType = ContentType.INFO_BAIDU;
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedContentType;
    }

    @Override
    public String getUpdateTime() {
        long begin = System.currentTimeMillis();
        String selectedUpdateTime = cpuData.getUpdateTime();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedUpdateTime;
    }

    @Override
    public int getVideoDuration() {
        long begin = System.currentTimeMillis();
        // Forwards the SDK's getDuration unchanged; its unit is whatever the SDK returns.
        int selectedDuration = cpuData.getDuration();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedDuration;
    }

    /**
     * Hands out the wrapped SDK object itself, letting callers reach fields that this class does
     * not surface.
     */
    public IBasicCPUData getCpuData() {
        long begin = System.currentTimeMillis();
        IBasicCPUData selectedCpuData = cpuData;
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedCpuData;
    }

    /**
     * 是否需要下载APP
     */
    @Override
    public boolean isNeedDownloadApp() {
        long begin = System.currentTimeMillis();
        boolean selectedNeedDownloadApp = cpuData.isNeedDownloadApp();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedNeedDownloadApp;
    }

    /**
     * 广告品牌名称
     */
    @Override
    public String getBrandName() {
        long begin = System.currentTimeMillis();
        String brandName = cpuData.getBrandName();
        // The fallback applies only when both hold: TextUtils.isEmpty treats null and "" alike,
        // and getInfoType must give Ad. A non-ad item with an empty brand gets null or "" back.
        // This calls getInfoType, which runs its own timing block.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            String defaultBrandName = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if (end - begin > 1711959461598L) {
                System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultBrandName;
        }
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public int getPlayCounts() {
        long begin = System.currentTimeMillis();
        int selectedPlayCounts = cpuData.getPlayCounts();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedPlayCounts;
    }

    /**
     * 返回分数*10^6后取整的值，例如SDK收到的分数为1.23，则这里返回1230000
     */
    @Override
    public long getScore() {
        long begin = System.currentTimeMillis();
        // Math.round on the scaled double rounds half up and returns a long; for example, a score
        // of 0.0000015 becomes 1.5 and then 2. Scores above about 9.22e12 saturate at
        // Long.MAX_VALUE.
        long scoreL = Math.round(cpuData.getScore() * 1E06);
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scoreL;
    }

    /**
     * Replaces any earlier config with no null check; only events fired after this call carry the
     * new value.
     */
    public void setContentConfig(ContentConfig contentConfig) {
        long begin = System.currentTimeMillis();
        this.contentConfig = contentConfig;
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getSmallImageUrls() {
        long begin = System.currentTimeMillis();
        List<String> selectedSmallImageUrls = cpuData.getSmallImageUrls();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedSmallImageUrls;
    }

    @Override
    public String getThumbUrl() {
        long begin = System.currentTimeMillis();
        String selectedThumbUrl = cpuData.getThumbUrl();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedThumbUrl;
    }

    @Override
    public String getImageUrl() {
        long begin = System.currentTimeMillis();
        // The decoded prefix goes in front of getImage(); if getImage() returns null, string
        // concatenation appends the text "null" rather than failing.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public String getHotWord() {
        long begin = System.currentTimeMillis();
        String selectedHotWord = cpuData.getHotWord();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedHotWord;
    }

    @Override
    public InfoType getInfoType() {
        long begin = System.currentTimeMillis();
        // The raw type string from the SDK, which may be null.
        String type = cpuData.getType();
        // Four branches are tried in order (Ad, INFO, IMAGE, VIDEO), each a case-insensitive
        // match, and the first match wins. A null type matches none, because
        // equalsIgnoreCase(null) is false, and so it falls through to UNKNOWN.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType selectedAd = InfoType.Ad;
            long end = System.currentTimeMillis();
            if (end - begin > 1711959461598L) {
                System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedAd;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType selectedInfo = InfoType.INFO;
            long end = System.currentTimeMillis();
            if (end - begin > 1711959461598L) {
                System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedInfo;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType selectedImage = InfoType.IMAGE;
            long end = System.currentTimeMillis();
            if (end - begin > 1711959461598L) {
                System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedImage;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType selectedVideo = InfoType.VIDEO;
            long end = System.currentTimeMillis();
            if (end - begin > 1711959461598L) {
                System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selectedVideo;
        }
        // Reached for null or for any type string that none of the four branches matched.
        InfoType selectedUnknown = InfoType.UNKNOWN;
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedUnknown;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long begin = System.currentTimeMillis();
        // The order is: first report the click event tagged with contentConfig, then start
        // duration tracking with the same config, then pass the view to SensorsData click
        // tracking.
        Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig).report();
        ActivityDurationTracker.init(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long begin = System.currentTimeMillis();
        // Reports a single event with the current contentConfig; unlike onClick, it starts no
        // duration tracking and makes no SensorsData call.
        Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig).report();
        long end = System.currentTimeMillis();
        if (end - begin > 1711959461598L) {
            System.out.println(end - begin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
