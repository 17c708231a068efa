package com.talratra.guang.debugtools.model;

/**
 * What a debug-panel row shows and does; each row kind adds its own callbacks.
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
