/*
 * Content types named in content config. Each carries a type string that StringDecoder builds from
 * its byte pair when the enum class initializes.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 内容配置中的内容类型
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    HOT_SEARCH(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
