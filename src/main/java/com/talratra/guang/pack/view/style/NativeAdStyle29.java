/*
 * Native ad view that adds app details to the base view's title, description, action button and
 * banner: version, developer, and links to the privacy agreement and the permission list. Each of
 * the four app fields has a setter that re-runs bindAppInfo. setNativeDate re-runs it after the
 * base class binds its data, so the shown text and link visibility follow the latest values in any
 * call order. Links open through an ACTION_VIEW intent. The base class's view hooks are answered
 * with ids from this style's layout.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

import unnamed.BannerImageLoader;
import unnamed.BaseNativeAdView;
import unnamed.NativeAdData;

/**
 * 下载类广告的信息流样式 (样式 57): 大图之外列出应用的版本、开发者, 以及隐私协议与权限详情的链接
 * (GDT 的 AppMiitInfo 经 NativeAdLoader2.fillStyle 填入)
 */
public class NativeAdStyle29 extends BaseNativeAdView {

    private String version;
    private String author;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
        // The click handlers read the fields at click time, not when they are set up, so URLs set
        // later are still used.
        rootView.findViewById(R.id.app_privacy).setOnClickListener(v -> openUrl(v, privacyAgreement));
        rootView.findViewById(R.id.app_permissions).setOnClickListener(v -> openUrl(v, permissionsUrl));
        // Called from the constructor, so before any setter runs the version and author rows are
        // empty and both links are hidden.
        bindAppInfo();
    }

    public void setVersion(String version) {
        this.version = version;
        bindAppInfo();
    }

    public void setAuthor(String author) {
        this.author = author;
        bindAppInfo();
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        bindAppInfo();
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        bindAppInfo();
    }

    private void bindAppInfo() {
        TextView versionView = rootView.findViewById(R.id.app_version);
        TextView authorView = rootView.findViewById(R.id.app_author);
        // An empty or null value gives empty text instead of a format string with nothing filled
        // in.
        versionView.setText(TextUtils.isEmpty(version) ? "" : getContext().getString(R.string.yg_sdk_app_version, version));
        authorView.setText(TextUtils.isEmpty(author) ? "" : getContext().getString(R.string.yg_sdk_app_author, author));
        // GONE removes a link entirely when it has no URL, so a link only shows when it has
        // something to open.
        rootView.findViewById(R.id.app_privacy).setVisibility(TextUtils.isEmpty(privacyAgreement) ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.app_permissions).setVisibility(TextUtils.isEmpty(permissionsUrl) ? View.GONE : View.VISIBLE);
    }

    private static void openUrl(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the view's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception ignored) {
            // no browser
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public void setupImageStyle() {
        // Banner images load into the news_single_img container through BannerImageLoader.
        setListener(new BannerImageLoader(getBannerContainer()));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getImageView() {
        // Null because this style shows its image through the banner container rather than a
        // single ImageView.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdData<?> nativeAdData) {
        // The base binding runs first; the app info is then rebound on top of it.
        super.setNativeDate(nativeAdData);
        bindAppInfo();
    }
}
