/*
 * Ad event callbacks, most tagged with a ContentAdType (onAdShow takes none), plus content load
 * success or an error code, and getName.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * 内容页（小说、小满等）中广告与内容加载的回调
 */
public interface ContentAdListener {
    void onAdError(ContentAdType contentAdType, String msg);

    void onAdShow();

    void onAdClick(ContentAdType contentAdType);

    void onAdClose(ContentAdType contentAdType);

    void onAdReward(ContentAdType contentAdType);

    String getName();

    void onLoaded();

    void onLoadedError(String code);
}
