/*
 * Static helpers that write diagnostic messages about an ad SDK's setup and runtime through
 * LogUtil. Every public method does nothing unless AppManager.ifAgain() is true at call time. Each
 * builds a message from decoded text fragments plus caller data (configuration, loaders, error
 * codes, flags) and picks info or error level from those inputs. reportState also schedules two
 * delayed main-thread checks that log errors later. The static loadedKeys set is the only state
 * kept between calls, and it lets reportOnce log each slot key a single time.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告 SDK 调试日志输出工具
 * 说明：仅在 AppManager.ifAgain() 为 true 时输出日志。
 */
public class AdReporter2 {

    /**
     * Slot keys already reported by reportOnce. It is created on first use and never cleared here,
     * so each key is logged at most once for the life of the class.
     */
    public static HashSet<String> loadedKeys;

    /**
     * 输出初始化配置相关日志
     *
     * @param config 初始化配置
     */
    public static void reportState(AppConfig2 config) {
        if (AppManager.ifAgain()){
            // A null config returns silently, so neither of the delayed checks below is scheduled
            // either.
            if (config == null) {
                return;
            }
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringBuilder startParams = new StringBuilder();
            startParams.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(config.getRetryCount() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(config.isCacheEnabled2() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Info level only when the retry count is exactly 1 and caching is off. Any other
            // combination, such as retry count 3 or cache enabled, logs at error level with an
            // extra suffix. The same two values chose the fragments appended above.
            if (config.getRetryCount() == 1 && !config.isCacheEnabled2()){
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}) , startParams.toString());
            } else {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}) , startParams.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String appName = AppManager.getAppName();
            // The trailing fragment is appended only when appName differs from the decoded
            // reference text; otherwise an empty string is added.
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.getLocale()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(appName).append(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appName) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.isMuted2() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            // equals is called on uuid next, so getUniqueId must not return null here.
            String uuid = AppManager.getUniqueId(AppManager.getApplication());
            String android_id = DeviceInfo2.getAndroidId(AppManager.getApplication());
            // A mismatch between the unique id and the Android ID logs both values at error level;
            // a match logs only the id at info level.
            if (!uuid.equals(android_id)) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid + StringDecoder.decode(new byte[]{}, new byte[]{}) + android_id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid);
            }

            // 延迟检查状态，不满足时输出错误日志
            HandlerUtils.postDelayedOnMain(() -> {
                // Runs 5000 ms later on the main thread and checks item 0 at that moment, not at
                // call time. ifAgain is not rechecked when it runs.
                if (!ItemRegistry.isItemEnabled(0)) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 5000);

            // Fires 60 * 1000 = 60000 ms, one minute after reportState. It logs an error only if
            // the preloader is not requesting by then. Each reportState call schedules its own
            // pair of checks.
            HandlerUtils.postDelayedOnMain(() -> {
                if (!AdPreloader2.getInstance().isRequesting()) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, 60 * 1000);
        }
    }

    /**
     * 输出错误码日志
     *
     * @param code 错误码
     */
    public static void reportCode(int code, String msg) {
        if (AppManager.ifAgain()){
            String tips = "";
            // Only codes 183002 and 183004 add a tip. Every other code leaves tips empty, so the
            // line is just prefix, code and msg.
            switch (code) {
                case 183002:
                    StringBuilder tipBuilder = new StringBuilder();
                    // Reads AppManager.getConfig() directly, so a config must be set when code
                    // 183002 arrives, unlike reportState, which tolerates null.
                    tipBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(AppManager.getConfig().getRetryCount() == 1
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tips = tipBuilder.toString();
                    break;
                case 183004:
                    tips = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }

            // Always info level, whatever the code. A null msg is rendered as the text null by
            // string concatenation.
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + tips);
        }
    }

    /**
     * 通用信息日志
     *
     * @param msg 消息
     */
    public static void logMessage(String msg) {
        if (AppManager.ifAgain()){
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出隐私协议状态日志
     */
    public static void logPolicyState(boolean flag) {
        if (AppManager.ifAgain()){
            // Error only when flag is false and the policy is unconfirmed. When flag is true, the
            // policy manager is not consulted at all because of short-circuit evaluation.
            if (!flag && !PrivacyPolicyManager.getInstance().isPolicyConfirmed()) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 输出广告加载器日志
     *
     * @param key        key
     * @param adLoader 广告对象
     */
    public static void logLoader(String key, AdLoader adLoader) {
        if (AppManager.ifAgain()){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The slot id is appended only when both the loader and its source are non-null;
            // otherwise the message carries just the key.
            if (adLoader != null && adLoader.getSource() != null) {
                msg += StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getSlotId() ;
            }
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
    }

    /**
     * 每个广告位只输出一次加载器信息
     */
    public static void reportOnce(BaseAdLoader2 loader) {
        if (AppManager.ifAgain()){
            //避免重复输出
            if (loadedKeys == null){
                // Lazy creation also happens for a null loader, even though nothing is logged in
                // that case.
                loadedKeys = new HashSet<>();
            }
            if (loader != null) {
                // A key is added before logging, so a second call with the same slot key skips
                // output entirely.
                if (!loadedKeys.contains(loader.getSlotKey())) {
                    loadedKeys.add(loader.getSlotKey());
                    // The registered target name is preferred. When the registry has no entry for
                    // the key, the loader's ad type is printed instead.
                    AdVersionRegistry.TargetInfo adTarget = AdVersionRegistry.getTarget(loader.getSlotKey());
                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSlotKey()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adTarget != null ? adTarget.getTargetName() : loader.getAdType()).toString());
                }
            }
        }
    }

    /**
     * 输出广告位及其编码、标签
     *
     * @param key   广告位
     * @param value 编码与标签
     */
    public static void logPosition(String key, CodeLabel value) {
        if (AppManager.ifAgain()){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null value leaves only the key portion; otherwise code and label are joined with
            // decoded separators.
            String msg = value != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getLabel() : "";
            stringBuilder.append(msg);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuilder.toString());
        }
    }

    /**
     * 输出文本日志
     */
    public static void logText(String userId) {
        if (AppManager.ifAgain()){
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按结果输出信息或错误日志
     *
     * @param isFilled true 输出信息日志，false 输出错误日志
     */
    public static void logResult(String myTaskType, boolean isFilled) {
        if (AppManager.ifAgain()){
            // Both branches wrap the same task type, but a filled result logs at info level and an
            // unfilled one at error level with different wording.
            if (isFilled) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}) + myTaskType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}) + myTaskType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 按状态输出信息或错误日志
     *
     * @param flag true 输出信息日志，false 输出错误日志
     */
    public static void logUserState(boolean flag) {
        if (AppManager.ifAgain()){
            if (flag) {
                // Storage is read only on the true branch, so AppManager.getStorage() must be
                // non-null whenever flag is true.
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getStorage().getId());
            } else {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Fixed message with no inputs, gated like the rest.
     */
    public static void logPing() {
        if (AppManager.ifAgain()){
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 按错误码附加说明并输出日志 */
    public static void logCodeMessage(int code, String errorMsg, boolean expired, boolean reduced) {
        if (AppManager.ifAgain()){
            String codeText = "";
            // Only codes 5, 6, 7, 10, 10029 and 10030 get explanatory text; any other code leaves
            // codeText empty.
            if (5 == code){
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (6 == code) {
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (7 == code) {
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10 == code) {
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10029 == code){
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (10030 == code){
                codeText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // expired takes precedence over reduced. For example, expired true with reduced true
            // logs an error, while expired false with reduced true logs info. When both are false,
            // an error is logged.
            if (expired) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeText
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg +StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (reduced) {
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeText
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg +StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeText
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void logBeanDetail(String key, String error) {
        if (AppManager.ifAgain()){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The strategy id is appended only when the position cache holds a config for this
            // key.
            PositionConfigBean positionConfigBean = AdPositionCache.getPositionConfig(key);
            msg = positionConfigBean != null ?  msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getStgId() : msg;

            // Concatenation tolerates a null error, but the contains checks below would throw on
            // it, so error must be non-null.
            msg = msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + error;

            // 按错误内容附加提示
            if (error.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                if (error.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || error.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || error.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    if (error.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || error.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        if (error.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                }
            }

            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
    }

    /**
     * 日志输出埋点对象
     */
    public static void logEventInfo(ExtendedConfig eventInfo, String start_msg) {
        if (AppManager.ifAgain()){
            // The start message is skipped when it is null or empty, as TextUtils.isEmpty treats
            // both alike.
            if (!TextUtils.isEmpty(start_msg)){
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) + start_msg);
            }
            if (eventInfo != null){
                // The four event fields are joined with decoded separators; a null field prints as
                // the text null.
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.eventId + StringDecoder.decode(new byte[]{}, new byte[]{}) + 
                        eventInfo.eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.eventType + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.eventData);
            }
        }
    }
}
