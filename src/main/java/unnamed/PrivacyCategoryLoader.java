/*
 * Finds the privacy text for a category in a JSON config read from assets, and stores a formatted
 * version of it in key-value storage. The work runs only while the policy is unconfirmed and a
 * non-empty category is given. It is handed to TaskExecutor2, so the method returns before
 * anything is read or written. The first config entry whose categoryIn matches wins; its
 * categoryOut and content are filled into a format template and saved under a fixed key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

/**
 * 加载隐私协议
 */
public class PrivacyCategoryLoader {

    /**
     * 加载隐私协议
     */
    public static void loadPrivacyCategory(String categoryIn) {
        long startTime = System.currentTimeMillis();
        // Both conditions must hold; an empty or null category, or an already confirmed policy,
        // makes the call do nothing.
        if (!PrivacyPolicyManager.getInstance().isPolicyConfirmed() && !TextUtils.isEmpty(categoryIn)) {
            // Runs off the caller's thread, so storage is updated some time after this method
            // returns.
            TaskExecutor2.submit(() -> {
                long taskStart = System.currentTimeMillis();
                String json = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null asset read skips parsing, and nothing is stored.
                if (json != null) {
                    try {
                        List<PrivacyConfigBean> configList = JSON.parseArray(json, PrivacyConfigBean.class);
                        for (PrivacyConfigBean bean : configList) {
                            // Calling equals on the non-empty argument tolerates null categoryIn
                            // fields. Null beans are skipped.
                            if (bean != null && categoryIn.equals(bean.categoryIn)) {
                                String content = String.format(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        bean.categoryOut,
                                        bean.content);
                                StorageUtils.openStorage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                content);
                                // Stops at the first match, so later duplicate categories are
                                // never used.
                                break;
                            }
                        }
                    } catch (Exception exception) {
                        // Any parse or storage error is only printed, and the previously stored
                        // value stays unchanged.
                        exception.printStackTrace();
                    }
                }
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1711959456222L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456222L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
