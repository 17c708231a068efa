package unnamed;

/**
 * 样式 View 拿到广告数据后, 处理大图素材 (加载图片/视频, 调整容器宽高比)
 */
public interface NativeAdListener {

    void onAdLoaded(NativeAdData<?> nativeAdData);

    /** 素材的宽高比 (宽/高) */
    void setRatio3(float ratio);
}
