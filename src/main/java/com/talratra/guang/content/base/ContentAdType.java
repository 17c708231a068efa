package com.talratra.guang.content.base;

/**
 * 内容页中穿插的广告的类型
 */
public enum ContentAdType {
}
