/*
 * Ad formats, including the ERROR and OTHER catch-alls.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告形式（AdSourceMapping 按广告源与广告类型编号映射而来）。
 */
public enum AdSourceType {
    ERROR,
    OTHER,
    SPLASH,
    REWARD_VIDEO,
    FULL_VIDEO,
    INTERACTION,
    FEED,
    BANNER,
    NOTIFICATION
}
