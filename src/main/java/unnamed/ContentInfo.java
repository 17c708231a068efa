/*
 * Describes one news item or feed ad for display: its content and info types, text fields and
 * image URLs. It also gives counters such as score, comments, duration and plays, and app download
 * details. onClick and onImpression take the View the item is shown in.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 一条资讯内容（或资讯流中的广告）
 */
public interface ContentInfo {
    ContentType getType();

    InfoType getInfoType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getBrandName();

    String getThumbUrl();

    String getImageUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getHotWord();

    String getUpdateTime();

    long getScore();

    int getCommentCount();

    int getVideoDuration();

    int getPlayCounts();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    void onClick(View view);

    void onImpression(View view);
}
