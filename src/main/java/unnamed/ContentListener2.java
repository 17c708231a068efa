package unnamed;

public interface ContentListener2 {
    /**
     * 信息/广告曝光
     *
     * @param key 信息ID
     */
    void onContentImpression(String key);

    /**
     * 信息/广告点击
     */
    void onContentClick();

    /**
     * 广告曝光
     *
     * @param key 广告ID
     */
    void onAdImpression(String key);

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 加载数据出错时回调
     *
     * @param msg 错误信息
     */
    void loadDataError(String msg);
}
