/*
 * Fetches ad strategy data from the server in three ways: a protobuf strategy file, a posted JSON
 * request and a protobuf strategy response. Before handing a Catalog to the caller, it merges each
 * result with entries processed by the shared AdStrategyManager store. The single instance is
 * created through SingletonHolder; the constructor registers itself as the store's downloader and
 * wraps the same store in a ResourceLoader, which serves the key/value load calls. authState
 * starts at STATE_IDLE and is changed only by the two result handlers of fetchStrategies. Until
 * then, addCallback queues listeners, which notifyCallbacks later posts to the main thread and
 * clears.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略管理器
 * <p>
 * 负责策略拉取、策略存储的转发，以及等待策略拉取结果的回调队列。
 * </p>
 */
public class StrategyManager {

    public static final boolean IS_DEBUG = false;

    // ==================== 状态常量 ====================
    /** 状态：未就绪（初始状态） */
    public static final int STATE_IDLE = 0;
    /** 状态：策略拉取成功 */
    public static final int STATE_READY = 1;
    /** 状态：策略拉取失败 */
    public static final int STATE_FAILED = 2;

    // ==================== 配置相关 ====================
    private static final String strategyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // ==================== 核心组件 ====================
    /** 远程策略请求器 */
    private final AutoStrategyRequest requester;
    /**
     * 广告策略存储管理器
     */
    private final AdStrategyManager store;
    /** 等待策略拉取结果的回调队列 */
    private final List<ResultCallback2<Boolean>> pendingCallbacks = new ArrayList<>();
    /** 状态标志 */
    private int authState = STATE_IDLE;
    /** 基于策略存储的加载器 */
    private final ResourceLoader authService;
    /**
     * 构造函数
     */
    public StrategyManager() {
        requester = new AutoStrategyRequest(AppManager.getApplication());

        store = AdStrategyManager.getInstance();
        // 设置下载器为当前对象
        store.setDownloader(this);
        // The loader wraps the same store instance, so load, loadWithCallback and saveCredentials
        // all act on the shared strategy store.
        authService = new ResourceLoader(store);
    }

    // ==================== 策略获取：静态策略文件 ====================

    /**
     * 获取静态策略文件
     * 从服务器拉取静态策略文件
     *
     * @param callback         成功回调
     * @param errorCallback    错误回调
     */
    public void fetchStrategyFile(
            Callbacks2.SuccessCallback<Catalog> callback,
            RequestCallbacks.ErrorListener errorCallback) {
        // Only success is routed through handleStrategyFile; failures go straight to
        // errorCallback, and neither path touches authState.
        requester.requestStrategyFile(
                response -> handleStrategyFile(callback, response),
                errorCallback
        );
    }

    /**
     * 处理静态策略文件响应
     * 解析并存储文件型策略
     *
     * @param callback 回调
     * @param response 策略文件响应
     */
    private void handleStrategyFile(
            Callbacks2.SuccessCallback<Catalog> callback,
            AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        Catalog catalog = AdStrategyParser.parseResponse(response);
        ArrayList<Catalog.Volume> strategiesToAdd = new ArrayList<>();
        List<Catalog.Volume> fileStrategies = catalog.getSecondaryItems();
        // Secondary items are copied first, so they come before the processed primary items in the
        // merged list; for example, 2 secondary plus 3 processed primary entries give 5 entries,
        // with the secondary ones at indices 0 and 1.
        strategiesToAdd.addAll(fileStrategies);
        // 遍历fileStrategies，将fileStrategies中的每个Volume对象作为strategy，调用store的saveEntry方法
        for (Catalog.Volume strategy : fileStrategies) {
            // Each secondary volume is also saved to the store one by one, before the primary
            // group is processed.
            store.saveEntry(strategy);
        }
        // The merged list is built and the caller is notified only inside the store's result
        // lambda, so catalog keeps its original primary items until that lambda runs.
        store.processStrategyList(catalog.getPrimaryItems(), entries -> {
            strategiesToAdd.addAll(entries);
            // The primary list is replaced by the merged list, while getSecondaryItems still
            // returns the secondary group, so those volumes then appear in both lists.
            catalog.setPrimaryItems(strategiesToAdd);
            if (callback != null) {
                callback.onSuccess(catalog);
            }
        });
    }

    // ==================== 策略获取：JSON 远程拉取 ====================

    /**
     * 从服务器拉取 JSON 格式策略
     *
     * @param callback         成功回调
     * @param errorCallback    错误回调
     */
    public void loadFromCache(
            Callbacks2.SuccessCallback<Catalog> callback,
            RequestCallbacks.ErrorListener errorCallback) {
        // Requests through postStrategyJson; success goes to handleStrategyJson and errors go
        // directly to errorCallback, with authState left unchanged.
        requester.postStrategyJson(
                json -> handleStrategyJson(callback, json),
                errorCallback
        );
    }

    /**
     * 处理 JSON 格式策略
     * 第二组策略交给 AdStrategyManager 处理
     *
     * @param callback 回调
     * @param object JSON 响应对象
     */
    private void handleStrategyJson(
            Callbacks2.SuccessCallback<Catalog> callback, JSONObject object) {
        Catalog catalog = new Catalog();
        ArrayList<Catalog.Volume> list = new ArrayList<>();
        catalog.setPrimaryItems(list);
        // The first array of the response is parsed with fastjson into Volume objects, which fill
        // the primary list before the store's entries are added.
        list.addAll(JSON.parseArray(object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), Catalog.Volume.class));
        JSONArray jsonArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second array is handed to the store as a raw JSONArray, and the processed entries
        // are appended after the parsed ones before the callback fires.
        store.processJsonStrategies(jsonArray, entries -> {
            list.addAll(entries);
            if (callback != null) {
                callback.onSuccess(catalog);
            }
        });
    }

    public void removeCallback(ResultCallback2<Boolean> callback) {
        // Locks the same list that addCallback and notifyCallbacks use; removing a callback that
        // is not queued leaves the list unchanged.
        synchronized (pendingCallbacks) {
            this.pendingCallbacks.remove(callback);
        }
    }

    /**
     * 获取 AdStrategyManager 实例
     *
     * @param strategyManager 当前实例
     * @return AdStrategyManager 实例
     */
    public static AdStrategyManager getStore(StrategyManager strategyManager) {
        return strategyManager.store;
    }

    /**
     * 获取单例实例
     *
     * @return StrategyManager 单例对象
     */
    public static StrategyManager getInstance() {
        return SingletonHolder.getInstance();
    }
    
    /**
     * 加载成功后刷新策略
     *
     */
    public void saveCredentials(String key, String value) {
        // The stored strategy is updated only after the loader reports success for the same key
        // and value; failure is ignored.
        authService.loadWithCallback(key, value, new BidCallback<String>() {
            @Override
            public void onSuccess(String o) {
                StrategyManager.getStore(StrategyManager.this).updateStrategy(key, value);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // ==================== 加载 ====================

    /**
     * 使用回调方式加载
     *
     * @param key   第一个参数
     * @param value 第二个参数
     * @param callback 回调
     */
    public void loadWithCallback(
            String key,
            String value,
            BidCallback<String> callback) {
        authService.loadWithCallback(key, value, callback);
    }

    /**
     * 直接加载
     *
     * @param key   第一个参数
     * @param value 第二个参数
     */
    public void load(String key, String value) {
        authService.load(key, value);
    }

    /**
     * 添加异步回调
     * 如果未准备好，加入队列；否则立即执行
     *
     * @param callback 回调接口
     */
    public void addCallback(ResultCallback2<Boolean> callback) {
        // authState is read once into a local, so the branch and the boolean passed to the
        // callback come from the same value.
        int state = authState;
        if (state == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallbacks.add(callback);
            }
        } else {
            // STATE_READY yields true and STATE_FAILED yields false; here the callback runs at
            // once on the caller's thread, whereas queued callbacks are posted to the main thread.
            callback.onResult(state == STATE_READY);
        }
    }

    /**
     * 检查管理器是否已准备好
     *
     * @return true 表示已准备好，false 表示未准备好
     */
    public boolean isReady() {
        // Returns true after either success or failure, so it means the fetch has finished, not
        // that it succeeded.
        return authState != STATE_IDLE;
    }
    // ==================== 单例模式 ====================

    /**
     * 单例持有者（使用初始化内部类实现）
     * 实现线程安全的延迟初始化
     */
    public static final class SingletonHolder {
        /** 单例实例 */
        private static final StrategyManager INSTANCE = new StrategyManager();
        
        /** 私有构造函数，防止外部实例化 */
        private SingletonHolder() {}

        /**
         * 获取单例实例
         *
         * @return StrategyManager 单例对象
         */
        public static StrategyManager getInstance() {
            return INSTANCE;
        }
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 从远程拉取策略
     */
    public void fetchStrategies(BidCallback<Catalog> callback) {
        // callback 未做空检测
        requester.requestStrategy(
                (AdAutoStrategyProto.AdAutoStrategyResponse response) -> handleStrategyResponse(callback, response),
                error -> handleError(callback, error)
        );
    }


    /**
     * 策略获取成功处理
     */
    private void handleStrategyResponse(
            BidCallback<Catalog> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        // The state is set before the callbacks run, so both the caller and the queued listeners
        // already see STATE_READY.
        authState = STATE_READY;
        callback.onSuccess(AdStrategyConverter.convertResponse(response));
        notifyCallbacks(true);
    }

    /**
     * 错误处理
     *
     * @param callback 回调
     * @param error    错误
     */
    private void handleError(BidCallback<Catalog> callback, VolleyError error) {
        callback.onFailure(error.getMessage());
        // Failure replaces only STATE_IDLE: after an earlier success the state stays READY,
        // although callbacks queued meanwhile still receive false.
        if (authState == STATE_IDLE) {
            authState = STATE_FAILED;
        }
        notifyCallbacks(false);
    }

    /**
     * 通知等待队列（策略拉取结果回调）
     * 处理所有挂起的异步操作
     *
     * @param success true 表示策略拉取成功
     */
    private void notifyCallbacks(boolean success) {
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            for (ResultCallback2<Boolean> pendingCallback : pendingCallbacks) {
                // Each queued callback is posted to the main thread with the shared result.
                HandlerUtils.runOnMain(() -> pendingCallback.onResult(success));
            }
            // Clearing while still holding the lock means each queued callback is notified once,
            // and callbacks added later go through addCallback's immediate branch.
            pendingCallbacks.clear();
        }
    }
}
