/*
 * Receives download and install callbacks from the ad SDK's TTAppDownloadListener interface. Only
 * onInstalled does any work: it joins the package name and app name and writes them to LogUtil at
 * error level. The progress, failure, finish, pause and idle callbacks accept their arguments but
 * use none of them. No download state is kept between calls.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener {

    @Override
    public void onInstalled(String packageName, String appName) {
        long l = System.currentTimeMillis();
        // The decoded text sits between the package name and the app name; string concatenation
        // turns a null name into the text "null".
        String info = packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
        // The joined names are logged at error level under a decoded tag, and nothing else happens
        // on install.
        LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Byte counts, file name and app name are all ignored, so no progress percentage is computed
     * or stored.
     */
    @Override
    public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed download is neither logged nor retried here.
     */
    @Override
    public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishing a download triggers nothing; only the later install callback logs anything.
     */
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName) {
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onIdle() {
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959456562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
