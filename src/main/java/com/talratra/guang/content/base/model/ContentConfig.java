/*
 * Serializable configuration for a content placement, read from JSON by fastjson; five ad-id
 * fields take their values from differently named JSON keys through @JSONField. getChannelId turns
 * the first entry of channelIds into an int and falls back to 1090 when that entry is missing,
 * empty or not numeric. getSessionId creates a session id with IdGenerator on first use and caches
 * it, and setSessionId can replace or clear it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.IdGenerator;
import unnamed.StringDecoder;

public class ContentConfig implements Serializable {
    /**
     * The JSON key baseBannerAdvertisingId fills this field; the other annotated fields below
     * rename their keys in the same way.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    public String style;
    public String prdId;
    public String promoteId;
    public String contentPosId;
    public String contentPosName;
    public String adPosId;
    public String audienceId;
    public String stgId;
    /**
     * getChannelId reads only the first element; the rest are ignored there.
     */
    public List<String> channelIds;
    public String sourceId;
    public String type;
    public String platform;

    private String mSessionId;

    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        // A null or empty list falls back to the default channel 1090.
        if(channelIds == null || channelIds.isEmpty()){
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461570L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        String channelId = channelIds.get(0);
        if(TextUtils.isEmpty(channelId)){
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461570L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        try{
            // Example: "1234" returns 1234. "12a", or "99999999999", which is beyond int range,
            // throws NumberFormatException; the exception is caught below and 1090 is returned.
            int channelIdInt = Integer.parseInt(channelId);
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461570L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
            return channelIdInt;
        } catch (Exception e) {
        }
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461570L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return 1090;
    }

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            // The id is generated on the first call and stored, so later calls return the same id
            // until setSessionId changes it. Setting null or an empty string makes the next get
            // generate a fresh id.
            mSessionId = IdGenerator.generateUniqueId();
        }
        String sessionId = mSessionId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461570L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461570L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }
}
