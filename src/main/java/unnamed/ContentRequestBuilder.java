/*
 * Turns a Banner's settings, a ContentConfig and a channel id into request objects for the content
 * ad SDK. buildAdRequest and buildWebAdRequest both set the device id, dark mode, font size and an
 * optional sub-channel, taking the values from the Banner, while the remaining methods each read a
 * single value from the Banner or the config. All three inputs are fixed at construction, but the
 * Banner is read through its getters on every call, so each build uses whatever the Banner returns
 * at that moment.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

public final class ContentRequestBuilder {
    private final ContentConfig contentConfig;
    private final String channelId;
    /**
     * Never copied; every method reads the current value straight from its getters.
     */
    private final Banner settings;

    public ContentRequestBuilder(@NonNull Banner settings, @NonNull ContentConfig contentConfig, @NonNull String channelId) {
        this.settings = settings;
        this.contentConfig = contentConfig;
        this.channelId = channelId;
    }

    /**
     * Dark mode comes from the Banner's isSelectable flag, the same value both build methods pass
     * to setLpDarkMode.
     */
    public boolean isDarkMode() {
        long startTime = System.currentTimeMillis();
        boolean zIsSelectable = this.settings.isSelectable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zIsSelectable;
    }

    public CPUAdRequest buildAdRequest() {
        long startTime = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // The same device id from AppInfo serves as the custom user id in both request types.
        builder.setCustomUserId(AppInfo.getOrCreateDeviceId());
        builder.setLpFontSize(getFontSize());
        builder.setLpDarkMode(this.settings.isSelectable());
        // Channel 1080 gets the Banner label as its city, channel 1090 gets list scene 19, and any
        // other id sets neither. A non-numeric channel id parses as 1090, so it also gets scene
        // 19.
        int cid = getChannelIdInt();
        if (cid == 1080) {
            builder.setCityIfLocalChannel(this.settings.getLabel());
        } else if (cid == 1090) {
            builder.setListScene(19);
        }
        // The sub-channel is set only for a non-empty content string; null or "" leaves the
        // builder's own default.
        if (!TextUtils.isEmpty(this.settings.getContent())) {
            builder.setSubChannelId(this.settings.getContent());
        }
        CPUAdRequest cPUAdRequestBuild = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cPUAdRequestBuild;
    }

    public ContentConfig getContentConfig() {
        long startTime = System.currentTimeMillis();
        ContentConfig contentConfig = this.contentConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentConfig;
    }

    /**
     * Builds the web request variant from the same Banner values as buildAdRequest.
     */
    public CPUWebAdRequestParam buildWebAdRequest() {
        long startTime = System.currentTimeMillis();
        String deviceId = AppInfo.getOrCreateDeviceId();
        boolean isDarkMode = this.settings.isSelectable();
        String city = this.settings.getLabel();
        // Unlike buildAdRequest, the font size here is always REGULAR and the city is always set,
        // whatever the channel id.
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder().setCustomUserId(deviceId).setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(isDarkMode).setCityIfLocalChannel(city);
        if (!TextUtils.isEmpty(this.settings.getContent())) {
            builder.setSubChannelId(this.settings.getContent());
        }
        CPUWebAdRequestParam cPUWebAdRequestParamBuild = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cPUWebAdRequestParamBuild;
    }

    /**
     * Returns the Banner's count as a raw integer, with no range check.
     */
    public int getFontConfigValue() {
        long startTime = System.currentTimeMillis();
        int count = this.settings.getCount();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public CpuLpFontSize getFontSize() {
        long startTime = System.currentTimeMillis();
        // SMALL and LARGE map directly and every other text size falls back to REGULAR; a null
        // text size makes the enum switch throw NullPointerException.
        CpuLpFontSize cpuLpFontSize = switch (this.settings.getTextSize()) {
            case SMALL -> CpuLpFontSize.SMALL;
            case LARGE -> CpuLpFontSize.LARGE;
            default -> CpuLpFontSize.REGULAR;
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuLpFontSize;
    }

    /**
     * Returns the Banner's ContentListener2 callback.
     */
    public ContentListener2 getSplashConfig() {
        long startTime = System.currentTimeMillis();
        ContentListener2 callback = this.settings.getCallback();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Reads sourceId directly from the ContentConfig passed in at construction.
     */
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        String str = this.contentConfig.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Example: "1080" returns 1080, while "abc" makes parseInt throw and returns 1090.
     */
    public int getChannelIdInt() {
        long startTime = System.currentTimeMillis();
        int i;
        try {
            i = Integer.parseInt(this.channelId);
        } catch (Exception e) {
            // Non-numeric channel ids fall back to 1090
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1711959461601L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns the Banner's duration value unchanged.
     */
    public int getAdTypeCode() {
        long startTime = System.currentTimeMillis();
        int duration = this.settings.getDuration();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }
}
