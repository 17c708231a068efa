/*
 * Maps each content-config platform entry to the provider string taken from ContentPlatform.
 * Several entries share one provider: for example, all three CSJ entries carry
 * ContentPlatform.CSJ.
 */
package com.talratra.guang.content.base.model;

/**
 * 内容配置中的平台（内容来自哪家平台的哪类内容）
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU),
    CSJ_INFO(ContentPlatform.CSJ),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU),
    XIAOMAN(ContentPlatform.XIAOMAN);

    /**
     * Provider string that is shared by all entries of the same platform.
     */
    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
