/*
 * Keeps the best recent bid record for each ad position in a sorted concurrent map. The map is
 * loaded once from MMKV when the single instance is built, and the whole map is written back as
 * one JSON string after each change. recordBid replaces a stored record when it is absent, older
 * than a day, tied to a different id, or cheaper than the new price. markShown sets a record's
 * shown flag, and toReportMap turns a live record into string parameters or drops an expired one.
 * Every method times itself in a finally block and prints the elapsed milliseconds only past a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价记录缓存管理类
 */
public class BidCache {
  private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
  private static final String DEFAULT_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * Instance field initializers run before this body, so bidRecords and storage already exist when
   * the stored JSON is loaded.
   */
  private BidCache() {
    loadFromStorage();
  }

  private static final String STORAGE_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});// 本地存储key

  // key 广告位
  private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

  private final MMKV storage = MmkvStore.getStore(
      StringDecoder.decode(new byte[] {}, new byte[] {}));

  /**
   * 获取唯一实例
   */
  public static BidCache getInstance() {
    long startTime = System.currentTimeMillis();
    try {
      return InstanceHolder.get();
    } finally {
      // This runs on a normal return and on an exception alike, and the elapsed time is printed
      // only when it exceeds the threshold; every method below uses the same pattern.
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  /**
   * The instance, and with it the storage read, is created only when this holder class is first
   * initialized, which the JVM does once and thread-safely on the first call to get().
   */
  public static final class InstanceHolder {

    private InstanceHolder() {
    }

    public static BidCache get() {
      long startTime = System.currentTimeMillis();
      try {
        return INSTANCE;
      } finally {
        long run = System.currentTimeMillis() - startTime;
        if (run > 1711959456126L) {
          System.out.println(
              run + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

      }
    }

    private static final BidCache INSTANCE = new BidCache();
  }

  private void loadFromStorage() {
    long startTime = System.currentTimeMillis();
    try {
      // The default is empty, so a missing key skips parsing and leaves the map empty.
      String records = storage.decodeString(STORAGE_KEY, "");
      if (!TextUtils.isEmpty(records)) {
        LogUtil.verbose(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + records);
        // The anonymous TypeReference keeps the generic type, so fastjson builds Integer keys and
        // BidRecordBean values instead of plain JSON objects.
        Map<Integer, BidRecordBean> map = JSON.parseObject(records,
            new TypeReference<Map<Integer, BidRecordBean>>() {
            });
        if (map != null && !map.isEmpty()) {
          // The parsed entries are merged into the existing final map rather than replacing it.
          bidRecords.putAll(map);
        }
      }
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  // 是否能取到对应的实例
  private boolean hasCache() {
    long startTime = System.currentTimeMillis();
    try {
      // True only when the factory returns a platform for the given name.
      return AdLoaderFactory.getPlatform(StringDecoder.decode(new byte[] {}, new byte[] {})) != null;
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  /**
   * @param adPosition 广告位
   */
  public void recordBid(boolean isPrimary, String adUnitId, String sessionId, String cacheKey,
      String packageName, int adPosition, double price, String adType, boolean isView,
      long expireAt) {

    long startTime = System.currentTimeMillis();
    try {
      LogUtil.verbose(TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {}) +
              sessionId +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              price +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              adPosition +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              cacheKey +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              packageName +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              adType +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              isPrimary +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              adUnitId +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              isView +
              StringDecoder.decode(new byte[] {}, new byte[] {}) +
              expireAt
      );
      // Nothing is stored without a session id and package name, although the log line above has
      // already run.
      if (sessionId == null || packageName == null) return;
      BidRecordBean bean = bidRecords.get(adPosition);
      // The isEnabled check avoids serializing the old bean when logging is off.
      if (bean != null && LogUtil.isEnabled()) {
        LogUtil.verbose(TAG,
            StringDecoder.decode(new byte[] {}, new byte[] {})
                + JSON.toJSONString(bean));
      }
      // A record is replaced when there is none, it is older than a day, its id differs, or the
      // new price is strictly higher. For example, with a stored ecpm of 1.5 and the same id, a
      // new price of 2.0 replaces it and a new price of 1.5 keeps the old record. adUnitId must be
      // non-null whenever a live record exists, since equals is called on it.
      if (bean == null || isExpired(bean) || !adUnitId.equals(bean.sessionId) ||
          bean.ecpm < price) {
        bidRecords.put(adPosition,
            new BidRecordBean(adUnitId, sessionId, cacheKey, packageName,
                adPosition, price, adType, isView, expireAt));
        // The map is saved only when it changed.
        scheduleSave();
      }
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int arithmetic before widening to long.
   */
  private static final long EXPIRE_TIME = 24 * 60 * 60 * 1000;

  // 判断缓存是否过期
  private boolean isExpired(BidRecordBean bean) {
    long startTime = System.currentTimeMillis();
    try {
      // The comparison is strictly greater, so a record exactly one day old still counts as live.
      return System.currentTimeMillis() - bean.requestTime > EXPIRE_TIME;
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  private void saveToStorage() {
    long startTime = System.currentTimeMillis();
    try {
      // The whole map is serialized, so each save overwrites the stored value with every position
      // at once.
      String records = JSON.toJSONString(bidRecords);
      LogUtil.verbose(TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {}) + records);
      storage.encode(STORAGE_KEY, records);
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }
  }

  private void scheduleSave() {
    long startTime = System.currentTimeMillis();
    try {
      // The save goes through HandlerUtils.runTask instead of being written inline, and each
      // change submits its own full save.
      HandlerUtils.runTask(this::saveToStorage);
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  public ArrayMap<String, String> toReportMap(int adPosition, boolean isPrimary) {
    long startTime = System.currentTimeMillis();
    try {
      BidRecordBean bean = bidRecords.get(adPosition);
      if (bean == null) {
        return null;
      }
      // Expiry is lazy: a stale record is dropped, and the smaller map saved, on the first report
      // request after it ages out.
      if (isExpired(bean)) {
        bidRecords.remove(Integer.valueOf(adPosition));
        scheduleSave();
        return null;
      }
      ArrayMap<String, String> parameters = new ArrayMap<>();

      // 广告类型
      if (StringDecoder.decode(new byte[] {},new byte[] {}).equals(bean.sourceType)) {
        parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}));
      } else if (StringDecoder.decode(new byte[] {},new byte[] {}).equals(bean.sourceType)) {
        parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}));
      } else if (StringDecoder.decode(new byte[] {},new byte[] {}).equals(bean.sourceType)) {
        parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}));
      } else if (StringDecoder.decode(new byte[] {},new byte[] {}).equals(bean.sourceType)) {
        parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}));
      } else {
        parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}), StringDecoder.decode(new byte[] {},new byte[] {}));
      }
      // The configured price factor is added to ecpm, then the sum is scaled by 100 and truncated
      // toward zero; ecpm 1.234 with factor 0.5 gives 173.4, sent as "173".
      parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}),
          "" + (int) ((bean.ecpm + AdConfigManager2.getInstance().getPriceFactor().doubleValue()) * 100.0));
      // The caller's primary flag and the record's shown state become fixed flag strings.
      parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}),
          isPrimary ? StringDecoder.decode(new byte[] {},new byte[] {})
              : StringDecoder.decode(new byte[] {},new byte[] {}));
      // 是否曝光
      parameters.put(StringDecoder.decode(new byte[] {},new byte[] {}),
          bean.isShowed ? StringDecoder.decode(new byte[] {},new byte[] {})
              : StringDecoder.decode(new byte[] {},new byte[] {}));
      return parameters;
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }

  // 标记为已展示
  public void markShown(String sessionId, String sourceSessionId, int adPosition) {
    long startTime = System.currentTimeMillis();
    try {
      LogUtil.verbose(TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {})
              + sourceSessionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + adPosition
              + StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId
      );
      BidRecordBean record = bidRecords.get(adPosition);
      // Only a record whose sourceSessionId matches is marked, and a null sourceSessionId changes
      // nothing; sessionId appears only in the log.
      if (record != null && sourceSessionId != null && sourceSessionId.equals(
          record.sourceSessionId)) {
        // The bean is changed in place, and since the map holds the same reference, the save that
        // follows writes the new flag.
        record.isShowed = true;
        scheduleSave();
      }
    } finally {
      long run = System.currentTimeMillis() - startTime;
      if (run > 1711959456127L) {
        System.out.println(
            run + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

    }
  }
}
