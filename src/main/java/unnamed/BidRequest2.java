/*
 * Plain data model for a bid request that fastjson converts through the @JSONField names, so the
 * JSON keys are those names and not the Java field names. The top level holds the request id, an
 * impression list, app and device details, currencies and an extension block, and nested static
 * classes describe each part. There is no logic: callers fill the public fields before conversion,
 * and fields marked @Nullable are declared as allowed to be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 移动广告请求 Bid json格式
 */
public class BidRequest2 {
    @JSONField(name = "ext")
    public BidExt ext;
    /**
     * Sent under the key imp; each entry carries its own tag id and impression id.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;
    /**
     * The Java name requestId maps to the key id, the same key that App.appId and
     * Impression.impressionId use inside their own objects.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "app")
    public App app;
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;
    @JSONField(name = "device")
    public Device device;

    public static class Device {
        /**
         * os is the only field in Device given a starting value, taken from StringDecoder; every
         * other field starts at null or zero.
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * 操作系统版本
         */
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;
        /**
         * 设备语言
         */
        @Nullable
        @JSONField(name = "language")
        public String language;
        /**
         * 设备厂商
         */
        @Nullable
        @JSONField(name = "make")
        public String make;
        /**
         * 设备型号
         */
        @Nullable
        @JSONField(name = "model")
        public String model;
        /**
         * 设备类型
         */
        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;
        /**
         * 本机ip
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * 本机ipv6
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 屏幕尺寸
         */
        @JSONField(name = "w")
        public int width;
        /**
         * Because this is a primitive int like width, an unset height is written as 0 rather than
         * left out.
         */
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        @JSONField(name = "ifa")
        public String ifa;

        /**
         * 网络类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * Sent under the device object's own ext key, which is separate from the top-level BidExt,
         * also keyed ext.
         */
        @JSONField(name = "ext")
        public DeviceIds ext;

        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;
            /**
             * The JSON key long is a Java keyword, so the field is named longitude and mapped by
             * the annotation.
             */
            @JSONField(name = "long")
            public String longitude;
            @JSONField(name = "country")
            public String country;
        }

        public static class DeviceIds {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @Nullable
        @JSONField(name = "name")
        public String name;
    }

    public static class Impression {
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "id")
        public String impressionId;
        /**
         * The video block is optional. Its durations are boxed Integers so they can stay null,
         * while its width and height are ints and default to 0.
         */
        @JSONField(name = "video")
        @Nullable
        public Video video;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        public static class Video {
            /**
             * 视频组件的最小时长
             */
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;

            /**
             * 视频组件的最大时长
             */
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;

            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;
        }
    }

    /**
     * Top-level extension block; the Boolean flags are boxed, so each can stay null instead of
     * being sent as false.
     */
    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * 接入方SDK版本号
         */
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;

        /**
         * 是否安装了微信
         */
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        /**
         * 是否支持H265
         */
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportsH265;

        /**
         * 是否支持开屏缩放
         */
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean splashZoomOut;
    }


}
