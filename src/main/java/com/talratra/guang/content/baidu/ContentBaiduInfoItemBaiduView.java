/*
 * Renders one feed item from a ForwardingContentInfo as a RelativeLayout. The constructors inflate
 * a fixed layout and keep references to its children. bindInfo picks image URLs, formats the text
 * fields into private state and sets up ad-only views and click handlers, then updateViews copies
 * that state into the children. Images show as a row of three or as one big image, depending on
 * how many URLs were picked. Ads get a logo, links that open URLs through an intent and an
 * optional app download panel. applyStyle sets colors and text sizes separately from binding.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ForwardingContentInfo;
import unnamed.Logger2;
import unnamed.StringDecoder;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {

    /**
     * Thresholds for the relative-time buckets in formatPublishTime, all in seconds. A year is a
     * flat 365 days and a month a flat 30 days, so the month and year counts are approximate.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);
    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Delegates to the three-argument constructor, so every construction path runs initViews and
     * every child reference is set before bindInfo or applyStyle can be called.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    /**
     * Display state filled by bindInfo and read only by updateViews. Each bind overwrites it,
     * except author and timeText for a non-ad type other than INFO, IMAGE or VIDEO, which keep the
     * values from the previous bind.
     */
    private InfoType infoType;
    private String title;

    private String label;

    private String durationText;

    private String author;
    private String timeText;

    /**
     * Chosen image URLs. An empty string marks an unused slot, so updateViews uses the three-image
     * row only when both the second and third URLs are non-empty.
     */
    private String firstImageUrl;
    private String secondImageUrl;
    private String thirdImageUrl;

    /**
     * Child views looked up once in initViews. Ad-only views (adLogo, appDownloadLayout and the
     * app fields) stay in the hierarchy and are only shown or hidden.
     */
    private View rootView;
    private TextView topText;
    private ImageView leftImage;
    private ImageView midImage;
    private ImageView ivRight;
    private ImageView bigImage;
    private ImageView playIcon;
    private TextView videoDuration;
    private View bottomLayout;
    private TextView labelView;
    private TextView explainView;
    private ImageView adLogo;
    private TextView explain2View;
    private View appDownloadLayout;
    private TextView appName;
    private TextView appVersion;
    private TextView appPrivacyLink;
    private TextView appPermissionLink;
    private TextView appPublisher;

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Turns a timestamp string into a relative "N units ago" text: the number is the whole count
     * of the largest unit that fits, and the unit word is a decoded suffix. If parsing fails, the
     * result is null, or the time lies in the future, the method returns the input string
     * unchanged.
     */
    private String formatPublishTime(String source) {
        long startTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = format.parse(source);

            if (date != null) {
                long publishTime = date.getTime();
                long currentTime = System.currentTimeMillis();
                if (currentTime >= publishTime) {
                    // Elapsed time in whole seconds. Example: 2 h 30 min ago gives 9000 s, which
                    // is not below SECONDS_PER_HOUR (3600) but is below SECONDS_PER_DAY (86400),
                    // so the hour branch returns 9000 / 3600 = 2 plus its suffix.
                    long diff = (currentTime - publishTime) / 1000;
                    if (diff < SECONDS_PER_MINUTE) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (diff < SECONDS_PER_HOUR) {
                        return (int) (diff / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (diff < SECONDS_PER_DAY) {
                        return (int) (diff / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (diff < SECONDS_PER_MONTH) {
                        return (int) (diff / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (diff < SECONDS_PER_YEAR) {
                        // Example: 45 days ago gives 3,888,000 s. That is at least
                        // SECONDS_PER_MONTH (2,592,000) and below a year, so the result is 1 month
                        // because the division truncates.
                        return (int) (diff / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return (int) (diff / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } catch (Throwable e) {
            // unparseable time: fall back to the raw text
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456376L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return source;
    }

    /**
     * 时长
     */
    private String formatDuration(int duration) {
        long startTime = System.currentTimeMillis();
        int second = duration % 60;
        int minute = duration / 60;
        String result = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minute, second);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 播放量
     */
    private String formatPlayCount(int count) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            builder.append(0);
        } else if (count < 10000) {
            builder.append(count);
        } else {
            int base = count / 10000;
            builder.append(base);
            // Example: 123456 gives base 12 and remain 3456, so the text is 12, the separator, 3
            // (3456 / 1000) and the suffix. 120000 has remain 0, so the separator and digit are
            // skipped. 120500 has remain 500, so the digit appended is 0.
            int remain = count % 10000;
            if (remain > 0) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(remain / 1000);
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = builder.toString();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Pushes the fields set by bindInfo into the views. It only reads state, so it must run after
     * that state has been assigned, as bindInfo does at its end.
     */
    private void updateViews() {
        long startTime = System.currentTimeMillis();
        boolean showVideoIcon = InfoType.VIDEO == infoType;

        setTextOrHide(topText, title);

        // If either of the last two URLs is empty, the row is hidden and only the first URL goes
        // to the big image. loadImage hides the big image too if that URL is empty. A two-URL item
        // therefore shows just its first image.
        if (TextUtils.isEmpty(secondImageUrl)
                || TextUtils.isEmpty(thirdImageUrl)) {
            leftImage.setVisibility(View.GONE);
            midImage.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            loadImage(bigImage, firstImageUrl);
        } else {
            loadImage(leftImage, firstImageUrl);
            loadImage(midImage, secondImageUrl);
            loadImage(ivRight, thirdImageUrl);
            // In the three-image branch the big image is hidden explicitly, because loadImage only
            // changes the visibility of the view it loads into. Without this, a big image from an
            // earlier bind would stay visible.
            bigImage.setVisibility(View.GONE);
        }

        // The play icon and duration appear only for VIDEO items. The duration text is set
        // regardless, so hidden views still hold the last formatted value.
        playIcon.setVisibility(showVideoIcon ? View.VISIBLE : View.GONE);
        videoDuration.setVisibility(showVideoIcon ? View.VISIBLE : View.GONE);
        videoDuration.setText(durationText);

        setTextOrHide(labelView, label);

        setTextOrHide(explainView, author);
        setTextOrHide(explain2View, timeText);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inflates the item layout into this view and caches every child by id. Runs once from the
     * constructor, before any bind or style call.
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With attachToRoot true, inflate returns the root passed in, which is this view. rootView
        // is therefore this layout, and applyStyle's background color applies to the whole item.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);
        topText = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        ivRight = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        playIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        videoDuration = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);
        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        adLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        explain2View = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);
        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        appName = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        appPrivacyLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        appVersion = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        appPermissionLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        appPublisher = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the text, or hides the view when the text is null or empty. Hiding rather than
     * clearing keeps empty rows from taking up layout space. A null view is ignored.
     */
    private void setTextOrHide(TextView textView, String text) {
        long startTime = System.currentTimeMillis();
        if (textView == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456376L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity from an intent built from the URL and a decoded action. Any Throwable,
     * such as no activity to handle the intent or a null URL, is logged and swallowed, so a bad
     * link never crashes the click handler.
     */
    private void openUrl(String url) {
        long startTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger2.logThrowableTagged(e);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same hide-when-empty rule as setTextOrHide. A non-empty URL makes the view visible again and
     * hands loading to Glide, keyed to the ImageView so the request follows that view's lifecycle.
     */
    private void loadImage(ImageView imageView, String url) {
        long startTime = System.currentTimeMillis();
        if (imageView == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456376L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for showing an item. A null info returns before anything is touched, so the view
     * keeps showing the previously bound content.
     */
    public void bindInfo(final ForwardingContentInfo info) {
        long startTime = System.currentTimeMillis();
        if (info == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1711959456376L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.infoType = info.getInfoType();
        title = info.getTitle();
        label = info.getLabel();

        durationText = formatDuration(info.getVideoDuration());

        // Picks images by priority: the small-image list if it has exactly 1 to 3 entries, else
        // the image list if it has exactly 1 to 3, else the single thumbnail. A list that is null,
        // empty or longer than 3 is skipped. Example: 5 small URLs and 3 image URLs use the three
        // image URLs.
        List<String> tags = info.getImageUrls();
        List<String> keywords = info.getSmallImageUrls();

        if (keywords != null && keywords.size() == 1) {
            firstImageUrl = keywords.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (keywords != null && keywords.size() == 2) {
            firstImageUrl = keywords.get(0);
            secondImageUrl = keywords.get(1);
            thirdImageUrl = "";
        } else if (keywords != null && keywords.size() == 3) {
            firstImageUrl = keywords.get(0);
            secondImageUrl = keywords.get(1);
            thirdImageUrl = keywords.get(2);
        } else if (tags != null && tags.size() == 1) {
            firstImageUrl = tags.get(0);
            secondImageUrl = "";
            thirdImageUrl = "";
        } else if (tags != null && tags.size() == 2) {
            firstImageUrl = tags.get(0);
            secondImageUrl = tags.get(1);
            thirdImageUrl = "";
        } else if (tags != null && tags.size() == 3) {
            firstImageUrl = tags.get(0);
            secondImageUrl = tags.get(1);
            thirdImageUrl = tags.get(2);
        } else {
            firstImageUrl = info.getThumbUrl();
            secondImageUrl = "";
            thirdImageUrl = "";
        }

        // Ad items replace the author with the brand name, or a decoded default when it is empty,
        // and use a decoded fixed time text. setOnClickListener replaces earlier listeners, so
        // rebinding does not stack handlers.
        if (infoType == InfoType.Ad) {
            String cover = info.getBrandName();
            this.author = TextUtils.isEmpty(cover) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : cover;
            timeText = StringDecoder.decode(new byte[]{}, new byte[]{});

            adLogo.setVisibility(View.VISIBLE);
            adLogo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    // Routes the click to this item view's openUrl. The fixed decoded URL is used
                    // here, unlike the privacy and permission links, which use per-item URLs.
                    handleUrlClick(ContentBaiduInfoItemBaiduView.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1711959456375L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            explain2View.setClickable(true);
            explain2View.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    handleUrlClick(ContentBaiduInfoItemBaiduView.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1711959456375L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The app download panel and the normal bottom row are exclusive. Each bind sets both
            // visibilities from the same flag, so exactly one of them is shown for an ad.
            bottomLayout.setVisibility(info.isNeedDownloadApp() ? View.GONE : View.VISIBLE);
            appDownloadLayout.setVisibility(info.isNeedDownloadApp() ? View.VISIBLE : View.GONE);
            appName.setText(info.getBrandName());
            appVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getAppVersion());
            appPublisher.setText(info.getAppPublisher());
            // The handler captures the final info parameter. A click opens the URL of the item
            // bound when this listener was set, which is replaced on the next ad bind.
            appPrivacyLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    handleUrlClick(ContentBaiduInfoItemBaiduView.this,
                            info.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1711959456375L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            appPermissionLink.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();
                    handleUrlClick(ContentBaiduInfoItemBaiduView.this,
                            info.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1711959456375L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Undoes everything the ad branch turns on: download panel, logo and the clickable
            // time text. Without this, a view bound to an ad and then to normal content would keep
            // the ad logo and link.
            appDownloadLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.GONE);
            explain2View.setOnClickListener(null);
            explain2View.setClickable(false);
            // INFO and IMAGE show the publish time, while VIDEO shows the formatted play count in
            // the same time slot.
            if (infoType == InfoType.INFO) {
                this.author = info.getAuthor();
                timeText = formatPublishTime(info.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                this.author = info.getAuthor();
                timeText = formatPublishTime(info.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                this.author = info.getAuthor();
                timeText = formatPlayCount(info.getPlayCounts());
            }
        }

        // Applies all fields assigned above. It must stay last in bindInfo so the views never show
        // a mix of old and new state.
        updateViews();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the click listeners. It simply forwards to the given view's private
     * openUrl.
     */
    public static void handleUrlClick(ContentBaiduInfoItemBaiduView contentBaiduInfoItemBaiduView, String url) {
        long startTime = System.currentTimeMillis();
        contentBaiduInfoItemBaiduView.openUrl(url);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Colors and sizes the text for a background color and a base size in sp. Text uses a decoded
     * default color unless the background is exactly Color.WHITE, which switches titles to black
     * and secondary text to gray.
     */
    public void applyStyle(int bgColor, int textSize) {
        long startTime = System.currentTimeMillis();
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int explainColor = textColor;
        int adLogoScale = -1;

        if (bgColor == Color.WHITE) {
            textColor = Color.BLACK;
            explainColor = Color.GRAY;
        }

        rootView.setBackgroundColor(bgColor);
        topText.setTextColor(textColor);
        topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        bottomLayout.setBackgroundColor(bgColor);
        explainView.setTextColor(explainColor);
        // Secondary text is 4 sp smaller and the label is 6 sp smaller than the base. Example:
        // base 18 gives 14 sp author and time text and a 12 sp label.
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        explain2View.setTextColor(explainColor);
        explain2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);

        appDownloadLayout.setBackgroundColor(bgColor);
        appName.setTextColor(textColor);
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appVersion.setTextColor(textColor);
        appVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPrivacyLink.setTextColor(textColor);
        appPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPermissionLink.setTextColor(textColor);
        appPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        appPublisher.setTextColor(textColor);
        appPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 6);

        // Only base sizes 13, 18 and 23 map to logo scales 0.7, 1.0 and 1.5. Any other size leaves
        // adLogoScale at -1, so the logo keeps whatever scale it already had.
        switch (textSize) {
            case 13:
                adLogoScale = 0;
                break;
            case 18:
                adLogoScale = 1;
                break;
            case 23:
                adLogoScale = 2;
                break;
            default:
                break;
        }
        if (adLogoScale == 0) {
            adLogo.setScaleX(0.7f);
            adLogo.setScaleY(0.7f);
        } else if (adLogoScale == 2) {
            adLogo.setScaleX(1.5f);
            adLogo.setScaleY(1.5f);
        } else if (adLogoScale == 1) {
            adLogo.setScaleX(1.0f);
            adLogo.setScaleY(1.0f);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456376L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
