/*
 * Kinds of info-feed entries: ad, article, image, video, or unknown.
 */
package com.talratra.guang.content.base.info;

/**
 * 资讯流条目的类型
 */
public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
