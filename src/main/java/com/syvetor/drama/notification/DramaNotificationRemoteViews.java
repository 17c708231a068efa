/*
 * Builds the custom notification layout for one drama: its title, a subtitle and a rounded cover
 * image. bindLatestDrama picks the drama to show. It prefers the selected drama, then the current
 * one, and only when both are null asks the data center for a list whose first entry is used. Each
 * route ends in bindDramaItem, which fills the title, subTitle and localPath fields, reports to
 * the caller's callback and loads the cover asynchronously into the same views.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.DramaItem2;
import unnamed.DramaListCallback;
import unnamed.DimenResolver;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.RoundedCornerTransform;
import unnamed.StringDecoder;
import unnamed.SystemUtils;
import kotlin.Unit;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    public static final String defaultAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context appContext;

    private final int cornerRadius;
    private final int coverWidth;
    private final int coverHeight;

    /**
     * The close button fires a broadcast built with request code 0 and FLAG_UPDATE_CURRENT, so a
     * matching existing PendingIntent is reused and refreshed rather than a new one created. The
     * PushAutoTrackHelper calls bracket getBroadcast with the same arguments so the analytics SDK
     * can record it.
     */
    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.appContext = context;
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, pi);
        // Converted to pixels once here. The cover is requested at exactly coverWidth by
        // coverHeight pixels and rounded by cornerRadius.
        cornerRadius = DimenResolver.getDimenPx(R.dimen.gz_dp_5);
        coverWidth = DimenResolver.getDimenPx(R.dimen.gz_dp_55);
        coverHeight = DimenResolver.getDimenPx(R.dimen.gz_dp_72);
    }

    /**
     * Uses only the first list entry and binds it with the episode-count subtitle. A null or empty
     * list, or a null first entry, reports false so the caller still gets a result. Returns null
     * as the Kotlin Unit value.
     */
    private Unit loadDramaFromList(ResultCallback2<Boolean> callback, List<DramaItem2> dramaRow) {
        if (dramaRow != null && !dramaRow.isEmpty()) {
            DramaItem2 dramaRow0 = dramaRow.get(0);
            if (dramaRow0 != null) {
                bindDramaItem(dramaRow0, false, callback);
            } else {
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
        return null;
    }

    /**
     * Null until the first bind, after which RomUtils is not queried again.
     */
    private Boolean isXiaomiRom;
    private void bindDramaItem(DramaItem2 dramaRow0, boolean showSmallText, ResultCallback2<Boolean> callback) {
        if (isXiaomiRom == null) {
            isXiaomiRom = RomUtils.isXiaomi();
        }
        // On Xiaomi ROMs both padding views get an int setter, called by name through RemoteViews,
        // with the value 8.
        if (isXiaomiRom) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        String title = dramaRow0.getDramaName();
        // The untruncated name is kept in the title field for tracking; only the displayed text is
        // cut. For example, a 10-character name shows its first 8 characters followed by the
        // decoded suffix, while an 8-character name is shown unchanged.
        this.title = title;
        if (title.length() > 8) {
            title = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, title);
        // showSmallText is true only for the selected drama, which gets a fixed subtitle. Other
        // dramas get one built around getEpisodeCount().
        if (showSmallText) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaRow0.getEpisodeCount() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        localPath = dramaRow0.localPath;
        // Success is reported before the cover is fetched, so the caller can show the text alone.
        // A successful cover load calls onResult(true) a second time, while a failed load adds no
        // call.
        callback.onResult(true);

        // dramaSourceType 1 takes the cover from dramaInfo, and any other value takes it from
        // ksDrama.detail. A missing object on either path yields an empty URL.
        String coverImage = dramaRow0.dramaSourceType == 1 ?
                (dramaRow0.dramaInfo != null ? dramaRow0.dramaInfo.coverImage : "")
                : (dramaRow0.ksDrama != null && dramaRow0.ksDrama.detail != null ? dramaRow0.ksDrama.detail.coverUrl : "");
        // Clear the previous cover before the new one is loaded
        try {
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ex) {
        }
        // submit() loads into a future target sized coverWidth by coverHeight instead of a view.
        // The listener pushes the bitmap into this RemoteViews, and returning false leaves Glide
        // to complete the request normally.
        Glide.with(SystemUtils.getAppContext())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, bitmap);
                        } catch (Exception ex) {
                        }
                        callback.onResult(true);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        // A failed load leaves the cover cleared and calls no callback.
                        return false;
                    }
                })
                .optionalTransform(new RoundedCornerTransform(cornerRadius))
                .load(coverImage)
                .submit(coverWidth, coverHeight);

        // Runs as soon as submit returns, before the cover has arrived, and uses the full title
        // rather than the shortened one.
        PushEventTracker.trackPushEvent(this.title, subTitle, localPath);
    }

    /**
     * Order of preference is the selected drama with the fixed subtitle, then the current drama
     * with the episode subtitle, then the first item of a freshly requested list.
     */
    @Override
    public void bindLatestDrama(ResultCallback2<Boolean> callback) {
        DataCenter dataCenter = DataCenter.Companion.getDataCenter();
        DramaItem2 selectedDrama = dataCenter.getSelectedDrama();
        if (selectedDrama == null) {
            selectedDrama = dataCenter.getCurrentDrama();
            if (selectedDrama != null) {
                bindDramaItem(selectedDrama, false, callback);
            } else {
                // The list callback is given this instance and the caller's callback.
                // onDramaListLoaded below hands a loaded list on to loadDramaFromList.
                dataCenter.requestDramaList(new DramaListCallback(this, callback));
            }
        } else {
            bindDramaItem(selectedDrama, true, callback);
            return;
        }
    }

    /**
     * The Unit result of loadDramaFromList is ignored, and null is returned as Kotlin's Unit.
     */
    public Unit onDramaListLoaded(ResultCallback2<Boolean> callback, List<DramaItem2> dramaList) {
        loadDramaFromList(callback, dramaList);
        return null;
    }
}
