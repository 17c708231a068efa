/*
 * Supplies Baidu info-feed content through ContentFactory in two ways. loadContent checks the ad
 * space ID, builds a ContentRequestBuilder from the shared settings and config, and starts a
 * CpuAdLoader that reports to the caller's handler. createFragment instead packs config and ID
 * into a BaiduInfoFragment. settings and config are fixed at construction, but onDestroy clears
 * context, so it should be the last call. Each method measures its own running time and prints it
 * only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

/**
 * 资讯内容管理器实现类
 * 负责管理资讯内容的加载、配置和生命周期
 */
public final class InfoContentManager implements ContentFactory {
    /** 应用上下文 */
    private Context context;
    /** 存储加载器 */
    private Map<String, CpuAdLoader> loaders;
    /** 内容配置 */
    private final ContentConfig config;
    /** 广告配置 */
    private final Banner settings;

    /**
     * 构造方法
     * @param context 应用上下文
     * @param settings 广告配置
     * @param config 内容配置
     */
    public InfoContentManager(final Context context, final Banner settings, final ContentConfig config) {
        // context is the one reference later handed to each new CpuAdLoader, which is why
        // onDestroy must null it rather than the final fields.
        this.context = context;
        this.config = config;
        this.settings = settings;
    }

    /**
     * 获取内容类型
     * @return 返回百度资讯类型
     */
    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result never varies, so the timing around it only measures two clock reads.
        ContentType type = ContentType.INFO_BAIDU;
        // 耗时超过阈值时输出日志
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 加载资讯广告内容
     * @param adSpaceId 广告位ID
     * @param resultHandler 结果处理器
     */
    @Override
    public void loadContent(String adSpaceId, ContentListener3 resultHandler) {
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsTracker.logDebug(StringDecoder.decode(new byte[]{},
                new byte[]{}) + adSpaceId);

        // 1. 广告位ID有效性检查
        if (TextUtils.isEmpty(adSpaceId)) {
            // A null or empty ID logs an error and returns before any loader exists, so
            // resultHandler is never called for this case.
            AnalyticsTracker.logErrorWithTag(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959461599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // 2. 构建请求并加载广告
        ContentRequestBuilder requestBuilder = new ContentRequestBuilder(settings, config, adSpaceId);
        // A fresh loader is built on every call and not kept in any field, so repeated calls start
        // independent loads that all report to their own handlers.
        CpuAdLoader loader = new CpuAdLoader(context, requestBuilder, resultHandler);
        // The analytics event below is sent right after startLoad, so it records that a request
        // was issued, not whether it succeeded.
        loader.startLoad();

        // 3. 上报统计事件
        Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(config)
                .report();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建资讯内容展示Fragment
     * @param adSpaceId 广告位ID
     * @return 返回资讯内容Fragment实例
     */
    @Override
    public Fragment createFragment(String adSpaceId) {
        long currentTimeMillis = System.currentTimeMillis();
        // 1. 创建并初始化Fragment
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // Config must be Serializable to go into the Bundle, and both entries are attached before
        // loadInfo, so the fragment already holds them when it receives settings.
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adSpaceId);
        fragment.setArguments(bundle);
        fragment.loadInfo(settings);

        // 2. 上报统计事件
        Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(config)
                .report();

        // 3. 锁屏展示配置
        if (settings.isEnabled()) {
            // This is a class-level call rather than one on the fragment, and nothing here sets it
            // back to false when settings are disabled.
            AppActivity.canLpShowWhenLocked(true);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    /**
     * 销毁处理
     */
    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // 清理加载器
        if (loaders != null) {
            // Nulling after clear lets a second onDestroy skip this block through the null check.
            loaders.clear();
            loaders = null;
        }
        // 清理上下文引用
        context = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959461599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
