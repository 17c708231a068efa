/*
 * Source-retained IntDef: lint limits ints annotated with it to STANDARD or ORIGINAL_RATIO, and
 * only the plain int constants remain at runtime.
 */
package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Banner 图片样式: 1 标准图(16:9, 竖图按 16:9 展示), 2 按图片自身宽高比展示
 */
@IntDef({ImageStyle.STANDARD, ImageStyle.ORIGINAL_RATIO})
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
    int STANDARD = 1;
    int ORIGINAL_RATIO = 2;
}
