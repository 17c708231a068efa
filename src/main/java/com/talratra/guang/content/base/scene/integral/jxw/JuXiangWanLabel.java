package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * 聚享玩积分墙场景中要展示的模块
 */
public enum JuXiangWanLabel {
}
