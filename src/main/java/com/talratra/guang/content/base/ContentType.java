/*
 * Enum of content sources; apart from UNKNOWN, Baidu info content is the only source named.
 */
package com.talratra.guang.content.base;

/**
 * 内容的类型（由哪家平台提供的哪类内容）
 */
public enum ContentType {
    INFO_BAIDU,
    UNKNOWN
}
