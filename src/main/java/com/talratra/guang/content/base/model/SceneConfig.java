/*
 * Serializable description of a scene placement: six public string fields with getters that return
 * them unchanged. Because the fields are public, callers can also read or assign them directly.
 * The getters add no defaults or checks, so an unset field comes back null.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class SceneConfig implements Serializable {
    public String id;
    public String sceneId;
    public String platformName;
    public String adInsertId;
    public String adId;
    public String placeId;

    /**
     * Returns adId as stored, with no fallback to adInsertId or any other id when it is null.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Kept separate from adId; this class never merges the two.
     */
    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * id is distinct from sceneId, and each is returned on its own.
     */
    public String getId() {

        long startTime = System.currentTimeMillis();
        String value = id;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns placeId, or null if it was never assigned.
     */
    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the platform name as a plain string; nothing here checks it against the
     * ContentPlatform constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns sceneId unchanged, or null if it is unset.
     */
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461571L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
