/*
 * Source-retained IntDef: lint limits ints annotated with it to FIT_CONTAINER or FIT_MEDIA, and it
 * leaves no trace at runtime.
 */
package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频素材的展示方式: 0 按容器调整高度, 1 按视频自身宽高比适配容器
 */
@IntDef({VideoMode.FIT_CONTAINER, VideoMode.FIT_MEDIA})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
    int FIT_CONTAINER = 0;
    int FIT_MEDIA = 1;
}
